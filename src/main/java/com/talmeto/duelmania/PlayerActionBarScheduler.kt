/*
 * Each time the task runs, builds an action bar line for every registered online player, and the
 * player's state decides the text. Lobby players see the clock and any open duel requests. Waiting
 * players see the chosen arena, kit and opponent. Setup players see the clock and their editor
 * world, and players in a game see elapsed time, arena, kit, opponent, mode and the round.
 * calculateWorld supplies the SETUP suffix and calculateRound the INGAME suffix.
 */
package com.talmeto.duelmania

import java.text.SimpleDateFormat
import java.time.format.DateTimeFormatter
import java.util.Date

import net.md_5.bungee.api.ChatMessageType
import net.md_5.bungee.api.chat.TextComponent

import org.bukkit.Location
import org.bukkit.scheduler.BukkitRunnable

class PlayerActionBarScheduler : BukkitRunnable() {

    /**
     * Returns an empty suffix for NORMAL and for any value other than the two best-of modes; for
     * BEST_OF_3 with round_counter 2 it yields the text Runde: 2/3.
     */
    fun calculateRound(duelGame: DuelGame): String {
        if (duelGame.rounds == DuelRounds.NORMAL) return ""
        else {
            if (duelGame.rounds == DuelRounds.BEST_OF_3) return "§r§7 -§b§l Runde: §6§l${duelGame.round_counter}/3"
            else if (duelGame.rounds == DuelRounds.BEST_OF_5) return "§r§7 -§b§l Runde: §6§l${duelGame.round_counter}/5"
        }
        return ""
    }

    fun calculateWorld(duelPlayer: DuelPlayer): String {
        // Only worlds are compared, so any position in the lobby world counts as the lobby editor;
        // if the stored lobby.location is missing or not a Location, the cast throws, and the
        // SETUP branch catches that.
        if (duelPlayer.bukkitPlayer.world == (DuelMania.duelData.getOther("lobby.location") as Location).world) return " §6§l(Lobby-Editor)"
        else return " §6§l(Template-Editor: §a§l${duelPlayer.bukkitPlayer.world.name}§6)§r"
    }

    override fun run() {
        DuelPlayer.onlinePlayers.forEach {
            val sdf = SimpleDateFormat("HH:mm:ss")
            val p = it.bukkitPlayer
            when (it.playerState) {
                PlayerState.LOBBY -> {

                    // Herausfinden der Challenger-Formatierung für das Lobby-ActionBarmenü.
                    val reqTo = it.requestsTo?.bukkitPlayer?.name
                    val reqFrom = it.requestsFrom?.bukkitPlayer?.name
                    var challengers = ""

                    // The up arrow marks the player this one has challenged and the down arrow the
                    // player who challenged them; when both are set, the bar shows both.
                    if (reqFrom != null && reqTo != null) {
                        challengers = " §r§7- §2§l⬆ " + reqTo + "§r §7- §2§l⬇ " + reqFrom
                    }
                    else if (reqFrom == null && reqTo == null) {
                        challengers = ""
                    }
                    else if (reqFrom != null && reqTo == null) {
                        challengers = " §r§7- §2§l⬇ " + reqFrom
                    }
                    else challengers = " §r§7- §2§l⬆ " + reqTo

                    p.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent("§6§lDuels | Lobby §r§7- §b§l" + sdf.format(Date()) + challengers))
                }
                PlayerState.WAITING -> {
                    // Each missing part falls back to an empty string, so the bar still shows
                    // before an arena or opponent has been chosen.
                    p.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent("§a§lWählen... §r§7- §b§lArena: §6"+ (it.game?.arena?.name ?: "") + " §r§7- §b§lKit: §6" + (it.game?.kitName ?: "") + "§r§7 -§b§l Gegner: §6§l" + (it.enemy?.bukkitPlayer?.displayName ?: "")))
                }
                PlayerState.SETUP -> {
                    try {
                        p.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent("§c§lSetup-Modus" + calculateWorld(it) + " §r§7- §b§l" + sdf.format(Date())))
                    }
                    catch (e: Exception) {
                        p.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent("§c§lSetup-Modus §r§7- §b§l" + sdf.format(Date())))
                    }

                }
                PlayerState.INGAME -> {
                    // An INGAME player must have a game with a mode set, because the `!!` calls
                    // throw otherwise. One hour is subtracted from the elapsed time, which starts at
                    // 01:00:00, before it is formatted.
                    p.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent("§a§l" + it.game?.elapsedTime?.toLocalTime()?.minusHours(1L)?.format(DateTimeFormatter.ISO_LOCAL_TIME) + " §r§7- §b§lArena: §6" + it.game?.arena?.name + " §r§7- §b§lKit: §6" + it.game?.kitName + "§r§7 -§b§l Gegner: §6§l" + it.enemy?.bukkitPlayer?.displayName + "§r§7 -§b§l Modus: §6§l" + it.game?.mode!!.name + calculateRound(it.game!!)))
                }
            }
        }
    }
}
