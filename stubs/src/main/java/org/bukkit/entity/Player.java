// Stand-in for the Paper API (not the real one): only what FightBot and the stand-in console use.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

/** An op has every permission, other players none. */
public class Player extends HumanEntity implements CommandSender {
    private final String name;
    private final boolean op;

    public Player(String name, boolean op, Location location) {
        super(location);
        this.name = name;
        this.op = op;
    }

    @Override
    public String getName() { return name; }

    @Override
    public void sendMessage(String message) { System.out.println("[to " + name + "] " + ChatColor.stripColor(message)); }

    @Override
    public boolean hasPermission(String permission) { return op; }

    public boolean isOnline() { return Bukkit.getPlayerExact(name) == this; }
}
