// Part of the Minecraft server stand-in (stubs/): one block of a world; equal when world and
// position are.
package org.bukkit.block;

import java.util.Objects;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
    private final World world;
    private final int x;
    private final int y;
    private final int z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return world.getType(x, y, z);
    }

    public void setType(Material type) {
        // No physics reaches neighbouring blocks here, unlike Bukkit's setType, which applies
        // physics.
        world.setType(x, y, z, type);
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Block block && block.world == world && block.x == x && block.y == y && block.z == z;
    }

    @Override
    public int hashCode() {
        return Objects.hash(world, x, y, z);
    }
}
