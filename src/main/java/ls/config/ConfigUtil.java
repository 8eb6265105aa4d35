package ls.config;

import java.lang.reflect.Modifier;

/** Reflection-based copying of config fields, used to reset a config to the values of a fresh instance. */
final class ConfigUtil {
    /**
     * Static helpers only; never instantiated.
     */
    private ConfigUtil() {}

    /** Копирует указанные поля {@code src → dst}. Имена полей должны существовать в обоих классах. */
    static void copyNamed(Object dst, Object src, String... names) {
        try {
            for (String n : names) {
                // Only fields declared directly on dst's class are found. An unknown name throws
                // and is wrapped below.
                var f = dst.getClass().getDeclaredField(n);
                // Assigns the same reference, so a mutable field value ends up shared by src and
                // dst rather than duplicated.
                f.set(dst, f.get(src));
            }
        } catch (ReflectiveOperationException e) {
            // Fields copied before the failing one stay copied, so a failure can leave dst partly
            // reset.
            throw new IllegalStateException("Config reset failed", e);
        }
    }

    /** Копирует все нестатические поля {@code src → dst}, кроме перечисленных в {@code skip}. */
    static void copyAll(Object dst, Object src, String... skip) {
        try {
            for (var f : dst.getClass().getDeclaredFields()) {
                // Static fields are class-wide state, not per-config values, so they are left
                // alone.
                if (Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                boolean skipped = false;
                for (String s : skip) {
                    if (f.getName().equals(s)) {
                        skipped = true;
                        break;
                    }
                }
                if (!skipped) {
                    // Reference copy as in copyNamed. Nested objects should be listed in skip and
                    // reset in place.
                    f.set(dst, f.get(src));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Config reset failed", e);
        }
    }
}
