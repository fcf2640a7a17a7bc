/*
 * Tests of enabling: the config check's log line and op warning, and player data surviving a
 * restart on the same folder.
 */
package vb.$bettersmp;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StartTest extends ServerTest {
  @Test void enablingWithTheShippedConfigLogsThatItIsGood() throws Exception {
    start();
    assertTrue(console().contains("[INFO] [BetterSMP] Config.yml is good"));
  }

  @Test void aConfigWithoutVersionWarnsTheLogAndOnlineOps() throws Exception {
    config("version", null);
    server.join("Alice").op = true;
    server.join("Bob");
    start();
    // The warning is awaited, polling up to 100 times 50 ms, because it may arrive after start
    // returns; await does not fail by itself.
    await(() -> console().contains("Config.yml is not good") && said("Alice").contains("Pls delete folder \"BetterSMP\""));
    assertTrue(console().contains("[WARNING] [BetterSMP] Config.yml is not good"));
    assertTrue(said("Alice").contains("Pls delete folder \"BetterSMP\" in plugin folder to create new config"));
    assertFalse(said("Bob").contains("Pls delete"));
  }

  @Test void playerDataIsSavedOnDisableAndReadAfterTheNextEnable() throws Exception {
    start("join Alice", "join Bob", "Alice: /ignore player Bob", "Alice: /msg Bob hello");
    // The ignore list and Alice's /msg partner must both come back from the saved files after the
    // restart.
    restart("join Alice", "join Bob", "Alice: /ignore list", "Alice: /replay still there?");
    assertTrue(said("Alice").contains("You ignore 1 players: Bob"));
    assertTrue(said("Bob").contains("[Alice -> me] still there?"));
  }
}
