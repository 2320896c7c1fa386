/*
 * Bukkit plugin entry point that, on enable, copies the bundled config.yml and botnames.yml into
 * the data folder if they are absent, reads tuning values and a bot-name pool from them, and then
 * builds a FightBotManager. The manager is handed to FightBotCommand and registered as an event
 * listener, so it must be created after the settings are loaded. On disable, the manager removes
 * all bots.
 */
package com.example.fightbot;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class FightBotPlugin extends JavaPlugin {

    private FightBotManager manager;

    // Config values (loaded from config.yml)
    double critChance;
    double retreatHealth;
    double healRate;
    double moveSpeed;
    double attackDamage;

    // Pool of bot names loaded from botnames.yml
    List<String> botNames = new ArrayList<>();

    @Override
    public void onEnable() {
        if (!getDataFolder().exists()) getDataFolder().mkdirs();
        saveResourceIfAbsent("config.yml");
        saveResourceIfAbsent("botnames.yml");

        // Load config.yml
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(
                new File(getDataFolder(), "config.yml"));
        // Each getDouble falls back to the shown default when the key is missing from config.yml.
        critChance   = cfg.getDouble("crit-chance",   0.30);
        retreatHealth= cfg.getDouble("retreat-health", 4.0);
        healRate     = cfg.getDouble("heal-rate",     2.0);
        moveSpeed    = cfg.getDouble("move-speed",    0.32);
        attackDamage = cfg.getDouble("attack-damage", 6.0);

        // Load botnames.yml
        FileConfiguration namesCfg = YamlConfiguration.loadConfiguration(
                new File(getDataFolder(), "botnames.yml"));
        // getStringList gives an empty list for a missing key, so this check covers both a missing
        // and an empty names section.
        botNames = namesCfg.getStringList("names");
        if (botNames.isEmpty()) {
            getLogger().warning("[FightBot] botnames.yml has no names — using built-in defaults.");
            botNames = FightBotManager.DEFAULT_NAMES;
        }

        manager = new FightBotManager(this);

        FightBotCommand cmd = new FightBotCommand(manager);
        PluginCommand fightbotCmd = getCommand("fightbot");
        // getCommand returns null when plugin.yml does not declare the command, leaving it unwired
        // instead of failing.
        if (fightbotCmd != null) {
            fightbotCmd.setExecutor(cmd);
            fightbotCmd.setTabCompleter(cmd);
        }

        getServer().getPluginManager().registerEvents(manager, this);
    }

    @Override
    public void onDisable() {
        // manager stays null if onEnable stopped before constructing it.
        if (manager != null) manager.removeAll();
    }

    private void saveResourceIfAbsent(String name) {
        File f = new File(getDataFolder(), name);
        // An existing file is never overwritten, so edits made on the server survive restarts.
        if (f.exists()) return;
        try {
            InputStream in = getClass().getResourceAsStream("/" + name);
            // A resource missing from the jar yields null, so nothing is written and loading later
            // falls back to the defaults.
            if (in != null) Files.copy(in, f.toPath());
        } catch (Exception e) {
            getLogger().warning("[FightBot] Could not save " + name + ": " + e.getMessage());
        }
    }
}
