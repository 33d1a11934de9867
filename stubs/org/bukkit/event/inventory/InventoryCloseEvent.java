// Part of the Minecraft server stand-in (stubs/): a menu was closed.
package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;

public class InventoryCloseEvent extends InventoryEvent {
    public InventoryCloseEvent(Inventory inventory) {
        super(inventory);
    }
}
