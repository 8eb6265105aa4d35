/*
 * After the living-entity renderer fills its render state for an entity, this injection stores on
 * that state whether the entity has the lost-soul effect. Render code that reads only the state
 * can then tell lost souls apart without access to the entity itself.
 */
package ls.mixin;

import ls.client.LostSoulRender;
import ls.effects.LostSoulEffect;

import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Помечает состояние рендера сущности, на которой висит эффект потерянной души. */
@Mixin(LivingEntityRenderer.class)
public abstract class LivingEntityRendererMixin {

    @Inject(method = "extractRenderState(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/client/renderer/entity/state/LivingEntityRenderState;F)V",
            at = @At("TAIL"))
    private void lostSouls$markLostSoul(LivingEntity entity, LivingEntityRenderState state, float partialTick, CallbackInfo ci) {
        // False is written as well as true, so the flag always matches the entity of the current
        // extraction and is never only set.
        state.setData(LostSoulRender.LOST_SOUL, entity.hasEffect(LostSoulEffect.LOST_SOUL));
    }
}
