// Part of the Minecraft server stand-in (stubs/): the game modes a player is in.
package org.bukkit;

public enum GameMode {
    SURVIVAL, CREATIVE
}
