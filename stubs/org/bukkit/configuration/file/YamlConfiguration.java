// Part of the Minecraft server stand-in (stubs/): a config kept as YAML with SnakeYAML. A Location
// is written as its world's name with x, y, z, yaw and pitch, an ItemStack as material, amount,
// display name, lore and unbreakable, each marked with "class", and both are read back as objects.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends ConfigurationSection {

    public static YamlConfiguration load(InputStream in) {
        YamlConfiguration config = new YamlConfiguration();
        Map<?, ?> root = new Yaml().load(in);
        if (root != null) fill(config, root);
        return config;
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        try (Writer out = Files.newBufferedWriter(file.toPath())) {
            new Yaml(options).dump(write(this), out);
        }
    }

    private static void fill(ConfigurationSection section, Map<?, ?> map) {
        map.forEach((key, value) -> section.set(String.valueOf(key), read(value)));
    }

    private static Object read(Object value) {
        if (value instanceof List<?> list) {
            List<Object> items = new ArrayList<>();
            for (Object item : list) items.add(read(item));
            return items;
        }
        if (!(value instanceof Map<?, ?> map)) return value;
        // Objects are marked by a "class" key here, where Bukkit's YamlConfiguration marks them
        // with "==" and its own serialized fields, so the two do not read each other's objects.
        if ("Location".equals(map.get("class"))) {
            // A world that is not loaded gives a Location with a null world here; Bukkit's
            // Location deserialization throws for an unknown world.
            return new Location(Bukkit.getWorld((String) map.get("world")), number(map, "x"), number(map, "y"),
                    number(map, "z"), (float) number(map, "yaw"), (float) number(map, "pitch"));
        }
        if ("ItemStack".equals(map.get("class"))) {
            ItemStack item = new ItemStack(Material.valueOf((String) map.get("material")), (Integer) map.get("amount"));
            ItemMeta meta = item.getItemMeta();
            if (meta == null) return item;
            meta.setDisplayName((String) map.get("name"));
            meta.setLore((List<String>) map.get("lore"));
            meta.setUnbreakable(Boolean.TRUE.equals(map.get("unbreakable")));
            item.setItemMeta(meta);
            return item;
        }
        ConfigurationSection section = new ConfigurationSection();
        fill(section, map);
        return section;
    }

    private static double number(Map<?, ?> map, String key) {
        return ((Number) map.get(key)).doubleValue();
    }

    private static Object write(Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (value instanceof ConfigurationSection section) {
            section.getValues(false).forEach((key, item) -> map.put(key, write(item)));
        } else if (value instanceof List<?> list) {
            List<Object> items = new ArrayList<>();
            for (Object item : list) items.add(write(item));
            return items;
        } else if (value instanceof Location location) {
            map.put("class", "Location");
            map.put("world", location.getWorld().getName());
            map.put("x", location.getX());
            map.put("y", location.getY());
            map.put("z", location.getZ());
            map.put("yaw", (double) location.getYaw());
            map.put("pitch", (double) location.getPitch());
        } else if (value instanceof ItemStack item) {
            ItemMeta meta = item.getItemMeta();
            map.put("class", "ItemStack");
            map.put("material", item.getType().name());
            map.put("amount", item.getAmount());
            map.put("name", meta == null ? null : meta.getDisplayName());
            map.put("lore", meta == null ? null : meta.getLore());
            map.put("unbreakable", meta != null && meta.isUnbreakable());
        } else {
            return value;
        }
        return map;
    }
}
