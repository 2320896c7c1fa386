// Stand-in for the Paper API (not the real one): only what FightBot and the stand-in console use.
package org.bukkit.command;

public abstract class Command {
    public abstract boolean execute(CommandSender sender, String label, String[] args);
}
