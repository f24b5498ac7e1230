/*
 * Keeps per-player kill, death, kill-streak and best-streak counts keyed by UUID in four maps,
 * mirrored in a stats.yml file under the plugin's data folder. The constructor creates the file if
 * absent and loads it through reload. Each increment then changes a map and the matching YAML path
 * together and writes the whole file back at once. Getters read only the maps and return 0 for
 * players with no record.
 */
package com.alvebex.buildffa.manager;

import com.alvebex.buildffa.BuildFFA;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class StatsManager {

    private File file;
    private YamlConfiguration config;

    private Map<UUID, Integer> kills = new HashMap<>();
    private Map<UUID, Integer> deaths = new HashMap<>();
    private Map<UUID, Integer> killStreak = new HashMap<>();
    private Map<UUID, Integer> highestKillStreak = new HashMap<>();

    /**
     * Replaces every in-memory count with the file's content; clearing the maps first means a UUID
     * dropped from the file loses its old counts.
     */
    public void reload() {
        // Reload the config from the file
        this.config = YamlConfiguration.loadConfiguration(this.file);

        // Load stats into memory
        kills.clear();
        deaths.clear();
        killStreak.clear();
        highestKillStreak.clear();
        if (config.contains("stats")) {
            for (String key : config.getConfigurationSection("stats").getKeys(false)) {
                // A key that is not a UUID throws IllegalArgumentException and aborts
                // construction or the reload. Missing fields load as 0.
                UUID uuid = UUID.fromString(key);
                kills.put(uuid, config.getInt("stats." + key + ".kills"));
                deaths.put(uuid, config.getInt("stats." + key + ".deaths"));
                killStreak.put(uuid, config.getInt("stats." + key + ".killStreak"));
                highestKillStreak.put(uuid, config.getInt("stats." + key + ".highestKillStreak"));
            }
        }
    }

    public StatsManager(BuildFFA plugin) {
        file = new File(plugin.getDataFolder(), "stats.yml");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                // A failed file creation only prints the trace; construction still goes on to
                // reload.
                e.printStackTrace();
            }
        }
        // Must come after the file field is assigned, since reload reads it.
        reload();
    }

    public void incrementKill(UUID uuid) {
        int k = kills.getOrDefault(uuid, 0) + 1;
        kills.put(uuid, k);
        config.set("stats." + uuid + ".kills", k);

        int streak = killStreak.getOrDefault(uuid, 0) + 1;
        killStreak.put(uuid, streak);
        config.set("stats." + uuid + ".killStreak", streak);

        // Update highest kill streak
        if (streak > highestKillStreak.getOrDefault(uuid, 0)) {
            // Only a strictly greater streak replaces the record: with a best of 3, reaching 4
            // stores 4, while reaching 3 again changes nothing.
            highestKillStreak.put(uuid, streak);
            config.set("stats." + uuid + ".highestKillStreak", streak);
        }

        // Broadcast milestone if enabled
        if (BuildFFA.getInstance().getConfig().getBoolean("kill-streak.broadcast-enabled")) {
            List<Integer> milestones = BuildFFA.getInstance().getConfig().getIntegerList("kill-streak.milestone-kills");
            // Matches exact values only: with milestones [5, 10], a streak of 5 broadcasts and a
            // streak of 6 does not.
            if (milestones.contains(streak)) {
                Player player = Bukkit.getPlayer(uuid);
                // An offline player still gets their counts raised, just without a broadcast.
                if (player != null) {
                    String message = BuildFFA.getInstance().getConfig().getString("kill-streak.message")
                            .replace("%player_name%", player.getName())
                            .replace("%kill_streak%", String.valueOf(streak));
                    Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', message));
                }
            }
        }

        save();
    }

    public void incrementDeath(UUID uuid) {
        int d = deaths.getOrDefault(uuid, 0) + 1;
        deaths.put(uuid, d);
        config.set("stats." + uuid + ".deaths", d);

        // A death ends the current streak but leaves the highest kill streak untouched.
        killStreak.put(uuid, 0);
        config.set("stats." + uuid + ".killStreak", 0);

        save();
    }

    public int getKills(UUID uuid) {
        return kills.getOrDefault(uuid, 0);
    }

    public int getDeaths(UUID uuid) {
        return deaths.getOrDefault(uuid, 0);
    }

    public int getKillStreak(UUID uuid) {
        return killStreak.getOrDefault(uuid, 0);
    }

    public int getHighestKillStreak(UUID uuid) {
        return highestKillStreak.getOrDefault(uuid, 0);
    }

    /**
     * On a write failure the trace is printed, and the updated maps and config stay in memory for
     * the next successful save.
     */
    private void save() {
        try {
            config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
