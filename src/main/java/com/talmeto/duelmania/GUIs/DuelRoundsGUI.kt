/*
 * Runs the rounds-choice step of a duel request: the player it is shown to picks Normal, Best of 3
 * or Best of 5, and that choice goes with the kit to a new DuelModeGUI offering three play modes.
 * A click on a real item removes this listener, clears both players' request links and opens the
 * mode menu for the victim. A close without a choice clears the same links, tells both players,
 * and puts them back in the lobby with lobby items.
 */
package com.talmeto.duelmania.GUIs

import com.talmeto.duelmania.DuelMania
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
 * Only the kit is carried in; the round count is decided by this menu.
 */
class DuelRoundsGUI(val inv: Inventory, val attacker: Player, val victim: Player, val kit: String): Listener {

    fun addItem(material: Material?, name: String?, vararg lore: String) {
        this.inv.addItem(createGuiItem(material, name, *lore))
    }

    /**
     * Throws if material is null or the stack has no meta; names set here are matched in
     * onInventoryClick.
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
     * Set only by a valid click; while false, closing the menu aborts the match.
     */
    var canceled = false

    @EventHandler
    fun onInventoryClose(e: InventoryCloseEvent) {
        if(e.inventory != this.inv)
            return

        if(canceled)
            return

        DuelPlayer.getPlayer(attacker)?.requestsTo = null
        DuelPlayer.getPlayer(attacker)?.requestsFrom = null
        DuelPlayer.getPlayer(victim)?.requestsTo = null
        DuelPlayer.getPlayer(victim)?.requestsFrom = null
        attacker.sendMessage(prefix + "§cMatch abgebrochen, dein Partner hat keine Rundenzahl gewählt")
        victim.sendMessage(prefix + "§cMatch abgebrochen, du hast keine Rundenzahl gewählt")

        HandlerList.unregisterAll(this)
        // These !! calls throw if either player has no DuelPlayer entry, and by then the listener
        // is already removed.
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
        e.isCancelled =true
        val clickedItem = e.currentItem ?: return
        // Clicks on empty slots change nothing, so the menu stays open and the flag stays false.
        if(clickedItem.type == Material.AIR)
            return

        canceled = true

        HandlerList.unregisterAll(this)

        DuelPlayer.getPlayer(attacker)?.requestsTo = null
        DuelPlayer.getPlayer(attacker)?.requestsFrom = null
        DuelPlayer.getPlayer(victim)?.requestsTo = null
        DuelPlayer.getPlayer(victim)?.requestsFrom = null

        // A name outside the three branches falls back to NORMAL.
        var rounds = DuelRounds.NORMAL

        when (clickedItem.itemMeta!!.displayName) {
            "Normal" -> {
                rounds = DuelRounds.NORMAL
            }
            "Best of 3" -> {
                rounds = DuelRounds.BEST_OF_3
            }
            "Best of 5" -> {
                rounds = DuelRounds.BEST_OF_5
            }
        }

        val inventory = Bukkit.createInventory(null, 9, "§aModi")

        val gui = DuelModeGUI(inventory, attacker, victim, this.kit, rounds)
        // These names must equal the strings in DuelModeGUI.onInventoryClick exactly, or every
        // pick there falls back to NORMAL.
        gui.addItem(Material.STONE, "Normal")
        gui.addItem(Material.LAVA_BUCKET, "Sudden Death")
        gui.addItem(Material.CRACKED_NETHER_BRICKS, "No Hit Delay")

        gui.openInventory(victim)

        // This listener was removed before the new menu opened, so the resulting close of this
        // inventory never reaches its close handler.
        DuelMania.duelMania.server.pluginManager.registerEvents(gui, DuelMania.duelMania)
    }

    @EventHandler
    fun onInventoryDrag(e: InventoryDragEvent) {
        if(e.inventory == this.inv)
            // Cancelling drags keeps items from being moved into or out of the menu.
            e.isCancelled =true
    }

}
