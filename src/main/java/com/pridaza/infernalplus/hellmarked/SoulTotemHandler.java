/*
 * Lets a soul totem item save a player from death. It refuses when the feature is off or rot is
 * active. Otherwise it takes one totem, first from the hands and then from the inventory, heals
 * the player, replaces all effects with short buffs and clears nearby hostile mobs. It then moves
 * the player to their respawn point. A player who was hellmarked has the mark turned into rot,
 * which is timed from the configured hours and read back by reportRot.
 */
package com.pridaza.infernalplus.hellmarked;

import com.pridaza.infernalplus.attachment.IPAttachments;
import com.pridaza.infernalplus.config.IPConfig;
import com.pridaza.infernalplus.item.IPItems;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.item.ItemStack;

public final class SoulTotemHandler {

    private SoulTotemHandler() {}

    // Restituisce true se il rot e' attivo
    public static boolean hasRot(ServerPlayer player) {
        return player.getData(IPAttachments.ROT.get()).isActive();
    }

    // Prova a salvare il player dalla morte; ritorna true se il totem era utilizzato.
    public static boolean tryConsumeOnDeath(ServerPlayer player) {
        // Every false return leaves the player and their items untouched.
        if (!IPConfig.SOUL_TOTEM_ENABLED.get()) return false;
        // Rot active → il totem non può salvarti dalla morte.
        if (hasRot(player)) {
            player.displayClientMessage(
                Component.translatable("hellmarked.rot.blocked").withStyle(ChatFormatting.DARK_GREEN), true);
            return false;
        }
        ItemStack totem = findTotem(player);
        if (totem == null) return false;

        // This must be read before anything changes, because it decides whether rot follows.
        boolean wasMarked = HellMarkedHandler.isMarked(player);

        // Shrinks the found stack in place by one, emptying it if it held a single totem.
        totem.shrink(1);

        player.setHealth(player.getMaxHealth());
        // This also removes the hellmarked effect. The mark data is cleared further down only for
        // marked players.
        player.removeAllEffects();
        // 200 ticks is 10 seconds. Amplifier 1 is level II, and resistance amplifier 4 is level V.
        player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 200, 1));
        player.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 200, 1));
        player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 200, 4));

        ServerLevel sl = (ServerLevel) player.level();
        int radius = IPConfig.HELLMARKED_CLEAR_MOBS_RADIUS.get();
        if (radius > 0) {
            for (Mob mob : sl.getEntitiesOfClass(Mob.class, player.getBoundingBox().inflate(radius), m -> m instanceof Enemy)) {
                mob.discard();
            }
        }
        // Mobs are cleared around the death spot before teleporting, so the sound and particles
        // play at the destination.
        teleportToSafety(player, sl);

        sl.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.TOTEM_USE, SoundSource.PLAYERS, 1f, 0.7f);
        sl.sendParticles(ParticleTypes.TOTEM_OF_UNDYING,
                player.getX(), player.getY() + 1.0, player.getZ(),
                120, 0.6, 1.0, 0.6, 0.3);

        if (wasMarked) {
            HellMarkedHandler.clear(player);
            // The message truncates the hours, so 1.5 is shown as 1.
            double hours = IPConfig.ROT_DURATION_HOURS.get();
            player.setData(IPAttachments.ROT.get(), RotData.forHours(hours));
            player.displayClientMessage(
                    Component.translatable("hellmarked.totem.saved_marked").withStyle(ChatFormatting.LIGHT_PURPLE), false);
            player.displayClientMessage(
                    Component.translatable("hellmarked.rot.applied", (int) hours).withStyle(ChatFormatting.DARK_GREEN), false);
        } else {
            player.displayClientMessage(
                    Component.translatable("hellmarked.totem.saved").withStyle(ChatFormatting.GOLD), false);
        }
        return true;
    }

    private static ItemStack findTotem(ServerPlayer player) {
        // Hands are searched before the inventory, in enum order. The first matching stack is
        // returned, or null if none matches.
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack held = player.getItemInHand(hand);
            if (held.getItem() == IPItems.SOUL_TOTEM.get()) return held;
        }
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack st = player.getInventory().getItem(i);
            if (st.getItem() == IPItems.SOUL_TOTEM.get()) return st;
        }
        return null;
    }

    private static void teleportToSafety(ServerPlayer player, ServerLevel sl) {
        ServerLevel dest = sl.getServer().getLevel(player.getRespawnDimension());
        BlockPos target = player.getRespawnPosition();
        // With no personal respawn position, the destination level's shared spawn is used. The
        // +0.5 centres the player on the block and the +1 places them above it.
        if (target == null) target = dest.getSharedSpawnPos();
        player.teleportTo(dest, target.getX() + 0.5, target.getY() + 1, target.getZ() + 0.5, player.getYRot(), player.getXRot());
    }

    // Mostra in chat lo stato rot residuo
    public static void reportRot(ServerPlayer player) {
        RotData rot = player.getData(IPAttachments.ROT.get());
        if (!rot.isActive()) {
            player.displayClientMessage(Component.translatable("hellmarked.rot.none"), false);
            return;
        }
        // The remaining time is floored to whole minutes. For example, 5,430,000 ms gives 90
        // minutes, shown as 1 h 30 m.
        long mins = rot.remainingMillis() / 60_000L;
        long h = mins / 60L;
        long m = mins % 60L;
        player.displayClientMessage(
                Component.translatable("hellmarked.rot.remaining", h, m).withStyle(ChatFormatting.DARK_GREEN), false);
    }
}
