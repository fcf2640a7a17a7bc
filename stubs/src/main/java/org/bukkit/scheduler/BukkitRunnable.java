// Stand-in of the server API (Bukkit) for the stand-in server in stubs/: only what the plug-in calls.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;
import standin.StandInServer;

public abstract class BukkitRunnable implements Runnable {
  /** Runs off the main thread after delay ticks, then every period ticks (a tick is 50 ms). */
  public BukkitTask runTaskTimerAsynchronously(Plugin plugin, long delay, long period) {
    return StandInServer.current.schedule(this, delay * 50, period * 50);
  }
}
