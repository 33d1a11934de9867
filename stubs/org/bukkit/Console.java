// Part of the Minecraft server stand-in (stubs/): its console and start. It boots the server with
// the plug-in in the working directory, then reads lines from standard input, each one thing an
// admin or a player does, and hands them to the main thread between ticks, 20 a second.
// "wait SECONDS" lets the server tick on that long before the next line; "stop" or the end of
// the input disables the plug-in and ends the server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.hanging.HangingBreakByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryCreativeEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerLevelChangeEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.spigotmc.event.entity.EntityMountEvent;

public class Console {
    private static final String USAGE = "usage: join|quit|op NAME; NAME /COMMAND|say|hit|damage|move|sneak|give|hold|use|drop"
            + "|pickup|place|break|click|drag|close|xp|hunger|mount ...; spawn|weather|look|block|worlds|entities|wait|stop ...";

    private final Server server;
    private final Queue<String> lines = new ConcurrentLinkedQueue<>();
    private long waitTicks;
    private boolean stopped;

    public Console(Server server) {
        this.server = server;
    }

    public static void main(String[] args) throws Exception {
        Console console = new Console(Server.start(new File("").getAbsoluteFile()));
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) console.feed(line);
            } catch (IOException e) {
                System.out.println(e);
            }
            console.feed("stop");
        });
        reader.setDaemon(true);
        reader.start();
        while (!console.stopped) {
            long next = System.currentTimeMillis() + 50;
            console.tick();
            Thread.sleep(Math.max(0, next - System.currentTimeMillis()));
        }
    }

    public void feed(String line) {
        lines.add(line);
    }

    /** Runs the lines that are due, then one tick of the server. */
    public void tick() {
        while (waitTicks == 0 && !stopped && !lines.isEmpty()) run(lines.poll());
        if (stopped) return;
        if (waitTicks > 0) waitTicks--;
        server.tick();
    }

    /** No line is waiting to run. */
    public boolean isIdle() {
        return stopped || (lines.isEmpty() && waitTicks == 0);
    }

    private void run(String line) {
        String[] words = line.trim().split(" +");
        try {
            switch (words[0]) {
                case "" -> { }
                case "join" -> server.join(words[1]);
                case "quit" -> server.quit(player(words[1]));
                case "op" -> player(words[1]).setOp(true);
                case "spawn" -> spawn(words);
                case "weather" -> {
                    World world = world(words[1]);
                    if (!server.callEvent(new WeatherChangeEvent(world)).isCancelled()) world.setStorm(!world.isStorm());
                }
                case "look" -> look(player(words[1]));
                case "block" -> System.out.println(location(world(words[1]), words, 2).getBlock().getType());
                case "worlds" -> server.getWorlds().forEach(world -> System.out.println(world.getName() + " time "
                        + world.getTime() + " storm " + world.isStorm()));
                case "entities" -> world(words[1]).getEntities().forEach(System.out::println);
                case "wait" -> waitTicks = Math.round(Double.parseDouble(words[1]) * 20);
                case "stop" -> {
                    stopped = true;
                    server.stop();
                }
                default -> act(player(words[0]), words, line);
            }
        } catch (RuntimeException e) {
            System.out.println(USAGE);
        }
    }

    private void act(Player player, String[] words, String line) {
        PlayerInventory inventory = player.getInventory();
        Inventory menu = player.getOpenMenu() == null ? inventory : player.getOpenMenu();
        if (words[1].startsWith("/")) {
            server.dispatchCommand(player, line.substring(line.indexOf('/')));
            return;
        }
        switch (words[1]) {
            case "say" -> {
                AsyncPlayerChatEvent chat = server.callEvent(new AsyncPlayerChatEvent(player, line.split(" say ", 2)[1]));
                if (!chat.isCancelled()) System.out.println(String.format(chat.getFormat(), player.getDisplayName(), chat.getMessage()));
            }
            case "hit" -> hit(player, words);
            case "damage" -> damage(player, new EntityDamageEvent(player, Double.parseDouble(words[2])));
            case "move" -> {
                Location from = player.getLocation();
                Location to = location(player.getWorld(), words, 2);
                PlayerMoveEvent move = server.callEvent(new PlayerMoveEvent(player, from, to));
                // A handler that teleported the player has moved them already.
                if (!move.isCancelled() && player.getLocation().toString().equals(from.toString())) player.setLocation(to);
            }
            case "sneak" -> player.setSneaking(words[2].equals("on"));
            case "give" -> inventory.addItem(new ItemStack(Material.valueOf(words[2]),
                    words.length > 3 ? Integer.parseInt(words[3]) : 1));
            case "hold" -> inventory.setHeldItemSlot(Integer.parseInt(words[2]));
            // Only the event is fired. An uncancelled ender pearl is not thrown here, unlike on
            // the server.
            case "use" -> server.callEvent(new PlayerInteractEvent(player, inventory.getItem(inventory.getHeldItemSlot())));
            case "drop" -> {
                // The held stack just vanishes. The server would drop the item into the world as
                // an item entity.
                if (!server.callEvent(new PlayerDropItemEvent(player)).isCancelled()) inventory.setItem(inventory.getHeldItemSlot(), null);
            }
            case "pickup" -> {
                // The item is created from nothing; on the server the pickup event needs an item
                // entity lying in the world.
                if (!server.callEvent(new PlayerPickupItemEvent(player)).isCancelled()) inventory.addItem(new ItemStack(Material.valueOf(words[2])));
            }
            case "place" -> {
                Block block = location(player.getWorld(), words, 2).getBlock();
                if (!server.callEvent(new BlockPlaceEvent(block, player)).isCancelled()) block.setType(Material.valueOf(words[5]));
            }
            case "break" -> {
                Block block = location(player.getWorld(), words, 2).getBlock();
                if (!server.callEvent(new BlockBreakEvent(block, player)).isCancelled()) block.setType(Material.AIR);
            }
            // A click that is not cancelled takes nothing: the stand-in has no cursor to hold the item.
            case "click" -> server.callEvent(player.getGameMode() == GameMode.CREATIVE && menu == inventory
                    ? new InventoryCreativeEvent(menu, Integer.parseInt(words[2]))
                    : new InventoryClickEvent(menu, Integer.parseInt(words[2])));
            case "drag" -> server.callEvent(new InventoryDragEvent(menu));
            case "close" -> {
                if (menu == inventory) server.callEvent(new InventoryCloseEvent(inventory));
                else player.closeInventory();
            }
            case "xp" -> {
                player.setLevel(Integer.parseInt(words[2]));
                server.callEvent(new PlayerLevelChangeEvent(player));
            }
            case "hunger" -> {
                if (!server.callEvent(new FoodLevelChangeEvent(player)).isCancelled()) player.setFoodLevel(Integer.parseInt(words[2]));
            }
            case "mount" -> {
                entity(Integer.parseInt(words[2]));
                // An uncancelled mount never seats the player here, whereas the server puts the
                // rider on the entity.
                server.callEvent(new EntityMountEvent(player));
            }
            default -> throw new IllegalArgumentException(line);
        }
    }

    private void hit(Player player, String[] words) {
        Entity target = server.getPlayer(words[2]) != null ? server.getPlayer(words[2]) : entity(Integer.parseInt(words[2]));
        if (target.getTypeName().equals("painting")) {
            if (!server.callEvent(new HangingBreakByEntityEvent(target, player)).isCancelled()) target.remove();
            return;
        }
        damage(target, new EntityDamageByEntityEvent(player, target, words.length > 3 ? Double.parseDouble(words[3]) : 1));
    }

    private void damage(Entity target, EntityDamageEvent event) {
        // Only players lose health here. On the server an uncancelled hit also damages mobs such
        // as cows and zombies.
        if (!server.callEvent(event).isCancelled() && target instanceof Player victim) {
            victim.setHealth(victim.getHealth() - event.getFinalDamage());
        }
    }

    private void spawn(String[] words) {
        Location location = location(world(words[2]), words, 3);
        if (!List.of("cow", "zombie", "painting").contains(words[1])) throw new IllegalArgumentException(words[1]);
        Entity entity = Entity.of(words[1], location);
        if (server.callEvent(new EntitySpawnEvent(entity)).isCancelled()) {
            System.out.println("spawn of " + words[1] + " cancelled");
        } else {
            location.getWorld().addEntity(entity);
            System.out.println("spawned " + entity);
        }
    }

    private void look(Player player) {
        System.out.println(player.getName() + " at " + player.getLocation() + ", " + player.getGameMode() + ", health "
                + player.getHealth() + "/" + player.getMaxHealth() + ", food " + player.getFoodLevel() + ", level "
                + player.getLevel() + ", walk speed " + player.getWalkSpeed() + ", flying " + player.isFlying()
                + ", velocity " + player.getVelocity() + ", attack speed "
                + player.getAttribute(org.bukkit.attribute.Attribute.GENERIC_ATTACK_SPEED).getBaseValue() + ", menu "
                + (player.getOpenMenu() == null ? "none" : player.getOpenMenu().getTitle()));
        if (player.getOpenMenu() != null) printSlots("  menu slot ", player.getOpenMenu().getContents());
        printSlots("  slot ", player.getInventory().getContents());
    }

    private static void printSlots(String prefix, ItemStack[] items) {
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null) System.out.println(prefix + slot + ": " + items[slot]);
        }
    }

    private Player player(String name) {
        return Objects.requireNonNull(server.getPlayer(name), name);
    }

    private World world(String name) {
        return Objects.requireNonNull(server.getWorld(name), name);
    }

    private Entity entity(int id) {
        for (World world : server.getWorlds()) {
            for (Entity entity : world.getEntities()) if (entity.getEntityId() == id) return entity;
        }
        throw new IllegalArgumentException("no entity " + id);
    }

    private static Location location(World world, String[] words, int first) {
        return new Location(world, Double.parseDouble(words[first]), Double.parseDouble(words[first + 1]),
                Double.parseDouble(words[first + 2]));
    }
}
