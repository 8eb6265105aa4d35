// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** A widget on a screen: place, message, tooltip; pressed as a player would click it. */
public abstract class AbstractWidget {
    public int x, y, width, height;
    protected Component message;
    public Tooltip tooltip;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public abstract void onPress();

    public Component getMessage() {
        return message;
    }

    public void setTooltip(Tooltip tooltip) {
        this.tooltip = tooltip;
    }
}
