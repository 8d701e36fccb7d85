// Stand-in for Minecraft's RandomSource: a seeded java.util.Random.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    int nextInt(int bound);
    float nextFloat();
    double nextDouble();
    double nextGaussian();
    long nextLong();

    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            public int nextInt(int bound) { return random.nextInt(bound); }
            public float nextFloat() { return random.nextFloat(); }
            public double nextDouble() { return random.nextDouble(); }
            public double nextGaussian() { return random.nextGaussian(); }
            public long nextLong() { return random.nextLong(); }
        };
    }
}
