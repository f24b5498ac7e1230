// Part of the stand-in for a Minecraft server and the Bukkit API (stubs/, see README).
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
