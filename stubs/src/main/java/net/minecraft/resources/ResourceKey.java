// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.resources;

import net.minecraft.core.Registry;

/** The id of a value in a registry; {@code registry} is the id of that registry. */
public record ResourceKey<T>(Identifier registry, Identifier identifier) {
    private static final Identifier ROOT = Identifier.withDefaultNamespace("root");

    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier id) {
        return new ResourceKey<>(registry.identifier(), id);
    }

    public static <T> ResourceKey<Registry<T>> createRegistryKey(Identifier id) {
        return new ResourceKey<>(ROOT, id);
    }
}
