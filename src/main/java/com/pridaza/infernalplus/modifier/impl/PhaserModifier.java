/*
 * Nudges an idle Mob horizontally toward the nearest non-creative, non-spectator player within 16
 * blocks, server-side. Entities that are not a Mob are skipped, because the path state comes from
 * Mob.getNavigation(). The cooldown is set only when a nudge happens, so while the mob is
 * following a path every check runs again each tick.
 */
package com.pridaza.infernalplus.modifier.impl;

import com.pridaza.infernalplus.attachment.IPAttachments;
import com.pridaza.infernalplus.attachment.InfernalData;
import com.pridaza.infernalplus.modifier.IModifier;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

// Nudges the mob horizontally toward the nearest player within 16 blocks
// Server-only: changes entity velocity at most every 10 ticks
public class PhaserModifier implements IModifier {

    @Override public String id()  { return "phaser"; }
    @Override public int weight() { return 5; }

    @Override
    public void onTick(LivingEntity self) {
        Level level = self.level();
        if (level.isClientSide()) return;
        if (!(self instanceof Mob mob)) return;

        InfernalData data = self.getData(IPAttachments.INFERNAL.get());
        if (!data.ready(id())) return;

        Player target = level.getNearestPlayer(self, 16.0);
        if (target == null || target.isCreative() || target.isSpectator()) return;

        // Only nudge when the mob has no active path
        if (mob.getNavigation().isDone()) {
            data.setCooldown(id(), 10);
            Vec3 dir = target.position().subtract(self.position()).normalize();
            // Horizontal speed is 0.18 times the 3D-normalized direction, so a vertical offset
            // lowers it, and the current y velocity is kept so falling and jumping carry on.
            self.setDeltaMovement(
                dir.x * 0.18,
                self.getDeltaMovement().y,
                dir.z * 0.18
            );
            self.hasImpulse = true;
        }
    }
}
