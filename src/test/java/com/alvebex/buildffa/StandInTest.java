package com.alvebex.buildffa;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Starts the stand-in server on a new folder with the plug-in loaded, as its start command does,
 * and keeps what it prints. Player names differ between tests: the join cooldown is shared.
 */
abstract class StandInTest {
    @TempDir
    File folder;
    final List<String> out = new ArrayList<>();
    StandInServer server;

    @BeforeEach
    void start() throws IOException {
        server = new StandInServer(folder, out::add, "world", "buildffa_world");
        server.load();
    }

    void assertPrinted(String line) {
        assertTrue(out.contains(line), () -> "no line \"" + line + "\" in:\n" + String.join("\n", out));
    }
}
