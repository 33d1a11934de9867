// Part of the Minecraft server stand-in (stubs/): who types a command.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String permission);
}
