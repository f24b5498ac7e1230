/*
 * Resolves a material name regardless of case, mapping three older names to newer ones and
 * returning stone for any other name that does not resolve.
 */
package com.alvebex.buildffa.util;

import org.bukkit.Material;

public class MaterialUtil {
    public static Material getMaterial(String name) {
        Material material = Material.matchMaterial(name.toUpperCase());
        if (material == null) {
            // Reached only when the lookup fails; for example "wood_sword" becomes WOOD_SWORD and
            // returns WOODEN_SWORD.
            switch (name.toUpperCase()) {
                case "STAINED_GLASS":
                    return Material.valueOf("WHITE_STAINED_GLASS");
                case "WOOD_SWORD":
                    return Material.valueOf("WOODEN_SWORD");
                case "INK_SACK":
                    return Material.valueOf("INK_SAC");
                default:
                    return Material.STONE;
            }
        }
        return material;
    }
}
