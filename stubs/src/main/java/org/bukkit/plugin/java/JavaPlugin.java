// Stand-in of the server API (Bukkit) for the stand-in server in stubs/: only what the plug-in calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
  private Server server;
  private PluginDescriptionFile description;
  private File dataFolder;
  private Logger logger;
  private FileConfiguration config;

  /** Called by the server that loads the plug-in, before onEnable. */
  public final void init(Server server, PluginDescriptionFile description, File dataFolder, Logger logger) {
    this.server = server;
    this.description = description;
    this.dataFolder = dataFolder;
    this.logger = logger;
  }

  public void onEnable() {}
  public void onDisable() {}
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

  public Server getServer() { return server; }
  public PluginDescriptionFile getDescription() { return description; }
  public File getDataFolder() { return dataFolder; }
  public Logger getLogger() { return logger; }

  public FileConfiguration getConfig() {
    if(config == null) reloadConfig();
    return config;
  }

  public void reloadConfig() { config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml")); }

  /** Copies the config.yml of the plug-in jar into the data folder, unless one is there. */
  public void saveDefaultConfig() {
    File file = new File(dataFolder, "config.yml");
    if(file.exists()) return;
    try(InputStream in = getClass().getResourceAsStream("/config.yml")) {
      Files.createDirectories(dataFolder.toPath());
      Files.copy(in, file.toPath());
    } catch(IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
