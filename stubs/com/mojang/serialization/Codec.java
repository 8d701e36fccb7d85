// Stand-in for DataFixerUpper's Codec: only what Infernal Plus builds; the stand-in saves no world.
package com.mojang.serialization;

public interface Codec<A> {
    Codec<Boolean> BOOL = new Codec<>() {};
    Codec<Integer> INT = new Codec<>() {};
    Codec<Long> LONG = new Codec<>() {};

    default MapCodec<A> fieldOf(String name) { return new MapCodec<>(); }
}
