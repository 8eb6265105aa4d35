/*
 * Base for the mod's soul particles: a translucent sprite quad with no gravity, friction or
 * collision, which subclasses move themselves. Subclasses call updateFadeAndTrail each tick. That
 * method fades the alpha late in the particle's life, optionally rolls the quad toward its motion,
 * and feeds the position to an optional trail taken from SoulTrails. The trail is handed back when
 * the particle is removed.
 */
package ls.client;

import ls.client.trail.SoulTrail;
import ls.client.trail.SoulTrails;
import ls.config.LostSoulsConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public abstract class AbstractSoulParticle extends SingleQuadParticle {
    /**
     * Fraction of the lifetime at which fading begins.
     */
    private final float fadeStart;
    private final double trailOffset;
    private final SoulTrail trail;

    protected AbstractSoulParticle(ClientLevel level, double x, double y, double z, TextureAtlasSprite sprite, int lifetime) {
        super(level, x, y, z, sprite);
        LostSoulsConfig cfg = LostSoulsConfig.get();
        this.gravity = 0.0F;
        this.friction = 1.0F;
        this.hasPhysics = false;
        this.quadSize = cfg.particleSize;
        // The lifetime is forced to at least 1, so the age-over-lifetime division never uses zero.
        this.lifetime = Math.max(1, lifetime);
        this.fadeStart = cfg.particleFadeStart;
        // The trail is anchored particleSize below the particle's position, then raised by
        // trailStartUp.
        this.trailOffset = -cfg.particleSize + cfg.trailStartUp;
        this.trail = cfg.trailEnabled ? SoulTrails.create(cfg.trail) : null;
        if (this.trail != null) {
            // Seeds the trail at the spawn point with full alpha.
            this.trail.follow(x, y + this.trailOffset, z, 1.0F);
        }
    }

    @Override
    protected Layer getLayer() {
        return Layer.TRANSLUCENT;
    }

    protected final void updateFadeAndTrail() {
        if (LostSoulsConfig.get().particleTilt) tiltToMotion();
        float life = (float) this.age / this.lifetime;
        // Example: with fadeStart 0.6, at 80 percent of life the fade is 0.5 and the alpha is
        // 0.75. Before 0.6 the fade clamps to 0, so the particle stays opaque.
        float fade = Math.max(0.0F, (life - this.fadeStart) / (1.0F - this.fadeStart));
        this.setAlpha(1.0F - fade * fade);

        if (this.trail != null) {
            this.trail.follow(this.x, this.y + this.trailOffset, this.z, this.alpha);
        }
    }

    private void tiltToMotion() {
        // The old roll is saved first so rendering can interpolate between the last roll and the
        // new one.
        this.oRoll = this.roll;
        double vx = this.x - this.xo;
        double vy = this.y - this.yo;
        double vz = this.z - this.zo;
        // Movement under about 1e-4 blocks per tick has no usable direction, so the roll is left
        // as it is.
        if (vx * vx + vy * vy + vz * vz < 1.0e-8) return;

        LocalPlayer player = Minecraft.getInstance().player;
        double yaw = player != null ? Math.toRadians(player.getYRot()) : 0.0;
        // Projects the motion onto the horizontal axis perpendicular to the player's view, built
        // from the yaw. A yaw of 0 is used when there is no player.
        double sx = vx * -Math.cos(yaw) + vz * -Math.sin(yaw);
        float target = (float) -Math.atan2(sx, vy);
        float delta = target - this.roll;
        // Wraps delta into [-π, π) so the roll turns the short way. Example: a target of 3.0 and a
        // roll of -3.0 give a delta of 6.0, which wraps to about -0.28.
        delta -= (float) (Math.TAU * Math.floor((delta + Math.PI) / Math.TAU));
        // Covers 40 percent of the remaining turn each tick.
        this.roll += delta * 0.4F;
    }

    @Override
    public void remove() {
        // Returns the trail to SoulTrails before removal.
        if (this.trail != null) SoulTrails.release(this.trail);
        super.remove();
    }
}
