// Stand-in for Bukkit's YamlConfiguration: a configuration read from a YAML file through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	/** A missing or unreadable file gives an empty configuration, as on the host. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (InputStream in = new FileInputStream(file)) {
			Map<String, Object> values = new Yaml().load(in);
			if (values != null) {
				config.values.putAll(values);
			}
		} catch (IOException e) {
		}
		return config;
	}
}
