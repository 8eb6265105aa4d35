// Stand-in for Fabric API: plain replacement, not FabricMC's code.
package net.fabricmc.fabric.api.attachment.v1;

import java.util.function.Consumer;

import com.mojang.serialization.Codec;

import net.minecraft.resources.Identifier;

public final class AttachmentRegistry {
    private AttachmentRegistry() {}

    public static <A> AttachmentType<A> create(Identifier id, Consumer<Builder<A>> setup) {
        Builder<A> builder = new Builder<>();
        setup.accept(builder);
        // No type is recorded by id here, unlike in Fabric API.
        return new AttachmentType<>(id, builder.codec);
    }

    public static final class Builder<A> {
        private Codec<A> codec;

        public Builder<A> persistent(Codec<A> codec) {
            this.codec = codec;
            return this;
        }
    }
}
