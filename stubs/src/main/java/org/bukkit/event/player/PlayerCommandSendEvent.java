// Stand-in of the server API (Bukkit) for the stand-in server in stubs/: only what the plug-in calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerCommandSendEvent extends PlayerEvent {
  public PlayerCommandSendEvent(Player player) { super(player); }
}
