// Stand-in of the server API (Bukkit) for the stand-in server in stubs/: only what the plug-in calls.
package org.bukkit.command;

public interface CommandSender {
  void sendMessage(String message);
  void sendMessage(String[] messages);
  String getName();
  boolean isOp();
}
