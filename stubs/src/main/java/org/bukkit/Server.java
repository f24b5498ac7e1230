// Part of the stand-in for a Minecraft server and the Bukkit API (stubs/, see README).
package org.bukkit;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.scoreboard.ScoreboardManager;

// The server's state: worlds, online players, commands, listeners and a scheduler driven by ticks.
// Everything it shows goes to one output, colour codes stripped.
public class Server {
    protected final Map<String, World> worlds = new LinkedHashMap<>();
    protected final Map<String, Player> players = new LinkedHashMap<>();
    protected final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final List<Task> tasks = new ArrayList<>();
    private final Consumer<String> out;
    private long currentTick;

    private final class Task implements BukkitTask {
        private final Runnable runnable;
        private final long period;
        private long due;

        private Task(Runnable runnable, long due, long period) {
            this.runnable = runnable;
            this.due = due;
            this.period = period;
        }
    }

    public Server(Consumer<String> out) {
        this.out = out;
    }

    /**
     * This stub always returns this fixed text, while a real server reports the version it is
     * running.
     */
    public String getVersion() {
        return "StandIn-1 (MC: 1.20.4)";
    }

    public List<World> getWorlds() {
        return new ArrayList<>(worlds.values());
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return List.copyOf(players.values());
    }

    public Player getPlayer(UUID id) {
        return players.values().stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    public Player getPlayerExact(String name) {
        return players.get(name);
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /**
     * This stub ignores the owner argument, while Bukkit's inventory keeps it as its holder.
     */
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(size, title);
    }

    /**
     * This stub prints the message once with a [Broadcast] prefix and returns the count of online
     * players; Bukkit instead sends the message to each permitted recipient and counts those.
     */
    public int broadcastMessage(String message) {
        print("[Broadcast] " + message);
        return players.size();
    }

    // A command that no plug-in owns goes to the game itself, which is not rebuilt: it is only printed.
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            print("* handed to the game: " + commandLine);
            return false;
        }
        guard("/" + commandLine, () -> command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length)));
        return true;
    }

    public BukkitTask schedule(Runnable runnable, long delay, long period) {
        Task task = new Task(runnable, currentTick + Math.max(1, delay), period);
        tasks.add(task);
        return task;
    }

    // N ticks pass, each running the tasks that fall due in it, in the order they were scheduled.
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            for (Task task : List.copyOf(tasks)) {
                if (task.due == currentTick) {
                    if (task.period > 0) {
                        task.due += task.period;
                    } else {
                        tasks.remove(task);
                    }
                    guard("task", () -> {
                        task.runnable.run();
                        return null;
                    });
                }
            }
        }
    }

    // Runs the plug-in's code; what it throws is printed, and the server goes on.
    public void guard(String what, Callable<?> action) {
        try {
            action.call();
        } catch (Throwable e) {
            Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
            print("[SEVERE] Error in " + what + ": " + cause
                    + (cause.getStackTrace().length > 0 ? " at " + cause.getStackTrace()[0] : ""));
        }
    }

    public void print(String line) {
        out.accept(ChatColor.stripColor(line));
    }
}
