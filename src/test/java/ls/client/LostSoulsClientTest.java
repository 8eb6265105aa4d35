/*
 * Client tests that summon a rolled zombie at the origin, run ticks and then inspect the particle
 * engine's live particles and the vertex counts of the last frame for the trail and swirl render
 * types. Ambient rising particles can be turned off, so the burst checks see only burst particles.
 */
package ls.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import ls.LostSouls;
import ls.TestGame;
import ls.client.trail.SoulTrailRenderTypes;
import ls.config.LostSoulsConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LostSoulsClientTest {
    /**
     * hologram caches one render type per texture, so this is the same object that any later call
     * with this texture returns, and it can serve as the key for vertex counts.
     */
    private static final RenderType SWIRL = LostSoulRenderTypes.hologram(LostSouls.id("textures/entity/lost_soul_swirl.png"));

    private static TestGame lostSoulZombie(Path dir, boolean ambient) {
        TestGame game = TestGame.start(dir);
        LostSoulsConfig.get().spawnChance = 1f;
        LostSoulsConfig.get().ambientEnabled = ambient;
        LostSoulsConfig.get().ambientInterval = 1;
        game.summon("minecraft:zombie");
        return game;
    }

    private static List<Particle> particles(Class<?> type) {
        return Minecraft.getInstance().particleEngine.particles.stream().filter(type::isInstance).toList();
    }

    @Test
    void burstFliesOutInARingFadesAndIsGoneAfterItsLifetime(@TempDir Path dir) {
        TestGame game = lostSoulZombie(dir, false);
        List<Particle> burst = particles(SoulParticle.class);
        assertEquals(16, burst.size());
        game.ticks(12);
        for (Particle p : burst) {
            // The slowest ring speed is 0.12 per tick, so after 12 ticks every particle must be
            // beyond 12 × 0.12 from the origin. Its height stays at 0.05, and its alpha has
            // already started to fall.
            assertTrue(Math.hypot(p.x, p.z) > 12 * 0.12, "outward");
            assertEquals(0.05, p.y, 1e-9);
            assertTrue(((SoulParticle) p).alpha < 1f, "fading");
        }
        // Together with the first 12, this runs lifetime + 1 ticks, one past the lifetime, so
        // every burst particle must be gone.
        game.ticks(LostSoulsConfig.get().particleLifetime - 12 + 1);
        assertTrue(particles(SoulParticle.class).isEmpty());
    }

    @Test
    void risingParticleGoesUp(@TempDir Path dir) {
        TestGame game = lostSoulZombie(dir, true);
        game.ticks(1);
        Particle rise = particles(SoulRiseParticle.class).getFirst();
        double y = rise.y;
        game.ticks(10);
        assertTrue(rise.y > y);
    }

    @Test
    void trailsAreDrawnWhileTheirParticlesLiveThenAgeOut(@TempDir Path dir) {
        TestGame game = lostSoulZombie(dir, false);
        game.ticks(5);
        Minecraft mc = Minecraft.getInstance();
        int early = mc.lastFrame.vertexCount(SoulTrailRenderTypes.trail());
        // Trail geometry is drawn as quads, so the count must be positive and a multiple of 4.
        assertTrue(early > 0 && early % 4 == 0);
        game.ticks(LostSoulsConfig.get().particleLifetime);
        assertTrue(particles(SoulParticle.class).isEmpty());
        // Trails outlive their particles by up to the trail time. The extra 6 ticks give them room
        // to age out fully before none are drawn.
        game.ticks((int) LostSoulsConfig.get().trail.time + 6);
        assertEquals(0, mc.lastFrame.vertexCount(SoulTrailRenderTypes.trail()));
    }

    @Test
    void lostSoulsWearTheSwirlWithoutTheHat(@TempDir Path dir) {
        TestGame game = lostSoulZombie(dir, false);
        LostSoulsConfig.get().spawnChance = 0f;
        LivingEntity plain = game.summon("minecraft:skeleton");
        game.ticks(1);
        Minecraft mc = Minecraft.getInstance();
        // root, head and body: the hat is left out
        assertEquals(12, mc.lastFrame.vertexCount(SWIRL));
        // The hat is hidden only for the swirl pass and must be visible again afterwards.
        ModelPart head = mc.levelRenderer.renderers.get(EntityType.ZOMBIE).getModel().root().getChild("head");
        assertTrue(head.getChild("hat").visible);

        // Only the plain skeleton and the player remain, and the skeleton is no lost soul, so no
        // swirl vertices are drawn.
        game.level.entities.removeIf(e -> e != plain && e != game.player);
        game.ticks(1);
        assertEquals(0, mc.lastFrame.vertexCount(SWIRL));
    }
}
