// Stand-in for the server's Bukkit API, not the real server.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public interface Server {
	int broadcastMessage(String message);

	PluginManager getPluginManager();
}
