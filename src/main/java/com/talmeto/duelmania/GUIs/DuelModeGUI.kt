/*
 * Runs the mode-choice step of a duel request: the victim picks Normal, Sudden Death or No Hit
 * Delay, and that choice, with the kit and rounds passed in, goes to a new DuelArenaGUI that lists
 * the arenas. A click on a real icon ends this step and opens the arena menu. Closing the menu
 * without a choice clears both players' requests and sends them back to the lobby. The instance
 * must be registered as a listener to react at all, and it unregisters itself on both paths.
 */
package com.talmeto.duelmania.GUIs

import com.talmeto.duelmania.DuelMania
import com.talmeto.duelmania.DuelPlayModes
import com.talmeto.duelmania.DuelPlayer
import com.talmeto.duelmania.DuelRounds
import com.talmeto.duelmania.PlayerState
import com.talmeto.duelmania.prefix
import org.bukkit.Bukkit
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

/**
 * Holds one pending duel's settings; kit and rounds are not used here, only handed on to the arena
 * menu.
 */
class DuelModeGUI(val inv: Inventory, val attacker: Player, val victim: Player, var kit: String, var rounds: DuelRounds): Listener {

    fun addItem(material: Material?, name: String?, vararg lore: String) {
        this.inv.addItem(createGuiItem(material, name, *lore))
    }

    /**
     * Throws if material is null or the stack has no meta; the display name set here is what
     * onInventoryClick matches against.
     */
    fun createGuiItem(material: Material?, name: String?, vararg lore: String): ItemStack {
        val item = ItemStack(material!!, 1)
        val meta = item.itemMeta
        meta!!.setDisplayName(name)
        meta.lore = listOf(*lore)
        item.itemMeta = meta
        return item
    }

    /**
     * Turned true only by a valid click, so that a later close of this inventory is not treated as
     * abandoning the match.
     */
    var canceled = false

    @EventHandler
    fun onInventoryClose(e: InventoryCloseEvent) {
        // Every registered listener receives every close event, so only this menu's own inventory
        // counts.
        if(e.inventory != this.inv)
            return

        if(canceled)
            return

        // Safe calls skip players with no DuelPlayer entry here, but the lobby reset below uses !!
        // and throws for such a player.
        DuelPlayer.getPlayer(attacker)?.requestsTo = null
        DuelPlayer.getPlayer(attacker)?.requestsFrom = null
        DuelPlayer.getPlayer(victim)?.requestsTo = null
        DuelPlayer.getPlayer(victim)?.requestsFrom = null
        attacker.sendMessage(prefix + "§cMatch abgebrochen, dein Partner hat keinen Modus gewählt")
        victim.sendMessage(prefix + "§cMatch abgebrochen, du hast keinen Modus gewählt")

        HandlerList.unregisterAll(this)
        DuelPlayer.getPlayer(victim)!!.playerState = PlayerState.LOBBY
        DuelPlayer.getPlayer(attacker)!!.playerState = PlayerState.LOBBY
        DuelPlayer.getPlayer(victim)!!.giveLobbyItems()
        DuelPlayer.getPlayer(attacker)!!.giveLobbyItems()
    }

    fun openInventory(ent: HumanEntity) {
        ent.openInventory(inv)
    }

    @EventHandler
    fun onInventoryClick(e: InventoryClickEvent) {
        if(e.inventory != this.inv)
            return
        // Cancelled before any other check, so nothing can be taken out, even when the click hits
        // an empty slot.
        e.isCancelled =true
        val clickedItem = e.currentItem ?: return
        if(clickedItem.type == Material.AIR)
            return

        canceled = true

        HandlerList.unregisterAll(this)

        DuelPlayer.getPlayer(attacker)?.requestsTo = null
        DuelPlayer.getPlayer(attacker)?.requestsFrom = null
        DuelPlayer.getPlayer(victim)?.requestsTo = null
        DuelPlayer.getPlayer(victim)?.requestsFrom = null

        // A display name that matches no branch leaves the mode at NORMAL.
        var mode = DuelPlayModes.NORMAL

        when (clickedItem.itemMeta!!.displayName) {
            "Normal" -> {
                mode = DuelPlayModes.NORMAL
            }
            "Sudden Death" -> {
                mode = DuelPlayModes.SUDDEN_DEATH
            }
            "No Hit Delay" -> {
                mode = DuelPlayModes.NO_HIT_DELAY
            }
        }

        // Nine slots, so only the first nine arenas can get an icon.
        val inventory = Bukkit.createInventory(null, 9, "§aArenen")

        val gui = DuelArenaGUI(inventory, attacker, victim, this.kit, this.rounds, mode)

        // each arena is shown with a random item as its icon
        DuelMania.duelData.arenas!!.forEach {
            // The material filter runs again for each arena, and two arenas can draw the same
            // material.
            gui.addItem(Material.values().filter { material -> material.isItem }.random(), it)
        }

        gui.openInventory(victim)

        // Registered after opening, so the arena menu takes over click handling from here on.
        DuelMania.duelMania.server.pluginManager.registerEvents(gui, DuelMania.duelMania)

        HandlerList.unregisterAll(this)
    }

    @EventHandler
    fun onInventoryDrag(e: InventoryDragEvent) {
        // Drags are blocked like clicks so items can't be spread into or out of the menu.
        if(e.inventory == this.inv)
            e.isCancelled =true
    }

}
