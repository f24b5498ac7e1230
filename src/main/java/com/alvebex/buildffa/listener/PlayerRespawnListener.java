/*
 * On every respawn, reapplies the player's kit, which KitManager itself limits to BuildFFA worlds.
 * For players the death listener flagged, it also replaces the respawn point with the BuildFFA
 * spawn.
 */
package com.alvebex.buildffa.listener;

import com.alvebex.buildffa.BuildFFA;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class PlayerRespawnListener implements Listener {

    @EventHandler
    public void onPlayerRespawn(PlayerRespawnEvent event) {
        Player player = event.getPlayer();
        // Always reapply the kit.
        BuildFFA.getInstance().getKitManager().applyKit(player);
        // If marked for auto-respawn, respawn at the BuildFFA spawn.
        if (BuildFFA.getInstance().shouldAutoRespawn(player.getUniqueId())) {
            Location spawn = BuildFFA.getInstance().getBuildFFASpawn();
            if (spawn != null) {
                event.setRespawnLocation(spawn);
            }
            // The flag is cleared even when no spawn is set, so it affects only a single respawn.
            BuildFFA.getInstance().unmarkAutoRespawn(player.getUniqueId());
        }
    }
}
