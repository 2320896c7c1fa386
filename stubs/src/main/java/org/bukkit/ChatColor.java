// Stand-in for the Paper API (not the real one): only what FightBot and the stand-in console use.
package org.bukkit;

public enum ChatColor {
    GREEN('a'), RED('c'), YELLOW('e'), WHITE('f'), GRAY('7'), RESET('r');

    private final char code;

    ChatColor(char code) { this.code = code; }

    @Override
    public String toString() { return "\u00a7" + code; }

    public static String stripColor(String text) { return text == null ? null : text.replaceAll("\u00a7.", ""); }
}
