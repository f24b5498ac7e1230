// Part of the stand-in for a Minecraft server and the Bukkit API (stubs/, see README).
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
    public PlayerInventory() {
        super(36, "Inventory");
    }
}
