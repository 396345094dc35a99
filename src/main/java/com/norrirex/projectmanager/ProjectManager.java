/*
 * Runs a Bukkit plugin that lets players register named build projects, each with a spawn point,
 * an owner, a WIP or Done state, a hidden flag and a nine-slot hotbar kit. All of this lives in
 * the plugin's config under projects.<lower-cased name>, and two ordered name lists, projectslist
 * and projectslisthidden, drive the paged listings. onEnable stores the instance in a static
 * field, starts Metrics, registers PlayerListener, looks up the Vault Permission provider, writes
 * the default config and then runs a blocking update check against a web page. onCommand handles
 * /project by testing the argument count and words in a fixed order. It checks a permission node
 * or project.admin, checks ownership by UUID string for changes to an existing project, then reads
 * or writes the config and saves it.
 */
package com.norrirex.projectmanager;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import listeners.PlayerListener;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The single plugin class holds both lifecycle hooks and the whole command handler. Each
 * subcommand reads from and writes straight to getConfig(), so the config is the only place
 * project data is kept between calls.
 */
public class ProjectManager extends JavaPlugin {
	// plugin
	public static Plugin plugin = null;
	/**
	 * Vault permission provider filled by setupPermissions during onEnable. onCommand calls has()
	 * on it in every subcommand branch, so it has to be non-null before the first /project is
	 * handled. While no provider is registered, it keeps its initial null.
	 */
	public static Permission permission = null;
	
	/**
	 * Static access to the running instance for code that has no reference to it. This returns
	 * null until onEnable has assigned the field.
	 */
	public static Plugin getPlugin(){
	    return plugin;
	}
	
	// on enable
	@Override
	public void onEnable() {
		// register plugin
		plugin = this;
		
		// Start Metrics tracking
		try {
		    // Metrics receives the static plugin field, which is why the assignment above has to
		    // come before this line. Only an IOException from its constructor or start() is caught
		    // here.
		    Metrics metrics = new Metrics(plugin);
		    metrics.start();
		} catch (IOException e) {
		    // A Metrics failure is only logged as an info line, and enabling carries on with
		    // events, permissions, config and the version check.
		    getLogger().info(e.getMessage());
		}
		
		// register events
		getServer().getPluginManager().registerEvents(new PlayerListener(), this);
		
		// setup permissions
		setupPermissions();
		
		// Config stuff
		getLogger().info("Has been enabled!");
		// copyDefaults(true) copies any default values the config has into the live config. The
		// saveConfig() that follows writes the merged result to disk, so keys present in the
		// defaults appear in the file after the first start.
		getConfig().options().copyDefaults(true);
		// Saving here persists the defaults merged in above before any command touches the config.
		saveConfig();
		
		// version check
		versionCheck();
	}

	// on disable
	@Override
	public void onDisable() {
		// onDisable logs and then writes the in-memory config. Commands that set values without
		// saving still reach disk at this point.
		getLogger().info("has been disabled!");
		// This save covers changes such as the in-memory write of projectslisthidden done by
		// listhidden, which calls set without saving.
		saveConfig();
	}
		
	// version page that both version checks read; the system property projectmanager.versionurl
	// points it at another page
	public static String versionUrl() {
		// When the system property is absent, the resource page address below is used. The
		// property is read on every call, so it can be changed between calls.
		return System.getProperty("projectmanager.versionurl", "https://www.spigotmc.org/resources/project-manager.8271/");
	}
	
	// version checker
	public void versionCheck() {
		// Read the version of the plugin on the website
		String content = null;
		// Both locals start as null so the code after the try can tell whether a body was read.
		// content stays null whenever any step inside the try throws.
		URLConnection connection = null;
		try {
			// The request runs synchronously inside onEnable, so enabling waits until the page
			// answers, the connection fails or a connect or read takes over five seconds.
			connection = new URL(versionUrl()).openConnection();
			// The request carries a browser-style User-Agent header, and the connect and read
			// limits of 5000 ms each cap how long onEnable can be held up.
			connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.11 (KHTML, like Gecko) Chrome/23.0.1271.95 Safari/537.11");
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			connection.connect();
			// Closing the scanner closes the connection's stream, also when next() throws.
			try (Scanner scanner = new Scanner(connection.getInputStream())) {
				// With \Z as the delimiter the whole body comes back as a single token. For an
				// empty body next() throws NoSuchElementException, which the catch below turns
				// into the same null content as a network failure.
				scanner.useDelimiter("\\Z"); // So it will read the file in till the \Z anchor.
				content = scanner.next();
			}
		} catch (Exception ex) {
			// The catch takes any Exception, including a bad URL from the system property, a
			// timeout, an HTTP error status or an empty body. After it runs, content is still null
			// and the else branch below prints as well.
			System.out.println("[ProjectManager] Plugin could not check for updates, please try again.");
		}
		// If there the connection goes well the version should equal on site
		if (content != null) {
			// Check plugin.yml for the version
			PluginDescriptionFile description = this.getDescription();
			// Use a regex to read the version on the site
			Pattern p = Pattern.compile("<h3>Version (\\S+)</h3>");
			// find() stops at the first "<h3>Version X</h3>" in the page, where X is any run of
			// non-space characters. If the page has no such heading, neither message below is
			// printed and the check ends silently.
			Matcher m = p.matcher(content);
			// If the version you downloaded (and just find in plugin.yml)
			// is different than what is on the site you will be told and given the link to download it again.
			if (m.find()) {
				// The captured text is compared with the plugin.yml version by exact,
				// case-sensitive string equality, with no numeric ordering. For example, a local
				// "1.2" against a published "1.2.0" counts as out of date, and so would a local
				// version newer than the page.
				String publishedVersion = m.group(1);
				if (description.getVersion().equals(publishedVersion)) {
					System.out.println("[ProjectManager] No new version available");	
				}
				// This test is the exact negation of the one above, so for a matched page exactly
				// one of the two messages is printed.
				if (!description.getVersion().equals(publishedVersion)) {
					System.out.println("[ProjectManager] Plugin is out of date, download new version from this link:");
					// The printed link is this fixed text, not the result of versionUrl(), so it
					// does not follow the projectmanager.versionurl property.
					System.out.println("[ProjectManager] http://www.spigotmc.org/resources/project-manager.8271/");
				}
			}
		} else {
			// If the SpigotMC site could not be read, this error will trigger.
		System.out.println("[ProjectManager] SilverFern didn't get Java this version, please send him a message on Spigot. Tell him he is a dumbass!");
		}
	}
	
	// check if string is an integer
	public boolean isInt(String text) {
		  // Used to validate list page numbers before they are parsed. parseInt accepts an
		  // optional leading + or - and plain digits only.
		  try { 
		    Integer.parseInt(text); 
		  } catch(NumberFormatException nfe) {
		    // Whitespace, an empty string, decimals and values outside the int range all land
		    // here. For example, "2147483648" returns false, while "-1" returns true and is left
		    // for the page range check to reject.
		    return false; 
		  }
		  return true;
		}
	
	// commands of plugin
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String args[]){
		// definitions
		// Every subcommand works on a player, so the console gets a reply instead of a cast error.
		if (!(sender instanceof Player)) {
			// The check runs before the command name is looked at, so any command routed to this
			// handler from the console gets only this reply.
			sender.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.RED + "Only players can execute this command");
			// Every return in onCommand is false. In Bukkit, false makes the server also send the
			// command's usage text from plugin.yml, if one is defined, after whatever message was
			// sent here.
			return false;
		}
		// From here on the sender is known to be a Player, which the teleport, inventory and UUID
		// calls below need.
		Player player = (Player) sender;
		// commands
		if (cmd.getName().equalsIgnoreCase("project")) {
			// check help command
			if (args.length == 1 && args[0].equalsIgnoreCase("help")){
				// Each subcommand accepts either its own node or project.admin. Here a player
				// needs project.see.help or project.admin to see the menu.
				if ((!permission.has(player, "project.see.help")) && (!permission.has(player, "project.admin"))){
					player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.RED + "You don't have permission to execute this command");
					return false;
				}
				// The menu is fixed text. It does not list listhidden or hide, which are handled
				// further down.
				player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.DARK_AQUA + "ProjectManager's help menu");
				player.sendMessage(ChatColor.AQUA + " - /project help");
				player.sendMessage(ChatColor.GREEN + "  Display the help menu");
				player.sendMessage(ChatColor.AQUA + " - /project <name> spawn set");
				player.sendMessage(ChatColor.GREEN + "  Create the project and set location to the project's spawn");
				player.sendMessage(ChatColor.AQUA + " - /project <name> spawn move");
				player.sendMessage(ChatColor.GREEN + "  Moves the project's spawn point");
				player.sendMessage(ChatColor.AQUA + " - /project <name> spawn");
				player.sendMessage(ChatColor.GREEN + "  Teleport to a project's spawn");
				player.sendMessage(ChatColor.AQUA + " - /project <name> delete");
				player.sendMessage(ChatColor.GREEN + "  Delete an existing project");
				player.sendMessage(ChatColor.AQUA + " - /project <name> owner");
				player.sendMessage(ChatColor.GREEN + "  Display the owner of the project");
				player.sendMessage(ChatColor.AQUA + " - /project <name> state");
				player.sendMessage(ChatColor.GREEN + "  Display the state of the project, 'Work In Progress' or 'Done'");
				player.sendMessage(ChatColor.AQUA + " - /project <name> state set <WIP/DONE>");
				player.sendMessage(ChatColor.GREEN + "  Set the current state of the project to either 'WIP' or 'Done'");
				player.sendMessage(ChatColor.AQUA + " - /project <name> kit");
				player.sendMessage(ChatColor.GREEN + "  Obtains the kit set for the project");
				player.sendMessage(ChatColor.AQUA + " - /project <name> kit set");
				player.sendMessage(ChatColor.GREEN + "  Sets the projects kit by using the hotbar inventory of the player");
				player.sendMessage(ChatColor.AQUA + " - /project list <page number>");
				player.sendMessage(ChatColor.GREEN + "  Display a list of all projects");
				// The help and list branches sit above the per-project branches, so the words
				// help, list and listhidden in the first argument are always taken as subcommands.
				// For example, "/project list spawn" is treated as a page request, and
				// isInt("spawn") then fails.
				return false;
			}
			// check list commando
			if ((args.length == 1 && args[0].equalsIgnoreCase("list")) || (args.length == 2 && args[0].equalsIgnoreCase("list"))){
				// Listing needs project.see.list or project.admin. The branch accepts "/project
				// list" for page 1 and "/project list <n>" for any page.
				if ((!permission.has(player, "project.see.list")) && (!permission.has(player, "project.admin"))){
					player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.RED + "You don't have permission to execute this command");
					return false;
				}
				// getStringList returns an empty list when the key is missing, so a fresh config
				// reaches the empty-list reply below rather than failing.
				List <String> projectslist = getConfig().getStringList("projectslist");
				getConfig().get("projectslist", projectslist);
				// The one-argument form prints page 1 with hard-coded positions 1 to 10. The
				// two-argument form further down computes the same positions from the page number.
				if (args.length == 1){
					// With no visible projects the reply is a single line and no header is sent.
					if (projectslist.size() == 0){
						player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.AQUA + "There are 0 projects, why did you even install this plugin?");
						return false;
					}
					// The page count is ceil(size / 10.0). For example, 10 projects give 1 page
					// and 11 give 2, so the header reads "page 1/2".
					player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.DARK_AQUA + "Projects list - page 1/" + (int)Math.ceil(projectslist.size() / 10.0));
					// 1
					if (projectslist.size() >= 1 || projectslist.size() == 1){
						// Each block looks up the project's section by its name in the list and
						// prints a line only when the stored state is exactly "WIP" or exactly
						// "Done". A name in the list whose state is any other value produces no
						// line, and its number is skipped in the output.
						if (getConfig().get("projects." + getConfig().getStringList("projectslist").get(0) + ".state").equals("WIP")){
							player.sendMessage(ChatColor.AQUA + "1.  " + getConfig().getStringList("projectslist").get(0) + " - " + ChatColor.RED + "WIP");
						}
						if (getConfig().get("projects." + getConfig().getStringList("projectslist").get(0) + ".state").equals("Done")){
							player.sendMessage(ChatColor.AQUA + "1.  " + getConfig().getStringList("projectslist").get(0) + " - " + ChatColor.GREEN + "Done");
						}
					}
					// 2
					if (projectslist.size() >= 2 || projectslist.size() == 2){
						if (getConfig().get("projects." + getConfig().getStringList("projectslist").get(1) + ".state").equals("WIP")){
							player.sendMessage(ChatColor.AQUA + "2.  " + getConfig().getStringList("projectslist").get(1) + " - " + ChatColor.RED + "WIP");
						}
						if (getConfig().get("projects." + getConfig().getStringList("projectslist").get(1) + ".state").equals("Done")){
							player.sendMessage(ChatColor.AQUA + "2.  " + getConfig().getStringList("projectslist").get(1) + " - " + ChatColor.GREEN + "Done");
						}
					}
					// 3
					if (projectslist.size() >= 3 || projectslist.size() == 3){
						if (getConfig().get("projects." + getConfig().getStringList("projectslist").get(2) + ".state").equals("WIP")){
							player.sendMessage(ChatColor.AQUA + "3.  " + getConfig().getStringList("projectslist").get(2) + " - " + ChatColor.RED + "WIP");
						}
						if (getConfig().get("projects." + getConfig().getStringList("projectslist").get(2) + ".state").equals("Done")){
							player.sendMessage(ChatColor.AQUA + "3.  " + getConfig().getStringList("projectslist").get(2) + " - " + ChatColor.GREEN + "Done");
						}
					}
					// 4
					if (projectslist.size() >= 4 || projectslist.size() == 4){
						if (getConfig().get("projects." + getConfig().getStringList("projectslist").get(3) + ".state").equals("WIP")){
							player.sendMessage(ChatColor.AQUA + "4.  " + getConfig().getStringList("projectslist").get(3) + " - " + ChatColor.RED + "WIP");
						}
						if (getConfig().get("projects." + getConfig().getStringList("projectslist").get(3) + ".state").equals("Done")){
							player.sendMessage(ChatColor.AQUA + "4.  " + getConfig().getStringList("projectslist").get(3) + " - " + ChatColor.GREEN + "Done");
						}
					}
					// 5
					if (projectslist.size() >= 5 || projectslist.size() == 5){
						if (getConfig().get("projects." + getConfig().getStringList("projectslist").get(4) + ".state").equals("WIP")){
							player.sendMessage(ChatColor.AQUA + "5.  " + getConfig().getStringList("projectslist").get(4) + " - " + ChatColor.RED + "WIP");
						}
						if (getConfig().get("projects." + getConfig().getStringList("projectslist").get(4) + ".state").equals("Done")){
							player.sendMessage(ChatColor.AQUA + "5.  " + getConfig().getStringList("projectslist").get(4) + " - " + ChatColor.GREEN + "Done");
						}
					}
					// 6
					if (projectslist.size() >= 6 || projectslist.size() == 6){
						if (getConfig().get("projects." + getConfig().getStringList("projectslist").get(5) + ".state").equals("WIP")){
							player.sendMessage(ChatColor.AQUA + "6.  " + getConfig().getStringList("projectslist").get(5) + " - " + ChatColor.RED + "WIP");
						}
						if (getConfig().get("projects." + getConfig().getStringList("projectslist").get(5) + ".state").equals("Done")){
							player.sendMessage(ChatColor.AQUA + "6.  " + getConfig().getStringList("projectslist").get(5) + " - " + ChatColor.GREEN + "Done");
						}
					}
					// 7
					if (projectslist.size() >= 7 || projectslist.size() == 7){
						if (getConfig().get("projects." + getConfig().getStringList("projectslist").get(6) + ".state").equals("WIP")){
							player.sendMessage(ChatColor.AQUA + "7.  " + getConfig().getStringList("projectslist").get(6) + " - " + ChatColor.RED + "WIP");
						}
						if (getConfig().get("projects." + getConfig().getStringList("projectslist").get(6) + ".state").equals("Done")){
							player.sendMessage(ChatColor.AQUA + "7.  " + getConfig().getStringList("projectslist").get(6) + " - " + ChatColor.GREEN + "Done");
						}
					}
					// 8
					if (projectslist.size() >= 8 || projectslist.size() == 8){
						if (getConfig().get("projects." + getConfig().getStringList("projectslist").get(7) + ".state").equals("WIP")){
							player.sendMessage(ChatColor.AQUA + "8.  " + getConfig().getStringList("projectslist").get(7) + " - " + ChatColor.RED + "WIP");
						}
						if (getConfig().get("projects." + getConfig().getStringList("projectslist").get(7) + ".state").equals("Done")){
							player.sendMessage(ChatColor.AQUA + "8.  " + getConfig().getStringList("projectslist").get(7) + " - " + ChatColor.GREEN + "Done");
						}
					}
					// 9
					if (projectslist.size() >= 9 || projectslist.size() == 9){
						if (getConfig().get("projects." + getConfig().getStringList("projectslist").get(8) + ".state").equals("WIP")){
							player.sendMessage(ChatColor.AQUA + "9.  " + getConfig().getStringList("projectslist").get(8) + " - " + ChatColor.RED + "WIP");
						}
						if (getConfig().get("projects." + getConfig().getStringList("projectslist").get(8) + ".state").equals("Done")){
							player.sendMessage(ChatColor.AQUA + "9.  " + getConfig().getStringList("projectslist").get(8) + " - " + ChatColor.GREEN + "Done");
						}
					}
					// 10
					if (projectslist.size() >= 10 || projectslist.size() == 10){
						// The tenth position is the last one page 1 shows. Names beyond index 9
						// need "/project list 2".
						if (getConfig().get("projects." + getConfig().getStringList("projectslist").get(9) + ".state").equals("WIP")){
							player.sendMessage(ChatColor.AQUA + "10.  " + getConfig().getStringList("projectslist").get(9) + " - " + ChatColor.RED + "WIP");
						}
						if (getConfig().get("projects." + getConfig().getStringList("projectslist").get(9) + ".state").equals("Done")){
							player.sendMessage(ChatColor.AQUA + "10.  " + getConfig().getStringList("projectslist").get(9) + " - " + ChatColor.GREEN + "Done");
						}
						// Both this return and the one after the block end the branch the same
						// way. The only difference is whether a tenth entry existed.
						return false;
					}
					return false;
				}
				// For the two-argument form, the order of checks is: empty list, then a
				// non-numeric argument, then an out-of-range page. Each check returns before
				// anything else is printed.
				if (args.length == 2){
					if (projectslist.size() == 0){
						player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.AQUA + "There are 0 projects, why did you even install this plugin?");
						return false;
					}
					// A non-numeric page such as "abc" gets the general unknown-command reply, not
					// a page error.
					if (!isInt(args[1])){
						player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.AQUA + "Unknown command, use '/project help' to see the commands and use");
						return false;
					}
					// Parsing cannot throw here because isInt has just accepted the same string.
					int numberArg = Integer.parseInt(args[1]);
					// Pages hold ten entries, so the page count is ceil(size / 10.0). With 23
					// projects that gives 3 pages, and any requested page of 4 or more, or below 1,
					// is refused here with that count in the reply.
					if (numberArg < 1 || numberArg >= ((int)Math.ceil(projectslist.size() / 10.0) + 1)){
						player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.AQUA + "Page does not exist, there are only " + (int)Math.ceil(projectslist.size() / 10.0) + " pages");
						return false;
					}
					// The header echoes args[1] as typed, so "/project list 02" shows "page 02/…"
					// even though it is read as page 2.
					player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.DARK_AQUA + "Projects list - page " + args[1] + "/" + (int)Math.ceil(projectslist.size() / 10.0));
					// 1
					if (projectslist.size() >= ((numberArg * 10) - 9) || projectslist.size() == ((numberArg * 10) - 9)){
						// number is the 1-based position shown to the player. The list itself is
						// read at number - 1 because List indices start at 0.
						int number = ((numberArg * 10) - 9);
						if (getConfig().get("projects." + getConfig().getStringList("projectslist").get(number - 1) + ".state").equals("WIP")){
							player.sendMessage(ChatColor.AQUA + "" + number + ".  " + getConfig().getStringList("projectslist").get(number - 1) + " - " + ChatColor.RED + "WIP");
						}
						if (getConfig().get("projects." + getConfig().getStringList("projectslist").get(number - 1) + ".state").equals("Done")){
							player.sendMessage(ChatColor.AQUA + "" + number + ".  " + getConfig().getStringList("projectslist").get(number - 1) + " - " + ChatColor.GREEN + "Done");
						}
					}
					// 2
					if (projectslist.size() >= ((numberArg * 10) - 8) || projectslist.size() == ((numberArg * 10) - 8)){
						int number = ((numberArg * 10) - 8);
						if (getConfig().get("projects." + getConfig().getStringList("projectslist").get(number - 1) + ".state").equals("WIP")){
							player.sendMessage(ChatColor.AQUA + "" + number + ".  " + getConfig().getStringList("projectslist").get(number - 1) + " - " + ChatColor.RED + "WIP");
						}
						if (getConfig().get("projects." + getConfig().getStringList("projectslist").get(number - 1) + ".state").equals("Done")){
							player.sendMessage(ChatColor.AQUA + "" + number + ".  " + getConfig().getStringList("projectslist").get(number - 1) + " - " + ChatColor.GREEN + "Done");
						}
					}
					// 3
					if (projectslist.size() >= ((numberArg * 10) - 7) || projectslist.size() == ((numberArg * 10) - 7)){
						int number = ((numberArg * 10) - 7);
						if (getConfig().get("projects." + getConfig().getStringList("projectslist").get(number - 1) + ".state").equals("WIP")){
							player.sendMessage(ChatColor.AQUA + "" + number + ".  " + getConfig().getStringList("projectslist").get(number - 1) + " - " + ChatColor.RED + "WIP");
						}
						if (getConfig().get("projects." + getConfig().getStringList("projectslist").get(number - 1) + ".state").equals("Done")){
							player.sendMessage(ChatColor.AQUA + "" + number + ".  " + getConfig().getStringList("projectslist").get(number - 1) + " - " + ChatColor.GREEN + "Done");
						}
					}
					// 4
					if (projectslist.size() >= ((numberArg * 10) - 6) || projectslist.size() == ((numberArg * 10) - 6)){
						int number = ((numberArg * 10) - 6);
						if (getConfig().get("projects." + getConfig().getStringList("projectslist").get(number - 1) + ".state").equals("WIP")){
							player.sendMessage(ChatColor.AQUA + "" + number + ".  " + getConfig().getStringList("projectslist").get(number - 1) + " - " + ChatColor.RED + "WIP");
						}
						if (getConfig().get("projects." + getConfig().getStringList("projectslist").get(number - 1) + ".state").equals("Done")){
							player.sendMessage(ChatColor.AQUA + "" + number + ".  " + getConfig().getStringList("projectslist").get(number - 1) + " - " + ChatColor.GREEN + "Done");
						}
					}
					// 5
					if (projectslist.size() >= ((numberArg * 10) - 5) || projectslist.size() == ((numberArg * 10) - 5)){
						int number = ((numberArg * 10) - 5);
						if (getConfig().get("projects." + getConfig().getStringList("projectslist").get(number - 1) + ".state").equals("WIP")){
							player.sendMessage(ChatColor.AQUA + "" + number + ".  " + getConfig().getStringList("projectslist").get(number - 1) + " - " + ChatColor.RED + "WIP");
						}
						if (getConfig().get("projects." + getConfig().getStringList("projectslist").get(number - 1) + ".state").equals("Done")){
							player.sendMessage(ChatColor.AQUA + "" + number + ".  " + getConfig().getStringList("projectslist").get(number - 1) + " - " + ChatColor.GREEN + "Done");
						}
					}
					// 6
					if (projectslist.size() >= ((numberArg * 10) - 4) || projectslist.size() == ((numberArg * 10) - 4)){
						int number = ((numberArg * 10) - 4);
						if (getConfig().get("projects." + getConfig().getStringList("projectslist").get(number - 1) + ".state").equals("WIP")){
							player.sendMessage(ChatColor.AQUA + "" + number + ".  " + getConfig().getStringList("projectslist").get(number - 1) + " - " + ChatColor.RED + "WIP");
						}
						if (getConfig().get("projects." + getConfig().getStringList("projectslist").get(number - 1) + ".state").equals("Done")){
							player.sendMessage(ChatColor.AQUA + "" + number + ".  " + getConfig().getStringList("projectslist").get(number - 1) + " - " + ChatColor.GREEN + "Done");
						}
					}
					// 7
					if (projectslist.size() >= ((numberArg * 10) - 3) || projectslist.size() == ((numberArg * 10) - 3)){
						int number = ((numberArg * 10) - 3);
						if (getConfig().get("projects." + getConfig().getStringList("projectslist").get(number - 1) + ".state").equals("WIP")){
							player.sendMessage(ChatColor.AQUA + "" + number + ".  " + getConfig().getStringList("projectslist").get(number - 1) + " - " + ChatColor.RED + "WIP");
						}
						if (getConfig().get("projects." + getConfig().getStringList("projectslist").get(number - 1) + ".state").equals("Done")){
							player.sendMessage(ChatColor.AQUA + "" + number + ".  " + getConfig().getStringList("projectslist").get(number - 1) + " - " + ChatColor.GREEN + "Done");
						}
					}
					// 8
					if (projectslist.size() >= ((numberArg * 10) - 2) || projectslist.size() == ((numberArg * 10) - 2)){
						int number = ((numberArg * 10) - 2);
						if (getConfig().get("projects." + getConfig().getStringList("projectslist").get(number - 1) + ".state").equals("WIP")){
							player.sendMessage(ChatColor.AQUA + "" + number + ".  " + getConfig().getStringList("projectslist").get(number - 1) + " - " + ChatColor.RED + "WIP");
						}
						if (getConfig().get("projects." + getConfig().getStringList("projectslist").get(number - 1) + ".state").equals("Done")){
							player.sendMessage(ChatColor.AQUA + "" + number + ".  " + getConfig().getStringList("projectslist").get(number - 1) + " - " + ChatColor.GREEN + "Done");
						}
					}
					// 9
					if (projectslist.size() >= ((numberArg * 10) - 1) || projectslist.size() == ((numberArg * 10) - 1)){
						int number = ((numberArg * 10) - 1);
						if (getConfig().get("projects." + getConfig().getStringList("projectslist").get(number - 1) + ".state").equals("WIP")){
							player.sendMessage(ChatColor.AQUA + "" + number + ".  " + getConfig().getStringList("projectslist").get(number - 1) + " - " + ChatColor.RED + "WIP");
						}
						if (getConfig().get("projects." + getConfig().getStringList("projectslist").get(number - 1) + ".state").equals("Done")){
							player.sendMessage(ChatColor.AQUA + "" + number + ".  " + getConfig().getStringList("projectslist").get(number - 1) + " - " + ChatColor.GREEN + "Done");
						}
					}
					// 10
					if (projectslist.size() >= (numberArg * 10) || projectslist.size() == (numberArg * 10)){
						int number = (numberArg * 10);
						if (getConfig().get("projects." + getConfig().getStringList("projectslist").get(number - 1) + ".state").equals("WIP")){
							player.sendMessage(ChatColor.AQUA + "" + number + ".  " + getConfig().getStringList("projectslist").get(number - 1) + " - " + ChatColor.RED + "WIP");
						}
						if (getConfig().get("projects." + getConfig().getStringList("projectslist").get(number - 1) + ".state").equals("Done")){
							player.sendMessage(ChatColor.AQUA + "" + number + ".  " + getConfig().getStringList("projectslist").get(number - 1) + " - " + ChatColor.GREEN + "Done");
						}
						return false;
					}
					return false;
				}
				// Reached only when args.length is neither 1 nor 2, which the branch condition
				// above already excludes.
				return false;
			}
			// check hidden project list
			if ((args.length == 1 && args[0].equalsIgnoreCase("listhidden")) || (args.length == 2 && args[0].equalsIgnoreCase("listhidden"))){
				// The hidden listing has no separate node. Only project.admin lets a player see
				// it.
				if (!permission.has(player, "project.admin")){
					player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.RED + "You don't have permission to execute this command");
					return false;
				}
				// The hidden names are read the same way as projectslist. An absent key gives an
				// empty list.
				List <String> projectslisthidden = getConfig().getStringList("projectslisthidden");
				// Setting the list back puts the key into the in-memory config, even when it was
				// empty. The value reaches disk on the next saveConfig, for example at onDisable.
				getConfig().set("projectslisthidden", projectslisthidden);
				// The one-argument form mirrors the visible listing: a header with ceil(size /
				// 10.0) pages, then up to ten fixed positions taken from projectslisthidden.
				if (args.length == 1){
					if (projectslisthidden.size() == 0){
						player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.AQUA + "There are 0 projects hidden, at least you now know that you have an open community playing");
						return false;
					}
					// With 25 hidden projects this header reads "page 1/3".
					player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.DARK_AQUA + "Projects list (hidden projects) - page 1/" + (int)Math.ceil(projectslisthidden.size() / 10.0));
					// 1
					if (projectslisthidden.size() >= 1 || projectslisthidden.size() == 1){
						// The state is still read from projects.<name>.state, since a hidden
						// project keeps its normal section and moves only between the two lists.
						if (getConfig().get("projects." + getConfig().getStringList("projectslisthidden").get(0) + ".state").equals("WIP")){
							player.sendMessage(ChatColor.AQUA + "1.  " + getConfig().getStringList("projectslisthidden").get(0) + " - " + ChatColor.RED + "WIP");
						}
						if (getConfig().get("projects." + getConfig().getStringList("projectslisthidden").get(0) + ".state").equals("Done")){
							player.sendMessage(ChatColor.AQUA + "1.  " + getConfig().getStringList("projectslisthidden").get(0) + " - " + ChatColor.GREEN + "Done");
						}
					}
					// 2
					if (projectslisthidden.size() >= 2 || projectslisthidden.size() == 2){
						if (getConfig().get("projects." + getConfig().getStringList("projectslisthidden").get(1) + ".state").equals("WIP")){
							player.sendMessage(ChatColor.AQUA + "2.  " + getConfig().getStringList("projectslisthidden").get(1) + " - " + ChatColor.RED + "WIP");
						}
						if (getConfig().get("projects." + getConfig().getStringList("projectslisthidden").get(1) + ".state").equals("Done")){
							player.sendMessage(ChatColor.AQUA + "2.  " + getConfig().getStringList("projectslisthidden").get(1) + " - " + ChatColor.GREEN + "Done");
						}
					}
					// 3
					if (projectslisthidden.size() >= 3 || projectslisthidden.size() == 3){
						if (getConfig().get("projects." + getConfig().getStringList("projectslisthidden").get(2) + ".state").equals("WIP")){
							player.sendMessage(ChatColor.AQUA + "3.  " + getConfig().getStringList("projectslisthidden").get(2) + " - " + ChatColor.RED + "WIP");
						}
						if (getConfig().get("projects." + getConfig().getStringList("projectslisthidden").get(2) + ".state").equals("Done")){
							player.sendMessage(ChatColor.AQUA + "3.  " + getConfig().getStringList("projectslisthidden").get(2) + " - " + ChatColor.GREEN + "Done");
						}
					}
					// 4
					if (projectslisthidden.size() >= 4 || projectslisthidden.size() == 4){
						if (getConfig().get("projects." + getConfig().getStringList("projectslisthidden").get(3) + ".state").equals("WIP")){
							player.sendMessage(ChatColor.AQUA + "4.  " + getConfig().getStringList("projectslisthidden").get(3) + " - " + ChatColor.RED + "WIP");
						}
						if (getConfig().get("projects." + getConfig().getStringList("projectslisthidden").get(3) + ".state").equals("Done")){
							player.sendMessage(ChatColor.AQUA + "4.  " + getConfig().getStringList("projectslisthidden").get(3) + " - " + ChatColor.GREEN + "Done");
						}
					}
					// 5
					if (projectslisthidden.size() >= 5 || projectslisthidden.size() == 5){
						if (getConfig().get("projects." + getConfig().getStringList("projectslisthidden").get(4) + ".state").equals("WIP")){
							player.sendMessage(ChatColor.AQUA + "5.  " + getConfig().getStringList("projectslisthidden").get(4) + " - " + ChatColor.RED + "WIP");
						}
						if (getConfig().get("projects." + getConfig().getStringList("projectslisthidden").get(4) + ".state").equals("Done")){
							player.sendMessage(ChatColor.AQUA + "5.  " + getConfig().getStringList("projectslisthidden").get(4) + " - " + ChatColor.GREEN + "Done");
						}
					}
					// 6
					if (projectslisthidden.size() >= 6 || projectslisthidden.size() == 6){
						if (getConfig().get("projects." + getConfig().getStringList("projectslisthidden").get(5) + ".state").equals("WIP")){
							player.sendMessage(ChatColor.AQUA + "6.  " + getConfig().getStringList("projectslisthidden").get(5) + " - " + ChatColor.RED + "WIP");
						}
						if (getConfig().get("projects." + getConfig().getStringList("projectslisthidden").get(5) + ".state").equals("Done")){
							player.sendMessage(ChatColor.AQUA + "6.  " + getConfig().getStringList("projectslisthidden").get(5) + " - " + ChatColor.GREEN + "Done");
						}
					}
					// 7
					if (projectslisthidden.size() >= 7 || projectslisthidden.size() == 7){
						if (getConfig().get("projects." + getConfig().getStringList("projectslisthidden").get(6) + ".state").equals("WIP")){
							player.sendMessage(ChatColor.AQUA + "7.  " + getConfig().getStringList("projectslisthidden").get(6) + " - " + ChatColor.RED + "WIP");
						}
						if (getConfig().get("projects." + getConfig().getStringList("projectslisthidden").get(6) + ".state").equals("Done")){
							player.sendMessage(ChatColor.AQUA + "7.  " + getConfig().getStringList("projectslisthidden").get(6) + " - " + ChatColor.GREEN + "Done");
						}
					}
					// 8
					if (projectslisthidden.size() >= 8 || projectslisthidden.size() == 8){
						if (getConfig().get("projects." + getConfig().getStringList("projectslisthidden").get(7) + ".state").equals("WIP")){
							player.sendMessage(ChatColor.AQUA + "8.  " + getConfig().getStringList("projectslisthidden").get(7) + " - " + ChatColor.RED + "WIP");
						}
						if (getConfig().get("projects." + getConfig().getStringList("projectslisthidden").get(7) + ".state").equals("Done")){
							player.sendMessage(ChatColor.AQUA + "8.  " + getConfig().getStringList("projectslisthidden").get(7) + " - " + ChatColor.GREEN + "Done");
						}
					}
					// 9
					if (projectslisthidden.size() >= 9 || projectslisthidden.size() == 9){
						if (getConfig().get("projects." + getConfig().getStringList("projectslisthidden").get(8) + ".state").equals("WIP")){
							player.sendMessage(ChatColor.AQUA + "9.  " + getConfig().getStringList("projectslisthidden").get(8) + " - " + ChatColor.RED + "WIP");
						}
						if (getConfig().get("projects." + getConfig().getStringList("projectslisthidden").get(8) + ".state").equals("Done")){
							player.sendMessage(ChatColor.AQUA + "9.  " + getConfig().getStringList("projectslisthidden").get(8) + " - " + ChatColor.GREEN + "Done");
						}
					}
					// 10
					if (projectslisthidden.size() >= 10 || projectslisthidden.size() == 10){
						if (getConfig().get("projects." + getConfig().getStringList("projectslisthidden").get(9) + ".state").equals("WIP")){
							player.sendMessage(ChatColor.AQUA + "10.  " + getConfig().getStringList("projectslisthidden").get(9) + " - " + ChatColor.RED + "WIP");
						}
						if (getConfig().get("projects." + getConfig().getStringList("projectslisthidden").get(9) + ".state").equals("Done")){
							player.sendMessage(ChatColor.AQUA + "10.  " + getConfig().getStringList("projectslisthidden").get(9) + " - " + ChatColor.GREEN + "Done");
						}
						return false;
					}
					return false;
				}
				// The paged form for hidden projects uses the same order of checks and the same
				// 10n-9 to 10n position window as the visible one.
				if (args.length == 2){
					if (projectslisthidden.size() == 0){
						player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.AQUA + "There are 0 projects hidden, at least you now know that you have an open community playing");
						return false;
					}
					// As with the visible list, a non-numeric page gets the generic
					// unknown-command reply.
					if (!isInt(args[1])){
						player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.AQUA + "Unknown command, use '/project help' to see the commands and use");
						return false;
					}
					int numberArg = Integer.parseInt(args[1]);
					// Valid pages run up to ceil(size / 10.0). For 12 hidden projects that is 2,
					// so page 3 and above, and pages below 1, are refused.
					if (numberArg < 1 || numberArg >= ((int)Math.ceil(projectslisthidden.size() / 10.0) + 1)){
						player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.AQUA + "Page does not exist, there are only " + (int)Math.ceil(projectslisthidden.size() / 10.0) + " pages");
						return false;
					}
					// The header repeats args[1] as typed and appends the computed total page
					// count.
					player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.DARK_AQUA + "Projects list (hidden projects) - page " + args[1] + "/" + (int)Math.ceil(projectslisthidden.size() / 10.0));
					// 1
					if (projectslisthidden.size() >= ((numberArg * 10) - 9) || projectslisthidden.size() == ((numberArg * 10) - 9)){
						int number = ((numberArg * 10) - 9);
						if (getConfig().get("projects." + getConfig().getStringList("projectslisthidden").get(number - 1) + ".state").equals("WIP")){
							player.sendMessage(ChatColor.AQUA + "" + number + ".  " + getConfig().getStringList("projectslisthidden").get(number - 1) + " - " + ChatColor.RED + "WIP");
						}
						if (getConfig().get("projects." + getConfig().getStringList("projectslisthidden").get(number - 1) + ".state").equals("Done")){
							player.sendMessage(ChatColor.AQUA + "" + number + ".  " + getConfig().getStringList("projectslisthidden").get(number - 1) + " - " + ChatColor.GREEN + "Done");
						}
					}
					// 2
					if (projectslisthidden.size() >= ((numberArg * 10) - 8) || projectslisthidden.size() == ((numberArg * 10) - 8)){
						int number = ((numberArg * 10) - 8);
						if (getConfig().get("projects." + getConfig().getStringList("projectslisthidden").get(number - 1) + ".state").equals("WIP")){
							player.sendMessage(ChatColor.AQUA + "" + number + ".  " + getConfig().getStringList("projectslisthidden").get(number - 1) + " - " + ChatColor.RED + "WIP");
						}
						if (getConfig().get("projects." + getConfig().getStringList("projectslisthidden").get(number - 1) + ".state").equals("Done")){
							player.sendMessage(ChatColor.AQUA + "" + number + ".  " + getConfig().getStringList("projectslisthidden").get(number - 1) + " - " + ChatColor.GREEN + "Done");
						}
					}
					// 3
					if (projectslisthidden.size() >= ((numberArg * 10) - 7) || projectslisthidden.size() == ((numberArg * 10) - 7)){
						int number = ((numberArg * 10) - 7);
						if (getConfig().get("projects." + getConfig().getStringList("projectslisthidden").get(number - 1) + ".state").equals("WIP")){
							player.sendMessage(ChatColor.AQUA + "" + number + ".  " + getConfig().getStringList("projectslisthidden").get(number - 1) + " - " + ChatColor.RED + "WIP");
						}
						if (getConfig().get("projects." + getConfig().getStringList("projectslisthidden").get(number - 1) + ".state").equals("Done")){
							player.sendMessage(ChatColor.AQUA + "" + number + ".  " + getConfig().getStringList("projectslisthidden").get(number - 1) + " - " + ChatColor.GREEN + "Done");
						}
					}
					// 4
					if (projectslisthidden.size() >= ((numberArg * 10) - 6) || projectslisthidden.size() == ((numberArg * 10) - 6)){
						int number = ((numberArg * 10) - 6);
						if (getConfig().get("projects." + getConfig().getStringList("projectslisthidden").get(number - 1) + ".state").equals("WIP")){
							player.sendMessage(ChatColor.AQUA + "" + number + ".  " + getConfig().getStringList("projectslisthidden").get(number - 1) + " - " + ChatColor.RED + "WIP");
						}
						if (getConfig().get("projects." + getConfig().getStringList("projectslisthidden").get(number - 1) + ".state").equals("Done")){
							player.sendMessage(ChatColor.AQUA + "" + number + ".  " + getConfig().getStringList("projectslisthidden").get(number - 1) + " - " + ChatColor.GREEN + "Done");
						}
					}
					// 5
					if (projectslisthidden.size() >= ((numberArg * 10) - 5) || projectslisthidden.size() == ((numberArg * 10) - 5)){
						int number = ((numberArg * 10) - 5);
						if (getConfig().get("projects." + getConfig().getStringList("projectslisthidden").get(number - 1) + ".state").equals("WIP")){
							player.sendMessage(ChatColor.AQUA + "" + number + ".  " + getConfig().getStringList("projectslisthidden").get(number - 1) + " - " + ChatColor.RED + "WIP");
						}
						if (getConfig().get("projects." + getConfig().getStringList("projectslisthidden").get(number - 1) + ".state").equals("Done")){
							player.sendMessage(ChatColor.AQUA + "" + number + ".  " + getConfig().getStringList("projectslisthidden").get(number - 1) + " - " + ChatColor.GREEN + "Done");
						}
					}
					// 6
					if (projectslisthidden.size() >= ((numberArg * 10) - 4) || projectslisthidden.size() == ((numberArg * 10) - 4)){
						int number = ((numberArg * 10) - 4);
						if (getConfig().get("projects." + getConfig().getStringList("projectslisthidden").get(number - 1) + ".state").equals("WIP")){
							player.sendMessage(ChatColor.AQUA + "" + number + ".  " + getConfig().getStringList("projectslisthidden").get(number - 1) + " - " + ChatColor.RED + "WIP");
						}
						if (getConfig().get("projects." + getConfig().getStringList("projectslisthidden").get(number - 1) + ".state").equals("Done")){
							player.sendMessage(ChatColor.AQUA + "" + number + ".  " + getConfig().getStringList("projectslisthidden").get(number - 1) + " - " + ChatColor.GREEN + "Done");
						}
					}
					// 7
					if (projectslisthidden.size() >= ((numberArg * 10) - 3) || projectslisthidden.size() == ((numberArg * 10) - 3)){
						int number = ((numberArg * 10) - 3);
						if (getConfig().get("projects." + getConfig().getStringList("projectslisthidden").get(number - 1) + ".state").equals("WIP")){
							player.sendMessage(ChatColor.AQUA + "" + number + ".  " + getConfig().getStringList("projectslisthidden").get(number - 1) + " - " + ChatColor.RED + "WIP");
						}
						if (getConfig().get("projects." + getConfig().getStringList("projectslisthidden").get(number - 1) + ".state").equals("Done")){
							player.sendMessage(ChatColor.AQUA + "" + number + ".  " + getConfig().getStringList("projectslisthidden").get(number - 1) + " - " + ChatColor.GREEN + "Done");
						}
					}
					// 8
					if (projectslisthidden.size() >= ((numberArg * 10) - 2) || projectslisthidden.size() == ((numberArg * 10) - 2)){
						int number = ((numberArg * 10) - 2);
						if (getConfig().get("projects." + getConfig().getStringList("projectslisthidden").get(number - 1) + ".state").equals("WIP")){
							player.sendMessage(ChatColor.AQUA + "" + number + ".  " + getConfig().getStringList("projectslisthidden").get(number - 1) + " - " + ChatColor.RED + "WIP");
						}
						if (getConfig().get("projects." + getConfig().getStringList("projectslisthidden").get(number - 1) + ".state").equals("Done")){
							player.sendMessage(ChatColor.AQUA + "" + number + ".  " + getConfig().getStringList("projectslisthidden").get(number - 1) + " - " + ChatColor.GREEN + "Done");
						}
					}
					// 9
					if (projectslisthidden.size() >= ((numberArg * 10) - 1) || projectslisthidden.size() == ((numberArg * 10) - 1)){
						int number = ((numberArg * 10) - 1);
						if (getConfig().get("projects." + getConfig().getStringList("projectslisthidden").get(number - 1) + ".state").equals("WIP")){
							player.sendMessage(ChatColor.AQUA + "" + number + ".  " + getConfig().getStringList("projectslisthidden").get(number - 1) + " - " + ChatColor.RED + "WIP");
						}
						if (getConfig().get("projects." + getConfig().getStringList("projectslisthidden").get(number - 1) + ".state").equals("Done")){
							player.sendMessage(ChatColor.AQUA + "" + number + ".  " + getConfig().getStringList("projectslisthidden").get(number - 1) + " - " + ChatColor.GREEN + "Done");
						}
					}
					// 10
					if (projectslisthidden.size() >= (numberArg * 10) || projectslisthidden.size() == (numberArg * 10)){
						// Position 10n closes the page. As in the visible list, a full page
						// returns from inside this block.
						int number = (numberArg * 10);
						if (getConfig().get("projects." + getConfig().getStringList("projectslisthidden").get(number - 1) + ".state").equals("WIP")){
							player.sendMessage(ChatColor.AQUA + "" + number + ".  " + getConfig().getStringList("projectslisthidden").get(number - 1) + " - " + ChatColor.RED + "WIP");
						}
						if (getConfig().get("projects." + getConfig().getStringList("projectslisthidden").get(number - 1) + ".state").equals("Done")){
							player.sendMessage(ChatColor.AQUA + "" + number + ".  " + getConfig().getStringList("projectslisthidden").get(number - 1) + " - " + ChatColor.GREEN + "Done");
						}
						return false;
					}
					return false;
				}
				// Unreachable for other argument counts, because the branch condition allows only
				// one or two arguments.
				return false;
			}
			//  check if spawn command is used
			if (args.length == 2 && args[1].equalsIgnoreCase("spawn")){
				// Teleport needs project.spawn or project.admin. This two-argument branch matches
				// any first word other than the ones handled above, so that word is taken as the
				// project name.
				if ((!permission.has(player, "project.spawn")) && (!permission.has(player, "project.admin"))){
					player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.RED + "You don't have permission to execute this command");
					return false;
				}
				// Project names are lower-cased before every config lookup in the per-project
				// branches, so "/project Castle spawn" and "/project castle spawn" reach the same
				// section.
				if (!(getConfig().contains("projects." + args[0].toLowerCase()))){
					player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.AQUA + "This project does not exist.");
					return false;
				}
				// The world is stored by name and looked up on the server at teleport time, so it
				// has to be loaded under that same name when the command runs.
				String projectWorld = (String) getConfig().get("projects." + args[0].toLowerCase() + ".location" + ".world");
				// The coordinates were stored as block coordinates when the spawn was set or
				// moved. They are read back as ints, so the player is placed at the block corner.
				// For example, a stand point of x 10.7 was stored as 10 and the player arrives at
				// 10.0.
				int projectX = getConfig().getInt("projects." + args[0].toLowerCase() + ".location" + ".x");
				int projectY = getConfig().getInt("projects." + args[0].toLowerCase() + ".location" + ".y");
				int projectZ = getConfig().getInt("projects." + args[0].toLowerCase() + ".location" + ".z");
				// Yaw and pitch were saved as floats but are read with getInt, which keeps only
				// the whole part. For example, a saved yaw of 91.7 comes back as 91.
				int projectYaw = getConfig().getInt("projects." + args[0].toLowerCase() + ".location" + ".yaw");
				int projectPitch = getConfig().getInt("projects." + args[0].toLowerCase() + ".location" + ".pitch");
				// Location takes doubles and floats, so the int values widen without loss.
				Location teleportLocation = new Location(Bukkit.getServer().getWorld(projectWorld), projectX, projectY, projectZ, projectYaw, projectPitch);
				// No ownership check is made here. Anyone holding the node can teleport to any
				// project that exists, hidden or not.
				player.teleport(teleportLocation);
				player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.AQUA + "You just teleported to " + ChatColor.DARK_AQUA + args[0].toLowerCase());
				return false;
			}
			// check if spawn set is used
			if (args.length == 3 && args[1].equalsIgnoreCase("spawn") && args[2].equalsIgnoreCase("set")){
				// Creating a project needs project.spawn.set or project.admin. The first word
				// becomes the lower-cased project name, and no check rejects names that contain
				// dots.
				if ((!permission.has(player, "project.spawn.set")) && (!permission.has(player, "project.admin"))){
					player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.RED + "You don't have permission to execute this command");
					return false;
				}
				if (args[2].equalsIgnoreCase("set") && args.length == 3){
					// An existing name always stops creation, even for admins. The project is
					// never overwritten here.
					if (getConfig().contains("projects." + args[0].toLowerCase())) {
						player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.AQUA + "A project with that name already exists");
						// The owner is compared as the UUID string stored at creation. Matching
						// owners and admins get a hint to use the move command instead. Other
						// players get only the "already exists" line.
						if (player.getUniqueId().toString().equals(getConfig().get("projects." + args[0].toLowerCase() + ".owner"))){
							player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.AQUA + "To move the spawn use '/project <name> spawn move'");
							return false;
						}
						if (permission.has(player, "project.admin")){
							player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.AQUA + "To move the spawn use '/project <name> spawn move'");
							return false;
						}
						// A player who neither owns the project nor holds admin gets no hint, only
						// the earlier message.
						return false;
					}
				    // The section is created first, and each field is then written beneath it. The
				    // ownership checks in move, delete, kit set, state set and hide all rely on
				    // the owner UUID string saved on the next line.
				    getConfig().createSection("projects." + args[0].toLowerCase());
				    getConfig().set("projects." + args[0].toLowerCase() + ".owner", player.getUniqueId().toString());
				    // The display name is recorded once, here, and is what the owner subcommand
				    // shows. None of the shown code changes it later.
				    getConfig().set("projects." + args[0].toLowerCase() + ".ownername", player.getName());
				    // Every new project starts as "WIP". The listings print only the exact strings
				    // "WIP" and "Done", and the broadcast in state set fires only when leaving
				    // "WIP".
				    getConfig().set("projects." + args[0].toLowerCase() + ".state", "WIP");
				    // The hidden flag is stored as the string "false", not a boolean. The hide
				    // toggle compares it with equals("false") and equals("true").
				    getConfig().set("projects." + args[0].toLowerCase() + ".hidden", "false");
				    getConfig().set("projects." + args[0].toLowerCase() + ".location" + ".world", player.getLocation().getWorld().getName());
				    // getBlockX/Y/Z floor the player's position to whole block coordinates, which
				    // the teleport branch reads back with getInt.
				    getConfig().set("projects." + args[0].toLowerCase() + ".location" + ".x", player.getLocation().getBlockX());
				    getConfig().set("projects." + args[0].toLowerCase() + ".location" + ".y", player.getLocation().getBlockY());
				    getConfig().set("projects." + args[0].toLowerCase() + ".location" + ".z", player.getLocation().getBlockZ());
				    // Yaw and pitch are stored as floats here, unlike the block coordinates. The
				    // teleport branch later reads them back as whole numbers.
				    getConfig().set("projects." + args[0].toLowerCase() + ".location" + ".yaw", player.getLocation().getYaw());
				    getConfig().set("projects." + args[0].toLowerCase() + ".location" + ".pitch", player.getLocation().getPitch());
				    // The kit starts as an empty section. Until kit set runs, each slot read in
				    // the kit branch is absent.
				    getConfig().createSection("projects." + args[0].toLowerCase() + ".kit");
				    // The new name is appended to the end of the visible list. Listing order is
				    // therefore creation order, with later changes made by hide and unhide.
				    List<String> projectslist = getConfig().getStringList("projectslist");
				    projectslist.add(args[0].toLowerCase());
				    getConfig().set("projectslist", projectslist);
					// The new project is written to disk at once rather than waiting for
					// onDisable.
					saveConfig();
					player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.AQUA + "Project " + ChatColor.DARK_AQUA + args[0].toLowerCase() + ChatColor.AQUA + " has been created");
					return false;
				}
			}
			// check if move is used
			if (args.length == 3 && args[1].equalsIgnoreCase("spawn") && args[2].equalsIgnoreCase("move") && args.length == 3){
				if ((!permission.has(player, "project.spawn.move")) && (!permission.has(player, "project.admin"))){
					player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.RED + "You don't have permission to execute this command");
					return false;
				}
				// The order of checks is: the project exists, then the player is owner or admin. A
				// missing project gets the creation hint further down.
				if (getConfig().contains("projects." + args[0].toLowerCase())) {
					if ((player.getUniqueId().toString().equals(getConfig().get("projects." + args[0].toLowerCase() + ".owner"))) || permission.has(player, "project.admin")){
						// The same block-coordinate and float-angle conversions as in spawn set
						// apply, so teleport lands where the spawn was last moved to.
						getConfig().set("projects." + args[0].toLowerCase() + ".location" + ".world", player.getLocation().getWorld().getName());
					    getConfig().set("projects." + args[0].toLowerCase() + ".location" + ".x", player.getLocation().getBlockX());
					    getConfig().set("projects." + args[0].toLowerCase() + ".location" + ".y", player.getLocation().getBlockY());
					    getConfig().set("projects." + args[0].toLowerCase() + ".location" + ".z", player.getLocation().getBlockZ());
					    getConfig().set("projects." + args[0].toLowerCase() + ".location" + ".yaw", player.getLocation().getYaw());
					    getConfig().set("projects." + args[0].toLowerCase() + ".location" + ".pitch", player.getLocation().getPitch());
						// Saved immediately, like creation.
						saveConfig();
						player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.AQUA + "Project " + ChatColor.DARK_AQUA + args[0].toLowerCase() + ChatColor.AQUA + " has been moved");
						return false;
					}
					// A player with the move node who neither owns the project nor holds admin
					// ends here without any change.
					player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.AQUA + "You are not the owner of this project, therefor you cannot move the spawn point");
					return false;
				}
				// The name is printed lower-cased, followed by the text "found" with no space in
				// between.
				player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.AQUA + "No project with the name " + ChatColor.DARK_AQUA + args[0].toLowerCase() + ChatColor.AQUA + "found. To create a new project use '/project <name> spawn set'");
				return false;
			}
			// check if delete is used
			if (args.length == 2 && args[1].equalsIgnoreCase("delete")){
				// Deleting needs project.spawn.delete or project.admin, and then either ownership
				// or admin.
				if ((!permission.has(player, "project.spawn.delete")) && (!permission.has(player, "project.admin"))){
					player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.RED + "You don't have permission to execute this command");
					return false;
				}
				if (getConfig().contains("projects." + args[0].toLowerCase())) {
					// Ownership compares the player's UUID string with the stored owner. The test
					// passes for the owner or for any project.admin holder.
					if (!(player.getUniqueId().toString().equals(getConfig().get("projects." + args[0].toLowerCase() + ".owner"))) && (!permission.has(player, "project.admin"))){
						player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.AQUA + "You are not the owner of this project, therefor you have no permission to delete it");
						return false;
					}
					// Setting the whole section to null removes every key under it: owner, state,
					// hidden flag, location and kit.
					getConfig().set("projects." + args[0].toLowerCase(), null);
					// List.remove(Object) drops only the first matching name from projectslist, and
					// from projectslisthidden for a hidden project.
					List<String> projectslist = getConfig().getStringList("projectslist");
					projectslist.remove(args[0].toLowerCase());
					getConfig().set("projectslist", projectslist);
					List<String> projectslisthidden = getConfig().getStringList("projectslisthidden");
					projectslisthidden.remove(args[0].toLowerCase());
					getConfig().set("projectslisthidden", projectslisthidden);
					player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.AQUA + "Project " + ChatColor.DARK_AQUA + args[0].toLowerCase() + ChatColor.AQUA + " has been deleted");
					// The removal and both list updates are written in one save, after the
					// confirmation message has been sent.
					saveConfig();
					return false;
				}
				player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.AQUA + "This project does not exist.");
				return false;
			}
			// check if owner is used
			if (args.length == 2 && args[1].equalsIgnoreCase("owner")){
				// Showing the owner needs project.see.owner or project.admin. No ownership check
				// is made.
				if ((!permission.has(player, "project.see.owner")) && (!permission.has(player, "project.admin"))){
					player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.RED + "You don't have permission to execute this command");
					return false;
				}
				if (getConfig().contains("projects." + args[0].toLowerCase())) {
					// This is the player name recorded at creation. It is printed as stored, or as
					// "null" if the key is absent.
					Object ownerName = getConfig().get("projects." + args[0].toLowerCase() + ".ownername");
				    player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.AQUA + "The owner of project: " + ChatColor.DARK_AQUA + args[0].toLowerCase() + ChatColor.AQUA + " is " + ChatColor.DARK_AQUA + ownerName);
					return false;
				}
				player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.AQUA + "This project does not exist.");
				return false;
			}
			// check if kit is used
			if (args.length == 2 && args[1].equalsIgnoreCase("kit")){
				// Taking a kit needs project.spawn.kit or project.admin. Any player with it can
				// take any existing project's kit.
				if ((!permission.has(player, "project.spawn.kit")) && (!permission.has(player, "project.admin"))){
					player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.RED + "You don't have permission to execute this command");
					return false;
				}
				if (getConfig().contains("projects." + args[0].toLowerCase())){
					// The nine slots are read as plain objects and cast one by one when placed.
					// slot1 to slot9 correspond to hotbar indexes 0 to 8.
					Object slot1 =  getConfig().get("projects." + args[0].toLowerCase() + ".kit.slot1");
				    Object slot2 =  getConfig().get("projects." + args[0].toLowerCase() + ".kit.slot2");
				    Object slot3 =  getConfig().get("projects." + args[0].toLowerCase() + ".kit.slot3");
				    Object slot4 =  getConfig().get("projects." + args[0].toLowerCase() + ".kit.slot4");
				    Object slot5 =  getConfig().get("projects." + args[0].toLowerCase() + ".kit.slot5");
				    Object slot6 =  getConfig().get("projects." + args[0].toLowerCase() + ".kit.slot6");
				    Object slot7 =  getConfig().get("projects." + args[0].toLowerCase() + ".kit.slot7");
				    Object slot8 =  getConfig().get("projects." + args[0].toLowerCase() + ".kit.slot8");
				    Object slot9 =  getConfig().get("projects." + args[0].toLowerCase() + ".kit.slot9");
				    // The whole inventory is cleared first, not just the hotbar, so anything the
				    // player carried is gone once the kit is applied.
				    player.getInventory().clear();
				    // The game mode is switched to creative as part of taking a kit, before any
				    // item is placed.
				    player.setGameMode(GameMode.CREATIVE);
				    // A slot that kit set never filled reads back as null, and setItem with null
				    // leaves that hotbar slot empty.
				    player.getInventory().setItem(0, (ItemStack) slot1);
				    player.getInventory().setItem(1, (ItemStack) slot2);
				    player.getInventory().setItem(2, (ItemStack) slot3);
				    player.getInventory().setItem(3, (ItemStack) slot4);
				    player.getInventory().setItem(4, (ItemStack) slot5);
				    player.getInventory().setItem(5, (ItemStack) slot6);
				    player.getInventory().setItem(6, (ItemStack) slot7);
				    player.getInventory().setItem(7, (ItemStack) slot8);
				    player.getInventory().setItem(8, (ItemStack) slot9);
				    player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.AQUA + "Building kit from project " + ChatColor.DARK_AQUA + args[0].toLowerCase() + ChatColor.AQUA + " obtained");
				    return false;
				}
				player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.AQUA + "This project does not exist.");
				return false;
			}
			// check if kit is set
			if (args.length == 3 && args[1].equalsIgnoreCase("kit")){
				// Three-argument kit commands need project.spawn.kit.set or project.admin. Only
				// "set" as the third word is acted on. Any other third word skips this block and
				// ends at the unknown-command reply.
				if ((!permission.has(player, "project.spawn.kit.set")) && (!permission.has(player, "project.admin"))){
					player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.RED + "You don't have permission to execute this command");
					return false;
				}
				if (args[2].equalsIgnoreCase("set")){
					if (getConfig().contains("projects." + args[0].toLowerCase())){
						// Ownership is checked only after the project is known to exist, so a
						// non-owner without admin gets this reply and nothing is stored.
						if ((!player.getUniqueId().toString().equals(getConfig().get("projects." + args[0].toLowerCase() + ".owner"))) && (!permission.has(player, "project.admin"))){
							player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.AQUA + "You are not the owner of this project, therefor you cannot set the kit");
							return false;
						}
						// Hotbar index 0 is stored as slot1, and so on up to index 8 stored as
						// slot9, which is the same mapping the kit branch reads back. Empty hotbar
						// slots store null.
						getConfig().set("projects." + args[0].toLowerCase() + ".kit.slot1", player.getInventory().getItem(0));
					    getConfig().set("projects." + args[0].toLowerCase() + ".kit.slot2", player.getInventory().getItem(1));
					    getConfig().set("projects." + args[0].toLowerCase() + ".kit.slot3", player.getInventory().getItem(2));
					    getConfig().set("projects." + args[0].toLowerCase() + ".kit.slot4", player.getInventory().getItem(3));
					    getConfig().set("projects." + args[0].toLowerCase() + ".kit.slot5", player.getInventory().getItem(4));
					    getConfig().set("projects." + args[0].toLowerCase() + ".kit.slot6", player.getInventory().getItem(5));
					    getConfig().set("projects." + args[0].toLowerCase() + ".kit.slot7", player.getInventory().getItem(6));
					    getConfig().set("projects." + args[0].toLowerCase() + ".kit.slot8", player.getInventory().getItem(7));
					    getConfig().set("projects." + args[0].toLowerCase() + ".kit.slot9", player.getInventory().getItem(8));
					    // Saving here keeps the kit on disk. The kit branch reads the stored item
					    // stacks back from the config.
					    saveConfig();
					    player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.AQUA + "Building kit for project " + ChatColor.DARK_AQUA + args[0].toLowerCase() + ChatColor.AQUA + " has been set");
					    return false;
					}
					// For a name with no project, the branch returns without any message of its
					// own.
					return false;
				}
			}
			// check if state is used
			if (args.length == 2 && args[1].equalsIgnoreCase("state")){
				// Showing the state needs project.see.state or project.admin. The stored string is
				// printed as it is, whatever value it holds.
				if ((!permission.has(player, "project.see.state")) && (!permission.has(player, "project.admin"))){
					player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.RED + "You don't have permission to execute this command");
					return false;
				}
				if (getConfig().contains("projects." + args[0].toLowerCase())){
					Object state =  getConfig().get("projects." + args[0].toLowerCase() + ".state");
					player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.AQUA + "The state of project: " + ChatColor.DARK_AQUA + args[0].toLowerCase() + ChatColor.AQUA + " is: " + ChatColor.DARK_AQUA + state);
					return false;
				}
				player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.AQUA + "This project does not exist.");
				return false;
			}
			// check if state set is used
			if (args.length == 4 && args[1].equalsIgnoreCase("state")){
				// Setting the state takes four arguments, "<name> state set <value>", and needs
				// project.spawn.state.set or project.admin.
				if ((!permission.has(player, "project.spawn.state.set")) && (!permission.has(player, "project.admin"))){
					player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.RED + "You don't have permission to execute this command");
					return false;
				}
				// Ownership is checked before existence. For a missing project the stored owner is
				// null and never equals the UUID string, so a non-admin gets this reply, while an
				// admin goes on to the "does not exist" reply.
				if ((!player.getUniqueId().toString().equals(getConfig().get("projects." + args[0].toLowerCase() + ".owner"))) && (!permission.has(player, "project.admin"))){
					player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.AQUA + "You are not the owner of this project, therefor you cannot set the kit");
					return false;
				}
				// A third word other than "set" skips this block and falls through to the
				// unknown-command reply.
				if (args[2].equalsIgnoreCase("set")){
					// The value is matched case-insensitively, but the stored state is always
					// written as exactly "WIP" or "Done", which are the only forms the listings
					// recognise.
					if (args[3].equalsIgnoreCase("WIP")){
						if (getConfig().contains("projects." + args[0].toLowerCase())){
							getConfig().set("projects." + args[0].toLowerCase() + ".state", "WIP");
							player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.AQUA + "The state of project: " + ChatColor.DARK_AQUA + args[0].toLowerCase() + ChatColor.AQUA + " has been changed to: " + ChatColor.DARK_AQUA + "WIP");
							saveConfig();
							return false;
						}
						player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.AQUA + "This project does not exist.");
						return false;
					}
					// Any value other than WIP or Done, checked case-insensitively, reaches the
					// invalid-state reply below.
					if (args[3].equalsIgnoreCase("Done")){
						if (getConfig().contains("projects." + args[0].toLowerCase())){
							// The server-wide announcement is sent only on the change from "WIP",
							// so setting "Done" on a project that is already Done updates and
							// saves without a second broadcast.
							if (getConfig().get("projects." + args[0].toLowerCase() + ".state").equals("WIP")) {
								Bukkit.broadcastMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "ProjectManager" + ChatColor.DARK_RED + "] " + ChatColor.AQUA + "Project " + ChatColor.DARK_AQUA + args[0].toLowerCase() + ChatColor.AQUA + " is done! come to " + ChatColor.DARK_AQUA + "'/project " + args[0].toLowerCase() + " spawn'" + ChatColor.AQUA + " to see the finished project!");
							}
							// The state is written after the broadcast check, because that check
							// has to read the previous value.
							getConfig().set("projects." + args[0].toLowerCase() + ".state", "Done");
							player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.AQUA + "The state of project: " + ChatColor.DARK_AQUA + args[0].toLowerCase() + ChatColor.AQUA + " has been changed to: " + ChatColor.DARK_AQUA + "Done");
							saveConfig();
							return false;
						}
						player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.AQUA + "This project does not exist.");
						return false;
					}
					// The rejected value is echoed back exactly as typed.
					player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.DARK_AQUA + args[3] + ChatColor.AQUA + " is not a valid state, please use WIP or done");
					return false;
				}
			}
			// check if hidden command is used
			if (args.length == 2 && args[1].equalsIgnoreCase("hide")){
				// Hiding needs project.hide or project.admin, then an existing project, then
				// ownership or admin, in that order.
				if ((!permission.has(player, "project.hide")) && (!permission.has(player, "project.admin"))){
					player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.RED + "You don't have permission to execute this command");
					return false;
				}
				if (!(getConfig().contains("projects." + args[0].toLowerCase()))){
					player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.AQUA + "This project does not exist.");
					return false;
				}
				if ((!player.getUniqueId().toString().equals(getConfig().get("projects." + args[0].toLowerCase() + ".owner"))) && (!permission.has(player, "project.admin"))){
					player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.AQUA + "You are not the owner of this project, therefor you cannot set the kit");
					return false;
				}
				// The stored string flag drives the toggle. "false" moves the name from
				// projectslist to projectslisthidden, and "true" moves it back.
				if (getConfig().get("projects." + args[0].toLowerCase() + ".hidden").equals("false")){
					getConfig().set("projects." + args[0].toLowerCase() + ".hidden", "true");
					// The name is removed from the visible list and appended to the end of the
					// hidden list. Both lists and the flag are saved together in the following
					// save.
					List<String> projectslist = getConfig().getStringList("projectslist");
				    projectslist.remove(args[0].toLowerCase());
				    getConfig().set("projectslist", projectslist);
				    List<String> projectslisthidden = getConfig().getStringList("projectslisthidden");
				    projectslisthidden.add(args[0].toLowerCase());
				    getConfig().set("projectslisthidden", projectslisthidden);
				    saveConfig();
					player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.AQUA + "You've hidden the project " + args[0] + " from the project list");
				    return false;
				}
				// The "true" branch reverses the move. A flag holding any other string matches
				// neither branch and falls through to the unknown-command reply.
				if (getConfig().get("projects." + args[0].toLowerCase() + ".hidden").equals("true")){
					getConfig().set("projects." + args[0].toLowerCase() + ".hidden", "false");
					List<String> projectslist = getConfig().getStringList("projectslist");
				    // An unhidden project is appended to the end of projectslist, so it comes back
				    // at the bottom of the listing, not at its old position.
				    projectslist.add(args[0].toLowerCase());
				    getConfig().set("projectslist", projectslist);
				    List<String> projectslisthidden = getConfig().getStringList("projectslisthidden");
				    projectslisthidden.remove(args[0].toLowerCase());
				    getConfig().set("projectslisthidden", projectslisthidden);
				    saveConfig();
					player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.AQUA + "You've set the project " + args[0] + " visible again for the project list");
				    return false;
				}
			}
		}
		// Reached by any argument pattern that matched no branch or left its branch without
		// returning, such as an unknown word or a wrong argument count.
		player.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "!" + ChatColor.DARK_RED + "] " + ChatColor.AQUA + "Unknown command, use '/project help' to see the commands and use");
		return false;
	}
	
	/**
	 * Looks up the Vault Permission service registered with the server's services manager and
	 * stores its provider in the static permission field.
	 */
	private boolean setupPermissions() {
	    // The lookup asks only for the Vault Permission class. If no plugin has registered that
	    // service, the registration is null and the field keeps its current value.
	    RegisteredServiceProvider<Permission> permissionProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.permission.Permission.class);
	    if (permissionProvider != null)
	        permission = permissionProvider.getProvider();
	    // The result is true when a provider has been stored, whether by this call or by an
	    // earlier one.
	    return (permission != null);
	}
}
