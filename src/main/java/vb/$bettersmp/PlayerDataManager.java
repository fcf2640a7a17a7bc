package vb.$bettersmp;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

/** Each player's data, kept in playerdata/UUID.yml under the plug-in's data folder. */
public class PlayerDataManager implements Listener {
  private static PlayerDataManager instance;
  private final PluginMain plugin = PluginMain.getInstance();
  private final Map<UUID, YamlConfiguration> loaded = new HashMap<>();

  /** The manager of the plug-in that is enabled now: after a reload, data is read from the files again. */
  public static PlayerDataManager getInstance() {
    if(instance == null || instance.plugin != PluginMain.getInstance()) {
      instance = new PlayerDataManager();
    }
    return instance;
  }

  private File file(UUID id) {
    return new File(plugin.getDataFolder(), "playerdata/" + id + ".yml");
  }

  private YamlConfiguration data(OfflinePlayer player) {
    return loaded.computeIfAbsent(player.getUniqueId(), id -> YamlConfiguration.loadConfiguration(file(id)));
  }

  /** The stored value itself, so that a list changed in place is what gets saved. */
  public Object getData(OfflinePlayer player, String path) {
    return data(player).get(path);
  }

  /** Null removes the value. */
  public void setData(OfflinePlayer player, String path, Object value) {
    data(player).set(path, value);
  }

  private void save(UUID id) {
    try {
      loaded.get(id).save(file(id));
    }
    catch(IOException e) {
      plugin.getLogger().warning("Could not save the data of " + id + ": " + e);
    }
  }

  public void saveAllData() {
    loaded.keySet().forEach(this::save);
  }

  @EventHandler(priority = EventPriority.NORMAL)
  public void onQuit(PlayerQuitEvent event) {
    if(loaded.containsKey(event.getPlayer().getUniqueId())) {
      save(event.getPlayer().getUniqueId());
    }
  }
}
