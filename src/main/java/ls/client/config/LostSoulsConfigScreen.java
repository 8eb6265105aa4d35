package ls.client.config;

import ls.LostSouls;
import ls.config.LostSoulsConfig;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Util;

/**
 * Config screen hub.
 * The initial screen displays only the categories as a menu.
 * Details are managed on each category page (see {@link LostSoulsCategoryScreen}).
 */
public class LostSoulsConfigScreen extends Screen {

	private final Screen parent;

	/**
	 * Creates the hub; closing it returns to {@code parent}.
	 */
	public LostSoulsConfigScreen(Screen parent) {

		super(Component.translatable("lost-souls.config.title"));
		this.parent = parent;
	}

	@Override
	protected void init() {

		// Each button is 150 wide. This places the left column from centre-154 to centre-4 and the
		// right from centre+4 to centre+154, with an 8 px gap.
		final int left = this.width / 2 - 154;
		final int right = this.width / 2 + 4;
		final int w = 150;

		// ---------- Category Menu (two columns) ----------
		// Each opens its category page; going back returns to this hub.
		addCategory(ConfigCategory.SOULS, left, 54, w);
		addCategory(ConfigCategory.PARTICLE, right, 54, w);
		// Row 98 leaves room below row 54 for the trail header at y 86. Row 122 is the next row,
		// 24 below.
		addCategory(ConfigCategory.TRAIL_SHAPE, left, 98, w);
		addCategory(ConfigCategory.TRAIL_COLOR, right, 98, w);
		addCategory(ConfigCategory.TRAIL_ALPHA, left, 122, w);
		// Trail presets fill the slot beside the last trail category.
		final Button presets = Button.builder(Component.translatable("lost-souls.category.presets"),
						b -> this.minecraft.setScreen(new TrailPresetsScreen(this)))
				.pos(right, 122).size(w, 20).build();
		presets.setTooltip(Tooltip.create(Component.translatable("lost-souls.category.presets.tooltip")));
		addRenderableWidget(presets);

		// ---------- Tool buttons (below the category) ----------
		final Component resetAllMessage = Component.translatable("lost-souls.config.reset_all");
		// The reset goes through a confirmation screen rather than running directly.
		final Button resetAll = Button.builder(resetAllMessage, b -> confirmResetAll())
				.pos(left, 166).size(w, 20).build();
		resetAll.setTooltip(Tooltip.create(Component.translatable("lost-souls.config.reset_all.tooltip")));
		addRenderableWidget(resetAll);

		// Open folder: opens the config directory with the OS.
		final Component openFolderMessage = Component.translatable("lost-souls.config.open_folder");
		// This opens the whole Fabric config directory, not a single file.
		final Button openFolder = Button.builder(openFolderMessage, b -> Util.getPlatform().openUri(FabricLoader.getInstance().getConfigDir().toUri()))
				.pos(right, 166).size(w, 20).build();
		openFolder.setTooltip(Tooltip.create(Component.translatable("lost-souls.config.open_folder.tooltip")));
		addRenderableWidget(openFolder);

		addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, b -> onClose())
				.pos(this.width / 2 - 100, this.height - 28).size(200, 20).build());
	}

	// Adds a button that opens the category's page.
	private void addCategory(ConfigCategory category, int x, int y, int w) {

		final Button b = Button.builder(Component.translatable(category.titleKey()),
						btn -> this.minecraft.setScreen(new LostSoulsCategoryScreen(this, category)))
				.pos(x, y).size(w, 20).build();
		b.setTooltip(Tooltip.create(Component.translatable(category.tooltipKey())));
		addRenderableWidget(b);
	}

	private void confirmResetAll() {

		// The callback returns to this hub on both answers. init then runs again and rebuilds the
		// buttons.
		this.minecraft.setScreen(new ConfirmScreen(yes -> {
			if (yes) {
				LostSoulsConfig.resetAll();
				LostSoulsConfig.save();
				ConfigOptions.toast(this.minecraft, "lost-souls.toast.title", "lost-souls.toast.all_reset");
			}
			this.minecraft.setScreen(this);
		}, Component.translatable("lost-souls.config.reset_all.confirm.title"),
				Component.translatable("lost-souls.config.reset_all.confirm.message")));
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float delta) {

		// Text drawn after this call sits on top of the background and widgets.
		super.extractRenderState(g, mouseX, mouseY, delta); // draw button and background first

		// This is looked up every frame. It yields "" when the mod container is absent, and then
		// no version line is shown.
		final String version = FabricLoader.getInstance()
				.getModContainer(LostSouls.MOD_ID)
				.map(ModContainer::getMetadata)
				.map(m -> m.getVersion().getFriendlyString())
				.orElse("");

		g.centeredText(this.font, this.title, this.width / 2, 12, 0xFFFFFFFF);
		// The "v" prefix is added only for a real version, for example "1.2.0" becomes "v1.2.0".
		g.centeredText(this.font, Component.literal(version.isEmpty() ? "" : "v" + version).withStyle(ChatFormatting.GRAY),
				this.width / 2, 24, 0xFFA0A0A0);

		// Section header (placed above the button group). 42/86 is each row starting position, 154 is tool only.
		section(g, "lost-souls.section.general", 42);
		section(g, "lost-souls.section.trail", 86);
		section(g, "lost-souls.section.tools", 154);
	}

	// Cyan section header.
	private void section(GuiGraphicsExtractor g, String key, int y) {

		g.centeredText(this.font, Component.translatable(key).withStyle(ChatFormatting.AQUA),
				this.width / 2, y, 0xFF55FFFF);
	}

	@Override
	public void removed() {

		// Opening a category or the presets page replaces this screen, so that also saves.
		LostSoulsConfig.save();
	}

	@Override
	public void onClose() {

		this.minecraft.setScreen(this.parent);
	}
}
