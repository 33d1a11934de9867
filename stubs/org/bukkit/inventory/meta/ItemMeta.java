// Part of the Minecraft server stand-in (stubs/): an item's display name, lore and unbreakable flag.
package org.bukkit.inventory.meta;

import java.util.List;

/**
 * This is a class here, whereas Bukkit's ItemMeta is an interface; clone shares one lore list
 * between copies.
 */
public class ItemMeta implements Cloneable {
    private String displayName;
    private List<String> lore;
    private boolean unbreakable;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public List<String> getLore() {
        return lore;
    }

    public void setLore(List<String> lore) {
        this.lore = lore;
    }

    public boolean isUnbreakable() {
        return unbreakable;
    }

    public void setUnbreakable(boolean unbreakable) {
        this.unbreakable = unbreakable;
    }

    @Override
    public ItemMeta clone() {
        try {
            return (ItemMeta) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
