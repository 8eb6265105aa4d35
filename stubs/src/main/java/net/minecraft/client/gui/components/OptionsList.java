// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.OptionInstance;

/** The options of an options screen, a widget each, in two columns. */
public class OptionsList {
    public final List<AbstractWidget> widgets = new ArrayList<>();
    private final int width;

    public OptionsList(int width) {
        this.width = width;
    }

    public void addSmall(OptionInstance<?>... options) {
        for (OptionInstance<?> o : options) {
            int i = widgets.size();
            widgets.add(o.createButton(width / 2 - 155 + i % 2 * 160, 32 + i / 2 * 25, 150));
        }
    }
}
