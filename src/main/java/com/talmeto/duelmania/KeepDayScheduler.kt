package com.talmeto.duelmania

import java.time.LocalTime

import org.bukkit.Location
import org.bukkit.scheduler.BukkitRunnable

class KeepDayScheduler : BukkitRunnable() {

	override fun run() {
		var lobbyLocation = DuelMania.duelData.getOther("lobby.location") as Location? ?: return
		val lobbyWorld = lobbyLocation.world ?: return
		lobbyWorld.time = realTimeToMCTime(LocalTime.now())
	}

	/**
	 * Example: 12:00 is 43200 seconds, /72*20 gives 12000, plus 18000 gives 30000, which is 6000
	 * within the day, game noon.
	 */
	fun realTimeToMCTime(t: LocalTime): Long {
		val timePassed = t.toSecondOfDay()

		// 20 ticks per 72 real seconds, so a real day spans one game day; offset 18000 maps real midnight to game midnight
		val elapsed = timePassed / 72 * 20

		return elapsed.toLong() + 18000L
	}

}
