// Stand-in for the Paper API (not the real one): only what FightBot and the stand-in console use.
package org.bukkit.inventory;

import java.util.StringJoiner;

import org.bukkit.ChatColor;

public class Inventory {
    private final ItemStack[] items;
    private final String title;

    public Inventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public ItemStack getItem(int slot) { return items[slot]; }

    public void setItem(int slot, ItemStack item) { items[slot] = item; }

    @Override
    public String toString() {
        StringJoiner slots = new StringJoiner(", ", "\"" + ChatColor.stripColor(title) + "\" [", "]");
        for (int i = 0; i < items.length; i++) if (items[i] != null) slots.add(i + "=" + items[i]);
        return slots.toString();
    }
}
