// Part of the Minecraft server stand-in (stubs/): the attribute the plug-in sets.
package org.bukkit.attribute;

public enum Attribute {
    GENERIC_ATTACK_SPEED
}
