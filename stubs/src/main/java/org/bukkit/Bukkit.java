// Stand-in of the server API (Bukkit) for the stand-in server in stubs/: only what the plug-in calls.
package org.bukkit;

import java.util.Collection;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.ServicesManager;
import standin.StandInServer;

public final class Bukkit {
  private Bukkit() {}
  /**
   * Each call goes to StandInServer.current, not, as in Bukkit, to the server given to setServer.
   */
  public static Collection<? extends Player> getOnlinePlayers() { return StandInServer.current.getOnlinePlayers(); }
  public static OfflinePlayer getOfflinePlayer(String name) { return StandInServer.current.getOfflinePlayer(name); }
  public static Player getPlayer(String name) { return StandInServer.current.getPlayer(name); }
  public static boolean dispatchCommand(CommandSender sender, String commandLine) { return StandInServer.current.dispatchCommand(sender, commandLine); }
  public static int broadcastMessage(String message) { return StandInServer.current.broadcastMessage(message); }
  public static ServicesManager getServicesManager() { return StandInServer.current; }
}
