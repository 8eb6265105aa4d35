package ls.client.trail;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import ls.config.SoulTrailConfig;

/**
 * Ribbon trail behind one soul particle. It can outlive its particle (see
 * {@link SoulTrails}): once detached it stops following and fades out as its points
 * expire.
 */
public final class SoulTrail {
    private final SoulTrailConfig config;

    /** A recorded centreline point, stamped with the trail tick it was recorded at. */
    private record Point(double x, double y, double z, float alpha, int tick) {
    }

    /** Recorded centreline, oldest first. */
    private final List<Point> points = new ArrayList<>();
    /**
     * Trail-local tick counter, advanced by both follow() and tickDetached(); point ticks and ages
     * are measured against it, not against the client tick.
     */
    private int time;
    /** Whether a head position has been recorded yet. */
    private boolean hasHead;
    /** Head position and alpha at the previous follow, interpolated towards the current head at render. */
    private double px;
    private double py;
    private double pz;
    /** Head position and alpha at the latest follow. */
    private double hx;
    private double hy;
    private double hz;
    private float pa;
    private float ha;

    SoulTrail(SoulTrailConfig config) {
        this.config = config;
    }

    /** Advances one tick with the particle's current position and alpha. A centreline point
     *  is recorded once the particle has moved at least {@code minVertexDistance} from the
     *  last recorded one. */
    public void follow(double x, double y, double z, float particleAlpha) {
        this.time++;
        // This trail is being updated, so its particle is still alive; keep it tracked.
        this.lastFollowTick = SoulTrails.currentTick();
        float alpha = this.config.inheritParticleAlpha ? particleAlpha : 1.0f;
        if (!this.hasHead) { // no previous head yet; start from the current one
            this.px = x;
            this.py = y;
            this.pz = z;
            this.pa = alpha;
            this.hasHead = true;
        } else {
            this.px = this.hx;
            this.py = this.hy;
            this.pz = this.hz;
            this.pa = this.ha;
        }
        this.hx = x;
        this.hy = y;
        this.hz = z;
        this.ha = alpha;
        Point last = this.points.isEmpty() ? null : this.points.get(this.points.size() - 1);
        // A negative distance is treated as 0, so every follow records a point.
        float min = Math.max(this.config.minVertexDistance, 0.0f);
        if (last == null || dist2(last, x, y, z) >= (double) min * min) {
            this.points.add(new Point(x, y, z, alpha, this.time));
        }
        prune();
    }

    /** Stops following the particle; the trail then only ages until all of its points
     *  have expired. Idempotent. */
    void detach() {
        if (!this.attached) {
            return;
        }
        this.attached = false;
        if (this.hasHead) {
            // Keep the last head position as a point, unless it is already the newest one.
            Point last = this.points.isEmpty() ? null : this.points.get(this.points.size() - 1);
            // 1.0e-8 is a squared distance, i.e. points closer than 0.0001 blocks count as the
            // same point.
            if (last == null || dist2(last, this.hx, this.hy, this.hz) > 1.0e-8) {
                this.points.add(new Point(this.hx, this.hy, this.hz, this.ha, this.time));
            }
        }
    }

    // Whether the trail still follows its particle; managed by SoulTrails.
    boolean attached = true;

    // Client tick of the most recent follow, used by SoulTrails to detect a vanished particle.
    int lastFollowTick;

    /** Ages a detached trail by one tick. Returns {@code true} once every point has expired,
     *  so the caller can drop the trail. */
    boolean tickDetached() {
        this.time++;
        prune();
        return this.points.isEmpty();
    }

    /** Pop points off the tail that have outlived the trail's life, or while the list is over
     *  its cap. Shared by live and detached ticking. */
    private void prune() {
        // Life in whole ticks, rounded up, plus one to cover the step in progress.
        int maxAge = (int) Math.ceil(Math.max(this.config.time, 1.0f)) + 1;
        while (!this.points.isEmpty() && (this.time - this.points.get(0).tick > maxAge
                || this.points.size() > this.config.maxPoints)) {
            this.points.remove(0);
        }
    }

    private static double dist2(Point p, double x, double y, double z) {
        double dx = p.x - x;
        double dy = p.y - y;
        double dz = p.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    // Builds a camera-facing ribbon along the smoothed centreline and emits it as quads.
    void render(VertexConsumer buf, PoseStack.Pose pose, double cx, double cy, double cz, float pt) {
        if (!hasHead) return;

        // Floored at 0.001 because ages are divided by life below.
        double life = Math.max(config.time, 0.001f);
        // The fractional tick being rendered; point ages are measured against it.
        double now = time - 1 + pt;
        
        // Upper bound only; skipped points leave the arrays partly filled, and n counts the valid
        // entries.
        int cap = this.points.size() + 1; // +1 for the interpolated head
        double[] x = new double[cap];
        double[] y = new double[cap];
        double[] z = new double[cap];
        double[] age = new double[cap];
        double[] al = new double[cap];
        int n = 0;

        // The interpolated head first, only while attached.
        if (this.attached) {
            x[n] = this.px + (this.hx - this.px) * pt;
            y[n] = this.py + (this.hy - this.py) * pt;
            z[n] = this.pz + (this.hz - this.pz) * pt;
            age[n] = 0;
            al[n] = this.pa + (this.ha - this.pa) * pt;
            n++;
        }

        // Newest to oldest.
        for (int i = this.points.size() - 1; i >= 0; --i) {
            Point p = this.points.get(i);
            double pointAge = now - p.tick; // fractional age
            if (pointAge < 0) continue; // not yet reached
            if (n > 0) {
                double dx = p.x - x[n - 1];
                double dy = p.y - y[n - 1];
                double dz = p.z - z[n - 1];
                // A duplicate would give a zero tangent and a degenerate ribbon side.
                if (dx * dx + dy * dy + dz * dz < 1.0e-8) continue; // skip duplicates
            }
            x[n] = p.x;
            y[n] = p.y;
            z[n] = p.z;
            age[n] = pointAge;
            al[n] = p.alpha;
            n++;
        }
        // At least two points are needed to form one segment.
        if (n < 2) return;

        // Smooth the centreline: Catmull-Rom through every point, with `sub` samples per segment.
        int sub = Math.max(1, config.smoothing);
        // Example: n = 4, sub = 3 gives 3 * 3 samples from the loop plus the final endpoint, 10 in
        // all.
        int max = (n - 1) * sub + 1;
        double[] sx = new double[max];
        double[] sy = new double[max];
        double[] sz = new double[max];
        double[] sa = new double[max];
        double[] sl = new double[max];
        int cnt = 0;
        
        for (int i = 0; i < n - 1; ++i) {
            // At either end the neighbouring control point is repeated, so the curve still starts
            // and ends on the real points.
            int i0 = Math.max(i - 1, 0);
            int i3 = Math.min(i + 2, n - 1);
            for (int k = 0; k < sub; ++k) {
                double u = k / (double) sub;
                sx[cnt] = cr(x[i0], x[i], x[i + 1], x[i3], u);
                sy[cnt] = cr(y[i0], y[i], y[i + 1], y[i3], u);
                sz[cnt] = cr(z[i0], z[i], z[i + 1], z[i3], u);
                // Age and alpha are interpolated linearly; only the position follows the spline.
                sa[cnt] = age[i] + (age[i + 1] - age[i]) * u;
                sl[cnt] = al[i] + (al[i + 1] - al[i]) * u;
                cnt++;
            }
        }
        sx[cnt] = x[n - 1];
        sy[cnt] = y[n - 1];
        sz[cnt] = z[n - 1];
        sa[cnt] = age[n - 1];
        sl[cnt] = al[n - 1];
        cnt++;
        // Truncate after the first sample that has reached the end of the trail's life.
        for (int j = 0; j < cnt; ++j) {
            if (sa[j] >= life) {
                // Keeping the crossing sample lets the ribbon reach t = 1 instead of stopping
                // short of its end.
                cnt = j + 1;
                break;
            }
        }
        if (cnt < 2) return;

        double[] lx = new double[cnt];
        double[] ly = new double[cnt];
        double[] lz = new double[cnt];
        double[] rx = new double[cnt];
        double[] ry = new double[cnt];
        double[] rz = new double[cnt];
        float[] tt = new float[cnt];
        int[] aa = new int[cnt];
        // The ribbon faces the camera: its side direction is cross(tangent, camera-to-point).
        double psx = 1, psy = 0, psz = 0;
        boolean havePrev = false;
        
        for (int j = 0; j < cnt; ++j) {
            // Central difference inside the strip, one-sided at the two ends.
            int prev = Math.max(j - 1, 0);
            int next = Math.min(j + 1, cnt - 1);
            double tx = sx[next] - sx[prev];
            double ty = sy[next] - sy[prev];
            double tz = sz[next] - sz[prev];
            double vx = sx[j] - cx;
            double vy = sy[j] - cy;
            double vz = sz[j] - cz;
            // This is zero when the tangent is zero or points along the view line; the branches
            // below then reuse the previous side or fall back to +X.
            double ex = ty * vz - tz * vy;
            double ey = tz * vx - tx * vz;
            double ez = tx * vy - ty * vx;
            double len = Math.sqrt(ex * ex + ey * ey + ez * ez);
            if (len > 1.0e-7) {
                ex /= len;
                ey /= len;
                ez /= len;
                psx = ex;
                psy = ey;
                psz = ez;
                havePrev = true;
            } else if (havePrev) { // degenerate direction
                ex = psx;
                ey = psy;
                ez = psz; // carry the last valid direction
            } else {
                ex = 1;
                ey = 0;
                ez = 0; // no valid direction yet
            }
            // Normalised age: 0 at the head and 1 at the end of life.
            float t = (float) Math.min(Math.max(sa[j] / life, 0.0), 1.0);
            double w = config.widthStart
                    + (config.widthEnd - config.widthStart) * Math.pow(t, Math.max(config.widthPower, 0.001f));
            double hw = 0.5 * Math.max(w, 0.0);
            // Camera-relative, so the later cast to float keeps precision far from the origin.
            double px0 = sx[j] - cx;
            double py0 = sy[j] - cy;
            double pz0 = sz[j] - cz;
            lx[j] = px0 - ex * hw;
            ly[j] = py0 - ey * hw;
            lz[j] = pz0 - ez * hw;
            rx[j] = px0 + ex * hw;
            ry[j] = py0 + ey * hw;
            rz[j] = pz0 + ez * hw;
            tt[j] = t;
            // Fade the opacity over both ends; each fade length is capped at half the trail.

            double zone = 1.0;
            double hl = Math.min(config.headFadeLength, 0.5f);
            if (hl > 0.0001 && t < hl) {
                double k = t / hl;
                // Smoothstep from headAlpha at t = 0 up to 1 at t = hl. Example: hl 0.2, t 0.1
                // gives k 0.5 and zone halfway between headAlpha and 1.
                zone = config.headAlpha + (1.0 - config.headAlpha) * k * k * (3.0 - 2.0 * k);
            }
            double tl = Math.min(config.tailFadeLength, 0.5f);
            if (tl > 0.0001 && t > 1.0 - tl) {
                // f runs from 0 at the start of the tail zone to 1 at t = 1; with fadePower 1 the
                // factor falls linearly from 1 to tailAlpha.
                double f = (t - (1.0 - tl)) / tl;
                zone *= config.tailAlpha + (1.0 - config.tailAlpha) * Math.pow(1.0 - f, Math.max(config.fadePower, 0.0f));
            }

            // sl carries the per-point alpha, which is the particle's alpha only when
            // inheritParticleAlpha is set.
            double alpha = config.opacity * sl[j] * zone;
            aa[j] = clamp255(alpha * 255.0);
        }
        float bs = clamp01(config.bodyStrength);

        // Body colour scaled by the body strength.
        int br = clamp255((config.bodyColor >> 16 & 0xFF) * bs);
        int bg = clamp255((config.bodyColor >> 8 & 0xFF) * bs);
        int bb = clamp255((config.bodyColor & 0xFF) * bs);
        // Shader parameters packed into UV1/UV2 as thousandths; the glow width is never
        // less than the edge softness.
        float soft = clamp01(config.edgeSoftness);
        float gw = Math.min(Math.max(clamp01(config.glowWidth), soft), 1.0f);
        // Example: glowWidth 0.35 is sent as 350.
        int u1x = Math.round(gw * 1000.0f);
        int u1y = Math.round(Math.max(config.glowIntensity, 0.0f) * 1000.0f);
        int u2x = Math.round(soft * 1000.0f);
        int u2y = Math.round(clamp01(config.noiseStrength) * 1000.0f);

        // The glow colour, remapped to [-1..1] and passed in the normal.
        float gnx = (config.glowColor >> 16 & 0xFF) / 255.0f * 2.0f - 1.0f;
        float gny = (config.glowColor >> 8 & 0xFF) / 255.0f * 2.0f - 1.0f;
        float gnz = (config.glowColor & 0xFF) / 255.0f * 2.0f - 1.0f;

        // Each segment is one quad: left j, right j, right k, left k. The trail pipeline disables
        // culling, so this winding is seen from both sides.
        for (int j = 0; j < cnt - 1; ++j) {
            int k = j + 1;
            v(buf,pose, lx[j],ly[j],lz[j],   0.0f,tt[j], br,bg,bb,aa[j], u1x,u1y,u2x,u2y, gnx,gny,gnz);
            v(buf,pose, rx[j],ry[j],rz[j],   1.0f,tt[j], br,bg,bb,aa[j], u1x,u1y,u2x,u2y, gnx,gny,gnz);
            v(buf,pose, rx[k],ry[k],rz[k],   1.0f,tt[k], br,bg,bb,aa[k], u1x,u1y,u2x,u2y, gnx,gny,gnz);
            v(buf,pose, lx[k],ly[k],lz[k],   0.0f,tt[k], br,bg,bb,aa[k], u1x,u1y,u2x,u2y, gnx,gny,gnz);
        }
    }

    /** One vertex; {@code across}/{@code along} form the texture coordinate. */
    private static void v(VertexConsumer b, PoseStack.Pose pose,
            double x, double y, double z, float across, float along,
            int r, int g, int bl, int a, int u1x, int u1y, int u2x, int u2y,
            float nx, float ny, float nz) {
        b.addVertex(pose, (float) x, (float) y, (float) z)
                .setColor(r, g, bl, a)
                .setUv(across, along)
                .setUv1(u1x, u1y)
                .setUv2(u2x, u2y)
                .setNormal(nx, ny, nz);
    }

    /** Uniform Catmull-Rom cubic between {@code c1} and {@code c2}. */
    private static double cr(double c0, double c1, double c2, double c3, double u) {
        double u2 = u * u;
        double u3 = u2 * u;
        return 0.5 * ((2.0 * c1)
                + (-c0 + c2) * u
                + (2.0 * c0 - 5.0 * c1 + 4.0 * c2 - c3) * u2
                + (-c0 + 3.0 * c1 - 3.0 * c2 + c3) * u3);
    }

    private static float clamp01(float v) {
        return Math.min(Math.max(v, 0.0f), 1.0f);
    }

    /** Round, then clamp to 0..255 in long space; a NaN input lands at 0. */
    private static int clamp255(double v) {
        return (int) Math.min(Math.max(Math.round(v), 0L), 255L);
    }

    /** True once every centreline point has expired. */
    boolean isEmpty() {
        return this.points.isEmpty();
    }
}
