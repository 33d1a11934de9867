// Part of the Minecraft server stand-in (stubs/): the note block instruments the plug-in plays.
package org.bukkit;

public enum Instrument {
    BELL, CHIME, BASS_GUITAR
}
