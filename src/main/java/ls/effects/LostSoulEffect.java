package ls.effects;

import ls.LostSoulParticles;
import ls.LostSouls;
import ls.config.LostSoulsConfig;

import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.game.ClientboundUpdateMobEffectPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

/** Эффект «потерянной души»: при наложении восполняет здоровье и периодически выпускает частицы SOUL_RISE. */
public class LostSoulEffect extends MobEffect {

    private static final Identifier ID = LostSouls.id("lost_soul");

    /**
     * Registered when this class is first initialized, so the class must load during mod setup.
     */
    public static final Holder<MobEffect> LOST_SOUL =
            Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, ID, new LostSoulEffect());

    private LostSoulEffect() {
        // HARMFUL category; 0x3FD9FF is the effect color passed to MobEffect.
        super(MobEffectCategory.HARMFUL, 0x3FD9FF);
    }

    @Override
    public void onEffectAdded(LivingEntity entity, int amplifier) {
        super.onEffectAdded(entity, amplifier);
        // Healing and syncing happen only on the server. Client-side calls return here.
        if (!(entity.level() instanceof ServerLevel)) {
            return;
        }
        // Applying the effect refills health to maximum.
        entity.setHealth(entity.getMaxHealth());
        // Сразу рассылаем эффект отслеживающим игрокам
        syncToTracking(entity);
    }

    /** Рассылает текущий инстанс эффекта всем игрокам, отслеживающим сущность. */
    private static void syncToTracking(LivingEntity entity) {
        // Null when the effect is not, or no longer, on the entity; nothing is sent then.
        MobEffectInstance inst = entity.getEffect(LOST_SOUL);
        if (inst == null) {
            return;
        }

        ClientboundUpdateMobEffectPacket packet =
                new ClientboundUpdateMobEffectPacket(entity.getId(), inst, false);
        for (ServerPlayer p : PlayerLookup.tracking(entity)) {
            p.connection.send(packet);
        }
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int tickCount, int amplifier) {
        // Always true, so applyEffectTick runs every tick. The 40-tick and random gating happen
        // there.
        return true;
    }

    /**
     * Каждый тик на сущности с эффектом:
     * <ul>
     * <li>раз в 40 тиков повторно рассылает эффект отслеживающим клиентам;</li>
     * <li>с шансом 1/ambientInterval выпускает SOUL_RISE-частицу.</li>
     *</ul>
     */
    @Override
    public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) {
        // обновление клиентов раз в 40 тиков, фаза смещена на id сущности
        if ((entity.tickCount + entity.getId()) % 40 == 0) {
            // Offsetting by entity id spreads resyncs across ticks. With id 7, sends happen at
            // tickCount 33, 73, 113 and so on.
            syncToTracking(entity);
        }

        LostSoulsConfig cfg = LostSoulsConfig.get();
        // Math.max keeps the nextInt bound positive. With interval 30, expect about one particle
        // per 30 ticks per entity.
        if (cfg.ambientEnabled
                && entity.getRandom().nextInt(Math.max(1, cfg.ambientInterval)) == 0) {
            // Count 0 sends a single particle whose offsets act as motion; here all of them are
            // zero.
            level.sendParticles(LostSoulParticles.SOUL_RISE,
                    entity.getRandomX(0.5), entity.getRandomY(), entity.getRandomZ(0.5),
                    0, 0, 0, 0, 0);
        }
        // Returning true keeps the effect active.
        return true;
    }

    /** Отправляет эффект игроку, начинающему отслеживать сущность, если эффект на ней уже висит. */
    public static void init() {
        // Players who start tracking later get the effect at once instead of waiting for the next
        // 40-tick resync.
        EntityTrackingEvents.START_TRACKING.register((tracked, player) -> {
            if (tracked instanceof LivingEntity living) {
                MobEffectInstance inst = living.getEffect(LOST_SOUL);
                if (inst != null) {
                    player.connection.send(
                            new ClientboundUpdateMobEffectPacket(living.getId(), inst, false));
                }
            }
        });
    }
}
