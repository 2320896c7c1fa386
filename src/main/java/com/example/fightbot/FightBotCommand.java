/*
 * Parses /fightbot arguments and turns each subcommand into calls on the shared FightBotManager,
 * then reports the result to the sender as prefixed chat lines. onCommand checks the fightbot.use
 * permission and dispatches on the lowercased first word. For most manager calls it treats a null
 * string as success and any other string as the error text to show. Player names are resolved to
 * online players through Bukkit before the manager is called. onTabComplete uses the same
 * permission check and chooses suggestions from the argument position and earlier words, taking
 * bot and group names from the manager and names from the online player list.
 */
package com.example.fightbot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

/**
 * All /fightbot subcommands and their tab-completion logic.
 *
 * Subcommands:
 *   spawn        <name|--random> [count]
 *   fight        <bot|--all> <player...>         — focus target for one bot or all bots
 *   fight        --group <group-a> <group-b>      — two-group battle
 *   stop         <bot|--all>                      — stop fighting
 *   remove       <bot|--all>
 *   list
 *   edit         <bot> <clone|change> [value]
 *   group create <name>
 *   group add    <bot> <group>
 *   group list
 *   group edit   <group> <remove|change> [arg]
 *   follow       <bot|--all> <player>
 *   follow       --group <group> <player>
 *   group remove <group>
 */
public class FightBotCommand implements CommandExecutor, TabCompleter {

    /**
     * Manager-defined prefix put before the first line of every reply, so all output from this
     * command looks the same.
     */
    private static final String P = FightBotManager.PREFIX;
    private final FightBotManager manager;

    public FightBotCommand(FightBotManager manager) { this.manager = manager; }

    // ── Dispatch ─────────────────────────────────────────────────────────────

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Permission is checked before any parsing, so users without it get only this line, even
        // for malformed input.
        if (!sender.hasPermission("fightbot.use")) {
            sender.sendMessage(P + ChatColor.RED + "No permission."); return true;
        }
        if (args.length == 0) { sendUsage(sender); return true; }

        // Lowercasing makes subcommand words case-insensitive: "SPAWN" and "spawn" reach the same
        // branch.
        switch (args[0].toLowerCase()) {

            // ── /fightbot spawn <name|--random> [count] ──────────────────────
            case "spawn" -> {
                // Spawning needs a real player because the bot is placed at the sender's current
                // location.
                if (!(sender instanceof Player player)) {
                    sender.sendMessage(P + ChatColor.RED + "Players only."); return true;
                }
                if (args.length < 2) {
                    sender.sendMessage(P + ChatColor.YELLOW + "Usage: /fightbot spawn <name|--random> [count]"); return true;
                }
                if (args[1].equalsIgnoreCase("--random")) {
                    // The count is clamped by parseCount. A missing count spawns one bot, "80"
                    // spawns 50, and "abc" spawns one.
                    int count = args.length >= 3 ? parseCount(args[2]) : 1;
                    List<String> spawned = new ArrayList<>();
                    // Each attempt gets its own random name. Failed attempts are dropped without a
                    // message, so asking for 5 with two failures lists only three names, and if
                    // every attempt fails nothing is printed.
                    for (int i = 0; i < count; i++) {
                        String name = manager.randomName();
                        String err  = manager.spawnBot(name, player.getLocation());
                        if (err == null) spawned.add(name);
                    }
                    if (!spawned.isEmpty())
                        sender.sendMessage(P + ChatColor.GREEN + "Spawned: " + ChatColor.WHITE + String.join(", ", spawned));
                } else {
                    // spawnBot returns null on success or an error message to show as-is.
                    String err = manager.spawnBot(args[1], player.getLocation());
                    if (err != null) sender.sendMessage(P + ChatColor.RED + err);
                    else sender.sendMessage(P + ChatColor.GREEN + "Spawned " + ChatColor.WHITE + args[1]
                            + ChatColor.GRAY + ". Right-click in Creative to equip.");
                }
            }

            // ── /fightbot fight <bot|--all> <targets...> OR --group A B ──────
            // /fightbot fight <bot> <players...>   — focus a specific bot on specific players
            // /fightbot fight --all <players...>   — all bots focus the same players
            // /fightbot fight --group <g1> <g2>    — two groups fight each other
            case "fight" -> {
                // Every fight form needs at least a selector and one more word, for example "fight
                // --all Steve".
                if (args.length < 3) {
                    sender.sendMessage(P + ChatColor.YELLOW + "Usage: /fightbot fight <bot|--all|--group <groups...>> <player...>");
                    return true;
                }
                if (args[1].equalsIgnoreCase("--group")) {
                    if (args.length < 4) {
                        sender.sendMessage(P + ChatColor.YELLOW + "Usage: /fightbot fight --group <groupA> <groupB>");
                        return true;
                    }
                    // gA is checked straight away because both --group forms below use it. gB is
                    // only validated if the command turns out to be group-versus-group.
                    String gA = args[2], gB = args[3];
                    if (!manager.groupExists(gA)) { sender.sendMessage(P + ChatColor.RED + "No group '" + gA + "'."); return true; }
                    // Picks between two forms. More than four words, or a fourth word naming an
                    // online player, means "groups then players". "fight --group red Steve" with
                    // Steve online sends red after Steve. "fight --group red blue" with no player
                    // blue online pits the two groups against each other.
                    if (args.length > 4 || Bukkit.getPlayerExact(gB) != null) {
                        // /fightbot fight --group <groups...> <players...>
                        List<String> groupNames = new ArrayList<>();
                        // Consumes words from index 2 while each one names an existing group. The
                        // first non-group word starts the player list. A player whose name matches
                        // a group is therefore read as that group.
                        int i = 2;
                        while (i < args.length && manager.groupExists(args[i])) groupNames.add(args[i++]);
                        // parsePlayers tells the sender about each name that is not online and
                        // keeps the rest. The command is rejected only when none are left.
                        List<Player> targets = parsePlayers(sender, args, i);
                        if (targets.isEmpty()) { sender.sendMessage(P + ChatColor.RED + "No valid targets."); return true; }
                        // The manager returns how many bots were retargeted, and that count is
                        // used in the reply.
                        int count = manager.setTargetGroups(groupNames, targets);
                        sender.sendMessage(P + ChatColor.GREEN + count + " bots fighting: " + ChatColor.WHITE + targetNames(targets));
                        return true;
                    }
                    // Reached only with exactly four words where the last is not an online player,
                    // so it must now be an existing group.
                    if (!manager.groupExists(gB)) { sender.sendMessage(P + ChatColor.RED + "No group '" + gB + "'."); return true; }
                    int count = manager.setGroupVsGroup(gA, gB);
                    sender.sendMessage(P + ChatColor.GREEN + count + " bots engaged — "
                            + ChatColor.WHITE + gA + ChatColor.GREEN + " vs " + ChatColor.WHITE + gB);
                } else if (args[1].equalsIgnoreCase("--all")) {
                    // With --all every remaining word from index 2 is a target player.
                    List<Player> targets = parsePlayers(sender, args, 2);
                    if (targets.isEmpty()) { sender.sendMessage(P + ChatColor.RED + "No valid targets."); return true; }
                    int count = manager.setTargetAll(targets);
                    sender.sendMessage(P + ChatColor.GREEN + count + " bots fighting: " + ChatColor.WHITE + targetNames(targets));
                } else {
                    // Any other second word is taken as a bot name. Its existence is checked
                    // inside setTarget, which returns null or an error.
                    List<Player> targets = parsePlayers(sender, args, 2);
                    if (targets.isEmpty()) { sender.sendMessage(P + ChatColor.RED + "No valid targets."); return true; }
                    String err = manager.setTarget(args[1], targets);
                    if (err != null) sender.sendMessage(P + ChatColor.RED + err);
                    else sender.sendMessage(P + ChatColor.WHITE + args[1] + ChatColor.GREEN
                            + " fighting: " + ChatColor.WHITE + targetNames(targets));
                }
            }

            // ── /fightbot stop <bot|--all> ───────────────────────────────────
            case "stop" -> {
                if (args.length < 2) {
                    sender.sendMessage(P + ChatColor.YELLOW + "Usage: /fightbot stop <bot|--all>"); return true;
                }
                if (args[1].equalsIgnoreCase("--all")) {
                    // Stops each bot by name. The per-bot boolean results are ignored because
                    // every name comes from the manager's own list.
                    manager.getBotNames().forEach(manager::stopFighting);
                    sender.sendMessage(P + ChatColor.YELLOW + "All bots stopped.");
                } else {
                    boolean ok = manager.stopFighting(args[1]);
                    sender.sendMessage(ok
                            ? P + ChatColor.YELLOW + args[1] + " stopped."
                            : P + ChatColor.RED + "No bot '" + args[1] + "'.");
                }
            }

            // ── /fightbot remove <bot|--all> ─────────────────────────────────
            case "remove" -> {
                if (args.length < 2) {
                    sender.sendMessage(P + ChatColor.YELLOW + "Usage: /fightbot remove <bot|--all>"); return true;
                }
                if (args[1].equalsIgnoreCase("--all")) {
                    // The count is read before removeAll so the reply reports how many bots were
                    // removed.
                    int count = manager.getBotNames().size();
                    manager.removeAll();
                    sender.sendMessage(P + ChatColor.GREEN + "Removed " + count + " bots.");
                } else {
                    // removeBot returns false when no bot has that name.
                    boolean ok = manager.removeBot(args[1]);
                    sender.sendMessage(ok
                            ? P + ChatColor.GREEN + "Removed " + args[1] + "."
                            : P + ChatColor.RED + "No bot '" + args[1] + "'.");
                }
            }

            // ── /fightbot list ───────────────────────────────────────────────
            case "list" -> {
                List<String> names = manager.getBotNames();
                // An empty list gets its own message instead of "Bots (0): ".
                if (names.isEmpty())
                    sender.sendMessage(P + ChatColor.GRAY + "No active bots.");
                else
                    sender.sendMessage(P + ChatColor.WHITE + "Bots (" + names.size() + "): "
                            + ChatColor.YELLOW + String.join(", ", names));
            }

            // ── /fightbot edit <bot> <clone|change> [arg] ────────────────────
            case "edit" -> {
                if (args.length < 3) {
                    sender.sendMessage(P + ChatColor.YELLOW + "Usage: /fightbot edit <bot> <clone|change> <value>");
                    return true;
                }
                // Action words are matched case-insensitively, like the subcommand.
                switch (args[2].toLowerCase()) {
                    case "clone" -> {
                        // A clone takes the fourth word as its name, unless that word is missing
                        // or is --random, in which case a random name is generated. "edit Bob
                        // clone" and "edit Bob clone --random" both pick a random name.
                        String newName = (args.length >= 4 && !args[3].equalsIgnoreCase("--random"))
                                ? args[3] : manager.randomName();
                        String err = manager.cloneBot(args[1], newName);
                        if (err != null) sender.sendMessage(P + ChatColor.RED + err);
                        else sender.sendMessage(P + ChatColor.GREEN + "Cloned "
                                + ChatColor.WHITE + args[1] + ChatColor.GREEN + " → " + ChatColor.WHITE + newName);
                    }
                    case "change" -> {
                        // Renaming needs the new name. Unlike clone, there is no random fallback.
                        if (args.length < 4) {
                            sender.sendMessage(P + ChatColor.YELLOW + "Usage: /fightbot edit <bot> change <new name>");
                            return true;
                        }
                        String err = manager.renameBot(args[1], args[3]);
                        if (err != null) sender.sendMessage(P + ChatColor.RED + err);
                        else sender.sendMessage(P + ChatColor.GREEN + "Renamed "
                                + ChatColor.WHITE + args[1] + ChatColor.GREEN + " → " + ChatColor.WHITE + args[3]);
                    }
                    default -> sender.sendMessage(P + ChatColor.YELLOW + "Usage: /fightbot edit <bot> <clone|change> <value>");
                }
            }

            // ── /fightbot group ... ──────────────────────────────────────────
            case "group" -> {
                // A bare "group" shows the group help, not the general usage.
                if (args.length < 2) { sendGroupUsage(sender); return true; }
                switch (args[1].toLowerCase()) {

                    case "create" -> {
                        if (args.length < 3) { sender.sendMessage(P + ChatColor.YELLOW + "Usage: /fightbot group create <name>"); return true; }
                        String err = manager.createGroup(args[2]);
                        if (err != null) sender.sendMessage(P + ChatColor.RED + err);
                        else sender.sendMessage(P + ChatColor.GREEN + "Group " + ChatColor.WHITE + args[2] + ChatColor.GREEN + " created.");
                    }

                    case "add" -> {
                        // /fightbot group add <bot> <group>
                        if (args.length < 4) { sender.sendMessage(P + ChatColor.YELLOW + "Usage: /fightbot group add <bot> <group>"); return true; }
                        String err = manager.addToGroup(args[2], args[3]);
                        if (err != null) sender.sendMessage(P + ChatColor.RED + err);
                        else sender.sendMessage(P + ChatColor.GREEN + "Added "
                                + ChatColor.WHITE + args[2] + ChatColor.GREEN + " to " + ChatColor.WHITE + args[3]);
                    }

                    case "list" -> {
                        Map<String, List<String>> groups = manager.getGroups();
                        // Returning here ends the command early. The return value is true either
                        // way.
                        if (groups.isEmpty()) { sender.sendMessage(P + ChatColor.GRAY + "No groups."); return true; }
                        sender.sendMessage(P + ChatColor.WHITE + "Groups:");
                        // Only the group names from the map are used. Each group's members are
                        // fetched again through getGroupMembers for the count and the list.
                        groups.forEach((gName, ignored) -> {
                            List<String> members = manager.getGroupMembers(gName);
                            sender.sendMessage(ChatColor.YELLOW + "  " + gName
                                    + ChatColor.GRAY + " (" + members.size() + "): "
                                    + ChatColor.WHITE + String.join(", ", members));
                        });
                    }

                    case "edit" -> {
                        // /fightbot group edit <group> <remove|change> ...
                        if (args.length < 4) { sendGroupUsage(sender); return true; }
                        switch (args[3].toLowerCase()) {

                            case "remove" -> {
                                // group edit <group> remove <bot>
                                if (args.length < 5) {
                                    sender.sendMessage(P + ChatColor.YELLOW + "Usage: /fightbot group edit <group> remove <bot>");
                                    return true;
                                }
                                // removeFromGroup takes the bot (fifth word) before the group
                                // (third word), the reverse of the order typed.
                                String err = manager.removeFromGroup(args[4], args[2]);
                                if (err != null) sender.sendMessage(P + ChatColor.RED + err);
                                else sender.sendMessage(P + ChatColor.GREEN + "Removed "
                                        + ChatColor.WHITE + args[4] + ChatColor.GREEN + " from " + ChatColor.WHITE + args[2]);
                            }

                            case "change" -> {
                                // group edit <group> change <new name>
                                if (args.length < 5) {
                                    sender.sendMessage(P + ChatColor.YELLOW + "Usage: /fightbot group edit <group> change <new name>");
                                    return true;
                                }
                                // renameGroup takes the old name, then the new name, and returns
                                // null on success.
                                String err = manager.renameGroup(args[2], args[4]);
                                if (err != null) sender.sendMessage(P + ChatColor.RED + err);
                                else sender.sendMessage(P + ChatColor.GREEN + "Renamed group "
                                        + ChatColor.WHITE + args[2] + ChatColor.GREEN + " → " + ChatColor.WHITE + args[4]);
                            }

                            default -> sendGroupUsage(sender);
                        }
                    }

                    case "remove" -> {
                        // group remove <group>
                        if (args.length < 3) { sender.sendMessage(P + ChatColor.YELLOW + "Usage: /fightbot group remove <group>"); return true; }
                        // deleteGroup reports false when the group does not exist, and that
                        // decides which reply is sent.
                        boolean ok = manager.deleteGroup(args[2]);
                        sender.sendMessage(ok
                                ? P + ChatColor.GREEN + "Removed group " + ChatColor.WHITE + args[2]
                                : P + ChatColor.RED + "No group '" + args[2] + "'.");
                    }

                    default -> sendGroupUsage(sender);
                }
            }

            // ── /fightbot follow <bot|--all|--group <grp>> <player> ──────────
            // Last argument is always the target player.
            case "follow" -> {
                if (args.length < 2) {
                    sender.sendMessage(P + ChatColor.YELLOW + "Usage: /fightbot follow <bot|--all|--group <group>> <player>");
                    return true;
                }
                // The leader is always the last word. With only two words, as in "follow Steve",
                // the same word is used as both bot name and player.
                String playerName = args[args.length - 1];
                Player leader = Bukkit.getPlayerExact(playerName);
                // The leader must be online. This is checked before the selector is looked at, so
                // an offline leader is reported whatever the other words are.
                if (leader == null) {
                    sender.sendMessage(P + ChatColor.RED + "Player '" + playerName + "' is not online.");
                    return true;
                }
                if (args[1].equalsIgnoreCase("--all")) {
                    int n = manager.followAll(leader);
                    sender.sendMessage(P + ChatColor.GREEN + n + " bots following " + ChatColor.WHITE + leader.getName());
                } else if (args[1].equalsIgnoreCase("--group")) {
                    // follow --group <groupname> <player>
                    if (args.length < 4) {
                        sender.sendMessage(P + ChatColor.YELLOW + "Usage: /fightbot follow --group <group> <player>");
                        return true;
                    }
                    // The group name is fixed at the third word. Any words between it and the last
                    // word are not read.
                    String groupName = args[2];
                    int n = manager.followGroup(groupName, leader);
                    // followGroup signals an unknown group with -1. Any other value is the number
                    // of bots now following.
                    if (n == -1) {
                        sender.sendMessage(P + ChatColor.RED + "No group '" + groupName + "'.");
                    } else {
                        sender.sendMessage(P + ChatColor.GREEN + n + " bots following " + ChatColor.WHITE + leader.getName());
                    }
                } else {
                    // follow <botname> <player>
                    String err = manager.followBot(args[1], leader);
                    if (err != null) sender.sendMessage(P + ChatColor.RED + err);
                    else sender.sendMessage(P + ChatColor.WHITE + args[1] + ChatColor.GREEN + " is now following " + ChatColor.WHITE + leader.getName());
                }
            }

            default -> sendUsage(sender);
        }
        // Always returns true, including for usage errors, so Bukkit never prints the command's
        // registered usage text.
        return true;
    }

    // ── Tab completion ────────────────────────────────────────────────────────

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        List<String> suggestions = new ArrayList<>();
        // Users without permission get an empty list, so nothing is suggested.
        if (!sender.hasPermission("fightbot.use")) return suggestions;
        // Suggestions are filtered by the word being typed, lowercased so the matching ignores
        // case. With no arguments the empty string matches everything.
        String partial = args.length > 0 ? args[args.length - 1].toLowerCase() : "";

        if (args.length == 1) {
            suggest(suggestions, partial, "spawn", "fight", "stop", "remove", "list", "edit", "group", "follow");

        } else if (args.length == 2) {
            // The second word is a mode flag, a bot name, or a group action, depending on the
            // subcommand.
            switch (args[0].toLowerCase()) {
                case "spawn"  -> suggest(suggestions, partial, "--random");
                case "fight"  -> { suggest(suggestions, partial, "--all", "--group"); suggestBots(suggestions, partial); }
                case "follow" -> { suggest(suggestions, partial, "--all", "--group"); suggestBots(suggestions, partial); }
                case "stop", "remove" -> { suggest(suggestions, partial, "--all"); suggestBots(suggestions, partial); }
                case "edit"   -> suggestBots(suggestions, partial);
                case "group"  -> suggest(suggestions, partial, "create", "add", "list", "edit", "remove");
            }

        } else if (args.length == 3) {
            switch (args[0].toLowerCase()) {
                // Count suggestions are offered only after --random, because a named spawn takes
                // no count.
                case "spawn"  -> { if (args[1].equalsIgnoreCase("--random")) suggest(suggestions, partial, "1", "2", "3", "5", "10", "20"); }
                // After --group the next word is a group. Otherwise the first target player begins
                // here.
                case "fight"  -> { if (args[1].equalsIgnoreCase("--group")) suggestGroups(suggestions, partial); else suggestPlayers(suggestions, partial); }
                case "follow" -> { if (args[1].equalsIgnoreCase("--group")) suggestGroups(suggestions, partial); else suggestPlayers(suggestions, partial); }
                case "edit"   -> suggest(suggestions, partial, "clone", "change");
                case "group"  -> {
                    if (args[1].equalsIgnoreCase("add")) suggestBots(suggestions, partial);
                    else if (args[1].equalsIgnoreCase("edit") || args[1].equalsIgnoreCase("remove"))
                        suggestGroups(suggestions, partial);
                }
            }

        } else if (args.length == 4) {
            // /fightbot fight --group <grp> <group-b>
            // /fightbot group edit <group> <remove|change>
            // /fightbot edit <bot> clone <newname>
            switch (args[0].toLowerCase()) {
                case "fight" -> {
                    // The fourth word after --group can be a second group or the first player, so
                    // both lists are offered, matching the two forms onCommand accepts.
                    if (args[1].equalsIgnoreCase("--group")) {
                        suggestGroups(suggestions, partial);
                        suggestPlayers(suggestions, partial);
                    } else {
                        suggestPlayers(suggestions, partial);
                    }
                }
                // Only the --group form of follow has a fourth word, the leader.
                case "follow" -> { if (args[1].equalsIgnoreCase("--group")) suggestPlayers(suggestions, partial); }
                case "edit"  -> {
                    // Only clone offers --random. Rename needs a name typed out.
                    if (args[2].equalsIgnoreCase("clone")) suggest(suggestions, partial, "--random");
                }
                case "group" -> {
                    // For "group add <bot> <group>" the fourth word is the group. For "group edit
                    // <group>" it is the action.
                    if (args[1].equalsIgnoreCase("add")) suggestGroups(suggestions, partial);
                    else if (args[1].equalsIgnoreCase("edit")) suggest(suggestions, partial, "remove", "change");
                }
            }

        } else if (args.length >= 5) {
            // Fight target lists can be any length, so players keep being suggested at every later
            // position.
            if (args[0].equalsIgnoreCase("fight"))
                suggestPlayers(suggestions, partial);
            else if (args[0].equalsIgnoreCase("group") && args[1].equalsIgnoreCase("edit")
                    && args[3].equalsIgnoreCase("remove"))
                suggestBots(suggestions, partial);
        }
        return suggestions;
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    private List<Player> parsePlayers(CommandSender sender, String[] args, int start) {
        List<Player> list = new ArrayList<>();
        // Every word from start onward is looked up as an exact online name. Each miss gets its
        // own message, so "fight Bob Steve Alex" with Alex offline warns once and targets Steve
        // alone.
        for (int i = start; i < args.length; i++) {
            Player p = Bukkit.getPlayerExact(args[i]);
            if (p != null) list.add(p);
            else sender.sendMessage(P + ChatColor.RED + "Not online: " + args[i]);
        }
        return list;
    }

    private String targetNames(List<Player> targets) {
        // Joins display names with commas for the confirmation message, for example "Steve, Alex".
        return String.join(", ", targets.stream().map(Player::getName).toList());
    }

    private void suggest(List<String> list, String partial, String... options) {
        // Keeps the options whose lowercased form begins with the partial word. Their original
        // case is kept in the suggestions.
        for (String o : options) if (o.toLowerCase().startsWith(partial)) list.add(o);
    }

    private void suggestBots(List<String> list, String partial) {
        // Bot names are compared in lowercase but added unchanged.
        manager.getBotNames().stream()
                .filter(n -> n.toLowerCase().startsWith(partial)).forEach(list::add);
    }

    private void suggestGroups(List<String> list, String partial) {
        manager.getGroups().keySet().stream()
                .filter(n -> n.startsWith(partial)).forEach(list::add);
    }

    private void suggestPlayers(List<String> list, String partial) {
        // Every online player's name is offered if it starts with the partial word, ignoring case.
        Bukkit.getOnlinePlayers().stream().map(Player::getName)
                .filter(n -> n.toLowerCase().startsWith(partial)).forEach(list::add);
    }

    private int parseCount(String raw) {
        // Any parse failure gives 1. Valid numbers are clamped to 1..50, so "0" gives 1 and "999"
        // gives 50.
        try { return Math.min(50, Math.max(1, Integer.parseInt(raw))); }
        catch (Exception e) { return 1; }
    }

    private void sendUsage(CommandSender s) {
        // General help, shown for no arguments or an unknown subcommand.
        s.sendMessage(P + ChatColor.YELLOW + "Commands:");
        s.sendMessage(ChatColor.WHITE + "  /fightbot spawn <name|--random> [count]");
        s.sendMessage(ChatColor.WHITE + "  /fightbot fight <bot|--all|--group <groups...>> <player...>");
        s.sendMessage(ChatColor.WHITE + "  /fightbot stop  <bot|--all>");
        s.sendMessage(ChatColor.WHITE + "  /fightbot remove <bot|--all>");
        s.sendMessage(ChatColor.WHITE + "  /fightbot list");
        s.sendMessage(ChatColor.WHITE + "  /fightbot edit <bot> <clone|change> <value|--random>");
        s.sendMessage(ChatColor.WHITE + "  /fightbot group <create|add|list|edit|remove> ...");
    }

    private void sendGroupUsage(CommandSender s) {
        // Group help, shown for a missing or unknown group action.
        s.sendMessage(P + ChatColor.YELLOW + "Group commands:");
        s.sendMessage(ChatColor.WHITE + "  /fightbot group create <name>");
        s.sendMessage(ChatColor.WHITE + "  /fightbot group add <bot> <group>");
        s.sendMessage(ChatColor.WHITE + "  /fightbot group list");
        s.sendMessage(ChatColor.WHITE + "  /fightbot group edit <group> remove <bot>");
        s.sendMessage(ChatColor.WHITE + "  /fightbot group edit <group> change <new name>");
        s.sendMessage(ChatColor.WHITE + "  /fightbot group remove <group>");
    }
}
