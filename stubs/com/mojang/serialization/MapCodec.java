// Stand-in for DataFixerUpper's MapCodec: a named field with a fallback value; the stand-in saves no world.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

public final class MapCodec<A> {
    public MapCodec<A> orElse(A value) { return this; }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(); }
}
