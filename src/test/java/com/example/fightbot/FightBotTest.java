/*
 * Drives the FightBot plug-in end to end. Each test may write config files, then starts the stub
 * server, which loads the plug-in from plugin.yml. It then feeds text lines to the console and
 * checks the printed answers and the state of bots, players and dropped items. The helpers share
 * the server and console fields that start sets, so start must run before any other helper. run
 * captures standard output because every message to a player or to the console is printed there,
 * and stop shuts the server down after each test unless the test already did.
 */
package com.example.fightbot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import me.libraryaddict.disguise.DisguiseAPI;
import me.libraryaddict.disguise.disguisetypes.PlayerDisguise;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.attribute.Attribute;
import org.bukkit.craftbukkit.Main;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test plays console lines against the stand-in server with the plug-in loaded from plugin.yml. */
class FightBotTest {
    /**
     * JUnit gives each test a fresh temporary folder, used as the plugins folder, so config files
     * written by one test never reach another.
     */
    @TempDir Path dir;
    private Server server;
    private Main console;

    /** Starts the server; files are pairs of a name in plugins/FightBot/ and its text, written first. */
    private void start(String... files) throws Exception {
        // The plug-in's data folder is plugins/<name>, so files placed here are read when the
        // plug-in enables; writing them before the server starts is what lets a test override
        // config.yml or botnames.yml.
        Path folder = Files.createDirectories(dir.resolve("FightBot"));
        // Files come as name/text pairs, so an odd count throws on files[i + 1];
        // start("config.yml", "crit-chance: 1.0\n") writes one file.
        for (int i = 0; i < files.length; i += 2) Files.writeString(folder.resolve(files[i]), files[i + 1]);
        // Creating the server makes it the static Bukkit server, so the plug-in's Bukkit calls
        // reach this instance.
        server = new Server(dir.toFile());
        server.loadPlugin(getClass().getClassLoader());
        console = new Main(server);
    }

    @AfterEach
    void stop() {
        // The field is null when a test shut the server down itself and cleared it, which keeps
        // the plug-in from being disabled twice.
        if (server != null) server.shutdown();
    }

    private String run(String... lines) {
        // The real stream is kept so it can be restored in finally even when a command throws;
        // otherwise later output would go into a dropped buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush puts each println into the buffer before the buffer is read.
        System.setOut(new PrintStream(buffer, true));
        try {
            for (String line : lines) console.execute(line);
        } finally {
            System.setOut(out);
        }
        String text = buffer.toString();
        // Any output containing "Error: " fails the test, with the whole output as the message, so
        // a test never passes while the console reported a failed command.
        assertFalse(text.contains("Error: "), text);
        return text;
    }

    private Zombie bot(String name) {
        // Finds a bot by its exact, case-sensitive name in the first world only, and gives null
        // when no zombie has that name, for example after removal.
        return (Zombie) server.getWorlds().get(0).getEntities().stream()
                .filter(e -> e instanceof Zombie && e.getName().equals(name)).findFirst().orElse(null);
    }

    /**
     * The stub server keys players by lower-cased name, so this lookup ignores case.
     */
    private Player player(String name) { return server.getPlayerExact(name); }

    private List<Material> itemsLying() {
        // Lists the types of dropped item entities in the first world, in entity order, so a test
        // can compare the exact drops.
        return server.getWorlds().get(0).getEntities().stream()
                .filter(e -> e instanceof Item).map(e -> ((Item) e).getItemStack().getType()).toList();
    }

    private void assertAnswers(String line, String expected) {
        String out = run(line);
        // Passes when the expected text appears anywhere in the output, so other lines do not
        // matter.
        assertTrue(out.contains(expected), line + " answered " + out);
    }

    // ── Commands and events ───────────────────────────────────────────────────

    @Test
    void startWritesItsFilesRegistersEverythingAndStopRemovesTheBots() throws Exception {
        start();
        // With no files given, the plug-in writes its default config and name list when it
        // enables.
        assertTrue(Files.readString(dir.resolve("FightBot/config.yml")).contains("attack-damage: 6.0"));
        assertTrue(Files.readString(dir.resolve("FightBot/botnames.yml")).contains("names:"));
        // Bob is set burning before the checks, and his health must still read 40 afterwards.
        run("join Steve op", "Steve /fightbot spawn Bob", "burn Bob");
        Zombie bob = bot("Bob");
        assertEquals(6.0, bob.getAttribute(Attribute.ATTACK_DAMAGE).getValue());
        assertEquals(40.0, bob.getHealth());
        // Tab on the partial word "s" offers only the subcommands that start with it.
        assertEquals("spawn stop", run("tab Steve /fightbot s").trim());
        // Shutting down inside the test must remove every bot and its disguise; the field is
        // cleared so that stop does not shut down a second time.
        server.shutdown();
        server = null;
        assertFalse(bob.isValid());
        assertNull(DisguiseAPI.getDisguise(bob));
    }

    @Test
    void noArgumentsGivesTheUsageAndOthersNeedThePermission() throws Exception {
        start();
        // The console has every permission, so a bare /fightbot reaches the usage text.
        assertAnswers("/fightbot", "/fightbot spawn <name|--random> [count]");
        run("join Alex");
        // Alex joined without op, so his command is refused.
        assertAnswers("Alex /fightbot list", "[to Alex] [FightBot] No permission.");
    }

    @Test
    void spawnPutsADisguisedBotAtThePlayer() throws Exception {
        start();
        run("join Steve op", "tp Steve 3 64 4");
        assertAnswers("Steve /fightbot spawn Bob", "[to Steve] [FightBot] Spawned Bob. Right-click in Creative to equip.");
        Zombie bob = bot("Bob");
        // A distance of 0 means the bot stands exactly on Steve's spot, 3 64 4.
        assertEquals(0.0, bob.getLocation().distance(player("Steve").getLocation()));
        assertEquals("Bob", ((PlayerDisguise) DisguiseAPI.getDisguise(bob)).getName());
        // A line without a player name runs as the console, which has no place to spawn a bot at.
        assertAnswers("/fightbot spawn Amy", "Players only.");
        // Bot names clash regardless of case.
        assertAnswers("Steve /fightbot spawn bob", "A bot named 'bob' already exists.");
    }

    @Test
    void randomNamesComeFromTheFileNeverRepeatAndCountIsClamped() throws Exception {
        start("botnames.yml", "names: [Ann, Ben]\n");
        run("join Steve op");
        // Three bots are asked for but the file holds only two names, so the third gets a
        // generated name; the two file names may come in either order.
        assertTrue(run("Steve /fightbot spawn --random 3").matches("(?s).*Spawned: (Ann, Ben|Ben, Ann), Bot2\\s*"));
        // A count that is not a number spawns one bot, and so does 0 below.
        assertTrue(run("Steve /fightbot spawn --random x").contains("Spawned: Bot3"));
        assertTrue(run("Steve /fightbot spawn --random 0").contains("Spawned: Bot4"));
        // Five bots already exist (3 + 1 + 1) and the list then reports 55, so 99 is clamped to
        // 50.
        run("Steve /fightbot spawn --random 99");
        assertAnswers("Steve /fightbot list", "Bots (55)");
    }

    @Test
    void listIsSortedOrSaysThereAreNone() throws Exception {
        start();
        run("join Steve op");
        assertAnswers("Steve /fightbot list", "No active bots.");
        run("Steve /fightbot spawn Zed", "Steve /fightbot spawn Amy");
        // The list is sorted by name, not by spawn order.
        assertAnswers("Steve /fightbot list", "Bots (2): Amy, Zed");
    }

    @Test
    void aBotFightsAndDashesAtItsTarget() throws Exception {
        start();
        // Steve stands 6 blocks along +x from Bob at 0 64 0, so the dash must point that way.
        run("join Steve op", "Steve /fightbot spawn Bob", "tp Steve 6 64 0");
        assertAnswers("Steve /fightbot fight Bob Steve", "Bob fighting: Steve");
        run("tick");
        Zombie bob = bot("Bob");
        assertSame(player("Steve"), bob.getTarget());
        assertTrue(bob.hasAI());
        // An X velocity above 0.7 shows a dash toward Steve rather than plain walking.
        assertTrue(bob.getVelocity().getX() > 0.7, bob.getVelocity().toString());
    }

    @Test
    void allBotsFightAndSpreadAroundTheTarget() throws Exception {
        start();
        // Bob and Amy share 0 64 10 with Steve at the origin, so without spreading they would move
        // the same way.
        run("join Steve op", "Steve /fightbot spawn Bob", "Steve /fightbot spawn Amy",
                "tp Bob 0 64 10", "tp Amy 0 64 10");
        assertAnswers("Steve /fightbot fight --all Steve", "2 bots fighting: Steve");
        run("tick");
        assertSame(player("Steve"), bot("Amy").getTarget());
        // X velocities of opposite sign mean the two bots swing out to different sides of the
        // target.
        assertTrue(bot("Bob").getVelocity().getX() * bot("Amy").getVelocity().getX() < 0);
    }

    @Test
    void groupsFightEachOtherAndPlayers() throws Exception {
        start();
        // Steve stands away at 0 64 -10 so that the group fight does not start on him.
        run("join Steve op", "Steve /fightbot spawn Bob", "Steve /fightbot spawn Amy", "tp Steve 0 64 -10",
                "/fightbot group create red", "/fightbot group create blue",
                "/fightbot group add Bob red", "/fightbot group add Amy blue");
        // With two groups and no player named, each side targets the other.
        assertAnswers("/fightbot fight --group red blue", "2 bots engaged — red vs blue");
        run("tick");
        assertSame(bot("Amy"), bot("Bob").getTarget());
        assertSame(bot("Bob"), bot("Amy").getTarget());
        // Naming a player after the groups sends every member of both groups at him instead.
        assertAnswers("/fightbot fight --group red blue Steve", "2 bots fighting: Steve");
        // Only red's one member is counted; Amy keeps the Steve target she got on the line before.
        assertAnswers("/fightbot fight --group red Steve", "1 bots fighting: Steve");
        run("tick");
        assertSame(player("Steve"), bot("Amy").getTarget());
    }

    @Test
    void stopCancelsTheFight() throws Exception {
        start();
        // The fight starts and one tick runs, so Bob has a target before he is stopped.
        run("join Steve op", "Steve /fightbot spawn Bob", "tp Steve 6 64 0", "Steve /fightbot fight Bob Steve", "tick");
        assertAnswers("Steve /fightbot stop Bob", "Bob stopped.");
        // Forty ticks give the bot time to pick a target again if the stop had not held.
        run("tick 40");
        assertNull(bot("Bob").getTarget());
        // A stopped bot has its AI turned off as well as its target cleared.
        assertFalse(bot("Bob").hasAI());
        assertAnswers("Steve /fightbot stop Nobody", "No bot 'Nobody'.");
    }

    @Test
    void removeTakesTheBotOutOfTheWorld() throws Exception {
        start();
        run("join Steve op", "Steve /fightbot spawn Bob");
        Zombie bob = bot("Bob");
        assertAnswers("Steve /fightbot remove Bob", "Removed Bob.");
        // The zombie entity itself becomes invalid, and its disguise is dropped.
        assertFalse(bob.isValid());
        assertNull(DisguiseAPI.getDisguise(bob));
        assertAnswers("Steve /fightbot list", "No active bots.");
        run("Steve /fightbot spawn Amy", "Steve /fightbot spawn Cid");
        // --all reports how many bots it removed.
        assertAnswers("Steve /fightbot remove --all", "Removed 2 bots.");
    }

    @Test
    void cloneCopiesPlaceEquipmentAndExtraItems() throws Exception {
        start();
        // Steve must be in creative to open the gear editor. Slot 0 takes the helmet and slot 7 an
        // extra item. Bob is then moved, so the clone's place is checked against Bob's new spot.
        run("join Steve op", "gamemode Steve creative", "Steve /fightbot spawn Bob", "click Steve Bob",
                "put Steve 0 DIAMOND_HELMET", "put Steve 7 GOLDEN_APPLE", "close Steve", "tp Bob 5 64 5");
        assertAnswers("Steve /fightbot edit Bob clone Cid", "Cloned Bob → Cid");
        Zombie cid = bot("Cid");
        assertEquals(0.0, cid.getLocation().distance(bot("Bob").getLocation()));
        assertEquals(Material.DIAMOND_HELMET, cid.getEquipment().getHelmet().getType());
        // The clone's editor shows the same slots, including the slot 7 item that is carried but
        // not worn.
        assertAnswers("click Steve Cid", "\"Cid Equipment\" [0=DIAMOND_HELMET, 7=GOLDEN_APPLE]");
    }

    @Test
    void renameCarriesTagDisguiseGuiGroupsAndTheRunningFight() throws Exception {
        start();
        // Before the rename Bob is in group red and is fighting Steve, so both must carry over to
        // the new name.
        run("join Steve op", "gamemode Steve creative", "Steve /fightbot spawn Bob", "tp Steve 6 64 0",
                "/fightbot group create red", "/fightbot group add Bob red", "Steve /fightbot fight Bob Steve");
        assertAnswers("Steve /fightbot edit Bob change Rob", "Renamed Bob → Rob");
        Zombie rob = bot("Rob");
        assertEquals("Rob", ((PlayerDisguise) DisguiseAPI.getDisguise(rob)).getName());
        assertAnswers("/fightbot group list", "red (1): Rob");
        // The editor title uses the new name.
        assertAnswers("click Steve Rob", "\"Rob Equipment\"");
        // The editor is closed before the tick, which shows the fight still running under the new
        // name.
        run("close Steve", "tick");
        assertSame(player("Steve"), rob.getTarget());
        // stop must find the fight by the new name.
        run("Steve /fightbot stop Rob", "tick");
        assertNull(rob.getTarget());
    }

    @Test
    void groupsKeepMembersByBotKey() throws Exception {
        start();
        run("join Steve op", "Steve /fightbot spawn Bob", "Steve /fightbot spawn Amy");
        assertAnswers("/fightbot group create red", "Group red created.");
        // Group names clash regardless of case.
        assertAnswers("/fightbot group create Red", "Group 'Red' already exists.");
        assertAnswers("/fightbot group add Bob red", "Added Bob to red");
        // Adding Bob again in another case adds no second member; the list below shows two members
        // in insertion order.
        run("/fightbot group add bob red", "/fightbot group add Amy red");
        assertAnswers("/fightbot group list", "red (2): Bob, Amy");
        assertAnswers("/fightbot group add Nobody red", "No bot 'Nobody'.");
        assertAnswers("/fightbot group add Bob blue", "No group 'blue'.");
        assertAnswers("/fightbot group edit red remove Bob", "Removed Bob from red");
        // Renaming a group keeps its members, so blue then holds Amy.
        assertAnswers("/fightbot group edit red change blue", "Renamed group red → blue");
        assertAnswers("/fightbot group list", "blue (1): Amy");
        assertAnswers("/fightbot group remove blue", "Removed group blue");
        assertAnswers("/fightbot group remove blue", "No group 'blue'.");
    }

    @Test
    void followSteersTowardThePlayerOnlyFromAfar() throws Exception {
        start();
        // Steve is 10 blocks away along +x.
        run("join Steve op", "Steve /fightbot spawn Bob", "tp Steve 10 64 0");
        assertAnswers("Steve /fightbot follow Bob Steve", "Bob is now following Steve");
        run("tick");
        Zombie bob = bot("Bob");
        Vector steered = bob.getVelocity();
        assertTrue(steered.getX() > 0.3);
        // Following steers by velocity and does not make Steve a target.
        assertNull(bob.getTarget());
        // At 10 64 2 Bob is 2 blocks from Steve. A bot that close is not steered, so its velocity
        // stays as last set.
        run("tp Bob 10 64 2", "tick");
        assertEquals(steered.toString(), bob.getVelocity().toString());
        // With Steve in the other world the bot must not steer, and it must not measure distance
        // across worlds, which the stub Location refuses by throwing.
        run("tp Steve 30 64 0 world_nether", "tick");
        assertEquals(steered.toString(), bob.getVelocity().toString());
        // --all and --group report how many bots follow.
        assertAnswers("Steve /fightbot follow --all Steve", "1 bots following Steve");
        run("/fightbot group create red", "/fightbot group add Bob red");
        assertAnswers("Steve /fightbot follow --group red Steve", "1 bots following Steve");
    }

    @Test
    void tabCompletesEachPosition() throws Exception {
        start();
        run("join Steve op", "join Alex", "Steve /fightbot spawn Bob", "/fightbot group create red");
        // The first argument after fight offers the flags, then bot names.
        assertEquals("--all --group Bob", run("tab Steve /fightbot fight ").trim());
        // After --group, group names and then online players are offered, in that order.
        assertEquals("red Steve Alex", run("tab Steve /fightbot fight --group red ").trim());
        assertEquals("Bob", run("tab Steve /fightbot group add ").trim());
        assertEquals("red", run("tab Steve /fightbot group add Bob ").trim());
        assertEquals("remove change", run("tab Steve /fightbot group edit red ").trim());
        // Alex lacks permission and gets no completions at all.
        assertEquals("(no completions)", run("tab Alex /fightbot ").trim());
    }

    @Test
    void creativeRightClickEditsTheGear() throws Exception {
        start();
        run("join Steve op", "Steve /fightbot spawn Bob");
        // In survival, a right-click opens no editor.
        assertFalse(run("click Steve Bob").contains("opens"));
        run("gamemode Steve creative");
        // The editor starts empty because Bob wears nothing yet.
        assertAnswers("click Steve Bob", "[Steve opens \"Bob Equipment\" []]");
        run("put Steve 0 DIAMOND_HELMET", "put Steve 5 IRON_SWORD");
        // Closing the editor writes the slots back to the bot, slot 0 to the helmet and slot 5 to
        // the main hand.
        assertAnswers("close Steve", "[to Steve] [FightBot] Bob's equipment saved!");
        assertEquals(Material.DIAMOND_HELMET, bot("Bob").getEquipment().getHelmet().getType());
        assertEquals(Material.IRON_SWORD, bot("Bob").getEquipment().getItemInMainHand().getType());
    }

    @Test
    void botsCritDodgeArrowsAndIgnoreFire() throws Exception {
        // A crit-chance of 1.0 makes every hit critical.
        start("config.yml", "crit-chance: 1.0\n");
        run("join Steve op", "Steve /fightbot spawn Bob");
        // Bob hits Steve for 4, and the crit shows as particles.
        assertTrue(run("hit Bob Steve 4").contains("[particle CRIT x8"));
        // The no-crit test leaves Steve at 16 after the same hit, so here the crit dealt 6, half
        // as much again as the 4.
        assertEquals(14.0, player("Steve").getHealth());
        // Arrows shot at the bot change its velocity.
        run("shoot Steve Bob 2");
        assertNotEquals("0.00 0.00 0.00", bot("Bob").getVelocity().toString());
        Zombie bob = bot("Bob");
        run("burn Bob");
        // The lava hit is worth 5, but the bot loses only 2 of its 40 and its fire is put out.
        bob.damage(new EntityDamageEvent(bob, EntityDamageEvent.DamageCause.LAVA, 5));
        assertEquals(38.0, bob.getHealth());
        assertEquals(0, bob.getFireTicks());
    }

    @Test
    void deathDropsGearNotFleshAndAnnouncesItWithDelays() throws Exception {
        start();
        // The value starts at -1, so a 0 proves both that the listener ran and that the plug-in
        // cleared the experience.
        int[] exp = {-1};
        // Listening at MONITOR sees the drops after the other handlers have changed them.
        server.getPluginManager().registerEvents(new Listener() {
            @EventHandler(priority = EventPriority.MONITOR)
            public void watch(EntityDeathEvent e) { exp[0] = e.getDroppedExp(); }
        }, null);
        // The gear includes a worn helmet and an extra golden apple in slot 7, and the bot is also
        // given rotten flesh and a bow to drop.
        run("join Steve op", "join Alex", "gamemode Steve creative", "Steve /fightbot spawn Bob", "click Steve Bob",
                "put Steve 0 DIAMOND_HELMET", "put Steve 7 GOLDEN_APPLE", "close Steve",
                "drop Bob ROTTEN_FLESH", "drop Bob BOW");
        // A 100-point hit kills the 40-health bot, and the death is broadcast to the other player.
        assertAnswers("hit Steve Bob 100", "[to Alex] Bob was killed by Steve");
        assertEquals(0, exp[0]);
        // Rotten flesh is left out of the drops, while the bow, the extra item and the worn helmet
        // lie on the ground in that order.
        assertEquals(List.of(Material.BOW, Material.GOLDEN_APPLE, Material.DIAMOND_HELMET), itemsLying());
        // The leave message comes exactly on the tenth tick after the death, and the sound two
        // ticks after that, on the twelfth.
        assertFalse(run("tick 9").contains("left the game"));
        assertTrue(run("tick 1").contains("[to Alex] Bob left the game"));
        assertFalse(run("tick 1").contains("[sound"));
        assertTrue(run("tick 1").contains("[sound ENTITY_WITHER_SPAWN"));
        // The dead bot is gone from the list.
        assertAnswers("Steve /fightbot list", "No active bots.");
    }

    @Test
    void aQuittingPlayerPausesOnlyTheBotsLeftWithoutTargets() throws Exception {
        start();
        // Bob targets only Alex, Amy targets Alex and Steve, and Cid follows Steve. The tick
        // before Alex quits gives each of them its first target.
        run("join Steve op", "join Alex", "tp Steve 6 64 0", "tp Alex -6 64 0",
                "Steve /fightbot spawn Bob", "Steve /fightbot spawn Amy", "Steve /fightbot spawn Cid",
                "Steve /fightbot fight Bob Alex", "Steve /fightbot fight Amy Alex Steve",
                "Steve /fightbot follow Cid Steve", "tick", "quit Alex", "tick");
        // Bob has no target left, so he is paused with his AI off.
        assertFalse(bot("Bob").hasAI());
        assertNull(bot("Bob").getTarget());
        // Amy moves on to Steve.
        assertSame(player("Steve"), bot("Amy").getTarget());
        // Following is not a fight, so Cid keeps running.
        assertTrue(bot("Cid").hasAI());
    }

    @Test
    void anInvisibleBotHidesItsNameTag() throws Exception {
        start();
        run("join Steve op", "Steve /fightbot spawn Bob", "effect Bob invisibility 30", "tick");
        // The name tag hides while the effect is active, and the test expects it to show again one
        // tick later.
        assertFalse(bot("Bob").isCustomNameVisible());
        run("tick");
        assertTrue(bot("Bob").isCustomNameVisible());
    }

    // ── Fight rules and errors ────────────────────────────────────────────────

    @Test
    void errorsAreAnswered() throws Exception {
        start();
        run("join Steve op", "Steve /fightbot spawn Bob", "Steve /fightbot spawn Amy");
        assertAnswers("Steve /fightbot spawn", "Usage: /fightbot spawn <name|--random> [count]");
        assertAnswers("/fightbot fight Bob", "Usage: /fightbot fight <bot|--all|--group <groups...>> <player...>");
        assertAnswers("/fightbot fight Nobody Steve", "No bot named 'Nobody'.");
        String ghost = run("/fightbot fight Bob Ghost");
        // An offline name gets its own line, and when no named target remains the fight is
        // refused.
        assertTrue(ghost.contains("Not online: Ghost") && ghost.contains("No valid targets."), ghost);
        assertAnswers("/fightbot fight --group blue Steve", "No group 'blue'.");
        assertAnswers("/fightbot remove Nobody", "No bot 'Nobody'.");
        assertAnswers("/fightbot edit Bob", "Usage: /fightbot edit <bot> <clone|change> <value>");
        assertAnswers("/fightbot edit Nobody clone Cid", "No bot named 'Nobody'.");
        // Renaming onto an existing bot name fails regardless of case.
        assertAnswers("/fightbot edit Bob change amy", "A bot named 'amy' already exists.");
        assertAnswers("/fightbot follow Bob Ghost", "Player 'Ghost' is not online.");
        assertAnswers("/fightbot follow --group blue Steve", "No group 'blue'.");
        // A bare group command prints the group usage.
        assertAnswers("/fightbot group", "/fightbot group add <bot> <group>");
    }

    @Test
    void aBotRetreatsAtRetreatHealthAndFightsAgainWhenHealed() throws Exception {
        // Retreating at 4 health and healing 20 per tick keep the steps easy to trace.
        start("config.yml", "retreat-health: 4.0\nheal-rate: 20.0\n");
        // Alex waits in the other world, so the bot must pass over a target it cannot measure
        // distance to and keep Steve.
        run("join Steve op", "join Alex", "Steve /fightbot spawn Bob", "tp Steve 6 64 0",
                "tp Alex 0 64 0 world_nether", "Steve /fightbot fight Bob Alex Steve", "hit Steve Bob 36", "tick");
        Zombie bob = bot("Bob");
        // 40 - 36 leaves exactly 4, which already counts as retreating; one tick then heals 20,
        // giving 24.
        assertEquals(24.0, bob.getHealth());
        assertNull(bob.getTarget());
        // A negative X velocity means Bob is fleeing from Steve, who stands at +6.
        assertTrue(bob.getVelocity().getX() < 0, bob.getVelocity().toString());
        run("tick");
        // The next tick heals to 40, capped at the maximum, and Bob still has no target on that
        // tick.
        assertEquals(40.0, bob.getHealth());
        assertNull(bob.getTarget());
        run("tick", "tick");
        // After two more ticks Bob fights Steve again.
        assertSame(player("Steve"), bob.getTarget());
    }

    @Test
    void targetsAreTakenInTurnSkippingTheDead() throws Exception {
        start();
        run("join Steve op", "join Alex", "tp Steve 6 64 0", "tp Alex -6 64 0",
                "Steve /fightbot spawn Bob", "Steve /fightbot fight Bob Steve Alex", "tick");
        Zombie bob = bot("Bob");
        assertSame(player("Steve"), bob.getTarget());
        run("tick");
        // Each tick moves on to the next target in the list.
        assertSame(player("Alex"), bob.getTarget());
        // Alex is killed, so the turn that would come to him goes back to Steve.
        run("hit Steve Alex 20", "tick");
        assertSame(player("Steve"), bob.getTarget());
        run("tick");
        // With Alex gone, Steve stays the only target.
        assertSame(player("Steve"), bob.getTarget());
    }

    @Test
    void aStuckBotPillarsUpOnlyTowardAHigherTarget() throws Exception {
        start();
        // Bob's target Steve stands 6 higher at 0 70 3, while Amy's target Alex stands level at 20
        // 64 3 as the control.
        run("join Steve op", "join Alex", "Steve /fightbot spawn Bob", "Steve /fightbot spawn Amy",
                "tp Amy 20 64 0", "tp Alex 20 64 3", "tp Steve 0 70 3",
                "Steve /fightbot fight Bob Steve", "Steve /fightbot fight Amy Alex", "tick 40");
        // After 40 ticks Bob has placed nothing at his feet yet.
        assertEquals(Material.AIR, bot("Bob").getLocation().getBlock().getType());
        bot("Bob").setVelocity(new Vector()); // landed
        run("tick 4");
        // After four ticks at rest, cobblestone at Bob's feet shows a pillar step.
        assertEquals(Material.COBBLESTONE, bot("Bob").getLocation().getBlock().getType());
        // Amy, whose target is level, places nothing.
        assertEquals(Material.AIR, bot("Amy").getLocation().getBlock().getType());
    }

    @Test
    void aBotStrafesAroundLavaAhead() throws Exception {
        start();
        run("join Steve op", "Steve /fightbot spawn Bob", "tp Steve 10 64 0");
        // The lava lies 2 blocks ahead on the straight line from Bob at 0 64 0 to Steve at 10 64
        // 0.
        server.getWorlds().get(0).getBlockAt(2, 64, 0).setType(Material.LAVA);
        run("Steve /fightbot fight Bob Steve", "tick");
        // A Z velocity of 0.5 is a sideways strafe across the line to Steve.
        assertEquals(0.5, bot("Bob").getVelocity().getZ(), 1e-9);
    }

    @Test
    void aBotDodgesEveryOtherArrow() throws Exception {
        start();
        run("join Steve op", "Steve /fightbot spawn Bob");
        Zombie bob = bot("Bob");
        // A known starting velocity makes a dodge visible as a change.
        bob.setVelocity(new Vector(1, 0, 0));
        String before = bob.getVelocity().toString();
        run("shoot Steve Bob 1");
        String dodged = bob.getVelocity().toString();
        assertNotEquals(before, dodged);
        run("shoot Steve Bob 1");
        // The second arrow is not dodged, and the third is.
        assertEquals(dodged, bob.getVelocity().toString());
        run("shoot Steve Bob 1");
        assertNotEquals(dodged, bob.getVelocity().toString());
    }

    @Test
    void noCritAtCritChanceZero() throws Exception {
        start("config.yml", "crit-chance: 0.0\n");
        run("join Steve op", "Steve /fightbot spawn Bob");
        // At 0.0 no hit crits, so no particle line is printed at all.
        assertFalse(run("hit Bob Steve 4").contains("particle"));
        assertEquals(16.0, player("Steve").getHealth());
    }
}
