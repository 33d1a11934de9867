/*
 * Shows a kit menu for a pending duel and hands the chosen kit on to a rounds menu. openInventory
 * shows the menu and puts both players into WAITING with waiting items. A click on an item clears
 * both players' request links and unregisters this listener. It then builds, opens and registers a
 * DuelRoundsGUI that carries the kit name. Closing without a pick aborts the match and returns
 * both players to the lobby. The canceled flag stops that abort after a pick.
 */
package com.talmeto.duelmania.GUIs

import com.talmeto.duelmania.DuelMania
import com.talmeto.duelmania.DuelPlayer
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

class DuelKitsGUI(val inv: Inventory, val attacker: Player, val victim: Player) : Listener {
    // Set once a kit was picked so the following close event does not abort the match
    var canceled = false

    /**
     * Builds one item with the given name and the lore lines in order. A null material, or one
     * without item meta such as AIR, makes a !! throw.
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

    /**
     * Only ent sees the menu, but both players are switched to WAITING and get waiting items.
     */
    fun openInventory(ent: HumanEntity) {
        ent.openInventory(inv)
        DuelPlayer.getPlayer(victim)!!.playerState = PlayerState.WAITING
        DuelPlayer.getPlayer(attacker)!!.playerState = PlayerState.WAITING

        DuelPlayer.getPlayer(victim)!!.giveWaitingItems()
        DuelPlayer.getPlayer(attacker)!!.giveWaitingItems()
    }

    @EventHandler
    fun onInventoryClick(e: InventoryClickEvent) {
        if (e.inventory != inv) return

        // Cancelling first keeps every click from moving items, including clicks on empty slots,
        // which return just below.
        e.isCancelled = true

        val clickedItem: ItemStack? = e.currentItem

        if (clickedItem == null || clickedItem.type == Material.AIR) return

        canceled = true

        HandlerList.unregisterAll(
            this
        )

        DuelPlayer.getPlayer(attacker)?.requestsTo = null
        DuelPlayer.getPlayer(attacker)?.requestsFrom = null

        DuelPlayer.getPlayer(victim)?.requestsTo = null
        DuelPlayer.getPlayer(victim)?.requestsFrom = null

        // The menu is a single 9-slot row. addItem fills the first free slot, so the three options
        // land in slots 0, 1 and 2 in the order they are added.
        val inventory = Bukkit.createInventory(null, 9, "§aRundenzahl")

        // The kit is passed on as the clicked item's display name, so kit items must be named
        // exactly as the kits they stand for.
        val gui = DuelRoundsGUI(inventory, attacker, victim, clickedItem.itemMeta!!.displayName)
        gui.addItem(Material.STONE, "Normal")
        gui.addItem(Material.MAGMA_BLOCK, "Best of 3")
        gui.addItem(Material.JACK_O_LANTERN, "Best of 5")

        // The rounds menu opens for victim, whichever player clicked. Its listener is registered
        // only after it has opened.
        gui.openInventory(victim)

        DuelMania.duelMania.server.pluginManager.registerEvents(gui, DuelMania.duelMania)
    }

    @EventHandler
    fun onInventoryClose(e: InventoryCloseEvent) {
        if (e.inventory != inv) return

        // After a pick the match goes on in the rounds menu, so no abort message or lobby reset
        // may happen here.
        if(canceled) return

        DuelPlayer.getPlayer(attacker)?.requestsTo = null
        DuelPlayer.getPlayer(attacker)?.requestsFrom = null

        DuelPlayer.getPlayer(victim)?.requestsTo = null
        DuelPlayer.getPlayer(victim)?.requestsFrom = null

        attacker.sendMessage(prefix + "§cMatch abgebrochen, dein Partner hat kein Kit gewählt")
        victim.sendMessage(prefix + "§cMatch abgebrochen, du hast kein Kit gewählt")

        DuelPlayer.getPlayer(victim)!!.playerState = PlayerState.LOBBY
        DuelPlayer.getPlayer(attacker)!!.playerState = PlayerState.LOBBY

        DuelPlayer.getPlayer(victim)!!.giveLobbyItems()
        DuelPlayer.getPlayer(attacker)!!.giveLobbyItems()

        HandlerList.unregisterAll(this)
    }

    @EventHandler
    fun onInventoryDrag(e: InventoryDragEvent) {
        // Drags are cancelled so items cannot be spread into this menu's slots.
        if (e.inventory == inv) {
            e.isCancelled = true
        }
    }
}
