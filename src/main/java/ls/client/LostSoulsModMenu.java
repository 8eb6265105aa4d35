/*
 * Lets Mod Menu open the mod's settings. Each request builds a new LostSoulsConfigScreen from the
 * screen that opened it.
 */
package ls.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import ls.client.config.LostSoulsConfigScreen;

public class LostSoulsModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return LostSoulsConfigScreen::new;
    }
}
