/*
 * Checks the plug-in's listeners by raising joins, quits, menu clicks, block placements and drops,
 * then comparing the printed lines and the world state. Block tests advance the scheduler tick by
 * tick.
 */
package com.alvebex.buildffa;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

class ListenerTest extends StandInTest {

    @Test
    void joiningTheServerGivesTheDefaultKitAndTheConfiguredGameMode() {
        BuildFFA.getInstance().getConfig().set("buildffa.gamemode", "adventure");
        out.clear();
        server.join("Gus");
        server.inv("Gus");
        server.where("Gus");
        assertEquals(List.of("* Gus joined the server", "[Gus] Welcome to BuildFFA! Prepare to battle.",
                "* Gus's inventory: 0 IRON_SWORD x1, 1 GOLDEN_APPLE x2, 2 SANDSTONE x64",
                "* Gus is at world 0.5 64.0 0.5 in ADVENTURE"), out);

        BuildFFA.getInstance().getConfig().set("buildffa.gamemode", "flying");
        server.join("Gil");
        server.where("Gil");
        // An unknown game-mode name gives CREATIVE rather than failing the join.
        assertPrinted("* Gil is at world 0.5 64.0 0.5 in CREATIVE");
    }

    @Test
    void aKitMenuClickSelectsAndGivesTheKitOnce() {
        server.join("Kim");
        server.command("Kim", "buildffa kit");
        assertPrinted("* Kim opened menu 'Kit Selection': 0 IRON_SWORD x1 'warrior', 1 BOW x1 'archer'");
        server.command("Kim", "buildffa kit");
        out.clear();
        server.click("Kim", 1);
        server.inv("Kim");
        // The menu is opened twice, yet the output holds one selection message and one archer kit,
        // so the single click is handled once.
        assertEquals(List.of("[Kim] You selected archer kit!", "* Kim closed menu 'Kit Selection'",
                "* Kim's inventory: 0 BOW x1, 1 ARROW x16, 2 STONE_SWORD x1, 3 SANDSTONE x64"), out);
    }

    @Test
    void quittingForgetsTheKitChoice() {
        server.join("Quin");
        server.command("Quin", "buildffa kit");
        server.click("Quin", 1);
        server.quit("Quin");
        assertPrinted("[Broadcast] Quin has left the game!");
        server.join("Quin");
        server.inv("Quin");
        // Rejoining after the quit gives the default kit, not the archer kit chosen before.
        assertPrinted("* Quin's inventory: 0 IRON_SWORD x1, 1 GOLDEN_APPLE x2, 2 SANDSTONE x64");
    }

    @Test
    void aVoteMenuClickCastsAVote() {
        server.join("Val");
        server.command("Val", "buildffa vote");
        out.clear();
        server.click("Val", 5);
        // Slot 5 is empty, so the click prints nothing.
        assertEquals(List.of(), out);
        server.click("Val", 1);
        assertEquals(List.of("[Val] You voted for arena2", "* Val closed menu 'Vote for Next Arena'"), out);
        assertEquals("arena2", BuildFFA.getInstance().getVoteManager().getWinningArena());
    }

    @Test
    void blocksPlacedInTheBuildFFAWorldConvertThenVanish() {
        server.join("Bea");
        server.place("Bea", 1, 65, 1, "SANDSTONE");
        server.tp("Bea", "buildffa_world", 0, 64, 0);
        server.place("Bea", 1, 65, 1, "SANDSTONE");
        server.tick(99);
        assertEquals(Material.SANDSTONE, server.getWorld("buildffa_world").getBlockAt(1, 65, 1).getType());
        server.tick(1);
        assertEquals(Material.REDSTONE_BLOCK, server.getWorld("buildffa_world").getBlockAt(1, 65, 1).getType());
        server.tick(199);
        assertEquals(Material.REDSTONE_BLOCK, server.getWorld("buildffa_world").getBlockAt(1, 65, 1).getType());
        server.tick(1);
        // The block is placed at tick 0. It is still sandstone at tick 99, becomes redstone at
        // tick 100, stays that way through tick 299 and is air at tick 300.
        assertEquals(Material.AIR, server.getWorld("buildffa_world").getBlockAt(1, 65, 1).getType());
        // The block placed in world before the teleport is left alone.
        assertEquals(Material.SANDSTONE, server.getWorld("world").getBlockAt(1, 65, 1).getType());
    }

    @Test
    void dropsAreCancelledOnlyInTheBuildFFAWorld() {
        server.join("Dee");
        server.drop("Dee", 0);
        server.tp("Dee", "buildffa_world", 0, 64, 0);
        server.drop("Dee", 1);
        assertPrinted("* Dee dropped IRON_SWORD x1");
        // Slot 0 drops in world; slot 1 is kept in buildffa_world, the default name the drop
        // listener checks.
        assertPrinted("* Dee could not drop GOLDEN_APPLE x2");
    }
}
