package unnamed

import java.util.Random

import org.bukkit.World
import org.bukkit.generator.ChunkGenerator
import org.bukkit.generator.ChunkGenerator.BiomeGrid
import org.bukkit.generator.ChunkGenerator.ChunkData

public class VoidGenerator : ChunkGenerator() {

    /**
     * Bukkit passes a random source, chunk coordinates and a biome grid here, but every chunk
     * ignores them, so all terrain is empty.
     */
    override public fun generateChunkData(world: World, random: Random, x: Int, z: Int, biome: BiomeGrid): ChunkData {
        // Leave the chunk empty so the world is void
        return createChunkData(world)
    }
}
