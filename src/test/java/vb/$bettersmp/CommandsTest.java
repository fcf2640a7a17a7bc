/*
 * Tests of the plug-in's commands and listeners, driven by console lines that ServerTest plays in
 * order, as used here: "join X", "quit X", "op X", "tab X buffer", and "X: text", where text with
 * a leading slash is a command and other text is chat. Each test then checks what players were
 * sent (colour codes stripped, lines joined with newlines), the world's weather and time, game
 * modes, locations or the console.
 */
package vb.$bettersmp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.junit.jupiter.api.Test;

class CommandsTest extends ServerTest {
  @Test void gmSetsTheSendersOrTheNamedPlayersGameMode() throws Exception {
    // The number picks the mode as this test and the reload test show: 1 gives Creative, 2
    // Adventure, 3 Spectator.
    start("join Alice", "join Bob", "Alice: /gm 1", "Alice: /gm 3 Bob");
    assertEquals(GameMode.CREATIVE, player("Alice").gameMode);
    assertEquals(GameMode.SPECTATOR, player("Bob").gameMode);
    // contains, not endsWith, is enough here; the two replies must still come out adjacent and in
    // this order.
    assertTrue(said("Alice").contains("[BetterSMP] Your game mode is now Creative\n[BetterSMP] Game mode of Bob is now Spectator"));
    assertTrue(said("Bob").endsWith("[BetterSMP] Your game mode is now Spectator"));
  }

  @Test void ignorePlayerTogglesTheListThatListAndCheckRead() throws Exception {
    start("join Alice", "join Bob", "Alice: /ignore player Bob", "Alice: /ignore list", "Alice: /ignore check Bob",
        "Alice: /ignore player Bob", "Alice: /ignore check Bob", "Alice: /ignore list");
    // After the second toggle the list is empty, so the last reply ends right after the colon with
    // nothing listed.
    assertTrue(said("Alice").endsWith("You now ignore Bob\n[BetterSMP] You ignore 1 players: Bob\n[BetterSMP] You ignore that player\n"
        + "[BetterSMP] You no longer ignore Bob\n[BetterSMP] You do not ignore that player\n[BetterSMP] You ignore 0 players: "));
  }

  @Test void ignoreErrors() throws Exception {
    // In order: naming oneself, a name nobody joined with, check without a name, and no subcommand
    // at all; each gives its own reply.
    start("join Alice", "Alice: /ignore player Alice", "Alice: /ignore player Carol", "Alice: /ignore check", "Alice: /ignore");
    assertTrue(said("Alice").endsWith("You can not ignore yourself\n[BetterSMP] That player is offline\n"
        + "[BetterSMP] Usage: /ignore check <player>\n[BetterSMP] Usage: /ignore <player|list|check> [player]"));
  }

  @Test void msgReachesTheNamedPlayerUnlessIgnored() throws Exception {
    // The double space must reach both players unchanged, so the message is not re-split on
    // spaces.
    start("join Alice", "join Bob", "Alice: /msg Bob hi there  you", "Bob: /ignore player Alice", "Alice: /msg Bob again");
    assertTrue(said("Alice").endsWith("[me -> Bob] hi there  you\n[BetterSMP] That player ignores you"));
    assertTrue(said("Bob").contains("[Alice -> me] hi there  you"));
    // Once Bob ignores Alice, her message is not delivered at all; only she gets the refusal.
    assertFalse(said("Bob").contains("again"));
  }

  @Test void msgErrors() throws Exception {
    start("join Alice", "Alice: /msg Alice hi", "Alice: /msg Carol hi", "Alice: /msg Bob");
    assertTrue(said("Alice").endsWith("You can not write to yourself\n[BetterSMP] That player is offline\n[BetterSMP] Usage: /msg <player> <message>"));
  }

  @Test void replayAnswersTheLastMsgPartnerWithTheWholeTextUnlessIgnored() throws Exception {
    // Sending /msg makes each side the other's partner, so Bob can answer with /replay without
    // ever having used /msg.
    start("join Alice", "join Bob", "Alice: /msg Bob hi", "Alice: /replay hi there", "Bob: /replay hey you");
    assertTrue(said("Alice").endsWith("[me -> Bob] hi there\n[Bob -> me] hey you"));
    assertTrue(said("Bob").endsWith("[Alice -> me] hi there\n[me -> Alice] hey you"));
    // Ignoring blocks /replay the same way it blocks /msg.
    run("Alice: /ignore player Bob", "Bob: /replay again");
    assertTrue(said("Bob").endsWith("[BetterSMP] That player ignores you"));
    assertFalse(said("Alice").contains("again"));
  }

  @Test void replayErrorsAndAGonePartnerIsForgotten() throws Exception {
    // Traced: no partner yet; /msg sets Bob; bare /replay gives usage; after Bob quits, the reply
    // reports him offline. Once he joins again, Alice has no one to answer, so the partner is not
    // kept across his leaving.
    start("join Alice", "join Bob", "Alice: /replay hi", "Alice: /msg Bob hi", "Alice: /replay", "quit Bob", "Alice: /replay hi", "join Bob", "Alice: /replay hi");
    assertTrue(said("Alice").endsWith("You have no one to answer yet\n[me -> Bob] hi\n[BetterSMP] Usage: /replay <message>\n"
        + "[-] Bob\n[BetterSMP] The player you talk to is offline\n[+] Bob\n[BetterSMP] You have no one to answer yet"));
  }

  @Test void weatherAndTimeCommandsRunForOpsOnly() throws Exception {
    // /thunder sets both the weather and the time to night.
    start("join Alice", "join Bob", "op Alice", "Alice: /thunder");
    assertEquals("thunder night", server.world.weather + " " + server.world.time);
    run("Bob: /sun", "Bob: /day");
    assertEquals("thunder night", server.world.weather + " " + server.world.time);
    // Bob is not an op, so each of his two commands is refused and the world keeps thunder and
    // night.
    assertTrue(said("Bob").endsWith("Unable to use it\nUnable to use it"));
    run("Alice: /sun");
    assertEquals("clear day", server.world.weather + " " + server.world.time);
    // From here only the time is checked, since weather was already shown to be clear.
    run("Alice: /night");
    assertEquals("night", server.world.time);
    run("Alice: /day");
    assertEquals("day", server.world.time);
  }

  @Test void bettersmpShowsTheInfoBlockWithTheLevelUpSound() throws Exception {
    start("join Alice", "Alice: /bsmp");
    assertTrue(said("Alice").contains("Version • 1.0\nLicense • Beta/Free\nStorage • Soon...\nPrefix • [BetterSMP]"));
    // Exactly one sound is played, the level-up one.
    assertEquals(List.of(Sound.ENTITY_PLAYER_LEVELUP), player("Alice").sounds);
  }

  @Test void bettersmpReloadReadsTheConfigAgainForOpsOnly() throws Exception {
    start("join Alice", "join Bob", "op Alice");
    // Written to the file after enable, so it has no effect until the reload below.
    config("gm-message", "&eNow %gamemode%");
    run("Bob: /bettersmp reload", "Alice: /gm 2", "Alice: /bettersmp rl", "Alice: /gm 2", "Alice: /bettersmp what");
    assertTrue(said("Bob").endsWith("You use it wrong"));
    // The first /gm 2 still uses the old message; only after "rl" does the new one apply, shown as
    // "Now Adventure" once its colour code is stripped. An unknown subcommand gets the same
    // refusal Bob got.
    assertTrue(said("Alice").endsWith("Your game mode is now Adventure\n[BetterSMP] Config is probably reloaded | Author: and ya i know i need to fix this but now pls use /rl confirm\n"
        + "Now Adventure\nYou use it wrong"));
  }

  @Test void joinAndQuitSetMessagesTabListAndAnEmptyIgnoreList() throws Exception {
    // Alice is online before the plug-in is enabled, yet the checks below expect her header,
    // footer and empty ignore list too.
    server.join("Alice");
    start("join Bob", "quit Bob");
    // Raw section-sign codes are compared here because header and footer are not passed through
    // said().
    assertEquals("\u00A73\u00A7lBetter\u00A7b\u00A7lSMP", player("Alice").header);
    assertEquals("\u00A77Have a good game!", player("Alice").footer);
    assertTrue(said("Alice").endsWith("[+] Bob\n[-] Bob"));
    // Both players get an empty ignore list; Bob's is read through his offline player after he
    // quit.
    assertEquals(List.of(), PlayerDataManager.getInstance().getData(player("Alice"), "ignore-list"));
    assertEquals(List.of(), PlayerDataManager.getInstance().getData(server.getOfflinePlayer("Bob"), "ignore-list"));
  }

  @Test void chatIsBroadcastOnceInTheCustomStyleWithTheVaultPrefixAndSuffix() throws Exception {
    start("join Alice", "join Bob", "Alice: hello", "Bob: hi");
    // Prefixes and suffixes come from the groups behind Vault's chat service.
    assertTrue(said("Bob").endsWith("[Admin] Alice (staff): hello\n[Player] Bob: hi"));
    // The server's default "<name> message" form never reaches the console, so the chat line is
    // not also shown in the normal way.
    assertFalse(console().contains("<Alice>"));
  }

  @Test void chatWithoutAVaultChatServiceIsShownPlainAndItsErrorPrinted() throws Exception {
    server.chat = null;
    // Both the server's service and the plug-in's static copy are cleared so no chat service is
    // found.
    PluginMain.vaultChat = null;
    start("join Alice");
    PrintStream err = System.err;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    // System.err is captured to read the printed exception and restored in finally so later tests
    // print normally.
    System.setErr(new PrintStream(printed));
    try {
      run("Alice: hello");
    } finally {
      System.setErr(err);
    }
    assertTrue(said("Alice").endsWith("<Alice> hello"));
    // The plain form is still shown, with the exception's trace printed rather than thrown.
    assertTrue(printed.toString().startsWith("java.lang.NullPointerException"));
  }

  @Test void commandsWithAColonRunForOpsOnly() throws Exception {
    start("join Alice", "join Bob", "op Alice", "Bob: /minecraft:time set night");
    assertEquals("day", server.world.time);
    // The blocking reply is followed by the server's unknown-command line, and the time stays day.
    assertTrue(said("Bob").endsWith("You can not use that command\nUnknown command. Type \"/help\" for help."));
    run("Alice: /minecraft:time set night");
    assertEquals("night", server.world.time);
  }

  @Test void commandsWithAColonRunForAllWhenTheSettingIsOff() throws Exception {
    // Set before start so the value is read when the plug-in is enabled.
    config("blocked-all-:-cmds", "false");
    start("join Bob", "Bob: /minecraft:time set night");
    assertEquals("night", server.world.time);
  }

  @Test void opsSeeTheCommandsOfOthers() throws Exception {
    start("join Alice", "join Bob", "op Alice", "Bob: /gm 1", "Alice: /gm 2");
    assertTrue(said("Alice").contains("Player Bob send cmd: /gm 1"));
    // An op is shown the commands of others but not their own.
    assertFalse(said("Alice").contains("send cmd: /gm 2"));
  }

  @Test void tabCompletesTheArgumentsOfTheCommands() throws Exception {
    start("join Alice", "tab Alice /gm ", "tab Alice /ignore ", "tab Alice /bettersmp ", "tab Alice /bsmp ");
    // Completions appear only in the console lines; /bsmp completes the same words as /bettersmp.
    assertTrue(console().endsWith("[Alice] tab '/gm ': [0, 1, 2, 3]\n[Alice] tab '/ignore ': [list, check, player]\n"
        + "[Alice] tab '/bettersmp ': [rl, reload, commands, cmds]\n[Alice] tab '/bsmp ': [rl, reload, commands, cmds]"));
  }

  @Test void aNewerVersionIsToldToTheLogAndOnlineOpsOnly() throws Exception {
    // Differs from the plug-in's version, "1.0" as the info block shows.
    updateAnswer = "2.0";
    server.join("Alice").op = true;
    server.join("Bob");
    start();
    assertTrue(console().contains("[WARNING] [BetterSMP] Plugin has new version download update"));
    assertTrue(said("Alice").contains("Plugin has new version"));
    assertFalse(said("Bob").contains("new version"));
    // An equal version and an unreachable URL (null makes the stream throw) must both leave the
    // log without a warning, checked after each restart.
    for(String answer : new String[] {"1.0", null}) {
      updateAnswer = answer;
      restart();
      assertFalse(console().contains("new version"));
    }
  }

  @Test void tpaThenTpacceptTeleportsTheRequesterToTheAccepter() throws Exception {
    // The second /tpaccept finds nothing, so an accepted request is consumed.
    start("join Alice", "join Bob", "Alice: /tpa Bob", "Bob: /tpaccept", "Bob: /tpaccept");
    assertEquals(player("Bob").getLocation().toString(), player("Alice").getLocation().toString());
    assertTrue(said("Alice").endsWith("Teleport request sent to Bob\n[BetterSMP] Bob accepted your teleport request"));
    assertTrue(said("Bob").endsWith("Alice asks to teleport to you: /tpaccept or /tpadeny\n[BetterSMP] Alice is teleported to you\n[BetterSMP] You have no teleport request"));
  }

  @Test void tpadenyLeavesTheRequesterWhereTheyAre() throws Exception {
    start("join Alice", "join Bob", "Alice: /tpa Bob", "Bob: /tpadeny", "Bob: /tpaccept");
    // Alice is still at the location she had before any teleport.
    assertEquals("world 0.0 64.0 0.0", player("Alice").getLocation().toString());
    assertTrue(said("Alice").endsWith("Bob denied your teleport request"));
    assertTrue(said("Bob").endsWith("You denied the teleport request of Alice\n[BetterSMP] You have no teleport request"));
  }

  @Test void tpaErrors() throws Exception {
    start("join Alice", "join Bob", "Bob: /tpadeny", "Alice: /tpa Bob", "quit Alice", "Bob: /tpaccept", "Bob: /tpaccept");
    // After Alice quits, accepting reports her offline and then the request is gone.
    assertTrue(said("Bob").endsWith("[-] Alice\n[BetterSMP] That player is offline\n[BetterSMP] You have no teleport request"));
    // The first /tpadeny, before any request, got the no-request reply.
    assertTrue(said("Bob").contains("You have no teleport request\n[BetterSMP] Alice asks"));
    // Alice joins again; in order: no target, herself, and a name nobody joined with.
    run("join Alice", "Alice: /tpa", "Alice: /tpa Alice", "Alice: /tpa Carol");
    assertTrue(said("Alice").endsWith("Usage: /tpa <player>\n[BetterSMP] You can not send a teleport request to yourself\n[BetterSMP] That player is offline"));
  }

  @Test void bettersmpCommandsListsTheCommandsInTheInfoFrame() throws Exception {
    start("join Alice", "Alice: /bsmp cmds");
    assertTrue(said("Alice").contains("BetterSMP ======-\n/gm • 0|1|2|3 [player]\n/ignore • player|list|check [player]\n/msg • <player> <message>\n"
        + "/replay • <message>\n/tpa • <player>\n/tpaccept • /tpadeny\n/thunder • /night • /day • /sun\n/bettersmp • [reload|rl|commands|cmds]\n-===="));
  }
}
