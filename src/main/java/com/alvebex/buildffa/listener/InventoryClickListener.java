package com.alvebex.buildffa.listener;

import com.alvebex.buildffa.BuildFFA;
import com.alvebex.buildffa.gui.KitGUI;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class InventoryClickListener implements Listener {

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        if (!event.getView().getTitle().equals(BuildFFA.getInstance().getVoteManager().getVoteTitle())) {
            // Any other menu goes to the kit menu's handler, which checks its own title.
            new KitGUI(player).onInventoryClick(event);
            return;
        }
        // No click can move items in the vote menu, even one on an empty slot.
        event.setCancelled(true);
        ItemStack clickedItem = event.getCurrentItem();
        if (clickedItem == null) return;
        // The item is named after its arena, in green.
        BuildFFA.getInstance().getVoteManager().castVote(player, ChatColor.stripColor(clickedItem.getItemMeta().getDisplayName()));
        player.closeInventory();
    }
}
