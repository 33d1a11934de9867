// Part of the Minecraft server stand-in (stubs/): the game rules the plug-in sets.
package org.bukkit;

public final class GameRule<T> {
    public static final GameRule<Boolean> DO_DAYLIGHT_CYCLE = new GameRule<>("doDaylightCycle");
    public static final GameRule<Boolean> DO_WEATHER_CYCLE = new GameRule<>("doWeatherCycle");
    public static final GameRule<Boolean> DO_MOB_SPAWNING = new GameRule<>("doMobSpawning");

    private final String name;

    private GameRule(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
