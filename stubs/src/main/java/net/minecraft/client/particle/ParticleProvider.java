// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.RandomSource;

/** Makes the particles of one type. */
public interface ParticleProvider<T extends ParticleOptions> {
    Particle createParticle(T options, ClientLevel level, double x, double y, double z,
            double xSpeed, double ySpeed, double zSpeed, RandomSource random);
}
