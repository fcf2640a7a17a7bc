// Stand-in of Vault's chat service as Vault gives it with a permissions plug-in: players' primary
// groups and the groups' prefixes and suffixes come from the stand-in's groups file, stubs/groups.yml.
package net.milkbowl.vault.chat;

import java.util.Objects;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Chat {
  private final FileConfiguration groups;
  public Chat(FileConfiguration groups) { this.groups = groups; }

  /** A player not in the groups file is in group "default". */
  public String getPrimaryGroup(Player player) { return Objects.toString(groups.get("players." + player.getName()), "default"); }
  public String getGroupPrefix(String world, String group) { return Objects.toString(groups.get("groups." + group + ".prefix"), ""); }
  public String getGroupSuffix(World world, String group) { return Objects.toString(groups.get("groups." + group + ".suffix"), ""); }
}
