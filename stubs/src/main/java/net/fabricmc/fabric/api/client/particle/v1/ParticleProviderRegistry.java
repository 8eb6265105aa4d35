// Stand-in for Fabric API (net.fabricmc.fabric): plain replacement, not FabricMC's code.
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;

/** Particle providers of mods; each is made with its sprite set when the client loads its resources. */
public final class ParticleProviderRegistry {
    private static final ParticleProviderRegistry INSTANCE = new ParticleProviderRegistry();
    public final Map<ParticleType<?>, PendingParticleProvider<?>> pending = new LinkedHashMap<>();

    public static ParticleProviderRegistry getInstance() {
        return INSTANCE;
    }

    public <T extends ParticleOptions> void register(ParticleType<T> type, PendingParticleProvider<T> provider) {
        pending.put(type, provider);
    }

    @FunctionalInterface
    public interface PendingParticleProvider<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }
}
