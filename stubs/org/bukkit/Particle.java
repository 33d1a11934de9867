// Part of the Minecraft server stand-in (stubs/): the particle the plug-in shows.
package org.bukkit;

public enum Particle {
    FLAME
}
