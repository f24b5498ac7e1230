// Part of the stand-in for a Minecraft server and the Bukkit API (stubs/, see README).
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

// An online player. What they would see is printed: messages as "[NAME] text", the rest after "* ".
public class Player implements HumanEntity, CommandSender {
    private final String name;
    private final UUID uuid;
    private final PlayerInventory inventory = new PlayerInventory();
    private Location location;
    private GameMode gameMode = GameMode.SURVIVAL;
    private InventoryView openInventory;
    private Scoreboard scoreboard;
    private Player killer;
    private boolean op;

    public Player(String name, Location location) {
        this.name = name;
        // An offline-mode UUID: the same name always gets the same UUID.
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.location = location;
    }

    @Override
    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().print("[" + name + "] " + message);
    }

    // An op has every permission, other players none.
    @Override
    public boolean hasPermission(String permission) {
        // Bukkit instead follows each permission's declared default, so non-ops can hold some
        // permissions and ops can lack some.
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public boolean teleport(Location location) {
        this.location = location;
        Bukkit.getServer().print("* " + name + " teleported to " + location);
        return true;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode mode) {
        this.gameMode = mode;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public InventoryView openInventory(Inventory inventory) {
        openInventory = new InventoryView(inventory);
        Bukkit.getServer().print("* " + name + " opened menu '" + openInventory.getTitle() + "': " + inventory);
        return openInventory;
    }

    // Null when no menu is open.
    public InventoryView getOpenInventory() {
        // Bukkit never returns null here; with no menu open it gives the player's own inventory
        // view.
        return openInventory;
    }

    @Override
    public void closeInventory() {
        if (openInventory != null) {
            Bukkit.getServer().print("* " + name + " closed menu '" + openInventory.getTitle() + "'");
        }
        openInventory = null;
    }

    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }

    public Scoreboard getScoreboard() {
        // Null until setScoreboard is called; in Bukkit a player starts on the server's main
        // scoreboard.
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }
}
