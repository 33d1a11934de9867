/*
 * Reads and writes the plugin config through DuelMania.duelMania, covering the lobby location,
 * kits kept as item lists, and arenas kept as three locations under their name. Building an
 * instance first makes sure a config file exists. Each setter stores its value and saves the file
 * at once, while getters read the loaded config.
 */
package com.talmeto.duelmania

import java.io.File
import org.bukkit.Bukkit
import org.bukkit.Location
import org.bukkit.inventory.ItemStack

class DuelData() {

    init {
        // The default config is copied only when no file exists, so an existing one is left alone.
        if(!File("plugins/DuelMania/config.yml").exists()) {
            if(!File("plugins/DuelMania").exists()) { File("plugins/DuelMania").mkdirs(); }
            DuelMania.duelMania.saveDefaultConfig()
        }
    }

    /**
     * Each & becomes §, so configured text can use colour codes.
     */
    fun getString(key: String): String? = DuelMania.duelMania.config.getString(key)?.replace('&', '§')

    fun getOther(key: String): Any? = DuelMania.duelMania.config.get(key)

    /**
     * The stored lobby location; if none is stored, the first loaded world's spawn counts as the
     * lobby.
     */
    val lobbyOrSpawn: Location get() = getOther("lobby.location") as Location? ?: Bukkit.getWorlds()[0].spawnLocation

    fun getKit(kit: String): Array<ItemStack> {
        // A kit that is not stored gives an empty array rather than null.
        if(DuelMania.duelMania.config.get("kits.$kit") == null) {
            return arrayOf();
        }
        return (DuelMania.duelMania.config.get("kits.$kit") as ArrayList<ItemStack>).toTypedArray();
    }

    /**
     * Only direct kit names; null when there is no kits section.
     */
    val kits: ArrayList<String>? get() = DuelMania.duelMania.config.getConfigurationSection("kits")?.getKeys(false)?.toCollection(ArrayList())

    fun setKit(kitName: String, kitContents: Array<ItemStack>) {
        // Stored as a list; getKit turns it back into an array.
        DuelMania.duelMania.config.set("kits.$kitName", kitContents.toCollection(ArrayList()));
        DuelMania.duelMania.saveConfig();
    }

    fun removeKit(kitName: String) {
        // Setting null deletes the key, so the kit leaves kits and getKit returns empty.
        DuelMania.duelMania.config.set("kits.$kitName", null);
        DuelMania.duelMania.saveConfig();
    }

    fun setArena(name: String, arena: DuelArena) {
        DuelMania.duelMania.config.set("arenas.$name.location", arena.location);
        DuelMania.duelMania.config.set("arenas.$name.spawn1", arena.spawn1);
        DuelMania.duelMania.config.set("arenas.$name.spawn2", arena.spawn2);
        DuelMania.duelMania.saveConfig()
    }

    /**
     * Arena names as written by setArena; null when none were ever stored.
     */
    val arenas: ArrayList<String>? get() = DuelMania.duelMania.config.getConfigurationSection("arenas")?.getKeys(false)?.toCollection(ArrayList())

    /**
     * Removes the arena's whole entry, so the arenas list no longer holds it.
     */
    fun removeArena(arena: DuelArena) {
        DuelMania.duelMania.config.set("arenas.${arena.name}", null);
        DuelMania.duelMania.saveConfig();
    }

    /**
     * Null only when the arena's key is absent; each location can still be null on its own.
     */
    fun getArena(arenaName: String): DuelArena? {
        if(DuelMania.duelMania.config.get("arenas.$arenaName") == null)
            return null;

        return DuelArena(arenaName, DuelMania.duelMania.config.get("arenas.$arenaName.spawn1") as Location?,
                DuelMania.duelMania.config.get("arenas.$arenaName.spawn2") as Location?,
                DuelMania.duelMania.config.get("arenas.$arenaName.location") as Location?);
    }

    fun setValue(key: String, value: Any) {
        DuelMania.duelMania.config.set(key, value);
        DuelMania.duelMania.saveConfig();
    }

}
