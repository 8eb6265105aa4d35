// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

/** A registered value with its key; one holder per value. */
public final class Holder<T> {
    private final Registry<T> registry;
    private final ResourceKey<T> key;
    private final T value;

    Holder(Registry<T> registry, ResourceKey<T> key, T value) {
        this.registry = registry;
        this.key = key;
        this.value = value;
    }

    public T value() {
        return value;
    }

    public ResourceKey<T> key() {
        return key;
    }

    public boolean is(ResourceKey<T> key) {
        return this.key.equals(key);
    }

    public boolean is(TagKey<T> tag) {
        return registry.get(tag).map(list -> list.contains(this)).orElse(false);
    }
}
