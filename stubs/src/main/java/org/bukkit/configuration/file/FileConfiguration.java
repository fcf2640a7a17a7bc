// Stand-in of the server API (Bukkit) for the stand-in server in stubs/: only what the plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/** A tree of maps; a dotted path ("tab.header") reaches into nested sections. */
public abstract class FileConfiguration {
  protected Map<String, Object> root = new LinkedHashMap<>();

  public Object get(String path) {
    Object node = root;
    for(String key : path.split("\\.")) {
      if(!(node instanceof Map)) return null;
      node = ((Map<?, ?>) node).get(key);
    }
    return node;
  }

  /** Sets the value at the path, making the sections on the way; null removes it. */
  @SuppressWarnings("unchecked")
  public void set(String path, Object value) {
    String[] keys = path.split("\\.");
    Map<String, Object> node = root;
    for(int i = 0; i < keys.length - 1; i++) {
      Object child = node.get(keys[i]);
      if(!(child instanceof Map)) node.put(keys[i], child = new LinkedHashMap<String, Object>());
      node = (Map<String, Object>) child;
    }
    if(value == null) node.remove(keys[keys.length - 1]);
    else node.put(keys[keys.length - 1], value);
  }

  public abstract void save(File file) throws IOException;
}
