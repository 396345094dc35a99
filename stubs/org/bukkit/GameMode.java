// Stand-in for Bukkit's game modes (org.bukkit.GameMode); a player starts in SURVIVAL.
package org.bukkit;

public enum GameMode {
    SURVIVAL, CREATIVE
}
