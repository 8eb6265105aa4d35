// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.world.entity.npc.villager;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** A villager's job, known by its key; the trades it gives are made in Villager. */
public final class VillagerProfession {
    public static final ResourceKey<VillagerProfession> NONE = register("none");
    public static final ResourceKey<VillagerProfession> LIBRARIAN = register("librarian");

    private VillagerProfession() {}

    private static ResourceKey<VillagerProfession> register(String name) {
        ResourceKey<VillagerProfession> key = ResourceKey.create(Registries.VILLAGER_PROFESSION, Identifier.withDefaultNamespace(name));
        Registry.register(BuiltInRegistries.VILLAGER_PROFESSION, key, new VillagerProfession());
        return key;
    }
}
