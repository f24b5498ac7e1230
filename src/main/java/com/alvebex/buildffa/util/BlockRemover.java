package com.alvebex.buildffa.util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Blocks stay in trackedBlocks from scheduling until they are turned to air. Each delayed step
 * acts only if its block is still tracked, so untracking a block stops its remaining steps.
 */
public class BlockRemover {

    private final JavaPlugin plugin;
    // Menyimpan blok yang sedang dipantau, dengan pemasangnya
    private final Map<Block, UUID> trackedBlocks = new HashMap<>();

    public BlockRemover(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    public void replaceAndRemove(Location loc, Player player) {
        // The plug-in's current configuration, so that a reload applies to the next block.
        FileConfiguration config = plugin.getConfig(); // Mengambil konfigurasi
        // Cek apakah lokasi valid
        if (loc == null || loc.getBlock() == null)
            return;

        // Cek apakah fitur transformasi blok aktif
        if (!config.getBoolean("block-transform.enabled"))
            return;

        Block block = loc.getBlock(); // Mendapatkan blok pada lokasi
        String newBlockName = config.getString("block-transform.convert-to",
                "REDSTONE_BLOCK"); // Nama blok baru
        // Config delays are in seconds and are multiplied by 20 to get ticks. The defaults give
        // 100 ticks to convert, then 200 more to remove: 300 ticks, or 15 s, in total.
        int convertDelay = config.getInt("block-transform.convert-delay", 5) * 20; // Delay konversi dalam ticks
        int removeDelay = config.getInt("block-transform.remove-delay", 10) * 20; // Delay penghapusan dalam ticks

        // Mendapatkan tipe blok baru berdasarkan nama
        Material newBlock = Material.matchMaterial(newBlockName);
        // An unknown material name stops the call before the block is tracked or anything is
        // scheduled.
        if (newBlock == null)
            return; // Blok tidak valid

        // Menambahkan blok ke dalam daftar pelacakan
        trackedBlocks.put(block, player.getUniqueId());

        // Tugas untuk mengubah blok setelah `convertDelay`
        new BukkitRunnable() {
            @Override
            public void run() {
                // Cek apakah blok masih dalam pelacakan sebelum mengubahnya
                if (trackedBlocks.containsKey(block)) {
                    // The removal task is scheduled only after the conversion, so its delay counts
                    // from the conversion.
                    block.setType(newBlock); // Mengubah blok menjadi jenis baru

                    // Tugas untuk menghapus blok setelah `removeDelay`
                    new BukkitRunnable() {
                        @Override
                        public void run() {
                            // Cek apakah blok masih dalam pelacakan sebelum menghapusnya
                            if (trackedBlocks.containsKey(block)) {
                                block.setType(Material.AIR); // Menghapus blok
                                // Here, or in clearBlocks when its placer quits, a block leaves
                                // the set. A repeated call for a tracked block starts a second
                                // chain, whose later steps are skipped once this runs.
                                trackedBlocks.remove(block); // Menghapus blok dari daftar pelacakan
                            }
                        }
                    }.runTaskLater(plugin, removeDelay);
                }
            }
        }.runTaskLater(plugin, convertDelay);

    }

    /**
     * Turns the player's tracked blocks to air at once and untracks them, so that their pending
     * steps do nothing. Other players' blocks keep their schedule.
     */
    public void clearBlocks(Player player) {
        trackedBlocks.forEach((block, placer) -> {
            if (placer.equals(player.getUniqueId())) block.setType(Material.AIR);
        });
        trackedBlocks.values().removeIf(player.getUniqueId()::equals);
    }
}
