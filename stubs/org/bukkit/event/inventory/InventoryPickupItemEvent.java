// Part of the Minecraft server stand-in (stubs/): an inventory picks up an item lying on the ground.
package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;

public class InventoryPickupItemEvent extends InventoryEvent {
    public InventoryPickupItemEvent(Inventory inventory) {
        super(inventory);
    }
}
