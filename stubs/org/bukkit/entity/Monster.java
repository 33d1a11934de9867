// Part of the Minecraft server stand-in (stubs/): a hostile mob, such as a zombie.
package org.bukkit.entity;

import org.bukkit.Location;

public class Monster extends Entity {
    public Monster(String type, Location location) {
        super(type, location);
    }
}
