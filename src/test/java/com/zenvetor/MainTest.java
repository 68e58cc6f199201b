/*
 * Runs the plugin built into target/classes on the stub server and checks how it handles typed
 * commands. The plugin is loaded once for the class, and every test fires a
 * PlayerCommandPreprocessEvent through type() and reads back the cancelled flag. TestPlayer keeps
 * each reply in a list instead of printing it, so tests can compare the exact messages sent.
 */
package com.zenvetor;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.junit.BeforeClass;
import org.junit.Test;

public class MainTest {
	static final File CONFIG = new File("plugins/ZHide/config.yml");
	static final String[] COMMANDS = {"/?", "/me", "/ver", "/ver *", "/version", "/pl", "/plugman", "/about", "/help",
			"/bukkit:help", "/bukkit:ver", "/bukkit:kill", "/bukkit:?", "/kill", "/op", "/plugins", "/seee", "/minecraft:op"};

	static class TestPlayer extends Player {
		final List<String> replies = new ArrayList<>();

		TestPlayer(String name) {
			super(name);
		}

		@Override
		public void sendMessage(String text) {
			replies.add(text);
		}
	}

	@BeforeClass
	public static void enable() throws Exception {
		// The config is deleted before the plugin loads, so the file enablingSavesConfig finds can
		// only have been written while the plugin was enabled.
		CONFIG.delete();
		Bukkit.load(new File("target/classes"));
	}

	static boolean type(Player player, String message) throws Exception {
		PlayerCommandPreprocessEvent evt = new PlayerCommandPreprocessEvent(player, message);
		Bukkit.getPluginManager().callEvent(evt);
		return evt.isCancelled();
	}

	@Test
	public void enablingSavesConfig() {
		assertTrue(CONFIG.isFile());
	}

	@Test
	public void listedCommandsAreCancelledWithOneReplyEach() throws Exception {
		TestPlayer steve = new TestPlayer("steve");
		for (String command : COMMANDS) {
			// Each command is also sent upper-cased with an extra word, such as "/VER * x", so the
			// match must ignore case and trailing arguments.
			assertTrue(command, type(steve, command) && type(steve, command.toUpperCase() + " x"));
		}
		// There are two attempts per command, so 18 commands must give exactly 36 identical
		// replies.
		assertEquals(Collections.nCopies(2 * COMMANDS.length, "§8[§6ZHide§8]§eYou Do not have permissions to do that!"), steve.replies);
	}

	@Test
	public void otherCommandsAndBypassPass() throws Exception {
		TestPlayer steve = new TestPlayer("steve");
		// A command not in the list must pass even before the bypass permission is granted.
		assertFalse(type(steve, "/plot"));
		steve.grant("zmp.bypass");
		for (String command : COMMANDS) {
			assertFalse(command, type(steve, command));
		}
		assertEquals(List.of(), steve.replies);
	}
}
