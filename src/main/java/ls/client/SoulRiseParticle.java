/*
 * Ambient rising soul particle that follows one of three randomly chosen paths instead of velocity
 * physics. Each tick it turns a heading, which starts straight up, by a path-specific deviation.
 * It then advances a 2D point (lx, ly) along that heading and maps the point into the world along
 * a fixed random horizontal direction from its spawn point. Lifetime and speed come from the
 * config, each jittered by up to ±15 percent.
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

public class SoulRiseParticle extends AbstractSoulParticle {
    public enum Trajectory { LOOP, WAVE, DRIFT }

    private static final double UP = Math.PI / 2;

    /**
     * Field initializers run after the super constructor, so the particle's random is ready here.
     */
    private final Trajectory kind = Trajectory.values()[random.nextInt(Trajectory.values().length)];
    private final double originX, originY, originZ;
    /**
     * A unit horizontal direction: lx moves along it, and ly is the height above the origin.
     */
    private final double dirX, dirZ;
    private final double speed;
    /**
     * Mirrors the deviation, so about half the particles curve the opposite way.
     */
    private final double sign;
    private final double phase;
    /**
     * Distances accumulated since spawn, both starting at 0.
     */
    private double lx;
    private double ly;

    protected SoulRiseParticle(ClientLevel level, double x, double y, double z, TextureAtlasSprite sprite) {
        super(level, x, y, z, sprite, randomLifetime(level));
        this.originX = x;
        this.originY = y;
        this.originZ = z;

        double az = random.nextDouble() * Math.PI * 2;
        this.dirX = Math.cos(az);
        this.dirZ = Math.sin(az);
        this.speed = LostSoulsConfig.get().ambientSpeed * (0.85 + random.nextDouble() * 0.3);
        this.sign = random.nextBoolean() ? 1 : -1;
        this.phase = random.nextDouble() * Math.PI * 2;
    }

    /**
     * Uses the level's random because it runs as a super-constructor argument, before the
     * particle's own fields exist. Example: a base of 40 gives a lifetime of 34 to 46.
     */
    private static int randomLifetime(ClientLevel level) {
        int base = LostSoulsConfig.get().ambientLifetime;
        return Math.round(base * (0.85F + level.getRandom().nextFloat() * 0.3F));
    }

    // Heading offset from straight up, in radians, at progress u in [0, 1]
    private double deviation(double u) {
        return switch (kind) {
            // The smoothstep term adds one full turn between 20 and 55 percent of the lifetime, so
            // the particle draws a single loop on top of a ±0.5 radian wobble.
            case LOOP -> 0.5 * Math.sin(Math.TAU * u + phase) + Math.TAU * smoothstep(0.2, 0.55, u);
            // The swing starts at 1 radian, shrinks linearly to 0 by the end and runs 1.75 cycles.
            // A small 0.15 radian sway adds one cycle over the life.
            case WAVE -> 1.0 * (1 - u) * Math.sin(3.5 * Math.PI * u + phase) + 0.15 * Math.sin(Math.TAU * u);
            // A plain ±0.62 radian sway of one cycle over the particle's life.
            case DRIFT -> 0.62 * Math.sin(Math.TAU * u + phase);
        };
    }

    private double speedFactor(double u) {
        // Only loops speed up during their loop section. Example: at u = 0.375 the sine is 1, so
        // the factor peaks at 1.8.
        if (kind != Trajectory.LOOP || u < 0.2 || u > 0.55) return 1.0;
        return 1.0 + 0.8 * Math.sin(Math.PI * (u - 0.2) / 0.35);
    }

    private static double smoothstep(double edge0, double edge1, double u) {
        // Clamps t to [0, 1]. Example: u = 0.375 with edges 0.2 and 0.55 gives t = 0.5 and a
        // result of 0.5.
        double t = Math.min(Math.max((u - edge0) / (edge1 - edge0), 0.0), 1.0);
        return t * t * (3.0 - 2.0 * t);
    }

    @Override
    public void tick() {
        // Previous positions are stored for render interpolation and for the tilt's motion
        // estimate.
        this.xo = this.x;
        this.yo = this.y;
        this.zo = this.z;
        // age is compared before it is incremented. The particle therefore moves with u from
        // 1/lifetime up to 1, and is removed on the following tick.
        if (this.age++ >= this.lifetime) {
            remove();
            return;
        }
        double u = (double) this.age / this.lifetime;
        double heading = UP + sign * deviation(u);
        double step = speed * speedFactor(u);
        // A heading of π/2 is a pure rise: lx is unchanged and ly grows by the step.
        this.lx += step * Math.cos(heading);
        this.ly += step * Math.sin(heading);
        this.setPos(
                this.originX + this.dirX * this.lx,
                this.originY + this.ly,
                this.originZ + this.dirZ * this.lx
        );
        updateFadeAndTrail();
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle createParticle(SimpleParticleType particleType, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, RandomSource random) {
            // Always uses the first sprite and ignores the given velocity, so any speed the
            // spawner sends has no effect.
            return new SoulRiseParticle(level, x, y, z, this.sprites.first());
        }
    }
}
