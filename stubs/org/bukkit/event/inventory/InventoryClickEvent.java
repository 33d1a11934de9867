// Part of the Minecraft server stand-in (stubs/): a player clicks a slot.
package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryInteractEvent {
    private final int slot;

    public InventoryClickEvent(Inventory inventory, int slot) {
        super(inventory);
        this.slot = slot;
    }

    public ItemStack getCurrentItem() {
        return getInventory().getItem(slot);
    }
}
