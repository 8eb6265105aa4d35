// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.Identifier;

/** A loaded texture, by name (e.g. lost-souls:soul for assets/lost-souls/textures/particle/soul.png). */
public final class TextureAtlasSprite {
    public final Identifier name;

    public TextureAtlasSprite(Identifier name) {
        this.name = name;
    }
}
