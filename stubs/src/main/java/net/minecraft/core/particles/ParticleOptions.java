// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.core.particles;

/** What a particle is sent with: its type (and, in the game, its parameters). */
public interface ParticleOptions {
    ParticleType<?> getType();
}
