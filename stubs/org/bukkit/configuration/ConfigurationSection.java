// Part of the Minecraft server stand-in (stubs/): config values under dotted paths, with nested
// sections.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public Object get(String path) {
        int dot = path.indexOf('.');
        if (dot < 0) return values.get(path);
        ConfigurationSection child = getConfigurationSection(path.substring(0, dot));
        return child == null ? null : child.get(path.substring(dot + 1));
    }

    public String getString(String path) {
        // Any non-string gives null here. Bukkit returns its toString, so a number 5 reads as "5".
        return get(path) instanceof String text ? text : null;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof ConfigurationSection section ? section : null;
    }

    /** Null removes the value. */
    public void set(String path, Object value) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            if (value == null) values.remove(path);
            else values.put(path, value);
            return;
        }
        String key = path.substring(0, dot);
        if (getConfigurationSection(key) == null) {
            if (value == null) return;
            values.put(key, new ConfigurationSection());
        }
        getConfigurationSection(key).set(path.substring(dot + 1), value);
    }

    /** The values of this section; the stand-in lists no deeper ones. */
    public Map<String, Object> getValues(boolean deep) {
        return new LinkedHashMap<>(values);
    }

    /** The keys of this section; the stand-in lists no deeper ones. */
    public Set<String> getKeys(boolean deep) {
        return new LinkedHashSet<>(values.keySet());
    }
}
