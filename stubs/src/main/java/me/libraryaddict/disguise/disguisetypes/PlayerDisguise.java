// Stand-in for LibsDisguises (not the real one): only what FightBot and the stand-in console use.
package me.libraryaddict.disguise.disguisetypes;

/** Looks like the player of that name. */
public class PlayerDisguise extends Disguise {
    private final String name;

    public PlayerDisguise(String name) { this.name = name; }

    public String getName() { return name; }
}
