// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.client.particle;

import java.util.List;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

/** The sprites of one particle type, from its assets/<ns>/particles/<name>.json. */
public class SpriteSet {
    public final List<TextureAtlasSprite> sprites;

    public SpriteSet(List<TextureAtlasSprite> sprites) {
        this.sprites = sprites;
    }

    public TextureAtlasSprite first() {
        return sprites.getFirst();
    }
}
