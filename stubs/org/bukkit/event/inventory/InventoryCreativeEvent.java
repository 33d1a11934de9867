// Part of the Minecraft server stand-in (stubs/): a click in a creative player's own inventory.
package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;

public class InventoryCreativeEvent extends InventoryClickEvent {
    public InventoryCreativeEvent(Inventory inventory, int slot) {
        super(inventory, slot);
    }
}
