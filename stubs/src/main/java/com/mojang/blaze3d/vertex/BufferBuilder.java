// Stand-in for Blaze3D (com.mojang.blaze3d): plain replacement, not Mojang's code.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;
import org.joml.Vector3f;

/** Records the vertices it is given (position already transformed by the pose); nothing is drawn. */
public class BufferBuilder implements VertexConsumer {
    /**
     * Every attribute is kept whatever the vertex format is, while Blaze3D's BufferBuilder writes
     * only the elements its format has and packs them into bytes.
     */
    public static final class Vertex {
        public float x, y, z, u, v, nx, ny, nz;
        public int r, g, b, a, u1, v1, u2, v2;
    }

    public final List<Vertex> vertices = new ArrayList<>();

    private Vertex last() {
        return vertices.getLast();
    }

    @Override
    public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
        Vector3f p = pose.pose().transformPosition(x, y, z, new Vector3f());
        Vertex v = new Vertex();
        v.x = p.x;
        v.y = p.y;
        v.z = p.z;
        vertices.add(v);
        return this;
    }

    @Override
    public VertexConsumer setColor(int r, int g, int b, int a) {
        Vertex v = last();
        v.r = r;
        v.g = g;
        v.b = b;
        v.a = a;
        return this;
    }

    @Override
    public VertexConsumer setUv(float u, float v) {
        last().u = u;
        last().v = v;
        return this;
    }

    @Override
    public VertexConsumer setUv1(int u, int v) {
        last().u1 = u;
        last().v1 = v;
        return this;
    }

    @Override
    public VertexConsumer setUv2(int u, int v) {
        last().u2 = u;
        last().v2 = v;
        return this;
    }

    @Override
    public VertexConsumer setNormal(float x, float y, float z) {
        Vertex v = last();
        v.nx = x;
        v.ny = y;
        v.nz = z;
        return this;
    }
}
