/*
 * Handles the /setup command, which players holding duelmania.setup use to configure the duel
 * plugin: switching a per-player setup mode, storing the lobby location, creating and removing
 * arena template worlds with their spawn points, and saving, loading and removing inventory kits.
 * onCommand first drops non-players, missing permission and other command names. It then branches
 * on the argument count and on the words at each position; outside setup mode only arguments
 * starting with "mode" get past the gate. Message texts, the lobby location, arenas and kits all
 * go through DuelMania.duelData, while the mode itself is the playerState of the sender's
 * DuelPlayer. sendHelp prints one of four help layouts, and every path returns true, so Bukkit
 * never shows the command's usage text.
 */
package com.talmeto.duelmania

import org.bukkit.Bukkit
import org.bukkit.GameMode
import org.bukkit.Location
import org.bukkit.Material
import org.bukkit.WorldCreator
import org.bukkit.WorldType
import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player
import unnamed.VoidGenerator

/**
 * One executor instance serves the setup command; it holds no per-player state of its own, and
 * each player's mode lives in their DuelPlayer.
 */
class CommandSetup : CommandExecutor {
    /**
     * Read once when the executor is constructed, so later changes to messages.prefix in duelData
     * are not seen by this instance. If the key is missing, Kotlin's nullable String plus operator
     * makes every message start with the text null.
     */
    var prefix: String? = DuelMania.duelData.getString("messages.prefix")
    /**
     * Dispatch is by args.size (0 to 3), then by args[0] as the area (mode, setlobby, kits,
     * arena), then by args[1] as the action. Example: "/setup arena setspawn1 castle" has size 3,
     * args[1] setspawn1, args[0] arena.
     */
    override fun onCommand(
        sender: CommandSender,
        command: Command,
        alias: String,
        args: Array<String>
    ): Boolean {
        // Console and command blocks get no reply at all, because every branch below uses
        // Player-only calls such as teleport and inventory.
        if (sender !is Player) return true
        // The permission check comes before the command-name check, so a sender without
        // duelmania.setup gets the nopermission message whenever this executor is invoked.
        if (!sender.hasPermission("duelmania.setup")) {
            sender.sendMessage(
                DuelMania.duelData.getString("messages.errors.nopermission")
                    ?: "§cFehler: konnte Nachricht nicht abrufen"
            )
            return true
        }

        // command.name is the registered name, not the alias typed, so aliases of setup still pass
        // this check.
        if (command.name != "setup") return true

        // With no arguments, players outside setup mode only see the short help that explains how
        // to enter it, while players already in setup mode get the full list.
        if (args.isEmpty()) {
            // A sender without a DuelPlayer makes the safe call yield null, which counts as "not
            // in setup mode" here and in every later gate.
            if (DuelPlayer.getPlayer(sender)?.playerState != PlayerState.SETUP) {
                sendHelp("MODE", sender)
                return true
            }
            sendHelp("ALL", sender)
            return true
        } else if (args.size == 1) {
            // Outside setup mode, the only one-word argument allowed through is "mode"; all others
            // stop here with notinmode.
            if (DuelPlayer.getPlayer(sender)?.playerState != PlayerState.SETUP) if (args[0] != "mode") {
                sender.sendMessage(prefix + DuelMania.duelData.getString("messages.errors.notinmode"))
                return true
            }
            if (args[0] == "mode") {
                // Entering setup mode sets the DuelPlayer state and also puts the Bukkit player in
                // creative flight with a cleared inventory. If getPlayer returns null, only the
                // state assignment is skipped; the Bukkit changes still apply.
                if (DuelPlayer.getPlayer(sender)?.playerState != PlayerState.SETUP) { // eintreten
                    DuelPlayer.getPlayer(sender)?.playerState = PlayerState.SETUP
                    sender.gameMode = GameMode.CREATIVE
                    sender.allowFlight = true
                    sender.isFlying = true
                    // relative = false fixes the sender's client clock at tick 0, independent of
                    // the world clock, until resetPlayerTime is called when leaving.
                    sender.setPlayerTime(0, false)
                    sender.inventory.clear()
                    sender.sendMessage(
                        prefix + (DuelMania.duelData.getString("messages.setup.mode.enter")
                            ?: "§cFehler: konnte Nachricht nicht abrufen")
                    )
                    sendHelp("ALL", sender)

                    return true
                } else if (DuelPlayer.getPlayer(sender)?.playerState == PlayerState.SETUP) { // verlassen
                    DuelPlayer.getPlayer(sender)?.playerState = PlayerState.LOBBY
                    sender.gameMode = GameMode.SURVIVAL
                    sender.allowFlight = false
                    sender.isFlying = false
                    sender.level = 0
                    sender.resetPlayerTime()
                    sender.inventory.clear()
                    // The inventory is cleared before giveLobbyItems, so items created during
                    // setup never carry over into the lobby.
                    DuelPlayer.getPlayer(sender)?.giveLobbyItems()
                    sender.sendMessage(
                        prefix + (DuelMania.duelData.getString("messages.setup.mode.leave")
                            ?: "§cFehler: konnte Nachricht nicht abrufen")
                    )

                    // getOther is read twice. The cast expects the Location that setlobby stores,
                    // and any other stored type would throw ClassCastException here.
                    if (DuelMania.duelData.getOther("lobby.location") != null) {
                        sender.teleport(DuelMania.duelData.getOther("lobby.location") as Location)
                        return true
                    } else {
                        sender.sendMessage(
                            prefix + (DuelMania.duelData.getString("messages.errors.lobbynotset")
                                ?: "§cFehler: konnte Nachricht nicht abrufen")
                        )
                        return true
                    }
                }
                // Reached only if neither mode branch returned; it keeps the "mode" case from
                // falling through to the setlobby checks.
                return true
            } else if (args[0] == "setlobby") {
                // The stored Location includes the world, yaw and pitch, so later teleports to the
                // lobby also restore the view direction.
                DuelMania.duelData.setValue("lobby.location", sender.location)
                sender.sendMessage(
                    prefix + (DuelMania.duelData.getString("messages.setup.setlobby")
                        ?: "§cFehler: konnte Nachricht nicht abrufen")
                )
                return true
            } else if (args[0] == "kits") {
                // Bare "kits" and "arena" only print their help section, and the real actions need
                // two or three arguments.
                sendHelp("KITS", sender)
                return true
            } else if (args[0] == "arena") {
                sendHelp("ARENAS", sender)
                return true
            } else {
                sender.sendMessage(
                    prefix + (DuelMania.duelData.getString("messages.errors.commandnotfound")
                        ?: "§cFehler: konnte Nachricht nicht abrufen")
                )
                return true
            }
        } else if (args.size == 2) {
            // This is the same gate as for one argument. A first word of "mode" passes it but
            // matches no two-word action, so it ends in commandnotfound or silently.
            if (DuelPlayer.getPlayer(sender)?.playerState != PlayerState.SETUP) {
                if (args[0] != "mode") {
                    sender.sendMessage(
                        prefix + DuelMania.duelData.getString(
                            "messages.errors.notinmode"
                        )
                    )
                    return true
                }
            }
            // editleave only moves the sender; the template world stays loaded, and other players
            // in it are not moved.
            if (args[1] == "editleave") {
                if (args[0] == "arena") {
                    // Without a stored lobby location the player stays and gets the lobbynotset message.
                    if (DuelMania.duelData.getOther("lobby.location") != null) sender.teleport(DuelMania.duelData.getOther("lobby.location") as Location)
                    else sender.sendMessage(prefix + (DuelMania.duelData.getString("messages.errors.lobbynotset") ?: "§cFehler: konnte Nachricht nicht abrufen"))
                }
                return true
            } else if (args[1] == "list") {
                if (args[0] == "kits") {
                    // An empty list is treated like a missing one, so the title with no entries is
                    // never shown. The !! is reached only after the null check has passed.
                    if (DuelMania.duelData.kits == null || DuelMania.duelData.kits!!.size == 0) {
                        sender.sendMessage(
                            prefix + (DuelMania.duelData.getString("messages.setup.kits.list.title.nokits")
                                ?: "§cFehler: konnte Nachricht nicht abrufen")
                        )
                        return true
                    }
                    sender.sendMessage(
                        prefix + (DuelMania.duelData.getString("messages.setup.kits.list.title.default")
                            ?: "§cFehler: konnte Nachricht nicht abrufen")
                    )
                    // Each name goes on its own line as prefix, then the list-prefix text, then
                    // the name. Example: kits [pvp, uhc] gives the default title followed by two
                    // lines.
                    DuelMania.duelData.kits?.forEach { kitName ->
                        sender.sendMessage(
                            prefix + DuelMania.duelData.getString(
                                "messages.setup.kits.list.prefix"
                            ) + kitName
                        )
                    }
                    return true
                } else if (args[0] == "arena") {
                    // Arenas use the same empty-or-null rule and line layout as the kit list
                    // above.
                    if (DuelMania.duelData.arenas == null || DuelMania.duelData.arenas!!.size == 0) {
                        sender.sendMessage(
                            prefix + (DuelMania.duelData.getString("messages.setup.arenas.list.title.noarenas")
                                ?: "§cFehler: konnte Nachricht nicht abrufen")
                        )
                        return true
                    }
                    sender.sendMessage(
                        prefix + (DuelMania.duelData.getString("messages.setup.arenas.list.title.default")
                            ?: "§cFehler: konnte Nachricht nicht abrufen")
                    )
                    DuelMania.duelData.arenas?.forEach { arenaName ->
                        sender.sendMessage(
                            prefix + DuelMania.duelData.getString(
                                "messages.setup.arenas.list.prefix"
                            ) + arenaName
                        )
                    }
                    return true
                } else {
                    sender.sendMessage(
                        prefix + (DuelMania.duelData.getString("messages.errors.commandnotfound")
                            ?: "§cFehler: konnte Nachricht nicht abrufen")
                    )
                    return true
                }
            } else {
                // Any second word other than editleave or list ends here, whatever the first word
                // is.
                sender.sendMessage(
                    prefix + (DuelMania.duelData.getString("messages.errors.commandnotfound")
                        ?: "§cFehler: konnte Nachricht nicht abrufen")
                )
                return true
            }
        } else if (args.size == 3) {
            // The three-argument gate is the same as the one- and two-argument ones. Branches
            // whose args[0] does not match fall through to the final return without a message.
            if (DuelPlayer.getPlayer(sender)?.playerState != PlayerState.SETUP) {
                if (args[0] != "mode") {
                    sender.sendMessage(
                        prefix + DuelMania.duelData.getString(
                            "messages.errors.notinmode"
                        )
                    )
                    return true
                }
            }
            // Example: "/setup arena add castle" creates or loads the world castle_template,
            // teleports the sender there and stores the arena "castle".
            if (args[1] == "add") {
                if (args[0] == "arena") {
                    // An existing arena only triggers the overwrite notice, and the code carries
                    // on and replaces it below.
                    if (DuelMania.duelData.getArena(args[2]) != null) {
                        sender.sendMessage(
                            prefix + (DuelMania.duelData.getString("messages.setup.arenas.overwrite")
                                ?.replace("%arena%", args[2])
                                ?: "§cFehler: konnte Nachricht nicht abrufen")
                        )
                    }
                    // Stops here when a loaded world already has the template name, so an existing
                    // template is never recreated and the arena entry is left as it was. Only
                    // loaded worlds are checked.
                    if (Bukkit.getServer().worlds.any { it.name == args[2] + "_template" }) return true

                    // WorldCreator.createWorld loads a world folder of that name if one already
                    // exists on disk; otherwise it generates a flat world using VoidGenerator as
                    // its chunk generator.
                    val creator = WorldCreator(args[2] + "_template")
                    creator.type(WorldType.FLAT)
                    creator.generator(VoidGenerator())
                    val world = creator.createWorld()
                    // One bedrock block at the origin gives the teleport target at (0, 1, 0)
                    // something to stand on. createWorld may return null, which the safe calls
                    // tolerate.
                    world?.getBlockAt(Location(world, 0.0, 0.0, 0.0))?.type = Material.BEDROCK
                    sender.teleport(
                        Location(
                            world,
                            0.0,
                            1.0,
                            0.0
                        )
                    )
                    sender.sendMessage(
                        prefix + "§aMap-Template Welt §l§6" + world?.name + " §r§aerfolgreich erstellt!" +
                                " Bitte füge jetzt deine Karte ein"
                    )
                    // sender.location is read after the teleport, so the arena stores the sender's
                    // position inside the template world. setArena replaces any arena already
                    // stored under this name.
                    DuelMania.duelData.setArena(
                        args[2],
                        DuelArena(args[2], null, null, sender.location)
                    )
                    sender.sendMessage(
                        prefix + (DuelMania.duelData.getString("messages.setup.arenas.add")
                            ?.replace("%arena%", args[2])
                            ?: "§cFehler: konnte Nachricht nicht abrufen")
                    )

                    return true
                }
            } else if (args[1] == "setspawn1") {
                // The arena is looked up by the third argument, changed, then written back with
                // setArena, so the store reflects the new spawn whether or not getArena hands out
                // a shared object.
                if (args[0] == "arena") {
                    val arena = DuelMania.duelData.getArena(args[2])
                    if (arena == null) {
                        sender.sendMessage(
                            prefix + (DuelMania.duelData.getString("messages.setup.arenas.notfound")
                                ?.replace("%arena%", args[2])
                                ?: "§cFehler: konnte Nachricht nicht abrufen")
                        )
                        return true
                    } else {
                        arena.spawn1 = sender.location
                        DuelMania.duelData.setArena(args[2], arena)
                        // One message template serves both spawn points: %point% becomes "1" here
                        // and "2" in the setspawn2 branch.
                        sender.sendMessage(
                            prefix + (DuelMania.duelData.getString("messages.setup.arenas.setspawn")
                                ?.replace("%arena%", args[2])
                                ?.replace("%point%", "1")
                                ?: "§cFehler: konnte Nachricht nicht abrufen")
                        )
                    }
                    return true
                }
            } else if (args[1] == "setspawn2") {
                if (args[0] == "arena") {
                    val arena = DuelMania.duelData.getArena(args[2])
                    if (arena == null) {
                        sender.sendMessage(
                            prefix + (DuelMania.duelData.getString("messages.setup.arenas.notfound")
                                ?.replace("%arena%", args[2])
                                ?: "§cFehler: konnte Nachricht nicht abrufen")
                        )
                        return true
                    } else {
                        arena.spawn2 = sender.location
                        DuelMania.duelData.setArena(args[2], arena)
                        sender.sendMessage(
                            prefix + (DuelMania.duelData.getString("messages.setup.arenas.setspawn")
                                ?.replace("%arena%", args[2])
                                ?.replace("%point%", "2")
                                ?: "§cFehler: konnte Nachricht nicht abrufen")
                        )
                    }
                    return true
                }
            } else if (args[1] == "save") {
                // getKit marks an unknown kit with an empty array. A saved kit holds one entry per
                // inventory slot, empty slots included, so it never has length zero.
                if (args[0] == "kits") {
                    if (DuelMania.duelData.getKit(args[2]).size != 0) {
                        sender.sendMessage(
                            prefix + (DuelMania.duelData.getString("messages.setup.kits.overwrite")
                                ?.replace("%kit%", args[2])
                                ?: "§cFehler: konnte Nachricht nicht abrufen")
                        )
                    }
                    // clone() copies only the array, not the ItemStacks. The stored array is
                    // separate from the one the inventory returned, but the item objects are
                    // shared.
                    DuelMania.duelData.setKit(args[2], sender.inventory.contents.clone())
                    sender.sendMessage(
                        prefix + (DuelMania.duelData.getString("messages.setup.kits.save")
                            ?.replace("%kit%", args[2])
                            ?: "§cFehler: konnte Nachricht nicht abrufen")
                    )
                    return true
                }
            } else if (args[1] == "load") {
                if (args[0] == "kits") {
                    // Loading replaces the whole inventory, including slots the kit leaves empty.
                    // The same size-zero rule as in save marks a missing kit.
                    val kit = DuelMania.duelData.getKit(args[2])
                    if (kit.size == 0) {
                        sender.sendMessage(
                            prefix + (DuelMania.duelData.getString("messages.errors.kits.notfound")
                                ?.replace("%kit%", args[2])
                                ?: "§cFehler: konnte Nachricht nicht abrufen")
                        )
                        return true
                    }

                    // The clone keeps the stored kit array from being the one handed to the
                    // inventory. Bukkit's setContents rejects an array longer than the inventory.
                    sender.inventory.contents = kit.clone()
                    sender.sendMessage(
                        prefix + (DuelMania.duelData.getString("messages.setup.kits.load")
                            ?.replace("%kit%", args[2])
                            ?: "§cFehler: konnte Nachricht nicht abrufen")
                    )
                    return true
                }
            } else if (args[1] == "edit") {
                // An arena whose template world is not loaded passes the lookup but gets no
                // teleport and no message.
                if (args[0] == "arena") {
                    val arena = DuelMania.duelData.getArena(args[2])
                    if (arena == null) {
                        sender.sendMessage(
                            prefix + (DuelMania.duelData.getString("messages.errors.arenas.notfound")
                                ?.replace("%arena%", args[2])
                                ?: "§cFehler: konnte Nachricht nicht abrufen")
                        )
                        return true
                    } else {
                        if (Bukkit.getServer().worlds.any { it.name == args[2] + "_template" }) {
                            // Everyone already in the template is moved out first, and the sender
                            // then enters at (0, 1, 0), the point above the bedrock block placed
                            // by add.
                            Bukkit.getServer().getWorld(args[2] + "_template")?.players?.forEach { player ->
                                player.teleport(
                                    DuelMania.duelData.lobbyOrSpawn
                                )
                            }
                            sender.teleport(
                                Location(
                                    Bukkit.getServer().getWorld(args[2] + "_template"),
                                    0.0,
                                    1.0,
                                    0.0
                                )
                            )
                            sender.sendMessage(
                                prefix + "§aMap-Template Welt §l§6" + Bukkit.getServer().getWorld(
                                    args[2] + "_template"
                                )?.name + " §r§aerfolgreich zur Bearbeitung freigegeben!"
                            )
                        }
                    }
                    return true
                }
            } else if (args[1] == "remove") {
                // Example: "/setup arena remove castle" empties castle_template, unloads it,
                // deletes that folder under the world container and then drops the arena "castle".
                if (args[0] == "arena") {
                    val arena = DuelMania.duelData.getArena(args[2])
                    if (arena == null) {
                        sender.sendMessage(
                            prefix + (DuelMania.duelData.getString("messages.errors.arenas.notfound")
                                ?.replace("%arena%", args[2])
                                ?: "§cFehler: konnte Nachricht nicht abrufen")
                        )
                        return true
                    } else {
                        if (Bukkit.getServer().worlds.any { it.name == args[2] + "_template" }) {
                            Bukkit.getServer().getWorld(args[2] + "_template")?.players?.forEach { player ->
                                player.teleport(
                                    DuelMania.duelData.lobbyOrSpawn
                                )
                            }
                            // The world is unloaded with saving before its folder is deleted.
                            // Players still inside were sent to the lobby (or the first loaded
                            // world's spawn) first, because Bukkit refuses to unload a world that
                            // has players in it.
                            Bukkit.getServer().unloadWorld(args[2] + "_template", true)
                            // deleteRecursively returns a Boolean that is not checked, so the
                            // success message is sent even if the folder is only partly deleted.
                            java.io.File(
                                Bukkit.getServer().worldContainer,
                                args[2] + "_template"
                            ).deleteRecursively()
                            sender.sendMessage(
                                prefix + "§aMap-Template Welt §l§6" + args[2] + "_template" + " §r§aerfolgreich gelöscht!"
                            )
                            // getArena is called again rather than reusing arena. The !! holds
                            // because the null case already returned above. The arena entry is
                            // dropped only inside this branch, so an arena without a loaded
                            // template keeps its entry.
                            DuelMania.duelData.removeArena(DuelMania.duelData.getArena(args[2])!!)
                        }
                    }
                    return true
                } else if (args[0] == "kits") {
                    // Kit removal uses the same empty-array test as load, so a missing kit reports
                    // notfound and never reaches removeKit.
                    val kit = DuelMania.duelData.getKit(args[2])
                    if (kit.size == 0) {
                        sender.sendMessage(
                            prefix + (DuelMania.duelData.getString("messages.errors.kits.notfound")
                                ?.replace("%kit%", args[2])
                                ?: "§cFehler: konnte Nachricht nicht abrufen")
                        )
                        return true
                    }
                    DuelMania.duelData.removeKit(args[2])
                    sender.sendMessage(
                        prefix + (DuelMania.duelData.getString("messages.setup.kits.remove")
                            ?.replace("%kit%", args[2])
                            ?: "§cFehler: konnte Nachricht nicht abrufen")
                    )
                    return true
                }
            }
        }

        // Catches more than three arguments and unmatched action words; it returns true with no
        // message.
        return true
    }

    /**
     * s chooses the layout ("ALL", "KITS", "MODE" or "ARENAS"); any other value sends nothing.
     * Missing message keys show up as the text null after the prefix.
     */
    private fun sendHelp(s: String, p: Player) {
        // In "ALL" the arena and kit lines are indented further and set apart by dashed separator
        // lines, so they read as subsections. The standalone KITS and ARENAS layouts use the same
        // keys with shallower indentation.
        when (s) {
            "ALL" -> {
                p.sendMessage(prefix + DuelMania.duelData.getString("messages.help.title"))

                // The spaces after the prefix are the only indentation: six for section headers
                // and entries, ten for the command line, and over twenty for each subcommand.
                p.sendMessage(prefix + "      " + DuelMania.duelData.getString("messages.help.mode"))
                p.sendMessage(prefix + "      " + DuelMania.duelData.getString("messages.help.lobby"))
                p.sendMessage(prefix + "----------------------------------")
                p.sendMessage(prefix + "      " + DuelMania.duelData.getString("messages.help.arena.title"))
                p.sendMessage(prefix + "          " + DuelMania.duelData.getString("messages.help.arena.cmd"))
                p.sendMessage(
                    prefix + "                        " + DuelMania.duelData.getString(
                        "messages.help.arena.list"
                    )
                )
                p.sendMessage(
                    prefix + "                        " + DuelMania.duelData.getString(
                        "messages.help.arena.add"
                    )
                )
                p.sendMessage(
                    prefix + "                        " + DuelMania.duelData.getString(
                        "messages.help.arena.remove"
                    )
                )
                p.sendMessage(
                    prefix + "                        " + DuelMania.duelData.getString(
                        "messages.help.arena.edit"
                    )
                )
                p.sendMessage(
                    prefix + "                        " + DuelMania.duelData.getString(
                        "messages.help.arena.editleave"
                    )
                )
                p.sendMessage(
                    prefix + "                        " + DuelMania.duelData.getString(
                        "messages.help.arena.setspawn"
                    )
                )
                p.sendMessage(prefix + "----------------------------------")
                p.sendMessage(prefix + "      " + DuelMania.duelData.getString("messages.help.kits.title"))
                p.sendMessage(prefix + "          " + DuelMania.duelData.getString("messages.help.kits.cmd"))
                p.sendMessage(
                    prefix + "                      " + DuelMania.duelData.getString(
                        "messages.help.kits.list"
                    )
                )
                p.sendMessage(
                    prefix + "                      " + DuelMania.duelData.getString(
                        "messages.help.kits.save"
                    )
                )
                p.sendMessage(
                    prefix + "                      " + DuelMania.duelData.getString(
                        "messages.help.kits.load"
                    )
                )
                p.sendMessage(
                    prefix + "                      " + DuelMania.duelData.getString(
                        "messages.help.kits.remove"
                    )
                )
                p.sendMessage(
                    prefix + "                      " + DuelMania.duelData.getString(
                        "messages.help.kits.rename"
                    )
                )
            }

            "KITS" -> {
                p.sendMessage(prefix + DuelMania.duelData.getString("messages.help.kits.title"))
                p.sendMessage(prefix + "  " + DuelMania.duelData.getString("messages.help.kits.cmd"))
                p.sendMessage(prefix + "      " + DuelMania.duelData.getString("messages.help.kits.list"))
                p.sendMessage(prefix + "      " + DuelMania.duelData.getString("messages.help.kits.save"))
                p.sendMessage(prefix + "      " + DuelMania.duelData.getString("messages.help.kits.load"))
                p.sendMessage(prefix + "      " + DuelMania.duelData.getString("messages.help.kits.remove"))
                p.sendMessage(prefix + "      " + DuelMania.duelData.getString("messages.help.kits.rename"))
            }

            "MODE" -> {
                // The short layout shown to players outside setup mode; it lists only the mode
                // entry, since every other subcommand is refused there.
                p.sendMessage(prefix + DuelMania.duelData.getString("messages.help.title"))
                p.sendMessage(prefix + "  " + DuelMania.duelData.getString("messages.help.mode"))
            }

            "ARENAS" -> {
                // The layout shown for a bare "/setup arena"; its keys match the arena part of
                // "ALL" line for line.
                p.sendMessage(prefix + DuelMania.duelData.getString("messages.help.arena.title"))
                p.sendMessage(prefix + "  " + DuelMania.duelData.getString("messages.help.arena.cmd"))
                p.sendMessage(prefix + "      " + DuelMania.duelData.getString("messages.help.arena.list"))
                p.sendMessage(prefix + "      " + DuelMania.duelData.getString("messages.help.arena.add"))
                p.sendMessage(prefix + "      " + DuelMania.duelData.getString("messages.help.arena.remove"))
                p.sendMessage(prefix + "      " + DuelMania.duelData.getString("messages.help.arena.edit"))
                p.sendMessage(prefix + "      " + DuelMania.duelData.getString("messages.help.arena.editleave"))
                p.sendMessage(prefix + "      " + DuelMania.duelData.getString("messages.help.arena.setspawn"))
            }
        }
    }
}
