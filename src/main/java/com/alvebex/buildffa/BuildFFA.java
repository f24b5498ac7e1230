/*
 * Serves as the plugin's entry point: on enable it writes the default config, creates the stats,
 * scoreboard, vote, kit, arena and block-removal helpers, loads kits, enforces PvP and starts
 * arena rotation, then registers the command executor and the event listeners. Other classes reach
 * these helpers through the static getInstance accessor and the getters. It also keeps an
 * in-memory set of player UUIDs flagged for automatic respawn, and builds the main spawn location
 * from config values on each request.
 */
package com.alvebex.buildffa;

import com.alvebex.buildffa.command.BuildFFACommand;
import com.alvebex.buildffa.listener.BlockPlaceListener;
import com.alvebex.buildffa.listener.InventoryClickListener;
import com.alvebex.buildffa.listener.PlayerDeathListener;
import com.alvebex.buildffa.listener.PlayerDropListener;
import com.alvebex.buildffa.listener.PlayerJoinListener;
import com.alvebex.buildffa.listener.PlayerQuitListener;
import com.alvebex.buildffa.listener.PlayerRespawnListener;
import com.alvebex.buildffa.manager.ArenaManager;
import com.alvebex.buildffa.manager.KitManager;
import com.alvebex.buildffa.manager.ScoreboardManager;
import com.alvebex.buildffa.manager.StatsManager;
import com.alvebex.buildffa.manager.VoteManager;
import com.alvebex.buildffa.util.BlockRemover;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.plugin.java.JavaPlugin;

public class BuildFFA extends JavaPlugin {
    /**
     * Assigned at the start of onEnable, so getInstance returns null if it is called before the
     * plugin has been enabled.
     */
    private static BuildFFA instance;
    private KitManager kitManager;
    private BlockRemover blockRemover;
    private VoteManager voteManager;
    /**
     * Held only in memory, so flags do not survive a restart; as a set, marking the same UUID
     * twice keeps one entry, and unmarking an unflagged UUID has no effect.
     */
    private Set<UUID> autoRespawnPlayers = new HashSet<>();
    private ArenaManager arenaManager;
    private StatsManager statsManager;
    private ScoreboardManager scoreboardManager;

    public static BuildFFA getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        // Assigned first so that any code run later in this method that calls getInstance gets
        // this plugin rather than null.
        instance = this;
        saveDefaultConfig();
        // The data folder exists once the default config is saved, so stats.yml can be made there.
        statsManager = new StatsManager(this);
        scoreboardManager = new ScoreboardManager();

        voteManager = new VoteManager(this);
        kitManager = new KitManager();
        // Kits are loaded before the command and listeners are registered, so kit data is present
        // before any player can use them.
        kitManager.loadKits();
        arenaManager = new ArenaManager(this); // Initialize arenaManager

        getServer().getPluginManager().registerEvents(new PlayerDropListener(this), this);

        blockRemover = new BlockRemover(this);
        arenaManager.enforcePvP(); // Ensure PvP is allowed
        arenaManager.startRotation(); // Vote rounds for the next arena
        
        // The command must be declared in the plugin descriptor, since getCommand returns null for
        // an undeclared name.
        getCommand("buildffa").setExecutor(new BuildFFACommand());
        getServer().getPluginManager().registerEvents(new BlockPlaceListener(), this);
        getServer().getPluginManager().registerEvents(new PlayerJoinListener(), this);
        getServer().getPluginManager().registerEvents(new InventoryClickListener(), this);
        getServer().getPluginManager().registerEvents(new PlayerDeathListener(), this);
        getServer().getPluginManager().registerEvents(new PlayerRespawnListener(), this);
        getServer().getPluginManager().registerEvents(new PlayerQuitListener(this), this);

        
        // A startup banner with colour codes, printed to the console for information only.
        Bukkit.getConsoleSender().sendMessage(ChatColor.GOLD + "==============================");
        Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "        ★ ALVEBEX ★        ");
        Bukkit.getConsoleSender().sendMessage(ChatColor.GOLD + "==============================");
        Bukkit.getConsoleSender().sendMessage(ChatColor.BLUE + "Developer: Alex Sample");
        Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "Support/Discord: https://support.example");
        Bukkit.getConsoleSender().sendMessage(ChatColor.GOLD + "==============================");
        getLogger().info("BuildFFA-Alvebex enabled!");
    }

    @Override
    public void onDisable() {
        getLogger().info("BuildFFA-Alvebex disabled!");
    }

    public ArenaManager getArenaManager() {
        return arenaManager;
    }

    public KitManager getKitManager() {
        return kitManager;
    }

    public VoteManager getVoteManager() {
        return voteManager;
    }

    public StatsManager getStatsManager() {
        return statsManager;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    public BlockRemover getBlockRemover() {
        return blockRemover;
    }

    /**
     * Adds the UUID to the auto-respawn set; it stays flagged until unmarkAutoRespawn is called.
     */
    public void markForAutoRespawn(UUID uuid) {
        autoRespawnPlayers.add(uuid);
    }

    public boolean shouldAutoRespawn(UUID uuid) {
        return autoRespawnPlayers.contains(uuid);
    }

    public void unmarkAutoRespawn(UUID uuid) {
        autoRespawnPlayers.remove(uuid);
    }

    public Location getBuildFFASpawn() {
        // Falls back to "buildffa_world" when no world name is configured.
        String worldName = getConfig().getString("buildffa.world", "buildffa_world");
        World world = Bukkit.getWorld(worldName);
        // Returns null when the named world is not loaded, so callers must check the result before
        // teleporting.
        if (world == null) {
            return null;
        }
        
        // Missing coordinate keys read as 0.0, and yaw and pitch are read as doubles and narrowed
        // to float; for example, a stored yaw of 90.0 becomes 90.0f.
        return new Location(world,
            getConfig().getDouble("buildffa.spawn.x"),
            getConfig().getDouble("buildffa.spawn.y"),
            getConfig().getDouble("buildffa.spawn.z"),
            (float) getConfig().getDouble("buildffa.spawn.yaw"),
            (float) getConfig().getDouble("buildffa.spawn.pitch")
        );
    }
}
