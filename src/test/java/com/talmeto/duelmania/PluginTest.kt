/*
 * Stops the server and boots it again on the same working directory, which, unlike ServerTest's
 * clearAndBoot, is not cleared between the two. After the restart the config file, the arena
 * template, the lobby, the arena spawns and the kit have to be there again. Stopping has to clear
 * the online-player list and stop all repeating messages.
 */
package com.talmeto.duelmania

import java.io.File
import org.bukkit.Material
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class PluginTest : ServerTest() {

    @Test
    fun `enable loads the templates and clears the lobby world, disable drops players and timers`() {
        // The painting and cow are spawned before the stop so the next enable has something to
        // clear from the lobby world.
        run(*SETUP, "spawn painting world 12 70 12", "spawn cow world 14 70 14", "stop")
        boot()
        assertTrue(File(folder, "plugins/DuelMania/config.yml").exists())
        assertNotNull(server.getWorld("castle_template"))
        // The enable removed the painting but kept the cow.
        assertEquals(listOf("cow"), server.getWorld("world").entities.map { it.typeName })
        run("join carol")
        assertEquals(listOf("§cFehler: Dazu hast du keine Rechte!"), received("carol", "carol /setup"))
        run("wait 1")
        assertTrue(actionBar("carol").contains("Duels | Lobby"))
        run("stop")
        assertTrue(DuelPlayer.onlinePlayers.isEmpty())
        val seen = player("carol").received.size
        // Over 40 ticks, two seconds, carol gets no message, which shows that no action-bar timer
        // is still running.
        repeat(40) { server.tick() }
        assertEquals(seen, player("carol").received.size)
    }

    @Test
    fun `a restart keeps lobby, arenas and kits`() {
        run(*SETUP, "stop")
        boot()
        run("join carol")
        assertEquals("world 10.0 70.0 10.0", player("carol").location.toString())
        assertEquals("castle_template 3.0 1.0 0.0", DuelMania.duelData.getArena("castle")!!.spawn1.toString())
        assertEquals(Material.BEDROCK, server.getWorld("castle_template").getType(0, 0, 0))
        assertEquals(Material.IRON_SWORD, DuelMania.duelData.getKit("basic")[0].type)
    }
}
