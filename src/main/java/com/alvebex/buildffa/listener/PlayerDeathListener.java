/*
 * Handles deaths in the BuildFFA world. The victim is flagged so the respawn listener sends them
 * to the BuildFFA spawn, and their death is counted. A kill goes to the killer when there is one,
 * and then every sidebar is refreshed.
 */
package com.alvebex.buildffa.listener;

import com.alvebex.buildffa.BuildFFA;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerDeathListener implements Listener {

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        Player deceased = event.getEntity();
        String buildffaWorld = BuildFFA.getInstance().getConfig().getString("buildffa.world", "buildffa_world");
        if (!deceased.getWorld().getName().equals(buildffaWorld)) return;
        // Mark player for auto-respawn.
        BuildFFA.getInstance().markForAutoRespawn(deceased.getUniqueId());
        // Count the death, and a kill for the player who made it, then refresh the sidebars.
        BuildFFA.getInstance().getStatsManager().incrementDeath(deceased.getUniqueId());
        // Null when no player caused the death, as in a fall, so in that case only the death is
        // counted.
        Player killer = deceased.getKiller();
        if (killer != null) {
            BuildFFA.getInstance().getStatsManager().incrementKill(killer.getUniqueId());
        }
        BuildFFA.getInstance().getScoreboardManager().updatePlayers();
    }
}
