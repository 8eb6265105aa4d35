// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.client.renderer.entity;

/** Makes an entity renderer. */
public interface EntityRendererProvider {
    /** What renderers are made with (nothing is needed here). */
    record Context() {
    }
}
