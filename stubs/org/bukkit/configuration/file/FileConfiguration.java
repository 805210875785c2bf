// Stand-in for the server's Bukkit API, not the real server.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Top-level keys of a YAML file, over the defaults of the plug-in's own config.yml. */
public class FileConfiguration {
	/**
	 * Loaded file values override parsed defaults on read, and saving merges in defaults when
	 * copyDefaults is set.
	 */
	private final Map<String, Object> defaults;
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public FileConfiguration(InputStream defaults, File file) {
		this.defaults = new Yaml().load(defaults);
		if (file.exists()) {
			try (Reader reader = new FileReader(file)) {
				// An empty file throws here, unlike Bukkit, which loads it as an empty
				// configuration.
				values.putAll(new Yaml().<Map<String, Object>>load(reader));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public String getString(String path) {
		Object value = values.getOrDefault(path, defaults.get(path));
		return value == null ? null : value.toString();
	}

	public FileConfigurationOptions options() {
		return options;
	}

	public void save(File file) throws IOException {
		Map<String, Object> saved = new LinkedHashMap<>(options.copyDefaults ? defaults : Map.of());
		saved.putAll(values);
		DumperOptions style = new DumperOptions();
		style.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer writer = new FileWriter(file)) {
			new Yaml(style).dump(saved, writer);
		}
	}
}
