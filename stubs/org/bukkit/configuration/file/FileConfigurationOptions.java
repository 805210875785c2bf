// Stand-in for the server's Bukkit API, not the real server.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	boolean copyDefaults;

	public FileConfigurationOptions copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}
}
