// Stand-in for the server's Bukkit API, not the real server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/** The start: loads the plug-in from plugin.yml, then runs the console lines that README.md names. */
public class StandInServer implements Server, PluginManager, ConsoleCommandSender {
	private final PrintStream out;
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Set<String> operators = new HashSet<>();
	private final List<Map.Entry<Method, Listener>> handlers = new ArrayList<>();
	private JavaPlugin plugin;

	public StandInServer(PrintStream out) {
		this.out = out;
	}

	public static void main(String[] args) throws Exception {
		new StandInServer(System.out).run(new BufferedReader(new InputStreamReader(System.in)));
	}

	public void run(BufferedReader console) throws Exception {
		Bukkit.server = this;
		plugin = JavaPlugin.load(new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml")));
		for (String line; (line = console.readLine()) != null;) {
			String[] words = line.trim().split(" ", 3);
			if (words[0].equals("op")) {
				operators.add(player(words[1]).getName());
			} else if (words[0].equals("move")) {
				fire(new PlayerMoveEvent(player(words[1])));
			} else if (words[0].equals("quit")) {
				fire(new PlayerQuitEvent(players.remove(words[1])));
			} else if (words[0].equals("chat") && words[2].startsWith("/")) {
				Player player = player(words[1]);
				if (!fire(new PlayerCommandPreprocessEvent(player)).isCancelled()) {
					dispatch(player, words[2].substring(1));
				}
			} else if (words[0].equals("chat")) {
				if (!fire(new PlayerChatEvent(player(words[1]))).isCancelled()) {
					broadcastMessage("<" + words[1] + "> " + words[2]);
				}
			} else if (!words[0].isEmpty()) {
				dispatch(this, line.trim());
			}
		}
	}

	private Player player(String name) {
		return players.computeIfAbsent(name, key -> new Player() {
			public String getName() {
				return key;
			}

			// The permission name is ignored here: an operator has every permission and anyone
			// else has none, while Bukkit checks each permission against its definitions and
			// defaults.
			public boolean hasPermission(String permission) {
				return operators.contains(key);
			}

			public void sendMessage(String message) {
				out.println("[" + key + "] " + message);
			}

			public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
				out.println("[" + key + " title] " + title + " | " + subtitle + " | " + fadeIn + " " + stay + " " + fadeOut);
			}
		});
	}

	private void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		PluginCommand command = plugin.getCommand(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	/**
	 * Handlers run in registration order, and each gets the event even after another cancelled it;
	 * Bukkit orders them by EventPriority and skips cancelled events for handlers marked
	 * ignoreCancelled.
	 */
	private <T extends PlayerEvent> T fire(T event) throws ReflectiveOperationException {
		for (Map.Entry<Method, Listener> handler : handlers) {
			if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
				handler.getKey().invoke(handler.getValue(), event);
			}
		}
		return event;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(Map.entry(method, listener));
			}
		}
	}

	public int broadcastMessage(String message) {
		players.values().forEach(player -> player.sendMessage(message));
		sendMessage(message);
		return players.size() + 1;
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public void sendMessage(String message) {
		out.println("[console] " + message);
	}
}
