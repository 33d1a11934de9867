// Part of the Minecraft server stand-in (stubs/): an entity is about to mount another.
package org.spigotmc.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.entity.EntityEvent;

/**
 * Not cancellable and carries no mount, unlike Spigot's event.
 */
public class EntityMountEvent extends EntityEvent {
    public EntityMountEvent(Entity entity) {
        super(entity);
    }
}
