// Part of the Minecraft server stand-in (stubs/): the kind of a potion effect.
package org.bukkit.potion;

public class PotionEffectType {
}
