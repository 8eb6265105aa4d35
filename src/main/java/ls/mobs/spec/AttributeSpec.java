/*
 * Immutable description of one attribute modifier, with factories that fill in the vanilla
 * attribute id for common stats. toEntry turns it into the mutable profile entry and stores the
 * operation by its config name.
 */
package ls.mobs.spec;

import ls.mobs.MobProfile;
import ls.mobs.utils.AttributeOperation;

public record AttributeSpec(String id, double amount, AttributeOperation operation) {
    public static AttributeSpec of(String id, double amount, AttributeOperation operation) {
        return new AttributeSpec(id, amount, operation);
    }

    public static AttributeSpec maxHealth(double amount, AttributeOperation op) {
        return of("minecraft:max_health", amount, op);
    }

    public static AttributeSpec attackDamage(double amount, AttributeOperation op) {
        return of("minecraft:attack_damage", amount, op);
    }

    public static AttributeSpec movementSpeed(double amount, AttributeOperation op) {
        return of("minecraft:movement_speed", amount, op);
    }

    public static AttributeSpec followRange(double amount, AttributeOperation op) {
        return of("minecraft:follow_range", amount, op);
    }

    public static AttributeSpec armor(double amount, AttributeOperation op) {
        return of("minecraft:armor", amount, op);
    }

    public static AttributeSpec knockbackResistance(double amount, AttributeOperation op) {
        return of("minecraft:knockback_resistance", amount, op);
    }

    /**
     * operation must be non-null because configName is called on it. For example, maxHealth(4, op)
     * yields an entry with id minecraft:max_health and amount 4.0.
     */
    public MobProfile.AttributeEntry toEntry() {
        return new MobProfile.AttributeEntry(id, amount, operation.configName());
    }
}
