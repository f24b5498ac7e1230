// Part of the stand-in for a Minecraft server and the Bukkit API (stubs/, see README).
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.DisplaySlot;
import org.yaml.snakeyaml.Yaml;

/**
 * A server in a folder, with the plug-in that plugin.yml names. Each verb is one player or console
 * action; main reads them from standard input, one a line.
 */
public class StandInServer extends Server {
    private final File folder;
    private JavaPlugin plugin;

    public StandInServer(File folder, Consumer<String> out, String... worldNames) {
        super(out);
        this.folder = folder;
        Bukkit.setServer(this);
        for (String name : worldNames.length == 0 ? new String[] {"world"} : worldNames) {
            worlds.put(name, new World(name));
        }
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(new File("."), System.out::println, args);
        server.load();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            server.run(line);
        }
        server.stop();
    }

    // As a server loads a plug-in: plugin.yml from the classpath, its main class, its data folder,
    // its commands, then onEnable.
    public void load() throws IOException {
        Map<String, Object> description;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        guard("loading " + name, () -> {
            plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
            plugin.init(this, new File(folder, "plugins/" + name), name);
            ((Map<?, ?>) description.get("commands")).keySet()
                    .forEach(command -> commands.put(command.toString().toLowerCase(), new PluginCommand(command.toString())));
            plugin.onEnable();
            return null;
        });
    }

    // One action, as typed: an unknown action or a missing player is reported, not thrown.
    public void run(String line) {
        String[] a = line.trim().split("\\s+");
        if (a[0].isEmpty()) {
            return;
        }
        print("> " + line.trim());
        try {
            switch (a[0]) {
                case "join" -> join(a[1]);
                case "quit" -> quit(a[1]);
                case "op" -> op(a[1]);
                case "console" -> console(line.trim().substring(7).trim());
                case "tp" -> tp(a[1], a[2], Double.parseDouble(a[3]), Double.parseDouble(a[4]), Double.parseDouble(a[5]));
                case "place" -> place(a[1], Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4]), a[5]);
                case "block" -> block(a[1], Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4]));
                case "click" -> click(a[1], Integer.parseInt(a[2]));
                case "drop" -> drop(a[1], Integer.parseInt(a[2]));
                case "kill" -> kill(a[1], a.length > 2 ? a[2] : null);
                case "respawn" -> respawn(a[1]);
                case "tick" -> tick(Integer.parseInt(a[1]));
                case "inv" -> inv(a[1]);
                case "board" -> board(a[1]);
                case "where" -> where(a[1]);
                default -> {
                    if (a.length < 2 || !a[1].startsWith("/")) {
                        throw new IllegalArgumentException("unknown action");
                    }
                    command(a[0], line.trim().substring(a[0].length()).trim().substring(1));
                }
            }
        } catch (RuntimeException e) {
            print("? " + e.getMessage() + ": " + line.trim());
        }
    }

    private Player player(String name) {
        Player player = getPlayerExact(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    private World world(String name) {
        World world = getWorld(name);
        if (world == null) {
            throw new IllegalArgumentException("no world " + name);
        }
        return world;
    }

    // The player joins in the first world, at its spawn.
    public void join(String name) {
        // Unlike a real server, a returning player gets no saved location or inventory back; each
        // join builds a new Player with an empty inventory.
        Player player = new Player(name, worlds.values().iterator().next().getSpawnLocation());
        players.put(name, player);
        print("* " + name + " joined the server");
        getPluginManager().callEvent(new PlayerJoinEvent(player));
    }

    public void quit(String name) {
        PlayerQuitEvent event = new PlayerQuitEvent(player(name), name + " left the game");
        getPluginManager().callEvent(event);
        players.remove(name);
        if (event.getQuitMessage() != null) {
            broadcastMessage(event.getQuitMessage());
        }
    }

    public void op(String name) {
        player(name).setOp(true);
        print("* " + name + " is now an operator");
    }

    // commandLine is what follows the slash.
    public void command(String name, String commandLine) {
        dispatchCommand(player(name), commandLine);
    }

    public void console(String commandLine) {
        dispatchCommand(getConsoleSender(), commandLine);
    }

    public void tp(String name, String worldName, double x, double y, double z) {
        player(name).teleport(new Location(world(worldName), x, y, z));
    }

    public void place(String name, int x, int y, int z, String materialName) {
        Player player = player(name);
        Material material = Material.matchMaterial(materialName);
        if (material == null) {
            throw new IllegalArgumentException("no material " + materialName);
        }
        Block block = player.getWorld().getBlockAt(x, y, z);
        block.setType(material);
        // The block is already set when handlers run, and this stub's BlockPlaceEvent cannot be
        // cancelled; Bukkit's can, and a real server then puts the old block back.
        getPluginManager().callEvent(new BlockPlaceEvent(block, player));
    }

    public void block(String worldName, int x, int y, int z) {
        print("* block " + worldName + " " + x + " " + y + " " + z + ": " + world(worldName).getBlockAt(x, y, z).getType());
    }

    // An uncancelled click takes the item out of the slot.
    public void click(String name, int slot) {
        Player player = player(name);
        InventoryView view = player.getOpenInventory();
        if (view == null) {
            throw new IllegalArgumentException(name + " has no menu open");
        }
        InventoryClickEvent event = new InventoryClickEvent(view, player, slot);
        getPluginManager().callEvent(event);
        if (!event.isCancelled() && view.getTopInventory().getItem(slot) != null) {
            print("* " + name + " took " + view.getTopInventory().getItem(slot));
            // The taken item is simply removed; a real server would move it to the cursor or, on a
            // shift-click, into the other inventory.
            view.getTopInventory().setItem(slot, null);
        }
    }

    // An uncancelled drop takes the item out of the inventory.
    public void drop(String name, int slot) {
        Player player = player(name);
        ItemStack item = player.getInventory().getItem(slot);
        if (item == null) {
            throw new IllegalArgumentException("slot " + slot + " is empty");
        }
        PlayerDropItemEvent event = new PlayerDropItemEvent(player);
        getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            print("* " + name + " could not drop " + item);
        } else {
            // The dropped stack just disappears; a real server spawns it as an item entity in the
            // world.
            player.getInventory().setItem(slot, null);
            print("* " + name + " dropped " + item);
        }
    }

    // The player dies, killed by killerName if that is given; their inventory empties.
    public void kill(String name, String killerName) {
        Player player = player(name);
        player.setKiller(killerName == null ? null : player(killerName));
        getPluginManager().callEvent(new PlayerDeathEvent(player));
        // Items are cleared rather than dropped, and the message below is fixed; Bukkit's death
        // event carries a drops list, a keep-inventory flag and a death message that handlers can
        // change.
        player.getInventory().clear();
        broadcastMessage(killerName == null ? name + " died" : name + " was slain by " + killerName);
    }

    // The event's location starts as the first world's spawn; the player ends where it then says.
    public void respawn(String name) {
        Player player = player(name);
        // A real server starts from the player's bed spawn if one is set; no such point is kept
        // here.
        PlayerRespawnEvent event = new PlayerRespawnEvent(player, worlds.values().iterator().next().getSpawnLocation());
        getPluginManager().callEvent(event);
        player.teleport(event.getRespawnLocation());
    }

    public void inv(String name) {
        print("* " + name + "'s inventory: " + player(name).getInventory());
    }

    // The sidebar's title, then its lines, highest score first.
    public void board(String name) {
        Player player = player(name);
        Objective sidebar = player.getScoreboard() == null ? null : player.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
        if (sidebar == null) {
            print("* " + name + " has no sidebar");
            return;
        }
        print("* " + name + "'s sidebar: " + sidebar.getDisplayName());
        player.getScoreboard().getEntries().stream()
                .sorted((e1, e2) -> sidebar.getScore(e2).getScore() - sidebar.getScore(e1).getScore())
                .forEach(entry -> print("*   " + entry));
    }

    public void where(String name) {
        Player player = player(name);
        print("* " + name + " is at " + player.getLocation() + " in " + player.getGameMode());
    }

    public void stop() {
        guard("disabling", () -> {
            plugin.onDisable();
            return null;
        });
    }
}
