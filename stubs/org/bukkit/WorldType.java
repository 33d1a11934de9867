// Part of the Minecraft server stand-in (stubs/): the world types the plug-in asks for.
package org.bukkit;

public enum WorldType {
    FLAT
}
