package dev.paul.jeileft.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public final class JeiLeftConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String FILE_NAME = "jei-left.json";

    public boolean enabled = true;
    public int leftPadding = 6;
    public int retryTicks = 40;
    public boolean debugLogging = false;

    /**
     * A missing, unreadable or malformed file keeps the defaults. An empty file makes Gson return
     * null, which also keeps the defaults. Keys absent from the JSON keep their field initializers.
     */
    public static JeiLeftConfig load() {
        Path path = getPath();
        JeiLeftConfig config = new JeiLeftConfig();

        if (Files.exists(path)) {
            try (Reader reader = Files.newBufferedReader(path)) {
                JeiLeftConfig loaded = GSON.fromJson(reader, JeiLeftConfig.class);
                if (loaded != null) {
                    config = loaded;
                }
            } catch (IOException | JsonParseException ignored) {
                // Keep defaults, and the user's file unchanged, if it cannot be read or parsed.
                return config;
            }
        }

        // Clamps leftPadding to at least 0 and retryTicks to at least 1, so the mover always gets
        // at least one attempt.
        config.leftPadding = Math.max(0, config.leftPadding);
        config.retryTicks = Math.max(1, config.retryTicks);
        // Writes back the normalized values and any keys that were absent from the file.
        config.save();
        return config;
    }

    public void save() {
        Path path = getPath();
        try {
            // Creates the config directory first so the write does not fail on a fresh install.
            Files.createDirectories(path.getParent());
            try (Writer writer = Files.newBufferedWriter(path)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException ignored) {
            // A failed config write should not prevent the game from running.
        }
    }

    private static Path getPath() {
        return FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
    }
}
