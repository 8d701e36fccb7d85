/*
 * Makes the carrier immune to projectile damage by cancelling the incoming-damage event when its
 * source involves a projectile.
 */
package com.pridaza.infernalplus.modifier.impl;

import com.pridaza.infernalplus.modifier.IModifier;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

// Ghastly: any projectile-type damage is cancelled.
public class GhastlyModifier implements IModifier {

    @Override public String id()  { return "ghastly"; }
    @Override public int weight() { return 6; }

    @Override
    public void onIncomingDamage(LivingEntity self, LivingIncomingDamageEvent event) {
        DamageSource source = event.getSource();
        // Both the direct entity and the credited entity are checked, so the hit is dropped if
        // either one is a projectile.
        if (source.getDirectEntity() instanceof Projectile
         || source.getEntity()         instanceof Projectile) {
            event.setCanceled(true);
        }
    }
}
