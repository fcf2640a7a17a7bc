// Stand-in of the server API (Bukkit) for the stand-in server in stubs/: only what the plug-in calls.
package org.bukkit;

public enum ChatColor {
  ;
  /** Turns each altColorChar that stands before a colour or format code into the section sign. */
  public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
    char[] text = textToTranslate.toCharArray();
    for(int i = 0; i < text.length - 1; i++) {
      if(text[i] == altColorChar && "0123456789abcdefklmnorx".indexOf(Character.toLowerCase(text[i + 1])) >= 0) {
        text[i] = '\u00A7';
        text[i + 1] = Character.toLowerCase(text[i + 1]);
      }
    }
    return new String(text);
  }
}
