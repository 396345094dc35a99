// Stand-in for Bukkit's static entry point (org.bukkit.Bukkit); the real API is not served here.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    // sends the message to every online player and returns how many got it
    public static int broadcastMessage(String message) {
        for (Player player : server.getOnlinePlayers()) {
            player.sendMessage(message);
        }
        return server.getOnlinePlayers().size();
    }
}
