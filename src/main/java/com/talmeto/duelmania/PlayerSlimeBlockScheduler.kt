/*
 * Each time the task runs, pushes lobby players upward while they stand on a slime block and plays
 * the slime pad sound.
 */
package com.talmeto.duelmania

import org.bukkit.Material
import org.bukkit.scheduler.BukkitRunnable
import org.bukkit.util.Vector

class PlayerSlimeBlockScheduler : BukkitRunnable() {
    override fun run() {
        DuelPlayer.onlinePlayers.forEach {
            if (it.playerState == PlayerState.LOBBY) {
                // Sneaking on the pad stops the boost.
                if (it.bukkitPlayer.location.subtract(0.0,1.0,0.0).block.type == Material.SLIME_BLOCK && !it.bukkitPlayer.isSneaking) {
                    it.bukkitPlayer.velocity = it.bukkitPlayer.velocity.add(Vector(0.0,1.0,0.0))
                    it.playSound(DuelSound.SLIMEPAD_USE)
                }
            }
        }
    }
}
