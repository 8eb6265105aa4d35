// Stand-in for DataFixerUpper (com.mojang.serialization): plain replacement, not Mojang's code.
package com.mojang.serialization;

import java.util.function.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

/** Turns values into JSON and back. */
public interface Codec<A> {
    Codec<Boolean> BOOL = of(JsonPrimitive::new, JsonElement::getAsBoolean);
    Codec<String> STRING = of(JsonPrimitive::new, JsonElement::getAsString);

    /**
     * Encodes straight to JSON and returns the value, where DataFixerUpper's Codec works through
     * DynamicOps and returns a DataResult.
     */
    JsonElement encode(A value);

    A decode(JsonElement json);

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(s -> encode(from.apply(s)), json -> to.apply(decode(json)));
    }

    static <A> Codec<A> of(Function<A, JsonElement> encode, Function<JsonElement, A> decode) {
        return new Codec<>() {
            @Override
            public JsonElement encode(A value) {
                return encode.apply(value);
            }

            @Override
            public A decode(JsonElement json) {
                return decode.apply(json);
            }
        };
    }
}
