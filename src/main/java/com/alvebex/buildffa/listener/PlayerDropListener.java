/*
 * Cancels item drops made by players who are in the world named by the config key buildffa.world.
 */
package com.alvebex.buildffa.listener;

import com.alvebex.buildffa.BuildFFA;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class PlayerDropListener implements Listener {
    private final BuildFFA plugin;

    public PlayerDropListener(BuildFFA plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerDrop(PlayerDropItemEvent event) {
        // Read on every drop, so the name in effect after a config reload is used at once; without
        // the key it is buildffa_world.
        String buildffaWorld = plugin.getConfig().getString("buildffa.world", "buildffa_world");
        // Items can't be dropped in the BuildFFA world; elsewhere they drop as usual.
        if (event.getPlayer().getWorld().getName().equals(buildffaWorld)) {
            event.setCancelled(true);
        }
    }
}
