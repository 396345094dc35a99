/*
 * Warns admins when the installed plugin version differs from the one published online. On join,
 * the handler checks the player's permission and downloads the version page synchronously. It
 * takes the first version heading from the page with a regex and compares it as text to the
 * version in the plugin description. A failed download tells the player and also writes a console
 * line.
 */
package listeners;

import com.norrirex.projectmanager.ProjectManager;

import java.net.URL;
import java.net.URLConnection;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;

public class PlayerListener implements Listener {

    @EventHandler
    public void onLogin(PlayerJoinEvent event) { //when you login
        Player player = event.getPlayer();
        // Only holders of the admin permission start the web request; other players join with no
        // network call.
        if (ProjectManager.permission.has(player, "project.admin")) {
            // Stays null unless the whole body was read, which the later null check relies on.
            String content = null;
            URLConnection connection = null;
            try {
                connection = new URL(ProjectManager.versionUrl()).openConnection();
                connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.11 (KHTML, like Gecko) Chrome/23.0.1271.95 Safari/537.11");
                // The join waits for this check, so a page that does not answer in five seconds
                // counts as a failed check.
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                connection.connect();
                // Closing the scanner closes the connection's stream, also when next() throws.
                try (Scanner scanner = new Scanner(connection.getInputStream())) {
                    // With end of input as delimiter, the whole body becomes one token; an empty
                    // body makes next() throw, which lands in the catch below.
                    scanner.useDelimiter("\\Z");
                    content = scanner.next();
                }
            } catch (Exception ex) {
                player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "ProjectManager" + ChatColor.DARK_RED + "] " + ChatColor.AQUA + "Could  not check current version online.");
            }
            if (content != null) {
                PluginDescriptionFile description = ProjectManager.plugin.getDescription();
                // Only the first match counts: for "<h3>Version 1.4</h3>", group 1 is "1.4". With
                // no match, the player gets no message.
                Pattern p = Pattern.compile("<h3>Version (\\S+)</h3>"); //parse the site for the published version
                Matcher m = p.matcher(content);
                if (m.find()) {
                    String publishedVersion = m.group(1);
                    // This is plain string equality, so "1.4" and "1.4.0" count as different and
                    // trigger the warning.
                    if (description.getVersion().equals(publishedVersion)) { //latest version
                        return;
                    } else if (!description.getVersion().equals(publishedVersion)) {
                        player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "ProjectManager" + ChatColor.DARK_RED + "] " + ChatColor.AQUA + "Plugin is out of date, download new version from this link:");
                        player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "ProjectManager" + ChatColor.DARK_RED + "] " + ChatColor.AQUA + "http://www.spigotmc.org/resources/project-manager.8271/");
                    }
                }
            } else {
                // Reached whenever the read failed, right after the catch block messaged the
                // player.
                System.out.println("[ProjectManager] PluginAuthor didn't get Java this version, please send him a message on Spigot. Tell him he is a dumbass!");
            }
        }
    }
}
