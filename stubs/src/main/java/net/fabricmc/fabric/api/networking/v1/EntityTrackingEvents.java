// Stand-in for Fabric API: plain replacement, not FabricMC's code.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class EntityTrackingEvents {
    /** A player started tracking an entity. */
    public static final Event<StartTracking> START_TRACKING = new Event<>(listeners -> (entity, player) -> {
        for (StartTracking l : listeners) l.onStartTracking(entity, player);
    });

    private EntityTrackingEvents() {}

    public interface StartTracking {
        void onStartTracking(Entity trackedEntity, ServerPlayer player);
    }
}
