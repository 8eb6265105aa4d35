// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.Options;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

/** A page of options: the list filled by addOptions(), then Done, which goes back to the parent. */
public abstract class OptionsSubScreen extends Screen {
    protected final Screen lastScreen;
    protected final Options options;
    protected OptionsList list;

    public OptionsSubScreen(Screen lastScreen, Options options, Component title) {
        super(title);
        this.lastScreen = lastScreen;
        this.options = options;
    }

    @Override
    protected void init() {
        list = new OptionsList(width);
        addOptions();
        list.widgets.forEach(this::addRenderableWidget);
        addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, b -> onClose())
                .pos(width / 2 - 100, height - 27).size(200, 20).build());
    }

    protected abstract void addOptions();

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float delta) {
        g.centeredText(font, title, width / 2, 12, 0xFFFFFFFF);
    }

    /**
     * Leaving saves nothing here, unlike Minecraft's options sub-screens, which save the game
     * options when removed.
     */
    @Override
    public void onClose() {
        minecraft.setScreen(lastScreen);
    }
}
