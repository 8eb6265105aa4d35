// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.Identifier;

public record AttributeModifier(Identifier id, double amount, Operation operation) {
    public enum Operation {
        /** base + amount */
        ADD_VALUE,
        /** + (base after ADD_VALUE) * amount */
        ADD_MULTIPLIED_BASE,
        /** the total * (1 + amount) */
        ADD_MULTIPLIED_TOTAL
    }
}
