// Stand-in for the Paper API (not the real one): only what FightBot and the stand-in console use.
package org.bukkit.entity;

import org.bukkit.Location;

public class Zombie extends Mob {

    public Zombie(Location location) { super(location); }

    /** Ages are not told apart here. */
    public void setBaby(boolean baby) {}

    /** There is no daylight here. */
    public void setShouldBurnInDay(boolean burn) {}
}
