// Stand-in for LibsDisguises (not the real one): only what FightBot and the stand-in console use.
package me.libraryaddict.disguise.disguisetypes;

public abstract class Disguise {}
