// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Entity {
    private static int nextId;

    private final EntityType<?> type;
    private final Level level;
    private final int id = ++nextId;
    protected final RandomSource random = RandomSource.create();
    private final Set<String> tags = new HashSet<>();
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    /** The players that track this entity (ServerLevel.startTracking). */
    public final Set<ServerPlayer> trackingPlayers = new LinkedHashSet<>();
    public int tickCount;
    private double x, y, z;
    private float yRot;
    private boolean removed;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public int getId() {
        return id;
    }

    public RandomSource getRandom() {
        return random;
    }

    public void tick() {
        tickCount++;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public double getRandomX(double scale) {
        return x + type.width * (2 * random.nextDouble() - 1) * scale;
    }

    public double getRandomY() {
        return y + type.height * random.nextDouble();
    }

    public double getRandomZ(double scale) {
        return z + type.width * (2 * random.nextDouble() - 1) * scale;
    }

    public float getYRot() {
        return yRot;
    }

    /** False when the entity has the tag already. */
    public boolean addTag(String tag) {
        // There is no cap on tags here, unlike the game, which refuses a new tag once an entity
        // has 1024.
        return tags.add(tag);
    }

    public Set<String> getTags() {
        return tags;
    }

    @SuppressWarnings("unchecked")
    public <A> A setAttached(AttachmentType<A> type, A value) {
        // A null value is stored here, so getAttachedOrElse then gives null; in Fabric, setting
        // null removes the attachment and the default comes back.
        return (A) attachments.put(type, value);
    }

    @SuppressWarnings("unchecked")
    public <A> A getAttachedOrElse(AttachmentType<A> type, A defaultValue) {
        return (A) attachments.getOrDefault(type, defaultValue);
    }

    /** What using the entity does, once no UseEntityCallback listener has answered. */
    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /** Drops the stack here as an item entity in the level. */
    public ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack) {
        if (stack.isEmpty()) return null;
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        level.addFreshEntity(item);
        return item;
    }

    public boolean isRemoved() {
        return removed;
    }

    /** Takes the entity out of its level. */
    public void discard() {
        removed = true;
        // No EntityTrackingEvents.STOP_TRACKING or ServerEntityEvents.ENTITY_UNLOAD fires here,
        // while Fabric fires both when an entity leaves the level.
        trackingPlayers.clear();
        if (level instanceof ServerLevel server) server.entities.remove(this);
    }
}
