// Part of the stand-in for a Minecraft server and the Bukkit API (stubs/, see README).
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String name);

    String getName();
}
