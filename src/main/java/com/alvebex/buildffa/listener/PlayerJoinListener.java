/*
 * Gives each joining player their selected kit, or the default kit, and sets their game mode from
 * buildffa.gamemode, in whatever world they join.
 */
package com.alvebex.buildffa.listener;

import com.alvebex.buildffa.BuildFFA;
import com.alvebex.buildffa.kit.Kit;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        Kit selectedKit = BuildFFA.getInstance().getKitManager().getSelectedKit(player);
        selectedKit.giveKit(player);

        // Set gamemode based on configuration in config.yml
        String gameMode = BuildFFA.getInstance().getConfig().getString("buildffa.gamemode", "CREATIVE");
        try {
            // The name is upper-cased, so "survival" matches SURVIVAL, while an unknown name such
            // as "hardcore" throws and falls back to CREATIVE.
            player.setGameMode(GameMode.valueOf(gameMode.toUpperCase()));
        } catch (IllegalArgumentException e) {
            // If the gamemode is invalid, fallback to CREATIVE.
            player.setGameMode(GameMode.CREATIVE);
        }
        player.sendMessage("Welcome to BuildFFA! Prepare to battle.");
    }
}
