/*
 * Keeps the arena list and spawns in the plug-in config, tracks the current arena and runs the
 * timed rotation. createArena writes the arenas.<name> keys, and getArenaSpawn and loadArenas
 * build Locations from them. startRotation schedules itself again after each round and, at the end
 * of a round, asks the vote manager to announce a winner, which sets the current arena here.
 * switchArena instead picks from this class's own vote counts, which are kept apart from the vote
 * manager's.
 */
package com.alvebex.buildffa.manager;

import com.alvebex.buildffa.BuildFFA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.scheduler.BukkitRunnable;

public class ArenaManager {
    private final BuildFFA plugin;
    private final Map<String, Location> arenaSpawns = new HashMap<>();
    /**
     * Vote counts per arena name. They record no voter, so a single player can add many votes.
     */
    private final Map<String, Integer> votes = new HashMap<>();

    /**
     * Null until set, in which case getCurrentArena falls back to arenas.default-arena.
     */
    private String currentArena;
    private int arenaChangeTime;

    public ArenaManager(BuildFFA plugin) {
        this.plugin = plugin;
        loadArenas();
    }

    public void enforcePvP() {
        // Loop through each world and enable PvP.
        for (World world : plugin.getServer().getWorlds()) {
            world.setPVP(true);
            // Remove attack cooldown by dispatching commands.
            plugin.getServer().dispatchCommand(
                    plugin.getServer().getConsoleSender(),
                    "attribute @a minecraft:generic.attack_speed base set 100"
            );
        }
    }

    public void loadArenas() {
        // The plug-in's current configuration: after a reload, it is the one read again.
        FileConfiguration config = plugin.getConfig();
        arenaSpawns.clear();
        List<String> arenas = config.getStringList("arenas.list");
        for (String arena : arenas) {
            // Arenas listed without a spawn, or whose world is not loaded, get no entry.
            if (config.contains("arenas." + arena + ".spawn")) {
                World world = plugin.getServer().getWorld(config.getString("arenas." + arena + ".world", "world"));
                if (world != null) {
                    Location loc = new Location(world,
                            config.getDouble("arenas." + arena + ".spawn.x"),
                            config.getDouble("arenas." + arena + ".spawn.y"),
                            config.getDouble("arenas." + arena + ".spawn.z"),
                            (float) config.getDouble("arenas." + arena + ".spawn.yaw"),
                            (float) config.getDouble("arenas." + arena + ".spawn.pitch"));
                    arenaSpawns.put(arena, loc);
                }
            }
        }
    }

    public String getCurrentArena() {
        return currentArena != null ? currentArena : plugin.getConfig().getString("arenas.default-arena", "arena1");
    }
    public void setCurrentArena(String arena) { this.currentArena = arena; }

    public void createArena(String name, World world, Location spawn) {
        FileConfiguration config = plugin.getConfig();
        List<String> existingArenas = new ArrayList<>(config.getStringList("arenas.list"));
        // Re-creating an existing name keeps a single list entry but overwrites its world and
        // spawn, and arenaSpawns stays unchanged until loadArenas runs again.
        if (!existingArenas.contains(name)) {
            existingArenas.add(name);
        }
        config.set("arenas.list", existingArenas);
        config.set("arenas." + name + ".world", world.getName());
        config.set("arenas." + name + ".spawn.x", spawn.getX());
        config.set("arenas." + name + ".spawn.y", spawn.getY());
        config.set("arenas." + name + ".spawn.z", spawn.getZ());
        config.set("arenas." + name + ".spawn.yaw", spawn.getYaw());
        config.set("arenas." + name + ".spawn.pitch", spawn.getPitch());
        plugin.saveConfig();
    }

    // --- Voting Logic ---
    public void voteArena(String arena) {
        votes.put(arena, votes.getOrDefault(arena, 0) + 1);
    }

    public List<String> getArenaList() {
        return plugin.getConfig().getStringList("arenas.list");
    }

    public String getWinningArena() {
        // Returns the arena with the most votes, and currentArena, which may be null, when there
        // are none. Which of several tied arenas wins depends on HashMap order.
        return votes.entrySet().stream()
                .max(Map.Entry.comparingByValue())
                .map(Map.Entry::getKey)
                .orElse(currentArena);
    }

    /**
     * Starts a round of arenas.rotation.change-time seconds, read again for each round. At its end
     * the vote's winner becomes the current arena, and the next round starts.
     */
    public void startRotation() {
        // Read again each round: 300 seconds becomes 6000 ticks at 20 ticks per second.
        arenaChangeTime = plugin.getConfig().getInt("arenas.rotation.change-time", 300);
        new BukkitRunnable() {
            @Override
            public void run() {
                plugin.getVoteManager().announceWinner();
                // Scheduling the next round from inside run keeps the rotation going without a
                // repeating task.
                startRotation();
            }
        }.runTaskLater(plugin, arenaChangeTime * 20L);
    }

    public void switchArena() {
        currentArena = getWinningArena();
        // The round's votes are cleared, so the next switch counts only the votes cast after this one.
        votes.clear();
        plugin.getServer().broadcastMessage("Next arena: " + currentArena);
    }

    // --- Spawn Logic ---
    public Location getArenaSpawn(String arenaName) {
        // Reads the config rather than arenaSpawns, so an arena just made by createArena is found
        // at once. It returns null when there is no spawn or the world is not loaded.
        if (!plugin.getConfig().contains("arenas." + arenaName + ".spawn")) return null;
        World world = plugin.getServer().getWorld(plugin.getConfig().getString("arenas." + arenaName + ".world", "world"));
        if (world == null) return null;
        return new Location(
                world,
                plugin.getConfig().getDouble("arenas." + arenaName + ".spawn.x"),
                plugin.getConfig().getDouble("arenas." + arenaName + ".spawn.y"),
                plugin.getConfig().getDouble("arenas." + arenaName + ".spawn.z"),
                (float) plugin.getConfig().getDouble("arenas." + arenaName + ".spawn.yaw"),
                (float) plugin.getConfig().getDouble("arenas." + arenaName + ".spawn.pitch")
        );
    }

}
