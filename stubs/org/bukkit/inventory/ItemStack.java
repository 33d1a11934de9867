// Part of the Minecraft server stand-in (stubs/): a stack of items; AIR has no meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Its toString gives only type, amount and display name, unlike Bukkit's ItemStack{TYPE x amount,
 * meta} form.
 */
public class ItemStack implements Cloneable {
    private final Material type;
    private final int amount;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
        meta = type == Material.AIR ? null : new ItemMeta();
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    /** A copy: changes count once given back with setItemMeta. */
    public ItemMeta getItemMeta() {
        return meta == null ? null : meta.clone();
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta == null ? null : meta.clone();
        return true;
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount);
        copy.setItemMeta(meta);
        return copy;
    }

    @Override
    public String toString() {
        String name = meta == null ? null : meta.getDisplayName();
        return type + " x" + amount + (name == null ? "" : " \"" + name + "\"");
    }
}
