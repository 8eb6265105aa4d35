// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;

/** Records the texts drawn, resolved. */
public class GuiGraphicsExtractor {
    public final List<String> texts = new ArrayList<>();

    /**
     * Only the resolved text is kept; font, position and colour are ignored.
     */
    public void centeredText(Font font, Component text, int x, int y, int color) {
        texts.add(text.getString());
    }
}
