/*
 * Client-side render layer, added to each living entity renderer that the registration callback
 * reports. When the render state carries the lost-soul flag, it draws the entity's model again
 * with a scrolling swirl texture through the mod's hologram render type. It reuses the
 * energy-swirl layer's hooks for the powered check, texture and scroll offset. Its own submit
 * hides the model's hat part and copies the pose before drawing.
 */
package ls.client;

import com.mojang.blaze3d.vertex.PoseStack;

import ls.LostSouls;

import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityRenderLayerRegistrationCallback;
import net.fabricmc.fabric.api.client.rendering.v1.RenderStateDataKey;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.EnergySwirlLayer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.NonNull;

public final class LostSoulRender {

    /**
     * Render-state flag read by the layer. Only Boolean.TRUE turns the swirl on.
     */
    public static final RenderStateDataKey<Boolean> LOST_SOUL =
            RenderStateDataKey.create(() -> LostSouls.MOD_ID + ":lost_soul");

    private static final Identifier SWIRL =
            Identifier.fromNamespaceAndPath(LostSouls.MOD_ID, "textures/entity/lost_soul_swirl.png");

    private LostSoulRender() {}

    public static void init() {
        LivingEntityRenderLayerRegistrationCallback.EVENT.register(
                (type, renderer, helper, context) -> helper.register(new Swirl(renderer)));
    }

    private static final class Swirl extends EnergySwirlLayer {

        Swirl(LivingEntityRenderer<?, ?, ?> renderer) {
            super(renderer);
        }

        @Override
        protected boolean isPowered(EntityRenderState state) {
            // Comparing with Boolean.TRUE also handles a missing value, which counts as off.
            return Boolean.TRUE.equals(state.getData(LOST_SOUL));
        }

        @Override
        protected float xOffset(float tickCount) {
            // The scroll offset grows by 0.01 per tick, so at tick 250 it is 2.5.
            return tickCount * 0.01F;
        }

        @Override
        protected @NonNull Identifier getTextureLocation() {
            return SWIRL;
        }

        @Override
        public void submit(PoseStack poseStack, SubmitNodeCollector collector, int packedLight, EntityRenderState state, float yRot, float xRot) {
            if (!isPowered(state)) return;
            EntityModel<EntityRenderState> model = getParentModel();

            collector.order(1).submitCustomGeometry(poseStack, LostSoulRenderTypes.hologram(SWIRL), (pose, buffer) -> {
                // The hat layer is hidden so the swirl does not render twice around the head
                ModelPart hat = findHat(model.root());
                // The prior visibility is recorded, and the finally block restores it even if
                // posing or drawing throws. Without this, the shared parent model would stay
                // hatless for other layers.
                boolean wasVisible = hat != null && hat.visible;
                if (hat != null) hat.visible = false;
                try {
                    model.setupAnim(state);

                    // renderToBuffer needs a PoseStack, so a fresh one is seeded with the
                    // callback's pose and normal matrices.
                    PoseStack copy = new PoseStack();
                    copy.last().pose().set(pose.pose());
                    copy.last().normal().set(pose.normal());

                    // A color of -1 has every channel at full, so the texture's colors pass
                    // through unchanged.
                    model.renderToBuffer(copy, buffer, packedLight, OverlayTexture.NO_OVERLAY, -1);
                } finally {
                    if (hat != null) hat.visible = wasVisible;
                }
            });
        }

        @Override
        protected @NonNull EntityModel<EntityRenderState> model() {
            return getParentModel();
        }

        /**
         * Looks for a hat at the root, or one level down under head. Returns null for models with
         * neither, and in that case nothing is hidden.
         */
        private static ModelPart findHat(ModelPart root) {
            if (root.hasChild("hat")) return root.getChild("hat");
            if (root.hasChild("head")) {
                ModelPart head = root.getChild("head");
                if (head.hasChild("hat")) return head.getChild("hat");
            }
            return null;
        }
    }
}
