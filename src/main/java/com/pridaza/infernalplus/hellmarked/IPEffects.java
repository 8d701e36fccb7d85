/*
 * Creates a DeferredRegister for mob effects in the "infernalplus" namespace and registers three
 * effects on it. The register adds its entries to the game only once EFFECTS is attached to the
 * mod event bus.
 */
package com.pridaza.infernalplus.hellmarked;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class IPEffects {

    private IPEffects() {}

    public static final DeferredRegister<MobEffect> EFFECTS =
        DeferredRegister.create(Registries.MOB_EFFECT, "infernalplus");

    public static final Holder<MobEffect> HELLMARKED =
        EFFECTS.register("hellmarked", () -> new HellMarkedEffect(MobEffectCategory.HARMFUL, 0x8B0000));

    public static final Holder<MobEffect> ROT =
        EFFECTS.register("rot", () -> new HellMarkedEffect(MobEffectCategory.HARMFUL, 0x2E5A1C));

    public static final Holder<MobEffect> BLESSED =
            EFFECTS.register("blessed", () -> new HellMarkedEffect(MobEffectCategory.BENEFICIAL, 0xFFD700));

    /**
     * The same class backs all three effects and adds no behaviour of its own, so each effect
     * differs only by category and colour.
     */
    public static class HellMarkedEffect extends MobEffect {
        public HellMarkedEffect(MobEffectCategory category, int color) { super(category, color); }
    }
}
