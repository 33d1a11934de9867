/*
 * Enforces the duel plugin's player rules by reacting to Bukkit events, with behaviour chosen from
 * each player's DuelPlayer record looked up through DuelPlayer.getPlayer. Joining registers the
 * player in DuelPlayer.onlinePlayers and resets them into the lobby; quitting during a game ends
 * it in the opponent's favour and unregisters them. Players in LOBBY or WAITING are blocked from
 * drops, pickups, block changes, inventory use, mounting and damage, and all of those
 * cancellations except damage also play a short note through notAvailable. In the lobby, hitting
 * another player with the configured challenge sword sends, withdraws or accepts a duel request,
 * and a mutual request opens a kit menu. INGAME players may place and break tracked blocks, and a
 * lethal hit ends the game instead of killing.
 */
package com.talmeto.duelmania

import com.talmeto.duelmania.GUIs.DuelKitsGUI
import org.bukkit.Bukkit
import org.bukkit.ChatColor
import org.bukkit.GameMode
import org.bukkit.Instrument
import org.bukkit.Location
import org.bukkit.Material
import org.bukkit.Note
import org.bukkit.Particle
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.block.BlockBreakEvent
import org.bukkit.event.block.BlockPlaceEvent
import org.bukkit.event.entity.EntityDamageByEntityEvent
import org.bukkit.event.entity.FoodLevelChangeEvent
import org.bukkit.event.entity.PlayerDeathEvent
import org.bukkit.event.hanging.HangingBreakByEntityEvent
import org.bukkit.event.inventory.InventoryClickEvent
import org.bukkit.event.inventory.InventoryCreativeEvent
import org.bukkit.event.inventory.InventoryDragEvent
import org.bukkit.event.inventory.InventoryInteractEvent
import org.bukkit.event.inventory.InventoryOpenEvent
import org.bukkit.event.inventory.InventoryPickupItemEvent
import org.bukkit.event.player.AsyncPlayerChatEvent
import org.bukkit.event.player.PlayerDropItemEvent
import org.bukkit.event.player.PlayerInteractEvent
import org.bukkit.event.player.PlayerJoinEvent
import org.bukkit.event.player.PlayerLevelChangeEvent
import org.bukkit.event.player.PlayerMoveEvent
import org.bukkit.event.player.PlayerPickupItemEvent
import org.bukkit.event.player.PlayerQuitEvent
import org.bukkit.inventory.ItemStack
import org.bukkit.inventory.PlayerInventory
import org.bukkit.inventory.meta.ItemMeta
import org.spigotmc.event.entity.EntityMountEvent

/**
 * Handlers that test playerState see null for a player without a DuelPlayer record, so the usual
 * "not LOBBY and not WAITING" check lets such players through untouched.
 */
class PlayerListener: Listener {

    /**
     * Read once when the listener is built, so later changes to messages.prefix are not picked up;
     * if the key is missing the value is null, and Kotlin's String? concatenation then writes the
     * word null in front of each message.
     */
    var prefix = DuelMania.duelData.getString("messages.prefix")

    @EventHandler
    fun onPlayerDeath(e: PlayerDeathEvent) {
        // Only logs the message; the death itself and its broadcast are left unchanged.
        Bukkit.getLogger().info(e.deathMessage)
    }

    @EventHandler
    fun onPlayerJoin(e: PlayerJoinEvent) {
        // A fresh DuelPlayer is built on every join, but it is added to onlinePlayers only when no
        // record for this Bukkit player exists yet; the setup below always runs on the fresh
        // object.
        val duelPlayer = DuelPlayer(e.player)

        if(DuelPlayer.getPlayer(e.player) == null) {
            DuelPlayer.onlinePlayers.add(duelPlayer)
        }

        duelPlayer.bukkitPlayer.gameMode = GameMode.SURVIVAL
        // 6.0 caps every player at three hearts, lobby included.
        duelPlayer.bukkitPlayer.maxHealth = 6.0
        duelPlayer.bukkitPlayer.health = 6.0
        // 0.2 is Bukkit's default walk speed, so any speed left from earlier play is reset.
        duelPlayer.bukkitPlayer.walkSpeed = 0.2f
        duelPlayer.bukkitPlayer.allowFlight = false
        duelPlayer.bukkitPlayer.foodLevel = 20
        duelPlayer.bukkitPlayer.level = 0
        duelPlayer.bukkitPlayer.resetPlayerTime()
        // Cleared before giveLobbyItems so the lobby items are the only contents afterwards.
        duelPlayer.bukkitPlayer.inventory.clear()

        duelPlayer.giveLobbyItems()


        // The lobby location is stored as a Location object under lobby.location; without it the
        // player stays where the server placed them and is told the lobby is not set.
        if (DuelMania.duelData.getOther("lobby.location") != null) {
            duelPlayer.bukkitPlayer.sendMessage(prefix + (DuelMania.duelData.getString("messages.join") ?: "§cFehler: konnte Nachricht nicht abrufen"))
            duelPlayer.bukkitPlayer.teleport(DuelMania.duelData.getOther("lobby.location") as Location)
        } else {
            duelPlayer.bukkitPlayer.sendMessage(prefix + (DuelMania.duelData.getString("messages.errors.lobbynotset") ?: "§cFehler: konnte Nachricht nicht abrufen"))
        }

        // An empty join message suppresses the broadcast to other players.
        e.joinMessage = ""
    }

    @EventHandler
    fun onPlayerLeave(e: PlayerQuitEvent) {

        if (DuelPlayer.getPlayer(e.player) != null) {
            // The opponent is the first entry of game.players that is not the leaver, and endGame
            // gets that player after round_counter is set to 10; all of this runs before the
            // removal below because every step looks the leaver up again in onlinePlayers.
            if (DuelPlayer.getPlayer(e.player)?.playerState == PlayerState.INGAME) {
                DuelPlayer.getPlayer(e.player)?.game?.round_counter = 10
                DuelPlayer.getPlayer(e.player)?.game?.endGame(DuelPlayer.getPlayer(e.player)?.game?.players!!.filter { it != DuelPlayer.getPlayer(e.player)!! }[0])
            }
            DuelPlayer.onlinePlayers.remove(DuelPlayer.getPlayer(e.player))
        }

        e.quitMessage = ""
    }

    @EventHandler
    fun onPlayerHunger(e: FoodLevelChangeEvent) {

        if (e.entity !is Player) {
            return
        }

        // Only LOBBY and WAITING players are kept at full food; every other state and unregistered
        // players lose hunger normally.
        if(DuelPlayer.getPlayer(e.entity as Player)?.playerState != PlayerState.LOBBY && DuelPlayer.getPlayer(e.entity as Player)?.playerState != PlayerState.WAITING) {
            return
        }

        e.isCancelled = true
        (e.entity as Player).foodLevel = 20

    }

    @EventHandler
    fun onPlayerMove(e: PlayerMoveEvent) {

        if(DuelPlayer.getPlayer(e.player) != null) {

            val duelPlayer = DuelPlayer.getPlayer(e.player)!!

            // A locked INGAME player cannot move at all, because cancelling a move event returns
            // them to where the move started.
            if (duelPlayer.playerState == PlayerState.INGAME && duelPlayer.locked) {
                e.isCancelled = true
            }

            if (duelPlayer.playerState == PlayerState.LOBBY) {
                val location = duelPlayer.bukkitPlayer.location

                // Falling below block Y -15 in the lobby returns the player to
                // duelData.lobbyOrSpawn; players in other states are not caught here.
                if (location.blockY < -15) {
                    duelPlayer.bukkitPlayer.teleport(DuelMania.duelData.lobbyOrSpawn)
                }
            }

        }

    }

    @EventHandler
    fun onPlayerHit(e: EntityDamageByEntityEvent) {

        if (e.entity is Player && DuelPlayer.getPlayer(e.entity as Player) != null) {
            val damagedPlayer = e.entity as Player

            // In NO_HIT_DELAY games the hit player's invulnerability window is zeroed, so
            // following hits are not absorbed by the usual damage cooldown.
            if (DuelPlayer.getPlayer(damagedPlayer)?.game?.mode == DuelPlayModes.NO_HIT_DELAY) {
                if (DuelPlayer.getPlayer(damagedPlayer)?.playerState == PlayerState.INGAME) {
                    damagedPlayer.noDamageTicks = 0
                    damagedPlayer.maximumNoDamageTicks = 0
                }
            }

        }

        if(e.entity is Player) {
            val player = e.entity as Player
            if (DuelPlayer.getPlayer(player) != null) {
                val duelPlayer = DuelPlayer.getPlayer(player)!!

                if (duelPlayer.playerState == PlayerState.INGAME) {

                    // Example: health 2.0 and finalDamage 3.5 give -1.5, a lethal hit; finalDamage
                    // 1.5 leaves 0.5, so the hit goes through uncancelled and the handler returns.
                    if(player.health - e.finalDamage <= 0) {
                        // Zero damage keeps the player alive; this branch does not return, so the
                        // checks below still run, and a lethal hit from a non-player damager ends
                        // up cancelled by the final block.
                        e.damage = 0.0
                        // Deferred by one tick so endGame runs after this event has finished, with
                        // the opponent from game.players as the argument.
                        Bukkit.getScheduler().runTaskLater(DuelMania.duelMania, Runnable {
                            duelPlayer.game?.endGame(DuelPlayer.getPlayer(player)?.game?.players!!.filter { it != DuelPlayer.getPlayer(player)!! }[0])
                        }, 1L)
                    }else {
                        e.isCancelled = false
                        return
                    }
                }

            }
        }





        // A SETUP player may damage non-player entities; for non-player targets this is the only
        // case where the hit is let through.
        if(e.entity !is Player && e.damager is Player) {
            if(DuelPlayer.getPlayer(e.damager as Player)?.playerState == PlayerState.SETUP) {
                e.isCancelled = false
                return
            }
        }


        if (e.entity is Player && e.damager is Player) {

            // Between two players only hits on a LOBBY or WAITING target are handled; any other
            // target state returns with the event as it is, which after a lethal INGAME hit means
            // zero damage.
            if (DuelPlayer.getPlayer(e.entity as Player)?.playerState != PlayerState.LOBBY && DuelPlayer.getPlayer(e.entity as Player)?.playerState != PlayerState.WAITING) {
                return
            }

            e.isCancelled = true

            val damagedPlayer = e.entity as Player
            val attacker = e.damager as Player

            val inventory: PlayerInventory = attacker.inventory
            val item: ItemStack = inventory.itemInMainHand
            val itemMeta: ItemMeta? = item.itemMeta
            // The held item is recognised only by its display name, compared with
            // lobby.items.diamond_sword; if that key is missing the text §c Fehler is compared
            // instead.
            val displayName = itemMeta?.displayName

            if (displayName == (DuelMania.duelData.getString("lobby.items.diamond_sword") ?: "§c Fehler")) {

                // Example: A hits B, so A.requestsTo = B and B.requestsFrom = A; A hitting B again
                // fails this test, takes the next branch and withdraws the request.
                if(DuelPlayer.getPlayer(attacker)?.requestsTo != DuelPlayer.getPlayer(damagedPlayer) && DuelPlayer.getPlayer(damagedPlayer)?.requestsFrom != DuelPlayer.getPlayer(attacker)) {
                    // Each player holds a single outgoing and a single incoming request, so a new
                    // challenge overwrites the previous requestsTo.
                    DuelPlayer.getPlayer(attacker)?.requestsTo = DuelPlayer.getPlayer(damagedPlayer)
                    DuelPlayer.getPlayer(damagedPlayer)?.requestsFrom = DuelPlayer.getPlayer(attacker)

                    DuelPlayer.getPlayer(damagedPlayer)?.playSound(DuelSound.CHALLENGE)
                    DuelPlayer.getPlayer(attacker)?.playSound(DuelSound.CHALLENGE)

                    attacker.sendMessage(prefix + "§r§aDu hast den Spieler §l§6${damagedPlayer.name}§r§a herausgefordert!")
                    damagedPlayer.sendMessage(prefix + "§r§aDer Spieler §l§6${attacker.name}§r§a hat dich herausgefordert!")

                }else if (DuelPlayer.getPlayer(attacker)?.requestsTo == DuelPlayer.getPlayer(damagedPlayer)) {
                    DuelPlayer.getPlayer(attacker)?.requestsTo = null
                    DuelPlayer.getPlayer(damagedPlayer)?.requestsFrom = null

                    attacker.sendMessage(prefix + "§r§cDu hast deine Herausforderung an den Spieler §l§6${damagedPlayer.name}§r§c zurückgezogen!")
                }


                // Acceptance needs both players pointing at each other through requestsTo.
                // Example: after A challenged B, B hits A with the sword; the first branch sets
                // B.requestsTo = A, so both now match and this block runs within that same hit.
                if(DuelPlayer.getPlayer(damagedPlayer)?.requestsTo == DuelPlayer.getPlayer(attacker) && DuelPlayer.getPlayer(attacker)?.requestsTo == DuelPlayer.getPlayer(damagedPlayer)) {

                    attacker.sendMessage(prefix + "§r§aDer Spieler §l§6${damagedPlayer.name}§r§a hat deine Herausforderung §l§2angenommen§r§a!")
                    damagedPlayer.sendMessage(prefix + "§r§aDer Spieler §l§6${attacker.name}§r§a hat deine Herausforderung §l§2angenommen§r§a!")

                    DuelPlayer.getPlayer(damagedPlayer)?.playSound(DuelSound.ACCEPTED)
                    DuelPlayer.getPlayer(attacker)?.playSound(DuelSound.ACCEPTED)

                    // All four request fields are cleared and enemy is set both ways before the
                    // kit menu is built.
                    DuelPlayer.getPlayer(attacker)?.requestsTo = null
                    DuelPlayer.getPlayer(attacker)?.requestsFrom = null

                    DuelPlayer.getPlayer(damagedPlayer)?.requestsTo = null
                    DuelPlayer.getPlayer(damagedPlayer)?.requestsFrom = null

                    DuelPlayer.getPlayer(attacker)?.enemy = DuelPlayer.getPlayer(damagedPlayer)
                    DuelPlayer.getPlayer(damagedPlayer)?.enemy = DuelPlayer.getPlayer(attacker)

                    // Nine slots and no holder; the player-inventory handlers below skip it
                    // because they act only when the holder is a Player.
                    val kitsInv = DuelKitsGUI(Bukkit.createInventory(null, 9, "§aKits"), attacker, damagedPlayer)

                    // duelData.kits must not be null here; each kit name gets a random item
                    // material, picked anew on every acceptance.
                    for (kitName in DuelMania.duelData.kits!!) {
                        kitsInv.addItem(Material.values().filter { it.isItem }.random(), kitName)
                    }

                    // At acceptance damagedPlayer is the player who sent the first challenge, so
                    // that player picks the kit; the menu is registered as a listener so it
                    // receives its own events.
                    kitsInv.openInventory(damagedPlayer)
                    DuelMania.duelMania.server.pluginManager.registerEvents(kitsInv, DuelMania.duelMania)

                }

            }else {

                // Any other held item cancels the hit and pushes the target away from the
                // attacker; the vector is the raw difference of positions, so players 3 blocks
                // apart get a velocity of length 3.
                e.entity.velocity = e.entity.location.toVector().subtract(e.damager.location.toVector())
                e.entity.location.world?.spawnParticle(Particle.FLAME, e.entity.location, 20)

            }

            // Player-against-player hits always leave here, so the fallback below never applies to
            // them.
            return

        }

        // Reached by every remaining case, such as a mob hitting a lobby player, a non-SETUP
        // player hitting an entity, entity hitting entity, or a lethal non-player hit on an INGAME
        // player; each is cancelled with the same knockback and flames.
        e.isCancelled = true
        e.entity.velocity = e.entity.location.toVector().subtract(e.damager.location.toVector())
        e.entity.location.world?.spawnParticle(Particle.FLAME, e.entity.location, 20)

    }

    @EventHandler
    fun onPlayerLevelChange(e: PlayerLevelChangeEvent) {

        // Keeps lobby and waiting players at level 0; other states keep their gained levels.
        if(DuelPlayer.getPlayer(e.player)?.playerState != PlayerState.LOBBY && DuelPlayer.getPlayer(e.player)?.playerState != PlayerState.WAITING) {
            return
        }

        e.player.level = 0

    }

    @EventHandler
    fun onItemDrop(e: PlayerDropItemEvent) {

        // Lobby items must stay in the inventory, so dropping is refused with the error note.
        if(DuelPlayer.getPlayer(e.player)?.playerState != PlayerState.LOBBY && DuelPlayer.getPlayer(e.player)?.playerState != PlayerState.WAITING) {
            return
        }

        e.isCancelled = true

        notAvailable(e.player)

    }

    @EventHandler
    fun onItemPickup(e: PlayerPickupItemEvent) {

        if(DuelPlayer.getPlayer(e.player)?.playerState != PlayerState.LOBBY && DuelPlayer.getPlayer(e.player)?.playerState != PlayerState.WAITING) {
            return
        }

        e.isCancelled = true

        notAvailable(e.player)

    }

    @EventHandler
    fun onBlockBreak(e: BlockBreakEvent) {

        // LOBBY and WAITING players cannot break anything; other states besides INGAME fall
        // through and leave the event as it is.
        if(DuelPlayer.getPlayer(e.player)?.playerState == PlayerState.LOBBY || DuelPlayer.getPlayer(e.player)?.playerState == PlayerState.WAITING) {
            e.isCancelled = true
            notAvailable(e.player)
        }

        if(DuelPlayer.getPlayer(e.player)?.playerState == PlayerState.INGAME) {
            // The !! requires an INGAME player to have a game; a removable block is also taken out
            // of the game's placed-block record that onBlockPlace fills.
            if(DuelPlayer.getPlayer(e.player)?.game?.isBlockRemovable(e.block)!!) {
                e.isCancelled = false
                DuelPlayer.getPlayer(e.player)?.game?.removePlayerPlacedBlock(e.block)
            }else {
                e.isCancelled = true
            }
        }

    }

    @EventHandler
    fun onBlockPlace(e: BlockPlaceEvent) {

        if(DuelPlayer.getPlayer(e.player)?.playerState == PlayerState.LOBBY || DuelPlayer.getPlayer(e.player)?.playerState == PlayerState.WAITING) {
            e.isCancelled = true
            notAvailable(e.player)
        }

        // Every block an INGAME player places is recorded through addPlayerPlacedBlock, the record
        // onBlockBreak later checks and updates.
        if (DuelPlayer.getPlayer(e.player)?.playerState == PlayerState.INGAME) {
            e.isCancelled = false
            DuelPlayer.getPlayer(e.player)?.game?.addPlayerPlacedBlock(e.block)
        }

    }

    @EventHandler
    fun onInteract(e: PlayerInteractEvent) {

        if(DuelPlayer.getPlayer(e.player)?.playerState != PlayerState.LOBBY && DuelPlayer.getPlayer(e.player)?.playerState != PlayerState.WAITING) {
            return
        }

        // Every lobby interaction is cancelled first, so the leave and spawn items only trigger
        // their actions below and never their normal use.
        e.isCancelled = true

        // Matched by display name against lobby.items.leave; kicking makes the server fire a quit,
        // which runs onPlayerLeave.
        if (e.item?.itemMeta?.displayName == (DuelMania.duelData.getString("lobby.items.leave") ?: "§c Fehler")) {
            e.player.kickPlayer(prefix + DuelMania.duelData.getString("messages.leave"))
        }

        if (e.item?.itemMeta?.displayName == (DuelMania.duelData.getString("lobby.items.spawn") ?: "§c Fehler")) {
            val player = e.player
            // Without a stored lobby location the player stays and gets the lobbynotset message.
            if (DuelMania.duelData.getOther("lobby.location") != null) player.teleport(DuelMania.duelData.getOther("lobby.location") as Location)
            else player.sendMessage(prefix + (DuelMania.duelData.getString("messages.errors.lobbynotset") ?: "§cFehler: konnte Nachricht nicht abrufen"))
        }

    }

    @EventHandler
    fun onPaintingBreak(e: HangingBreakByEntityEvent) {

        if(e.remover !is Player) {
            return
        }

        if(DuelPlayer.getPlayer(e.remover as Player)?.playerState != PlayerState.LOBBY && DuelPlayer.getPlayer(e.remover as Player)?.playerState != PlayerState.WAITING) {
            return
        }

        e.isCancelled = true

        notAvailable(e.remover as Player)

    }

    @EventHandler
    fun onInventoryInteract(e: InventoryInteractEvent) {

        // Only the player's own inventory is covered; chests and holderless menus such as the kit
        // menu pass through.
        if(e.inventory.holder !is Player) {
            return
        }

        if(DuelPlayer.getPlayer(e.inventory.holder as Player)?.playerState != PlayerState.LOBBY && DuelPlayer.getPlayer(e.inventory.holder as Player)?.playerState != PlayerState.WAITING) {
            return
        }

        e.isCancelled = true

        notAvailable(e.inventory.holder as Player)

    }

    @EventHandler
    fun onInventoryClick(e: InventoryClickEvent) {

        // Clicks in the kit menu are not cancelled here because its holder is null.
        if(e.inventory.holder !is Player) {
            return
        }

        if(DuelPlayer.getPlayer(e.inventory.holder as Player)?.playerState != PlayerState.LOBBY && DuelPlayer.getPlayer(e.inventory.holder as Player)?.playerState != PlayerState.WAITING) {
            return
        }

        e.isCancelled = true

        notAvailable(e.inventory.holder as Player)

    }

    @EventHandler
    fun onInventoryOpen(e: InventoryOpenEvent) {

        if(e.inventory.holder !is Player) {
            return
        }

        if(DuelPlayer.getPlayer(e.inventory.holder as Player)?.playerState != PlayerState.LOBBY && DuelPlayer.getPlayer(e.inventory.holder as Player)?.playerState != PlayerState.WAITING) {
            return
        }

        e.isCancelled = true

        notAvailable(e.inventory.holder as Player)

    }

    @EventHandler
    fun onCreativeInventory(e: InventoryCreativeEvent) {

        // Players join in SURVIVAL, so this check only comes into play if a lobby player's game
        // mode is changed later.
        if(e.inventory.holder !is Player) {
            return
        }

        if(DuelPlayer.getPlayer(e.inventory.holder as Player)?.playerState != PlayerState.LOBBY && DuelPlayer.getPlayer(e.inventory.holder as Player)?.playerState != PlayerState.WAITING) {
            return
        }

        e.isCancelled = true

        notAvailable(e.inventory.holder as Player)

    }

    @EventHandler
    fun onInventoryPickupItem(e: InventoryPickupItemEvent) {

        if(e.inventory.holder !is Player) {
            return
        }

        if(DuelPlayer.getPlayer(e.inventory.holder as Player)?.playerState != PlayerState.LOBBY && DuelPlayer.getPlayer(e.inventory.holder as Player)?.playerState != PlayerState.WAITING) {
            return
        }

        e.isCancelled = true

        notAvailable(e.inventory.holder as Player)

    }

    @EventHandler
    fun onInventoryDrag(e: InventoryDragEvent) {

        // Dragging is blocked separately from clicking, since a drag does not arrive as a click
        // event.
        if(e.inventory.holder !is Player) {
            return
        }

        if(DuelPlayer.getPlayer(e.inventory.holder as Player)?.playerState != PlayerState.LOBBY && DuelPlayer.getPlayer(e.inventory.holder as Player)?.playerState != PlayerState.WAITING) {
            return
        }

        e.isCancelled = true

        notAvailable(e.inventory.holder as Player)

    }

    @EventHandler
    fun onPlayerMount(e: EntityMountEvent) {

        // Covers any entity a LOBBY or WAITING player tries to ride.
        if(e.entity !is Player) {
            return
        }

        if(DuelPlayer.getPlayer(e.entity as Player)?.playerState != PlayerState.LOBBY && DuelPlayer.getPlayer(e.entity as Player)?.playerState != PlayerState.WAITING) {
            return
        }

        e.isCancelled = true

        notAvailable(e.entity as Player)

    }

    @EventHandler
    fun onPlayerChat(e: AsyncPlayerChatEvent) {

        // Runs off the main thread; only LOBBY, WAITING and SETUP players get colour codes and the
        // custom format, while others keep the server default.
        if(DuelPlayer.getPlayer(e.player)?.playerState != PlayerState.LOBBY && DuelPlayer.getPlayer(e.player)?.playerState != PlayerState.WAITING  && DuelPlayer.getPlayer(e.player)?.playerState != PlayerState.SETUP) {
            return
        }

        e.isCancelled = false
        // & codes become colours, e.g. &aHi shows Hi in green.
        e.message = ChatColor.translateAlternateColorCodes('&', e.message)
        // Bukkit fills the two %s with the sender's display name and the message, in that order.
        e.format = "§3§lChat §6| §3§r %s §8§l> §6%s"

    }

    /**
     * Audio cue for a blocked action: a bass-guitar A in octave 1 at the player's position, played
     * only to that player.
     */
    fun notAvailable(p: Player) {
        p.playNote(p.location, Instrument.BASS_GUITAR, Note.natural(1, Note.Tone.A))
    }

}
