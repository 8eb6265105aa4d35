// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/**
 * Only these six attributes exist here; Minecraft registers many more.
 */
public final class Attributes {
    public static final Holder<Attribute> ARMOR = register("armor", 0, 30);
    public static final Holder<Attribute> ATTACK_DAMAGE = register("attack_damage", 0, 2048);
    public static final Holder<Attribute> FOLLOW_RANGE = register("follow_range", 0, 2048);
    public static final Holder<Attribute> KNOCKBACK_RESISTANCE = register("knockback_resistance", 0, 1);
    public static final Holder<Attribute> MAX_HEALTH = register("max_health", 1, 1024);
    public static final Holder<Attribute> MOVEMENT_SPEED = register("movement_speed", 0, 1024);

    private Attributes() {}

    private static Holder<Attribute> register(String name, double min, double max) {
        return Registry.registerForHolder(BuiltInRegistries.ATTRIBUTE, Identifier.withDefaultNamespace(name),
                new Attribute(min, max));
    }
}
