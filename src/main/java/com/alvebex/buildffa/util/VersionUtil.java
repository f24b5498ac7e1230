package com.alvebex.buildffa.util;

import org.bukkit.Bukkit;

public class VersionUtil {

    /**
     * Substring checks in order; returns the minor version, or -1 if none match.
     */
    public static int getMinecraftVersion() {
        String fullVersion = Bukkit.getServer().getVersion();
        if (fullVersion.contains("1.8")) return 8;
        if (fullVersion.contains("1.12")) return 12;
        if (fullVersion.contains("1.16")) return 16;
        if (fullVersion.contains("1.20")) return 20;
        return -1; // Versi tidak dikenal
    }
}
