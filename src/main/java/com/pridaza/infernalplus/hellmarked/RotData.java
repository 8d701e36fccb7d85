/*
 * Holds the rot expiry as an absolute wall-clock time, so it keeps running while the game is
 * closed. It also has a codec for saving it and helpers to query it or start it.
 */
package com.pridaza.infernalplus.hellmarked;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * Rot post-revive: scadenza misurata in millisecondi di tempo reale
 * (epoch), non in game-ticks.
 */
public record RotData(long expiresAtEpochMillis) {

    public static final RotData NONE = new RotData(0L);

    /**
     * A missing "expiresAt" field decodes to 0, which reads as inactive.
     */
    public static final Codec<RotData> CODEC = RecordCodecBuilder.create(inst -> inst.group(
        Codec.LONG.fieldOf("expiresAt").orElse(0L).forGetter(RotData::expiresAtEpochMillis)
    ).apply(inst, RotData::new));

    public boolean isActive() { return expiresAtEpochMillis > System.currentTimeMillis(); }

    public long remainingMillis() { return Math.max(0L, expiresAtEpochMillis - System.currentTimeMillis()); }

    public static RotData forHours(double hours) {
        // For example, 1.5 hours gives 5,400,000 ms added to the current time.
        long ms = (long)(hours * 60.0 * 60.0 * 1000.0);
        return new RotData(System.currentTimeMillis() + ms);
    }
}
