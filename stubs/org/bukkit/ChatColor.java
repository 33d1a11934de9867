// Part of the Minecraft server stand-in (stubs/): colour codes in chat text.
package org.bukkit;

public final class ChatColor {
    private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRr";

    private ChatColor() {
    }

    /** Turns the given character into '§' wherever a colour or format code follows it. */
    public static String translateAlternateColorCodes(char alternate, String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            // Keeps code case; Bukkit lowercases it.
            if (chars[i] == alternate && CODES.indexOf(chars[i + 1]) >= 0) chars[i] = '§';
        }
        return new String(chars);
    }
}
