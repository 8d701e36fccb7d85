/*
 * Gives every target the carrying entity hits a Weakness effect, with no cooldown or side check,
 * so each hit reapplies it.
 */
package com.pridaza.infernalplus.modifier.impl;

import com.pridaza.infernalplus.modifier.IModifier;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

/**
 * Melee hits apply Weakness I for 6s.
 */
public class WeaknessModifier implements IModifier {

    @Override public String id() { return "weakness"; }

    @Override
    public void onHurtTarget(LivingEntity self, LivingEntity target) {
        // 120 ticks is six seconds at 20 ticks per second, and amplifier 0 means level I.
        target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 120, 0));
    }
}
