/*
 * Checks what the plug-in does to players in the lobby world after SETUP. It covers the state,
 * items and messages a player gets on joining, challenges and acceptances made by sword hits, and
 * the actions and world changes the lobby refuses. It also covers chat formatting, the fall limit,
 * the redstone kick, weather, monster spawns and the push from slime blocks. prefix is the chat
 * prefix the plug-in puts before its messages.
 */
package com.talmeto.duelmania

import org.bukkit.GameMode
import org.bukkit.Material
import org.bukkit.event.player.AsyncPlayerChatEvent
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class LobbyTest : ServerTest() {

    private val prefix = "§6§lDuels §8| §r"

    /**
     * Console lines such as mount and hit name entities other than players by numeric id, so this
     * looks up the id of the first lobby entity of the given type.
     */
    private fun entityId(type: String) = server.getWorld("world").entities.first { it.typeName == type }.entityId

    @Test
    fun `a joining player gets the lobby state, items and text and is sent to the lobby`() {
        run(*SETUP)
        val bob = player("bob")
        assertEquals(PlayerState.LOBBY, state("bob"))
        assertEquals(GameMode.SURVIVAL, bob.gameMode)
        // Lobby players have 6 maximum health, not the usual 20.
        assertEquals(6.0, bob.maxHealth)
        assertEquals(6.0, bob.health)
        // Lists each filled slot as index and material: sword in 0, pearl in 4, redstone in 8 and
        // elytra in 36.
        assertEquals(listOf(0 to Material.DIAMOND_SWORD, 4 to Material.ENDER_PEARL, 8 to Material.REDSTONE, 36 to Material.ELYTRA),
            bob.inventory.contents.withIndex().filter { it.value != null }.map { it.index to it.value.type })
        // The welcome has to be the very first message bob gets.
        assertEquals(prefix + "§aWillkommen in der Duell-Lobby! Fordere einen Spieler mit dem Schwert heraus.", bob.received[0])
        assertEquals("world 10.0 70.0 10.0", bob.location.toString())
    }

    @Test
    fun `a sword hit challenges and a hit back accepts and opens the kit menu to the challenged player`() {
        run(*SETUP)
        // The challenge reaches bob as a bell note followed by one message.
        assertEquals(listOf("note BELL 8", prefix + "§r§aDer Spieler §l§6alice§r§a hat dich herausgefordert!"),
            received("bob", "alice hit bob"))
        assertTrue(received("bob", "bob hit alice").contains(prefix + "§r§aDer Spieler §l§6alice§r§a hat deine Herausforderung §l§2angenommen§r§a!"))
        assertEquals("§aKits", player("alice").openMenu.title)
        assertEquals(listOf("basic"), player("alice").openMenu.contents.filterNotNull().map { it.itemMeta!!.displayName })
        // While alice picks the kit, bob waits.
        assertEquals(PlayerState.WAITING, state("bob"))
        // Closing the kit menu aborts the match, so both players end up back in the lobby.
        run("alice close")
    }

    @Test
    fun `a repeat hit withdraws the challenge and a hit without the sword knocks back`() {
        run(*SETUP, "alice hit bob")
        assertEquals(listOf(prefix + "§r§cDu hast deine Herausforderung an den Spieler §l§6bob§r§c zurückgezogen!"),
            received("alice", "alice hit bob"))
        // A second hit on the same player withdraws the challenge and clears it on bob's side.
        assertNull(DuelPlayer.getPlayer(player("bob"))!!.requestsFrom)
        // With the challenge withdrawn, bob's hit is a new challenge and not an acceptance, so
        // alice gets no menu.
        run("bob hit alice")
        assertNull(player("alice").openMenu)
        // alice stands at x 12, two blocks east of bob at x 10, and holds empty slot 1. Her hit
        // makes no challenge and pushes bob toward -x, away from her.
        run("alice move 12 70 10", "alice hold 1", "alice hit bob")
        assertEquals("-2.0,0.0,0.0", player("bob").velocity.toString())
        assertEquals(PlayerState.LOBBY, state("bob"))
    }

    @Test
    fun `the lobby blocks hunger, drops, pickups, block changes, inventory moves, mounting, paintings and levels`() {
        run(*SETUP, "spawn painting world 12 70 12", "spawn cow world 14 70 14")
        val bob = player("bob")
        val world = server.getWorld("world")
        // Eleven actions that the lobby should refuse: hunger, dropping the held pearl, picking
        // up, breaking the diamond block, placing, clicking and dragging slot 4, mounting the cow,
        // breaking the painting and gaining levels.
        val refused = received("bob", "bob hunger 5", "bob hold 4", "bob drop", "bob pickup STONE", "bob break 10 69 10",
            "bob place 11 70 11 STONE", "bob click 4", "bob drag 4", "bob mount ${entityId("cow")}",
            "bob hit ${entityId("painting")}", "bob xp 5")
        assertEquals(20, bob.foodLevel)
        // Nothing was dropped or picked up: the four lobby items are still all there.
        assertEquals(4, bob.inventory.contents.filterNotNull().size)
        assertEquals(Material.ENDER_PEARL, bob.inventory.getItem(4).type)
        assertEquals(Material.DIAMOND_BLOCK, world.getType(10, 69, 10))
        assertEquals(Material.AIR, world.getType(11, 70, 11))
        // The painting survived the hit, and the cow is still a separate entity.
        assertEquals(listOf("player", "player", "painting", "cow"), world.entities.map { it.typeName })
        assertEquals(0, bob.level)
        // Ten of the eleven refused actions answer with the bass note.
        assertEquals(10, refused.count { it == "note BASS_GUITAR 15" })
    }

    @Test
    fun `lobby chat takes colours, a fall below -15 returns to the lobby and the redstone kicks`() {
        run(*SETUP)
        // The event comes back from callEvent with the plug-in's format. &a becomes a colour code,
        // while &z stays as typed because z is no colour code.
        val chat = server.callEvent(AsyncPlayerChatEvent(player("bob"), "&ahallo &zwelt"))
        assertEquals("§3§lChat §6| §3§r bob §8§l> §6§ahallo &zwelt", String.format(chat.format, "bob", chat.message))
        // At y -20 the player is left where they are.
        run("bob move 10 -20 10")
        assertEquals("world 10.0 -20.0 10.0", player("bob").location.toString())
        // One block lower, at y -21, the player is sent back to the lobby.
        run("bob move 10 -21 10")
        assertEquals("world 10.0 70.0 10.0", player("bob").location.toString())
        // The reference is kept because after the kick server.getPlayer gives null.
        val bob = player("bob")
        // Slot 8 holds the redstone, and using it kicks the player.
        run("bob hold 8", "bob use")
        assertEquals("kicked: " + prefix + "§cDu hast die Duell-Lobby verlassen. Bis bald!", bob.received.last())
        assertNull(server.getPlayer("bob"))
        assertNull(DuelPlayer.getPlayer(bob))
    }

    @Test
    fun `the lobby world keeps its weather and spawns no monsters, and damage not from an entity is cancelled`() {
        // The weather lines toggle a storm in each world, and only the lobby world refuses it. The
        // zombie is refused in world but allowed in castle_template. The damage line hurts bob
        // with no entity as cause.
        run(*SETUP, "weather world", "weather castle_template", "spawn zombie world 1 64 1", "spawn cow world 2 64 2",
            "spawn zombie castle_template 1 1 1", "bob damage 3")
        assertFalse(server.getWorld("world").isStorm)
        assertTrue(server.getWorld("castle_template").isStorm)
        assertEquals(listOf("player", "player", "cow"), server.getWorld("world").entities.map { it.typeName })
        assertEquals(listOf("zombie"), server.getWorld("castle_template").entities.map { it.typeName })
        // bob keeps all 6 health, so the damage without an entity was cancelled.
        assertEquals(6.0, player("bob").health)
    }

    @Test
    fun `slime blocks in the lobby push players up unless they sneak, and other entities too`() {
        // alice places two slime blocks in setup mode and steps onto one. bob is sneaking before
        // he steps onto it. A cow stands on the other block.
        run(*SETUP, "alice /setup mode", "alice place 20 69 20 SLIME_BLOCK", "alice place 24 69 24 SLIME_BLOCK", "alice /setup mode",
            "spawn cow world 24 70 24", "alice move 20 70 20", "bob sneak on", "bob move 20 70 20", "wait 1")
        // The push sets a vertical velocity of 20 and plays a firework twinkle for the pushed
        // player.
        assertEquals("0.0,20.0,0.0", player("alice").velocity.toString())
        assertTrue(player("alice").received.contains("sound ENTITY_FIREWORK_ROCKET_TWINKLE"))
        assertEquals("0.0,0.0,0.0", player("bob").velocity.toString())
        assertEquals("0.0,20.0,0.0", server.getWorld("world").entities.first { it.typeName == "cow" }.velocity.toString())
    }
}
