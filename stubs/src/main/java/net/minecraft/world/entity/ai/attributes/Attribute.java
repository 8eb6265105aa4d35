// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.world.entity.ai.attributes;

/** A kind of attribute: the range its values are kept in. */
public class Attribute {
    private final double min;
    private final double max;

    public Attribute(double min, double max) {
        this.min = min;
        this.max = max;
    }

    public double sanitizeValue(double value) {
        return Double.isNaN(value) ? min : Math.clamp(value, min, max);
    }
}
