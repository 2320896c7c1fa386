/*
 * Runs named combat bots, each a zombie spawned with set health, speed and damage and disguised as
 * a player. Each bot lives in a record keyed by its lower-cased name, and a second map from zombie
 * UUID back to that key lets event handlers recognise bots. Spawn, target, follow, group, clone
 * and rename methods are called by commands. The fighting and following modes each cancel the
 * record's previous repeating task before scheduling their own, which runs every 20 ticks to
 * handle retreat-and-heal, pillaring when stuck, round-robin target choice, hazard strafing,
 * dashing and orbiting. Event handlers block fire damage and vanilla loot, add crits and
 * projectile dodges, sync an equipment inventory for creative players, and on death drop stored
 * items and announce the kill.
 */
package com.example.fightbot;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.libraryaddict.disguise.DisguiseAPI;
import me.libraryaddict.disguise.disguisetypes.PlayerDisguise;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityDropItemEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class FightBotManager implements Listener {

    /**
     * Chat prefix added to messages this class sends, such as the equipment-saved notice when the
     * GUI closes.
     */
    static final String PREFIX = ChatColor.GRAY + "[" + ChatColor.RED + "FightBot" + ChatColor.GRAY + "] " + ChatColor.RESET;

    /** Default bot names, used when the plugin's own name list is empty. */
    static final List<String> DEFAULT_NAMES = new ArrayList<>(Arrays.asList(
            "BlockBuddy22", "CraftyAlex99",   "MineRunnerX7",   "PixelSteve55",
            "DirtBuilderHD", "StoneCrafter21", "LavaWalker88",   "CreeperKidYT",
            "OakPlanks12",   "DiamondDude77",  "RedstoneGuy24",  "BuildMasterX9",
            "CaveMiner44",   "IronHunter360",  "FastPickaxeX",   "GrassBlocker5",
            "TNTPlayer99",   "ZombieDodger7",  "SnowySteve11",   "FarmBuilderHD",
            "BirchWood88",   "NetherKid22",    "TorchPlacerX",   "GoldMiner101",
            "VillageHero77", "EnderWalker5",   "CubeCrafter64",  "MiningTimeYT",
            "BedrockBoy22",  "RiverCrafter9",  "SimpleBuilderX", "BlockExplorer77",
            "StoneKnight5",  "CaveRunnerHD",   "CraftingKing99", "SandShoveler21",
            "DirtMiner360",  "ForestBuilderX", "SkyCrafter77",   "DiamondPick12",
            "GlowstoneGuy5", "PixelMiner99",   "MobHunterHD",    "CreeperBlast7",
            "EmeraldFinder22","SurvivalKid88", "FastCrafterYT",  "CobbleStonez9",
            "WheatFarmer77", "TorchGuy360",    "AxolotlDude5",   "WaterBucket99",
            "IronArmor22",   "OakTreeGuy7",    "SheepFarmerHD",  "RedstoneKid88",
            "VillagerTradeX","CaveExplorer77", "NetherBuilder5", "FrostMiner21",
            "SandyBlocks99", "PickaxePlayerX", "SteveRunner77",  "DirtHouse360",
            "ObsidianKid22", "MineBuilder99",  "CreeperRun5",    "CraftKingdom77",
            "LavaMinerHD",   "StonePickaxe21", "FarmCrafter88",  "DiamondArmorX",
            "BirchCrafter77","GrassWalker22",  "MineQuest99",    "PixelBuilder5",
            "BlockMasterX77","EndermanGuy21",  "VillageBuilderHD","ZombieRunner99",
            "TorchMaster22", "SnowBlocker7",   "IronPickaxe88",  "SimpleMinerX",
            "BuildCraftGuy77","CaveDiver360",  "TNTBuilder22",   "CobbleKid99",
            "ForestMiner5",  "FastBuilder77",  "GlowBerry21",    "RedstoneBuildHD",
            "WheatCollector99","CreeperHunter22","OakMiner7",     "BedWarsKid88",
            "CubeWalkerX",   "RiverMiner77",   "PixelCrafter360","StoneBuilder22"
    ));

    /**
     * Source of the tunable values read here (moveSpeed, attackDamage, retreatHealth, healRate,
     * critChance, botNames) and the owner every scheduled task is registered under.
     */
    private final FightBotPlugin plugin;
    /**
     * Live bots keyed by lower-cased name, so lookups ignore case while BotRecord.name keeps the
     * original casing for display; entries leave through removeBot, onDeath, or when setTarget or
     * followBot find the zombie gone.
     */
    private final Map<String, BotRecord>  bots           = new ConcurrentHashMap<>();
    /**
     * Reverse index from zombie UUID to bot key; event handlers test membership here to tell bots
     * from ordinary zombies, so it has to change together with bots whenever a bot is added,
     * removed or renamed.
     */
    private final Map<UUID,   String>     entityToBotKey = new ConcurrentHashMap<>();
    /**
     * Player UUID to the key of the bot whose equipment inventory that player has open;
     * onInventoryClose consumes the entry to know which bot to write back to.
     */
    private final Map<UUID,   String>     openGuis       = new HashMap<>();
    /** Group name (lower-case) → list of bot keys (lower-case) */
    private final Map<String, List<String>> groups       = new LinkedHashMap<>();
    /**
     * Shared source for crit rolls and dodge side.
     */
    private final Random rng = new Random();

    // GUI (45 slots): slots 0-5 mirror the bot's equipment; slots 6-44 hold extra items dropped on death.
    private static final long RETARGET_TICKS = 20L; // recalc targets every second
    /** Zombie base max-HP */
    private static final double MAX_HEALTH = 40.0; // 20 hearts

    /**
     * Schedules one repeating task for the manager's lifetime, first after 20 ticks and then every
     * 20, that hides each valid bot's name tag while it has invisibility and shows it again once
     * the effect is gone.
     */
    public FightBotManager(FightBotPlugin plugin) {
        this.plugin = plugin;

        // Hide the name tag while invisible — poll every second
        Bukkit.getScheduler().runTaskTimer(plugin, () -> {
            for (BotRecord r : bots.values()) {
                // Removed or unloaded zombies are skipped; their records stay in the map until
                // another path removes them.
                if (!r.zombie.isValid()) continue;
                boolean invis = r.zombie.getPotionEffect(PotionEffectType.INVISIBILITY) != null;
                r.zombie.setCustomNameVisible(!invis);
            }
        }, 20L, 20L);
    }

    // ── Spawn ─────────────────────────────────────────────────────────────────

    /** @return null on success, error string on failure */
    public String spawnBot(String name, Location loc) {
        // Keys are lower-cased, so 'Steve' and 'steve' count as the same bot, while the typed
        // casing is kept for the display name.
        String key = name.toLowerCase();
        if (bots.containsKey(key)) return "A bot named '" + name + "' already exists.";

        // Bukkit runs this consumer before the zombie is added to the world, so it never appears
        // with vanilla health, equipment or AI.
        Zombie zombie = loc.getWorld().spawn(loc, Zombie.class, z -> {
            z.setCustomName(ChatColor.WHITE + name);
            z.setCustomNameVisible(true);
            z.setBaby(false);
            // Persistent and not removed when far away, so the bot is saved with its chunk instead
            // of despawning like an ordinary zombie.
            z.setPersistent(true);
            z.setRemoveWhenFarAway(false);
            z.setShouldBurnInDay(false);

            AttributeInstance hp  = z.getAttribute(Attribute.MAX_HEALTH);
            AttributeInstance spd = z.getAttribute(Attribute.MOVEMENT_SPEED);
            AttributeInstance atk = z.getAttribute(Attribute.ATTACK_DAMAGE);
            // Attributes can be absent, hence the null checks; speed and damage are read from the
            // plugin's settings at spawn time.
            if (hp  != null) hp.setBaseValue(MAX_HEALTH);
            if (spd != null) spd.setBaseValue(plugin.moveSpeed);
            if (atk != null) atk.setBaseValue(plugin.attackDamage);
            // Health is set after raising the max because Bukkit rejects health above the current
            // maximum, which is 20 for a vanilla zombie.
            z.setHealth(MAX_HEALTH);

            // AI stays off until a fight or follow mode turns it on, so a fresh bot stands still
            // and ignores players.
            z.setAI(false); // idle until a target is set
            z.setGravity(true);

            EntityEquipment eq = z.getEquipment();
            if (eq != null) {
                // Clears any gear the zombie spawned with; drop chance 1.0 on every slot makes all
                // worn and held items drop on death, alongside the GUI's extra slots 6-44.
                eq.clear();
                eq.setHelmetDropChance(1.0f);
                eq.setChestplateDropChance(1.0f);
                eq.setLeggingsDropChance(1.0f);
                eq.setBootsDropChance(1.0f);
                eq.setItemInMainHandDropChance(1.0f);
                eq.setItemInOffHandDropChance(1.0f);
            }
        });

        zombie.setShouldBurnInDay(false);

        try {
            // Shows the zombie as a player with the bot's name; any failure from the disguise
            // library is swallowed, leaving a plain zombie that still works as a bot.
            PlayerDisguise disguise = new PlayerDisguise(name);
            DisguiseAPI.disguiseToAll(zombie, disguise);
        } catch (Exception ignored) {}

        // One inventory per bot, kept in the record and reused on every opening, so items placed
        // in slots 6-44 persist between openings; 45 slots are five rows of nine.
        Inventory gui = Bukkit.createInventory(null, 45,
                ChatColor.WHITE + name + ChatColor.GRAY + " Equipment");

        BotRecord record = new BotRecord(name, zombie, gui);
        // Both maps are filled only after the zombie exists; a null return tells the caller the
        // spawn succeeded.
        bots.put(key, record);
        entityToBotKey.put(zombie.getUniqueId(), key);
        return null; // success
    }

    // ── Creative GUI ──────────────────────────────────────────────────────────

    private void openGui(Player player, BotRecord record) {
        // Slots 0-5 are refreshed from the live equipment before opening, so changes made
        // elsewhere, such as by cloneBot, show up; nvl turns AIR into an empty slot.
        EntityEquipment eq = record.zombie.getEquipment();
        if (eq != null) {
            record.gui.setItem(0, nvl(eq.getHelmet()));
            record.gui.setItem(1, nvl(eq.getChestplate()));
            record.gui.setItem(2, nvl(eq.getLeggings()));
            record.gui.setItem(3, nvl(eq.getBoots()));
            record.gui.setItem(4, nvl(eq.getItemInOffHand()));
            record.gui.setItem(5, nvl(eq.getItemInMainHand()));
        }
        player.openInventory(record.gui);
        // Recorded after opening so onInventoryClose can find the bot by its key and call
        // applyGui.
        openGuis.put(player.getUniqueId(), record.name.toLowerCase());
    }

    /**
     * Writes slots 0-5 back in the same order openGui reads them (helmet, chestplate, leggings,
     * boots, off hand, main hand); an empty or AIR slot clears that equipment slot, while slots
     * 6-44 are only read on death or cloning.
     */
    private void applyGui(BotRecord record) {
        EntityEquipment eq = record.zombie.getEquipment();
        if (eq == null) return;
        eq.setHelmet(nvl(record.gui.getItem(0)));
        eq.setChestplate(nvl(record.gui.getItem(1)));
        eq.setLeggings(nvl(record.gui.getItem(2)));
        eq.setBoots(nvl(record.gui.getItem(3)));
        eq.setItemInOffHand(nvl(record.gui.getItem(4)));
        eq.setItemInMainHand(nvl(record.gui.getItem(5)));
    }

    // ── Targeting ─────────────────────────────────────────────────────────────

    /** Set the players this bot fights. */
    public String setTarget(String name, List<Player> targets) {
        BotRecord record = bots.get(name.toLowerCase());
        if (record == null) return "No bot named '" + name + "'.";
        // A dead or unloaded zombie is purged from both maps here, so the caller gets an error and
        // the name is free again; group lists keep the key, and getGroupMembers skips it.
        if (!record.zombie.isValid() || record.zombie.isDead()) {
            bots.remove(name.toLowerCase());
            entityToBotKey.remove(record.zombie.getUniqueId());
            return "Bot '" + name + "' is gone.";
        }

        // Checked after the purge, so an empty list still removes a dead bot but leaves a live
        // bot's current task running.
        if (targets.isEmpty()) return "No valid targets.";

        // Stops any previous fight or follow loop before the list is rebuilt, so a single loop
        // drives the zombie.
        cancelRetarget(record);
        record.targets.clear();
        targets.forEach(p -> record.targets.add(p.getUniqueId()));
        // Runs after this bot's UUIDs are stored so it counts among the attackers; every bot
        // targeting the same player gets a freshly spaced orbit angle.
        targets.forEach(this::reassignSurroundAngles);
        // The index restarts at the first player, who is also given as the immediate target below.
        record.currentTargetIndex = 0;
        record.healing = false;

        // Enable AI so Paper's pathfinder moves the zombie; we override targets every second.
        record.zombie.setAI(true);
        // Gives the zombie a target at once; the loop below also starts with delay 0 and then
        // repeats every RETARGET_TICKS.
        record.zombie.setTarget(targets.get(0));

        // Retarget loop: runs every second, cycles through the full target list
        record.retargetTask = Bukkit.getScheduler().runTaskTimer(plugin, () -> {
            // The lambda holds this record directly and cancels itself once the zombie dies or is
            // unloaded.
            if (!record.zombie.isValid() || record.zombie.isDead()) {
                cancelRetarget(record);
                return;
            }

            // ── Health management ──────────────────────────────────────────────
            double maxHp = MAX_HEALTH;
            AttributeInstance hpAttr = record.zombie.getAttribute(Attribute.MAX_HEALTH);
            // Effective max from the attribute, base plus modifiers, falling back to MAX_HEALTH;
            // it is the ceiling for healing.
            if (hpAttr != null) maxHp = hpAttr.getValue();

            // Enter healing mode when health drops below threshold
            if (!record.healing && record.zombie.getHealth() <= plugin.retreatHealth) {
                record.healing = true;
                record.zombie.setAI(false); // freeze in place
                record.zombie.setTarget(null);
            }

            if (record.healing) {
                // Heals plugin.healRate per run, capped at max; with max 40, healRate 4 and health
                // 6 the bot reaches 10, 14, ... 38 and then 40 on the ninth run.
                double newHp = Math.min(record.zombie.getHealth() + plugin.healRate, maxHp);
                record.zombie.setHealth(newHp);

                // Nearest target player in the bot's world by squared distance; offline or
                // other-world players are ignored, and with none the bot only heals in place.
                Player nearest = null;
                double nearestDist = Double.MAX_VALUE;
                for (UUID uuid : record.targets) {
                    Player p = Bukkit.getPlayer(uuid);
                    if (p != null && p.isOnline() && p.getWorld().equals(record.zombie.getWorld())) {
                        double d = record.zombie.getLocation().distanceSquared(p.getLocation());
                        if (d < nearestDist) {
                            nearestDist = d;
                            nearest = p;
                        }
                    }
                }

                if (nearest != null) {
                    Location botLoc    = record.zombie.getLocation();
                    Location playerLoc = nearest.getLocation();

                    // Horizontal vector from the player to the bot, i.e. the away direction; a
                    // distance of 0, the bot directly above or below the player, is skipped to
                    // avoid dividing by zero.
                    double dx = botLoc.getX() - playerLoc.getX();
                    double dz = botLoc.getZ() - playerLoc.getZ();
                    double dist = Math.sqrt(dx * dx + dz * dz);

                    if (dist > 0) {
                        // Drive bot directly away from player via velocity each run
                        // so it keeps retreating even if AI tries to turn back
                        record.zombie.setAI(true);
                        record.zombie.setTarget(null);

                        // Add a small direct velocity nudge away from player each run so it can't circle back
                        Vector vel = new Vector(dx / dist, 0.1, dz / dist).multiply(0.4);
                        record.zombie.setVelocity(vel);
                    }
                }

                // Recovered — go back to fighting
                if (newHp >= maxHp) {
                    record.healing = false;
                    record.zombie.setAI(true); // re-enable AI
                    record.zombie.setTarget(null);
                }
                return;
            }

            // ── Stuck detection / pillaring ───────────────────────────────────
            if (!record.healing && !record.targets.isEmpty()) {
                Location cur = record.zombie.getLocation();
                // Stuck means moved less than about 0.32 blocks (squared distance 0.1) since the
                // previous run one second earlier; the world check comes first because Bukkit
                // throws when measuring distance across worlds.
                if (record.lastLocation != null
                        && cur.getWorld().equals(record.lastLocation.getWorld())
                        && cur.distanceSquared(record.lastLocation) < 0.1) {
                    record.stuckTicks++;
                } else {
                    record.stuckTicks = 0;
                    record.isBuilding = false;
                }
                record.lastLocation = cur.clone();

                // Two consecutive stationary runs start building: standing still after t=0 gives
                // stuckTicks 1 at t=1 and 2 at t=2. The player chosen is the first online, living
                // one in list order, not the round-robin target.
                if (record.stuckTicks >= 2) {
                    record.isBuilding = true;
                    // Find the first alive target player
                    Player stuckTarget = null;
                    for (int i = 0; i < record.targets.size(); i++) {
                        Player pc = Bukkit.getPlayer(record.targets.get(i));
                        if (pc != null && pc.isOnline() && !pc.isDead()) { stuckTarget = pc; break; }
                    }
                    
                    if (stuckTarget != null) {
                        Location playerLoc = stuckTarget.getLocation();
                        // If player is higher, jump to elevate
                        if (playerLoc.getY() > cur.getY() + 1.0) {
                            Vector vel = record.zombie.getVelocity();
                            // Rising faster than 0.05 counts as mid-jump, so the block at the
                            // bot's feet is filled with cobblestone if it is air or cave air; any
                            // other block is left alone.
                            if (vel.getY() > 0.05) {
                                // Currently jumping, place a block below to catch itself
                                Block base = cur.getBlock();
                                if (base.getType() == Material.AIR || base.getType() == Material.CAVE_AIR) {
                                    base.setType(Material.COBBLESTONE);
                                }
                            } else {
                                // Grounded, jump; this check runs once a second, so the block below goes in
                                // a few ticks later, once the bot has risen off it
                                record.zombie.setVelocity(new Vector(vel.getX(), 0.6, vel.getZ()));
                                Block base = cur.getBlock();
                                // The air test is repeated when the delayed task runs, so a block
                                // placed there during those 3 ticks is kept as it is.
                                Bukkit.getScheduler().runTaskLater(plugin, () -> {
                                    if (base.getType() == Material.AIR || base.getType() == Material.CAVE_AIR) {
                                        base.setType(Material.COBBLESTONE);
                                    }
                                }, 3L);
                            }
                        } else {
                            // Player is not higher, stop building
                            record.isBuilding = false;
                            record.stuckTicks = 0;
                        }
                    }
                }
            }

            // ── Pick next alive target (round-robin) ───────────────────────────
            Player target = null;
            // Round-robin: scans from currentTargetIndex with wrap-around for the first online,
            // living player; with targets A, B, C, index 1 and B dead, it picks C at index 2.
            for (int i = 0; i < record.targets.size(); i++) {
                int idx = (record.currentTargetIndex + i) % record.targets.size();
                Player p = Bukkit.getPlayer(record.targets.get(idx));
                if (p != null && p.isOnline() && !p.isDead()) {
                    target = p;
                    record.currentTargetIndex = idx;
                    break;
                }
            }
            // With nobody available the bot keeps its AI and loop but has no target, and resumes
            // once a listed player is online and alive again.
            if (target == null) {
                record.zombie.setTarget(null);
                return;
            }

            record.zombie.setTarget(target);
            // Moves past the chosen player so the next run starts with the following one; index 2
            // of 3 wraps to 0. Offline players stay in the list and are only skipped.
            record.currentTargetIndex = (record.currentTargetIndex + 1) % record.targets.size();

            // ── Hazard avoidance and dashing ──────────────────────────────────
            Location botLoc = record.zombie.getLocation();
            Location targetLoc = target.getLocation();

            // Direction to player
            Vector dir = targetLoc.toVector().subtract(botLoc.toVector()).normalize();

            // Hazard check: lava, water over air, or a drop near the bottom of the world
            Location dirCheck = botLoc.clone().add(dir.getX() * 2.0, 0, dir.getZ() * 2.0);
            Block aheadBlock = dirCheck.getBlock();
            Block aheadBelow = dirCheck.clone().add(0, -1, 0).getBlock();
            boolean blocked = aheadBlock.getType() == Material.LAVA ||
                             (aheadBlock.getType() == Material.WATER && aheadBelow.getType() == Material.AIR) ||
                             (aheadBelow.getType() == Material.AIR && dirCheck.getY() < 1.0);

            if (blocked) {
                // Strafe sideways around the hazard
                Vector side = new Vector(-dir.getZ(), 0, dir.getX());
                record.zombie.setVelocity(record.zombie.getVelocity().add(side.multiply(0.5)));
            }

            // Dash in when within 10 blocks and the dash cooldown has run out
            record.sprintCooldown--;
            if (record.sprintCooldown <= 0 && botLoc.getWorld().equals(targetLoc.getWorld())
                    && botLoc.distanceSquared(targetLoc) < 100) {
                // Replaces the velocity outright with 0.7 of the unit direction plus a 0.1 lift.
                Vector rush = dir.clone().multiply(0.7);
                rush.setY(0.1);
                record.zombie.setVelocity(rush);
                record.sprintCooldown = 60; // counted down once per run
            }

            // ── Circle around the target ──────────────────────────────────────
            double orbitRadius = 2.5;
            // Orbit point 2.5 blocks from the target at this bot's surroundAngle, measured from +X
            // toward +Z; angle 90 puts it 2.5 blocks toward +Z of the player.
            double angleRad = Math.toRadians(record.surroundAngle);
            double ox = targetLoc.getX() + orbitRadius * Math.cos(angleRad);
            double oz = targetLoc.getZ() + orbitRadius * Math.sin(angleRad);
            
            // Velocity towards orbit point
            double vx = ox - botLoc.getX();
            double vz = oz - botLoc.getZ();
            double dist = Math.sqrt(vx * vx + vz * vz);
            // More than 1 block from the orbit point, a 0.15 push toward it is added on top of
            // whatever velocity the strafe or dash set earlier in the same run.
            if (dist > 1.0) {
                Vector desiredVel = new Vector(vx / dist * 0.15, 0, vz / dist * 0.15);
                Vector curVel = record.zombie.getVelocity();
                record.zombie.setVelocity(curVel.add(desiredVel));
            }
        }, 0L, RETARGET_TICKS);

        return null; // success
    }

    /** Make every bot fight the given players. */
    public int setTargetAll(List<Player> targets) {
        int count = 0;
        // Iterates a key snapshot because setTarget may remove dead bots from the map; the count
        // covers only bots that accepted the targets.
        for (String key : new ArrayList<>(bots.keySet())) {
            BotRecord rec = bots.get(key);
            if (setTarget(rec.name, targets) == null) count++;
        }
        return count;
    }

    /** Stop a bot from fighting but keep it alive. */
    public boolean stopFighting(String name) {
        // Keeps the record, GUI and group membership; the zombie stays spawned but frozen with AI
        // off until another mode starts it. Returns false only for an unknown name.
        BotRecord record = bots.get(name.toLowerCase());
        if (record == null) return false;
        cancelRetarget(record);
        record.targets.clear();
        if (record.zombie.isValid()) {
            record.zombie.setTarget(null);
            record.zombie.setAI(false);
        }
        return true;
    }

    /** Remove a specific bot. */
    public boolean removeBot(String name) {
        // Unlike onDeath, nothing drops: the zombie is removed together with its worn items and
        // the GUI contents.
        BotRecord record = bots.remove(name.toLowerCase());
        if (record == null) return false;
        cancelRetarget(record);
        entityToBotKey.remove(record.zombie.getUniqueId());
        // Drops one open-GUI entry pointing at this bot, so closing that inventory later finds no
        // mapping and does nothing.
        openGuis.values().remove(name.toLowerCase());
        // Undisguise failures are swallowed, as at spawn.
        try { DisguiseAPI.undisguiseToAll(record.zombie); } catch (Exception ignored) {}
        if (record.zombie.isValid()) record.zombie.remove();
        return true;
    }

    /** Clone an existing bot: new bot at same location with same equipment/GUI state. */
    public String cloneBot(String sourceName, String newName) {
        BotRecord source = bots.get(sourceName.toLowerCase());
        if (source == null) return "No bot named '" + sourceName + "'.";
        String nkey = newName.toLowerCase();
        if (bots.containsKey(nkey)) return "A bot named '" + newName + "' already exists.";

        // Spawn plain zombie at source's current position
        String err = spawnBot(newName, source.zombie.getLocation());
        if (err != null) return err;

        BotRecord newRec = bots.get(nkey);
        if (newRec == null) return "Failed.";

        // Copy the extra GUI slots (6-44)
        for (int i = 6; i < 45; i++) {
            ItemStack existing = source.gui.getItem(i);
            newRec.gui.setItem(i, existing != null ? existing.clone() : null);
        }

        // Copy live equipment
        EntityEquipment srcEq = source.zombie.getEquipment();
        EntityEquipment dstEq = newRec.zombie.getEquipment();
        if (srcEq != null && dstEq != null) {
            // nvl filters out null and AIR before cloning, so an empty slot stays empty on the
            // clone.
            dstEq.setHelmet(nvl(srcEq.getHelmet()) != null ? srcEq.getHelmet().clone() : null);
            dstEq.setChestplate(nvl(srcEq.getChestplate()) != null ? srcEq.getChestplate().clone() : null);
            dstEq.setLeggings(nvl(srcEq.getLeggings()) != null ? srcEq.getLeggings().clone() : null);
            dstEq.setBoots(nvl(srcEq.getBoots()) != null ? srcEq.getBoots().clone() : null);
            dstEq.setItemInOffHand(nvl(srcEq.getItemInOffHand()) != null ? srcEq.getItemInOffHand().clone() : null);
            dstEq.setItemInMainHand(nvl(srcEq.getItemInMainHand()) != null ? srcEq.getItemInMainHand().clone() : null);
        }

        return null; // success
    }

    /** Rename a bot, keeping all data (GUI items, groups, targets). */
    public String renameBot(String oldName, String newName) {
        // Both names are checked before anything changes, so a failed rename leaves the bot
        // untouched; renaming "Steve" to "STEVE" fails as a duplicate because both map to the same
        // key.
        String okey = oldName.toLowerCase();
        BotRecord record = bots.get(okey);
        if (record == null) return "No bot named '" + oldName + "'.";
        String nkey = newName.toLowerCase();
        if (bots.containsKey(nkey)) return "A bot named '" + newName + "' already exists.";

        // Update bot map key and entity-to-key map
        bots.remove(okey);
        // Overwritten rather than removed, so event handlers keep recognising the zombie under its
        // new key.
        entityToBotKey.put(record.zombie.getUniqueId(), nkey);

        // Update nametag
        if (record.zombie.isValid()) {
            record.zombie.setCustomName(ChatColor.WHITE + newName);
        }

        // Create new BotRecord — carry over target state
        Inventory newGui = Bukkit.createInventory(null, 45,
                ChatColor.WHITE + newName + ChatColor.GRAY + " Equipment");
        for (int i = 0; i < 45; i++) {
            newGui.setItem(i, record.gui.getItem(i));
        }
        // The new record takes over targets, the round-robin index and the running task handle, so
        // cancelRetarget on it stops the existing loop; surround angle, healing, cooldowns and
        // stuck state come from BotRecord's starting values.
        BotRecord newRec = new BotRecord(newName, record.zombie, newGui);
        newRec.targets.addAll(record.targets);
        newRec.currentTargetIndex = record.currentTargetIndex;
        newRec.retargetTask = record.retargetTask;
        bots.put(nkey, newRec);

        // Update group membership
        for (List<String> members : groups.values()) {
            // The new key is appended, so the bot moves to the end of each group it belonged to.
            if (members.remove(okey)) {
                members.add(nkey);
            }
        }

        // Update disguise name
        try {
            // The disguise is replaced so the shown player name matches the new name.
            DisguiseAPI.undisguiseToAll(record.zombie);
            PlayerDisguise pd = new PlayerDisguise(newName);
            DisguiseAPI.disguiseToAll(record.zombie, pd);
        } catch (Exception ignored) {}

        return null; // success
    }

    // ── Groups ────────────────────────────────────────────────────────────────

    /** Create a new empty group. */
    public String createGroup(String groupName) {
        // Group keys are lower-cased like bot keys; a new group starts empty.
        String key = groupName.toLowerCase();
        if (groups.containsKey(key)) return "Group '" + groupName + "' already exists.";
        groups.put(key, new ArrayList<>());
        return null;
    }

    /** Add a bot to a group. */
    public String addToGroup(String botName, String groupName) {
        String bkey = botName.toLowerCase();
        // Only existing bots can join; re-adding a member changes nothing and still succeeds, and
        // one bot may sit in several groups.
        if (!bots.containsKey(bkey)) return "No bot '" + botName + "'.";
        String gkey = groupName.toLowerCase();
        if (!groups.containsKey(gkey)) return "No group '" + groupName + "'.";
        if (!groups.get(gkey).contains(bkey)) groups.get(gkey).add(bkey);
        return null;
    }

    /** Remove a bot from a group. */
    public String removeFromGroup(String botName, String groupName) {
        String gkey = groupName.toLowerCase();
        if (!groups.containsKey(gkey)) return "No group '" + groupName + "'.";
        // Succeeds even when the bot was not a member or does not exist; only a missing group is
        // an error.
        groups.get(gkey).remove(botName.toLowerCase());
        return null;
    }

    /** Rename a group. */
    public String renameGroup(String oldName, String newName) {
        String okey = oldName.toLowerCase();
        if (!groups.containsKey(okey)) return "No group '" + oldName + "'.";
        String nkey = newName.toLowerCase();
        if (groups.containsKey(nkey)) return "Group '" + newName + "' already exists.";
        // The same list moves to the new key, but as a LinkedHashMap entry it now sits at the end
        // of the group order.
        groups.put(nkey, groups.remove(okey));
        return null;
    }

    /** Delete a group (does not remove the bots themselves). */
    public boolean deleteGroup(String groupName) {
        // Bot records and their running loops are left as they are.
        return groups.remove(groupName.toLowerCase()) != null;
    }

    /** Get all groups. */
    public Map<String, List<String>> getGroups() { return groups; }


    public boolean groupExists(String groupName) {
        // Case-insensitive, like every group lookup here.
        return groups.containsKey(groupName.toLowerCase());
    }

    /** Get display names of bots in a group. Returns an empty list if group not found. */
    public List<String> getGroupMembers(String groupName) {
        // Keys whose bot no longer exists are skipped, so the result can be shorter than the
        // group; names keep their original casing in group order, and a missing group gives an
        // immutable empty list.
        List<String> keys = groups.get(groupName.toLowerCase());
        if (keys == null) return List.of();
        List<String> names = new ArrayList<>();
        for (String k : keys) {
            BotRecord r = bots.get(k);
            if (r != null) names.add(r.name);
        }
        return names;
    }

    /** Set all bots in the given groups to target the given players. */
    public int setTargetGroups(List<String> groupNames, List<Player> targets) {
        // Unknown groups are skipped; a bot listed in two of the given groups is retargeted and
        // counted once per group.
        int count = 0;
        for (String groupName : groupNames) {
            List<String> members = groups.get(groupName.toLowerCase());
            if (members == null) continue;
            for (String key : new ArrayList<>(members)) {
                BotRecord r = bots.get(key);
                if (r != null && setTarget(r.name, targets) == null) count++;
            }
        }
        return count;
    }

    /** Make two groups fight each other. */
    public int setGroupVsGroup(String groupName1, String groupName2) {
        // Sets up both directions, each bot of group 1 against group 2 and vice versa, and returns
        // the number of loops started: 3 living bots against 2 gives 5.
        List<String> g1 = groups.get(groupName1.toLowerCase());
        List<String> g2 = groups.get(groupName2.toLowerCase());
        if (g1 == null || g2 == null) return 0;
        int count = 0;
        // The enemy lists are copies taken now, so later group edits don't change whom these bots
        // hunt.
        for (String k1 : new ArrayList<>(g1)) {
            BotRecord b1 = bots.get(k1);
            if (b1 == null) continue;
            count += startBotVsBotFight(b1, new ArrayList<>(g2));
        }
        for (String k2 : new ArrayList<>(g2)) {
            BotRecord b2 = bots.get(k2);
            if (b2 == null) continue;
            count += startBotVsBotFight(b2, new ArrayList<>(g1));
        }
        return count;
    }

    /** Internal: make one bot fight the first living bot of a list of enemy bot keys. */
    private int startBotVsBotFight(BotRecord record, List<String> enemyKeys) {
        // Dead or unloaded bots are skipped and contribute 0 to the count.
        if (!record.zombie.isValid() || record.zombie.isDead()) return 0;
        cancelRetarget(record);
        record.targets.clear(); // no players — only bots
        record.healing = false;
        record.zombie.setAI(true);

        record.retargetTask = Bukkit.getScheduler().runTaskTimer(plugin, () -> {
            if (!record.zombie.isValid() || record.zombie.isDead()) { cancelRetarget(record); return; }

            // Same retreat threshold and heal rate as player fights, but the bot heals frozen in
            // place with no flee movement.
            double maxHp = MAX_HEALTH;
            AttributeInstance hpAttr = record.zombie.getAttribute(Attribute.MAX_HEALTH);
            if (hpAttr != null) maxHp = hpAttr.getValue();

            if (!record.healing && record.zombie.getHealth() <= plugin.retreatHealth) {
                record.healing = true;
                record.zombie.setAI(false);
                record.zombie.setTarget(null);
            }
            if (record.healing) {
                double newHp = Math.min(record.zombie.getHealth() + plugin.healRate, maxHp);
                record.zombie.setHealth(newHp);
                // At full health AI comes back on and the next run picks an enemy again.
                if (newHp >= maxHp) { record.healing = false; record.zombie.setAI(true); }
                return;
            }

            // Find a living enemy
            Zombie enemy = null;
            // Always the first living bot in enemy-key order, not the nearest, so every bot on one
            // side targets the same enemy while it lives.
            for (String ek : enemyKeys) {
                BotRecord eb = bots.get(ek);
                if (eb != null && eb.zombie.isValid() && !eb.zombie.isDead()) {
                    enemy = eb.zombie;
                    break;
                }
            }
            if (enemy != null) {
                record.zombie.setTarget(enemy); // sets mob-to-mob aggro
            } else {
                record.zombie.setTarget(null);
                // With no enemy left the loop keeps running with AI off; it is not cancelled here.
                record.zombie.setAI(false); // no enemies left, idle
            }
        }, 0L, RETARGET_TICKS);
        return 1;
    }

    /** Make a bot assemble to a specific player and follow them guard-style. */
    public String followBot(String name, Player commander) {
        BotRecord record = bots.get(name.toLowerCase());
        if (record == null) return "No bot named '" + name + "'.";
        // Same purge as in setTarget: a gone zombie is dropped from both maps and the name freed.
        if (!record.zombie.isValid() || record.zombie.isDead()) {
            bots.remove(name.toLowerCase());
            entityToBotKey.remove(record.zombie.getUniqueId());
            return "Bot '" + name + "' is gone.";
        }

        cancelRetarget(record);
        record.targets.clear(); // no targets — we're following, not fighting
        record.healing = false;
        record.zombie.setAI(true);

        record.retargetTask = Bukkit.getScheduler().runTaskTimer(plugin, () -> {
            if (!record.zombie.isValid() || record.zombie.isDead()) {
                cancelRetarget(record);
                return;
            }
            // The world check comes before distance, which Bukkit rejects across worlds; while the
            // commander is away the loop keeps polling.
            if (!commander.isOnline() || !commander.getWorld().equals(record.zombie.getWorld())) {
                // Commander left or is in another world — go idle
                record.zombie.setTarget(null);
                return;
            }

            // Cleared every run, so any target the zombie's AI picked up since the last run is
            // dropped.
            record.zombie.setTarget(null); // don't attack commander

            Location botLoc  = record.zombie.getLocation();
            Location cmdLoc  = commander.getLocation();
            // Within 3 blocks no push is applied; beyond that the velocity becomes 0.35 toward the
            // commander with the vertical part kept, so a commander 10 blocks due east on level
            // ground gives (0.35, current y, 0).
            double dist = botLoc.distance(cmdLoc);
            // Steer toward commander if farther than 3 blocks (smooth, no snapping)
            if (dist > 3.0) {
                Vector dir = cmdLoc.toVector()
                        .subtract(botLoc.toVector()).normalize().multiply(0.35);
                dir.setY(record.zombie.getVelocity().getY()); // preserve fall velocity
                record.zombie.setVelocity(dir);
            }
        }, 0L, RETARGET_TICKS);

        return null;
    }

    /** Make all bots follow a player. */
    public int followAll(Player commander) {
        int count = 0;
        // Key snapshot for the same reason as setTargetAll: followBot may remove dead bots while
        // this loop runs.
        for (String key : new ArrayList<>(bots.keySet())) {
            BotRecord rec = bots.get(key);
            if (followBot(rec.name, commander) == null) count++;
        }
        return count;
    }

    /** Make a group follow a player. Returns bots affected, or -1 if group not found. */
    public int followGroup(String groupName, Player commander) {
        List<String> members = groups.get(groupName.toLowerCase());
        // -1 tells a missing group apart from a group where no bot could follow, which returns 0.
        if (members == null) return -1;
        int count = 0;
        for (String key : new ArrayList<>(members)) {
            BotRecord rec = bots.get(key);
            if (rec != null && followBot(rec.name, commander) == null) count++;
        }
        return count;
    }

    /**
     * Reassign evenly spaced surround angles to every bot that is attacking {@code target}.
     */
    private void reassignSurroundAngles(Player target) {
        // Bots whose target list contains this player, in the map's iteration order. Integer
        // division spaces them: 3 bots get 0, 120, 240; 7 bots get multiples of 51, ending at 306.
        List<BotRecord> attacking = bots.values().stream()
                .filter(r -> !r.targets.isEmpty() && r.targets.contains(target.getUniqueId()))
                .toList();
        int total = attacking.size();
        for (int i = 0; i < total; i++) {
            attacking.get(i).surroundAngle = (total == 0) ? 0 : (360 / total) * i;
        }
    }

    public void removeAll() {
        // Key snapshot because removeBot deletes from the map during the loop.
        new ArrayList<>(bots.keySet()).forEach(this::removeBot);
    }

    public List<String> getBotNames() {
        // Display names sorted in String order, which is case-sensitive, so upper-case initials
        // come before lower-case ones.
        return bots.values().stream().map(r -> r.name).sorted().toList();
    }

    public boolean botExists(String name) {
        // Case-insensitive.
        return bots.containsKey(name.toLowerCase());
    }

    // ── Random name ───────────────────────────────────────────────────────────

    /** Pick a random unused name from the pool. */
    public String randomName() {
        // The plugin's list wins if it has any names; the pool is copied before shuffling so
        // neither source list is reordered.
        List<String> pool = plugin.botNames.isEmpty() ? DEFAULT_NAMES : plugin.botNames;
        List<String> shuffled = new ArrayList<>(pool);
        Collections.shuffle(shuffled);
        for (String candidate : shuffled) {
            // Free means no bot with that name in any case; nothing reserves it, so two calls
            // before a spawn can return the same name.
            if (!bots.containsKey(candidate.toLowerCase())) return candidate;
        }
        // Pool exhausted — fall back to numbered "Bot" names
        for (int i = 2; i < 9999; i++) {
            String candidate = "Bot" + i;
            if (!bots.containsKey(candidate.toLowerCase())) return candidate;
        }
        return "Bot" + UUID.randomUUID().toString().substring(0, 4);
    }

    // ── Fire / lava immunity ──────────────────────────────────────────────────

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onCombust(EntityCombustEvent e) {
        // Cancels ignition for bots at HIGHEST priority, so it runs after lower-priority
        // listeners; onDamage also cancels fire, lava and hot-floor damage.
        if (entityToBotKey.containsKey(e.getEntity().getUniqueId()))
            e.setCancelled(true);
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onDamage(EntityDamageEvent e) {
        // Only the four causes below are cancelled; every other cause, including players,
        // projectiles and falls, still hurts the bot.
        if (!entityToBotKey.containsKey(e.getEntity().getUniqueId())) return;
        EntityDamageEvent.DamageCause dc = e.getCause();
        if (dc == EntityDamageEvent.DamageCause.FIRE
         || dc == EntityDamageEvent.DamageCause.FIRE_TICK
         || dc == EntityDamageEvent.DamageCause.LAVA
         || dc == EntityDamageEvent.DamageCause.HOT_FLOOR)
            e.setCancelled(true);
    }

    // ── Right-click GUI (creative) ─────────────────────────────────────────────

    @EventHandler
    public void onInteract(PlayerInteractEntityEvent e) {
        String key = entityToBotKey.get(e.getRightClicked().getUniqueId());
        if (key == null) return;
        // Cancelled for every player, not only creative ones, so right-clicking a bot never
        // triggers vanilla interaction.
        e.setCancelled(true);

        // Only open equipment GUI in creative mode — silently ignore otherwise
        if (e.getPlayer().getGameMode() != GameMode.CREATIVE) return;

        BotRecord record = bots.get(key);
        if (record != null) openGui(e.getPlayer(), record);
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent e) {
        if (!(e.getPlayer() instanceof Player player)) return;
        // remove consumes the mapping, so each opening is applied once; closing an unrelated
        // inventory finds no entry and returns.
        String key = openGuis.remove(player.getUniqueId());
        if (key == null) return;
        BotRecord record = bots.get(key);
        // Skipped if the bot was removed or its zombie unloaded while the GUI was open; the items
        // stay in the GUI.
        if (record != null && record.zombie.isValid()) {
            applyGui(record);
            player.sendMessage(PREFIX + ChatColor.GREEN + record.name + "'s equipment saved!");
        }
    }

    // ── Crit on hit ───────────────────────────────────────────────────────────

    /** Bot deals crits based on plugin.critChance. */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onBotHit(EntityDamageByEntityEvent e) {
        // Applies only when a bot hits a player; a bot hitting another bot never crits.
        if (!(e.getDamager() instanceof Zombie zombie)) return;
        if (!entityToBotKey.containsKey(zombie.getUniqueId())) return;
        if (!(e.getEntity() instanceof Player hit)) return;
        // critChance is compared with a uniform roll in [0, 1), so 0.25 means about one hit in
        // four; a crit raises damage by half, 6 becoming 9.
        if (rng.nextDouble() < plugin.critChance) {
            e.setDamage(e.getDamage() * 1.5);
            hit.getWorld().spawnParticle(Particle.CRIT,
                    hit.getLocation().add(0, 1, 0), 8, 0.3, 0.3, 0.3, 0.1);
        }
    }

    // ── Bow dodge ─────────────────────────────────────────────────────────────

    /** When a bot is shot, sidestep if its dodge cooldown allows. */
    @EventHandler(priority = EventPriority.HIGH)
    public void onBotDamaged(EntityDamageByEntityEvent e) {
        if (!(e.getEntity() instanceof Zombie zombie)) return;
        String key = entityToBotKey.get(zombie.getUniqueId());
        if (key == null) return;
        BotRecord record = bots.get(key);
        if (record == null) return;

        // Dodges only projectile hits with the cooldown at zero or below. The sidestep is the
        // horizontal perpendicular of current velocity plus a 0.2 lift, normalised and scaled to
        // 0.6; a bot with no horizontal motion simply hops 0.6 straight up.
        if (e.getDamager() instanceof Projectile && record.dodgeCooldown <= 0) {
            // Reactive Dodge: strafe perpendicular to current velocity
            Vector vel = zombie.getVelocity();
            Vector dodgeDir = new Vector(-vel.getZ(), 0.2, vel.getX()).normalize().multiply(0.6);
            if (rng.nextBoolean()) dodgeDir.multiply(-1);
            zombie.setVelocity(dodgeDir);

            record.dodgeCooldown = 40;
        }
        // Every hit wears the cooldown down
        if (record.dodgeCooldown > 0) record.dodgeCooldown -= 20;
    }

    // ── Death ─────────────────────────────────────────────────────────────────

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onDeath(EntityDeathEvent e) {
        if (!(e.getEntity() instanceof Zombie zombie)) return;
        String key = entityToBotKey.get(zombie.getUniqueId());
        if (key == null) return;

        // Removed from both maps first; the null check after covers a UUID entry whose record is
        // already gone.
        BotRecord record = bots.remove(key);
        entityToBotKey.remove(zombie.getUniqueId());
        if (record == null) return;
        cancelRetarget(record);

        // Strips vanilla zombie loot and XP; gear with drop chance 1.0 stays in the drop list.
        e.getDrops().removeIf(item ->
                item.getType() == Material.ROTTEN_FLESH ||
                item.getType() == Material.ZOMBIE_HEAD);
        e.setDroppedExp(0);

        // Drop the extra items stored in GUI slots 6-44
        for (int i = 6; i < 45; i++) {
            ItemStack item = record.gui.getItem(i);
            if (item != null && item.getType() != Material.AIR)
                zombie.getLocation().getWorld().dropItemNaturally(zombie.getLocation(), item);
        }

        Player killer = zombie.getKiller();
        // getKiller is only a player; any other cause of death is reported as the environment.
        String killedBy = killer != null ? killer.getName() : "the environment";

        // "<Name> was killed by <Killer>"
        for (Player p : Bukkit.getOnlinePlayers()) {
            p.sendMessage(ChatColor.WHITE + record.name + " was killed by " + killedBy);
            // After 10 ticks (0.5s) send the leave message — yellow
            Bukkit.getScheduler().runTaskLater(plugin, () -> {
                p.sendMessage(ChatColor.YELLOW + record.name + " left the game");
            }, 10L);
        }

        // Wither spawn sound ~0.6s later, audible to every player
        Bukkit.getScheduler().runTaskLater(plugin, () -> {
            for (Player p : Bukkit.getOnlinePlayers())
                p.getWorld().playSound(p.getLocation(), Sound.ENTITY_WITHER_SPAWN, 1f, 1f);
        }, 12L);
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onDrop(EntityDropItemEvent e) {
        if (!(e.getEntity() instanceof Zombie zombie)) return;
        // Cancels these two item types whenever a bot drops them through this event; death loot is
        // filtered separately in onDeath.
        if (!entityToBotKey.containsKey(zombie.getUniqueId())) return;
        Material mat = e.getItemDrop().getItemStack().getType();
        if (mat == Material.ROTTEN_FLESH || mat == Material.ZOMBIE_HEAD)
            e.setCancelled(true);
    }

    // ── Quit ──────────────────────────────────────────────────────────────────

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        UUID uuid = e.getPlayer().getUniqueId();
        // Removes the quitting player from every bot's targets. A bot whose list became empty
        // through this has its loop cancelled and goes idle; bots with other targets keep fighting
        // them. Follow loops keep empty target lists and rely on followBot's own online check
        // instead.
        bots.values().forEach(r -> {
            boolean wasTarget = r.targets.remove(uuid);
            // If no targets remain, pause AI and clear target to prevent endless pathfinding
            if (wasTarget && r.targets.isEmpty() && r.zombie.isValid()) {
                cancelRetarget(r);
                r.zombie.setTarget(null);
                r.zombie.setAI(false);
            }
        });
    }

    // ── Internal ──────────────────────────────────────────────────────────────

    private void cancelRetarget(BotRecord record) {
        // Clearing the handle makes repeated calls do nothing; every mode calls this before
        // scheduling its own loop.
        if (record.retargetTask != null) {
            record.retargetTask.cancel();
            record.retargetTask = null;
        }
    }

    /**
     * Treats null and AIR the same, so equipment getters that report AIR and GUI slots that hold
     * null map to one empty value.
     */
    private ItemStack nvl(ItemStack item) {
        return (item != null && item.getType() != Material.AIR) ? item : null;
    }
}
