/*
 * Checks how the mod's settings file is read and rewritten: numbers out of range are clamped,
 * absent keys are filled in, and a missing, empty or malformed file keeps the defaults 6 and 40.
 */
package dev.paul.jeileft;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.paul.jeileft.config.JeiLeftConfig;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.impl.launch.Launch;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SettingsTest {
    @TempDir
    Path gameDir;
    Path file;

    @BeforeEach
    void useGameDir() throws Exception {
        // The FabricLoader stub resolves getConfigDir under this property, so each test works in
        // its own temp dir.
        System.setProperty("fabric.gameDir", this.gameDir.toString());
        this.file = Files.createDirectories(this.gameDir.resolve("config")).resolve("jei-left.json");
    }

    /**
     * The file must match this text exactly, so key order, two-space indent and the missing final
     * newline all count.
     */
    private static String settings(int leftPadding, int retryTicks) {
        return "{\n  \"enabled\": true,\n  \"leftPadding\": " + leftPadding + ",\n  \"retryTicks\": " + retryTicks
            + ",\n  \"debugLogging\": false\n}";
    }

    @Test
    void clientStartClampsSettingsAndFillsAbsentKeys() throws Exception {
        Files.writeString(this.file, "{\"leftPadding\": -3, \"retryTicks\": 0}");
        Launch.startClient();
        // -3 is clamped up to 0 and 0 up to 1, and the absent enabled and debugLogging keys are
        // written as true and false.
        assertEquals(settings(0, 1), Files.readString(this.file));
    }

    @Test
    void missingEmptyOrMalformedFileKeepsDefaults() throws Exception {
        JeiLeftConfig.load();
        assertEquals(settings(6, 40), Files.readString(this.file));
        Files.writeString(this.file, "");
        JeiLeftConfig.load();
        assertEquals(settings(6, 40), Files.readString(this.file));
        Files.writeString(this.file, "{\"leftPadding\": \"wide\"}");
        assertEquals(6, JeiLeftConfig.load().leftPadding);
    }
}
