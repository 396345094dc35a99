// Stand-in for Bukkit's JavaPlugin (org.bukkit.plugin.java.JavaPlugin): the base of a plug-in's main
// class. Its configuration is config.yml in the data folder, with the bundled config.yml as defaults.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private PluginDescriptionFile description;
    private File configFile;
    private Logger logger;
    private YamlConfiguration config;

    // called by the server before onEnable
    public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
        this.server = server;
        this.description = description;
        configFile = new File(dataFolder, "config.yml");
        logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                // Prints only the raw message, dropping its level, parameters and any thrown
                // exception, where Bukkit's plugin logger passes the record to the server log.
                System.out.println("[" + description.getName() + "] " + record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public Logger getLogger() {
        return logger;
    }

    public Server getServer() {
        return server;
    }

    @Override
    public PluginDescriptionFile getDescription() {
        return description;
    }

    public YamlConfiguration getConfig() {
        if (config == null) {
            config = new YamlConfiguration();
            try (InputStream bundled = getClass().getClassLoader().getResourceAsStream("config.yml")) {
                if (configFile.exists()) {
                    try (InputStream saved = new FileInputStream(configFile)) {
                        config = YamlConfiguration.loadConfiguration(saved);
                    }
                }
                if (bundled != null) {
                    config.setDefaults(YamlConfiguration.loadConfiguration(bundled));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            getLogger().severe("Could not save config to " + configFile + ": " + e.getMessage());
        }
    }
}
