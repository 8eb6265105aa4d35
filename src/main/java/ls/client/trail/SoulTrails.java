package ls.client.trail;

import java.util.ArrayList;
import java.util.List;

import ls.config.SoulTrailConfig;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.Vec3;

/**
 * Owns every live {@link SoulTrail}: client-tick aging and pruning, and the single
 * custom-geometry draw submitted during {@code COLLECT_SUBMITS}.
 */
public final class SoulTrails {
    private SoulTrails() {
    }

    private static final List<SoulTrail> TRAILS = new ArrayList<>();

    /** Count of unpaused client ticks while in a level. */
    private static int clientTick;

    public static void init() {
        ClientTickEvents.END_CLIENT_TICK.register(SoulTrails::tick);
        LevelRenderEvents.COLLECT_SUBMITS.register(SoulTrails::submit);
    }

    /** Register a new trail. */
    public static SoulTrail create(SoulTrailConfig config) {
        SoulTrail trail = new SoulTrail(config);
        // Without this stamp a trail created long after the counter started would count as stale
        // and detach before its first follow.
        trail.lastFollowTick = clientTick; // counts as followed now
        TRAILS.add(trail);
        return trail;
    }

    /** Tell a trail its particle is gone; idempotent via {@link SoulTrail}. */
    public static void release(SoulTrail trail) {
        trail.detach();
    }

    /** The current client tick (see {@link SoulTrail#follow}). */
    public static int currentTick() {
        return clientTick;
    }

    private static void tick(Minecraft mc) {
        if (mc.level == null) {
            // The tick counter is not reset; follow stamps are only compared with it.
            TRAILS.clear(); // no level: drop all trails
            return;
        }
        // While paused the counter stands still, so trails neither detach nor age.
        if (mc.isPaused()) return;
        clientTick++;
        // A trail not followed for more than 3 ticks has lost its particle and is detached;
        // detached trails age and are removed once all of their points have expired.
        TRAILS.removeIf(t -> {
            // A trail detached here also ages on the same pass, through tickDetached below.
            if (t.attached && clientTick - t.lastFollowTick > 3) t.detach();
            return !t.attached && t.tickDetached();
        });
    }

    private static void submit(LevelRenderContext ctx) {
        if (TRAILS.isEmpty()) return;
        Vec3 cam = ctx.levelState().cameraRenderState.pos;
        float pt = Minecraft.getInstance().getDeltaTracker().getGameTimeDeltaPartialTick(false);
        // Snapshot the list for the deferred geometry callback.
        List<SoulTrail> snapshot = List.copyOf(TRAILS);
        ctx.submitNodeCollector().submitCustomGeometry(ctx.poseStack(), SoulTrailRenderTypes.trail(),
                (pose, buffer) -> {
                for (SoulTrail trail : snapshot) {
                    // Expired trails are skipped; render itself also returns early until a head
                    // has been recorded.
                    if (!trail.isEmpty()) trail.render(buffer, pose, cam.x, cam.y, cam.z, pt);
                }
            });
    }
}
