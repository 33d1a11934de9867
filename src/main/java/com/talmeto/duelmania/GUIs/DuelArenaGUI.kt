/*
 * Shows an arena menu and turns a click on one of its items into a running duel between the two
 * given players, using the kit, rounds and mode passed in. Only events for its own inventory are
 * handled. A click on an item unregisters the listener and starts the game. Closing without a pick
 * sends both players back to the lobby. Drags are always blocked.
 */
package com.talmeto.duelmania.GUIs

import com.talmeto.duelmania.DuelGame
import com.talmeto.duelmania.DuelMania
import com.talmeto.duelmania.DuelPlayModes
import com.talmeto.duelmania.DuelPlayer
import com.talmeto.duelmania.DuelRounds
import com.talmeto.duelmania.PlayerState
import com.talmeto.duelmania.prefix

import org.bukkit.Material
import org.bukkit.entity.HumanEntity
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.HandlerList
import org.bukkit.event.Listener
import org.bukkit.event.inventory.InventoryClickEvent
import org.bukkit.event.inventory.InventoryCloseEvent
import org.bukkit.event.inventory.InventoryDragEvent
import org.bukkit.inventory.Inventory
import org.bukkit.inventory.ItemStack

class DuelArenaGUI(
    val inv: Inventory,
    val attacker: Player, val victim: Player, val kit: String,
    var rounds: DuelRounds, var mode: DuelPlayModes
) : Listener {
    /**
     * Builds one item with the given name and the lore lines in order. The material must be
     * non-null and must have item meta (AIR has none), or a !! throws.
     */
    fun createGuiItem(
        material: Material?,
        name: String?,
        vararg lore: String
    ): ItemStack {
        val item = ItemStack(material!!, 1)
        val meta = item.itemMeta!!

        meta.setDisplayName(name)
        meta.lore = lore.toList()
        item.itemMeta = meta
        return item
    }

    fun addItem(material: Material?, name: String?, vararg lore: String) {
        inv.addItem(createGuiItem(material, name, *lore))
    }

    fun openInventory(ent: HumanEntity) {
        ent.openInventory(inv)
    }

    @EventHandler
    fun onInventoryClick(e: InventoryClickEvent) {
        if (e.inventory != inv) return

        // This runs before the empty-slot check, so no click in this menu can move items, even one
        // on an empty slot.
        e.isCancelled = true
        val clickedItem: ItemStack? = e.currentItem

        if (clickedItem == null || clickedItem.type == Material.AIR) return

        // Unregistering here ends this menu's handling once an arena is chosen. That way later
        // events for it do not run the lobby reset in onInventoryClose.
        HandlerList.unregisterAll(
            this
        )

        DuelPlayer.getPlayer(attacker)?.requestsTo = null
        DuelPlayer.getPlayer(attacker)?.requestsFrom = null

        DuelPlayer.getPlayer(victim)?.requestsTo = null
        DuelPlayer.getPlayer(victim)?.requestsFrom = null

        // Both players must still resolve to DuelPlayers here. If either is missing, the !! throws
        // before any game exists.
        val players: ArrayList<DuelPlayer> = ArrayList()
        players.add(DuelPlayer.getPlayer(attacker)!!)
        players.add(DuelPlayer.getPlayer(victim)!!)


        // The arena is found by the clicked item's display name, so menu items must carry exact
        // arena names. An unknown name throws at the !!.
        val game = DuelGame(players, DuelMania.duelData.getArena(clickedItem.itemMeta!!.displayName)!!, kit, DuelMania.duelData.getKit(kit), mode, rounds)
        DuelGame.games.add(game)
        game.startGame()

    }

    @EventHandler
    fun onInventoryClose(e: InventoryCloseEvent) {
        if (e.inventory != inv) return

        DuelPlayer.getPlayer(attacker)?.requestsTo = null
        DuelPlayer.getPlayer(attacker)?.requestsFrom = null

        DuelPlayer.getPlayer(victim)?.requestsTo = null
        DuelPlayer.getPlayer(victim)?.requestsFrom = null

        // Both request links are already cleared at this point. Each player is told the match
        // ended and is then set back to LOBBY with lobby items.
        attacker.sendMessage(prefix + "§cMatch abgebrochen, dein Partner hat keine Arena gewählt")
        victim.sendMessage(prefix + "§cMatch abgebrochen, du hast keine Arena gewählt")

        HandlerList.unregisterAll(this)

        DuelPlayer.getPlayer(victim)!!.playerState = PlayerState.LOBBY
        DuelPlayer.getPlayer(attacker)!!.playerState = PlayerState.LOBBY

        DuelPlayer.getPlayer(victim)!!.giveLobbyItems()
        DuelPlayer.getPlayer(attacker)!!.giveLobbyItems()
    }

    @EventHandler
    fun onInventoryDrag(e: InventoryDragEvent) {
        if (e.inventory == inv) {
            e.isCancelled = true
        }
    }
}
