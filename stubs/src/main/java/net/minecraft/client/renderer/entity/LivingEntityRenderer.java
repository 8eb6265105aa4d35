// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.LivingEntity;

/** Draws the living entities of one type: extracts a render state, then submits each layer. */
public class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState, M extends EntityModel<? super S>> {
    /** Light value of a fully lit spot. */
    private static final int FULL_BRIGHT = 0xF000F0;
    private final M model;
    public final List<RenderLayer<S, M>> layers = new ArrayList<>();

    public LivingEntityRenderer(M model) {
        this.model = model;
    }

    public M getModel() {
        return model;
    }

    public boolean addLayer(RenderLayer<S, M> layer) {
        return layers.add(layer);
    }

    @SuppressWarnings("unchecked")
    public S createRenderState() {
        return (S) new LivingEntityRenderState();
    }

    public void extractRenderState(T entity, S state, float partialTick) {
        state.x = entity.getX();
        state.y = entity.getY();
        state.z = entity.getZ();
        state.yRot = entity.getYRot();
    }

    public void submit(S state, PoseStack poseStack, SubmitNodeCollector collector) {
        // Submits only the layers, not the body model, and always at full light, unlike Minecraft.
        for (RenderLayer<S, M> layer : layers) layer.submit(poseStack, collector, FULL_BRIGHT, state, state.yRot, 0.0F);
    }
}
