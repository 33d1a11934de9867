/*
 * Runs one duel between players in a copy of an arena's world, either as a single match or as a
 * best-of-3 or best-of-5 series. startGame attaches the players, copies the template world through
 * createAndLoadWorld, places the players at the copy's spawns with preparePlayers, and starts a
 * countdown that hands out the kit. In the first round that countdown also starts a once-a-second
 * elapsed-time timer. Each round ends through endGame, which calls nextRound to move everyone into
 * a fresh copy, or calls endSequence to announce the result and return everyone to the lobby. The
 * companion lists of games and worlds are shared by every game.
 */
package com.talmeto.duelmania

import java.io.File
import java.sql.Time
import java.time.format.DateTimeFormatter
import org.bukkit.Bukkit
import org.bukkit.GameMode
import org.bukkit.GameRule
import org.bukkit.Location
import org.bukkit.World
import org.bukkit.attribute.Attribute
import org.bukkit.block.Block
import org.bukkit.inventory.ItemStack
import org.bukkit.scheduler.BukkitTask

/**
 * The code expects two players: players[0] gets spawn1, any other player gets spawn2, and the
 * loser is the first player that isn't the winner.
 */
class DuelGame (
    var players: ArrayList<DuelPlayer>,
    var arena: DuelArena,
    var kitName: String,
    var kitItems: Array<ItemStack>,
    var mode: DuelPlayModes,
    var rounds: DuelRounds
) {

    /**
     * Set by endGame in best-of modes and cleared by the end callback of the DuelCountdown started
     * there, so calls to endGame before that are ignored.
     */
    var cooldownLocked = false
    var cooldown = 40
    /**
     * Timer that advances elapsedTime; it is cancelled by endGame in NORMAL mode and by
     * endSequence.
     */
    var task: BukkitTask? = null
    /**
     * The pre-round countdown; it is replaced on each startCountdown call.
     */
    var countdownTask: BukkitTask? = null
    // Starts at 01:00:00 local time, so the messages, which move it back one hour, show 00:00:00.
    var elapsedTime = Time.valueOf("01:00:00")
    /**
     * Name of this game's current copied world, null until createAndLoadWorld runs; every use with
     * !! needs that call to have happened.
     */
    var assoc_world_name: String? = null
    companion object {
        var games = ArrayList<DuelGame>()
        /**
         * Copied worlds from all games; an empty list picks the "_0" name in createAndLoadWorld.
         */
        var worlds = ArrayList<World>()

        fun getGame(name: String): DuelGame? {
            // Returns the first game whose arena name matches, or null; a later game on the same
            // arena is never returned.
            return games.filter { it.arena.name == name }.getOrNull(0)
        }
    }

    /**
     * Stays 0 in NORMAL mode; in best-of modes startGame raises it to 1 and nextRound adds one
     * after each round's messages.
     */
    var round_counter = 0

    /**
     * Cleared in nextRound, since each round gets a new world.
     */
    var playerPlacedBlocks = ArrayList<Block>()

    fun addPlayerPlacedBlock(block: Block) {
        playerPlacedBlocks.add(block)
    }

    fun removePlayerPlacedBlock(block: Block) {
        playerPlacedBlocks.remove(block)
    }

    fun isBlockRemovable(block: Block) : Boolean{
        return playerPlacedBlocks.contains(block)
    }

    /**
     * The world is unloaded without saving and then its folder under the world container is
     * deleted; any exception ends the steps silently.
     */
    fun unloadAndRemoveWorld(world: String){
        // Get server
        val server = Bukkit.getServer()
        try {
            // Walks the world's players without acting on them; fails if the world isn't loaded
            for (player in server.getWorld(world)!!.players) {
            }
            // Remove world from worlds
            worlds.remove(server.getWorld(world)!!)
            // Unload world
            server.unloadWorld(server.getWorld(world)!!, false)
            // Delete world
            File(server.worldContainer, world).deleteRecursively()
        } catch (e: Exception) {
            // Do nothing
        }
    }

    /**
     * Order matters: the old name is kept before createAndLoadWorld overwrites assoc_world_name,
     * and players move into the new world before the old one is unloaded, so it is empty by then.
     */
    fun nextRound(winner: DuelPlayer, rounds_number: Int) {
        winner.wins += 1
        playerPlacedBlocks.clear()
        winner.bukkitPlayer.sendMessage(prefix + "§l§aDu hast die Runde §6$round_counter/$rounds_number §agewonnen! §7(" + elapsedTime.toLocalTime()?.minusHours(1)?.format(DateTimeFormatter.ISO_LOCAL_TIME) + ")")
        // Throws if no other player is in the list.
        val loser = players.filter { it != winner }[0]
        loser.bukkitPlayer.sendMessage(prefix + "§l§cDu hast die Runde §6$round_counter/$rounds_number §cverloren! §7(" + elapsedTime.toLocalTime()?.minusHours(1)?.format(DateTimeFormatter.ISO_LOCAL_TIME) + ")")
        winner.bukkitPlayer.sendMessage(prefix + "§l§aEs steht jetzt §6${winner.wins} zu ${loser.wins} §a! §7")
        loser.bukkitPlayer.sendMessage(prefix + "§l§aEs steht jetzt §6${loser.wins} zu ${winner.wins} §a! §7")
        // Example: in BEST_OF_3 the first round's messages show 1/3, then the counter becomes 2
        // for the next round.
        if(rounds == DuelRounds.BEST_OF_3 || rounds == DuelRounds.BEST_OF_5) round_counter += 1
        loser.playSound(DuelSound.ROUND_LOST)
        winner.playSound(DuelSound.ROUND_WON)
        resetPlayers()
        val oldWorld = assoc_world_name!!
        createAndLoadWorld()
        preparePlayers()
        unloadAndRemoveWorld(oldWorld)
        startCountdown()
    }

    fun resetPlayers() {
        for (player in players) {
            player.bukkitPlayer.inventory.clear()
            for (effect in player.bukkitPlayer.activePotionEffects) {
                player.bukkitPlayer.removePotionEffect(effect.type)
            }
            // Temporary values between rounds; preparePlayers then sets 2 or 20.
            player.bukkitPlayer.maxHealth = 6.0
            player.bukkitPlayer.health = 6.0
            player.bukkitPlayer.saturation = 20F
            player.bukkitPlayer.fireTicks = 0
            player.bukkitPlayer.getAttribute(Attribute.GENERIC_ATTACK_SPEED)?.baseValue = 4.0
            player.bukkitPlayer.saveData()
            player.bukkitPlayer.resetPlayerTime()
        }
    }
    /**
     * In best-of modes the series ends only on the counter. Example for BEST_OF_3: 1 goes through
     * nextRound to 2, then to 3, and at 3 endSequence runs, so three rounds are played whatever
     * the score.
     */
    fun endGame(winner: DuelPlayer) {
        if (rounds == DuelRounds.NORMAL) {
            winner.wins += 1
            task?.cancel()

            endSequence(winner)

            unloadAndRemoveWorld(assoc_world_name!!)
        } else if (rounds == DuelRounds.BEST_OF_3) {
            // A second call while locked does nothing, so one round can't be counted twice.
            if(!cooldownLocked){
                cooldownLocked = true
                DuelCountdown(DuelMania.duelMania, 2, {}, { cooldownLocked = false }).runTaskTimer(DuelMania.duelMania, 0L, 20L)
                if(round_counter >= 3){
                    endSequence(winner)
                    unloadAndRemoveWorld(assoc_world_name!!)
                } else nextRound(winner, 3)
            }

        } else if (rounds == DuelRounds.BEST_OF_5) {
            if(!cooldownLocked){
                cooldownLocked = true
                DuelCountdown(DuelMania.duelMania, 2, {}, { cooldownLocked = false }).runTaskTimer(DuelMania.duelMania, 0L, 20L)
                if(round_counter >= 5){
                    endSequence(winner)
                    unloadAndRemoveWorld(assoc_world_name!!)
                } else nextRound(winner, 5)
            }
        }
    }

    fun endSequence(winner: DuelPlayer) {
        task?.cancel()
        countdownTask?.cancel()
        // The last round's win is added here, and then the overall winner is the player with more
        // wins; on equal counts the player passed as winner is not picked.
        val loser = players.filter { it != winner }[0]
        winner.wins += 1
        var endWinner = if(winner.wins > loser.wins) winner else loser
        val endLoser = players.filter { it != endWinner }[0]
        if (rounds == DuelRounds.NORMAL) {
            endWinner.bukkitPlayer.sendTitle("§6Sieg!", "§aDu hast gegen §8" + endLoser.bukkitPlayer.displayName + " §agewonnen! §7(" + elapsedTime.toLocalTime()?.minusHours(1)?.format(DateTimeFormatter.ISO_LOCAL_TIME) + ")")
            endLoser.bukkitPlayer.sendTitle("§cNiederlage!", "§cDu hast gegen §8" + endWinner.bukkitPlayer.displayName + " §cverloren!  §7(" + elapsedTime.toLocalTime()?.minusHours(1)?.format(DateTimeFormatter.ISO_LOCAL_TIME) + ")")
        } else {
            endWinner.bukkitPlayer.sendTitle("§6Sieg!", "§aDu hast gegen §8" + endLoser.bukkitPlayer.displayName + " §amit §6" + endWinner.wins + " §azu§6 " + endLoser.wins + " §agewonnen! §7(" + elapsedTime.toLocalTime()?.minusHours(1)?.format(DateTimeFormatter.ISO_LOCAL_TIME) + ")")
            endLoser.bukkitPlayer.sendTitle("§cNiederlage!", "§cDu hast gegen §8" + endWinner.bukkitPlayer.displayName + " §cmit §6" + endLoser.wins + " §czu§6 " + endWinner.wins + " §cverloren!  §7(" + elapsedTime.toLocalTime()?.minusHours(1)?.format(DateTimeFormatter.ISO_LOCAL_TIME) + ")")
        }
        // Win counts are cleared only after the titles have used them.
        winner.wins = 0
        loser.wins = 0
        endLoser.playSound(DuelSound.GAME_LOST)
        endWinner.playSound(DuelSound.GAME_WON)
        // Detaches each player from this game and restores lobby state, items and position.
        for (player in players) {
            player.game = null
            player.playerState = PlayerState.LOBBY
            player.bukkitPlayer.inventory.clear()
            for (effect in player.bukkitPlayer.activePotionEffects) {
                player.bukkitPlayer.removePotionEffect(effect.type)
            }

            player.giveLobbyItems()
            player.bukkitPlayer.teleport(DuelMania.duelData.lobbyOrSpawn)
            // reset hp for players

            player.bukkitPlayer.maxHealth = 6.0
            player.bukkitPlayer.health = 6.0
            player.bukkitPlayer.saturation = 20F
            player.bukkitPlayer.fireTicks = 0
            player.bukkitPlayer.walkSpeed = 0.2F
            player.bukkitPlayer.getAttribute(Attribute.GENERIC_ATTACK_SPEED)?.baseValue = 4.0
            player.bukkitPlayer.saveData()
            player.bukkitPlayer.resetPlayerTime()
            player.bukkitPlayer.teleport(DuelMania.duelData.lobbyOrSpawn)
        }
    }

    /**
     * Copies the stored spawns and points them at this game's copied world, so the stored
     * locations stay unchanged; throws if the arena or a spawn is missing.
     */
    fun getWorldSpawns(): Pair<Location, Location> {
        val spawn1new = DuelMania.duelData.getArena(arena.name)?.spawn1!!.clone()
        spawn1new.world = Bukkit.getServer().getWorld(assoc_world_name!!)

        val spawn2new = DuelMania.duelData.getArena(arena.name)?.spawn2!!.clone()
        spawn2new.world = Bukkit.getServer().getWorld(assoc_world_name!!)
        return Pair(spawn1new, spawn2new)
    }

    /**
     * Players stay locked with zero walk speed until startPlayers releases them.
     */
    fun preparePlayers() {
        val (spawn1new, spawn2new) = getWorldSpawns()

        for (player in players) {
            player.locked = true
            player.bukkitPlayer.walkSpeed = 0F
            player.bukkitPlayer.inventory.clear()
            player.playerState = PlayerState.INGAME

            if (mode == DuelPlayModes.SUDDEN_DEATH) {
                player.bukkitPlayer.maxHealth = 2.0
                player.bukkitPlayer.health = 2.0
            } else {
                player.bukkitPlayer.maxHealth = 20.0
                player.bukkitPlayer.health = 20.0
            }

            if(player == players[0]) player.bukkitPlayer.teleport(spawn1new) else player.bukkitPlayer.teleport(spawn2new)

            player.bukkitPlayer.gameMode = GameMode.SURVIVAL

            if (mode == DuelPlayModes.NO_HIT_DELAY) {
                // An attack speed of 1024 gives an attack cooldown of 20/1024 ticks, under one
                // tick.
                player.bukkitPlayer.getAttribute(Attribute.GENERIC_ATTACK_SPEED)?.baseValue = 1024.0
                player.bukkitPlayer.saveData()
            } else {
                player.bukkitPlayer.getAttribute(Attribute.GENERIC_ATTACK_SPEED)?.baseValue = 4.0
                player.bukkitPlayer.saveData()
            }

            player.bukkitPlayer.saturation = 40F
            // Fixes the client time at 0, not relative to the world; resetPlayerTime undoes it.
            player.bukkitPlayer.setPlayerTime(0, false)
        }
    }

    fun createAndLoadWorld(){
        // Clone world
        val server = Bukkit.getServer()

        // The world list is empty only when no copied world exists on the server, and then the
        // suffix is 0.
        if (worlds.size == 0) {
            assoc_world_name = arena.location?.world!!.name.replace("_template", "") + "_tmp_" + players[0].bukkitPlayer.name + "_0"
        }
        else {
            // The new suffix is one more than the last character of this game's current world's
            // name, or of worlds[0]'s name in a game's first round. For "arena_template" and a
            // name ending in "_0", the name is "arena_tmp_<player>_1". Only a single trailing
            // digit is read.
            assoc_world_name = arena.location?.world!!.name.replace("_template", "") + "_tmp_" + players[0].bukkitPlayer.name + "_" + (Character.getNumericValue((assoc_world_name ?: worlds[0].name).last()) + 1)
        }
        // The copy must leave the world loaded, or getWorld!! throws; startGame catches that, but
        // nextRound does not.
        DuelWorldManager.copyWorld(arena.location?.world!!, assoc_world_name!!)
        worlds.add(server.getWorld(assoc_world_name!!)!!)
        server.getWorld(assoc_world_name!!)?.isThundering = false
        server.getWorld(assoc_world_name!!)?.isStorm = false
        server.getWorld(assoc_world_name!!)?.setGameRule(GameRule.DO_DAYLIGHT_CYCLE, false)
        server.getWorld(assoc_world_name!!)?.setGameRule(GameRule.DO_WEATHER_CYCLE, false)
        server.getWorld(assoc_world_name!!)?.setGameRule(GameRule.DO_MOB_SPAWNING, false)
    }

    fun startPlayers() {
        for (player in players) {
            player.playSound(DuelSound.COUNTDOWN_END)
            player.bukkitPlayer.sendTitle("§aLOS!", "")
            player.locked = false
            player.bukkitPlayer.walkSpeed = 0.2F
            // Each player gets a fresh copy of the kit array.
            player.bukkitPlayer.inventory.setContents(kitItems.clone())

            if(rounds == DuelRounds.NORMAL) player.bukkitPlayer.sendMessage(prefix+ "§a§lArena geladen, beginne Match...") else if(rounds == DuelRounds.BEST_OF_3 ) player.bukkitPlayer.sendMessage(prefix+ "§a§lArena geladen, beginne Runde §6$round_counter von 3 §a...") else player.bukkitPlayer.sendMessage(prefix+ "§a§lArena geladen, beginne Runde §6$round_counter von 5 §a...")
        }
    }

    fun startCountdown() {
        // Counts down five times, one second apart, then starts the players. endSequence cancels
        // countdownTask, so a game that ends during the countdown doesn't start its players.
        countdownTask = DuelCountdown(
            DuelMania.duelMania,
            5, { counter ->
                for (player in players) {
                    player.bukkitPlayer.sendTitle("§6$counter", "")
                    player.playSound(DuelSound.COUNTDOWN_TICK)
                }
            },
            {
                // True only in a game's first round, so later rounds don't start a second timer
                // and the time keeps running across rounds.
                if (round_counter == 0 || round_counter == 1) {
                    val scheduler = Bukkit.getScheduler()
                    task = scheduler.runTaskTimer(DuelMania.duelMania, Runnable {
                        // Adds one second every 20 ticks. Messages show it as a local time moved
                        // back one hour, so after 65 seconds they show 00:01:05.
                        elapsedTime.time = elapsedTime.time + 1000
                    }, 0L, 20L)
                }
                startPlayers()
            }
        ).runTaskTimer(DuelMania.duelMania, 0L, 20L)
    }

    /**
     * Called for a new game; the counter starts at 0 here, so best-of modes begin at round 1.
     */
    fun startGame() {
        if (rounds == DuelRounds.NORMAL) {
            round_counter = 0
        }
        if (rounds == DuelRounds.BEST_OF_3) {
            round_counter += 1
        }
        if (rounds == DuelRounds.BEST_OF_5) {
            round_counter += 1
        }
        // Attach players to this game and put them in waiting state

        for(player in players) {
            player.game = this
            player.setWaiting()
        }

        // On failure the players go back to the lobby and the countdown never starts.
        try {
            createAndLoadWorld()
        } catch (e: Exception) {
            for (player in players) {
                player.game = null
                player.playerState = PlayerState.LOBBY
                player.giveLobbyItems()
                player.bukkitPlayer.sendMessage(prefix + "§c§lFehler! Die Arena konnte nicht geladen werden: " + e.message)
            }
            return
        }
        preparePlayers()
        startCountdown()
    }
}
