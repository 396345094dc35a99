// Stand-in for the Minecraft server behind Bukkit's Server (org.bukkit.Server). The game is not
// rebuilt here: this loads the plug-in named in plugin.yml, hands it a Vault permission service, and
// takes console lines that bring players online, grant nodes, move players, fill their hotbar, show
// them, and run commands as them or as the console. Start it with main, from the folder that holds
// plugins/.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    // the console commands, each with the words it takes
    private static final Map<String, String> USAGE = new LinkedHashMap<>();

    static {
        USAGE.put("join", "join <player>");
        USAGE.put("op", "op <player>");
        USAGE.put("perm", "perm <player> <node>");
        USAGE.put("tp", "tp <player> <world> <x> <y> <z> <yaw> <pitch>");
        USAGE.put("give", "give <player> <slot 0-8> <item> <amount>");
        USAGE.put("look", "look <player>");
    }

    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final Permission permission = new Permission();
    // the console, which runs "/<command> [args]" lines and prints what it is sent
    private final CommandSender console = message -> System.out.println(ChatColor.stripColor(message));
    private final File pluginsFolder;
    private JavaPlugin plugin;

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        // Only these three worlds exist, and all are empty; a real server loads the worlds its
        // configuration names, and here getWorld gives null for any other name.
        for (String name : new String[] {"world", "world_nether", "world_the_end"}) {
            worlds.put(name, new World(name));
        }
    }

    // runs the server in the working directory until "stop" or the end of standard input
    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        Server server = new Server(new File("plugins"));
        server.enable();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = console.readLine(); line != null && !line.trim().equals("stop"); line = console.readLine()) {
            if (!line.isBlank()) {
                server.dispatch(line);
            }
        }
        server.disable();
    }

    // creates the plug-in's main class, gives it its data folder and calls onEnable
    public void enable() throws IOException, ReflectiveOperationException {
        PluginDescriptionFile description;
        try (InputStream stream = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new PluginDescriptionFile(stream);
        }
        plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(pluginsFolder, description.getName()));
        servicesManager.register(Permission.class, permission);
        Bukkit.setServer(this);
        System.out.println("Enabling " + description.getName() + " v" + description.getVersion());
        plugin.onEnable();
    }

    public void disable() {
        plugin.onDisable();
        System.out.println("Server stopped");
    }

    public void dispatch(String line) {
        String[] words = line.trim().split("\\s+");
        String usage = USAGE.get(words[0]);
        if (words[0].startsWith("/")) {
            words = ("console " + line.trim()).split("\\s+");
        } else if (usage == null ? words.length < 2 || !words[1].startsWith("/") : words.length != usage.split(" <").length) {
            System.out.println("Usage: " + (usage != null ? usage : String.join(" | ", USAGE.values()) + " | <player> /<command> [args] | /<command> [args] | stop"));
            return;
        }
        String name = usage == null ? words[0] : words[1];
        Player player = players.get(name);
        if (player == null && !List.of("join", "op", "perm", "console").contains(words[0])) {
            System.out.println(name + " is not online");
            return;
        }
        try {
            switch (words[0]) {
                case "join" -> join(name);
                case "op" -> permission.op(name);
                case "perm" -> permission.grant(name, words[2]);
                case "tp" -> teleport(player, words);
                case "give" -> give(player, words);
                case "look" -> look(player);
                case "console" -> command(console, words);
                default -> command(player, words);
            }
        } catch (NumberFormatException e) {
            System.out.println("Not a number: " + e.getMessage() + ". Usage: " + usage);
        } catch (RuntimeException e) {
            System.out.println("Error while running '" + line.trim() + "':");
            e.printStackTrace(System.out);
        }
    }

    // the player comes online at 0 64 0 in world, with the UUID an offline-mode server derives from the name
    private void join(String name) {
        UUID uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        Player player = new Player(name, uniqueId, new Location(getWorld("world"), 0, 64, 0, 0, 0));
        // A repeated join replaces the player and fires PlayerJoinEvent again without a
        // PlayerQuitEvent, whereas a real server kicks the older session first.
        players.put(name, player);
        System.out.println(name + " joined the game");
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    private void teleport(Player player, String[] words) {
        World world = getWorld(words[2]);
        if (world == null) {
            System.out.println("No world named " + words[2] + ", the worlds are " + worlds.keySet());
            return;
        }
        player.teleport(new Location(world, Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]),
                Float.parseFloat(words[6]), Float.parseFloat(words[7])));
    }

    private void give(Player player, String[] words) {
        int slot = Integer.parseInt(words[2]);
        if (slot < 0 || slot > 8) {
            System.out.println("Usage: " + USAGE.get("give"));
            return;
        }
        player.getInventory().setItem(slot, new ItemStack(words[3].toUpperCase(), Integer.parseInt(words[4])));
    }

    private void look(Player player) {
        Location location = player.getLocation();
        List<String> hotbar = new ArrayList<>();
        for (int slot = 0; slot < 9; slot++) {
            ItemStack item = player.getInventory().getItem(slot);
            hotbar.add(item == null ? "-" : item.toString());
        }
        System.out.println(player.getName() + " is in " + location.getWorld().getName() + " at " + location.getX() + " " + location.getY() + " " + location.getZ()
                + ", yaw " + location.getYaw() + ", pitch " + location.getPitch() + ", game mode " + player.getGameMode() + ", hotbar " + hotbar);
    }

    // runs "/<command> args" as the player or the console through the plug-in's onCommand
    private void command(CommandSender sender, String[] words) {
        String label = words[1].substring(1).toLowerCase();
        if (!plugin.getDescription().getCommands().containsKey(label)) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        // Unlike a real server's command map, this does not check plugin.yml aliases or the
        // command's declared permission; onCommand is called directly with the lowercased name as
        // the label.
        plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, 2, words.length));
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }
}
