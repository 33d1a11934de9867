// Part of the Minecraft server stand-in (stubs/): the effect the plug-in plays.
package org.bukkit;

public enum Effect {
    MOBSPAWNER_FLAMES
}
