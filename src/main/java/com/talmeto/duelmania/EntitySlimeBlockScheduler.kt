/*
 * On each run it adds an upward velocity of 1.0 to every non-player entity in the lobby world
 * whose block below is slime; it does nothing until lobby.location is set.
 */
package com.talmeto.duelmania

import org.bukkit.Location
import org.bukkit.Material
import org.bukkit.entity.Player
import org.bukkit.scheduler.BukkitRunnable
import org.bukkit.util.Vector

class EntitySlimeBlockScheduler : BukkitRunnable() {

	override fun run() {
		val lobbyLocation = DuelMania.duelData.getOther("lobby.location") as Location? ?: return

		lobbyLocation.world?.entities?.forEach {
			if (it is Player) {
				// players are not launched by slime blocks
			} else {
				var below = it.location.subtract(0.0, 1.0, 0.0)
				if (below.block.type == Material.SLIME_BLOCK) {
					it.velocity = it.velocity.add(Vector(0.0, 1.0, 0.0))
				}
			}
		}
	}

}
