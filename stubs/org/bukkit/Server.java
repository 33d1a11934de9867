// Part of the Minecraft server stand-in (stubs/): the server itself. It loads the plug-in named in
// plugin.yml, keeps worlds and players, hands events to listeners and runs the scheduler's ticks.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    static {
        System.setProperty("java.util.logging.SimpleFormatter.format", "%4$s [%3$s] %5$s%6$s%n");
    }

    private final File container;
    private final Logger logger = Logger.getLogger("Server");
    private final List<World> worlds = new ArrayList<>();
    private final List<Player> players = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager(this);
    private final BukkitScheduler scheduler = new BukkitScheduler(this);
    private JavaPlugin plugin;
    private int lastEntityId;

    private Server(File container) {
        this.container = container;
    }

    /** Boots a server in the given folder: the default world, then the plug-in from plugin.yml. */
    public static Server start(File container) throws Exception {
        Server server = new Server(container);
        Bukkit.setServer(server);
        new WorldCreator("world").createWorld();
        Map<String, Object> description;
        try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        server.plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        server.plugin.init(server, description);
        try {
            server.plugin.onEnable();
        } catch (RuntimeException e) {
            server.logger.log(Level.SEVERE, "Error while enabling " + description.get("name"), e);
        }
        return server;
    }

    public void stop() {
        plugin.getPluginLoader().disablePlugin(plugin);
    }

    public void tick() {
        scheduler.tick();
        for (World world : new ArrayList<>(worlds)) world.tick();
    }

    public Logger getLogger() {
        return logger;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public File getWorldContainer() {
        return container;
    }

    public List<World> getWorlds() {
        return new ArrayList<>(worlds);
    }

    public World getWorld(String name) {
        for (World world : worlds) if (world.getName().equals(name)) return world;
        return null;
    }

    World createWorld(String name, ChunkGenerator generator) {
        World world = getWorld(name);
        if (world == null) {
            world = new World(name, new File(container, name), generator);
            worlds.add(world);
        }
        return world;
    }

    public boolean unloadWorld(String name, boolean save) {
        return unloadWorld(getWorld(name), save);
    }

    /** Like Bukkit, a world that still holds players is not unloaded. Blocks are saved as they change. */
    public boolean unloadWorld(World world, boolean save) {
        // The main world can be unloaded here too, unlike CraftBukkit, which refuses it; nor is a
        // WorldUnloadEvent fired, as CraftBukkit fires one first.
        if (world == null || !world.getPlayers().isEmpty()) return false;
        return worlds.remove(world);
    }

    public Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(players);
    }

    public Player getPlayer(String name) {
        for (Player player : players) if (player.getName().equals(name)) return player;
        return null;
    }

    public int nextEntityId() {
        return ++lastEntityId;
    }

    public Player join(String name) {
        Player player = new Player(name, worlds.get(0).getSpawnLocation());
        players.add(player);
        broadcast(callEvent(new PlayerJoinEvent(player, name + " joined the game")).getJoinMessage());
        return player;
    }

    public void quit(Player player) {
        player.closeInventory();
        String message = callEvent(new PlayerQuitEvent(player, player.getName() + " left the game")).getQuitMessage();
        players.remove(player);
        broadcast(message);
    }

    private void broadcast(String message) {
        if (message != null && !message.isEmpty()) for (Player player : players) player.sendMessage(message);
    }

    public <T extends Event> T callEvent(T event) {
        pluginManager.callEvent(event);
        return event;
    }

    /** A player types "/name args": the command's executor gets it, as from plugin.yml. */
    public void dispatchCommand(Player sender, String line) {
        // Cuts off the first character, the slash, unlike Bukkit's dispatchCommand, which takes
        // the line without one.
        String[] words = line.substring(1).trim().split(" +");
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        try {
            // No plugin.yml permission is tested and a false result is ignored; Bukkit tests the
            // permission first and sends the usage message on false.
            command.getExecutor().onCommand(sender, command, words[0], args);
        } catch (RuntimeException e) {
            logger.log(Level.SEVERE, "Unhandled exception executing command '" + line + "' in plugin " + plugin.getName(), e);
        }
    }
}
