// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        // Bukkit also accepts x as a code and lowercases the code letter.
        return text.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9A-Fa-fK-Ok-oRr])", "\u00a7");
    }
}
