// Stand-in for Fabric API (net.fabricmc.fabric): plain replacement, not FabricMC's code.
package net.fabricmc.fabric.api.client.rendering.v1.level;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.LevelRenderState;

/** What a frame's level render hands to its events. */
public record LevelRenderContext(LevelRenderState levelState, PoseStack poseStack, SubmitNodeCollector submitNodeCollector) {
}
