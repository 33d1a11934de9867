/*
 * Bukkit task that counts down, passing the remaining count to tick each run, then calls onEnd and
 * cancels itself.
 */
package com.talmeto.duelmania

import org.bukkit.plugin.java.JavaPlugin
import org.bukkit.scheduler.BukkitRunnable

class DuelCountdown(private val plugin: JavaPlugin, private var counter: Int, var tick: (seconds: Int) -> Unit, var onEnd: () -> Unit) : BukkitRunnable() {

    init {
        if(counter <= 0) throw IllegalArgumentException("counter must be greater than 0")
    }

    override fun run() {
        if(counter > 0) {
            // Post-decrement: starting at 3, tick gets 3, 2, 1 and the fourth run ends.
            tick(counter --)
        } else {
            onEnd()
            cancel()
        }
    }
}
