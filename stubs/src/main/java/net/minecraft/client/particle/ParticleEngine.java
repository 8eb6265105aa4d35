// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.client.particle;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/** The client's live particles, made by the providers registered for their types. */
public class ParticleEngine {
    /**
     * All particles share one unbounded list here, while the game caps how many particles it
     * keeps.
     */
    public final List<Particle> particles = new ArrayList<>();
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();

    /** The resource load: each registered provider gets its sprite set; a missing definition or texture throws. */
    public void reload() {
        providers.clear();
        // Definitions and textures come from the class path here, not from resource packs, and
        // each texture is only checked to exist, never stitched into an atlas.
        ParticleProviderRegistry.getInstance().pending.forEach((type, pending) ->
                providers.put(type, pending.create(new SpriteSet(sprites(BuiltInRegistries.PARTICLE_TYPE.getKey(type))))));
    }

    private static List<TextureAtlasSprite> sprites(Identifier type) {
        String file = "assets/" + type.getNamespace() + "/particles/" + type.getPath() + ".json";
        URL url = resource(file);
        List<TextureAtlasSprite> out = new ArrayList<>();
        try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            for (JsonElement e : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("textures")) {
                Identifier id = Identifier.parse(e.getAsString());
                resource("assets/" + id.getNamespace() + "/textures/particle/" + id.getPath() + ".png");
                out.add(new TextureAtlasSprite(id));
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
        return out;
    }

    private static URL resource(String path) {
        URL url = Thread.currentThread().getContextClassLoader().getResource(path);
        if (url == null) throw new IllegalStateException("Missing resource " + path);
        return url;
    }

    /** A new particle from its type's provider (none without a level or a provider). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Particle createParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        ClientLevel level = Minecraft.getInstance().level;
        ParticleProvider provider = providers.get(options.getType());
        if (level == null || provider == null) return null;
        Particle particle = provider.createParticle(options, level, x, y, z, xd, yd, zd, level.getRandom());
        // The particle joins the list at once, while the game queues new particles until its next
        // tick.
        if (particle != null) particles.add(particle);
        return particle;
    }

    /** Ticks every particle, then drops the removed ones. */
    public void tick() {
        for (Particle particle : List.copyOf(particles)) particle.tick();
        particles.removeIf(p -> !p.isAlive());
    }
}
