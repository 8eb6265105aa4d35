package ls.mobs.behavior;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

/** A named, code-defined rule that can be attached to a profile. Config refers to it by {@link #id()}. */
public interface Behavior {
    /**
     * Behaviors keys on this, so a second behavior with the same id replaces the first.
     */
    String id();

    /** Applies this behavior to the given mob. */
    void apply(ServerLevel level, LivingEntity mob, BehaviorParams params);
}
