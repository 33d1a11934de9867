// Part of the Minecraft server stand-in (stubs/): an entity in a world, with an id, a type name,
// a location and a velocity.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
    private final int id = Bukkit.getServer().nextEntityId();
    private final String type;
    protected Location location;
    private Vector velocity = new Vector(0, 0, 0);

    public Entity(String type, Location location) {
        this.type = type;
        this.location = location.clone();
    }

    /** A cow is an animal, a zombie a monster; other types are plain entities, such as a painting. */
    public static Entity of(String type, Location location) {
        return switch (type) {
            case "cow" -> new Animals(type, location);
            case "zombie" -> new Monster(type, location);
            default -> new Entity(type, location);
        };
    }

    public int getEntityId() {
        return id;
    }

    public String getTypeName() {
        return type;
    }

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Vector getVelocity() {
        return velocity.clone();
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity.clone();
    }

    public void remove() {
        location.getWorld().removeEntity(this);
    }

    @Override
    public String toString() {
        return id + " " + type + " at " + location + " velocity " + velocity;
    }
}
