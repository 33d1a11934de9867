// Part of the Minecraft server stand-in (stubs/): a player clicks a slot.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryInteractEvent {
    private final int slot;

    public InventoryClickEvent(Inventory inventory, HumanEntity whoClicked, int slot) {
        super(inventory, whoClicked);
        this.slot = slot;
    }

    public ItemStack getCurrentItem() {
        return getInventory().getItem(slot);
    }
}
