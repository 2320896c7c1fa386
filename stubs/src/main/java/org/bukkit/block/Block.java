// Stand-in for the Paper API (not the real one): only what FightBot and the stand-in console use.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
    private final int x, y, z;
    private Material type = Material.AIR;

    public Block(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    public Material getType() { return type; }

    public void setType(Material type) { this.type = type; }

    @Override
    public String toString() { return type + " at " + x + " " + y + " " + z; }
}
