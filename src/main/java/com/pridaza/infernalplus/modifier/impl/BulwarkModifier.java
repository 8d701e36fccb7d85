/*
 * Cuts every incoming hit on the carrier to 60 percent of its amount before the damage is applied.
 */
package com.pridaza.infernalplus.modifier.impl;

import com.pridaza.infernalplus.modifier.IModifier;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

// Bulwark: flat 0.6 multiplier on all incoming damage
public class BulwarkModifier implements IModifier {

    @Override public String id()   { return "bulwark"; }
    @Override public int weight()  { return 9; }

    @Override
    public void onIncomingDamage(LivingEntity self, LivingIncomingDamageEvent event) {
        // The current event amount is multiplied, so a 10-damage hit becomes 6.
        event.setAmount(event.getAmount() * 0.6f);
    }
}
