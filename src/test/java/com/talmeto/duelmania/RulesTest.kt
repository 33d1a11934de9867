/*
 * Checks three plug-in parts outside a duel: DuelCountdown scheduled on its own,
 * KeepDayScheduler's mapping from real time to game time, and PlayerActionBarScheduler's round
 * suffix. The last test then follows the action bar through setup, lobby, waiting and duel.
 */
package com.talmeto.duelmania

import java.time.LocalTime
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class RulesTest : ServerTest() {

    @Test
    fun `a countdown ticks down to 1 a second apart, then ends, and refuses to start at 0`() {
        val seen = mutableListOf<String>()
        // With delay 0 and period 20 the task runs at ticks 0, 20 and 40, giving 3, 2 and 1. The
        // run at tick 60 calls the end.
        DuelCountdown(DuelMania.duelMania, 3, { seen += "$it" }, { seen += "end" }).runTaskTimer(DuelMania.duelMania, 0L, 20L)
        repeat(41) { server.tick() }
        // The 41 ticks cover ticks 0 to 40, so the end has not run yet.
        assertEquals(listOf("3", "2", "1"), seen)
        repeat(40) { server.tick() }
        assertEquals(listOf("3", "2", "1", "end"), seen)
        // A count of 0 is refused when the countdown is built, not when it runs.
        assertThrows<IllegalArgumentException> { DuelCountdown(DuelMania.duelMania, 0, {}, {}) }
    }

    @Test
    fun `real midnight and noon are game midnight and noon`() {
        // Twelve real hours lie 12000 ticks apart, so one real hour is 1000 game ticks. Noon gives
        // 30000, which is 6000, the game's noon, on the 24000-tick day.
        assertEquals(18000L, KeepDayScheduler().realTimeToMCTime(LocalTime.MIDNIGHT))
        assertEquals(30000L, KeepDayScheduler().realTimeToMCTime(LocalTime.NOON))
    }

    @Test
    fun `the action bar names the round only in Best of 3 and Best of 5`() {
        val suffixes = DuelRounds.values().map {
            // The game is built with no players and an arena with no spawns, which is enough for
            // the suffix.
            val game = DuelGame(arrayListOf(), DuelArena("castle", null, null, null), "basic", arrayOf(), DuelPlayModes.NORMAL, it)
            game.round_counter = 2
            PlayerActionBarScheduler().calculateRound(game)
        }
        // The expected list is in the order of DuelRounds.values(): Normal gets no suffix, and
        // round 2 shows as 2/3 and 2/5.
        assertEquals(listOf("", "§r§7 -§b§l Runde: §6§l2/3", "§r§7 -§b§l Runde: §6§l2/5"), suffixes)
    }

    @Test
    fun `the action bar shows a line for setup, lobby, waiting and duel`() {
        run(*SETUP, "alice /setup mode", "wait 1")
        assertTrue(actionBar("alice").startsWith("action_bar: §c§lSetup-Modus §6§l(Lobby-Editor)"))
        run("alice /setup mode", "alice hit bob", "wait 1")
        // In the lobby the bar shows a clock time as HH:MM:SS and, for the challenger, an up arrow
        // with the challenged player's name.
        assertTrue(actionBar("alice").matches(Regex("action_bar: §6§lDuels \\| Lobby §r§7- §b§l\\d\\d:\\d\\d:\\d\\d §r§7- §2§l⬆ bob")))
        assertTrue(actionBar("bob").endsWith("§2§l⬇ alice"))
        run("bob hit alice", "wait 1")
        // While alice chooses, bob's bar has empty arena and kit fields.
        assertEquals("action_bar: §a§lWählen... §r§7- §b§lArena: §6 §r§7- §b§lKit: §6§r§7 -§b§l Gegner: §6§lalice", actionBar("bob"))
        // Slot 1 of the round menu is Best of 3, so the bar shows round 1/3.
        run("alice click 0", "alice click 1", "alice click 0", "alice click 0", "wait 1")
        assertTrue(actionBar("bob").endsWith(" §r§7- §b§lArena: §6castle §r§7- §b§lKit: §6basic§r§7 -§b§l Gegner: §6§lalice§r§7 -§b§l Modus: §6§lNORMAL§r§7 -§b§l Runde: §6§l1/3"))
    }
}
