/*
 * On each run it turns the block under the lobby location into diamond with a flame effect and
 * gives each of the eight blocks around it a random wool colour.
 */
package com.talmeto.duelmania

import org.bukkit.Effect
import org.bukkit.Location
import org.bukkit.Material
import org.bukkit.scheduler.BukkitRunnable

class ParticleLobbyBlockScheduler : BukkitRunnable() {

	override fun run() {
		// Collects every Material whose name ends in WOOL, so random() picks any wool colour the
		// server knows.
		var colors = Material.values().toList().filter { it.name.endsWith("WOOL") }

		if (DuelMania.duelData.getOther("lobby.location") == null) return
		var locations = ArrayList<Location>()

		var lobbyLocation = DuelMania.duelData.getOther("lobby.location") as Location
		// Using block.location snaps to whole block coordinates, so the neighbour offsets line up
		// with the block grid.
		var lobbyBlock = lobbyLocation.block.location.subtract(0.0, 1.0, 0.0).block
		lobbyLocation.world?.playEffect(lobbyBlock.location, Effect.MOBSPAWNER_FLAMES, 0)
		lobbyBlock.type = Material.DIAMOND_BLOCK

		// Each call to lobbyBlock.location returns a new Location, so the offsets do not add up
		// between calls.
		locations.add(lobbyBlock.location.add(-1.0, 0.0, 0.0))
		locations.add(lobbyBlock.location.add(1.0, 0.0, 0.0))
		locations.add(lobbyBlock.location.add(-1.0, 0.0, -1.0))
		locations.add(lobbyBlock.location.add(1.0, 0.0, 1.0))
		locations.add(lobbyBlock.location.add(0.0, 0.0, -1.0))
		locations.add(lobbyBlock.location.add(0.0, 0.0, 1.0))
		locations.add(lobbyBlock.location.add(-1.0, 0.0, 1.0))
		locations.add(lobbyBlock.location.add(1.0, 0.0, -1.0))

		locations.forEach {
			var block = it.block
			block.type = colors.random()
		}
	}

}
