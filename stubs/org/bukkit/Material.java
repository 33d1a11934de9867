// Part of the Minecraft server stand-in (stubs/): the blocks and items the plug-in names, some
// wool colours and a few items for kits.
package org.bukkit;

public enum Material {
    AIR, BEDROCK, STONE, DIAMOND_BLOCK, SLIME_BLOCK, MAGMA_BLOCK, JACK_O_LANTERN, CRACKED_NETHER_BRICKS,
    WHITE_WOOL, ORANGE_WOOL, LIME_WOOL, LIGHT_BLUE_WOOL, RED_WOOL, BLACK_WOOL,
    DIAMOND_SWORD, IRON_SWORD, BOW, ARROW, IRON_CHESTPLATE, GOLDEN_APPLE, ENDER_PEARL, REDSTONE, ELYTRA, LAVA_BUCKET;

    public boolean isItem() {
        return this != AIR;
    }
}
