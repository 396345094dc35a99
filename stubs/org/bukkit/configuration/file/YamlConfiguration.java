// Stand-in for Bukkit's YAML configuration (org.bukkit.configuration.file.YamlConfiguration), backed
// by snakeyaml. A dotted path names nested sections; a value missing there is read from the defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
    // as in Bukkit, a saved object is a map that names its class under this key
    private static final String CLASS_KEY = "==";

    private final Options options = new Options();
    private Map<String, Object> root = new LinkedHashMap<>();
    private Map<String, Object> defaults = new LinkedHashMap<>();

    public class Options {
        // true copies every key of the defaults that the configuration lacks, keeping its own values
        public Options copyDefaults(boolean value) {
            if (value) {
                copyMissing(defaults, root);
            }
            return this;
        }
    }

    @SuppressWarnings("unchecked")
    public static YamlConfiguration loadConfiguration(InputStream stream) {
        YamlConfiguration config = new YamlConfiguration();
        Object loaded = fromYaml(new Yaml().load(stream));
        if (loaded instanceof Map) {
            config.root = (Map<String, Object>) loaded;
        }
        return config;
    }

    public void setDefaults(YamlConfiguration defaults) {
        this.defaults = defaults.root;
    }

    public Options options() {
        return options;
    }

    public Object get(String path) {
        return get(path, valueAt(defaults, path));
    }

    public Object get(String path, Object def) {
        Object value = valueAt(root, path);
        return value == null ? def : value;
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    // a new list each call, so a caller may change it and set it back
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List<?> values) {
            for (Object value : values) {
                // Any non-null element becomes text here, maps and lists included; Bukkit keeps
                // only strings, characters and boolean or number values.
                if (value != null) {
                    list.add(String.valueOf(value));
                }
            }
        }
        return list;
    }

    public void createSection(String path) {
        set(path, new LinkedHashMap<String, Object>());
    }

    // null removes the key; missing sections on the way are created
    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = root;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(section.get(keys[i]) instanceof Map)) {
                if (value == null) {
                    return;
                }
                section.put(keys[i], new LinkedHashMap<String, Object>());
            }
            section = (Map<String, Object>) section.get(keys[i]);
        }
        if (value == null) {
            section.remove(keys[keys.length - 1]);
        } else {
            section.put(keys[keys.length - 1], value);
        }
    }

    public void save(File file) throws IOException {
        Files.createDirectories(file.getAbsoluteFile().getParentFile().toPath());
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(toYaml(root), writer);
        }
    }

    private static Object valueAt(Map<String, Object> section, String path) {
        Object value = section;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<?, ?>) value).get(key);
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private static void copyMissing(Map<String, Object> from, Map<String, Object> to) {
        for (Map.Entry<String, Object> entry : from.entrySet()) {
            Object own = to.get(entry.getKey());
            if (own == null) {
                to.put(entry.getKey(), entry.getValue());
            } else if (own instanceof Map && entry.getValue() instanceof Map) {
                copyMissing((Map<String, Object>) entry.getValue(), (Map<String, Object>) own);
            }
        }
    }

    private static Object toYaml(Object value) {
        if (value instanceof ItemStack item) {
            Map<String, Object> map = new LinkedHashMap<>();
            // Only ItemStack is written as a class map here, with type and amount alone; Bukkit
            // also writes item meta and serializes other objects too.
            map.put(CLASS_KEY, ItemStack.class.getName());
            map.put("type", item.getType());
            map.put("amount", item.getAmount());
            return map;
        }
        if (value instanceof Map<?, ?> map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            map.forEach((key, child) -> copy.put(String.valueOf(key), toYaml(child)));
            return copy;
        }
        if (value instanceof List<?> list) {
            return list.stream().map(YamlConfiguration::toYaml).toList();
        }
        return value;
    }

    private static Object fromYaml(Object value) {
        if (value instanceof Map<?, ?> map) {
            if (ItemStack.class.getName().equals(map.get(CLASS_KEY))) {
                // A stored item without an amount throws here, where Bukkit's ItemStack takes the
                // amount as 1.
                return new ItemStack(String.valueOf(map.get("type")), ((Number) map.get("amount")).intValue());
            }
            Map<String, Object> copy = new LinkedHashMap<>();
            map.forEach((key, child) -> copy.put(String.valueOf(key), fromYaml(child)));
            return copy;
        }
        if (value instanceof List<?> list) {
            return new ArrayList<>(list.stream().map(YamlConfiguration::fromYaml).toList());
        }
        return value;
    }
}
