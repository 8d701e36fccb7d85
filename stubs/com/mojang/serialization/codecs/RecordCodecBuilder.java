// Stand-in for DataFixerUpper's RecordCodecBuilder: only the shapes Infernal Plus uses (one and three fields).
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) { return builder.apply(new Instance<>()); }

    public static final class Instance<O> {
        public <T1> Group1<O, T1> group(RecordCodecBuilder<O, T1> a) { return new Group1<>(); }

        public <T1, T2, T3> Group3<O, T1, T2, T3> group(RecordCodecBuilder<O, T1> a, RecordCodecBuilder<O, T2> b,
                                                        RecordCodecBuilder<O, T3> c) {
            return new Group3<>();
        }
    }

    public static final class Group1<O, T1> {
        /**
         * The returned codec never calls the constructor here, unlike DataFixerUpper, whose codec
         * decodes the fields and builds the object.
         */
        public Codec<O> apply(Instance<O> inst, Function<T1, O> constructor) { return new Codec<>() {}; }
    }

    public static final class Group3<O, T1, T2, T3> {
        public Codec<O> apply(Instance<O> inst, Function3<T1, T2, T3, O> constructor) { return new Codec<>() {}; }
    }

    public interface Function3<A, B, C, R> {
        R apply(A a, B b, C c);
    }
}
