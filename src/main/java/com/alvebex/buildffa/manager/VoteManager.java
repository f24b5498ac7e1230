/*
 * Runs the arena vote. A menu of paper items, one per name in vote.options, collects each player's
 * choice, and the tally picks the most-chosen arena. The ArenaManager rotation calls
 * announceWinner at the end of each round, which broadcasts the winner, makes it the current arena
 * and empties the votes for the next round.
 */
package com.alvebex.buildffa.manager;

import com.alvebex.buildffa.BuildFFA;
import com.alvebex.buildffa.util.MaterialUtil;
import com.alvebex.buildffa.util.VersionUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class VoteManager {
    private final BuildFFA plugin;
    /**
     * Keyed by player, so each player holds one vote and voting again replaces it.
     */
    private final Map<Player, String> votes = new HashMap<>();

    public VoteManager(BuildFFA plugin) {
        this.plugin = plugin;
    }

    public void openVoteGUI(Player player) {
        // A single row of nine slots.
        Inventory voteInventory = Bukkit.createInventory(null, 9, getVoteTitle());
        
        // Populate the GUI with arena options from config (vote.options).
        for (String arena : plugin.getConfig().getStringList("vote.options")) {
            ItemStack item = new ItemStack(MaterialUtil.getMaterial("PAPER"));
            ItemMeta meta = item.getItemMeta();
            if (meta != null) {
                meta.setDisplayName(ChatColor.GREEN + arena);
                meta.setLore(Arrays.asList(ChatColor.YELLOW + "Click to vote for " + arena));
                item.setItemMeta(meta);
            }
            voteInventory.addItem(item);
        }
        player.openInventory(voteInventory);
    }

    /**
     * The vote menu's title, by which its clicks are told apart from other menus.
     */
    public String getVoteTitle() {
        int version = VersionUtil.getMinecraftVersion();
        // Create inventory title (strip colors for versions <= 1.12; an unknown version, -1, keeps them)
        String title = plugin.getConfig().getString("vote.title", "&bVote for Next Arena");
        // Colour codes are translated first so that stripColor can remove them, and a version of 0
        // or below keeps the colours.
        if (version > 0 && version <= 12) {
            title = ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', title));
        }
        return ChatColor.translateAlternateColorCodes('&', title);
    }

    public void castVote(Player player, String arenaName) {
        votes.put(player, arenaName);
        player.sendMessage(ChatColor.GREEN + "You voted for " + arenaName);
    }

    public String getWinningArena() {
        Map<String, Integer> voteCounts = new HashMap<>();
        for (String arena : votes.values()) {
            // Tallies per arena: votes A, A, B give A=2 and B=1, so A wins. With no votes the
            // result is null.
            voteCounts.put(arena, voteCounts.getOrDefault(arena, 0) + 1);
        }
        return voteCounts.entrySet().stream()
                .max(Map.Entry.comparingByValue())
                .map(Map.Entry::getKey)
                .orElse(null);
    }

    public void announceWinner() {
        String winner = getWinningArena();
        // With no votes the current arena stays as it is, but the votes are cleared either way.
        if (winner != null) {
            Bukkit.broadcastMessage(ChatColor.GOLD + "The next arena is: " + winner);
            plugin.getArenaManager().setCurrentArena(winner);
        }
        votes.clear();
    }

}
