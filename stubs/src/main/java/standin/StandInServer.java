// Stand-in of a Minecraft server (not a real one) in stubs/: it loads the plug-in from plugin.yml as a
// server does, keeps the players and one world, fires events to the plug-in's listeners, runs its
// commands and scheduled tasks, serves Vault's chat service, and plays from a console on standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import net.milkbowl.vault.chat.Chat;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.TabCompleteEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

/**
 * Plays a server for one plug-in: start reads plugin.yml for the main class, commands and aliases,
 * then enables the plug-in. Console lines become joins, quits, chats, commands and tab
 * completions, which are fired as events to the listeners that registerEvents collected and run
 * through dispatchCommand.
 */
public class StandInServer implements Server, PluginManager, ServicesManager {
  public static StandInServer current;
  /** Every line printed on the console. */
  public final List<String> console = new CopyOnWriteArrayList<>();
  /** Online players by lower-case name. */
  public final Map<String, StandInPlayer> players = new LinkedHashMap<>();
  public final StandInWorld world = new StandInWorld();
  public JavaPlugin plugin;
  private final File directory;
  /** Vault's chat service; null: none is registered. */
  public Chat chat = new Chat(YamlConfiguration.loadConfiguration(new File("stubs/groups.yml")));
  private final Map<String, String> commands = new HashMap<>();
  private final List<Object[]> handlers = new ArrayList<>();
  private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(task -> {
    Thread thread = new Thread(task, "scheduler");
    thread.setDaemon(true);
    return thread;
  });
  private int joined;
  private final CommandSender consoleSender = new CommandSender() {
    public void sendMessage(String message) { print(message); }
    public void sendMessage(String[] lines) { for(String line : lines) print(line); }
    public String getName() { return "CONSOLE"; }
    public boolean isOp() { return true; }
  };

  /** A server whose plugins/ folder lies in the given directory. */
  public StandInServer(File directory) {
    this.directory = directory;
    current = this;
  }

  public static void main(String[] args) throws Exception {
    StandInServer server = new StandInServer(new File("."));
    server.start();
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for(String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) server.console(line);
    server.stop();
  }

  /** Loads the plug-in that plugin.yml on the classpath names, and enables it. */
  @SuppressWarnings("unchecked")
  public void start() throws Exception {
    Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
    ((Map<String, Map<String, Object>>) yml.get("commands")).forEach((name, spec) -> {
      commands.put(name, name);
      if(spec != null && spec.get("aliases") != null) for(Object alias : (List<Object>) spec.get("aliases")) commands.put(alias.toString(), name);
    });
    String name = yml.get("name").toString();
    Logger logger = Logger.getAnonymousLogger();
    logger.setUseParentHandlers(false);
    logger.addHandler(new Handler() {
      public void publish(LogRecord record) { print("[" + record.getLevel() + "] [" + name + "] " + record.getMessage()); }
      public void flush() {}
      public void close() {}
    });
    plugin = (JavaPlugin) Class.forName(yml.get("main").toString()).getDeclaredConstructor().newInstance();
    plugin.init(this, new PluginDescriptionFile(name, yml.get("version").toString()), new File(directory, "plugins/" + name), logger);
    print("Enabling " + name + " v" + yml.get("version"));
    plugin.onEnable();
  }

  /** Disables the plug-in and cancels its scheduled tasks. */
  public void stop() {
    plugin.onDisable();
    scheduler.shutdownNow();
    print("Server stopped");
  }

  /** One console line: join NAME, op NAME, quit NAME, NAME: text, NAME: /command, tab NAME BUFFER, /command. */
  public void console(String line) {
    String[] words = line.split(" ", 3);
    try {
      if(line.startsWith("/")) dispatchCommand(consoleSender, line.substring(1));
      else if(words[0].equals("join")) join(words[1]);
      else if(words[0].equals("op")) player(words[1]).op = true;
      else if(words[0].equals("quit")) quit(words[1]);
      else if(words[0].equals("tab")) tab(player(words[1]), words.length > 2 ? words[2] : "");
      else if(line.contains(": ")) {
        String[] said = line.split(": ", 2);
        if(said[1].startsWith("/")) playerCommand(player(said[0]), said[1]);
        else chat(player(said[0]), said[1]);
      }
      else print("Console lines: join NAME, op NAME, quit NAME, NAME: text, NAME: /command, tab NAME BUFFER, /command, stop");
    } catch(RuntimeException e) {
      print("Console line failed: " + e);
    }
  }

  public void print(String line) {
    console.add(line);
    System.out.println(line);
  }

  private StandInPlayer player(String name) {
    StandInPlayer player = players.get(name.toLowerCase());
    if(player == null) throw new IllegalArgumentException(name + " is not online");
    return player;
  }

  public StandInPlayer join(String name) {
    StandInPlayer player = new StandInPlayer(this, name, new Location(world, 10 * joined++, 64, 0));
    players.put(name.toLowerCase(), player);
    PlayerJoinEvent event = call(new PlayerJoinEvent(player, name + " joined the game"));
    if(event.getJoinMessage() != null) broadcastMessage(event.getJoinMessage());
    return player;
  }

  public void quit(String name) {
    StandInPlayer player = player(name);
    PlayerQuitEvent event = call(new PlayerQuitEvent(player, name + " left the game"));
    players.remove(name.toLowerCase());
    if(event.getQuitMessage() != null) broadcastMessage(event.getQuitMessage());
  }

  public void chat(StandInPlayer player, String text) {
    // Unlike Bukkit, the event fires on the calling thread, and a handler's change to its message,
    // format or recipients is not used: the original text goes to every online player.
    if(!call(new AsyncPlayerChatEvent(player, text)).isCancelled()) broadcastMessage("<" + player.getName() + "> " + text);
  }

  /** A player's command line ("/gm 1") runs as the listeners of PlayerCommandPreprocessEvent leave it. */
  public void playerCommand(StandInPlayer player, String line) {
    dispatchCommand(player, call(new PlayerCommandPreprocessEvent(player, line)).getMessage().substring(1));
  }

  public void tab(StandInPlayer player, String buffer) {
    print("[" + player.getName() + "] tab '" + buffer + "': " + call(new TabCompleteEvent(buffer)).getCompletions());
  }

  /** plugin.yml's commands and aliases go to the plug-in; a namespace ("minecraft:time") is dropped; time set day|night and weather clear|thunder change the world. */
  public boolean dispatchCommand(CommandSender sender, String commandLine) {
    String[] words = commandLine.split(" ");
    String label = words[0].toLowerCase().substring(words[0].indexOf(':') + 1), rest = commandLine.substring(words[0].length()).trim();
    // Unlike Bukkit, no permission is checked, and when onCommand returns false that result is
    // returned without sending the command's usage text.
    if(commands.containsKey(label)) return plugin.onCommand(sender, new Command(commands.get(label)), label, Arrays.copyOfRange(words, 1, words.length));
    if(label.equals("time") && rest.matches("set (day|night)")) {
      world.time = words[2];
      sender.sendMessage("Set the time to " + world.time);
    }
    else if(label.equals("weather") && rest.matches("clear|thunder")) {
      world.weather = rest;
      sender.sendMessage("Set the weather to " + world.weather);
    }
    else {
      sender.sendMessage("Unknown command. Type \"/help\" for help.");
      return false;
    }
    return true;
  }

  public int broadcastMessage(String message) {
    print("[broadcast] " + message);
    for(StandInPlayer player : getOnlinePlayers()) player.messages.add(message);
    return players.size();
  }

  public List<StandInPlayer> getOnlinePlayers() {
    return new ArrayList<>(players.values());
  }

  public Player getPlayer(String name) {
    return players.get(name.toLowerCase());
  }

  /** An online player, or one who is not online. */
  public OfflinePlayer getOfflinePlayer(String name) {
    Player online = getPlayer(name);
    return online != null ? online : new StandInPlayer(this, name, null);
  }

  @Override public PluginManager getPluginManager() { return this; }

  @Override public void registerEvents(Listener listener, Plugin owner) {
    for(Method method : listener.getClass().getMethods()) {
      if(method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) handlers.add(new Object[] {listener, method});
    }
  }

  /** Hands the event to each handler of its type; one that throws is logged and the others still run. */
  public <T> T call(T event) {
    // Handlers run in registration order; unlike Bukkit, EventPriority and ignoreCancelled are not
    // read, so a cancelled event still reaches later handlers.
    for(Object[] handler : handlers) {
      Method method = (Method) handler[1];
      if(!method.getParameterTypes()[0].isInstance(event)) continue;
      try {
        method.invoke(handler[0], event);
      } catch(InvocationTargetException e) {
        print("[SEVERE] Could not pass " + event.getClass().getSimpleName() + " to " + plugin.getDescription().getName() + ": " + e.getCause());
      } catch(IllegalAccessException e) {
        throw new IllegalStateException(e);
      }
    }
    return event;
  }

  @Override public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
    return service == Chat.class && chat != null ? new RegisteredServiceProvider<>(service.cast(chat)) : null;
  }

  public BukkitTask schedule(Runnable task, long delayMillis, long periodMillis) {
    // Every task shares one daemon thread, so a slow task delays the others, whereas Bukkit runs
    // async tasks on a thread pool.
    ScheduledFuture<?> future = scheduler.scheduleAtFixedRate(task, delayMillis, periodMillis, TimeUnit.MILLISECONDS);
    return () -> future.cancel(false);
  }
}
