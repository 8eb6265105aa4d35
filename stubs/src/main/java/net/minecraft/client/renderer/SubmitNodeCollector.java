// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import net.minecraft.client.renderer.rendertype.RenderType;

/** Collects a frame's submits; {@link #draw()} runs them by order into recording buffers, kept in {@link #draws}. */
public class SubmitNodeCollector {
    public interface CustomGeometryRenderer {
        void render(PoseStack.Pose pose, VertexConsumer buffer);
    }

    public record Draw(int order, RenderType renderType, BufferBuilder buffer) {
    }

    private record Node(int order, RenderType renderType, PoseStack.Pose pose, CustomGeometryRenderer renderer) {
    }

    private final List<Node> nodes;
    private final int order;
    public final List<Draw> draws = new ArrayList<>();

    public SubmitNodeCollector() {
        this(new ArrayList<>(), 0);
    }

    private SubmitNodeCollector(List<Node> nodes, int order) {
        this.nodes = nodes;
        this.order = order;
    }

    /** The same collector, submitting at the given order (drawn after lower orders). */
    public SubmitNodeCollector order(int order) {
        return new SubmitNodeCollector(nodes, order);
    }

    public void submitCustomGeometry(PoseStack poseStack, RenderType renderType, CustomGeometryRenderer renderer) {
        nodes.add(new Node(order, renderType, poseStack.last().copy(), renderer));
    }

    public void draw() {
        nodes.sort(Comparator.comparingInt(Node::order));
        for (Node node : nodes) {
            // Each node records into a fresh buffer that is kept and never drawn, unlike the game,
            // which draws to the screen.
            BufferBuilder buffer = new BufferBuilder();
            node.renderer.render(node.pose, buffer);
            draws.add(new Draw(node.order, node.renderType, buffer));
        }
        nodes.clear();
    }

    /** Vertices drawn with the render type. */
    public int vertexCount(RenderType renderType) {
        return draws.stream().filter(d -> d.renderType == renderType).mapToInt(d -> d.buffer.vertices.size()).sum();
    }
}
