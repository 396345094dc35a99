// Stand-in for an online player (org.bukkit.entity.Player). Each message sent to the player prints
// on standard output as "[to <name>] <message>", without its colour codes.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
    private final String name;
    private final UUID uniqueId;
    private final PlayerInventory inventory = new PlayerInventory();
    private Location location;
    private GameMode gameMode = GameMode.SURVIVAL;

    public Player(String name, UUID uniqueId, Location location) {
        this.name = name;
        this.uniqueId = uniqueId;
        this.location = location;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + ChatColor.stripColor(message));
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public String getName() {
        return name;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Never fails and fires no teleport event here; Bukkit fires PlayerTeleportEvent and can
     * return false.
     */
    public boolean teleport(Location location) {
        this.location = location;
        return true;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }
}
