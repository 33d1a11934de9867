// Part of the Minecraft server stand-in (stubs/): finds the @EventHandler methods of listeners and hands each
// event to every handler whose parameter type it is an instance of, in the order they were
// registered. It works on a copy, since listeners register and unregister while handling; a handler
// that throws is logged and the others still run.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private record Handler(Listener listener, Method method, JavaPlugin plugin) {
    }

    private final Server server;
    private final List<Handler> handlers = new ArrayList<>();

    public PluginManager(Server server) {
        this.server = server;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                // Handlers run in registration order, ignoring priority and ignoreCancelled;
                // Bukkit sorts handlers by EventPriority.
                handlers.add(new Handler(listener, method, plugin));
            }
        }
    }

    public void unregister(Listener listener) {
        handlers.removeIf(handler -> handler.listener == listener);
    }

    public void unregister(JavaPlugin plugin) {
        handlers.removeIf(handler -> handler.plugin == plugin);
    }

    public void callEvent(Event event) {
        for (Handler handler : new ArrayList<>(handlers)) {
            if (!handler.method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException e) {
                server.getLogger().log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName()
                        + " to " + handler.plugin.getName(), e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
