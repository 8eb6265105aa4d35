// Stand-in for Fabric API (net.fabricmc.fabric): plain replacement, not FabricMC's code.
package net.fabricmc.fabric.api.client.rendering.v1.level;

import net.fabricmc.fabric.api.event.Event;

public final class LevelRenderEvents {
    /** Fired once a frame, after the entities were submitted: mods submit their own geometry. */
    public static final Event<CollectSubmits> COLLECT_SUBMITS = new Event<>(listeners -> context -> {
        for (CollectSubmits listener : listeners) listener.collectSubmits(context);
    });

    private LevelRenderEvents() {}

    @FunctionalInterface
    public interface CollectSubmits {
        void collectSubmits(LevelRenderContext context);
    }
}
