package ls.mobs.behavior;

import com.mojang.serialization.Codec;

import ls.LostSouls;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Creeper;

/**
 * Marks a creeper with a persistent attachment so it explodes without spawning the lingering effect cloud.
 */
public final class NoLingeringCloudBehavior implements Behavior {
    public static final String ID = "no_lingering_cloud";

    /**
     * Persistent with a BOOL codec, so the mark is saved with the entity and survives reloads.
     */
    private static final AttachmentType<Boolean> NO_CLOUD = AttachmentRegistry.create(
            LostSouls.id("no_lingering_cloud"),
            builder -> builder.persistent(Codec.BOOL));

    @Override
    public String id() {
        return ID;
    }

    @Override
    public void apply(ServerLevel level, LivingEntity mob, BehaviorParams params) {
        // Params are unused, and only creepers get marked.
        if (mob instanceof Creeper) {
            mob.setAttached(NO_CLOUD, true);
        }
    }

    /** Whether the entity has been marked to skip the effect cloud. */
    public static boolean has(Entity entity) {
        // An absent attachment reads as false, so unmarked entities keep the cloud.
        return entity.getAttachedOrElse(NO_CLOUD, false);
    }
}
