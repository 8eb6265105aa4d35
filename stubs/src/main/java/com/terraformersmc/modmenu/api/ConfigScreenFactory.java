// Stand-in for ModMenu (com.terraformersmc.modmenu): plain replacement, not its code.
package com.terraformersmc.modmenu.api;

import net.minecraft.client.gui.screens.Screen;

public interface ConfigScreenFactory<S extends Screen> {
    S create(Screen parent);
}
