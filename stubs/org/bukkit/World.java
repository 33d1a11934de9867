// Part of the Minecraft server stand-in (stubs/): a world with its blocks, clock, weather, game
// rules and entities. Blocks and entities other than players are kept in blocks.txt and
// entities.txt in the world's folder, written as they change, so that a copy of the folder carries
// the map and a restart finds them again.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.generator.ChunkGenerator;

public class World {
    private final String name;
    private final File folder;
    private final File blockFile;
    private final File entityFile;
    private final Map<String, Material> blocks = new TreeMap<>();
    private final Map<GameRule<?>, Object> gameRules = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final ChunkGenerator.ChunkData spawnChunk;
    private long time;
    private boolean thundering;
    private boolean storm;

    World(String name, File folder, ChunkGenerator generator) {
        this.name = name;
        this.folder = folder;
        this.blockFile = new File(folder, "blocks.txt");
        this.entityFile = new File(folder, "entities.txt");
        try {
            if (blockFile.exists()) {
                for (String line : Files.readAllLines(blockFile.toPath())) {
                    int cut = line.lastIndexOf(' ');
                    blocks.put(line.substring(0, cut), Material.valueOf(line.substring(cut + 1)));
                }
            } else {
                folder.mkdirs();
                saveBlocks();
                saveEntities();
            }
            if (entityFile.exists()) {
                for (String line : Files.readAllLines(entityFile.toPath())) {
                    String[] at = line.split(" ");
                    entities.add(Entity.of(at[0], new Location(this, Double.parseDouble(at[1]),
                            Double.parseDouble(at[2]), Double.parseDouble(at[3]))));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        spawnChunk = generator == null ? null
                : generator.generateChunkData(this, new Random(), 0, 0, new ChunkGenerator.BiomeGrid() {});
    }

    private void saveBlocks() {
        StringBuilder text = new StringBuilder();
        blocks.forEach((at, type) -> text.append(at).append(' ').append(type).append('\n'));
        write(blockFile, text);
    }

    private void saveEntities() {
        StringBuilder text = new StringBuilder();
        for (Entity entity : entities) {
            Location at = entity.getLocation();
            text.append(entity.getTypeName() + " " + at.getX() + " " + at.getY() + " " + at.getZ() + "\n");
        }
        write(entityFile, text);
    }

    private static void write(File file, CharSequence text) {
        try {
            Files.writeString(file.toPath(), text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Only the clock moves: storm and thunder never change by themselves here, while Bukkit
     * changes the weather over time unless doWeatherCycle is false.
     */
    void tick() {
        if (!Boolean.FALSE.equals(gameRules.get(GameRule.DO_DAYLIGHT_CYCLE))) time = (time + 1) % 24000;
    }

    public String getName() {
        return name;
    }

    public File getWorldFolder() {
        return folder;
    }

    public Block getBlockAt(Location location) {
        return new Block(this, location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    public Material getType(int x, int y, int z) {
        return blocks.getOrDefault(x + " " + y + " " + z, Material.AIR);
    }

    public void setType(int x, int y, int z, Material type) {
        if (getType(x, y, z) == type) return;
        if (type == Material.AIR) blocks.remove(x + " " + y + " " + z);
        else blocks.put(x + " " + y + " " + z, type);
        saveBlocks();
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        // A negative time stays negative here; for example, -1000 % 24000 is -1000, where Bukkit
        // wraps it forward to 23000.
        this.time = time % 24000;
    }

    public boolean isThundering() {
        return thundering;
    }

    public void setThundering(boolean thundering) {
        this.thundering = thundering;
    }

    public boolean isStorm() {
        return storm;
    }

    public void setStorm(boolean storm) {
        this.storm = storm;
    }

    public <T> boolean setGameRule(GameRule<T> rule, T value) {
        gameRules.put(rule, value);
        return true;
    }

    @org.jetbrains.annotations.NotNull
    public Location getSpawnLocation() {
        // This is always 0, 64, 0 in this stub, whatever the world, unlike Bukkit, which returns
        // the world's own spawn point.
        return new Location(this, 0, 64, 0);
    }

    public List<Entity> getEntities() {
        List<Entity> all = new ArrayList<>(getPlayers());
        all.addAll(entities);
        return all;
    }

    public void addEntity(Entity entity) {
        entities.add(entity);
        saveEntities();
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
        saveEntities();
    }

    public List<Player> getPlayers() {
        List<Player> here = new ArrayList<>();
        for (Player player : Bukkit.getOnlinePlayers()) if (player.getWorld() == this) here.add(player);
        return here;
    }

    /** Particles and effects only show on a client; the stand-in has none. */
    public void spawnParticle(Particle particle, Location location, int count) {
    }

    public void playEffect(Location location, Effect effect, int data) {
    }
}
