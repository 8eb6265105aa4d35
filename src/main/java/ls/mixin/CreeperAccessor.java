/*
 * Gives read and write access to the creeper's explosionRadius field through Mixin-generated
 * methods, reached by casting a Creeper to this interface.
 */
package ls.mixin;

import net.minecraft.world.entity.monster.Creeper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Доступ к полю explosionRadius крипера. */
@Mixin(Creeper.class)
public interface CreeperAccessor {
    @Accessor("explosionRadius")
    int lostSouls$getExplosionRadius();

    @Accessor("explosionRadius")
    void lostSouls$setExplosionRadius(int radius);
}
