// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.core.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;

/** The registries; filled by Bootstrap.bootStrap() and by mods. */
public final class BuiltInRegistries {
    /**
     * A plain map here; the game keeps its registries in a registry of registries and freezes them
     * after bootstrap.
     */
    public static final Map<ResourceKey<?>, Registry<?>> ALL = new HashMap<>();
    public static final Registry<Item> ITEM = add(Registries.ITEM);
    public static final Registry<EntityType<?>> ENTITY_TYPE = add(Registries.ENTITY_TYPE);
    public static final Registry<MobEffect> MOB_EFFECT = add(Registries.MOB_EFFECT);
    public static final Registry<Attribute> ATTRIBUTE = add(Registries.ATTRIBUTE);
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = add(Registries.PARTICLE_TYPE);
    public static final Registry<VillagerProfession> VILLAGER_PROFESSION = add(Registries.VILLAGER_PROFESSION);
    /** Data-driven in the game (reached through registryAccess()); built in here. */
    public static final Registry<Enchantment> ENCHANTMENT = add(Registries.ENCHANTMENT);

    private BuiltInRegistries() {}

    private static <T> Registry<T> add(ResourceKey<? extends Registry<T>> key) {
        Registry<T> registry = new Registry<>(key);
        ALL.put(key, registry);
        return registry;
    }
}
