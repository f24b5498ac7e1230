package com.alvebex.buildffa.kit;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * A kit as KitManager loads it from config.yml: a name, the icon shown in the kit menu, and its items.
 */
public class Kit {
    private final String name;
    private final ItemStack icon;
    private final List<ItemStack> items;

    public Kit(String name, ItemStack icon, List<ItemStack> items) {
        this.name = name;
        this.icon = icon;
        this.items = items;
    }

    public String getName() {
        return name;
    }

    public ItemStack getIcon() {
        return icon;
    }

    /**
     * Replaces the player's inventory contents with copies of the kit's items, so the kit's own
     * stacks are never handed out.
     */
    public void giveKit(Player player) {
        player.getInventory().setContents(items.stream().map(ItemStack::clone).toArray(ItemStack[]::new));
    }
}
