// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

/** A screen: its init builds the widgets; printed as text with toString(). */
public abstract class Screen {
    protected final Component title;
    private final List<AbstractWidget> children = new ArrayList<>();
    protected Minecraft minecraft;
    protected Font font;
    public int width, height;

    protected Screen(Component title) {
        this.title = title;
    }

    /** Opened (again) at this size: the widgets are built anew. */
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        children.clear();
        init();
    }

    protected void init() {
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        children.add(widget);
        return widget;
    }

    /** The widgets, in the order added. */
    public List<AbstractWidget> children() {
        return children;
    }

    /** Draws the screen's own texts (the widgets are listed by children()). */
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float delta) {
    }

    public void removed() {
    }

    public void onClose() {
        minecraft.setScreen(null);
    }

    /** Title, the texts drawn, then each widget's message and tooltip, resolved. */
    @Override
    public String toString() {
        GuiGraphicsExtractor g = new GuiGraphicsExtractor();
        extractRenderState(g, 0, 0, 0);
        StringBuilder s = new StringBuilder("== " + title.getString() + " ==");
        for (String t : g.texts) s.append("\n  ").append(t);
        for (AbstractWidget w : children) {
            s.append("\n  [").append(w.getMessage().getString()).append(']');
            if (w.tooltip != null) s.append("  - ").append(w.tooltip.message().getString());
        }
        return s.toString();
    }
}
