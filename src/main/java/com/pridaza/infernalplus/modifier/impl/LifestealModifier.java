package com.pridaza.infernalplus.modifier.impl;

import com.pridaza.infernalplus.modifier.IModifier;

import net.minecraft.world.entity.LivingEntity;

// Lifesteal: heals 10% max HP on each melee hit, capped at 4
public class LifestealModifier implements IModifier {

    @Override public String id() { return "lifesteal"; }

    @Override
    public void onHurtTarget(LivingEntity self, LivingEntity target) {
        self.heal(Math.min(4f, self.getMaxHealth() * 0.1f));
    }
}
