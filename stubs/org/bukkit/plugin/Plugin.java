// Stand-in for the server's Bukkit API, not the real server.
package org.bukkit.plugin;

public interface Plugin {
}
