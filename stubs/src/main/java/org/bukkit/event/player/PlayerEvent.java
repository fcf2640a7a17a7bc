// Stand-in of the server API (Bukkit) for the stand-in server in stubs/: only what the plug-in calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public abstract class PlayerEvent {
  private final Player player;
  protected PlayerEvent(Player player) { this.player = player; }
  public final Player getPlayer() { return player; }
}
