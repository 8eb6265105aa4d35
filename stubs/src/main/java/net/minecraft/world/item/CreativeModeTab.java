// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.world.item;

/** A tab of the creative inventory; its contents are listed by CreativeModeTabs.contents. */
public final class CreativeModeTab {
    private CreativeModeTab() {}

    public interface Output {
        void accept(ItemStack stack);

        default void accept(Item item) {
            accept(new ItemStack(item));
        }
    }
}
