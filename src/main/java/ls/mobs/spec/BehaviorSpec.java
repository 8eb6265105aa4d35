/*
 * Immutable reference to a behavior by id, plus its numeric params, with shortcuts for the two
 * built-in behaviors; toEntry converts it to a profile entry.
 */
package ls.mobs.spec;

import java.util.LinkedHashMap;
import java.util.Map;

import ls.mobs.MobProfile;
import ls.mobs.behavior.ExplosionMultiplierBehavior;
import ls.mobs.behavior.NoLingeringCloudBehavior;

public record BehaviorSpec(String id, Map<String, Double> params) {
    public static BehaviorSpec of(String id) {
        return new BehaviorSpec(id, Map.of());
    }

    public static BehaviorSpec of(String id, String paramName, double value) {
        return new BehaviorSpec(id, Map.of(paramName, value));
    }

    public static BehaviorSpec explosionMultiplier(double multiplier) {
        return of(ExplosionMultiplierBehavior.ID, "multiplier", multiplier);
    }

    public static BehaviorSpec noLingeringCloud() {
        return of(NoLingeringCloudBehavior.ID);
    }

    public MobProfile.BehaviorEntry toEntry() {
        // Copies params into a LinkedHashMap, so the entry gets a mutable map even when params
        // came from the immutable Map.of.
        return new MobProfile.BehaviorEntry(id, new LinkedHashMap<>(params));
    }
}
