/*
 * Runs the plug-in end to end: each test may write a config.yml, then feeds console lines to a new
 * StandInServer that loads the plug-in, and checks the printed transcript, where each line is
 * tagged with the player, title or console that received it. Main.syxafk, Afk.delayCommand and the
 * config file outlive a single run, so restart clears them before every test, and looping tests
 * call it again between rounds. Every script starts with "op Al", so Al passes all permission
 * checks, while another player passes only after an op line of their own.
 */
package com.jaltenia.afk;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Commands.Afk;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.StandInServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MainTest {
	/**
	 * Must match the folder JavaPlugin builds from plugins/ and the plugin.yml name, or a written
	 * config would never be read.
	 */
	static final Path CONFIG = Path.of("plugins/SyxAFK/config.yml");
	static final String LOADED = "[console] §a[!] SyxAFK Loaded Successfully! 1.0\n";
	/**
	 * The reply PluginCommand sends when the executor returns false, with <command> replaced by
	 * the label afk.
	 */
	static final String USAGE = "[Al] /afk [enter|leave|list|perms]\n";

	@BeforeEach
	void restart() throws Exception {
		Main.syxafk.clear();
		Afk.delayCommand.clear();
		Files.deleteIfExists(CONFIG);
	}

	/** Writes config (when given) to the plug-in's folder, then runs the lines with Al as an operator. */
	static String run(String config, String... lines) throws Exception {
		if (config != null) {
			Files.createDirectories(CONFIG.getParent());
			Files.writeString(CONFIG, config);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A fresh server per call means players and operators never carry over between two run
		// calls in one test.
		new StandInServer(new PrintStream(out, true, UTF_8)).run(new BufferedReader(new StringReader("op Al\n" + String.join("\n", lines))));
		return out.toString(UTF_8);
	}

	@Test
	void loadsAndWritesDefaultConfig() throws Exception {
		assertEquals(LOADED, run(null));
		// Holds only while dumping the defaults reproduces the bundled resource text exactly.
		assertEquals(new String(Main.class.getResourceAsStream("/config.yml").readAllBytes(), UTF_8), Files.readString(CONFIG));
	}

	@Test
	void afkShowsHelpPage() throws Exception {
		String out = run(null, "chat Al /afk");
		assertTrue(out.contains("[Al] §3SyxAFK §8§l|| §9Info/Help page§8 (1/1)\n") && out.endsWith("[Al] §bVersion: §f1.0\n"), out);
	}

	@Test
	void enterBroadcastsAndTellsPlayer() throws Exception {
		// The broadcast reaches players in join order (Al, then Bo), then the console, and only
		// after that come Al's own message and title.
		assertTrue(run(null, "op Bo", "chat Al /afk enter").endsWith("[Al] §7Al is now afk!\n[Bo] §7Al is now afk!\n[console] §7Al is now afk!\n"
				+ "[Al] §7You are now afk.\n[Al title] §b§lAFK | §cYou have entered afk mode! | 10 200 900\n"));
	}

	@Test
	void leaveTakesPlayerOutOfAfk() throws Exception {
		// With CMD_EVENT off, the command listener cannot take Al out of AFK before the leave
		// command runs, so the command itself does the leaving.
		String out = run("CMD_EVENT: false", "chat Al /afk enter", "chat Al /afk leave");
		assertTrue(out.endsWith("[Al] §7Al is no longer afk!\n[console] §7Al is no longer afk!\n[Al] §7You are no longer afk.\n"
				+ "[Al title] §b§lAFK | §9You are no longer in AFK mode! | 10 20 30\n"), out);
		assertTrue(Main.syxafk.isEmpty());
	}

	@Test
	void listCountsAfkPlayers() throws Exception {
		// Cy quits while AFK and is no longer counted, leaving Bo as the only AFK player.
		assertTrue(run(null, "op Bo", "op Cy", "chat Bo /afk enter", "chat Cy /afk enter", "quit Cy", "chat Al /afk list").endsWith("[Al] §3SyxAFK §8§l|| §9Players that are afk: §71\n"));
	}

	@Test
	void permsAndPermissionsShowPermissionsPage() throws Exception {
		for (String subcommand : new String[] {"perms", "permissions"}) {
			String out = run(null, "chat Al /afk " + subcommand);
			assertTrue(out.contains("[Al] §3SyxAFK §8§l|| §9Permissions§8 (1/1)\n") && out.endsWith("[Al] §bafk.permissions §7- §7Able to use /afk perms!\n"), out);
		}
	}

	@Test
	void consoleIsRefused() throws Exception {
		assertEquals(LOADED + "[console] §c[!] You must be a player to execute this command! (IN-GAME)\n", run(null, "afk"));
	}

	@Test
	void listenersTakePlayerOutOfAfkOnlyWhileTheirKeyIsTrue() throws Exception {
		for (String[] listener : new String[][] {{"CHAT_EVENT", "chat Al hi"}, {"MOVE_EVENT", "move Al"}, {"CMD_EVENT", "chat Al /afk list"}}) {
			for (boolean on : new boolean[] {true, false}) {
				restart();
				run(listener[0] + ": " + on, "chat Al /afk enter", listener[1]);
				// A true key must empty syxafk after the triggering line; a false one must leave
				// Al inside it.
				assertEquals(on, Main.syxafk.isEmpty(), listener[0] + ": " + on);
			}
		}
	}

	@Test
	void playerWithoutPermissionIsRefused() throws Exception {
		assertTrue(run(null, "chat Bo /afk enter").endsWith("[Bo] §c[!] You do not have permission!\n[Bo] /afk [enter|leave|list|perms]\n"));
		assertTrue(Main.syxafk.isEmpty());
	}

	@Test
	void enterTwiceIsAlreadyInAfkMode() throws Exception {
		// CMD_EVENT is off so the second enter reaches the command while Al is still AFK.
		assertTrue(run("CMD_EVENT: false", "chat Al /afk enter", "chat Al /afk enter").endsWith("[Al] §c[!] You are already in AFK mode!\n"));
		assertEquals(1, Main.syxafk.size());
	}

	@Test
	void leaveWhenNotAfkIsRefused() throws Exception {
		String refused = "[Al] §c[!] You have to be in afk mode to leave!\n" + USAGE;
		assertTrue(run(null, "chat Al /afk leave").endsWith(refused));
		// With the default config, the command listener takes Al out of AFK before leave runs, so
		// the command itself is then refused.
		assertTrue(run(null, "chat Al /afk enter", "chat Al /afk leave").endsWith("[Al] §7You are no longer afk.\n" + refused));
	}

	@Test
	void unknownSubcommandShowsUsageAlone() throws Exception {
		assertEquals(LOADED + USAGE, run(null, "chat Al /afk bogus"));
	}
}
