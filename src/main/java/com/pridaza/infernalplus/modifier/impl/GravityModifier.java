/*
 * When the carrier hits a player, the server adds upward velocity to that player. Other targets
 * are ignored.
 */
package com.pridaza.infernalplus.modifier.impl;

import com.pridaza.infernalplus.modifier.IModifier;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

// Gravity: launches player targets upward on hit (server-side only)
public class GravityModifier implements IModifier {

    @Override public String id() { return "gravity"; }
    @Override public int weight() { return 7; }
    @Override public String[] incompatibleWith() { return new String[]{ "knockback" }; }

    @Override
    public void onHurtTarget(LivingEntity self, LivingEntity target) {
        if (target instanceof Player player) {
            if (self.level().isClientSide()) return;
            // Adds 0.9 upward on top of the player's existing motion.
            player.push(0, 0.9, 0);
            // Flags the player so the server sends the changed velocity to the client.
            player.hurtMarked = true;
        }
    }
}
