// Part of the Minecraft server stand-in (stubs/): a player drags items across slots.
package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;

public class InventoryDragEvent extends InventoryInteractEvent {
    public InventoryDragEvent(Inventory inventory) {
        super(inventory);
    }
}
