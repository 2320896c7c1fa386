// Stand-in for the Paper API (not the real one): only what FightBot and the stand-in console use.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

public class HumanEntity extends LivingEntity {
    private GameMode gameMode = GameMode.SURVIVAL;
    private Inventory openInventory;

    public HumanEntity(Location location) { super(location); }

    public GameMode getGameMode() { return gameMode; }

    public void setGameMode(GameMode mode) { gameMode = mode; }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        System.out.println("[" + getName() + " opens " + inventory + "]");
    }

    /** The inventory this player has open, or null. */
    public Inventory getOpenInventory() { return openInventory; }

    /** Fires the close event for the open inventory. */
    public void closeInventory() {
        if (openInventory == null) return;
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this));
        openInventory = null;
    }
}
