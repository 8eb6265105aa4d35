// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.client.gui.components.toasts;

import java.util.ArrayList;
import java.util.List;

/** The toasts shown, oldest first. */
public class ToastManager {
    public final List<SystemToast> toasts = new ArrayList<>();
}
