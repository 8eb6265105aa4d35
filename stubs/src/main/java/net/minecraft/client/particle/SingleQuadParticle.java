// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

/** A particle drawn as one camera-facing textured quad. */
public abstract class SingleQuadParticle extends Particle {
    public final TextureAtlasSprite sprite;
    public float quadSize;
    public float alpha = 1.0F;
    public float roll, oRoll;

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z, TextureAtlasSprite sprite) {
        super(level, x, y, z);
        this.sprite = sprite;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    protected abstract Layer getLayer();

    public enum Layer {
        TRANSLUCENT
    }
}
