// Stand-in for the Bukkit API: a configuration read from and written to a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.MemorySection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends MemorySection {

	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public FileConfiguration(Map<String, Object> map) {
		super(map);
	}

	public static FileConfiguration load(File file) {
		try {
			// An unreadable file throws here, whereas Bukkit logs it and gives an empty
			// configuration.
			Map<String, Object> map = file.exists() ? new Yaml().load(Files.readString(file.toPath())) : null;
			return new FileConfiguration(map == null ? new LinkedHashMap<>() : map);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void save(File file) {
		DumperOptions dumperOptions = new DumperOptions();
		dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try {
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), new Yaml(dumperOptions).dump(map));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public FileConfigurationOptions options() {
		return options;
	}
}
