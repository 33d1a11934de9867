// Part of the Minecraft server stand-in (stubs/): disables a plug-in: onDisable, then its listeners and tasks stop.
package org.bukkit.plugin;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginLoader {
    public void disablePlugin(JavaPlugin plugin) {
        try {
            plugin.onDisable();
        } finally {
            Bukkit.getServer().getPluginManager().unregister(plugin);
            Bukkit.getScheduler().cancelTasks(plugin);
        }
    }
}
