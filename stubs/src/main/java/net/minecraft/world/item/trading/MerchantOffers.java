// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.world.item.trading;

import java.util.ArrayList;

/**
 * Unlike the game's list, this has no codec or copy.
 */
public class MerchantOffers extends ArrayList<MerchantOffer> {
}
