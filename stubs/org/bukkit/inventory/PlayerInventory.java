// Part of the Minecraft server stand-in (stubs/): a player's 36 storage slots, the held slot and
// the chestplate, which is slot 36 of the contents.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;

public class PlayerInventory extends Inventory {
    private int heldItemSlot;

    public PlayerInventory(HumanEntity holder) {
        super(holder, 37, "Inventory");
    }

    public int getHeldItemSlot() {
        return heldItemSlot;
    }

    /**
     * Any slot is kept here; Bukkit throws unless it is 0 to 8.
     */
    public void setHeldItemSlot(int slot) {
        heldItemSlot = slot;
    }

    public ItemStack getItemInMainHand() {
        ItemStack held = getItem(heldItemSlot);
        return held == null ? new ItemStack(Material.AIR) : held;
    }

    public void setChestplate(ItemStack chestplate) {
        setItem(36, chestplate);
    }
}
