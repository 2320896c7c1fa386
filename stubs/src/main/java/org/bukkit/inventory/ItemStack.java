// Stand-in for the Paper API (not the real one): only what FightBot and the stand-in console use.
package org.bukkit.inventory;

import org.bukkit.Material;

/** One item of a type. */
public class ItemStack implements Cloneable {
    private final Material type;

    public ItemStack(Material type) { this.type = type; }

    public Material getType() { return type; }

    @Override
    public ItemStack clone() {
        try {
            return (ItemStack) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() { return type.name(); }
}
