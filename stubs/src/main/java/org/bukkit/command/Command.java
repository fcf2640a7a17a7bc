// Stand-in of the server API (Bukkit) for the stand-in server in stubs/: only what the plug-in calls.
package org.bukkit.command;

public class Command {
  private final String name;
  public Command(String name) { this.name = name; }
  public String getName() { return name; }
}
