// Stand-in of the server API (Bukkit) for the stand-in server in stubs/: only what the plug-in calls.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
  String getName();
  boolean isOnline();
  UUID getUniqueId();
}
