/*
 * Each hit target gets Slowness II (amplifier 1) for 120 ticks, which is six seconds. The modifier
 * is declared as clashing with "sprint".
 */
package com.pridaza.infernalplus.modifier.impl;

import com.pridaza.infernalplus.modifier.IModifier;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

public class SlownessModifier implements IModifier {

    @Override public String id() { return "slowness"; }
    @Override public String[] incompatibleWith() { return new String[]{ "sprint" }; }

    @Override
    public void onHurtTarget(LivingEntity self, LivingEntity target) {
        // MOVEMENT_SLOWDOWN is the Slowness effect, and a fresh instance is made on every hit.
        target.addEffect(new MobEffectInstance(
            MobEffects.MOVEMENT_SLOWDOWN, 120, 1));
    }
}
