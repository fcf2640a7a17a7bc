// Stand-in of the server API (Bukkit) for the stand-in server in stubs/: only what the plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
  /** A missing file gives an empty configuration. */
  public static YamlConfiguration loadConfiguration(File file) {
    YamlConfiguration config = new YamlConfiguration();
    if(file.exists()) {
      try(Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
        Map<String, Object> loaded = new Yaml().load(reader);
        if(loaded != null) config.root = loaded;
      } catch(IOException e) {
        throw new IllegalArgumentException("Cannot load " + file, e);
      }
    }
    return config;
  }

  @Override public void save(File file) throws IOException {
    DumperOptions options = new DumperOptions();
    options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
    Files.createDirectories(file.getAbsoluteFile().getParentFile().toPath());
    Files.writeString(file.toPath(), new Yaml(options).dump(root));
  }
}
