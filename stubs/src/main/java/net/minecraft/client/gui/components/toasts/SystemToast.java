// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.client.gui.components.toasts;

import net.minecraft.network.chat.Component;

public record SystemToast(SystemToastId id, Component title, Component message) {
    public static void add(ToastManager manager, SystemToastId id, Component title, Component message) {
        manager.toasts.add(new SystemToast(id, title, message));
    }

    /** "Title: message", resolved. */
    @Override
    public String toString() {
        return title.getString() + ": " + message.getString();
    }

    public enum SystemToastId {
        PERIODIC_NOTIFICATION
    }
}
