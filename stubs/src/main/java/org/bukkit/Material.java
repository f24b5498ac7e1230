// Part of the stand-in for a Minecraft server and the Bukkit API (stubs/, see README).
// Only a few of the game's materials: those that config.yml and the plug-in name.
package org.bukkit;

import java.util.Locale;

public enum Material {
    AIR, STONE, SANDSTONE, WHITE_STAINED_GLASS, REDSTONE_BLOCK, PAPER, INK_SAC,
    WOODEN_SWORD, STONE_SWORD, IRON_SWORD, BOW, ARROW, GOLDEN_APPLE;

    // Accepts any case and a "minecraft:" prefix; null for an unknown name.
    public static Material matchMaterial(String name) {
        try {
            return valueOf(name.toUpperCase(Locale.ROOT).replaceFirst("^MINECRAFT:", "").replace(' ', '_'));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
