/*
 * A burst particle that flies along the velocity it was spawned with for the configured particle
 * lifetime. Each tick it first runs the parent tick, then updates its fade and trail while it is
 * still alive. The nested provider builds each one from the first sprite of its set.
 */
package ls.client;

import ls.config.LostSoulsConfig;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.RandomSource;

public class SoulParticle extends AbstractSoulParticle {

    protected SoulParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, TextureAtlasSprite sprite) {
        // The lifetime is read from the config when the particle is made, so a later change to the
        // setting only affects particles spawned after it.
        super(level, x, y, z, sprite, LostSoulsConfig.get().particleLifetime);
        // The burst flies straight along the velocity it was sent with
        this.xd = xSpeed;
        this.yd = ySpeed;
        this.zd = zSpeed;
    }

    @Override
    public void tick() {
        super.tick();
        // Once the parent tick has ended the particle, fade and trail are no longer updated for
        // it.
        if (!this.isAlive()) return;
        updateFadeAndTrail();
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle createParticle(SimpleParticleType particleType, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, RandomSource random) {
            // Every particle takes the first sprite of the set, so all of them share one image.
            return new SoulParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites.first());
        }
    }
}
