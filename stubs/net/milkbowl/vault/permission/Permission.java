// Stand-in for Vault's permission service (net.milkbowl.vault.permission.Permission). A permissions
// plug-in answers behind Vault on a real server; here the server's console grants the nodes.
package net.milkbowl.vault.permission;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.Player;

public class Permission {
    private final Set<String> operators = new HashSet<>();
    private final Map<String, Set<String>> granted = new HashMap<>();

    // an operator holds every node
    public void op(String playerName) {
        operators.add(playerName);
    }

    public void grant(String playerName, String node) {
        granted.computeIfAbsent(playerName, name -> new HashSet<>()).add(node);
    }

    public boolean has(Player player, String node) {
        return operators.contains(player.getName()) || granted.getOrDefault(player.getName(), Set.of()).contains(node);
    }
}
