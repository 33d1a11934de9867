/*
 * Boots the duel plugin. On enable it first stores itself in the shared companion and loads
 * template worlds as void worlds. It then wraps every online player as a lobby DuelPlayer, creates
 * DuelData, registers both listeners and the setup command, and starts five repeating tasks.
 * Before the tasks start, it removes every entity other than players and animals from the lobby
 * location's world. On disable it drops online players from DuelPlayer.onlinePlayers and cancels
 * the five tasks, so setupSchedulers must have set those task fields first.
 */
package com.talmeto.duelmania

import java.io.File
import org.bukkit.Bukkit
import org.bukkit.Location
import org.bukkit.WorldCreator
import org.bukkit.WorldType
import org.bukkit.entity.Animals
import org.bukkit.entity.Entity
import org.bukkit.entity.Player
import org.bukkit.plugin.java.JavaPlugin
import org.bukkit.scheduler.BukkitTask
import unnamed.VoidGenerator

class DuelMania : JavaPlugin() {

    companion object {
        lateinit var duelMania: DuelMania
        lateinit var duelData: DuelData
    }

    override fun onEnable() {
        // Assigned before any other setup step, so the companion already holds this instance when
        // those steps run.
        duelMania = this

        setupWorlds()
        setupPlayer()

        duelData = DuelData()

        logger.info("Plugin was enabled!")

        server.pluginManager.registerEvents(PlayerListener(), this)
        server.pluginManager.registerEvents(WorldListener(), this)

        // The lobby cleanup runs only once a lobby location has been stored, and the stored value
        // is cast to Location.
        if (duelData.getOther("lobby.location") != null) {
            (duelData.getOther("lobby.location") as Location).world?.entities?.forEach { entity: Entity ->
                if (entity !is Player && entity !is Animals) entity.remove()
            }
        }

        getCommand("setup")?.setExecutor(CommandSetup())

        setupSchedulers()
    }

    override fun onDisable() {
        disablePlayers()
        disableSchedulers()
    }

    // Loads every not yet loaded "_template" world folder as an empty void world
    fun setupWorlds() {
        try {
            // A null folder listing fails the !! check and, like any other exception here,
            // disables the plugin.
            server.worldContainer.listFiles()!!.forEach { file: File ->
                if (server.getWorld(file.name) == null && file.name.contains("_template")) {
                    val creator = WorldCreator(file.name)
                    creator.type(WorldType.FLAT)
                    creator.generator(VoidGenerator())
                    creator.createWorld()
                }
            }
        } catch (e: Exception) {
            pluginLoader.disablePlugin(this)
        }
    }

    fun setupPlayer() {
        for (player in Bukkit.getOnlinePlayers()) {
            // Players that are already tracked are skipped, so calling this again adds no
            // duplicates.
            if (DuelPlayer.getPlayer(player) == null) {
                val duelPlayer = DuelPlayer(player)
                duelPlayer.playerState = PlayerState.LOBBY

                DuelPlayer.onlinePlayers.add(
                    duelPlayer
                )
            }
        }
    }

    fun disablePlayers() {
        for (player in Bukkit.getOnlinePlayers()) {
            if (DuelPlayer.getPlayer(player) != null) {
                val duelPlayer = DuelPlayer.getPlayer(player)
                DuelPlayer.onlinePlayers.remove(duelPlayer)
            }
        }
    }

    lateinit var keepDayScheduler: BukkitTask
    lateinit var particleLobbyBlockScheduler: BukkitTask
    lateinit var playerActionBarScheduler: BukkitTask
    lateinit var playerSlimeBlockScheduler: BukkitTask
    lateinit var entitySlimeBlockScheduler: BukkitTask

    fun setupSchedulers() {
        // Periods are in server ticks: 20 is once a second at the normal 20 ticks per second, 10
        // is twice a second, and 1 is every tick.
        keepDayScheduler = KeepDayScheduler().runTaskTimer(this, 0, 20)
        particleLobbyBlockScheduler = ParticleLobbyBlockScheduler().runTaskTimer(this, 0, 20)
        playerActionBarScheduler = PlayerActionBarScheduler().runTaskTimer(this, 0, 10)
        playerSlimeBlockScheduler = PlayerSlimeBlockScheduler().runTaskTimer(this, 0, 1)
        entitySlimeBlockScheduler = EntitySlimeBlockScheduler().runTaskTimer(this, 0, 1)
    }

    fun disableSchedulers() {
        keepDayScheduler.cancel()
        particleLobbyBlockScheduler.cancel()
        playerActionBarScheduler.cancel()
        playerSlimeBlockScheduler.cancel()
        entitySlimeBlockScheduler.cancel()
    }
}
