// Stand-in for the Paper API (not the real one): only what FightBot and the stand-in console use.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {
    List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);
}
