/*
 * Pulls the nearest non-creative, non-spectator player who is 4 to 12 blocks away toward the mob,
 * server-side, then plays a sound at the player's position. It checks ready(id()) first, then the
 * target and distance, and sets the cooldown just before acting, so a tick that fails a check is
 * retried on the next tick.
 */
package com.pridaza.infernalplus.modifier.impl;

import com.pridaza.infernalplus.attachment.IPAttachments;
import com.pridaza.infernalplus.attachment.InfernalData;
import com.pridaza.infernalplus.modifier.IModifier;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

// Pulls the nearest player toward the mob
public class MagnetModifier implements IModifier {

    /**
     * Distances are in blocks, and players closer than MIN_DIST are left alone.
     */
    private static final double MIN_DIST       = 4.0;
    private static final double MAX_DIST       = 12.0;
    private static final double PULL_STRENGTH  = 0.6;
    private static final int    COOLDOWN_TICKS = 40;

    @Override public String id() { return "magnet"; }
    @Override public int weight() { return 6; }

    @Override
    public void onTick(LivingEntity self) {
        Level level = self.level();
        if (level.isClientSide()) return;

        InfernalData data = self.getData(IPAttachments.INFERNAL.get());
        if (!data.ready(id())) return;

        Player target = level.getNearestPlayer(self, MAX_DIST);
        if (target == null || target.isCreative() || target.isSpectator()) return;

        double dist = Math.sqrt(target.distanceToSqr(self));
        if (dist < MIN_DIST || dist > MAX_DIST) return;

        data.setCooldown(id(), COOLDOWN_TICKS);

        // The vector runs from player to mob and is normalized in 3D, so a player far above or
        // below gets less horizontal pull, while the 0.2 lift is added regardless.
        Vec3 dir = self.position().subtract(target.position()).normalize();
        target.push(dir.x * PULL_STRENGTH, 0.2, dir.z * PULL_STRENGTH);
        // Player movement is driven by the client, and hurtMarked makes the server send the new
        // velocity to that player; without it the push would not take effect.
        target.hurtMarked = true;

        level.playSound(null, target.getX(), target.getY(), target.getZ(),
            SoundEvents.ENDERMAN_TELEPORT, SoundSource.HOSTILE, 0.4f, 0.6f);
    }
}
