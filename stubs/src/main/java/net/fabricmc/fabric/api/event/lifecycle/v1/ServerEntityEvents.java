// Stand-in for Fabric API: plain replacement, not FabricMC's code.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public final class ServerEntityEvents {
    /** An entity was added to a server level. */
    public static final Event<Load> ENTITY_LOAD = new Event<>(listeners -> (entity, world) -> {
        for (Load l : listeners) l.onLoad(entity, world);
    });

    private ServerEntityEvents() {}

    public interface Load {
        void onLoad(Entity entity, ServerLevel world);
    }
}
