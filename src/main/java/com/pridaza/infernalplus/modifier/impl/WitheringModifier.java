/*
 * Gives every target the carrying entity hits a Wither effect, with no cooldown or side check, so
 * each hit reapplies it.
 */
package com.pridaza.infernalplus.modifier.impl;

import com.pridaza.infernalplus.modifier.IModifier;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

/**
 * Melee hits apply Wither I for 4s.
 */
public class WitheringModifier implements IModifier {

    @Override public String id() { return "withering"; }

    @Override
    public void onHurtTarget(LivingEntity self, LivingEntity target) {
        // 80 ticks is four seconds at 20 ticks per second, and amplifier 0 means level I.
        target.addEffect(new MobEffectInstance(MobEffects.WITHER, 80, 0));
    }
}
