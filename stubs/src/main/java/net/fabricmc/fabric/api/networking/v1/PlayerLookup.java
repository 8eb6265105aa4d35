// Stand-in for Fabric API: plain replacement, not FabricMC's code.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Collection;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class PlayerLookup {
    private PlayerLookup() {}

    /** The players tracking the entity. */
    public static Collection<ServerPlayer> tracking(Entity entity) {
        return entity.trackingPlayers;
    }
}
