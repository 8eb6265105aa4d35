// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState extends EntityRenderState {
    public float yRot;
}
