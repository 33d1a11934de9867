/*
 * Keeps the lobby world free of weather changes and monster spawns, and handles damage not caused
 * by an entity for registered duel players.
 */
package com.talmeto.duelmania

import org.bukkit.Bukkit
import org.bukkit.entity.Monster
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.entity.EntityDamageByEntityEvent
import org.bukkit.event.entity.EntityDamageEvent
import org.bukkit.event.entity.EntitySpawnEvent
import org.bukkit.event.weather.WeatherChangeEvent

class WorldListener : Listener {

    @EventHandler
    fun onWeatherChange(e: WeatherChangeEvent) {
        val location = DuelMania.duelData.lobbyOrSpawn
        if (e.world == location.world) e.isCancelled = true
    }

    @EventHandler
    fun onMobSpawn(e: EntitySpawnEvent) {
        val location = DuelMania.duelData.lobbyOrSpawn
        if (e.location.world == location.world) {
            if (e.entity is Monster) e.isCancelled = true
        }
    }

    @EventHandler
    fun onEntityDamage(e: EntityDamageEvent) {
        // Hits from other entities are ignored here, so only damage such as falling or fire is
        // handled, and players without a DuelPlayer pass untouched.
        if (e !is EntityDamageByEntityEvent) {
            if (e.entity !is Player) return
            val p = e.entity as Player
            if (DuelPlayer.getPlayer(p) == null) return
            val pl = DuelPlayer.getPlayer(p)!!
            // With health 3.0 and final damage 4.0 the result is -1.0, so the hit counts as
            // lethal.
            if (p.health - e.finalDamage <= 0) {
                if (pl.playerState == PlayerState.INGAME) {
                    // Zeroing the damage keeps the player alive; endGame receives the first player
                    // of that game who is not this one.
                    e.damage = 0.0
                    // Das Spiel einen Tick später zugunsten des Gegners beenden.
                    Bukkit.getScheduler().runTaskLater(DuelMania.duelMania, Runnable {
                        val game = pl.game
                        if (game != null) {
                            game.endGame(
                                DuelPlayer.getPlayer(
                                    p
                                )?.game?.players?.filter { it != DuelPlayer.getPlayer(p)!! }!![0]
                            )
                        }
                    }, 1L)
                }
            }
            // Outside a match this damage is cancelled entirely, whether lethal or not.
            if (pl.playerState != PlayerState.INGAME) e.isCancelled = true
        }
    }
}
