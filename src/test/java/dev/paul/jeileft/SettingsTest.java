package dev.paul.jeileft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;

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
        System.setProperty("fabric.gameDir", this.gameDir.toString());
        this.file = Files.createDirectories(this.gameDir.resolve("config")).resolve("jei-left.json");
    }

    private JeiLeftConfig saved() throws Exception {
        return new Gson().fromJson(Files.readString(this.file), JeiLeftConfig.class);
    }

    @Test
    void clientStartClampsSettingsAndFillsAbsentKeys() throws Exception {
        Files.writeString(this.file, "{\"leftPadding\": -3, \"retryTicks\": 0}");
        Launch.startClient();
        JeiLeftConfig saved = saved();
        assertEquals(0, saved.leftPadding);
        assertEquals(1, saved.retryTicks);
        assertTrue(saved.enabled);
        assertFalse(saved.debugLogging);
    }

    @Test
    void missingOrEmptyFileKeepsDefaults() throws Exception {
        JeiLeftConfig.load();
        assertEquals(6, saved().leftPadding);
        assertEquals(40, saved().retryTicks);
        Files.writeString(this.file, "");
        JeiLeftConfig loaded = JeiLeftConfig.load();
        assertEquals(6, loaded.leftPadding);
        assertEquals(40, loaded.retryTicks);
        assertTrue(loaded.enabled);
    }
}
