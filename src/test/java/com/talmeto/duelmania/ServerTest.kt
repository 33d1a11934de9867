package com.talmeto.duelmania

import java.io.File
import org.bukkit.Console
import org.bukkit.Server
import org.bukkit.entity.Player
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.BeforeEach

/**
 * Boots the stand-in server with the plug-in from plugin.yml in Surefire's working directory
 * (target/server), as the console start does, and drives it with console lines.
 */
abstract class ServerTest {

    companion object {
        /** The README's example up to the second player's join: lobby, arena castle, kit basic. */
        val SETUP = arrayOf(
            "join alice", "op alice", "alice /setup mode", "alice move 10 70 10", "alice /setup setlobby", "alice /setup arena add castle",
            "alice move 3 1 0", "alice /setup arena setspawn1 castle", "alice move -3 1 0",
            "alice /setup arena setspawn2 castle", "alice give IRON_SWORD", "alice /setup kits save basic",
            "alice /setup mode", "join bob"
        )
    }

    val folder: File = File("").absoluteFile
    lateinit var server: Server
    lateinit var console: Console

    @BeforeEach
    fun clearAndBoot() {
        // Stops before deleting anything unless the working directory is inside target.
        check(folder.parentFile.name == "target") { "tests clear their working directory, run them with Maven" }
        // Wipes worlds, configs and kits, so every test starts from an empty server.
        folder.listFiles()?.forEach { it.deleteRecursively() }
        boot()
    }

    @AfterEach
    fun stop() = run("stop")

    /** A real start loads the plug-in's classes anew, so the lists they keep start empty. */
    fun boot() {
        // These lists are static and outlive a boot in the same JVM, so they are emptied by hand.
        DuelGame.worlds.clear()
        DuelGame.games.clear()
        DuelPlayer.onlinePlayers.clear()
        server = Server.start(folder)
        console = Console(server)
    }

    /** Feeds the lines and ticks until they all ran; "wait SECONDS" ticks the server on. */
    fun run(vararg lines: String) {
        lines.forEach(console::feed)
        // Ticks at least once, even with no lines, and until the queue is empty and no wait is
        // left.
        do console.tick() while (!console.isIdle)
    }

    fun player(name: String): Player = server.getPlayer(name)

    fun state(name: String) = DuelPlayer.getPlayer(player(name))?.playerState

    /** What reached the player while the lines ran, but the action bar. */
    fun received(name: String, vararg lines: String): List<String> {
        val before = player(name).received.size
        run(*lines)
        // Only what came after the count taken before the lines ran.
        return player(name).received.drop(before).filter { !it.startsWith("action_bar") }
    }

    /**
     * Throws if the player never got an action bar.
     */
    fun actionBar(name: String) = player(name).received.last { it.startsWith("action_bar") }

    /** alice and bob challenge each other and alice picks kit basic, the rounds, the mode and arena castle. */
    fun challenge(rounds: Int = 0, mode: Int = 0) =
        run("alice hit bob", "bob hit alice", "alice click 0", "alice click $rounds", "alice click $mode", "alice click 0")

    /** Sets up lobby, arena and kit, then starts a duel; its countdown is still to run. */
    fun startDuel(rounds: Int = 0, mode: Int = 0) {
        run(*SETUP)
        challenge(rounds, mode)
    }
}
