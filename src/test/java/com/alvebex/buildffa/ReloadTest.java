/*
 * Checks that /buildffa reload makes the plug-in use an edited config.yml, both for arena commands
 * and for block conversion.
 */
package com.alvebex.buildffa;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class ReloadTest extends StandInTest {

    @Test
    void afterAReloadArenasAndPlacedBlocksUseTheEditedConfig() throws IOException {
        Path config = new File(folder, "plugins/BuildFFA/config.yml").toPath();
        // The edit works only if the written config holds this exact text; otherwise the file is
        // unchanged and the STONE check fails.
        Files.writeString(config, Files.readString(config).replace("convert-to: REDSTONE_BLOCK", "convert-to: STONE"));
        server.join("Ray");
        server.op("Ray");
        server.command("Ray", "buildffa reload");
        server.tp("Ray", "buildffa_world", 9, 64, 9);
        server.command("Ray", "buildffa arena create arena1");
        server.command("Ray", "buildffa arena list");
        assertPrinted("[Ray] Available Arenas: arena1");
        assertEquals(List.of("arena1"), YamlConfiguration.loadConfiguration(config.toFile()).getStringList("arenas.list"));
        server.command("Ray", "buildffa join");
        assertPrinted("[Ray] You have joined arena1!");

        server.place("Ray", 1, 64, 1, "SANDSTONE");
        server.tick(100);
        // The block placed at tick 0 converts at tick 100 to STONE, the edited material.
        assertEquals(Material.STONE, server.getWorld("buildffa_world").getBlockAt(1, 64, 1).getType());
    }
}
