/*
 * Hands each block placed in the BuildFFA world, together with its placer, to the block remover.
 * The world is named by buildffa.world, or buildffa_world when that key is unset, and blocks
 * placed in other worlds are ignored.
 */
package com.alvebex.buildffa.listener;

import com.alvebex.buildffa.BuildFFA;

import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockPlaceListener implements Listener {

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event) {
        Block block = event.getBlockPlaced();
        World buildWorld = block.getWorld();
        String buildWorldName = BuildFFA.getInstance().getConfig().getString("buildffa.world", "buildffa_world");
        if (!buildWorld.getName().equals(buildWorldName)) {
            return;
        }
        BuildFFA.getInstance().getBlockRemover().replaceAndRemove(block.getLocation(), event.getPlayer());
    }
}
