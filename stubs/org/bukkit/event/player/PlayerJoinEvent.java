// Stand-in for Bukkit's PlayerJoinEvent (org.bukkit.event.player.PlayerJoinEvent): a player came online.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent {
    private final Player player;

    public PlayerJoinEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
