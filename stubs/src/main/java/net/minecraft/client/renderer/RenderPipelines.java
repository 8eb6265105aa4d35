// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.shaders.UniformType;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.Identifier;

/** The game's pipelines, and every registered one by location. */
public final class RenderPipelines {
    public static final Map<Identifier, RenderPipeline> PIPELINES = new LinkedHashMap<>();

    /**
     * This is the only game pipeline defined here; the game registers many more.
     */
    public static final RenderPipeline ENERGY_SWIRL = register(RenderPipeline.builder(new RenderPipeline.Snippet(
            Optional.of(id("core/entity")), Optional.of(id("core/entity")),
            Optional.of(List.of("EMISSIVE", "NO_OVERLAY", "NO_CARDINAL_LIGHTING")), Optional.of(List.of("Sampler0")),
            Optional.of(Map.of("DynamicTransforms", UniformType.UNIFORM_BUFFER, "Projection", UniformType.UNIFORM_BUFFER)),
            Optional.of("additive"), Optional.of("depth_test_lequal"), Optional.of("fill"), Optional.of(false),
            Optional.of("NEW_ENTITY"), Optional.of("QUADS")))
            .withLocation(id("pipeline/energy_swirl")).build());

    private RenderPipelines() {}

    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("minecraft", path);
    }

    public static RenderPipeline register(RenderPipeline pipeline) {
        PIPELINES.put(pipeline.getLocation(), pipeline);
        return pipeline;
    }
}
