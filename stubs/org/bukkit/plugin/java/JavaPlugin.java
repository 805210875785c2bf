// Stand-in for the server's Bukkit API, not the real server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private static final Map<Class<?>, JavaPlugin> plugins = new HashMap<>();
	private static PluginDescriptionFile loading;
	private final PluginDescriptionFile description = loading;
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final File configFile = new File("plugins/" + description.getName(), "config.yml");
	private FileConfiguration config;

	protected JavaPlugin() {
		plugins.put(getClass(), this);
		description.getCommands().forEach((name, command) -> commands.put(name, new PluginCommand(name, (String) command.get("usage"))));
	}

	/** Loads a plug-in as the server does: creates the main class that plugin.yml names, then enables it. */
	public static JavaPlugin load(PluginDescriptionFile description) throws ReflectiveOperationException {
		loading = description;
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		return plugin;
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
		return clazz.cast(plugins.get(clazz));
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	/**
	 * Looks up the exact name from plugin.yml; Bukkit's getCommand lowercases the name first and
	 * also tries the plugin-name-prefixed form.
	 */
	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration(getClass().getResourceAsStream("/config.yml"), configFile);
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void onEnable() {
	}
}
