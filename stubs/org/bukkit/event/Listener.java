// Part of the Minecraft server stand-in (stubs/): a class whose @EventHandler methods get events.
package org.bukkit.event;

public interface Listener {
}
