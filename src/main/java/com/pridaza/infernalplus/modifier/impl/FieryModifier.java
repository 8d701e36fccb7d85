/*
 * Sets the hit target on fire for six seconds on every hit the carrier lands, with no side or type
 * check.
 */
package com.pridaza.infernalplus.modifier.impl;

import com.pridaza.infernalplus.modifier.IModifier;

import net.minecraft.world.entity.LivingEntity;

public class FieryModifier implements IModifier {

    @Override public String id() { return "fiery"; }

    @Override
    public void onHurtTarget(LivingEntity self, LivingEntity target) {
        target.igniteForSeconds(6f);
    }
}
