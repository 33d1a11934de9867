// Part of the Minecraft server stand-in (stubs/): a chest menu or a player's own inventory.
package org.bukkit.inventory;

import java.util.Arrays;
import org.bukkit.entity.HumanEntity;

public class Inventory {
    private final HumanEntity holder;
    private final String title;
    private final ItemStack[] items;

    public Inventory(HumanEntity holder, int size, String title) {
        this.holder = holder;
        this.title = title;
        this.items = new ItemStack[size];
    }

    public HumanEntity getHolder() {
        return holder;
    }

    public String getTitle() {
        return title;
    }

    /** Puts the item into the first empty slot; a full inventory keeps it out. */
    public void addItem(ItemStack item) {
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] == null) {
                items[slot] = item;
                return;
            }
        }
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    public ItemStack[] getContents() {
        return items.clone();
    }

    public void setContents(ItemStack[] contents) {
        clear();
        System.arraycopy(contents, 0, items, 0, Math.min(contents.length, items.length));
    }

    public void clear() {
        Arrays.fill(items, null);
    }
}
