package com.pridaza.infernalplus.hellmarked;

import com.pridaza.infernalplus.attachment.IPAttachments;
import com.pridaza.infernalplus.config.IPConfig;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;

/**
 * Blessed players wear a divine boon that Hell fears to touch. Boons, each
 * config-gated: regeneration, immunity to Hell-Marked effects, and mobs
 * ignoring the player.
 */
public final class BlessedHandler {

    private BlessedHandler() {}

    public static boolean isBlessed(Player player) {
        return player.getData(IPAttachments.BLESSED.get());
    }

    /** Grants the blessing and clears any existing Hell-Marked state. */
    public static void grantBlessing(ServerPlayer player) {
        player.setData(IPAttachments.BLESSED.get(), true);
        HellMarkedHandler.clear(player);
        // Must follow setData: applyRegen returns early unless BLESSED is already true.
        applyRegen(player);
        player.displayClientMessage(
                Component.translatable("hellmarked.blessed.granted")
                        .withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD), false);
        // A null player means the sound goes to everyone nearby, including this player.
        player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.PLAYER_LEVELUP, SoundSource.PLAYERS, 1.0f, 0.8f);
    }

    /** Applies the self-refreshing blessing indicator and (optionally) regen. */
    public static void applyRegen(ServerPlayer player) {
        if (!isBlessed(player)) return;
        // Blessing indicator: an infinite effect, re-added whenever it is missing.
        if (!player.hasEffect(IPEffects.BLESSED)) {
            // Particles are hidden but the HUD icon is shown.
            player.addEffect(new MobEffectInstance(IPEffects.BLESSED, -1, 0, false, false, true));
        }
        // The config gates only regeneration; the indicator is still applied when it is off.
        if (!IPConfig.BLESSED_REGEN.get()) return;
        // Regeneration is re-applied whenever it runs out, only while blessed.
        if (!player.hasEffect(MobEffects.REGENERATION)) {
            // 400 ticks is 20 seconds; amplifier 1 is Regeneration II. It is ambient, with hidden
            // particles and a visible icon.
            player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 400, 1, true, false, true));
        }
    }

    /** True if this player shrugs off Hell-Marked effects entirely. */
    public static boolean isImmuneToHellMarked(Player player) {
        // Both the blessing and the config flag must be set; either alone gives no immunity.
        return isBlessed(player) && IPConfig.BLESSED_IMMUNE_TO_MARK.get();
    }

    /** True if mobs should stop targeting this (blessed) player. */
    public static boolean mobsIgnore(Player player) {
        return isBlessed(player) && IPConfig.BLESSED_MOBS_IGNORE.get();
    }
}
