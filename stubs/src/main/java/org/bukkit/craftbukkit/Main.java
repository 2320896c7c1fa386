// Stand-in server console (not a Minecraft server): loads the plug-in jars named, then plays one line of
// standard input at a time; the lines are listed in the README.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import java.util.Locale;

import me.libraryaddict.disguise.DisguiseAPI;
import me.libraryaddict.disguise.disguisetypes.PlayerDisguise;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Mob;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public final class Main {
    private final Server server;
    private final World world;

    public Main(Server server) {
        this.server = server;
        this.world = server.getWorlds().get(0);
    }

    /**
     * Plug-in jars are loaded only from the paths given as arguments, each through its own class
     * loader whose parent is this class's loader; the real CraftBukkit launcher instead parses
     * server options and starts a Minecraft server.
     */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        for (String jar : args)
            server.loadPlugin(new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, Main.class.getClassLoader()));
        Main console = new Main(server);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (System.console() == null) System.out.println("> " + line);
            console.execute(line.stripLeading());
        }
        server.shutdown();
    }

    /** Plays one console line (a trailing space counts for tab); a line that cannot be played is answered. */
    public void execute(String line) {
        if (line.isEmpty() || line.startsWith("#")) return;
        String[] w = line.split(" +");
        try {
            // Only a line starting with a slash is a console command here, and the slash is cut
            // off before dispatch. A real server console takes the whole line as a command, with
            // no slash needed.
            if (line.startsWith("/")) {
                server.dispatchCommand(server.getConsoleSender(), line.substring(1));
            } else if (w.length > 1 && w[1].startsWith("/")) {
                server.dispatchCommand(player(w[0]), line.substring(line.indexOf('/') + 1));
            } else {
                play(w, line);
            }
        } catch (RuntimeException e) {
            System.out.println("Error: " + e);
        }
    }

    private void play(String[] w, String line) {
        switch (w[0]) {
            case "join" -> server.join(w[1], w.length > 2 && w[2].equals("op"));
            case "quit" -> server.quit(player(w[1]));
            case "tp" -> find(w[1]).teleport(new Location(w.length > 5 ? server.getWorld(w[5]) : world,
                    number(w[2]), number(w[3]), number(w[4])));
            case "gamemode" -> player(w[1]).setGameMode(GameMode.valueOf(w[2].toUpperCase()));
            case "tab" -> {
                List<String> completions = server.tabComplete(player(w[1]), line.substring(line.indexOf('/') + 1));
                System.out.println(completions.isEmpty() ? "(no completions)" : String.join(" ", completions));
            }
            case "click" -> server.getPluginManager().callEvent(new PlayerInteractEntityEvent(player(w[1]), find(w[2])));
            case "put" -> player(w[1]).getOpenInventory().setItem(Integer.parseInt(w[2]), item(w[3]));
            case "close" -> player(w[1]).closeInventory();
            case "hit" -> living(w[2]).damage(
                    new EntityDamageByEntityEvent(find(w[1]), find(w[2]), DamageCause.ENTITY_ATTACK, number(w[3])));
            case "shoot" -> living(w[2]).damage(new EntityDamageByEntityEvent(
                    new Projectile(living(w[1])), find(w[2]), DamageCause.PROJECTILE, number(w[3])));
            case "burn" -> {
                LivingEntity burning = living(w[1]);
                EntityCombustEvent combust = new EntityCombustEvent(burning, 8);
                server.getPluginManager().callEvent(combust);
                if (!combust.isCancelled()) burning.setFireTicks(combust.getDuration() * 20);
                burning.damage(new EntityDamageEvent(burning, DamageCause.FIRE, 1));
            }
            case "effect" -> living(w[1]).addPotionEffect(
                    new PotionEffect(PotionEffectType.valueOf(w[2].toUpperCase()), Integer.parseInt(w[3])));
            case "drop" -> {
                Entity dropper = find(w[1]);
                Item drop = new Item(dropper.getLocation(), item(w[2]));
                EntityDropItemEvent event = new EntityDropItemEvent(dropper, drop);
                server.getPluginManager().callEvent(event);
                if (!event.isCancelled()) dropper.getWorld().addEntity(drop);
            }
            case "tick" -> {
                for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 20; i > 0; i--) server.getScheduler().tick();
            }
            case "status" -> status();
            default -> System.out.println("Unknown line: " + line);
        }
    }

    private void status() {
        for (Entity e : entities()) {
            if (e instanceof Item item) {
                System.out.println("item " + item.getItemStack() + " at " + item.getLocation());
                continue;
            }
            StringBuilder s = new StringBuilder(e.getName() + " (" + e.getClass().getSimpleName().toLowerCase()
                    + ") at " + e.getLocation() + (e.getWorld() != world ? " in " + e.getWorld().getName() : ""));
            if (e instanceof LivingEntity l) {
                s.append(String.format(Locale.ROOT, ", health %.1f/%.1f", l.getHealth(),
                        l.getAttribute(Attribute.MAX_HEALTH).getValue()));
                if (!l.getEquipment().toString().equals("[]"))
                    s.append(", equipment ").append(l.getEquipment());
            }
            if (e instanceof Player p) s.append(", ").append(p.getGameMode().name().toLowerCase());
            if (e instanceof Mob m) {
                s.append(", AI ").append(m.hasAI() ? "on" : "off")
                        .append(", target ").append(m.getTarget() == null ? "none" : m.getTarget().getName());
            }
            s.append(", velocity ").append(e.getVelocity());
            if (e.getCustomName() != null) s.append(", name tag ").append(e.isCustomNameVisible() ? "shown" : "hidden");
            if (e.getFireTicks() > 0) s.append(", on fire");
            if (e.isDead()) s.append(", dead");
            if (DisguiseAPI.getDisguise(e) instanceof PlayerDisguise d) s.append(", disguised as ").append(d.getName());
            System.out.println(s);
        }
        for (Block block : world.getPlacedBlocks()) System.out.println("block " + block);
    }

    private Player player(String name) {
        Player player = server.getPlayerExact(name);
        if (player == null) throw new IllegalArgumentException("no player " + name + " online");
        return player;
    }

    /** A player's or a bot's name, case-insensitive. */
    private Entity find(String name) {
        for (Entity e : entities())
            if (!(e instanceof Item) && e.getName().equalsIgnoreCase(name)) return e;
        throw new IllegalArgumentException("nothing named " + name);
    }

    private List<Entity> entities() {
        return server.getWorlds().stream().flatMap(world -> world.getEntities().stream()).toList();
    }

    private LivingEntity living(String name) { return (LivingEntity) find(name); }

    private static ItemStack item(String material) {
        Material type = Material.valueOf(material.toUpperCase());
        return type == Material.AIR ? null : new ItemStack(type);
    }

    private static double number(String text) { return Double.parseDouble(text); }
}
