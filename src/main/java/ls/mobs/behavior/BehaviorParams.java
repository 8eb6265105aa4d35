package ls.mobs.behavior;

import java.util.Map;

/** Per-mob numeric knobs read from a profile's {@code params} block. */
public record BehaviorParams(Map<String, Double> values) {
    /**
     * An absent key and a key mapped to null both return the fallback.
     */
    public double number(String key, double fallback) {
        Double value = values.get(key);
        return value != null ? value : fallback;
    }
}
