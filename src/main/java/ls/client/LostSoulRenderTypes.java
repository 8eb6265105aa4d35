package ls.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.rendertype.RenderSetup;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;

public final class LostSoulRenderTypes {
    private LostSoulRenderTypes() {}

    /**
     * One RenderType per texture, so repeated calls return the same instance; the client test uses
     * that instance as the key when counting drawn vertices.
     */
    private static final Map<Identifier, RenderType> HOLOGRAMS = new HashMap<>();

    /** The swirl drawn over a lost soul: the game's energy-swirl pipeline with the given texture, one per texture. */
    public static RenderType hologram(Identifier texture) {
        // Every cached entry has the same name; only the texture bound to Sampler0 tells them
        // apart.
        return HOLOGRAMS.computeIfAbsent(texture, tex -> RenderType.create("lost_soul_hologram",
                RenderSetup.builder(RenderPipelines.ENERGY_SWIRL).withTexture("Sampler0", tex).createRenderSetup()));
    }
}
