// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
    /** Packed overlay coordinates meaning "no hurt/white flash". */
    public static final int NO_OVERLAY = 10 << 16;

    private OverlayTexture() {}
}
