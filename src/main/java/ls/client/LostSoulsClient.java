/*
 * Client entry point. It binds the two soul particle types to their particle classes, then adds
 * the swirl render layer and starts the trail system.
 */
package ls.client;

import ls.LostSoulParticles;
import ls.client.trail.SoulTrails;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;

public class LostSoulsClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Each Provider::new call receives the sprite set registered for that particle type.
        ParticleProviderRegistry.getInstance().register(LostSoulParticles.SOUL, SoulParticle.Provider::new);
        ParticleProviderRegistry.getInstance().register(LostSoulParticles.SOUL_RISE, SoulRiseParticle.Provider::new);
        LostSoulRender.init();
        SoulTrails.init();
    }
}
