// Stand-in of the server API (Bukkit) for the stand-in server in stubs/: only what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, OfflinePlayer, CommandSender {
  String getName();
  void setPlayerListHeaderFooter(String header, String footer);
  void playSound(Location location, Sound sound, float volume, float pitch);
  Location getLocation();
  World getWorld();
  boolean teleport(Location location);
}
