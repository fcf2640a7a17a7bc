/*
 * Provides a Bukkit server plugin that adds game mode switching, per-player ignore lists, private
 * messages with replies, teleport requests, op-only weather and time shortcuts, a custom chat
 * format, tab-list text, and an info and reload command. On enable it registers itself and
 * PlayerDataManager as event listeners, checks the Spigot update API, seeds empty ignore lists,
 * and compares the config version with the plugin.yml version. Commands share per-player state
 * through PlayerDataManager under string keys: /tpa writes "tpa.player" on the target, and
 * /tpaccept and /tpadeny read and clear it; /msg writes "lastmsg.player" on both players, and
 * /replay reads it. Every player-facing text is read from config.yml when it is used, with
 * %prefix% and similar placeholders replaced before the '&' colour codes are translated.
 */
package vb.$bettersmp;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerCommandSendEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.TabCompleteEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class PluginMain extends JavaPlugin implements Listener {
  /**
   * Set at the start of onEnable. Static helpers such as hasSpigotUpdate and createResourceFile
   * call getInstance(), so they only work after the plugin has been enabled; before that
   * getInstance() returns null.
   */
  private static PluginMain instance;
  public static PluginMain getInstance() {return instance;}
  @Override public void onEnable() {
    // Assigned first because every later step in this method, and every handler, reaches the
    // plugin through getInstance().
    instance = this;
    getServer().getPluginManager().registerEvents(this, this);
    // Writes the bundled config.yml only when no file exists yet. An existing, older file is kept,
    // which is why the version comparison further down can find a mismatch.
    saveDefaultConfig();
    {
      // PlayerDataManager must be a listener as well. The calls to getData and setData here and in
      // the commands go through its singleton, so it has to exist before the loops below use it.
      getServer().getPluginManager().registerEvents(PlayerDataManager.getInstance(), this);
    }
    // The doubled try is a pattern used throughout. reportError is declared to throw Exception, so
    // each inner catch can itself fail, and the outer catch then prints that stack trace instead
    // of letting it escape the handler.
    try {
      try {
        getInstance().getLogger().info("Plugin is enable!");
        // Makes a network request and waits for it before the rest of onEnable runs. It returns
        // true whenever the published version string differs from this plugin's version, so a
        // newer or an older remote version both trigger the notice.
        if(hasSpigotUpdate("105137")) {
          try {
            getInstance().getLogger().warning(ChatColor.translateAlternateColorCodes('&', "Plugin has new version download update from here: &nhttps://www.spigotmc.org/resources/better-smp.105137/"));
            // At a normal server start nobody is online and this loop does nothing. It only
            // matters when the plugin is enabled while players are connected.
            for(Player onlinePlayer : Bukkit.getOnlinePlayers()) {
              if(onlinePlayer.isOp()) {
                try {
                  onlinePlayer.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6[&3Better&bSMP&6] &ePlugin has new version download update from here: &6&nhttps://www.spigotmc.org/resources/better-smp.105137/"));
                }
                catch(Exception err1) {
                  reportError("TMgzdiXqspj5JmSy", err1);
                }
              }
            }
          }
          catch(Exception err1) {
            reportError("m49Xh7Fq4QEKsCOw", err1);
          }
        }
        for(Player onlinePlayer : Bukkit.getOnlinePlayers()) {
          try {
            // String.valueOf turns a missing config key (a null from get) into the literal text
            // "null", so an absent tab.header shows "null" rather than throwing.
            onlinePlayer.setPlayerListHeaderFooter(ChatColor.translateAlternateColorCodes('&', String.valueOf(getInstance().getConfig().get("tab.header"))), ChatColor.translateAlternateColorCodes('&', String.valueOf(getInstance().getConfig().get("tab.footer"))));
          }
          catch(Exception err2) {
            reportError("iwlZCS67W9aHZoNK", err2);
          }
        }
        // Players already online after a reload get an empty ignore list if they have none
        for(Player onlinePlayer : Bukkit.getOnlinePlayers()) {
          if(PlayerDataManager.getInstance().getData(onlinePlayer, "ignore-list")==null) {
            try {
              // Seeding matters because /ignore, /msg and /replay cast the stored value to List
              // and call contains, add or size on it, which would throw NullPointerException on a
              // missing entry.
              PlayerDataManager.getInstance().setData(onlinePlayer, "ignore-list", new ArrayList<>());
            }
            catch(Exception err3) {
              reportError("gjvpJYuOtimvGyvl", err3);
            }
          }
        }
        // checkEquals only compares numerically when both sides are Numbers. An unquoted YAML
        // version such as 1.5 loads as a Double and never equals the String "1.5" from plugin.yml,
        // so the config value must be a string matching the plugin.yml version exactly.
        if(checkEquals(getInstance().getConfig().get("version"), getInstance().getDescription().getVersion())) {
          try {
            getInstance().getLogger().info("Config.yml is good");
            // The early return skips the warnings below. All listener registration and per-player
            // setup has already happened, so nothing needed is lost by leaving here.
            return;
          }
          catch(Exception err5) {
            reportError("CUqh7Prrgn84MRE4", err5);
            return;
          }
        }
        // Warnings are scheduled only when the key is missing entirely. A version that is present
        // but different falls through this check, and onEnable ends without any message.
        if(getInstance().getConfig().get("version")==null) {
          for(Player onlinePlayer : Bukkit.getOnlinePlayers()) {
            if(onlinePlayer.isOp()) {
              // Each online op gets a separate asynchronous task that starts at once and repeats
              // every 40 ticks, about two seconds at 20 ticks per second. run() never cancels
              // itself, so the reminder continues until Bukkit cancels the plugin's tasks on
              // disable.
              new BukkitRunnable() {
                public void run() {
                  try {
                    try {
                      onlinePlayer.sendMessage("Pls delete folder \"BetterSMP\" in plugin folder to create new config");
                    }
                    catch(Exception err6) {
                      PluginMain.reportError("wMJ6Py5SMJXUpOmc", err6);
                    }
                  }
                  catch(Exception ex) {
                    ex.printStackTrace();
                  }
                }
              }.runTaskTimerAsynchronously(getInstance(), 0L, 40L);
            }
          }
          // The console warning is a second repeating task with the same 0-tick delay and 40-tick
          // period, independent of how many ops are online.
          new BukkitRunnable() {
            public void run() {
              try {
                try {
                  PluginMain.getInstance().getLogger().warning("Config.yml is not good");
                  try {
                    PluginMain.getInstance().getLogger().warning("Pls delete folder \"BetterSMP\" in plugin folder to create new config");
                  }
                  catch(Exception err7) {
                    PluginMain.reportError("br68zMdvhfRKFnYY", err7);
                  }
                }
                catch(Exception err8) {
                  PluginMain.reportError("UMXhYtInnXEYxyVC", err8);
                }
              }
              catch(Exception ex) {
                ex.printStackTrace();
              }
            }
          }.runTaskTimerAsynchronously(getInstance(), 0L, 40L);
        }
      }
      catch(Exception err4) {
        reportError("qSHXFU7hqwM3qHSA", err4);
      }
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  @Override public void onDisable() {
    // Runs outside any try block. If saving throws, the exception leaves onDisable and the log
    // line below is never written.
    PlayerDataManager.getInstance().saveAllData();
    try {
      try {
        getInstance().getLogger().info("Plugin is disable!");
      }
      catch(Exception err1) {
        reportError("as3nXIWUqM9ijlUv", err1);
      }
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * Dispatches on command.getName(), the registered command name, compared without regard to case,
   * rather than on the label the player typed. Every branch returns true, so Bukkit never prints a
   * usage message from plugin.yml, even for names this method does not handle.
   */
  @Override public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
    // args[0] is compared as a String with equals, so only the exact texts "0" to "3" match. Input
    // such as "survival" or "01" matches no branch and the command silently does nothing.
    if(command.getName().equalsIgnoreCase("gm")) {
      try {
        // The pattern args.length > n ? args[n] : null is repeated everywhere to read an optional
        // argument without an index exception. A missing argument becomes null, which makes
        // checkEquals false and fails the explicit null checks.
        if(checkEquals(args.length > 0 ? args[0] : null, "0")) {
          // If the second argument is missing or names a player who is not online, control goes to
          // the else branch and the sender's own mode changes. For example, "/gm 0 Steve" while
          // Steve is offline switches the sender to survival.
          if((args.length > 1 ? args[1] : null)!=null && Bukkit.getOfflinePlayer(args.length > 1 ? args[1] : null).isOnline()) {
            try {
              Bukkit.getPlayer(args.length > 1 ? args[1] : null).setGameMode(GameMode.SURVIVAL);
              try {
                // %gamemode% and %prefix% are replaced before the colour codes are translated, so
                // '&' codes inside the configured prefix are converted too.
                Bukkit.getPlayer(args.length > 1 ? args[1] : null).sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(String.valueOf(getInstance().getConfig().get("gm-message")).replace("%gamemode%", "Survival")).replace("%prefix%", String.valueOf(getInstance().getConfig().get("prefix")))));
                try {
                  // %player% is filled with the name exactly as typed, not the name of the
                  // resolved player, so capitalisation follows the sender's input.
                  commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(String.valueOf(getInstance().getConfig().get("gm-msg-player")).replace("%player%", String.valueOf(args.length > 1 ? args[1] : null))).replace("%gamemode%", "Survival").replace("%prefix%", String.valueOf(getInstance().getConfig().get("prefix")))));
                }
                catch(Exception err1) {
                  reportError("CD0F7fe6WrJeOK3Y", err1);
                }
              }
              catch(Exception err2) {
                reportError("tB5lChrY1PpPy39Y", err2);
              }
            }
            catch(Exception err3) {
              reportError("0azK8EJADAcSXT4Q", err3);
            }
          }
          else {
            // The sender is cast to HumanEntity. When the console runs this without an online
            // target, the cast throws ClassCastException, which the catch below passes to
            // reportError.
            try {
              ((HumanEntity)commandSender).setGameMode(GameMode.SURVIVAL);
              try {
                commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(String.valueOf(getInstance().getConfig().get("gm-message")).replace("%gamemode%", "Survival")).replace("%prefix%", String.valueOf(getInstance().getConfig().get("prefix")))));
              }
              catch(Exception err4) {
                reportError("BCkRzqmqEUVteglK", err4);
              }
            }
            catch(Exception err5) {
              reportError("QvgpfNbVhK1Ra0HV", err5);
            }
          }
        }
        else if(checkEquals(args.length > 0 ? args[0] : null, "1")) {
          if((args.length > 1 ? args[1] : null)!=null && Bukkit.getOfflinePlayer(args.length > 1 ? args[1] : null).isOnline()) {
            try {
              Bukkit.getPlayer(args.length > 1 ? args[1] : null).setGameMode(GameMode.CREATIVE);
              try {
                Bukkit.getPlayer(args.length > 1 ? args[1] : null).sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(String.valueOf(getInstance().getConfig().get("gm-message")).replace("%gamemode%", "Creative")).replace("%prefix%", String.valueOf(getInstance().getConfig().get("prefix")))));
                try {
                  commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(String.valueOf(getInstance().getConfig().get("gm-msg-player")).replace("%player%", String.valueOf(args.length > 1 ? args[1] : null))).replace("%gamemode%", "Creative").replace("%prefix%", String.valueOf(getInstance().getConfig().get("prefix")))));
                }
                catch(Exception err6) {
                  reportError("EC2kaC3vh8TXHZSo", err6);
                }
              }
              catch(Exception err7) {
                reportError("YTBKdOiTNR6fimTw", err7);
              }
            }
            catch(Exception err8) {
              reportError("rHmT7WL1pdTkNLxf", err8);
            }
          }
          else {
            try {
              ((HumanEntity)commandSender).setGameMode(GameMode.CREATIVE);
              try {
                commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(String.valueOf(getInstance().getConfig().get("gm-message")).replace("%gamemode%", "Creative")).replace("%prefix%", String.valueOf(getInstance().getConfig().get("prefix")))));
              }
              catch(Exception err9) {
                reportError("1NgLvjThsn7Sn0my", err9);
              }
            }
            catch(Exception err10) {
              reportError("R37bcE3shJb5gcG7", err10);
            }
          }
        }
        else if(checkEquals(args.length > 0 ? args[0] : null, "2")) {
          if((args.length > 1 ? args[1] : null)!=null && Bukkit.getOfflinePlayer(args.length > 1 ? args[1] : null).isOnline()) {
            try {
              Bukkit.getPlayer(args.length > 1 ? args[1] : null).setGameMode(GameMode.ADVENTURE);
              try {
                Bukkit.getPlayer(args.length > 1 ? args[1] : null).sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(String.valueOf(getInstance().getConfig().get("gm-message")).replace("%gamemode%", "Adventure")).replace("%prefix%", String.valueOf(getInstance().getConfig().get("prefix")))));
                try {
                  commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(String.valueOf(getInstance().getConfig().get("gm-msg-player")).replace("%player%", String.valueOf(args.length > 1 ? args[1] : null))).replace("%gamemode%", "Adventure").replace("%prefix%", String.valueOf(getInstance().getConfig().get("prefix")))));
                }
                catch(Exception err11) {
                  reportError("br5loRIyxaPSZw0F", err11);
                }
              }
              catch(Exception err12) {
                reportError("c9GA8cVbB9cW19nE", err12);
              }
            }
            catch(Exception err13) {
              reportError("cgiV8XmOtPdN7cml", err13);
            }
          }
          else {
            try {
              ((HumanEntity)commandSender).setGameMode(GameMode.ADVENTURE);
              try {
                commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(String.valueOf(getInstance().getConfig().get("gm-message")).replace("%gamemode%", "Adventure")).replace("%prefix%", String.valueOf(getInstance().getConfig().get("prefix")))));
              }
              catch(Exception err14) {
                reportError("LkOXSbj98NV9GpAA", err14);
              }
            }
            catch(Exception err15) {
              reportError("IZXh1Mh4mUqYB8QJ", err15);
            }
          }
        }
        else if(checkEquals(args.length > 0 ? args[0] : null, "3")) {
          if((args.length > 1 ? args[1] : null)!=null && Bukkit.getOfflinePlayer(args.length > 1 ? args[1] : null).isOnline()) {
            try {
              Bukkit.getPlayer(args.length > 1 ? args[1] : null).setGameMode(GameMode.SPECTATOR);
              try {
                Bukkit.getPlayer(args.length > 1 ? args[1] : null).sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(String.valueOf(getInstance().getConfig().get("gm-message")).replace("%gamemode%", "Spectator")).replace("%prefix%", String.valueOf(getInstance().getConfig().get("prefix")))));
                try {
                  commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(String.valueOf(getInstance().getConfig().get("gm-msg-player")).replace("%player%", String.valueOf(args.length > 1 ? args[1] : null))).replace("%gamemode%", "Spectator").replace("%prefix%", String.valueOf(getInstance().getConfig().get("prefix")))));
                }
                catch(Exception err16) {
                  reportError("deYiPoUHcfD8koS8", err16);
                }
              }
              catch(Exception err17) {
                reportError("xCofe4ZZiJ5A4BvX", err17);
              }
            }
            catch(Exception err18) {
              reportError("jpuMUuj16KbswQAj", err18);
            }
          }
          else {
            try {
              ((HumanEntity)commandSender).setGameMode(GameMode.SPECTATOR);
              try {
                commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(String.valueOf(getInstance().getConfig().get("gm-message")).replace("%gamemode%", "Spectator")).replace("%prefix%", String.valueOf(getInstance().getConfig().get("prefix")))));
              }
              catch(Exception err19) {
                reportError("nnAzdIweuim3rhe5", err19);
              }
            }
            catch(Exception err20) {
              reportError("Y9QkMOvr9HmWBEMz", err20);
            }
          }
        }
      }
      catch(Exception e) {
        e.printStackTrace();
      }
      return true;
    }
    else if(command.getName().equalsIgnoreCase("wyjebka")) {
      // blockColonCommands rewrites blocked commands to /wyjebka. This branch does nothing and
      // returns true, so the rewritten command produces no output and no usage text.
      return true;
    }
    else if(command.getName().equalsIgnoreCase("ignore")) {
      try {
        // A bare /ignore shows the configured usage text. Any other unknown first argument matches
        // none of the branches below and gets no reply at all.
        if((args.length > 0 ? args[0] : null)==null) {
          try {
            commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(getInstance().getConfig().get("ignore-msg.usage")).replace("%prefix%", String.valueOf(getInstance().getConfig().get("prefix")))));
          }
          catch(Exception err21) {
            reportError("q8WK4IXLX0jlCBnj", err21);
          }
        }
        else if(checkEquals(args.length > 0 ? args[0] : null, "player")) {
          // The self check compares with case-sensitive equals, so typing your own name in a
          // different case passes it.
          if(!checkEquals(args.length > 1 ? args[1] : null, commandSender.getName())) {
            // Both blocking and unblocking happen inside this online check, so the named player
            // must be online for either direction of the toggle.
            if(Bukkit.getOfflinePlayer(args.length > 1 ? args[1] : null).isOnline()) {
              // The stored list is changed in place through the reference getData returns and is
              // not written back with setData. Running "/ignore player Steve" twice first adds
              // Steve, with the blocked message, and then removes him, with the unblocked message.
              if(!((List)PlayerDataManager.getInstance().getData((OfflinePlayer)commandSender, "ignore-list")).contains(args.length > 1 ? args[1] : null)) {
                try {
                  ((List)PlayerDataManager.getInstance().getData((OfflinePlayer)commandSender, "ignore-list")).add(args.length > 1 ? args[1] : null);
                  try {
                    commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(String.valueOf(String.valueOf(getInstance().getConfig().get("ignore-msg.blocked")).replace("%player%", String.valueOf(args.length > 1 ? args[1] : null))).replace("%prefix%", String.valueOf(getInstance().getConfig().get("prefix"))))));
                  }
                  catch(Exception err22) {
                    reportError("9aj1xcRSNkezqGgp", err22);
                  }
                }
                catch(Exception err23) {
                  reportError("kQZ6yPalVbPSGXQr", err23);
                }
              }
              else {
                try {
                  ((List)PlayerDataManager.getInstance().getData((OfflinePlayer)commandSender, "ignore-list")).remove(args.length > 1 ? args[1] : null);
                  try {
                    commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(String.valueOf(String.valueOf(getInstance().getConfig().get("ignore-msg.unblocked")).replace("%player%", String.valueOf(args.length > 1 ? args[1] : null))).replace("%prefix%", String.valueOf(getInstance().getConfig().get("prefix"))))));
                  }
                  catch(Exception err24) {
                    reportError("ZBxEEwGM5t7MuDig", err24);
                  }
                }
                catch(Exception err25) {
                  reportError("cTxfZW0Tuf3TVmX8", err25);
                }
              }
            }
            else {
              try {
                commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(String.valueOf(getInstance().getConfig().get("player-is-offline")).replace("%prefix%", String.valueOf(getInstance().getConfig().get("prefix"))))));
              }
              catch(Exception err26) {
                reportError("DoqlHtsO0OL2sDwo", err26);
              }
            }
          }
          else {
            try {
              commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(getInstance().getConfig().get("ignore-msg.self")).replace("%prefix%", String.valueOf(getInstance().getConfig().get("prefix")))));
            }
            catch(Exception err27) {
              reportError("MihQGrEkEF4zaOYl", err27);
            }
          }
        }
        else if(checkEquals(args.length > 0 ? args[0] : null, "list")) {
          try {
            // String.join needs every element to be a CharSequence, which holds while only names
            // from /ignore are added. For a list holding Steve and Alex, %ignorelist% becomes
            // "Steve, Alex" and %ignored-players% becomes 2.
            commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(String.valueOf(String.valueOf(getInstance().getConfig().get("ignore-msg.list")).replace("%ignorelist%", String.valueOf(String.join(", ", (List)PlayerDataManager.getInstance().getData((OfflinePlayer)commandSender, "ignore-list"))))).replace("%ignored-players%", String.valueOf(((List)PlayerDataManager.getInstance().getData((OfflinePlayer)commandSender, "ignore-list")).size())).replace("%prefix%", String.valueOf(getInstance().getConfig().get("prefix"))))));
          }
          catch(Exception err28) {
            reportError("6GiaFxSNn7HoIgtw", err28);
          }
        }
        else if(checkEquals(args.length > 0 ? args[0] : null, "check")) {
          if((args.length > 1 ? args[1] : null)!=null) {
            // The lookup is an exact, case-sensitive match against the names as they were typed
            // when they were added, so "steve" is not found if "Steve" was stored.
            if(((List)PlayerDataManager.getInstance().getData((OfflinePlayer)commandSender, "ignore-list")).contains(args.length > 1 ? args[1] : null)) {
              try {
                commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(getInstance().getConfig().get("ignore-msg.check-yes")).replace("%prefix%", String.valueOf(getInstance().getConfig().get("prefix")))));
              }
              catch(Exception err29) {
                reportError("AIdcXvTuGKfXRgbO", err29);
              }
            }
            else {
              try {
                commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(getInstance().getConfig().get("ignore-msg.check-no")).replace("%prefix%", String.valueOf(getInstance().getConfig().get("prefix")))));
              }
              catch(Exception err30) {
                reportError("TCjn2HJD0RPDRkAH", err30);
              }
            }
          }
          else {
            try {
              commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(getInstance().getConfig().get("ignore-msg.check-usage")).replace("%prefix%", String.valueOf(getInstance().getConfig().get("prefix")))));
            }
            catch(Exception err31) {
              reportError("U03gh2YyX58SWVgO", err31);
            }
          }
        }
      }
      catch(Exception e) {
        e.printStackTrace();
      }
      return true;
    }
    else if(command.getName().equalsIgnoreCase("tpaccept")) {
      try {
        // "tpa.player" holds the requester's name and is written by /tpa on the player being
        // asked. The sender is cast to OfflinePlayer and then to Player, so only a player can
        // accept a request.
        if(PlayerDataManager.getInstance().getData((OfflinePlayer)commandSender, "tpa.player")!=null) {
          if(Bukkit.getOfflinePlayer(String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)commandSender, "tpa.player"))).isOnline()) {
            try {
              // The requester is moved to the accepting player's current location, not the other
              // way round.
              Bukkit.getPlayer(String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)commandSender, "tpa.player"))).teleport(((Player)commandSender).getLocation());
              try {
                Bukkit.getPlayer(String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)commandSender, "tpa.player"))).sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(String.valueOf(String.valueOf(getInstance().getConfig().get("tpa-msg.accepted")).replace("%player%", String.valueOf(commandSender.getName()))).replace("%prefix%", String.valueOf(getInstance().getConfig().get("prefix"))))));
                try {
                  commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(String.valueOf(String.valueOf(getInstance().getConfig().get("tpa-msg.accept")).replace("%player%", String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)commandSender, "tpa.player")))).replace("%prefix%", String.valueOf(getInstance().getConfig().get("prefix"))))));
                }
                catch(Exception err67) {
                  reportError("V7xiXbwkj9BClC21", err67);
                }
              }
              catch(Exception err68) {
                reportError("WECyIn7IKaezkRlT", err68);
              }
            }
            catch(Exception err69) {
              reportError("osCjxmYN7GLUz7ra", err69);
            }
          }
          else {
            try {
              commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(String.valueOf(getInstance().getConfig().get("player-is-offline")).replace("%prefix%", String.valueOf(getInstance().getConfig().get("prefix"))))));
            }
            catch(Exception err70) {
              reportError("VHPhlV0laZto5L8F", err70);
            }
          }
          // The clear sits after both branches, so the request is used up whether the teleport
          // happened or the requester had gone offline.
          try {
            PlayerDataManager.getInstance().setData((OfflinePlayer)commandSender, "tpa.player", null);
          }
          catch(Exception err71) {
            reportError("YEeqi5m4DGF95Dhb", err71);
          }
        }
        else {
          try {
            commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(String.valueOf(getInstance().getConfig().get("tpa-msg.none")).replace("%prefix%", String.valueOf(getInstance().getConfig().get("prefix"))))));
          }
          catch(Exception err72) {
            reportError("oL3h8hlKQ2qWiDLn", err72);
          }
        }
      }
      catch(Exception e) {
        e.printStackTrace();
      }
      return true;
    }
    else if(command.getName().equalsIgnoreCase("tpadeny")) {
      try {
        // Denying notifies the requester only when they are online. The sender's confirmation is
        // sent either way.
        if(PlayerDataManager.getInstance().getData((OfflinePlayer)commandSender, "tpa.player")!=null) {
          if(Bukkit.getOfflinePlayer(String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)commandSender, "tpa.player"))).isOnline()) {
            try {
              Bukkit.getPlayer(String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)commandSender, "tpa.player"))).sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(String.valueOf(String.valueOf(getInstance().getConfig().get("tpa-msg.denied")).replace("%player%", String.valueOf(commandSender.getName()))).replace("%prefix%", String.valueOf(getInstance().getConfig().get("prefix"))))));
            }
            catch(Exception err73) {
              reportError("AzfLeApNlRKURMIE", err73);
            }
          }
          try {
            commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(String.valueOf(String.valueOf(getInstance().getConfig().get("tpa-msg.deny")).replace("%player%", String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)commandSender, "tpa.player")))).replace("%prefix%", String.valueOf(getInstance().getConfig().get("prefix"))))));
            try {
              // The clear is inside the same try as the sender's confirmation, so it runs only
              // after that message was sent without an exception.
              PlayerDataManager.getInstance().setData((OfflinePlayer)commandSender, "tpa.player", null);
            }
            catch(Exception err74) {
              reportError("mn6FmRHVwSkeKULY", err74);
            }
          }
          catch(Exception err75) {
            reportError("qNsM3lUVSjUC4knq", err75);
          }
        }
        else {
          try {
            commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(String.valueOf(getInstance().getConfig().get("tpa-msg.none")).replace("%prefix%", String.valueOf(getInstance().getConfig().get("prefix"))))));
          }
          catch(Exception err76) {
            reportError("8PDPAcwE85ItaYwI", err76);
          }
        }
      }
      catch(Exception e) {
        e.printStackTrace();
      }
      return true;
    }
    else if(command.getName().equalsIgnoreCase("replay")) {
      try {
        // Unlike /msg, the whole argument array is the message here, so "/replay see you soon"
        // sends "see you soon" with no name to strip out.
        if((args.length > 0 ? args[0] : null)!=null) {
          if(PlayerDataManager.getInstance().getData((OfflinePlayer)commandSender, "lastmsg.player")!=null) {
            // The check reads the recipient's ignore list and looks for the sender's name in it. A
            // recipient who is online but ignoring the sender falls to the next branch instead.
            if(Bukkit.getOfflinePlayer(String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)commandSender, "lastmsg.player"))).isOnline() && !((List)PlayerDataManager.getInstance().getData(Bukkit.getPlayer(String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)commandSender, "lastmsg.player"))), "ignore-list")).contains(commandSender.getName())) {
              try {
                // Points the recipient's reply target back at the sender, so the two can keep
                // replying to each other. The sender's own entry stays the same.
                PlayerDataManager.getInstance().setData(Bukkit.getPlayer(String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)commandSender, "lastmsg.player"))), "lastmsg.player", commandSender.getName());
                commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(String.valueOf(String.valueOf(String.valueOf(getInstance().getConfig().get("messages-msg.send")).replace("%message%", String.valueOf(String.join(" ", args)))).replace("%reciver%", String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)commandSender, "lastmsg.player")))).replace("%sender%", String.valueOf(commandSender.getName())))));
                try {
                  Bukkit.getPlayer(String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)commandSender, "lastmsg.player"))).sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(String.valueOf(String.valueOf(String.valueOf(getInstance().getConfig().get("messages-msg.recive")).replace("%message%", String.valueOf(String.join(" ", args)))).replace("%reciver%", String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)commandSender, "lastmsg.player")))).replace("%sender%", String.valueOf(commandSender.getName())))));
                }
                catch(Exception err32) {
                  reportError("To91Un8Eu4Pjlpku", err32);
                }
              }
              catch(Exception err33) {
                reportError("B4fHFIXv4XJGluZ8", err33);
              }
            }
            else if(Bukkit.getOfflinePlayer(String.valueOf(PlayerDataManager.getInstance().getData((OfflinePlayer)commandSender, "lastmsg.player"))).isOnline()) {
              try {
                commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(String.valueOf(getInstance().getConfig().get("messages-msg.ignore-blocked")).replace("%prefix%", String.valueOf(getInstance().getConfig().get("prefix"))))));
              }
              catch(Exception err80) {
                reportError("Hq3WzN8cLt5VdJpE", err80);
              }
            }
            else {
              try {
                commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(String.valueOf(getInstance().getConfig().get("messages-msg.replay-playeroffline")).replace("%prefix%", String.valueOf(getInstance().getConfig().get("prefix"))))));
                try {
                  // A partner who has gone offline is forgotten, so the next /replay gets the
                  // replay-error text instead of this one.
                  PlayerDataManager.getInstance().setData((OfflinePlayer)commandSender, "lastmsg.player", null);
                }
                catch(Exception err34) {
                  reportError("eK7tJt8rtYCO6SIG", err34);
                }
              }
              catch(Exception err35) {
                reportError("8upPRXTa3AqJJvt4", err35);
              }
            }
          }
          else {
            try {
              commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(String.valueOf(getInstance().getConfig().get("messages-msg.replay-error")).replace("%prefix%", String.valueOf(getInstance().getConfig().get("prefix"))))));
            }
            catch(Exception err36) {
              reportError("mrsHfWvSgYaLQIL0", err36);
            }
          }
        }
        else {
          try {
            commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(getInstance().getConfig().get("messages-msg.replay-usage")).replace("%prefix%", String.valueOf(getInstance().getConfig().get("prefix")))));
          }
          catch(Exception err37) {
            reportError("hgHNAb9P6XLauVG3", err37);
          }
        }
      }
      catch(Exception e) {
        e.printStackTrace();
      }
      return true;
    }
    else if(command.getName().equalsIgnoreCase("thunder")) {
      try {
        // Each of these four commands is limited to server operators through isOp, not through a
        // permission node. Anyone else gets the fixed red "Unable to use it" line.
        if(commandSender.isOp()) {
          try {
            // The vanilla commands are dispatched as the sender, so their feedback goes to that
            // sender. The time change is nested and runs only if the weather command returned
            // without an exception.
            Bukkit.dispatchCommand(commandSender, "weather thunder");
            try {
              Bukkit.dispatchCommand(commandSender, "time set night");
            }
            catch(Exception err38) {
              reportError("TdXbWtneDktFlxY3", err38);
            }
          }
          catch(Exception err39) {
            reportError("V8h6pEtlTLnLcQKz", err39);
          }
        }
        else {
          try {
            commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cUnable to use it"));
          }
          catch(Exception err40) {
            reportError("2sc7voLlsU7bcBNH", err40);
          }
        }
      }
      catch(Exception e) {
        e.printStackTrace();
      }
      return true;
    }
    else if(command.getName().equalsIgnoreCase("night")) {
      try {
        if(commandSender.isOp()) {
          try {
            Bukkit.dispatchCommand(commandSender, "time set night");
          }
          catch(Exception err41) {
            reportError("wLQFo5yWOfXZ0OVH", err41);
          }
        }
        else {
          try {
            commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cUnable to use it"));
          }
          catch(Exception err42) {
            reportError("4TqxJPX46lZVARDn", err42);
          }
        }
      }
      catch(Exception e) {
        e.printStackTrace();
      }
      return true;
    }
    else if(command.getName().equalsIgnoreCase("day")) {
      try {
        if(commandSender.isOp()) {
          try {
            Bukkit.dispatchCommand(commandSender, "time set day");
          }
          catch(Exception err43) {
            reportError("VzWmJfh8b9EFCNnu", err43);
          }
        }
        else {
          try {
            commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cUnable to use it"));
          }
          catch(Exception err44) {
            reportError("6wILxme17GZlOIqy", err44);
          }
        }
      }
      catch(Exception e) {
        e.printStackTrace();
      }
      return true;
    }
    else if(command.getName().equalsIgnoreCase("sun")) {
      try {
        if(commandSender.isOp()) {
          try {
            // Clears the weather first, then sets the time to day. This is the counterpart of
            // /thunder.
            Bukkit.dispatchCommand(commandSender, "weather clear");
            try {
              Bukkit.dispatchCommand(commandSender, "time set day");
            }
            catch(Exception err45) {
              reportError("66xKUTLCjOfcTaQh", err45);
            }
          }
          catch(Exception err46) {
            reportError("gYLbKq9XZRGbtHM0", err46);
          }
        }
        else {
          try {
            commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cUnable to use it"));
          }
          catch(Exception err47) {
            reportError("sUt5hRvpPmPOWH1v", err47);
          }
        }
      }
      catch(Exception e) {
        e.printStackTrace();
      }
      return true;
    }
    else if(command.getName().equalsIgnoreCase("msg")) {
      try {
        // At least a recipient and one word are required. A shorter call gets the
        // messages-msg.usage text.
        if(args.length >= 2) {
          // Compares the sender's name with args[0] using case-sensitive equals to reject
          // messaging yourself.
          if(!checkEquals(commandSender.getName(), args.length > 0 ? args[0] : null)) {
            if(Bukkit.getOfflinePlayer(args.length > 0 ? args[0] : null).isOnline()) {
              // Reads the recipient's ignore list, so it depends on that list having been seeded
              // at join. A recipient who has the sender listed gets nothing, and the sender sees
              // ignore-blocked.
              if(!((List)PlayerDataManager.getInstance().getData(Bukkit.getPlayer(args.length > 0 ? args[0] : null), "ignore-list")).contains(commandSender.getName())) {
                try {
                  // Both players' reply targets are set before any text is sent, so either side
                  // can use /replay straight afterwards.
                  PlayerDataManager.getInstance().setData((OfflinePlayer)commandSender, "lastmsg.player", args.length > 0 ? args[0] : null);
                  PlayerDataManager.getInstance().setData(Bukkit.getPlayer(args.length > 0 ? args[0] : null), "lastmsg.player", commandSender.getName());
                  try {
                    // The message text comes from joining all args with spaces, removing the first
                    // space, then removing the first match of args[0] as a regex. For example,
                    // Steve, hi, there becomes "Steve hi there", then "Stevehi there", then "hi
                    // there".
                    commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(String.valueOf(String.valueOf(String.valueOf(getInstance().getConfig().get("messages-msg.send")).replace("%message%", String.valueOf(String.join(" ", args).replaceFirst(" ", "").replaceFirst(args.length > 0 ? args[0] : null, "")))).replace("%reciver%", String.valueOf(args.length > 0 ? args[0] : null))).replace("%sender%", String.valueOf(commandSender.getName())))));
                    try {
                      Bukkit.getPlayer(args.length > 0 ? args[0] : null).sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(String.valueOf(String.valueOf(String.valueOf(getInstance().getConfig().get("messages-msg.recive")).replace("%message%", String.valueOf(String.join(" ", args).replaceFirst(" ", "").replaceFirst(args.length > 0 ? args[0] : null, "")))).replace("%reciver%", String.valueOf(args.length > 0 ? args[0] : null))).replace("%sender%", String.valueOf(commandSender.getName())))));
                    }
                    catch(Exception err48) {
                      reportError("9wjRmSaoPpH6JGIp", err48);
                    }
                  }
                  catch(Exception err49) {
                    reportError("ElbrzU3oBVT0DhAn", err49);
                  }
                }
                catch(Exception err50) {
                  reportError("PXxReKabHZyJoHxM", err50);
                }
              }
              else {
                try {
                  commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(String.valueOf(getInstance().getConfig().get("messages-msg.ignore-blocked")).replace("%prefix%", String.valueOf(getInstance().getConfig().get("prefix"))))));
                }
                catch(Exception err51) {
                  reportError("WUVcvMW25bcCq5tw", err51);
                }
              }
            }
            else {
              try {
                commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(String.valueOf(getInstance().getConfig().get("player-is-offline")).replace("%prefix%", String.valueOf(getInstance().getConfig().get("prefix"))))));
              }
              catch(Exception err52) {
                reportError("D0fAwa0qow4Ewi3g", err52);
              }
            }
          }
          else {
            try {
              commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(String.valueOf(getInstance().getConfig().get("messages-msg.selfmsg")).replace("%prefix%", String.valueOf(getInstance().getConfig().get("prefix"))))));
            }
            catch(Exception err53) {
              reportError("qCpS2OdL048uLaew", err53);
            }
          }
        }
        else {
          try {
            commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(String.valueOf(getInstance().getConfig().get("messages-msg.usage")).replace("%prefix%", String.valueOf(getInstance().getConfig().get("prefix"))))));
          }
          catch(Exception err54) {
            reportError("8RUY7vaZhFMCrmvX", err54);
          }
        }
      }
      catch(Exception e) {
        e.printStackTrace();
      }
      return true;
    }
    else if(command.getName().equalsIgnoreCase("tpa")) {
      try {
        // A bare /tpa shows the usage text. A self-request is rejected next, with a case-sensitive
        // name comparison.
        if((args.length > 0 ? args[0] : null)==null) {
          try {
            commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(String.valueOf(getInstance().getConfig().get("tpa-msg.usage")).replace("%prefix%", String.valueOf(getInstance().getConfig().get("prefix"))))));
          }
          catch(Exception err61) {
            reportError("m3MjRk0cQTDQaEhm", err61);
          }
        }
        else if(checkEquals(args.length > 0 ? args[0] : null, commandSender.getName())) {
          try {
            commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(String.valueOf(getInstance().getConfig().get("tpa-msg.self")).replace("%prefix%", String.valueOf(getInstance().getConfig().get("prefix"))))));
          }
          catch(Exception err62) {
            reportError("eCnWJHOY6UF2EkNq", err62);
          }
        }
        else if(Bukkit.getOfflinePlayer(args.length > 0 ? args[0] : null).isOnline()) {
          try {
            // The request is stored as a single key on the target. A second /tpa to the same
            // player from someone else overwrites the first, so only the latest requester can be
            // accepted.
            PlayerDataManager.getInstance().setData(Bukkit.getPlayer(args.length > 0 ? args[0] : null), "tpa.player", commandSender.getName());
            try {
              commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(String.valueOf(String.valueOf(getInstance().getConfig().get("tpa-msg.sent")).replace("%player%", String.valueOf(args.length > 0 ? args[0] : null))).replace("%prefix%", String.valueOf(getInstance().getConfig().get("prefix"))))));
              try {
                Bukkit.getPlayer(args.length > 0 ? args[0] : null).sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(String.valueOf(String.valueOf(getInstance().getConfig().get("tpa-msg.request")).replace("%player%", String.valueOf(commandSender.getName()))).replace("%prefix%", String.valueOf(getInstance().getConfig().get("prefix"))))));
              }
              catch(Exception err63) {
                reportError("dM5QdDG2tXKAU6uc", err63);
              }
            }
            catch(Exception err64) {
              reportError("PQ0BKBi1MwijCFmI", err64);
            }
          }
          catch(Exception err65) {
            reportError("S3WTKWAdhgDoMn9H", err65);
          }
        }
        else {
          try {
            commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(String.valueOf(getInstance().getConfig().get("player-is-offline")).replace("%prefix%", String.valueOf(getInstance().getConfig().get("prefix"))))));
          }
          catch(Exception err66) {
            reportError("UZygx0ccKdWCNks0", err66);
          }
        }
      }
      catch(Exception e) {
        e.printStackTrace();
      }
      return true;
    }
    else if(command.getName().equalsIgnoreCase("bettersmp")) {
      try {
        // With no argument the info panel is sent as one multi-line message. The level-up sound
        // then plays at volume 100 and pitch 0.
        if((args.length > 0 ? args[0] : null)==null) {
          try {
            commandSender.sendMessage(new String[] {(ChatColor.translateAlternateColorCodes('&', "&7&l&m-======&r &3&lBetter&b&lSMP &7&l&m======-")), 
            (ChatColor.translateAlternateColorCodes('&', "&3Aut&bhor &8• &7Quillan")), 
            (ChatColor.translateAlternateColorCodes('&', "&3Sta&btus &8• &a&oStable")), 
            (ChatColor.translateAlternateColorCodes('&', "&3Ver&bsion &8• &7") + getInstance().getDescription().getVersion()), 
            (ChatColor.translateAlternateColorCodes('&', "&3Lice&bnse &8• &7Beta/Free")), 
            (ChatColor.translateAlternateColorCodes('&', "&3Sto&brage &8• &7&oSoon...")), 
            (ChatColor.translateAlternateColorCodes('&', "&3Pre&bfix &8• ") + ChatColor.translateAlternateColorCodes('&', String.valueOf(getInstance().getConfig().get("prefix")))), 
            (ChatColor.translateAlternateColorCodes('&', "&7&l&m-=======================-"))});
            // The cast to Player is in its own try, so a console sender still receives the panel,
            // and the failed cast is only reported.
            try {
              ((Player)commandSender).playSound(((Player)commandSender).getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 100.0F, 0.0F);
            }
            catch(Exception err56) {
              reportError("0XXSaosbvhbLlpkP", err56);
            }
          }
          catch(Exception err57) {
            reportError("L5IEbJq3TUbr7EBt", err57);
          }
        }
        else if((checkEquals(args.length > 0 ? args[0] : null, "reload") || checkEquals(args.length > 0 ? args[0] : null, "rl")) && commandSender.isOp()) {
          try {
            // Rereads config.yml from disk. Every handler reads its texts through getConfig() when
            // it runs, so changed messages apply to the next command or event without a restart.
            getInstance().reloadConfig();
            try {
              commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6[&3Better&bSMP&6] &eConfig is probably reloaded | Author: and ya i know i need to fix this but now pls use /rl confirm"));
            }
            catch(Exception err58) {
              reportError("bswbFPfcDS0psUTY", err58);
            }
          }
          catch(Exception err59) {
            reportError("KEutwC3Hwt8Kf0Kj", err59);
          }
        }
        else if(checkEquals(args.length > 0 ? args[0] : null, "commands") || checkEquals(args.length > 0 ? args[0] : null, "cmds")) {
          try {
            commandSender.sendMessage(new String[] {(ChatColor.translateAlternateColorCodes('&', "&7&l&m-======&r &3&lBetter&b&lSMP &7&l&m======-")), 
            (ChatColor.translateAlternateColorCodes('&', "&3/gm &8• &70|1|2|3 [player]")), 
            (ChatColor.translateAlternateColorCodes('&', "&3/ignore &8• &7player|list|check [player]")), 
            (ChatColor.translateAlternateColorCodes('&', "&3/msg &8• &7<player> <message>")), 
            (ChatColor.translateAlternateColorCodes('&', "&3/replay &8• &7<message>")), 
            (ChatColor.translateAlternateColorCodes('&', "&3/tpa &8• &7<player>")), 
            (ChatColor.translateAlternateColorCodes('&', "&3/tpaccept &8• &3/tpadeny")), 
            (ChatColor.translateAlternateColorCodes('&', "&3/thunder &8• &3/night &8• &3/day &8• &3/sun")), 
            (ChatColor.translateAlternateColorCodes('&', "&3/bettersmp &8• &7[reload|rl|commands|cmds]")), 
            (ChatColor.translateAlternateColorCodes('&', "&7&l&m-=======================-"))});
          }
          catch(Exception err77) {
            reportError("rFUnIO02tIG8mSul", err77);
          }
        }
        else {
          try {
            commandSender.sendMessage("You use it wrong");
          }
          catch(Exception err60) {
            reportError("kB5uKk47817UpVdN", err60);
          }
        }
      }
      catch(Exception e) {
        e.printStackTrace();
      }
      return true;
    }
    return true;
  }

	public static void procedure(String procedure, List args) throws Exception {
	}
	public static Object function(String function, List args) throws Exception {
		return null;
	}
	/**
	 * Builds a List from many shapes of input. A List is returned as the same object. An array,
	 * including a primitive one, is copied element by element through reflection, so int values
	 * become Integer. A Collection is copied. An Iterator is drained, leaving it used up. Any
	 * other object becomes a one-element list. A null argument reaches object.getClass() and
	 * throws NullPointerException.
	 */
	public static List createList(Object object) {
		if(object instanceof List) return (List)object;
		List list = new ArrayList();
		if(object.getClass().isArray()) {
			int length = Array.getLength(object);
			for(int i = 0; i < length; i++) {
				list.add(Array.get(object, i));
			}
			return list;
		}
		if(object instanceof Collection) {
			list.addAll((Collection)object);
		} else if(object instanceof Iterator) {
			((Iterator) object).forEachRemaining(list::add);
		} else {
			list.add(object);
		}
		return list;
	}
	/**
	 * Copies a resource at the jar root, named with a leading "/", to the same relative path under
	 * the plugin's data folder. It creates parent directories first and leaves an existing file
	 * untouched.
	 */
	public static void createResourceFile(String fileName) {
		Path file = getInstance().getDataFolder().toPath().resolve(fileName);
		if(Files.notExists(file)) {
			try(InputStream is = PluginMain.class.getResourceAsStream("/"+fileName)) {
				Files.createDirectories(file.getParent());
				Files.copy(is, file);
			} catch(IOException e) {
				e.printStackTrace();
			}
		}
	}

  /**
   * Replaces the join message with the configured text, sets the player's tab header and footer,
   * then seeds an empty ignore list. The seeding is inside the same try as the tab call, so it
   * runs only if setting the header succeeded.
   */
  @EventHandler(priority = EventPriority.NORMAL)
  public void onPlayerJoin(PlayerJoinEvent event) throws Exception {
    try {
      event.setJoinMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(String.valueOf(String.valueOf(getInstance().getConfig().get("messages-jl.join")).replace("%player%", String.valueOf(event.getPlayer().getName()))).replace("%prefix%", String.valueOf(getInstance().getConfig().get("prefix"))))));
      try {
        event.getPlayer().setPlayerListHeaderFooter(ChatColor.translateAlternateColorCodes('&', String.valueOf(getInstance().getConfig().get("tab.header"))), ChatColor.translateAlternateColorCodes('&', String.valueOf(getInstance().getConfig().get("tab.footer"))));
        {
          if(PlayerDataManager.getInstance().getData(event.getPlayer(), "ignore-list")==null) {
            try {
              PlayerDataManager.getInstance().setData(event.getPlayer(), "ignore-list", new ArrayList<>());
            }
            catch(Exception err1) {
              reportError("hDKnXJxnm1k44Bzv", err1);
            }
          }
        }
      }
      catch(Exception err2) {
        reportError("26ySbqvn4xEXL5X9", err2);
      }
    }
    catch(Exception err3) {
      reportError("xqIfx8VaaiWFtkEO", err3);
    }
  }

  /**
   * Replaces the quit message and makes sure a leaving player has an ignore list, so any data
   * PlayerDataManager keeps for them has that key filled.
   */
  @EventHandler(priority = EventPriority.NORMAL)
  public void onPlayerQuit(PlayerQuitEvent event) throws Exception {
    try {
      event.setQuitMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(String.valueOf(String.valueOf(getInstance().getConfig().get("messages-jl.leave")).replace("%player%", String.valueOf(event.getPlayer().getName()))).replace("%prefix%", String.valueOf(getInstance().getConfig().get("prefix"))))));
      {
        if(PlayerDataManager.getInstance().getData(event.getPlayer(), "ignore-list")==null) {
          try {
            PlayerDataManager.getInstance().setData(event.getPlayer(), "ignore-list", new ArrayList<>());
          }
          catch(Exception err1) {
            reportError("J6dKbKHJA96IrIPn", err1);
          }
        }
      }
    }
    catch(Exception err2) {
      reportError("1Stz1oM9fgzBH2lE", err2);
    }
  }
  /**
   * Filled on first use and then reused. getRegistration returns null when no provider is
   * registered for the service, so getProvider then throws NullPointerException. Vault and a
   * provider for each service are therefore required before the first call.
   */
  public static Chat vaultChat;
  public static Chat getVaultChat() {
    if(vaultChat == null) {
      vaultChat = Bukkit.getServicesManager().getRegistration(Chat.class).getProvider();
    }
    return vaultChat;
  }
  /**
   * Same lazy lookup and caching as the chat getter, applied to the economy service.
   */
  public static Economy vaultEconomy;
  public static Economy getVaultEconomy() {
    if(vaultEconomy == null) {
      vaultEconomy = Bukkit.getServicesManager().getRegistration(Economy.class).getProvider();
    }
    return vaultEconomy;
  }
  /**
   * Same lazy lookup and caching as the chat getter, applied to the permission service.
   */
  public static Permission vaultPermission;
  public static Permission getVaultPermission() {
    if(vaultPermission == null) {
      vaultPermission = Bukkit.getServicesManager().getRegistration(Permission.class).getProvider();
    }
    return vaultPermission;
  }

  /**
   * Broadcasts the chat line built from custom-chat-style, with the player's group prefix and
   * suffix from Vault, and then cancels the event so the server's default line is not sent as
   * well.
   */
  @EventHandler(priority = EventPriority.NORMAL)
  public void onPlayerChat(AsyncPlayerChatEvent event) throws Exception {
    try {
      try {
        // The colour codes are translated on the whole finished line, including the player's own
        // message, so '&' codes typed in chat become colours.
        Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(getInstance().getConfig().get("custom-chat-style")).replace("%message%", String.valueOf(event.getMessage()))).replace("%suffix%", String.valueOf(getVaultChat().getGroupSuffix(event.getPlayer().getWorld(), getVaultChat().getPrimaryGroup(event.getPlayer()))))).replace("%player%", String.valueOf(event.getPlayer().getName()))).replace("%prefix%", String.valueOf(getVaultChat().getGroupPrefix(event.getPlayer().getWorld().getName(), getVaultChat().getPrimaryGroup(event.getPlayer())))))));
        // Cancelling comes after the broadcast in the same try. If the Vault lookup or the
        // broadcast throws, the event stays uncancelled and the normal chat line still appears.
        event.setCancelled(true);
      }
      catch(Exception err1) {
        reportError("7GPonOXEIdmWjy5c", err1);
      }
    }
    catch(Exception err2) {
      reportError("S1qYAZI3pwZQtOIq", err2);
    }
  }

  @EventHandler(priority = EventPriority.NORMAL)
  public void onPlayerCommandSend(PlayerCommandSendEvent event) throws Exception {
  }

  @EventHandler(priority = EventPriority.NORMAL)
  public void blockColonCommands(PlayerCommandPreprocessEvent event) throws Exception {
    // Only the first space-separated token is checked, so "/minecraft:give Steve" is caught while
    // "/give Steve a:b" is not. The config value must be the quoted string "true", because an
    // unquoted YAML true loads as a Boolean, which never equals a String. Ops are exempt.
    if(event.getMessage().split(" ")[0].contains(":") && checkEquals(getInstance().getConfig().get("blocked-all-:-cmds"), "true") && !event.getPlayer().isOp()) {
      try {
        // Replaces the typed command with /wyjebka rather than cancelling the event. onCommand
        // handles that name by doing nothing.
        event.setMessage("/wyjebka");
        try {
          event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(String.valueOf(getInstance().getConfig().get("blocked-cmds-msg")).replace("%prefix%", String.valueOf(getInstance().getConfig().get("prefix"))))));
        }
        catch(Exception err1) {
          reportError("VGE9zxZvpbuk7YbA", err1);
        }
      }
      catch(Exception err2) {
        reportError("M6c53GkHzXa8vvfx", err2);
      }
    }
  }

  @EventHandler(priority = EventPriority.NORMAL)
  public void completeIgnore(TabCompleteEvent event) throws Exception {
    // Only the exact buffer "/ignore " with its trailing space is matched. Once a letter is typed,
    // the buffer differs and the normal completions are left alone.
    if(checkEquals(event.getBuffer(), "/ignore ")) {
      try {
        event.setCompletions(new ArrayList<>(Arrays.asList("list", "check", "player")));
      }
      catch(Exception err1) {
        reportError("9wJBGCIB9dfexHZY", err1);
      }
    }
  }

  @EventHandler(priority = EventPriority.NORMAL)
  public void completeBettersmp(TabCompleteEvent event) throws Exception {
    // Both buffers offer the same four subcommands. Matching needs the command word followed by
    // exactly one space and nothing else.
    for(String typed : Arrays.asList("/bettersmp ", "/bsmp ")) {
      if(checkEquals(event.getBuffer(), typed)) {
        try {
          event.setCompletions(new ArrayList<>(Arrays.asList("rl", "reload", "commands", "cmds")));
        }
        catch(Exception err1) {
          reportError("H3tBJcxAbdjNkmjU", err1);
        }
      }
    }
  }

  @EventHandler(priority = EventPriority.NORMAL)
  public void showCommandsToOps(PlayerCommandPreprocessEvent event) throws Exception {
    // Like the colon block, this needs commands-lookup to be the string "true". Only commands from
    // non-ops are reported.
    if(checkEquals(getInstance().getConfig().get("commands-lookup"), "true") && !event.getPlayer().isOp()) {
      {
        for(Player onlinePlayer : Bukkit.getOnlinePlayers()) {
          if(onlinePlayer.isOp()) {
            try {
              // Each online op sees the sender's name and the command line. Both handlers run on
              // the same event at the same priority, so this line may show either the typed
              // command or the rewritten /wyjebka, depending on which handler Bukkit calls first.
              onlinePlayer.sendMessage(ChatColor.translateAlternateColorCodes('&', ChatColor.translateAlternateColorCodes('&', "&7Player &8") + event.getPlayer().getName() + ChatColor.translateAlternateColorCodes('&', " &7send cmd: &8") + event.getMessage()));
            }
            catch(Exception err1) {
              reportError("Mo0IK7cuOMvFNdPG", err1);
            }
          }
        }
      }
    }
  }

  @EventHandler(priority = EventPriority.NORMAL)
  public void completeGm(TabCompleteEvent event) throws Exception {
    if(checkEquals(event.getBuffer(), "/gm ")) {
      try {
        // Offers the four numeric arguments that the /gm branches accept, only when "/gm " has
        // been typed with nothing after it.
        event.setCompletions(new ArrayList<>(Arrays.asList("0", "1", "2", "3")));
      }
      catch(Exception err1) {
        reportError("KEyDxistgzEqSMo5", err1);
      }
    }
  }

	/**
	 * Looks up a class by name and calls its static reportError(String, Exception) through
	 * reflection. If that class is not on the classpath, the stack trace is printed instead. Other
	 * reflection failures, such as a missing method, are thrown to the caller, which is why
	 * callers wrap their catches in a further try.
	 */
	public static void reportError(String id, Exception e) throws Exception {
		try {
			Class.forName("com.gmail.visualbukkit.plugin.VisualBukkitPlugin").getDeclaredMethod("reportError", String.class, Exception.class).invoke(null, id, e);
		} catch(ClassNotFoundException notInstalled) {
			e.printStackTrace();
		}
	}
	public static boolean hasSpigotUpdate(String spigotID) {
		try {
			// The try-with-resources closes both the Scanner and the stream, including on the
			// early return below. Any IOException, such as a failed connection, is printed and the
			// method returns false.
			try(InputStream inputStream = new URL("https://api.spigotmc.org/legacy/update.php?resource=" + spigotID).openStream(); Scanner reader = new Scanner(inputStream)) {
				// Scanner.next reads the first whitespace-separated token of the response. With a
				// local version of 2.0, a response of 2.1 gives true and a response of 2.0 gives
				// false. An empty response skips this line and returns false.
				if(reader.hasNext()) return !getInstance().getDescription().getVersion().equalsIgnoreCase(reader.next());
			}
		} catch(IOException exception) {
			exception.printStackTrace();
		}
		return false;
	}
	public static boolean checkEquals(Object object1, Object object2) {
		// A null on either side gives false, even when both are null. Two Numbers are compared by
		// doubleValue, so Integer 1 equals Double 1.0. Any other pair uses equals, so Integer 1
		// and the String "1" are not equal.
		return object1 == null || object2 == null ? false : object1 instanceof Number && object2 instanceof Number ? ((Number)object1).doubleValue() == ((Number)object2).doubleValue() : object1.equals(object2);
	}
}
