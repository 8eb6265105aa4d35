/*
 * Defines the one render type that soul trail ribbons are drawn with. It copies the energy-swirl
 * pipeline's settings into a new registered pipeline that turns face culling off and uses the
 * trail's own vertex and fragment shaders. That pipeline is then paired with the swirl noise
 * texture bound as Sampler0, and SoulTrails submits all trail geometry through trail().
 */
package ls.client.trail;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.shaders.UniformType;

import java.util.Optional;

import ls.LostSouls;

import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.rendertype.RenderSetup;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;

public final class SoulTrailRenderTypes {
    private SoulTrailRenderTypes() {}

    private static final Identifier NOISE = LostSouls.id("textures/entity/lost_soul_swirl.png");

    /**
     * This must stay declared before TRAIL, because static initializers run in textual order and
     * TRAIL would otherwise be built from a null pipeline.
     */
    private static final RenderPipeline PIPELINE = createPipeline();
    private static final RenderType TRAIL = RenderType.create("lost_soul_trail",
            RenderSetup.builder(PIPELINE).withTexture("Sampler0", NOISE).createRenderSetup());

    /** Builds the trail pipeline from the settings of {@link RenderPipelines#ENERGY_SWIRL},
     *  with culling off and the trail's own shaders. */
    private static RenderPipeline createPipeline() {
        RenderPipeline src = RenderPipelines.ENERGY_SWIRL;

        // Every setting except culling is copied from the source pipeline; the camera-facing quads
        // can wind either way, so culling could hide them.
        RenderPipeline.Snippet snippet = new RenderPipeline.Snippet(
                Optional.of(src.getVertexShader()),
                Optional.of(src.getFragmentShader()),
                Optional.of(src.getShaderDefines()),
                Optional.of(src.getSamplers()),
                Optional.of(src.getUniforms()),
                Optional.of(src.getColorTargetState()),
                Optional.of(src.getDepthStencilState()),
                Optional.of(src.getPolygonMode()),
                Optional.of(false),                         // cull off
                Optional.of(src.getVertexFormat()),
                Optional.of(src.getVertexFormatMode()));
        // The builder starts from the copied snippet, then overrides the location and both shaders
        // and adds the Globals uniform buffer before registering.
        return RenderPipelines.register(RenderPipeline.builder(snippet)
                .withLocation(LostSouls.id("pipeline/lost_soul_trail"))
                .withVertexShader(LostSouls.id("core/lost_soul_trail"))
                .withFragmentShader(LostSouls.id("core/lost_soul_trail"))
                .withUniform("Globals", UniformType.UNIFORM_BUFFER)
                .build());
    }

    /** The render type the trail geometry is drawn with. */
    public static RenderType trail() {
        return TRAIL;
    }
}
