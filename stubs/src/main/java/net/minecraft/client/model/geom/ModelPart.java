// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.Map;
import java.util.NoSuchElementException;

/** A part of a model: one unit quad of its own, and named children. */
public final class ModelPart {
    private static final float[][] QUAD = {{-0.5F, -0.5F}, {0.5F, -0.5F}, {0.5F, 0.5F}, {-0.5F, 0.5F}};
    public boolean visible = true;
    private final Map<String, ModelPart> children;

    public ModelPart(Map<String, ModelPart> children) {
        this.children = children;
    }

    public boolean hasChild(String name) {
        return children.containsKey(name);
    }

    public ModelPart getChild(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    /** Emits this part's quad, then its children's; nothing at all when hidden. */
    public void render(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, int color) {
        if (!visible) return;
        // Draws one fixed unit quad for every part, unlike Minecraft, which draws the part's cubes
        // at the part's own pose.
        for (float[] c : QUAD) {
            buffer.addVertex(poseStack.last(), c[0], c[1], 0.0F)
                    .setColor(color >> 16 & 0xFF, color >> 8 & 0xFF, color & 0xFF, color >>> 24)
                    .setUv(c[0] + 0.5F, c[1] + 0.5F)
                    .setUv1(overlay & 0xFFFF, overlay >>> 16)
                    .setUv2(light & 0xFFFF, light >>> 16)
                    .setNormal(0.0F, 0.0F, 1.0F);
        }
        for (ModelPart child : children.values()) child.render(poseStack, buffer, light, overlay, color);
    }
}
