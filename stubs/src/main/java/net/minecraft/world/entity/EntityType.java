// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** A kind of entity: how to make one, its size and its base attribute values. */
public final class EntityType<T extends Entity> {
    public static final EntityType<Monster> ZOMBIE = register("zombie", Monster::new, 0.6f, 1.95f, attrs(20, 0.23, 35, 3, 2));
    public static final EntityType<Monster> SKELETON = register("skeleton", Monster::new, 0.6f, 1.99f, attrs(20, 0.25, 16, 2, 0));
    public static final EntityType<Creeper> CREEPER = register("creeper", Creeper::new, 0.6f, 1.7f, attrs(20, 0.25, 16, 2, 0));
    public static final EntityType<Monster> SPIDER = register("spider", Monster::new, 1.4f, 0.9f, attrs(16, 0.3, 16, 2, 0));
    public static final EntityType<Monster> ENDERMAN = register("enderman", Monster::new, 0.6f, 2.9f, attrs(40, 0.3, 64, 7, 0));
    public static final EntityType<Monster> PIGLIN = register("piglin", Monster::new, 0.6f, 1.95f, attrs(16, 0.35, 16, 5, 0));
    /** A small slime (size 1). */
    public static final EntityType<Monster> SLIME = register("slime", Monster::new, 0.52f, 0.52f, attrs(1, 0.3, 16, 1, 0));
    public static final EntityType<Villager> VILLAGER = register("villager", Villager::new, 0.6f, 1.95f, attrs(20, 0.5, 48, -1, 0));
    public static final EntityType<Mob> COW = register("cow", Mob::new, 0.9f, 1.4f, attrs(10, 0.2, 16, -1, 0));
    public static final EntityType<Player> PLAYER = register("player", Player::new, 0.6f, 1.8f, attrs(20, 0.1, -1, 1, 0));
    public static final EntityType<ItemEntity> ITEM = register("item", ItemEntity::new, 0.25f, 0.25f, Map.of());
    public static final EntityType<AreaEffectCloud> AREA_EFFECT_CLOUD =
            register("area_effect_cloud", AreaEffectCloud::new, 6f, 0.5f, Map.of());

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    private final EntityFactory<T> factory;
    public final float width;
    public final float height;
    /**
     * Base attribute values are held on the type here and copied into each living entity; in
     * Minecraft they come from DefaultAttributes, keyed by entity type, not from EntityType.
     */
    final Map<Holder<Attribute>, Double> attributes;

    private EntityType(EntityFactory<T> factory, float width, float height, Map<Holder<Attribute>, Double> attributes) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.attributes = attributes;
    }

    /** A new entity of this type in the level, not yet added to it (level.addFreshEntity). */
    public T create(Level level) {
        return factory.create(this, level);
    }

    public Holder<EntityType<?>> builtInRegistryHolder() {
        return BuiltInRegistries.ENTITY_TYPE.wrapAsHolder(this);
    }

    private static <T extends Entity> EntityType<T> register(String name, EntityFactory<T> factory, float width, float height,
            Map<Holder<Attribute>, Double> attributes) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, Identifier.withDefaultNamespace(name),
                new EntityType<>(factory, width, height, attributes));
    }

    /** Base values; a negative follow range or attack damage means the type has none. */
    private static Map<Holder<Attribute>, Double> attrs(double health, double speed, double follow, double damage, double armor) {
        Map<Holder<Attribute>, Double> map = new HashMap<>(Map.of(Attributes.MAX_HEALTH, health, Attributes.MOVEMENT_SPEED, speed,
                Attributes.ARMOR, armor, Attributes.KNOCKBACK_RESISTANCE, 0.0));
        if (follow >= 0) map.put(Attributes.FOLLOW_RANGE, follow);
        if (damage >= 0) map.put(Attributes.ATTACK_DAMAGE, damage);
        return map;
    }
}
