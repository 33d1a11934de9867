// Part of the Minecraft server stand-in (stubs/): an entity breaks a painting.
package org.bukkit.event.hanging;

import org.bukkit.entity.Entity;
import org.bukkit.event.entity.EntityEvent;

public class HangingBreakByEntityEvent extends EntityEvent {
    private final Entity remover;

    public HangingBreakByEntityEvent(Entity painting, Entity remover) {
        super(painting);
        this.remover = remover;
    }

    public Entity getRemover() {
        return remover;
    }
}
