// Stand-in for DataFixerUpper's Codec: only what Infernal Plus builds; the stand-in saves no world.
package com.mojang.serialization;

import java.util.List;
import java.util.Map;

public interface Codec<A> {
    /**
     * These codecs have no encode or decode, unlike DataFixerUpper's.
     */
    Codec<Boolean> BOOL = new Codec<>() {};
    Codec<Integer> INT = new Codec<>() {};
    Codec<Long> LONG = new Codec<>() {};
    Codec<String> STRING = new Codec<>() {};

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keys, Codec<V> values) { return new Codec<>() {}; }

    default Codec<List<A>> listOf() { return new Codec<>() {}; }

    default MapCodec<A> fieldOf(String name) { return new MapCodec<>(); }
}
