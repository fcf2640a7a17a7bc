// Stand-in of the server API (Bukkit) for the stand-in server in stubs/: only what the plug-in calls.
package org.bukkit.event.server;

import java.util.ArrayList;
import java.util.List;

public class TabCompleteEvent {
  private final String buffer;
  private List<String> completions = new ArrayList<>();
  public TabCompleteEvent(String buffer) { this.buffer = buffer; }
  public String getBuffer() { return buffer; }
  public List<String> getCompletions() { return completions; }
  public void setCompletions(List<String> completions) { this.completions = completions; }
}
