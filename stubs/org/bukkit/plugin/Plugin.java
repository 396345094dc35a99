// Stand-in for Bukkit's Plugin (org.bukkit.plugin.Plugin): what a server knows of a loaded plug-in.
package org.bukkit.plugin;

public interface Plugin {
    PluginDescriptionFile getDescription();
}
