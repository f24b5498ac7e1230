package com.alvebex.buildffa.listener;

import com.alvebex.buildffa.BuildFFA;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuitListener implements Listener {
    private final BuildFFA plugin;

    public PlayerQuitListener(BuildFFA plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        
        // Clean up player-specific data:
        plugin.getBlockRemover().clearBlocks(player); // Reset any built blocks
        // With the entry removed, a rejoining player gets KitManager's default kit until they
        // choose again.
        plugin.getKitManager().removePlayer(player);   // Remove stored kit data
        plugin.getScoreboardManager().removePlayer(player); // No longer counted on the sidebars
        
        // Broadcast a quit message
        event.setQuitMessage(ChatColor.RED + player.getName() + " has left the game!");
        // The quit message above replaces the server's default one for every quit.
        plugin.getLogger().info(player.getName() + " left BuildFFA.");
    }
}
