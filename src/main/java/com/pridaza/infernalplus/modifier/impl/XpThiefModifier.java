/*
 * On a server-side melee hit against a player, removes 10 experience points from that player,
 * throttled by the per-id cooldown in InfernalData; the points go to no one.
 */
package com.pridaza.infernalplus.modifier.impl;

import com.pridaza.infernalplus.attachment.IPAttachments;
import com.pridaza.infernalplus.attachment.InfernalData;
import com.pridaza.infernalplus.modifier.IModifier;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Melee hits rob 10 XP from the player. 3s cooldown.
 */
public class XpThiefModifier implements IModifier {

    @Override public String id() { return "xpthief"; }

    @Override public int weight() { return 5; }

    @Override public String[] incompatibleWith() { return new String[]{"drainer"}; }

    @Override
    public void onHurtTarget(LivingEntity self, LivingEntity target) {
        if (!(target instanceof Player player)) return;
        if (self.level().isClientSide()) return;

        InfernalData data = self.getData(IPAttachments.INFERNAL.get());
        if (!data.ready(id())) return;
        // The cooldown of 60 is set before the experience check, so a hit on a player with no
        // experience still starts it.
        data.setCooldown(id(), 60);

        // Players at level 0 with zero progress are skipped.
        if (player.experienceLevel > 0 || player.experienceProgress > 0) {
            player.giveExperiencePoints(-10);
        }
    }
}
