// Part of the stand-in for a Minecraft server and the Bukkit API (stubs/, see README).
package org.bukkit.inventory;

public interface InventoryHolder {
}
