// Stand-in for Fabric API: plain replacement, not FabricMC's code.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import net.minecraft.resources.Identifier;

/** A kind of data attached to entities; persistent when it has a codec (saving is not rebuilt). */
public record AttachmentType<A>(Identifier identifier, Codec<A> persistenceCodec) {
}
