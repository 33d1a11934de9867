// Part of the Minecraft server stand-in (stubs/): loads a world by name, or creates it.
package org.bukkit;

import org.bukkit.generator.ChunkGenerator;

public class WorldCreator {
    private final String name;
    private ChunkGenerator generator;

    public WorldCreator(String name) {
        this.name = name;
    }

    /** Every stand-in world is an empty one; the type is not kept. */
    public WorldCreator type(WorldType type) {
        return this;
    }

    public WorldCreator generator(ChunkGenerator generator) {
        this.generator = generator;
        return this;
    }

    /** The loaded world of this name, else the folder of this name, loaded or created. */
    public World createWorld() {
        return Bukkit.getServer().createWorld(name, generator);
    }
}
