// Stand-in for Fabric API (net.fabricmc.fabric): plain replacement, not FabricMC's code.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.function.Supplier;

/** A key for data kept on an entity render state; each key is its own (the description is for debugging). */
public final class RenderStateDataKey<T> {
    private RenderStateDataKey() {}

    public static <T> RenderStateDataKey<T> create(Supplier<String> description) {
        return new RenderStateDataKey<>();
    }
}
