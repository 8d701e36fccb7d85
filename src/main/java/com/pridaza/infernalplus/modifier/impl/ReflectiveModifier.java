package com.pridaza.infernalplus.modifier.impl;

import com.pridaza.infernalplus.modifier.IModifier;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

// Reflective: projectile damage is cancelled and dealt back to the shooter
public class ReflectiveModifier implements IModifier {

    @Override public String id() { return "reflective"; }
    @Override public int weight() { return 5; }
    @Override public String[] incompatibleWith() { return new String[]{ "ghastly" }; }

    @Override
    public void onIncomingDamage(LivingEntity self, LivingIncomingDamageEvent event) {
        DamageSource source = event.getSource();
        // Only reflect when a projectile was fired by a living attacker
        boolean isProjectile = source.getDirectEntity() instanceof Projectile;
        if (isProjectile && source.getEntity() instanceof LivingEntity attacker) {
            float dmg = event.getAmount();
            event.setCanceled(true);
            attacker.hurt(self.damageSources().mobAttack(self), dmg);
        }
    }
}
