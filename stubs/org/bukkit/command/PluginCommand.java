// Part of the Minecraft server stand-in (stubs/): a command from plugin.yml and its executor.
package org.bukkit.command;

public class PluginCommand extends Command {
    private CommandExecutor executor;

    public PluginCommand(String name) {
        super(name);
    }

    public CommandExecutor getExecutor() {
        return executor;
    }

    /**
     * Null stays null here. Bukkit falls back to the owning plug-in as executor.
     */
    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}
