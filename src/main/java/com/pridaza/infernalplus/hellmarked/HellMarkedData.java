package com.pridaza.infernalplus.hellmarked;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * Dati persistenti di "Hell Marked".
 *
 * @param marked        true se marcato
 * @param startTick     tick di inizio
 * @param spawnCooldown ticks prima del prossimo spawn
 */
public record HellMarkedData(boolean marked, long startTick, int spawnCooldown) {

    public static final HellMarkedData EMPTY = new HellMarkedData(false, 0L, 0);

    public static final Codec<HellMarkedData> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.BOOL.fieldOf("marked").orElse(false).forGetter(HellMarkedData::marked),
            Codec.LONG.fieldOf("startTick").orElse(0L).forGetter(HellMarkedData::startTick),
            Codec.INT.fieldOf("spawnCooldown").orElse(0).forGetter(HellMarkedData::spawnCooldown))
            .apply(inst, HellMarkedData::new));

    /**
     * Ritorna un nuovo record con il cooldown aggiornato (i primi due campi
     * restano invariati).
     */
    public HellMarkedData withCooldown(int cd) {
        return new HellMarkedData(marked, startTick, cd);
    }
}
