// Stand-in for the Paper API (not the real one): only what FightBot and the stand-in console use.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/** Two worlds, the players on them, the loaded plug-ins with their commands, events and scheduler. */
public class Server {
    private final File pluginsFolder;
    private final List<World> worlds = List.of(new World("world"), new World("world_nether"));
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Plugin> plugins = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) { System.out.println(ChatColor.stripColor(message)); }
        public boolean hasPermission(String name) { return true; }
        public String getName() { return "CONSOLE"; }
    };

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        Bukkit.setServer(this);
    }

    /** Reads plugin.yml from the loader, creates its main class, registers its commands and enables it. */
    public void loadPlugin(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            if (in == null) throw new IllegalArgumentException("no plugin.yml");
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main"))
                .getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(pluginsFolder, name));
        if (description.get("commands") instanceof Map<?, ?> declared)
            declared.keySet().forEach(c -> commands.put(c.toString().toLowerCase(), new PluginCommand()));
        plugins.add(plugin);
        System.out.println("[" + name + "] Enabling " + name + " v" + description.get("version"));
        plugin.onEnable();
    }

    /**
     * Only disables the loaded plug-ins and leaves the players joined, whereas Bukkit's shutdown
     * stops the whole server.
     */
    public void shutdown() {
        for (Plugin plugin : plugins) {
            System.out.println("[" + plugin.getName() + "] Disabling " + plugin.getName());
            plugin.onDisable();
        }
        plugins.clear();
    }

    public PluginCommand getPluginCommand(String name) { return commands.get(name.toLowerCase()); }

    /** Runs a command line (without its slash); an unknown command is answered as a server does. */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** The completions of a partial command line (without its slash); a trailing space starts a new word. */
    public List<String> tabComplete(CommandSender sender, String line) {
        String[] words = line.split(" ", -1);
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null || words.length < 2) return List.of();
        return command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public CommandSender getConsoleSender() { return console; }

    public PluginManager getPluginManager() { return pluginManager; }

    public BukkitScheduler getScheduler() { return scheduler; }

    public int getCurrentTick() { return scheduler.getCurrentTick(); }

    public List<World> getWorlds() { return worlds; }

    public World getWorld(String name) {
        return worlds.stream().filter(w -> w.getName().equals(name)).findFirst().orElse(null);
    }

    public Collection<? extends Player> getOnlinePlayers() { return List.copyOf(players.values()); }

    public Player getPlayer(UUID id) {
        return players.values().stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    public Player getPlayerExact(String name) { return players.get(name.toLowerCase()); }

    /** A player joins at 0 64 0 in the first world, in survival. */
    public Player join(String name, boolean op) {
        Player player = new Player(name, op, new Location(worlds.get(0), 0, 64, 0));
        players.put(name.toLowerCase(), player);
        worlds.get(0).addEntity(player);
        System.out.println(name + " joined the game");
        return player;
    }

    public void quit(Player player) {
        pluginManager.callEvent(new PlayerQuitEvent(player));
        players.remove(player.getName().toLowerCase());
        player.remove();
        System.out.println(player.getName() + " left the game");
    }
}
