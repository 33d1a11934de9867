/*
 * Holds an arena's name and optional points, plus a shared in-memory list searched by name.
 */
package com.talmeto.duelmania

import org.bukkit.Location

class DuelArena(var name: String, var spawn1: Location?, var spawn2: Location?, var location: Location?) {

    companion object {
        var arenas: ArrayList<DuelArena> = arrayListOf();

        /**
         * Throws if no arena has that exact name, since the filtered list is empty.
         */
        fun getArena(name: String): DuelArena = arenas.filter { it.name == name }[0]
    }

}
