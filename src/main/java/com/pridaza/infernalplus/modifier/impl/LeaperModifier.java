/*
 * Makes a grounded mob leap at the nearest non-creative, non-spectator player who is 3 to 12
 * blocks away, on the server only. Each tick it checks the side, ground contact, the shared
 * InfernalData cooldown, then the target and distance, and it acts only when all of these pass.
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

// Leaper: jumps at the nearest player when between 3 and 12 blocks away
public class LeaperModifier implements IModifier {

    @Override public String id()  { return "leaper"; }
    @Override public int weight() { return 6; }
    @Override public String[] incompatibleWith() { return new String[]{ "teleporter" }; }

    @Override
    public void onTick(LivingEntity self) {
        Level level = self.level();
        if (level.isClientSide()) return;  // velocity changes are server-authoritative
        if (!self.onGround()) return;

        InfernalData data = self.getData(IPAttachments.INFERNAL.get());
        if (!data.ready(id())) return;

        // Only the single nearest player is considered, so if that player is creative or a
        // spectator the tick ends without trying anyone else.
        Player target = level.getNearestPlayer(self, 12);
        if (target == null || target.isCreative() || target.isSpectator()) return;

        double dist = Math.sqrt(target.distanceToSqr(self));
        if (dist < 3 || dist > 12) return;

        // The cooldown is set only after every check passes, so a failed check is retried on the
        // next tick.
        data.setCooldown(id(), 50);

        // The direction is normalized in 3D, so a height gap shrinks the horizontal push: a target
        // 6 east and 8 up gives dir (0.6, 0.8, 0) and an x speed of 0.54, while vertical stays
        // 0.5.
        Vec3 dir = target.position().subtract(self.position()).normalize();
        self.setDeltaMovement(dir.x * 0.9, 0.5, dir.z * 0.9);
        self.hasImpulse = true;

        level.playSound(null, self.getX(), self.getY(), self.getZ(),
            SoundEvents.RAVAGER_ROAR, SoundSource.HOSTILE, 0.5f, 1.5f);
    }
}
