package com.example.combatlogpearlneo.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Holds the one ModConfig in force and keeps it in config/combat_log_pearl_mod.json under the
 * folder the server runs in.
 */
public class ConfigManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path FILE = Path.of("config", "combat_log_pearl_mod.json");
    private static ModConfig config = new ModConfig();

    public static ModConfig getConfig() {
        return config;
    }

    /** Reads the saved file; without one, ModConfig's defaults stand. */
    public static void load() {
        config = new ModConfig();
        if (Files.exists(FILE)) {
            try (Reader reader = Files.newBufferedReader(FILE)) {
                config = GSON.fromJson(reader, ModConfig.class);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public static void save() {
        try {
            Files.createDirectories(FILE.getParent());
            Files.writeString(FILE, GSON.toJson(config));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
