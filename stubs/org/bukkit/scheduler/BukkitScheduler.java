// Part of the Minecraft server stand-in (stubs/): runs tasks on ticks, 20 a second. A delay of 0 runs on the next
// tick; a task without a period runs once. A task that throws is logged.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final Server server;
    private final List<BukkitTask> tasks = new ArrayList<>();
    private long currentTick;

    public BukkitScheduler(Server server) {
        this.server = server;
    }

    public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable runnable, long delay, long period) {
        BukkitTask task = new BukkitTask(plugin, runnable, currentTick + Math.max(1, delay), Math.max(1, period));
        tasks.add(task);
        return task;
    }

    public BukkitTask runTaskLater(JavaPlugin plugin, Runnable runnable, long delay) {
        BukkitTask task = new BukkitTask(plugin, runnable, currentTick + Math.max(1, delay), 0);
        tasks.add(task);
        return task;
    }

    public void cancelTasks(JavaPlugin plugin) {
        for (BukkitTask task : tasks) if (task.plugin == plugin) task.cancel();
    }

    public void tick() {
        currentTick++;
        for (BukkitTask task : new ArrayList<>(tasks)) {
            if (task.cancelled || task.nextTick > currentTick) continue;
            try {
                task.runnable.run();
            } catch (RuntimeException e) {
                server.getLogger().log(Level.SEVERE, "Task for " + task.plugin.getName() + " generated an exception", e);
            }
            if (task.period == 0) task.cancel();
            task.nextTick += task.period;
        }
        tasks.removeIf(task -> task.cancelled);
    }
}
