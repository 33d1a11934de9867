// Part of the Minecraft server stand-in (stubs/): a passive animal, such as a cow.
package org.bukkit.entity;

import org.bukkit.Location;

public class Animals extends Entity {
    public Animals(String type, Location location) {
        super(type, location);
    }
}
