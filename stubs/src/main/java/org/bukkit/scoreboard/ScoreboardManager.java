// Part of the stand-in for a Minecraft server and the Bukkit API (stubs/, see README).
package org.bukkit.scoreboard;

public class ScoreboardManager {
    public Scoreboard getNewScoreboard() {
        return new Scoreboard();
    }
}
