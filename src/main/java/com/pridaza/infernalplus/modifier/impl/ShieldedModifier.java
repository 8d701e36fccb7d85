/*
 * When applied, gives the carrier endless Absorption III for extra absorption hearts. The modifier
 * is declared as clashing with "bulwark".
 */
package com.pridaza.infernalplus.modifier.impl;

import com.pridaza.infernalplus.modifier.IModifier;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

// Shielded: permanent Absorption III
public class ShieldedModifier implements IModifier {

    @Override public String id()  { return "shielded"; }
    @Override public int weight() { return 6; }
    @Override public String[] incompatibleWith() { return new String[]{ "bulwark" }; }

    @Override
    public void onApply(LivingEntity self) {
        // A duration of -1 means infinite. Particles are hidden, but the icon shows.
        self.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, -1, 2, false, false, true));
    }
}
