// Part of the stand-in for a Minecraft server and the Bukkit API (stubs/, see README).
package org.bukkit.command;

import org.bukkit.Bukkit;

// The server console: it has every permission, and its messages are printed as they are.
public class ConsoleCommandSender implements CommandSender {
    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().print(message);
    }

    @Override
    public boolean hasPermission(String name) {
        return true;
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }
}
