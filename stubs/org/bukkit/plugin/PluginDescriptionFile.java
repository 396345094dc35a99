// Stand-in for Bukkit's PluginDescriptionFile (org.bukkit.plugin.PluginDescriptionFile): the name,
// main class, version and commands read from a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final String name;
    private final String main;
    private final String version;
    private final Map<String, Object> commands;

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream stream) {
        Map<String, Object> yaml = new Yaml().load(stream);
        // A missing name, main or version becomes the text "null" here, where Bukkit rejects the
        // file with InvalidDescriptionException.
        name = String.valueOf(yaml.get("name"));
        main = String.valueOf(yaml.get("main"));
        version = String.valueOf(yaml.get("version"));
        Object declared = yaml.get("commands");
        commands = declared instanceof Map ? (Map<String, Object>) declared : new LinkedHashMap<>();
    }

    public String getName() {
        return name;
    }

    public String getMain() {
        return main;
    }

    public String getVersion() {
        return version;
    }

    public Map<String, Object> getCommands() {
        return commands;
    }
}
