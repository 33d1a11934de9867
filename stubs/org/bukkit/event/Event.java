// Part of the Minecraft server stand-in (stubs/): an event handed to the plug-in's listeners. The
// stand-in keeps the cancelled flag here; the server reads it only for events that can be cancelled.
package org.bukkit.event;

public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
