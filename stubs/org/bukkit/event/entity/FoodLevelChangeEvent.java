// Part of the Minecraft server stand-in (stubs/): a player's food level is about to change.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class FoodLevelChangeEvent extends EntityEvent {
    public FoodLevelChangeEvent(Entity entity) {
        super(entity);
    }
}
