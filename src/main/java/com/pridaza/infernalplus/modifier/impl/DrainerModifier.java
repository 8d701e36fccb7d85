/*
 * When the carrier hits a player, the server gives that player a very strong, brief Hunger effect.
 * Hits on non-players do nothing.
 */
package com.pridaza.infernalplus.modifier.impl;

import com.pridaza.infernalplus.modifier.IModifier;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

// Drainer: applies a one-second burst of Hunger 255 to players on hit
public class DrainerModifier implements IModifier {

    @Override public String id() { return "drainer"; }
    @Override public int weight() { return 7; }
    /**
     * Names "xpthief" as the modifier id that clashes with this one.
     */
    @Override public String[] incompatibleWith() { return new String[]{ "xpthief" }; }

    @Override
    public void onHurtTarget(LivingEntity self, LivingEntity target) {
        if (target instanceof Player player) {
            if (self.level().isClientSide()) return;  // only apply server-side
            // 20 ticks is one second, and amplifier 254 is Hunger level 255. The effect is not
            // ambient and shows both particles and an icon.
            player.addEffect(new MobEffectInstance(
                MobEffects.HUNGER, 20, 254, false, true, true));
        }
    }
}
