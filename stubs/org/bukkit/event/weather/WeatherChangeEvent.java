// Part of the Minecraft server stand-in (stubs/): a world's weather is about to change.
package org.bukkit.event.weather;

import org.bukkit.World;
import org.bukkit.event.Event;

public class WeatherChangeEvent extends Event {
    private final World world;

    public WeatherChangeEvent(World world) {
        this.world = world;
    }

    public World getWorld() {
        return world;
    }
}
