/*
 * Drives an idle-player penalty from the player's awareness attachment, which tick only reads and
 * never resets. Once the idle counter reaches the configured minutes, the player sees a countdown
 * on the action bar through the warning window, with a low creeper hiss on counter values
 * divisible by 20. When the counter lands on the end of that window, punish spawns infernal
 * zombies around the player, aims them at the player and announces it.
 */
package com.pridaza.infernalplus.hellmarked;

import com.pridaza.infernalplus.attachment.IPAttachments;
import com.pridaza.infernalplus.awareness.AwarenessData;
import com.pridaza.infernalplus.config.IPConfig;
import com.pridaza.infernalplus.event.InfernalSelector;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;

/** AFK detection counts in ticks; if you sit still too long, hell claims you. */
public final class AfkPunishment {

    private AfkPunishment() {}

    public static void tick(ServerPlayer player) {
        if (!IPConfig.AFK_ENABLED.get()) return;
        if (!(player.level() instanceof ServerLevel serverLevel)) return;

        int idleTicks = player.getData(IPAttachments.AWARENESS.get()).idleTicks;
        // Minutes times 60 seconds times 20 ticks per second, so 5 minutes gives 6000 ticks.
        int punishTicks = IPConfig.AFK_MINUTES.get() * 60 * 20;
        int warningTicks = IPConfig.AFK_WARNING_SECONDS.get() * 20;

        // Warn the player during the grace window before the punishment
        if (idleTicks >= punishTicks && idleTicks < punishTicks + warningTicks) {
            // Rounds up to whole seconds: with 6000 punish ticks and a 200-tick warning, an idle
            // count of 6000 shows 11 and 6199 shows 1.
            int secondsLeft = ((punishTicks + warningTicks) - idleTicks) / 20 + 1;
            player.connection.send(new ClientboundSetActionBarTextPacket(
                    Component.translatable("hellmarked.afk.warning", secondsLeft)
                            .withStyle(ChatFormatting.RED, ChatFormatting.BOLD)));
            if (idleTicks % 20 == 0) {
                serverLevel.playSound(null, player.getX(), player.getY(), player.getZ(),
                        SoundEvents.CREEPER_PRIMED, SoundSource.MASTER, 1.0f, 0.5f);
            }
        }

        // Equality rather than >= makes punishment fire only on the tick the counter equals this
        // sum, not on every later tick.
        if (idleTicks == punishTicks + warningTicks) {
            punish(serverLevel, player);
        }
    }

    private static void punish(ServerLevel serverLevel, ServerPlayer player) {
        int count = IPConfig.AFK_MOB_COUNT.get();
        for (int i = 0; i < count; i++) {
            // Each zombie goes to a random point on a ring 3 to 6 blocks out, at the player's
            // block height.
            double angle = serverLevel.random.nextDouble() * Math.PI * 2;
            double dist = 3 + serverLevel.random.nextDouble() * 3;
            BlockPos pos = BlockPos.containing(
                    player.getX() + Math.cos(angle) * dist,
                    player.getY(),
                    player.getZ() + Math.sin(angle) * dist);
            Mob punisher = EntityType.ZOMBIE.spawn(serverLevel, pos, MobSpawnType.EVENT);
            // A failed spawn returns null and is skipped, so fewer mobs than configured may
            // appear.
            if (punisher != null) {
                // Make the punisher infernal and send it after the player
                InfernalSelector.applyInfernal(punisher,
                        InfernalSelector.pickRandom(6, punisher.getRandom()), 2, 1.0);
                punisher.setTarget(player);
            }
        }
        player.displayClientMessage(
                Component.translatable("hellmarked.afk.punished").withStyle(ChatFormatting.DARK_RED), false);
        serverLevel.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.WITHER_SPAWN, SoundSource.HOSTILE, 1.5f, 0.6f);
    }
}
