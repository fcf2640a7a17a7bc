// Stand-in of the server API (Bukkit) for the stand-in server in stubs/: only what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.GameMode;

public interface HumanEntity {
  void setGameMode(GameMode mode);
}
