// Stand-in of a server's world for the stand-in server in stubs/: it keeps only the time and weather.
package standin;

import org.bukkit.World;

public class StandInWorld implements World {
  public String time = "day", weather = "clear";
  @Override public String getName() { return "world"; }
  @Override public String toString() { return getName(); }
}
