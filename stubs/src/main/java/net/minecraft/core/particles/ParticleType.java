// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.core.particles;

/** A registered kind of particle. */
public abstract class ParticleType<T extends ParticleOptions> {
}
