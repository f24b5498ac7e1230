package com.alvebex.buildffa.util;

import org.bukkit.Bukkit;

public class VersionUtil {

    /**
     * Checks in order for a whole version number, so "1.8" is not found inside "1.21.8";
     * returns the minor version, or -1 if none match.
     */
    public static int getMinecraftVersion() {
        String fullVersion = Bukkit.getServer().getVersion();
        if (fullVersion.matches(".*(?<![\\d.])1\\.8(?!\\d).*")) return 8;
        if (fullVersion.matches(".*(?<![\\d.])1\\.12(?!\\d).*")) return 12;
        if (fullVersion.matches(".*(?<![\\d.])1\\.16(?!\\d).*")) return 16;
        if (fullVersion.matches(".*(?<![\\d.])1\\.20(?!\\d).*")) return 20;
        return -1; // Versi tidak dikenal
    }
}
