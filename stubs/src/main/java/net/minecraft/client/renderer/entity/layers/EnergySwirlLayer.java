// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.resources.Identifier;

/** The moving energy texture drawn over a powered entity's model. */
public abstract class EnergySwirlLayer<S extends EntityRenderState, M extends EntityModel<S>> extends RenderLayer<S, M> {
    /**
     * Draws no swirl itself, unlike Minecraft's layer.
     */
    protected EnergySwirlLayer(LivingEntityRenderer<?, ?, M> renderer) {
        super(renderer);
    }

    protected abstract boolean isPowered(S state);

    protected abstract float xOffset(float tickCount);

    protected abstract Identifier getTextureLocation();

    protected abstract M model();
}
