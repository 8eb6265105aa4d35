// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.core.particles;

/** A particle type without parameters: it is its own options. */
public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    @Override
    public SimpleParticleType getType() {
        return this;
    }
}
