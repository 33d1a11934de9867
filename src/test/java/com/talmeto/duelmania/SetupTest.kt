/*
 * Drives the /setup command through console lines as an opped player and checks what each
 * subcommand changes. It covers entering and leaving setup mode, permission and setup-mode checks,
 * the lobby location and its block ring, arena templates as worlds on disk, and kits saved from an
 * inventory. Results are read from messages, game mode, inventory, locations, worlds and
 * DuelMania.duelData.
 */
package com.talmeto.duelmania

import java.io.File
import java.time.LocalTime
import org.bukkit.GameMode
import org.bukkit.Material
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class SetupTest : ServerTest() {

    private val prefix = "§6§lDuels §8| §r"

    @Test
    fun `setup mode is entered and left with the mode subcommand, without a lobby the player is told`() {
        // No SETUP here, so no lobby has been saved.
        run("join alice", "op alice")
        val alice = player("alice")
        val enter = received("alice", "alice /setup mode")
        assertEquals(prefix + "§aDu bist jetzt im Setup-Modus.", enter[0])
        assertTrue(enter.any { it.contains("/setup kits") })
        assertEquals(PlayerState.SETUP, state("alice"))
        assertEquals(GameMode.CREATIVE, alice.gameMode)
        assertTrue(alice.isFlying)
        // Entering setup mode also empties the inventory.
        assertTrue(alice.inventory.contents.all { it == null })
        // Leaving without a lobby ends with an error, but the player still leaves setup mode and
        // gets the lobby sword back.
        assertEquals(prefix + "§cFehler: Die Lobby wurde noch nicht gesetzt!", received("alice", "alice /setup mode").last())
        assertEquals(GameMode.SURVIVAL, alice.gameMode)
        assertEquals(Material.DIAMOND_SWORD, alice.inventory.getItem(0).type)
        // editleave without a lobby reports the same missing-lobby error.
        assertEquals(prefix + "§cFehler: Die Lobby wurde noch nicht gesetzt!", received("alice", "alice /setup mode", "alice /setup arena editleave").last())
        // alice moves away to 0 64 0 after setting the lobby, so leaving setup mode is seen to
        // teleport her back to 10 70 10.
        run("alice move 10 70 10", "alice /setup setlobby", "alice move 0 64 0", "alice /setup mode")
        assertEquals(PlayerState.LOBBY, state("alice"))
        assertEquals("world 10.0 70.0 10.0", alice.location.toString())
    }

    @Test
    fun `setup refuses players without permission, subcommands outside setup mode and unknown words`() {
        run("join alice", "join carol", "op alice")
        assertEquals(listOf("§cFehler: Dazu hast du keine Rechte!"), received("carol", "carol /setup mode"))
        // Four commands give five messages. The last three messages are the not-in-setup-mode
        // error.
        val outside = received("alice", "alice /setup", "alice /setup setlobby", "alice /setup kits list", "alice /setup arena add x")
        assertEquals(5, outside.size)
        assertTrue(outside.drop(2).all { it == prefix + "§cFehler: Du bist nicht im Setup-Modus! Nutze §6/setup mode" })
        // The refused setlobby saved no lobby, and the refused arena add created no x_template
        // world.
        assertNull(DuelMania.duelData.getOther("lobby.location"))
        assertNull(server.getWorld("x_template"))
        run("alice /setup mode")
        // An unknown word gives the same error at the top level and under kits.
        assertEquals(List(2) { prefix + "§cFehler: Befehl nicht gefunden! Nutze §6/setup" },
            received("alice", "alice /setup bogus", "alice /setup kits bogus"))
    }

    @Test
    fun `the lobby takes joins and the spawn pearl, gets a diamond block in a wool ring and the real clock`() {
        // bob walks away to 0 64 0, holds the pearl in slot 4 and uses it.
        run(*SETUP, "bob move 0 64 0", "bob hold 4", "bob use", "wait 1")
        assertEquals("world 10.0 70.0 10.0", player("bob").location.toString())
        val world = server.getWorld("world")
        assertEquals(Material.DIAMOND_BLOCK, world.getType(10, 69, 10))
        // The eight blocks around 10 69 10, the block under the lobby spot.
        for ((x, z) in listOf(9 to 9, 9 to 10, 9 to 11, 10 to 9, 10 to 11, 11 to 9, 11 to 10, 11 to 11)) {
            assertTrue(world.getType(x, 69, z).name.endsWith("_WOOL"))
        }
        val clock = KeepDayScheduler().realTimeToMCTime(LocalTime.now())
        // floorMod lets the check pass across the day's wrap: world time 30 and clock 23990 differ
        // by 40 and pass. World time 23990 and clock 30 give 23960 and fail, so the world may only
        // be up to 40 ticks ahead.
        assertTrue(Math.floorMod(world.time - clock, 24000L) <= 40)
    }

    @Test
    fun `arenas are added as void template worlds, listed, edited and left`() {
        run(*SETUP, "alice /setup mode")
        val template = server.getWorld("castle_template")
        assertEquals(Material.BEDROCK, template.getType(0, 0, 0))
        // The bedrock block at 0 0 0 has air below it.
        assertEquals(Material.AIR, template.getType(0, -1, 0))
        assertEquals("castle_template -3.0 1.0 0.0", DuelMania.duelData.getArena("castle")!!.spawn2.toString())
        assertEquals(listOf(prefix + "§aArenen:", prefix + "§7- §6castle"), received("alice", "alice /setup arena list"))
        run("alice /setup arena edit castle")
        assertSame(template, player("alice").world)
        // Editing an arena puts the player at 0 1 0, on top of the bedrock.
        assertEquals("castle_template 0.0 1.0 0.0", player("alice").location.toString())
        run("alice /setup arena editleave")
        assertEquals("world 10.0 70.0 10.0", player("alice").location.toString())
    }

    @Test
    fun `a removed arena is gone from the list, the arena menu and the disk`() {
        run(*SETUP, "alice /setup mode", "alice /setup arena add fort", "alice /setup arena remove castle")
        assertNull(server.getWorld("castle_template"))
        assertFalse(File(folder, "castle_template").exists())
        assertEquals(listOf("fort"), DuelMania.duelData.arenas)
        // After leaving setup mode, a challenge and three clicks reach the arena menu, which may
        // list only fort.
        run("alice /setup mode", "alice hit bob", "bob hit alice", "alice click 0", "alice click 0", "alice click 0")
        assertEquals(listOf("fort"), player("alice").openMenu.contents.filterNotNull().map { it.itemMeta!!.displayName })
        // Closing the menu aborts the match. Removing fort then leaves no arena at all.
        run("alice close", "alice /setup mode", "alice /setup arena remove fort")
        assertEquals(prefix + "§cEs gibt noch keine Arenen.", received("alice", "alice /setup arena list").single())
    }

    @Test
    fun `kits are saved, overwritten with a warning, loaded, listed and removed`() {
        // Entering setup mode emptied the inventory, so it holds only the bow that is saved over
        // basic.
        run(*SETUP, "alice /setup mode", "alice give BOW")
        assertEquals(prefix + "§eAchtung: Das Kit §6basic §egibt es schon und wird überschrieben!",
            received("alice", "alice /setup kits save basic").first())
        // Loading replaces the inventory rather than adding to it: the arrow is gone and only the
        // bow of the new basic remains.
        run("alice give ARROW", "alice /setup kits load basic")
        assertEquals(listOf(Material.BOW), player("alice").inventory.contents.filterNotNull().map { it.type })
        assertEquals(listOf(prefix + "§aKits:", prefix + "§7- §6basic"), received("alice", "alice /setup kits list"))
        run("alice /setup kits remove basic")
        assertEquals(prefix + "§cEs gibt noch keine Kits.", received("alice", "alice /setup kits list").single())
    }

    @Test
    fun `unknown arena and kit names are reported as not found`() {
        run(*SETUP, "alice /setup mode")
        // Each of the three arena subcommands reports the unknown name once.
        val arenas = received("alice", "alice /setup arena setspawn1 nope", "alice /setup arena edit nope", "alice /setup arena remove nope")
        assertEquals(listOf(prefix + "§cFehler: Die Arena §6nope §cwurde nicht gefunden!"), arenas.distinct())
        assertEquals(3, arenas.size)
        val kits = received("alice", "alice /setup kits load nope", "alice /setup kits remove nope")
        assertEquals(List(2) { prefix + "§cFehler: Das Kit §6nope §cwurde nicht gefunden!" }, kits)
        // The failed remove left castle in place.
        assertEquals(listOf("castle"), DuelMania.duelData.arenas)
    }
}
