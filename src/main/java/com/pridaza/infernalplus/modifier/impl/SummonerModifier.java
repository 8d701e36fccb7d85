/*
 * When onTick runs on the server, this spawns zombies near the carrying mob if the per-id cooldown
 * in its attached InfernalData is ready and a player who is neither creative nor spectator is
 * within 12 blocks. The number of zombies nearby decides the outcome. At four or more, it only
 * resets the cooldown to 100. Otherwise it sets 160, spawns two zombies and plays the evoker
 * summon sound at the mob.
 */
package com.pridaza.infernalplus.modifier.impl;

import com.pridaza.infernalplus.attachment.IPAttachments;
import com.pridaza.infernalplus.attachment.InfernalData;
import com.pridaza.infernalplus.modifier.IModifier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Every few seconds, summons two zombies nearby while a player is close,
 * unless four or more zombies are already around.
 */
public class SummonerModifier implements IModifier {

    @Override public String id() { return "summoner"; }

    @Override public int weight() { return 5; }

    @Override
    public void onTick(LivingEntity self) {
        Level level = self.level();
        // Spawning needs a ServerLevel, so on the client the method returns before reading or
        // touching the cooldown.
        if (!(level instanceof ServerLevel serverLevel)) return;

        InfernalData data = self.getData(IPAttachments.INFERNAL.get());
        if (!data.ready(id())) return;

        Player target = level.getNearestPlayer(self, 12);
        if (target == null || target.isCreative() || target.isSpectator()) return;

        // Counts every Zombie subclass in the mob's box grown by 8 blocks on each side. That
        // includes zombies summoned earlier and the mob itself if it is a zombie, so repeated
        // summons limit themselves.
        long nearbyZombies = serverLevel.getEntitiesOfClass(
                Zombie.class, self.getBoundingBox().inflate(8)).size();
        if (nearbyZombies >= 4) {
            data.setCooldown(id(), 100);
            return;
        }
        data.setCooldown(id(), 160);
        for (int i = 0; i < 2; i++) {
            // Each axis gets an offset of (random − 0.5) × 3, within ±1.5 blocks; for example,
            // nextDouble 0.9 gives +1.2. Y stays at the mob's feet.
            BlockPos pos = BlockPos.containing(
                    self.getX() + (serverLevel.random.nextDouble() - 0.5) * 3,
                    self.getY(),
                    self.getZ() + (serverLevel.random.nextDouble() - 0.5) * 3);
            EntityType.ZOMBIE.spawn(serverLevel, pos, MobSpawnType.MOB_SUMMONED);
        }
        level.playSound(null, self.getX(), self.getY(), self.getZ(),
                SoundEvents.EVOKER_PREPARE_SUMMON,
                SoundSource.HOSTILE, 1f, 1f);
    }
}
