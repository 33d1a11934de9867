// Part of the Minecraft server stand-in (stubs/): a human with an inventory and an open menu.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends Entity {
    private final PlayerInventory inventory = new PlayerInventory(this);
    private Inventory openMenu;

    public HumanEntity(String type, Location location) {
        super(type, location);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    /** The open menu, or null when the player sees only their own inventory. */
    public Inventory getOpenMenu() {
        return openMenu;
    }

    /** A menu already open is closed first, with its close event, as on a real server. */
    public void openInventory(Inventory menu) {
        closeInventory();
        if (!Bukkit.getServer().callEvent(new InventoryOpenEvent(menu)).isCancelled()) openMenu = menu;
    }

    public void closeInventory() {
        Inventory closed = openMenu;
        openMenu = null;
        if (closed != null) Bukkit.getServer().callEvent(new InventoryCloseEvent(closed));
    }
}
