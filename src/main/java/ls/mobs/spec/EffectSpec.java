/*
 * Immutable potion effect description whose factories default to infinite duration and no
 * particles. withParticles returns a copy with particles turned on, and toEntry builds the
 * profile's EffectEntry.
 */
package ls.mobs.spec;

import ls.mobs.MobProfile;

public record EffectSpec(String id, int amplifier, int duration, float chance, boolean particles) {
    /**
     * This is the same value the profile's EffectEntry uses for an infinite duration.
     */
    public static final int INFINITE = -1;

    /** Infinite duration. */
    public static EffectSpec of(String id, int amplifier, float chance) {
        return of(id, amplifier, INFINITE, chance);
    }

    public static EffectSpec of(String id, int amplifier, int duration, float chance) {
        // Every static factory ends here, so particles starts false and only withParticles turns
        // it on.
        return new EffectSpec(id, amplifier, duration, chance, false);
    }

    public EffectSpec withParticles() {
        return new EffectSpec(id, amplifier, duration, chance, true);
    }

    public static EffectSpec speed(int amplifier, float chance) {
        return of("minecraft:speed", amplifier, chance);
    }

    public static EffectSpec strength(int amplifier, float chance) {
        return of("minecraft:strength", amplifier, chance);
    }

    public static EffectSpec resistance(int amplifier, float chance) {
        return of("minecraft:resistance", amplifier, chance);
    }

    public static EffectSpec regeneration(int amplifier, float chance) {
        return of("minecraft:regeneration", amplifier, chance);
    }

    public static EffectSpec invisibility(int amplifier, float chance) {
        return of("minecraft:invisibility", amplifier, chance);
    }

    public static EffectSpec jumpBoost(int amplifier, float chance) {
        return of("minecraft:jump_boost", amplifier, chance);
    }

    public MobProfile.EffectEntry toEntry() {
        MobProfile.EffectEntry e = new MobProfile.EffectEntry(id, amplifier, duration, chance);
        // The four-argument EffectEntry constructor does not take particles, so the value is
        // copied over here.
        e.particles = particles;
        return e;
    }
}
