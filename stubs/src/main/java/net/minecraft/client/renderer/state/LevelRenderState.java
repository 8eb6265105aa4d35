// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.client.renderer.state;

/** What a frame extracted from the level. */
public class LevelRenderState {
    public final CameraRenderState cameraRenderState = new CameraRenderState();
}
