// Stand-in for the server's Bukkit API, not the real server.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;

public final class Bukkit {
	static StandInServer server;

	public static Server getServer() {
		return server;
	}

	public static ConsoleCommandSender getConsoleSender() {
		return server;
	}
}
