/*
 * Shows a sidebar of server-wide and per-player combat statistics to a tracked group of players.
 * The set of tracked players is the only state here; adding or removing a player immediately
 * triggers updatePlayers. That method builds a brand-new scoreboard for every tracked player from
 * the counts held by the plugin's stats manager. Because each refresh replaces the whole board,
 * old lines are never edited or cleared, only discarded.
 */
package com.alvebex.buildffa.manager;

import com.alvebex.buildffa.BuildFFA;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class ScoreboardManager {

    /**
     * Holds Player objects rather than UUIDs; being a HashSet, adding a player already present
     * changes nothing except triggering another refresh.
     */
    private Set<Player> buildffaPlayers = new HashSet<>();

    public void addPlayer(Player player) {
        buildffaPlayers.add(player);
        updatePlayers();
    }

    public void removePlayer(Player player) {
        // The player is removed before the refresh, so their board is no longer rebuilt; it goes
        // back to the server's main one.
        buildffaPlayers.remove(player);
        player.setScoreboard(Bukkit.getScoreboardManager().getMainScoreboard());
        updatePlayers();
    }

    /**
     * Each board is a snapshot with the numbers baked into the line text, so this must run again
     * whenever a count changes.
     */
    public void updatePlayers() {
        // Counts every online player, tracked or not, so this can exceed the BuildFFA count taken
        // on the next line.
        int totalPlayers = Bukkit.getOnlinePlayers().size();
        int buildffaPlayersCount = buildffaPlayers.size();

        for (Player player : buildffaPlayers) {
            UUID uuid = player.getUniqueId();
            int playerKills = BuildFFA.getInstance().getStatsManager().getKills(uuid);
            int playerDeaths = BuildFFA.getInstance().getStatsManager().getDeaths(uuid);
            int playerStreak = BuildFFA.getInstance().getStatsManager().getKillStreak(uuid);
            int playerHighStreak = BuildFFA.getInstance().getStatsManager().getHighestKillStreak(uuid);

            // Building a new board per player keeps each player's own kills and deaths visible
            // only to them, and drops the previous lines whose text held old numbers.
            Scoreboard scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
            Objective objective = scoreboard.registerNewObjective("buildffa_stats", "dummy", ChatColor.translateAlternateColorCodes('&',
                    BuildFFA.getInstance().getConfig().getString("scoreboard.title", "&eBuildFFA Stats")));
            objective.setDisplaySlot(DisplaySlot.SIDEBAR);

            Score totalScore = objective.getScore(ChatColor.GREEN + "Total Players: " + totalPlayers);
            // The scores 5 down to 0 only fix the line order, highest on top: player totals first,
            // highest kill streak last.
            totalScore.setScore(5);

            Score buildffaScore = objective.getScore(ChatColor.BLUE + "BuildFFA Players: " + buildffaPlayersCount);
            buildffaScore.setScore(4);

            Score killsScore = objective.getScore(ChatColor.RED + "Your Kills: " + playerKills);
            killsScore.setScore(3);

            Score deathsScore = objective.getScore(ChatColor.DARK_RED + "Your Deaths: " + playerDeaths);
            deathsScore.setScore(2);

            Score streakScore = objective.getScore(ChatColor.GOLD + "Kill Streak: " + playerStreak);
            streakScore.setScore(1);

            Score highStreakScore = objective.getScore(ChatColor.YELLOW + "Highest Kill Streak: " + playerHighStreak);
            highStreakScore.setScore(0);

            player.setScoreboard(scoreboard);
        }
    }
}
