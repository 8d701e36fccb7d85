package com.pridaza.infernalplus.attachment;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pridaza.infernalplus.modifier.IModifier;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Per-entity infernal state: its modifiers, its tier and the modifiers' cooldowns.
 */
public final class InfernalData {

    /**
     * Holds ids, not modifiers; an id with no matching modifier is dropped where the ids are read
     * back.
     */
    private List<String> modifiers = List.of();
    private int tier;
    /**
     * Remaining ticks per modifier id; an id with no entry counts as ready.
     */
    private final Map<String, Integer> cooldowns = new HashMap<>();

    public static final Codec<InfernalData> CODEC = RecordCodecBuilder.create(inst -> inst.group(
        Codec.STRING.listOf().fieldOf("modifiers").forGetter(InfernalData::modifiers),
        Codec.INT.fieldOf("tier").forGetter(InfernalData::tier),
        Codec.unboundedMap(Codec.STRING, Codec.INT).fieldOf("cooldowns").forGetter(d -> d.cooldowns)
    ).apply(inst, InfernalData::new));

    public InfernalData() {}

    /**
     * Copies into its own HashMap, so setCooldown and tickCooldowns can change it whatever map the
     * codec passes in.
     */
    private InfernalData(List<String> modifiers, int tier, Map<String, Integer> cooldowns) {
        this.modifiers = modifiers;
        this.tier = tier;
        this.cooldowns.putAll(cooldowns);
    }

    /**
     * Replaces the modifiers and tier but keeps any running cooldowns.
     */
    public void set(List<IModifier> modifiers, int tier) {
        this.modifiers = modifiers.stream().map(IModifier::id).toList();
        this.tier = tier;
    }

    /** The ids of the mob's modifiers; empty for a mob that is not infernal. */
    public List<String> modifiers() { return modifiers; }

    public int tier() { return tier; }

    /** True once that modifier's cooldown has run out. */
    public boolean ready(String id) { return cooldowns.getOrDefault(id, 0) <= 0; }

    /**
     * A value of 0 or less makes the modifier ready at once.
     */
    public void setCooldown(String id, int ticks) { cooldowns.put(id, ticks); }

    /** Counts every cooldown down by one tick. */
    public void tickCooldowns() { cooldowns.replaceAll((id, ticks) -> Math.max(0, ticks - 1)); }

    @Override
    public String toString() {
        return "tier " + tier + " " + modifiers + (cooldowns.isEmpty() ? "" : " cooldowns " + cooldowns);
    }
}
