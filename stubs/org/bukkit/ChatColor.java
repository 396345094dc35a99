// Stand-in for Bukkit's chat colours (org.bukkit.ChatColor): the six the plug-in uses.
package org.bukkit;

public enum ChatColor {
    DARK_AQUA('3'), DARK_RED('4'), GOLD('6'), GREEN('a'), AQUA('b'), RED('c');

    public static final char COLOR_CHAR = '\u00A7';

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    // drops every colour code, as a console without colours shows a message
    public static String stripColor(String input) {
        return input == null ? null : input.replaceAll(COLOR_CHAR + "[0-9a-fk-or]", "");
    }

    @Override
    public String toString() {
        return "" + COLOR_CHAR + code;
    }
}
