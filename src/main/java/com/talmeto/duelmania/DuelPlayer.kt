/*
 * Wraps a Bukkit player with the duel state the plugin tracks: wins, the pending challenge in each
 * direction, the current enemy and game, a lock flag and a PlayerState. Instances are kept in the
 * shared onlinePlayers list and found again through getPlayer. The item methods rebuild the hotbar
 * for the lobby or waiting phase, with display names read from duelData and "§c Fehler" as the
 * fallback. playSound turns a DuelSound cue into a note block tone or a game sound at the player's
 * location.
 */
package com.talmeto.duelmania

import org.bukkit.Instrument
import org.bukkit.Material
import org.bukkit.Note
import org.bukkit.Sound
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack

class DuelPlayer(var bukkitPlayer: Player) {

	companion object {
		var onlinePlayers = ArrayList<DuelPlayer>()

		/**
		 * Scans the whole list and returns the first wrapper whose bukkitPlayer equals the
		 * argument, or null if that player was never added.
		 */
		fun getPlayer(bukkitPlayer: Player) : DuelPlayer? {
			return onlinePlayers.filter { it.bukkitPlayer == bukkitPlayer }.getOrNull(0)
		}
	}

	var wins = 0
	var requestsFrom: DuelPlayer? = null;
	var requestsTo: DuelPlayer? = null;
	var enemy: DuelPlayer? = null;
	var game: DuelGame? = null;
	var locked = false;
	var playerState = PlayerState.LOBBY;

	/**
	 * Clears both request links, so a waiting player keeps no open challenge in either direction.
	 */
	fun setWaiting() {
		playerState = PlayerState.WAITING
		requestsFrom = null
		requestsTo = null

		giveWaitingItems()
	}

	fun giveLobbyItems() {
		var chestplate = ItemStack(Material.ELYTRA);
		var chestplateMeta = chestplate.itemMeta
		// itemMeta is nullable, so the safe call skips the change when there is no meta, and the
		// item is then stored unchanged.
		chestplateMeta?.isUnbreakable = true;
		chestplate.itemMeta = chestplateMeta

		var sword = ItemStack(Material.DIAMOND_SWORD);
		var swordMeta = sword.itemMeta
		swordMeta?.isUnbreakable = true;
		// If the config key is missing, getString returns null and the item shows the fallback
		// name.
		swordMeta?.setDisplayName(DuelMania.duelData.getString("lobby.items.diamond_sword") ?: "§c Fehler")
		sword.itemMeta = swordMeta

		var redstone = ItemStack(Material.REDSTONE);
		var redstoneMeta = redstone.itemMeta
		redstoneMeta?.isUnbreakable = true;
		redstoneMeta?.setDisplayName(DuelMania.duelData.getString("lobby.items.leave") ?: "§c Fehler")
		redstone.itemMeta = redstoneMeta

		var enderpearl = ItemStack(Material.ENDER_PEARL);
		var enderpearlMeta = enderpearl.itemMeta
		enderpearlMeta?.isUnbreakable = true;
		enderpearlMeta?.setDisplayName(DuelMania.duelData.getString("lobby.items.spawn") ?: "§c Fehler")
		enderpearl.itemMeta = enderpearlMeta

		// All items are placed after clear(), so the final layout is sword in slot 0, pearl in 4,
		// redstone in 8, and the elytra in the chest slot.
		bukkitPlayer.inventory.clear()

		bukkitPlayer.inventory.setItem(0, sword)
		bukkitPlayer.inventory.setItem(4, enderpearl)
		bukkitPlayer.inventory.setItem(8, redstone)

		bukkitPlayer.inventory.setChestplate(chestplate);
	}

	/**
	 * Gives the same items as giveLobbyItems without the sword; the pearl moves to slot 2 and the
	 * redstone to slot 6.
	 */
	fun giveWaitingItems() {
		var chestplate = ItemStack(Material.ELYTRA);
		var chestplateMeta = chestplate.itemMeta
		chestplateMeta?.isUnbreakable = true;
		chestplate.itemMeta = chestplateMeta

		var redstone = ItemStack(Material.REDSTONE);
		var redstoneMeta = redstone.itemMeta
		redstoneMeta?.isUnbreakable = true;
		redstoneMeta?.setDisplayName(DuelMania.duelData.getString("lobby.items.leave") ?: "§c Fehler")
		redstone.itemMeta = redstoneMeta

		var enderpearl = ItemStack(Material.ENDER_PEARL);
		var enderpearlMeta = enderpearl.itemMeta
		enderpearlMeta?.isUnbreakable = true;
		enderpearlMeta?.setDisplayName(DuelMania.duelData.getString("lobby.items.spawn") ?: "§c Fehler")
		enderpearl.itemMeta = enderpearlMeta

		bukkitPlayer.inventory.clear()

		bukkitPlayer.inventory.setItem(2, enderpearl)
		bukkitPlayer.inventory.setItem(6, redstone)

		bukkitPlayer.inventory.setChestplate(chestplate);
	}

	/**
	 * Covers all nine DuelSound values; ACCEPTED and ROUND_WON play the same bell note, and note
	 * id 10 is two steps higher than note id 8.
	 */
	fun playSound(duelSound: DuelSound) {
		when (duelSound) {
			DuelSound.CHALLENGE -> bukkitPlayer.playNote(bukkitPlayer.location, Instrument.BELL, Note(8))
			DuelSound.ACCEPTED -> bukkitPlayer.playNote(bukkitPlayer.location, Instrument.BELL, Note(10))
			DuelSound.ROUND_WON -> bukkitPlayer.playNote(bukkitPlayer.location, Instrument.BELL, Note(10))
			DuelSound.ROUND_LOST -> bukkitPlayer.playSound(bukkitPlayer.location, Sound.ENTITY_BLAZE_HURT, 1.0f, 1.0f)
			DuelSound.GAME_WON -> bukkitPlayer.playSound(bukkitPlayer.location, Sound.MUSIC_DISC_BLOCKS, 1.0f, 1.0f)
			DuelSound.GAME_LOST -> bukkitPlayer.playSound(bukkitPlayer.location, Sound.ENTITY_BLAZE_DEATH, 1.0f, 1.0f)
			DuelSound.COUNTDOWN_TICK -> bukkitPlayer.playNote(bukkitPlayer.location, Instrument.CHIME, Note(8))
			DuelSound.COUNTDOWN_END -> bukkitPlayer.playNote(bukkitPlayer.location, Instrument.CHIME, Note(10))
			DuelSound.SLIMEPAD_USE -> bukkitPlayer.playSound(bukkitPlayer.location, Sound.ENTITY_FIREWORK_ROCKET_TWINKLE, 1.0f, 1.0f)
		}
	}

}
