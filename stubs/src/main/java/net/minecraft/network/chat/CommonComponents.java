// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.network.chat;

public final class CommonComponents {
    public static final Component GUI_DONE = Component.translatable("gui.done");
    public static final Component GUI_YES = Component.translatable("gui.yes");
    public static final Component GUI_NO = Component.translatable("gui.no");
    public static final Component OPTION_ON = Component.translatable("options.on");
    public static final Component OPTION_OFF = Component.translatable("options.off");

    private CommonComponents() {}

    /** "Caption: value". */
    public static Component optionNameValue(Component caption, Component value) {
        return Component.translatable("options.generic_value", caption, value);
    }
}
