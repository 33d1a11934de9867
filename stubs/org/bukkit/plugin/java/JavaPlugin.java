// Part of the Minecraft server stand-in (stubs/): the base of a plug-in. Its config is loaded on
// first use from plugins/NAME/config.yml, else from the config.yml the plug-in ships.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginLoader;

public class JavaPlugin {
    private final PluginLoader pluginLoader = new PluginLoader();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private Server server;
    private String name;
    private Logger logger;
    private YamlConfiguration config;

    /** Called by the server with the plug-in's plugin.yml before onEnable. */
    public final void init(Server server, Map<String, Object> description) {
        this.server = server;
        this.name = (String) description.get("name");
        this.logger = Logger.getLogger(name);
        Map<?, ?> declared = (Map<?, ?>) description.getOrDefault("commands", Map.of());
        for (Object command : declared.keySet()) commands.put((String) command, new PluginCommand((String) command));
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public String getName() {
        return name;
    }

    public Server getServer() {
        return server;
    }

    public Logger getLogger() {
        return logger;
    }

    public PluginLoader getPluginLoader() {
        return pluginLoader;
    }

    public PluginCommand getCommand(String command) {
        return commands.get(command);
    }

    private File configFile() {
        return new File(server.getWorldContainer(), "plugins/" + name + "/config.yml");
    }

    /**
     * Loads either the saved file or the bundled config.yml, never both, unlike Bukkit, which
     * loads the saved file and adds the bundled one as its defaults.
     */
    public YamlConfiguration getConfig() {
        if (config == null) {
            try (InputStream in = configFile().exists() ? Files.newInputStream(configFile().toPath())
                    : getClass().getResourceAsStream("/config.yml")) {
                config = YamlConfiguration.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    public void saveDefaultConfig() {
        if (configFile().exists()) return;
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            configFile().getParentFile().mkdirs();
            Files.copy(in, configFile().toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveConfig() {
        // A failed save throws here, unlike Bukkit, which logs the IOException as severe and
        // returns.
        try {
            getConfig().save(configFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
