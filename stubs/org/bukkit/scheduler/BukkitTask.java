// Part of the Minecraft server stand-in (stubs/): a scheduled task, run on the server's ticks.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitTask {
    final JavaPlugin plugin;
    final Runnable runnable;
    final long period;
    long nextTick;
    boolean cancelled;

    BukkitTask(JavaPlugin plugin, Runnable runnable, long nextTick, long period) {
        this.plugin = plugin;
        this.runnable = runnable;
        this.nextTick = nextTick;
        this.period = period;
    }

    public void cancel() {
        cancelled = true;
    }
}
