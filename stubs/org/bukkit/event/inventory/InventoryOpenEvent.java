// Part of the Minecraft server stand-in (stubs/): a menu is about to open.
package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;

public class InventoryOpenEvent extends InventoryEvent {
    public InventoryOpenEvent(Inventory inventory) {
        super(inventory);
    }
}
