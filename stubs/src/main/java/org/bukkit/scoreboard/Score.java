// Part of the stand-in for a Minecraft server and the Bukkit API (stubs/, see README).
package org.bukkit.scoreboard;

public class Score {
    private int score;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
