// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.core;

import java.util.Objects;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

/** The server's registries: here the built-in ones, enchantments included. */
public final class RegistryAccess {
    public static final RegistryAccess BUILT_IN = new RegistryAccess();

    @SuppressWarnings("unchecked")
    public <E> Registry<E> lookupOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        // A missing registry throws NullPointerException here, not the game's
        // IllegalStateException.
        return (Registry<E>) Objects.requireNonNull(BuiltInRegistries.ALL.get(key), () -> "No registry " + key);
    }
}
