package vb.$bettersmp;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInPlayer;
import standin.StandInServer;

/** Each test plays on a new stand-in server, whose plugins/ folder is a new folder, with the plug-in loaded from plugin.yml. */
abstract class ServerTest {
  /** What the update check's URL answers; null: it cannot be reached. No test reaches the network. */
  static volatile String updateAnswer;
  static {
    URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
      @Override protected URLConnection openConnection(URL url) {
        return new URLConnection(url) {
          @Override public void connect() {}
          @Override public InputStream getInputStream() throws IOException {
            if(updateAnswer == null) throw new IOException("unreachable");
            return new ByteArrayInputStream(updateAnswer.getBytes());
          }
        };
      }
    });
  }

  @TempDir File dir;
  StandInServer server;

  @BeforeEach void newServer() {
    updateAnswer = "1.0";
    server = new StandInServer(dir);
  }

  @AfterEach void stopServer() {
    if(server.plugin != null) server.stop();
  }

  /** Enables the plug-in, then plays the console lines. */
  void start(String... lines) throws Exception {
    server.start();
    run(lines);
  }

  void run(String... lines) {
    for(String line : lines) server.console(line);
  }

  /** Stops the server and starts a new one on the same folder. */
  void restart(String... lines) throws Exception {
    server.stop();
    server = new StandInServer(dir);
    start(lines);
  }

  StandInPlayer player(String name) {
    return server.players.get(name.toLowerCase());
  }

  /** All that the player was sent, without colour codes. */
  String said(String name) {
    return String.join("\n", player(name).messages).replaceAll("\u00A7.", "");
  }

  String console() {
    return String.join("\n", server.console).replaceAll("\u00A7.", "");
  }

  /** Sets a value in the data folder's config.yml, made from the shipped one when there is none. */
  void config(String path, Object value) throws IOException {
    File file = new File(dir, "plugins/BetterSMP/config.yml");
    if(!file.exists()) {
      Files.createDirectories(file.getParentFile().toPath());
      Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
    }
    YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
    config.set(path, value);
    config.save(file);
  }

  static void await(BooleanSupplier condition) throws InterruptedException {
    for(int i = 0; i < 100 && !condition.getAsBoolean(); i++) Thread.sleep(50);
  }
}
