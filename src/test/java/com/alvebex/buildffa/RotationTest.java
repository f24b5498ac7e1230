/*
 * Checks that arena votes choose the next arena at the end of each round.
 */
package com.alvebex.buildffa;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class RotationTest extends StandInTest {

    private void vote(String name, int slot) {
        server.command(name, "buildffa vote");
        server.click(name, slot);
    }

    @Test
    void theVoteWinnerBecomesTheArenaAfterEachRound() {
        server.join("Al");
        server.join("Bo");
        server.join("Cy");
        server.op("Al");
        server.tp("Al", "buildffa_world", 5, 64, 5);
        server.command("Al", "buildffa arena create arena1");
        server.tp("Al", "buildffa_world", 20, 70, 20);
        server.command("Al", "buildffa arena create arena2");
        server.command("Al", "buildffa arena setArenaChangeTime 30");
        // Two votes for slot 1 (arena2) beat one vote for slot 0 (arena1).
        vote("Al", 1);
        vote("Bo", 1);
        vote("Cy", 0);
        // The round end is checked on tick 6000, which is 300 seconds at 20 ticks a second.
        server.tick(300 * 20 - 1);
        out.clear();
        server.tick(1);
        server.command("Cy", "buildffa join");
        assertEquals(List.of("[Broadcast] The next arena is: arena2", "* Cy teleported to buildffa_world 20.0 70.0 20.0",
                "[Cy] You have joined arena2!"), out);

        vote("Cy", 0);
        server.tick(30 * 20 - 1);
        out.clear();
        server.tick(1);
        // Only Cy voted this round, so arena1 winning shows that the earlier votes no longer
        // count. This end is checked 600 ticks (30 seconds) later.
        assertEquals(List.of("[Broadcast] The next arena is: arena1"), out);
    }
}
