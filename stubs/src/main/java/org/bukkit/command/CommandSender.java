// Stand-in for the Paper API (not the real one): only what FightBot and the stand-in console use.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String name);

    String getName();
}
