// Part of the Minecraft server stand-in (stubs/): a player acts in an inventory.
package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;

public abstract class InventoryInteractEvent extends InventoryEvent {
    protected InventoryInteractEvent(Inventory inventory) {
        super(inventory);
    }
}
