// Part of the Minecraft server stand-in (stubs/): makes a new world's chunks; a world asks it for
// its spawn chunk and keeps what it returns.
package org.bukkit.generator;

import java.util.Random;
import org.bukkit.World;

public abstract class ChunkGenerator {
    public interface BiomeGrid {
    }

    /** The blocks of one chunk; a chunk made by createChunkData holds none. */
    public interface ChunkData {
    }

    public abstract ChunkData generateChunkData(World world, Random random, int x, int z, BiomeGrid biome);

    protected final ChunkData createChunkData(World world) {
        return new ChunkData() {
        };
    }
}
