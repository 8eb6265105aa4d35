/*
 * Unit tests for SoulTrail that build it from a config with chosen spacing, point cap and
 * lifetime, feed it positions and render it into a buffer. Drawn vertices are counted at four per
 * quad, with one quad between each pair of consecutive points.
 */
package ls.client.trail;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import ls.config.SoulTrailConfig;

import org.junit.jupiter.api.Test;

class SoulTrailTest {

    private static SoulTrail trail(float minDistance, int maxPoints, float time) {
        SoulTrailConfig cfg = new SoulTrailConfig();
        // Smoothing is held at 1 so each test varies only spacing, cap and lifetime.
        cfg.smoothing = 1;
        cfg.minVertexDistance = minDistance;
        cfg.maxPoints = maxPoints;
        cfg.time = time;
        return new SoulTrail(cfg);
    }

    private static int vertices(SoulTrail trail) {
        BufferBuilder buffer = new BufferBuilder();
        trail.render(buffer, new PoseStack().last(), 0, 10, 0, 1f);
        return buffer.vertices.size();
    }

    @Test
    void pointsAreSpacedAndCapped() {
        SoulTrail spaced = trail(0.5f, 48, 100);
        // The points at 0.1 and 0.2 lie within 0.5 of the kept point at 0 and are skipped. The
        // point at 0.6 is kept, so two points make one quad.
        for (double x : new double[] {0, 0.1, 0.2, 0.6}) spaced.follow(x, 0, 0, 1f);
        assertEquals(4, vertices(spaced)); // one quad from 0 to 0.6

        SoulTrail capped = trail(0, 3, 100);
        // With a cap of 3, the oldest of the ten points are dropped, leaving three points and two
        // quads, which makes 8 vertices.
        for (int i = 0; i < 10; i++) capped.follow(i, 0, 0, 1f);
        assertEquals(8, vertices(capped)); // three points: two quads
    }

    @Test
    void nothingIsDrawnUnderTwoPoints() {
        SoulTrail single = trail(0, 48, 100);
        single.follow(1, 2, 3, 1f);
        assertEquals(0, vertices(single));
    }

    @Test
    void aDetachedTrailAgesOutWhenItsNewestPointExpires() {
        SoulTrail t = trail(0, 48, 5);
        for (int i = 0; i < 3; i++) t.follow(i, 0, 0, 1f);
        t.detach();
        List<Boolean> gone = new ArrayList<>();
        for (int i = 0; i < 7; i++) gone.add(t.tickDetached());
        // the newest point, at tick 3, outlives ceil(time) + 1 = 6 ticks
        assertEquals(List.of(false, false, false, false, false, false, true), gone);
        // Once the trail has aged out, it draws nothing.
        assertEquals(0, vertices(t));
    }
}
