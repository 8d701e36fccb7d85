package com.pridaza.infernalplus.modifier.impl;

import com.pridaza.infernalplus.modifier.IModifier;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

// Hunger: applies Hunger II on attack (targets any LivingEntity, not just players)
public class HungerModifier implements IModifier {

    @Override public String id() { return "hunger"; }

    @Override
    public void onHurtTarget(LivingEntity self, LivingEntity target) {
        target.addEffect(new MobEffectInstance(MobEffects.HUNGER, 200, 1));
    }
}
