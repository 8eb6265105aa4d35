/*
 * Keeps a static id-to-behavior map that the static initializer fills with the two built-in
 * behaviors. get returns an empty Optional for an unknown id, and exists only checks the key.
 */
package ls.mobs.behavior;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/** Registry of known {@link Behavior}s, keyed by id. */
public final class Behaviors {
    private static final Map<String, Behavior> REGISTRY = new LinkedHashMap<>();

    static {
        register(new ExplosionMultiplierBehavior());
        register(new NoLingeringCloudBehavior());
    }

    private Behaviors() {}

    public static void register(Behavior behavior) {
        // Registering a second behavior with the same id replaces the first one.
        REGISTRY.put(behavior.id(), behavior);
    }

    public static Optional<Behavior> get(String id) {
        return Optional.ofNullable(REGISTRY.get(id));
    }

    public static boolean exists(String id) {
        return REGISTRY.containsKey(id);
    }
}
