// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.client;

import com.mojang.serialization.Codec;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

/** One option: caption, value set, current value; a new value calls its consumer. */
public final class OptionInstance<T> {
    public static final ValueSet<Boolean> BOOLEAN_VALUES = new Enum<>(List.of(false, true), Codec.BOOL);

    private final Component caption;
    private final TooltipSupplier<T> tooltip;
    private final CaptionBasedToString<T> toString;
    private final ValueSet<T> values;
    private final Consumer<T> onValueUpdate;
    private T value;

    public OptionInstance(String captionKey, TooltipSupplier<T> tooltip, CaptionBasedToString<T> toString,
            ValueSet<T> values, T initial, Consumer<T> onValueUpdate) {
        this.caption = Component.translatable(captionKey);
        this.tooltip = tooltip;
        this.toString = toString;
        this.values = values;
        this.value = initial;
        this.onValueUpdate = onValueUpdate;
    }

    public static OptionInstance<Boolean> createBoolean(String captionKey, TooltipSupplier<Boolean> tooltip,
            boolean initial, Consumer<Boolean> onValueUpdate) {
        return new OptionInstance<>(captionKey, tooltip,
                (cap, v) -> CommonComponents.optionNameValue(cap, v ? CommonComponents.OPTION_ON : CommonComponents.OPTION_OFF),
                BOOLEAN_VALUES, initial, onValueUpdate);
    }

    public T get() {
        return value;
    }

    /**
     * No check against the value set here, while the game validates the new value and falls back
     * to the initial one when it is invalid.
     */
    public void set(T v) {
        if (!v.equals(value)) {
            value = v;
            onValueUpdate.accept(v);
        }
    }

    /** The widget showing this option: a cycle button or a slider, by its value set. */
    @SuppressWarnings("unchecked")
    public AbstractWidget createButton(int x, int y, int width) {
        return values instanceof IntRange r ? new SliderButton(r, x, y, width) : new CycleButton(((Enum<T>) values).values, x, y, width);
    }

    public interface TooltipSupplier<T> {
        Tooltip apply(T value);
    }

    public interface CaptionBasedToString<T> {
        Component toString(Component caption, T value);
    }

    public interface ValueSet<T> {
    }

    /** The values a cycle button goes through; the codec names them. */
    public record Enum<T>(List<T> values, Codec<T> codec) implements ValueSet<T> {
    }

    /** Whole numbers min..max, shown as a slider. */
    public record IntRange(int min, int max) implements ValueSet<Integer> {
    }

    private abstract class Widget extends AbstractWidget {
        Widget(int x, int y, int width) {
            super(x, y, width, 20, null);
            update();
        }

        void update() {
            message = toString.toString(caption, value);
            tooltip = OptionInstance.this.tooltip.apply(value);
        }
    }

    /** Pressing it moves to the next value. */
    public final class CycleButton extends Widget {
        private final List<T> cycle;

        CycleButton(List<T> cycle, int x, int y, int width) {
            super(x, y, width);
            this.cycle = cycle;
        }

        @Override
        public void onPress() {
            set(cycle.get((cycle.indexOf(value) + 1) % cycle.size()));
            update();
        }
    }

    /** Dragged to a value (clamped into the range); pressing alone changes nothing. */
    public final class SliderButton extends Widget {
        private final IntRange range;

        SliderButton(IntRange range, int x, int y, int width) {
            super(x, y, width);
            this.range = range;
        }

        @Override
        public void onPress() {
        }

        @SuppressWarnings("unchecked")
        public void setValue(int v) {
            set((T) (Integer) Mth.clamp(v, range.min, range.max));
            update();
        }
    }
}
