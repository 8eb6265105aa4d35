// Stand-in for ModMenu (com.terraformersmc.modmenu): plain replacement, not its code.
package com.terraformersmc.modmenu.api;

/** The `modmenu` entrypoint: gives the mod's settings screen. */
public interface ModMenuApi {
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }
}
