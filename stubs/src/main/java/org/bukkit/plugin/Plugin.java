// Stand-in for the Paper API (not the real one): only what FightBot and the stand-in console use.
package org.bukkit.plugin;

public interface Plugin {
    String getName();

    void onEnable();

    void onDisable();
}
