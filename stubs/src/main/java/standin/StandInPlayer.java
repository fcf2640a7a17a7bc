// Stand-in of a player on the stand-in server in stubs/: what the server and the plug-in do to it is
// printed on the console and kept here for tests to read.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;

/**
 * Keeps what reaches a player (messages, sounds, game mode, tab texts, location) in public fields
 * and prints it; unlike Bukkit, no events fire, playSound ignores place, volume and pitch, and
 * teleport always succeeds.
 */
public class StandInPlayer implements Player {
  private final StandInServer server;
  private final String name;
  public boolean op;
  public GameMode gameMode = GameMode.SURVIVAL;
  public Location location;
  public String header, footer;
  public final List<String> messages = new CopyOnWriteArrayList<>();
  public final List<Sound> sounds = new CopyOnWriteArrayList<>();

  public StandInPlayer(StandInServer server, String name, Location location) {
    this.server = server;
    this.name = name;
    this.location = location;
  }

  @Override public String getName() { return name; }
  @Override public boolean isOp() { return op; }
  @Override public boolean isOnline() { return server.players.get(name.toLowerCase()) == this; }
  /** As an offline-mode server derives it from the name. */
  @Override public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)); }
  @Override public Location getLocation() { return location; }
  @Override public World getWorld() { return location.getWorld(); }

  @Override public void sendMessage(String message) {
    messages.add(message);
    server.print("[to " + name + "] " + message);
  }
  @Override public void sendMessage(String[] lines) {
    for(String line : lines) sendMessage(line);
  }
  @Override public void setGameMode(GameMode mode) {
    gameMode = mode;
    server.print("[" + name + "] game mode: " + mode);
  }
  @Override public void setPlayerListHeaderFooter(String header, String footer) {
    this.header = header;
    this.footer = footer;
    server.print("[" + name + "] tab header: " + header + " | footer: " + footer);
  }
  @Override public void playSound(Location at, Sound sound, float volume, float pitch) {
    sounds.add(sound);
    server.print("[" + name + "] hears " + sound);
  }
  @Override public boolean teleport(Location to) {
    location = to;
    server.print("[" + name + "] teleported to " + to);
    return true;
  }
}
