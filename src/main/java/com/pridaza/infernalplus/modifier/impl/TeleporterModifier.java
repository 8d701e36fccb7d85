/*
 * Moves the carrying mob to a point two blocks behind the nearest non-creative, non-spectator
 * player within 16 blocks, gated by the per-id cooldown in InfernalData. A player closer than 5
 * blocks cancels the jump without starting the cooldown, so the test repeats on later ticks.
 * Otherwise the cooldown becomes 100 before the move, even when the entity is not a Mob and so
 * does not teleport. The portal particles and the enderman sound appear at the destination.
 */
package com.pridaza.infernalplus.modifier.impl;

import com.pridaza.infernalplus.attachment.IPAttachments;
import com.pridaza.infernalplus.attachment.InfernalData;
import com.pridaza.infernalplus.modifier.IModifier;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Every few seconds, teleports behind the player to melee range.
 */
public class TeleporterModifier implements IModifier {

    @Override public String id() { return "teleporter"; }

    @Override public int weight() { return 5; }

    @Override public String[] incompatibleWith() { return new String[]{"leaper"}; }

    @Override
    public void onTick(LivingEntity self) {
        Level level = self.level();
        if (level.isClientSide()) return;

        InfernalData data = self.getData(IPAttachments.INFERNAL.get());
        if (!data.ready(id())) return;

        Player target = level.getNearestPlayer(self, 16);
        if (target == null || target.isCreative() || target.isSpectator()) return;

        double dist = Math.sqrt(target.distanceToSqr(self));
        if (dist < 5) return;

        data.setCooldown(id(), 100);

        // Subtracting twice the normalized look vector puts the point opposite the player's
        // facing. For example, facing (0,0,1) at z=10 gives z=8. Only x and z are used, so looking
        // up or down shrinks the horizontal offset below 2.
        Vec3 look = target.getLookAngle().normalize();
        double tx = target.getX() - look.x * 2;
        double tz = target.getZ() - look.z * 2;
        double ty = target.getY();

        if (self instanceof Mob mob) {
            mob.teleportTo(tx, ty, tz);
            if (level instanceof ServerLevel sl) {
                sl.sendParticles(ParticleTypes.PORTAL, tx, ty + 1, tz, 30, 0.4, 0.8, 0.4, 0.1);
            }
            level.playSound(null, tx, ty, tz,
                    SoundEvents.ENDERMAN_TELEPORT, SoundSource.HOSTILE, 1f, 1f);
        }
    }
}
