// Stand-in for Blaze3D (com.mojang.blaze3d): plain replacement, not Mojang's code.
package com.mojang.blaze3d.vertex;

/** Takes vertices one by one: addVertex, then the attributes of that vertex. */
public interface VertexConsumer {
    VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z);

    VertexConsumer setColor(int r, int g, int b, int a);

    VertexConsumer setUv(float u, float v);

    VertexConsumer setUv1(int u, int v);

    VertexConsumer setUv2(int u, int v);

    VertexConsumer setNormal(float x, float y, float z);
}
