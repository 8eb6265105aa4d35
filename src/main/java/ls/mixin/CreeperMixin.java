/*
 * Cancels the creeper's spawnLingeringCloud at its start, so no effect cloud appears, whenever
 * NoLingeringCloudBehavior.has reports true for that creeper.
 */
package ls.mixin;

import ls.mobs.behavior.NoLingeringCloudBehavior;

import net.minecraft.world.entity.monster.Creeper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Отменяет спавн облака эффектов у крипера с поведением NoLingeringCloudBehavior. */
@Mixin(Creeper.class)
public abstract class CreeperMixin {

    @Inject(method = "spawnLingeringCloud", at = @At("HEAD"), cancellable = true)
    private void lostSouls$noLingeringCloud(CallbackInfo ci) {
        // Casting through Object is required since this mixin class does not itself extend
        // Creeper.
        if (NoLingeringCloudBehavior.has((Creeper) (Object) this)) {
            ci.cancel();
        }
    }
}
