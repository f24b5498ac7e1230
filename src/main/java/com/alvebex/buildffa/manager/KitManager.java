package com.alvebex.buildffa.manager;

import com.alvebex.buildffa.BuildFFA;
import com.alvebex.buildffa.gui.KitGUI;
import com.alvebex.buildffa.kit.Kit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Holds the kits in the order they are loaded, and each player's chosen kit keyed by UUID.
 */
public class KitManager {

    private final List<Kit> kits = new ArrayList<>();
    private final HashMap<UUID, Kit> selectedKits = new HashMap<>();

    // Load kits from config.yml (under "kits:" section).
    public void loadKits() {
        // Without a "kits" section, the list is left as it was.
        if (BuildFFA.getInstance().getConfig().isConfigurationSection("kits")) {
            ConfigurationSection section = BuildFFA.getInstance().getConfig().getConfigurationSection("kits");
            for (String kitName : section.getKeys(false)) {
                ConfigurationSection kitSection = section.getConfigurationSection(kitName);
                String iconMaterialString = kitSection.getString("icon", "STONE");
                Material iconMat = Material.matchMaterial(iconMaterialString.toUpperCase());
                // Unknown icon names fall back to STONE.
                if (iconMat == null) iconMat = Material.STONE;
                ItemStack icon = new ItemStack(iconMat);
                List<ItemStack> kitItems = new ArrayList<>();
                for (String itemStr : kitSection.getStringList("items")) {
                    // Entries read "MATERIAL,amount". For example, "stone,16" gives 16 stone.
                    // Entries without a comma are skipped and unknown materials are dropped. A
                    // non-numeric amount, including " 16" with a leading space, keeps 1.
                    String[] parts = itemStr.split(",");
                    if (parts.length < 2) continue;
                    Material mat = Material.matchMaterial(parts[0].toUpperCase());
                    int amount = 1;
                    try {
                        amount = Integer.parseInt(parts[1]);
                    } catch (NumberFormatException ignored) {}
                    if (mat != null) {
                        kitItems.add(new ItemStack(mat, amount));
                    }
                }
                kits.add(new Kit(kitName, icon, kitItems));
            }
        }
    }

    public List<Kit> getKits() {
        // This is the live list. The GUI and getDefaultKit read it directly, so its order decides
        // both.
        return kits;
    }

    public void openKitSelection(Player player) {
        KitGUI kitGUI = new KitGUI(player);
        kitGUI.open();
    }

    public Kit getKitByName(String name) {
        for (Kit kit : kits) {
            // Names match case-insensitively, and the first match wins.
            if (kit.getName().equalsIgnoreCase(name)) {
                return kit;
            }
        }
        return null;
    }

    // The default kit is the first kit in the list, or null if there are none.
    public Kit getDefaultKit() {
        return kits.isEmpty() ? null : kits.get(0);
    }

    public void setSelectedKit(Player player, Kit kit) {
        selectedKits.put(player.getUniqueId(), kit);
    }

    // If no kit is chosen, the default kit is returned.
    public Kit getSelectedKit(Player player) {
        // The result is null when nothing is selected and no kits are loaded, so callers must
        // check for null, as applyKit does.
        return selectedKits.getOrDefault(player.getUniqueId(), getDefaultKit());
    }

    // Apply the selected kit only if the player is in a BuildFFA world.
    public void applyKit(Player player) {
        // Get the list of BuildFFA worlds from config. The BuildFFA world that the other listeners
        // and /buildffa setworld use counts too.
        List<String> allowedWorlds = BuildFFA.getInstance().getConfig().getStringList("buildffa-worlds");
        String buildffaWorld = BuildFFA.getInstance().getConfig().getString("buildffa.world", "buildffa_world");
        if (!allowedWorlds.contains(player.getWorld().getName()) && !player.getWorld().getName().equals(buildffaWorld)) {
            return;  // Do not apply kit if the player is not in a BuildFFA world.
        }
        Kit kit = getSelectedKit(player);
        if (kit != null) {
            kit.giveKit(player);
        }
    }

    public void removePlayer(Player player) {
        selectedKits.remove(player.getUniqueId());
    }

}
