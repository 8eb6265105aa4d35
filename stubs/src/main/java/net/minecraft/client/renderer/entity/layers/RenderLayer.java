// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;

/** Extra geometry that an entity renderer submits for each entity. */
public abstract class RenderLayer<S extends EntityRenderState, M extends EntityModel<? super S>> {
    private final LivingEntityRenderer<?, ?, M> renderer;

    protected RenderLayer(LivingEntityRenderer<?, ?, M> renderer) {
        this.renderer = renderer;
    }

    public M getParentModel() {
        return renderer.getModel();
    }

    public abstract void submit(PoseStack poseStack, SubmitNodeCollector collector, int packedLight, S state, float yRot, float xRot);
}
