// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityRenderLayerRegistrationCallback;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.state.LevelRenderState;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/** Draws a frame of the level: the living entities' layers, then what mods submit in COLLECT_SUBMITS. */
public class LevelRenderer {
    /** Types whose model is humanoid: root, head with a hat, body; the others have root and body. */
    private static final Set<String> HUMANOIDS = Set.of("zombie", "skeleton", "piglin", "player", "enderman", "villager");
    /** One renderer per living entity type, made when the type is first drawn; mods add their layers then. */
    public final Map<EntityType<?>, LivingEntityRenderer<?, ?, ?>> renderers = new HashMap<>();

    /** Returns the frame's collector, drawn: what it recorded is in its draws. */
    public SubmitNodeCollector renderLevel(ClientLevel level, Vec3 camera, float partialTick) {
        LevelRenderState state = new LevelRenderState();
        state.cameraRenderState.pos = camera;
        PoseStack poseStack = new PoseStack();
        SubmitNodeCollector collector = new SubmitNodeCollector();
        for (Entity entity : level.entitiesForRendering()) {
            // Only living entities are submitted, unlike Minecraft, which draws every entity
            // through its type's renderer.
            if (entity instanceof LivingEntity living) submit(renderer(entity.getType()), living, camera, partialTick, poseStack, collector);
        }
        LevelRenderEvents.COLLECT_SUBMITS.invoker().collectSubmits(new LevelRenderContext(state, poseStack, collector));
        collector.draw();
        return collector;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void submit(LivingEntityRenderer renderer, LivingEntity entity, Vec3 camera, float partialTick,
            PoseStack poseStack, SubmitNodeCollector collector) {
        LivingEntityRenderState state = renderer.createRenderState();
        renderer.extractRenderState(entity, state, partialTick);
        poseStack.pushPose();
        poseStack.translate(state.x - camera.x, state.y - camera.y, state.z - camera.z);
        renderer.submit(state, poseStack, collector);
        poseStack.popPose();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private LivingEntityRenderer<?, ?, ?> renderer(EntityType<?> type) {
        return renderers.computeIfAbsent(type, t -> {
            // Every type gets this generic part tree instead of the type's own model, as Minecraft
            // gives it.
            Map<String, ModelPart> parts = HUMANOIDS.contains(BuiltInRegistries.ENTITY_TYPE.getKey(t).getPath())
                    ? Map.of("head", new ModelPart(Map.of("hat", new ModelPart(Map.of()))), "body", new ModelPart(Map.of()))
                    : Map.of("body", new ModelPart(Map.of()));
            LivingEntityRenderer renderer = new LivingEntityRenderer<>(new EntityModel<>(new ModelPart(parts)));
            LivingEntityRenderLayerRegistrationCallback.EVENT.invoker().registerRenderLayers(
                    (EntityType) t, renderer, renderer::addLayer, new EntityRendererProvider.Context());
            return renderer;
        });
    }
}
