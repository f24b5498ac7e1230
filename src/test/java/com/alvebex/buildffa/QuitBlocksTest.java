/*
 * Checks that a quitting player's placed blocks are cleared at once, while another player's blocks
 * keep the usual convert-and-vanish timing.
 */
package com.alvebex.buildffa;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.bukkit.Material;
import org.bukkit.World;
import org.junit.jupiter.api.Test;

class QuitBlocksTest extends StandInTest {

    @Test
    void quittingClearsOnlyThatPlayersBlocksAtOnce() {
        World world = server.getWorld("buildffa_world");
        server.join("Eve");
        server.join("Fay");
        server.tp("Eve", "buildffa_world", 0, 64, 0);
        server.tp("Fay", "buildffa_world", 0, 64, 0);
        server.place("Eve", 1, 64, 1, "SANDSTONE");
        server.place("Fay", 2, 64, 2, "SANDSTONE");
        server.tick(50);
        server.place("Eve", 3, 64, 3, "SANDSTONE");
        // Eve quits at tick 50 with blocks from ticks 0 and 50, and both are air at once.
        server.quit("Eve");
        assertEquals(Material.AIR, world.getBlockAt(1, 64, 1).getType());
        assertEquals(Material.AIR, world.getBlockAt(3, 64, 3).getType());
        assertEquals(Material.SANDSTONE, world.getBlockAt(2, 64, 2).getType());

        server.tick(100);
        // At tick 150, Fay's block, which fell due at tick 100, is redstone, and Eve's cleared
        // spots stay air. At tick 350 Fay's block is past its removal at tick 300.
        assertEquals(Material.REDSTONE_BLOCK, world.getBlockAt(2, 64, 2).getType());
        assertEquals(Material.AIR, world.getBlockAt(1, 64, 1).getType());
        assertEquals(Material.AIR, world.getBlockAt(3, 64, 3).getType());
        server.tick(200);
        assertEquals(Material.AIR, world.getBlockAt(2, 64, 2).getType());
    }
}
