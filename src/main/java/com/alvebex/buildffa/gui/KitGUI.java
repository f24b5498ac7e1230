/*
 * Builds a chest menu that lists every loaded kit and handles clicks in it. Clicking a kit icon
 * records that kit as the clicker's selection, gives its items at once and closes the menu. Each
 * icon is tied back to its kit only by its display name, which is the kit name in aqua, and the
 * menu is recognised only by its blue title.
 */
package com.alvebex.buildffa.gui;

import com.alvebex.buildffa.BuildFFA;
import com.alvebex.buildffa.kit.Kit;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class KitGUI implements Listener {

    private Player player;
    private Inventory inv;

    public KitGUI(Player player) {
        this.player = player;
        List<Kit> kits = BuildFFA.getInstance().getKitManager().getKits();
        // Rounds up to whole rows of nine, and adds an extra row when the count is an exact
        // multiple of nine: 0 kits give 9 slots, 5 give 9, and 9 give 18.
        int size = ((kits.size() / 9) + 1) * 9;
        inv = Bukkit.createInventory(null, size, ChatColor.BLUE + "Kit Selection");
        for (Kit kit : kits) {
            // Cloning keeps the rename below off the ItemStack that the kit returns.
            ItemStack item = kit.getIcon().clone();
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(ChatColor.AQUA + kit.getName());
            item.setItemMeta(meta);
            inv.addItem(item);
        }
    }

    public void open() {
        player.openInventory(inv);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // Any open view with this exact title counts as the kit menu, whichever KitGUI built it,
        // and the click is cancelled so no icon can be taken out.
        if (!event.getView().getTitle().equals(ChatColor.BLUE + "Kit Selection")) return;
        event.setCancelled(true);
        Player clicker = (Player) event.getWhoClicked();
        ItemStack clickedItem = event.getCurrentItem();
        if (clickedItem == null) return;
        
        // Find the Kit associated with the clicked item.
        for (Kit kit : BuildFFA.getInstance().getKitManager().getKits()) {
            // The check must rebuild the same aqua-prefixed name that the constructor sets, so
            // changing only one side stops kits from matching.
            if (clickedItem.getItemMeta().getDisplayName().equals(ChatColor.AQUA + kit.getName())) {
                // Set kit as selected.
                BuildFFA.getInstance().getKitManager().setSelectedKit(clicker, kit);
                // Also, immediately give the kit items.
                kit.giveKit(clicker);
                clicker.sendMessage(ChatColor.GREEN + "You selected " + kit.getName() + " kit!");
                clicker.closeInventory();
            }
        }
    }
}
