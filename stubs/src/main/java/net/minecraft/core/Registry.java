// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

/** Holds what is registered, by id and by value; tags are read from the class path on first use. */
public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, Holder<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder<T>> byValue = new IdentityHashMap<>();
    private final Map<TagKey<T>, Optional<List<Holder<T>>>> tags = new HashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        registerForHolder(registry, id, value);
        return value;
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        return register(registry, key.identifier(), value);
    }

    public static <T> Holder<T> registerForHolder(Registry<T> registry, Identifier id, T value) {
        Holder<T> holder = new Holder<>(registry, ResourceKey.create(registry.key, id), value);
        // Registries are never frozen here, so late registration succeeds; the game's frozen
        // registries throw.
        if (registry.byId.putIfAbsent(id, holder) != null) {
            throw new IllegalStateException("Duplicate id " + id + " in " + registry.key.identifier());
        }
        registry.byValue.put(value, holder);
        return holder;
    }

    public Optional<T> getOptional(Identifier id) {
        return Optional.ofNullable(byId.get(id)).map(Holder::value);
    }

    public Holder<T> getOrThrow(ResourceKey<T> key) {
        return Optional.ofNullable(byId.get(key.identifier())).orElseThrow();
    }

    public Holder<T> wrapAsHolder(T value) {
        return byValue.get(value);
    }

    public Identifier getKey(T value) {
        Holder<T> holder = byValue.get(value);
        return holder == null ? null : holder.key().identifier();
    }

    /** The tag's holders, from every data/<ns>/tags/<registry>/<path>.json on the class path; empty if there is none. */
    public Optional<List<Holder<T>>> get(TagKey<T> tag) {
        // Tags are read lazily from the class path and cached for good, not bound from data packs
        // on each reload as in the game.
        return tags.computeIfAbsent(tag, this::load);
    }

    private Optional<List<Holder<T>>> load(TagKey<T> tag) {
        Identifier id = tag.location();
        String file = "data/" + id.getNamespace() + "/tags/" + key.identifier().getPath() + "/" + id.getPath() + ".json";
        List<Holder<T>> out = new ArrayList<>();
        boolean found = false;
        try {
            for (URL url : Collections.list(Thread.currentThread().getContextClassLoader().getResources(file))) {
                found = true;
                try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(in).getAsJsonObject();
                    if (json.has("replace") && json.get("replace").getAsBoolean()) out.clear();
                    // Unknown ids are skipped silently and any required flag is ignored; in the
                    // game an unresolved required entry fails the tag.
                    for (JsonElement v : json.getAsJsonArray("values")) {
                        String s = v.isJsonObject() ? v.getAsJsonObject().get("id").getAsString() : v.getAsString();
                        if (s.startsWith("#")) {
                            get(new TagKey<>(key, Identifier.parse(s.substring(1)))).ifPresent(out::addAll);
                        } else if (byId.containsKey(Identifier.parse(s))) {
                            out.add(byId.get(Identifier.parse(s)));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read tag " + file, e);
        }
        return found ? Optional.of(List.copyOf(out)) : Optional.empty();
    }
}
