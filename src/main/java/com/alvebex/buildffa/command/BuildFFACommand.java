/*
 * Handles /buildffa for players only: the first argument, lower-cased, selects a handler, and each
 * handler reads or writes the plugin config through BuildFFA.getInstance() and reports back in
 * chat. Join is rate-limited per player by a static map of last join times, which every executor
 * instance shares. Setspawn, setworld, reload and every arena action other than list check a
 * permission node first, and every config write is followed at once by saveConfig. Arena actions
 * are chosen by the second argument, and an arena name or number is read from the third.
 */
package com.alvebex.buildffa.command;

import com.alvebex.buildffa.BuildFFA;
import com.alvebex.buildffa.manager.StatsManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BuildFFACommand implements CommandExecutor {
    
    // Cooldown for join command
    private final static Map<UUID, Long> joinCooldown = new HashMap<>();
    private final static long JOIN_COOLDOWN = 5000; // 5 seconds in milliseconds

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The pattern binding gives a typed Player for every handler below; console and
        // command-block senders are turned away here.
        if (!(sender instanceof Player player)) {
            sender.sendMessage("Command can only be used by players.");
            return true;
        }
        
        // Main command structure: /buildffa <subcommand> [args]
        if (args.length < 1) {
            player.sendMessage(ChatColor.RED + "Usage: /buildffa <join|leave|setspawn|setworld|kit|vote|reload|stats|arena>");
            return true;
        }

        // Lower-casing lets "JOIN", "Join" and "join" all reach the same case.
        String subCmd = args[0].toLowerCase();
        
        switch (subCmd) {
            case "leave" -> handleLeaveCommand(player);
            case "join" -> handleJoinCommand(player);
            case "setspawn" -> handleSetSpawnCommand(player);
            case "setworld" -> handleSetWorldCommand(player);
            case "kit" -> handleKitCommand(player);
            case "vote" -> handleVoteCommand(player);
            case "reload" -> handleReloadCommand(player);
            case "stats" -> handleStatsCommand(player);
            case "arena" -> handleArenaCommand(player, args);
            default -> player.sendMessage(ChatColor.RED + "Unknown subcommand.");
        }
        // Always returns true, so Bukkit never prints the usage text from the plugin descriptor;
        // each branch sends its own error messages.
        return true;
    }

    /**
 * Handles the /buildffa leave command to transport the player to the lobby.
 * @param player The player executing the command.
 */
private void handleLeaveCommand(Player player) {
    // Retrieve the lobby world name from the plugin's config
    String worldName = BuildFFA.getInstance().getConfig().getString("lobby.world", "world");
    // Bukkit.getWorld returns null when the world is not loaded, which the check below handles.
    World lobbyWorld = Bukkit.getWorld(worldName);
    
    if (lobbyWorld == null) {
        player.sendMessage(ChatColor.RED + "Lobby world not found!");
        return;
    }

    // Construct the lobby spawn location using config values
    Location lobbySpawn = new Location(
        lobbyWorld,
        BuildFFA.getInstance().getConfig().getDouble("lobby.spawn.x"),
        BuildFFA.getInstance().getConfig().getDouble("lobby.spawn.y"),
        BuildFFA.getInstance().getConfig().getDouble("lobby.spawn.z"),
        (float) BuildFFA.getInstance().getConfig().getDouble("lobby.spawn.yaw"),
        (float) BuildFFA.getInstance().getConfig().getDouble("lobby.spawn.pitch")
    );

    player.teleport(lobbySpawn);
    // Scoreboard removal runs only after the lobby world is found, so a failed leave leaves the
    // scoreboard as it was.
    BuildFFA.getInstance().getScoreboardManager().removePlayer(player);
    player.sendMessage(ChatColor.GREEN + "You have left BuildFFA.");
}

    /**
     * Handles the /buildffa join command with a cooldown to prevent spam.
     */
    private void handleJoinCommand(Player player) {
        UUID uuid = player.getUniqueId();
        long now = System.currentTimeMillis();
        
        // Check cooldown
        if (joinCooldown.containsKey(uuid) && 
            (now - joinCooldown.get(uuid)) < JOIN_COOLDOWN) {
            player.sendMessage(ChatColor.RED + "Please wait before joining again!");
            return;
        }
        
        // Update cooldown
        joinCooldown.put(uuid, now);
        
        String arena = BuildFFA.getInstance().getArenaManager().getCurrentArena();
        Location spawn = BuildFFA.getInstance().getArenaManager().getArenaSpawn(arena);
        
        // A null spawn stops the join before teleport and scoreboard registration.
        if (spawn == null) {
            player.sendMessage(ChatColor.RED + "No spawn location set for this arena!");
            return;
        }
        
        player.teleport(spawn);
        // The player is added to the scoreboard only after the teleport has been issued.
        BuildFFA.getInstance().getScoreboardManager().addPlayer(player);
        player.sendMessage(ChatColor.GREEN + "You have joined " + arena + "!");
    }

    /**
     * Sets the BuildFFA spawn location at the player's current location.
     */
    private void handleSetSpawnCommand(Player player) {
        if (!player.hasPermission("buildffa.setspawn")) {
            player.sendMessage(ChatColor.RED + "You don't have permission to set the BuildFFA spawn.");
            return;
        }
        // The full position is saved, including the float yaw and pitch, which getBuildFFASpawn
        // later reads back as doubles and narrows to float.
        Location loc = player.getLocation();
        BuildFFA.getInstance().getConfig().set("buildffa.spawn.x", loc.getX());
        BuildFFA.getInstance().getConfig().set("buildffa.spawn.y", loc.getY());
        BuildFFA.getInstance().getConfig().set("buildffa.spawn.z", loc.getZ());
        BuildFFA.getInstance().getConfig().set("buildffa.spawn.yaw", loc.getYaw());
        BuildFFA.getInstance().getConfig().set("buildffa.spawn.pitch", loc.getPitch());
        // Writing at once means the new spawn persists across a restart without a separate save.
        BuildFFA.getInstance().saveConfig();
        player.sendMessage(ChatColor.GREEN + "BuildFFA spawn set!");
    }

    /**
     * Sets the BuildFFA world to the player's current world.
     */
    private void handleSetWorldCommand(Player player) {
        if (!player.hasPermission("buildffa.setworld")) {
            player.sendMessage(ChatColor.RED + "You don't have permission to set the BuildFFA world.");
            return;
        }
        String currentWorldName = player.getWorld().getName();
        // Only the world name is stored; getBuildFFASpawn looks the world up by this name on each
        // call.
        BuildFFA.getInstance().getConfig().set("buildffa.world", currentWorldName);
        BuildFFA.getInstance().saveConfig();
        player.sendMessage(ChatColor.GREEN + "BuildFFA world set to: " + currentWorldName);
    }

    /**
     * Opens the kit selection GUI.
     */
    private void handleKitCommand(Player player) {
        BuildFFA.getInstance().getKitManager().openKitSelection(player);
    }

    /**
     * Opens the vote GUI.
     */
    private void handleVoteCommand(Player player) {
        BuildFFA.getInstance().getVoteManager().openVoteGUI(player);
    }

    /**
     * Reloads the plugin configuration and arena data.
     */
    private void handleReloadCommand(Player player) {
        if (!player.hasPermission("buildffa.reload")) {
            player.sendMessage(ChatColor.RED + "You don't have permission to reload the plugin.");
            return;
        }
        // The config is re-read from disk before loadArenas runs, so the arenas are reloaded after
        // the new config values are in memory.
        BuildFFA.getInstance().reloadConfig();
        BuildFFA.getInstance().getArenaManager().loadArenas();
        player.sendMessage(ChatColor.GREEN + "BuildFFA configuration reloaded!");
    }

    /**
     * Shows the player their kills, deaths, kill streak and highest kill streak.
     */
    private void handleStatsCommand(Player player) {
        UUID uuid = player.getUniqueId();
        StatsManager stats = BuildFFA.getInstance().getStatsManager();
        // All four figures come from StatsManager for this player's UUID and are joined into one
        // chat line.
        player.sendMessage(ChatColor.GOLD + "Kills: " + stats.getKills(uuid) + ", Deaths: " + stats.getDeaths(uuid)
                + ", Kill Streak: " + stats.getKillStreak(uuid) + ", Highest Kill Streak: " + stats.getHighestKillStreak(uuid));
    }

    /**
     * Handles arena management commands.
     * Usage: /buildffa arena <create|setspawn|list|setArenaChangeTime>
     */
    private void handleArenaCommand(Player player, String[] args) {
        if (args.length < 2) {
            player.sendMessage(ChatColor.RED + "Usage: /buildffa arena <create|setspawn|setArenaChangeTime|list>");
            return;
        }

        String arenaCmd = args[1].toLowerCase();
        // Null when only the arena action is given; create and setspawn test for this, while
        // setArenaChangeTime checks the argument count itself.
        String arenaName = args.length > 2 ? args[2] : null;
        // Only list leaves the config unchanged, so every other arena command needs the permission.
        if (!arenaCmd.equals("list") && !player.hasPermission("buildffa.arena")) {
            player.sendMessage(ChatColor.RED + "You don't have permission to manage arenas.");
            return;
        }

        switch (arenaCmd) {
            case "create" -> {
                if (arenaName == null) {
                    player.sendMessage(ChatColor.RED + "Usage: /buildffa arena create <name>");
                    return;
                }
                // The arena is created in the player's current world, with the player's current
                // position as its spawn.
                BuildFFA.getInstance().getArenaManager().createArena(arenaName, player.getWorld(), player.getLocation());
                player.sendMessage(ChatColor.GREEN + "Arena '" + arenaName + "' created!");
            }

            case "setspawn" -> {
                if (arenaName == null) {
                    player.sendMessage(ChatColor.RED + "Usage: /buildffa arena setspawn <name>");
                    return;
                }
                // Makes the same createArena call as create, passing the player's current world
                // and position as the spawn.
                BuildFFA.getInstance().getArenaManager().createArena(arenaName, player.getWorld(), player.getLocation());
                player.sendMessage(ChatColor.GREEN + "Spawn set for arena '" + arenaName + "'!");
            }

            // arenaCmd is lower-cased, so the label must be lower case to match
            case "setarenachangetime" -> {
                if (args.length < 3) {
                    player.sendMessage(ChatColor.RED + "Usage: /buildffa arena setArenaChangeTime <seconds>");
                    return;
                }
                int changeTime;
                try {
                    // Integer.parseInt throws for non-numeric text or values outside the int
                    // range; for example "30" gives 30, while "abc" shows the usage message.
                    changeTime = Integer.parseInt(args[2]);
                } catch (NumberFormatException e) {
                    player.sendMessage(ChatColor.RED + "Usage: /buildffa arena setArenaChangeTime <seconds>");
                    return;
                }
                // Saved straight to the config file under arenas.rotation.change-time, in seconds.
                BuildFFA.getInstance().getConfig().set("arenas.rotation.change-time", changeTime);
                BuildFFA.getInstance().saveConfig();
                player.sendMessage(ChatColor.GREEN + "Arena switch time set to " + changeTime + " seconds!");
            }

            case "list" -> {
                List<String> arenas = BuildFFA.getInstance().getArenaManager().getArenaList();
                // With no arenas, String.join returns an empty string, so only the heading is
                // shown.
                player.sendMessage(ChatColor.GOLD + "Available Arenas: " + String.join(", ", arenas));
            }
        }
    }
}
