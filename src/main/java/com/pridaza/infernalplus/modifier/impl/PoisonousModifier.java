/*
 * Gives each hit target Poison for 100 ticks, which is five seconds, at amplifier 1, which is
 * Poison II.
 */
package com.pridaza.infernalplus.modifier.impl;

import com.pridaza.infernalplus.modifier.IModifier;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

// Applies Poison II to target on hit
public class PoisonousModifier implements IModifier {

    @Override public String id() { return "poisonous"; }

    @Override
    public void onHurtTarget(LivingEntity self, LivingEntity target) {
        // A new effect instance is built on every hit.
        target.addEffect(new MobEffectInstance(
            MobEffects.POISON, 100, 1));
    }
}
