/*
 * Drives the /buildffa command as players and the console would, and checks what the plug-in
 * prints, where it teleports players and what it writes to config.yml. The shared setup has
 * already loaded and enabled the plug-in before each test runs. Player messages appear as [Name]
 * lines and server events as * lines. Commands that the plug-in passes to the game are only
 * printed by the server.
 */
package com.alvebex.buildffa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class CommandTest extends StandInTest {

    @Test
    void enableAllowsPvpInEveryWorldAndHandsOnTheAttackSpeedCommand() {
        assertTrue(server.getWorlds().stream().allMatch(World::getPVP));
        // No plug-in owns the attribute command, so dispatchCommand only prints it as handed to
        // the game; exactly two such lines are expected after enabling.
        assertEquals(2, out.stream().filter("* handed to the game: attribute @a minecraft:generic.attack_speed base set 100"::equals).count());
    }

    @Test
    void noSubcommandShowsTheUsageAndTheConsoleIsRefused() {
        server.join("Uma");
        server.command("Uma", "buildffa");
        server.console("buildffa join");
        assertPrinted("[Uma] Usage: /buildffa <join|leave|setspawn|setworld|kit|vote|reload|stats|arena>");
        // The console's refusal has no name prefix because the console prints its messages as they
        // are.
        assertPrinted("Command can only be used by players.");
    }

    @Test
    void joinGoesToTheArenaSpawnWithACooldownAndLeaveToTheLobby() {
        server.join("Jo");
        server.command("Jo", "buildffa join");
        assertPrinted("[Jo] No spawn location set for this arena!");
        server.op("Jo");
        server.tp("Jo", "buildffa_world", 10, 70, -3);
        server.command("Jo", "buildffa arena create arena1");
        server.command("Jo", "buildffa join");
        // Jo's attempt right after the failed one is refused by the shared join cooldown, so a
        // different player checks the successful join.
        assertPrinted("[Jo] Please wait before joining again!");

        server.join("Jen");
        out.clear();
        server.command("Jen", "buildffa join");
        // arena1 was created while Jo stood at 10, 70, -3, and joining teleports to exactly that
        // point.
        assertEquals(List.of("* Jen teleported to buildffa_world 10.0 70.0 -3.0", "[Jen] You have joined arena1!"), out);
        server.command("Jen", "buildffa leave");
        assertPrinted("* Jen teleported to world 0.5 64.0 0.5");
        assertPrinted("[Jen] You have left BuildFFA.");

        BuildFFA.getInstance().getConfig().set("lobby.world", "lobby");
        out.clear();
        server.command("Jen", "buildffa leave");
        // lobby names a world the server never loaded, so leaving only reports the error and
        // teleports nobody.
        assertEquals(List.of("[Jen] Lobby world not found!"), out);
    }

    @Test
    void aDeathInTheSetWorldRespawnsAtTheSetSpawnWithTheKit() {
        // The config is pointed away from buildffa_world before setworld and setspawn run there,
        // yet the respawn is still expected at 4, 80, 4 with the default kit.
        BuildFFA.getInstance().getConfig().set("buildffa.world", "world");
        BuildFFA.getInstance().getConfig().set("buildffa-worlds", List.of());
        server.join("Sam");
        server.op("Sam");
        server.tp("Sam", "buildffa_world", 4, 80, 4);
        server.command("Sam", "buildffa setworld");
        server.command("Sam", "buildffa setspawn");
        server.tp("Sam", "buildffa_world", 30, 64, 30);
        server.kill("Sam", null);
        out.clear();
        server.respawn("Sam");
        server.inv("Sam");
        assertEquals(List.of("* Sam teleported to buildffa_world 4.0 80.0 4.0",
                "* Sam's inventory: 0 IRON_SWORD x1, 1 GOLDEN_APPLE x2, 2 SANDSTONE x64"), out);
    }

    @Test
    void reloadAndTheSettingCommandsNeedThePermission() {
        server.join("Rex");
        server.command("Rex", "buildffa reload");
        server.command("Rex", "buildffa setspawn");
        server.command("Rex", "buildffa setworld");
        server.command("Rex", "buildffa arena create arena3");
        server.command("Rex", "buildffa arena list");
        // arena list needs no permission and answers with an empty list while the other four
        // commands are refused; only the last five lines are compared.
        assertEquals(List.of("[Rex] You don't have permission to reload the plugin.",
                "[Rex] You don't have permission to set the BuildFFA spawn.",
                "[Rex] You don't have permission to set the BuildFFA world.",
                "[Rex] You don't have permission to manage arenas.", "[Rex] Available Arenas: "),
                out.subList(out.size() - 5, out.size()));
        server.op("Rex");
        server.command("Rex", "buildffa reload");
        assertPrinted("[Rex] BuildFFA configuration reloaded!");
    }

    @Test
    void arenaCommandsAreSavedInTheConfig() {
        server.join("Ari");
        server.op("Ari");
        server.command("Ari", "buildffa arena create arena2");
        server.tp("Ari", "buildffa_world", 7, 66, 8);
        server.command("Ari", "buildffa arena setspawn arena2");
        server.command("Ari", "buildffa arena list");
        server.command("Ari", "buildffa arena setArenaChangeTime 60");
        assertPrinted("[Ari] Arena 'arena2' created!");
        assertPrinted("[Ari] Spawn set for arena 'arena2'!");
        assertPrinted("[Ari] Available Arenas: arena2");
        assertPrinted("[Ari] Arena switch time set to 60 seconds!");
        // The file is read back from disk, so these values show that the commands saved it. The x
        // of 7.0 and the world buildffa_world come from setspawn, which replaced the spawn that
        // create took from Ari's position at the world spawn.
        YamlConfiguration saved = YamlConfiguration.loadConfiguration(new File(folder, "plugins/BuildFFA/config.yml"));
        assertEquals(60, saved.getInt("arenas.rotation.change-time"));
        assertEquals("buildffa_world", saved.getString("arenas.arena2.world"));
        assertEquals(7.0, saved.getDouble("arenas.arena2.spawn.x"));
    }
}
