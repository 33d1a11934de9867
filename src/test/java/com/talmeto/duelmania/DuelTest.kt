/*
 * Plays whole duels through ServerTest's console lines and checks each stage. Two players hit each
 * other to challenge and accept, then alice clicks slots in the kit, round, mode and arena menus.
 * Each duel is expected to run in a copy of castle_template, wait through a countdown shown as
 * titles, and end on a lethal hit, a quit or the last round. At the end both players are back in
 * the lobby and the copy is gone from the world list and from folder, the server's working
 * directory.
 */
package com.talmeto.duelmania

import java.io.File
import org.bukkit.Material
import org.bukkit.attribute.Attribute
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class DuelTest : ServerTest() {

    /**
     * Keeps only world names with the castle_tmp_ prefix, so the lobby world and castle_template
     * never count as copies.
     */
    private fun copies() = server.worlds.map { it.name }.filter { it.startsWith("castle_tmp_") }

    /**
     * The lobby spot 10 70 10 in world comes from SETUP, where alice moves there before /setup
     * setlobby.
     */
    private fun assertInLobby(vararg names: String) = names.forEach {
        assertEquals(PlayerState.LOBBY, state(it))
        assertEquals("world 10.0 70.0 10.0", player(it).location.toString())
    }

    @Test
    fun `each menu choice opens the next menu and the arena choice starts the duel`() {
        // The first hit challenges and the hit back accepts, which leaves the kit menu open for
        // alice.
        run(*SETUP, "alice hit bob", "bob hit alice")
        // Each title and item list is read after its click, so the three captures show the menus
        // that follow the kit, round and mode choices.
        val menus = listOf("alice click 0", "alice click 0", "alice click 0").map {
            run(it)
            player("alice").openMenu.title to player("alice").openMenu.contents.filterNotNull().map { item -> item.itemMeta!!.displayName }
        }
        assertEquals(listOf("§aRundenzahl" to listOf("Normal", "Best of 3", "Best of 5"),
            "§aModi" to listOf("Normal", "Sudden Death", "No Hit Delay"), "§aArenen" to listOf("castle")), menus)
        // Slot 0 of the arena menu is castle, and choosing it starts the duel and closes the menu.
        run("alice click 0")
        assertEquals(PlayerState.INGAME, state("alice"))
        assertNull(player("alice").openMenu)
    }

    @Test
    fun `closing any menu without a choice aborts the match and puts both back in the lobby`() {
        run(*SETUP)
        // The index is how many menus alice gets through before closing one: 0 closes the kit
        // menu, 3 closes the arena menu. Each entry is the word the abort message uses for that
        // step.
        for ((depth, choice) in listOf("kein Kit", "keine Rundenzahl", "keinen Modus", "keine Arena").withIndex()) {
            run("alice hit bob", "bob hit alice", *Array(depth) { "alice click 0" })
            // The close comes from alice, but bob, the partner, is the one told that the match is
            // aborted.
            assertTrue(received("bob", "alice close").contains("§6§lDuels §8| §r§cMatch abgebrochen, dein Partner hat $choice gewählt"))
            assertEquals(listOf(PlayerState.LOBBY, PlayerState.LOBBY), listOf(state("alice"), state("bob")))
            // Slot 0 holding the diamond sword shows that bob got his lobby items back after the
            // abort.
            assertEquals(Material.DIAMOND_SWORD, player("bob").inventory.getItem(0).type)
        }
    }

    @Test
    fun `a duel is fought in a fresh copy of the arena after a countdown and a lethal hit ends it`() {
        startDuel()
        val alice = player("alice")
        val copy = player("bob").world
        assertEquals(listOf("castle_tmp_bob_0"), copies())
        assertEquals(Material.BEDROCK, copy.getType(0, 0, 0))
        // bob stands on spawn1 at 3 1 0 and alice on spawn2 at -3 1 0, both set in SETUP, but now
        // in the copy.
        assertEquals(listOf("castle_tmp_bob_0 3.0 1.0 0.0", "castle_tmp_bob_0 -3.0 1.0 0.0"), listOf(player("bob").location.toString(), alice.location.toString()))
        // Max health is 20 in the duel, against 6 in the lobby.
        assertEquals(20.0, alice.maxHealth)
        // A move during the countdown is refused, so alice stays on spawn2.
        run("alice move 0 1 5")
        assertEquals("castle_tmp_bob_0 -3.0 1.0 0.0", alice.location.toString())
        // wait 6 runs 120 ticks, long enough for the five-second countdown and its start title.
        run("wait 6")
        assertEquals(listOf("§65", "§64", "§63", "§62", "§61", "§aLOS!"),
            alice.received.filter { it.startsWith("title") }.map { it.removePrefix("title: ").removeSuffix(" | ") })
        assertEquals(Material.IRON_SWORD, alice.inventory.getItem(0).type)
        // 30 damage is more than alice's 20 health, so the hit is lethal. The victory title shows
        // a duration starting 00:00:0, which means the duel took under ten seconds.
        assertTrue(received("bob", "bob hit alice 30", "wait 1").any { it.startsWith("title: §6Sieg! | §aDu hast gegen §8alice §agewonnen! §7(00:00:0") })
        assertTrue(alice.received.any { it.startsWith("title: §cNiederlage!") })
        assertInLobby("alice", "bob")
        assertEquals(listOf<String>(), copies())
        // Deleting the copy has to remove its folder on disk as well as unload the world.
        assertFalse(File(folder, copy.name).exists())
    }

    @Test
    fun `without a lobby location a duel ends at the first world's spawn`() {
        // Drops only the setlobby line, so no lobby location is ever saved.
        run(*SETUP.filter { it != "alice /setup setlobby" }.toTypedArray())
        challenge()
        run("wait 6", "bob hit alice 30", "wait 1")
        assertEquals(listOf(PlayerState.LOBBY, PlayerState.LOBBY), listOf(state("alice"), state("bob")))
        // With no lobby saved, 0 64 0 in world is where the players are expected to end up.
        assertEquals("world 0.0 64.0 0.0", player("alice").location.toString())
        assertEquals(listOf<String>(), copies())
    }

    @Test
    fun `Sudden Death leaves 2 health and No Hit Delay lifts the attack cooldown`() {
        // Mode slot 1 is Sudden Death, which sets both max health and health to 2 already before
        // the countdown.
        startDuel(mode = 1)
        assertEquals(listOf(2.0, 2.0), listOf(player("alice").maxHealth, player("alice").health))
        run("wait 6", "bob hit alice 1")
        assertEquals(1.0, player("alice").health)
        // A second point of damage kills alice. The players are then back in the lobby, so a new
        // challenge needs no SETUP.
        run("bob hit alice 1", "wait 1")
        challenge(mode = 2)
        // Mode slot 2, No Hit Delay, raises the base attack speed to 1024.
        assertEquals(1024.0, player("alice").getAttribute(Attribute.GENERIC_ATTACK_SPEED).baseValue)
        run("wait 6", "bob hit alice 1")
        // The hit-immunity window is 0 ticks in this mode.
        assertEquals(0, player("alice").maximumNoDamageTicks)
        run("bob hit alice 30", "wait 1")
        // After the duel the attack speed is back at 4.0, Minecraft's usual value for players.
        assertEquals(4.0, player("alice").getAttribute(Attribute.GENERIC_ATTACK_SPEED).baseValue)
    }

    @Test
    fun `blocks placed in a duel may be broken, blocks of the map not`() {
        startDuel()
        val copy = player("alice").world
        // alice places blocks at 1 1 1 and 1 2 1, breaks her own block at 1 1 1, then tries to
        // break the map's bedrock at 0 0 0.
        run("wait 6", "alice place 1 1 1 STONE", "alice place 1 2 1 STONE", "alice break 1 1 1", "alice break 0 0 0")
        assertEquals(listOf(Material.AIR, Material.STONE, Material.BEDROCK), listOf(copy.getType(1, 1, 1), copy.getType(1, 2, 1), copy.getType(0, 0, 0)))
        // The duel is ended so that the copy is removed while the server is still running.
        run("bob hit alice 30", "wait 1")
    }

    @Test
    fun `a player quitting mid-duel or during the countdown ends it for the other`() {
        startDuel()
        // alice quits after the countdown has finished, and bob is expected to get the victory
        // title.
        assertTrue(received("bob", "wait 6", "quit alice", "wait 1").any { it.startsWith("title: §6Sieg!") })
        assertInLobby("bob")
        assertEquals(listOf<String>(), copies())
        run("join alice")
        challenge()
        // After wait 2 (40 ticks) the countdown is not over when alice quits. dropWhile keeps only
        // what bob received from the victory title on, so no start title may follow it.
        val afterEnd = received("bob", "wait 2", "quit alice", "wait 6").dropWhile { !it.startsWith("title: §6Sieg!") }
        assertTrue(afterEnd.isNotEmpty())
        assertFalse(afterEnd.contains("title: §aLOS! | "))
        assertInLobby("bob")
        // bob gets his lobby sword back even though the duel never started.
        assertEquals(Material.DIAMOND_SWORD, player("bob").inventory.getItem(0).type)
    }

    @Test
    fun `Best of 3 plays each round in a fresh copy and removes the last one at the end`() {
        // Round slot 1 is Best of 3.
        startDuel(rounds = 1)
        val played = mutableListOf(copies().single())
        // Round one ends by alice's death from bob's hit, round two by bob taking 30 damage not
        // caused by an entity. That leaves a 1 to 1 score before the third round.
        for (end in listOf("bob hit alice 30", "bob damage 30")) {
            run("wait 6", end, "wait 1")
            // After each round exactly one copy exists, and alice is in it.
            played += copies().single()
            assertEquals(played.last(), player("alice").world.name)
            // The copy of the round just played has to be gone from disk.
            assertFalse(File(folder, played[played.size - 2]).exists())
        }
        // Three rounds took place in three different copies.
        assertEquals(3, played.distinct().size)
        val end = received("bob", "wait 6", "bob hit alice 30", "wait 1")
        // bob wins the third round, so the final title reads 2 to 1 in his favour.
        assertTrue(end.any { it.startsWith("title: §6Sieg! | §aDu hast gegen §8alice §amit §62 §azu§6 1") })
        assertInLobby("alice", "bob")
        assertEquals(listOf<String>(), copies())
        assertFalse(File(folder, played.last()).exists())
    }

    @Test
    fun `a game's next round gets a fresh copy while another game runs`() {
        startDuel()
        // carol and dave start a second game (basic, Best of 3, Normal, castle) while bob's duel
        // is still in its countdown.
        run("join carol", "join dave", "carol hit dave", "dave hit carol", "carol click 0", "carol click 1", "carol click 0", "carol click 0")
        val first = player("carol").world.name
        // Ending carol's first round moves her and dave into the copy for round two.
        run("wait 6", "dave hit carol 30", "wait 1")
        val next = player("carol").world.name
        assertNotEquals(first, next)
        assertTrue(File(folder, next).exists())
        // Only bob's copy and carol's new one remain. Her next round's copy gets a name different
        // from bob's castle_tmp_bob_0 and from her first copy.
        assertEquals(listOf("castle_tmp_bob_0", next), copies())
    }
}
