/*
 * Checks the per-player kill and death counts, kill streaks and sidebar, and that the counts
 * survive a server restart on the same folder.
 */
package com.alvebex.buildffa;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.Test;

import standin.StandInServer;

class StatsTest extends StandInTest {

    @Test
    void killsDeathsAndStreaksAreCountedShownAndKeptAfterARestart() throws IOException {
        server.join("Ann");
        server.join("Ben");
        server.tp("Ann", "buildffa_world", 0, 64, 0);
        server.tp("Ben", "buildffa_world", 2, 64, 0);
        for (int i = 0; i < 3; i++) {
            // kill takes the victim first, so Ann kills Ben three times.
            server.kill("Ben", "Ann");
        }
        server.kill("Ann", "Ben");
        server.tp("Ann", "world", 0, 64, 0);
        server.kill("Ann", "Ben");
        // Only a streak of 3 is broadcast. Ben's second kill happens in world, and Ann's single
        // death and Ben's single kill show that it is not counted.
        assertEquals(List.of("[Broadcast] Ann is on a kill streak of 3!"),
                out.stream().filter(line -> line.contains("streak")).toList());
        out.clear();
        server.command("Ann", "buildffa stats");
        server.command("Ben", "buildffa stats");
        List<String> shown = List.of("[Ann] Kills: 3, Deaths: 1, Kill Streak: 0, Highest Kill Streak: 3",
                "[Ben] Kills: 1, Deaths: 3, Kill Streak: 1, Highest Kill Streak: 1");
        assertEquals(shown, out);

        server.stop();
        // The new server reads the same folder, so the equal lines show that the stats were
        // written to disk.
        server = new StandInServer(folder, out::add, "world", "buildffa_world");
        server.load();
        server.join("Ann");
        server.join("Ben");
        out.clear();
        server.command("Ann", "buildffa stats");
        server.command("Ben", "buildffa stats");
        assertEquals(shown, out);
    }

    @Test
    void theSidebarOfAPlayerInBuildFFAShowsTheirCountsAfterAKill() {
        server.join("Cid");
        server.join("Dan");
        server.op("Cid");
        server.tp("Cid", "buildffa_world", 0, 64, 0);
        server.command("Cid", "buildffa arena create arena1");
        server.command("Cid", "buildffa join");
        server.command("Dan", "buildffa join");
        server.kill("Dan", "Cid");
        server.command("Dan", "buildffa leave");
        out.clear();
        server.board("Cid");
        // Dan has left BuildFFA, so two players are online but only Cid counts as in BuildFFA.
        assertEquals(List.of("* Cid's sidebar: BuildFFA Stats", "*   Total Players: 2", "*   BuildFFA Players: 1",
                "*   Your Kills: 1", "*   Your Deaths: 0", "*   Kill Streak: 1", "*   Highest Kill Streak: 1"), out);
    }
}
