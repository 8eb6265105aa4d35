// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.server.level;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.EntityHitResult;

/** A player on the server; join with level.addNewPlayer(player). */
public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl();

    public ServerPlayer(ServerLevel level) {
        super(EntityType.PLAYER, level);
    }

    /** Uses the entity: UseEntityCallback first; when every listener passes, the entity's own interact. */
    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        InteractionResult result = UseEntityCallback.EVENT.invoker().interact(this, level(), hand, entity, new EntityHitResult(entity));
        // The game also tries the held item's use on a living entity; this stub skips that step.
        return result != InteractionResult.PASS ? result : entity.interact(this, hand);
    }
}
