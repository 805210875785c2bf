// Stand-in for the server's Bukkit API, not the real server.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
	String getName();

	boolean hasPermission(String name);

	void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);
}
