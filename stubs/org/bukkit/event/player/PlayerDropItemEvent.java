// Part of the Minecraft server stand-in (stubs/): a player drops the held item.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerDropItemEvent extends PlayerEvent {
    public PlayerDropItemEvent(Player player) {
        super(player);
    }
}
