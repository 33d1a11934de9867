// Part of the Minecraft server stand-in (stubs/): a player acts in an inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;

public abstract class InventoryInteractEvent extends InventoryEvent {
    private final HumanEntity whoClicked;

    protected InventoryInteractEvent(Inventory inventory, HumanEntity whoClicked) {
        super(inventory);
        this.whoClicked = whoClicked;
    }

    public HumanEntity getWhoClicked() {
        return whoClicked;
    }
}
