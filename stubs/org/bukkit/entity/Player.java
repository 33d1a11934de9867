// Part of the Minecraft server stand-in (stubs/): a player. What reaches the player (chat, titles,
// action bar, sounds, notes, kicks) is printed as "[name] ...", a line the same as the last one
// for that player only once, and kept in received.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Instrument;
import org.bukkit.Location;
import org.bukkit.Note;
import org.bukkit.Sound;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Unlike Bukkit, where Player is an interface, this is a concrete class, and teleport, setGameMode
 * and kickPlayer fire no PlayerTeleportEvent, PlayerGameModeChangeEvent or PlayerKickEvent, so
 * listeners cannot cancel them.
 */
public class Player extends HumanEntity implements CommandSender {
    public final List<String> received = new ArrayList<>();
    private final String name;
    private final AttributeInstance attackSpeed = new AttributeInstance(4.0);
    private final List<PotionEffect> potionEffects = new ArrayList<>();
    private String lastPrinted;
    private boolean op;
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean allowFlight;
    private boolean flying;
    private boolean sneaking;
    private long playerTime = -1;
    private int level;
    private double health = 20;
    private double maxHealth = 20;
    private int foodLevel = 20;
    private float saturation = 5;
    private int fireTicks;
    private float walkSpeed = 0.2f;
    private int noDamageTicks;
    private int maximumNoDamageTicks = 20;

    public Player(String name, Location location) {
        super("player", location);
        this.name = name;
    }

    public void receive(String line) {
        received.add(line);
        if (!line.equals(lastPrinted)) System.out.println("[" + name + "] " + line);
        lastPrinted = line;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public void sendMessage(String message) {
        receive(message);
    }

    public void sendTitle(String title, String subtitle) {
        receive("title: " + title + " | " + subtitle);
    }

    public void playNote(Location location, Instrument instrument, Note note) {
        receive("note " + instrument + " " + note);
    }

    /**
     * Location, volume and pitch are ignored, whereas Bukkit plays the sound at that place,
     * loudness and pitch.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        receive("sound " + sound);
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {
        public void sendMessage(ChatMessageType type, BaseComponent component) {
            receive(type.name().toLowerCase() + ": " + component.toPlainText());
        }
    }

    /** The player leaves the server, as with a quit. */
    public void kickPlayer(String reason) {
        receive("kicked: " + reason);
        Bukkit.getServer().quit(this);
    }

    /**
     * This always succeeds, whereas Bukkit's teleport can fail and then returns false.
     */
    public boolean teleport(Location to) {
        closeInventory();
        location = to.clone();
        return true;
    }

    /** Moves the player without a teleport, as walking does. */
    public void setLocation(Location to) {
        location = to.clone();
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /** An op has every permission, other players none. */
    public boolean hasPermission(String permission) {
        return op;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    public void setAllowFlight(boolean allowFlight) {
        this.allowFlight = allowFlight;
    }

    public boolean isFlying() {
        return flying;
    }

    public void setFlying(boolean flying) {
        this.flying = flying;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    /**
     * The relative flag is ignored; in Bukkit it makes the time an offset from the world's time.
     */
    public void setPlayerTime(long time, boolean relative) {
        playerTime = time;
    }

    public void resetPlayerTime() {
        playerTime = -1;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public double getHealth() {
        return health;
    }

    /** At 0 health the player dies: PlayerDeathEvent. */
    public void setHealth(double health) {
        boolean dies = this.health > 0 && health <= 0;
        // Out-of-range values are clamped here, where Bukkit throws IllegalArgumentException.
        this.health = Math.max(0, Math.min(health, maxHealth));
        if (dies) Bukkit.getServer().callEvent(new PlayerDeathEvent(this, name + " died"));
    }

    public double getMaxHealth() {
        return maxHealth;
    }

    public void setMaxHealth(double maxHealth) {
        this.maxHealth = maxHealth;
        health = Math.min(health, maxHealth);
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public float getSaturation() {
        return saturation;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    public int getFireTicks() {
        return fireTicks;
    }

    public void setFireTicks(int fireTicks) {
        this.fireTicks = fireTicks;
    }

    public float getWalkSpeed() {
        return walkSpeed;
    }

    public void setWalkSpeed(float walkSpeed) {
        this.walkSpeed = walkSpeed;
    }

    public int getNoDamageTicks() {
        return noDamageTicks;
    }

    public void setNoDamageTicks(int noDamageTicks) {
        this.noDamageTicks = noDamageTicks;
    }

    public int getMaximumNoDamageTicks() {
        return maximumNoDamageTicks;
    }

    public void setMaximumNoDamageTicks(int maximumNoDamageTicks) {
        this.maximumNoDamageTicks = maximumNoDamageTicks;
    }

    /**
     * Any attribute gets the same attack-speed instance, whereas Bukkit returns the instance for
     * the attribute asked.
     */
    public AttributeInstance getAttribute(Attribute attribute) {
        return attackSpeed;
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(potionEffects);
    }

    public void removePotionEffect(PotionEffectType type) {
        potionEffects.removeIf(effect -> effect.getType() == type);
    }

    /** Player data lives in the stand-in's memory only; there is nothing to write. */
    public void saveData() {
    }
}
