// Stand-in for Fabric Loader (net.fabricmc.loader): plain replacement, not FabricMC's code.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.fabricmc.loader.api.metadata.ModMetadata;

/** Knows every mod whose fabric.mod.json is on the class path: id, version, entrypoints, mixin configs. */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final ClassLoader loader = FabricLoader.class.getClassLoader();
    private final Map<String, Mod> mods = new LinkedHashMap<>();
    private Path gameDir = Path.of("").toAbsolutePath();

    private record Mod(Version version, JsonObject json) implements ModContainer, ModMetadata {
        public ModMetadata getMetadata() { return this; }
        public Version getVersion() { return version; }
    }

    private FabricLoader() {
        try {
            for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
                try (var in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(in).getAsJsonObject();
                    String version = json.get("version").getAsString();
                    mods.putIfAbsent(json.get("id").getAsString(), new Mod(() -> version, json));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** The game directory (as the game's --gameDir); the working directory until set. */
    public void setGameDir(Path dir) {
        gameDir = dir.toAbsolutePath();
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    public Optional<ModContainer> getModContainer(String id) {
        // Only mods with a fabric.mod.json on the class path are found, so built-in ids such as
        // minecraft or java give empty here, unlike Fabric Loader.
        return Optional.ofNullable(mods.get(id));
    }

    /** A new instance of every class listed under the key, mod by mod in class path order. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Mod mod : mods.values()) {
            JsonObject entrypoints = mod.json.getAsJsonObject("entrypoints");
            for (String name : strings(entrypoints == null ? null : entrypoints.get(key), "value")) {
                try {
                    // Only plain class names with a no-argument constructor work; Fabric Loader's
                    // default adapter also accepts Class::member references.
                    out.add(type.cast(Class.forName(name, true, loader).getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create entrypoint " + key + ": " + name, e);
                }
            }
        }
        return out;
    }

    /** Every mod's mixin config names, for the agent. */
    public List<String> getMixinConfigs() {
        List<String> out = new ArrayList<>();
        // The environment field of a mixins entry is ignored, so every config is applied, unlike
        // Fabric Loader, which skips configs meant for the other side.
        for (Mod mod : mods.values()) out.addAll(strings(mod.json.get("mixins"), "config"));
        return out;
    }

    private static List<String> strings(JsonElement array, String field) {
        List<String> out = new ArrayList<>();
        if (array != null) {
            for (JsonElement e : array.getAsJsonArray()) {
                out.add(e.isJsonObject() ? e.getAsJsonObject().get(field).getAsString() : e.getAsString());
            }
        }
        return out;
    }
}
