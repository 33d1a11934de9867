// Part of the Minecraft server stand-in (stubs/): the sounds the plug-in plays.
package org.bukkit;

public enum Sound {
    ENTITY_BLAZE_HURT, ENTITY_BLAZE_DEATH, MUSIC_DISC_BLOCKS, ENTITY_FIREWORK_ROCKET_TWINKLE
}
