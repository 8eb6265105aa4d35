// Stand-in for Fabric API (net.fabricmc.fabric): plain replacement, not FabricMC's code.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

/** Fired for each living entity renderer made, so mods can add layers to it. */
@FunctionalInterface
public interface LivingEntityRenderLayerRegistrationCallback {
    Event<LivingEntityRenderLayerRegistrationCallback> EVENT = new Event<>(listeners -> (type, renderer, helper, context) -> {
        for (LivingEntityRenderLayerRegistrationCallback listener : listeners) {
            listener.registerRenderLayers(type, renderer, helper, context);
        }
    });

    void registerRenderLayers(EntityType<? extends LivingEntity> entityType, LivingEntityRenderer<?, ?, ?> entityRenderer,
            RegistrationHelper registrationHelper, EntityRendererProvider.Context context);

    @FunctionalInterface
    interface RegistrationHelper {
        void register(RenderLayer<?, ?> layer);
    }
}
