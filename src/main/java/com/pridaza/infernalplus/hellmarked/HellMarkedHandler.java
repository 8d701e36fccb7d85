/*
 * Tracks whether a player is "hellmarked" in a player attachment and drives what follows from that
 * mark. tryMark and tryMarkForced decide whether a mark lands; a stored soul charge can absorb it
 * before apply writes the data, shows the title and adds an endless effect. Each tick call counts
 * down a stored spawn cooldown. When it runs out, a wave is spawned, and the next interval shrinks
 * with the time since the mark began. handleDeath applies the configured penalties and stores a
 * heart count, which applyDeathPenalty turns into a max-health modifier and restoreHearts removes
 * again.
 */
package com.pridaza.infernalplus.hellmarked;

import com.pridaza.infernalplus.attachment.IPAttachments;
import com.pridaza.infernalplus.config.IPConfig;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Holds only static helpers, and the private constructor stops instances. Its state lives entirely
 * in player attachments.
 */
public final class HellMarkedHandler {

    private HellMarkedHandler() {}

    public static boolean isMarked(Player player) {
        return player.getData(IPAttachments.HELLMARKED.get()).marked();
    }

    /**
     * Returns true only when the mark is actually applied. The checks run in order: feature
     * disabled, already marked, blessed immunity, then the chance roll. nextDouble is in [0,1), so
     * a chance of 0.25 passes only on rolls below 0.25, and a chance of 1 or more always passes.
     */
    public static boolean tryMark(ServerPlayer player) {
        if (!IPConfig.HELLMARKED_ENABLED.get()) return false;
        if (isMarked(player)) return false;
        if (BlessedHandler.isImmuneToHellMarked(player)) return false;
        if (player.getRandom().nextDouble() >= IPConfig.HELLMARKED_CHANCE.get()) return false;

        // A stored soul charge absorbs the mark in place of it. With 3 charges, 2 are stored, the
        // action bar shows 2, and false is returned because no mark was applied.
        int charges = player.getData(IPAttachments.SOUL_CHARGES.get());
        if (charges > 0) {
            int left = charges - 1;
            player.setData(IPAttachments.SOUL_CHARGES.get(), left);
            player.displayClientMessage(
                Component.translatable("hellmarked.cure.absorbed").withStyle(ChatFormatting.GOLD), false);
            player.displayClientMessage(
                Component.translatable("hellmarked.cure.remaining", left).withStyle(ChatFormatting.YELLOW), true);
            spawnParticlesTo(player, ParticleTypes.SOUL_FIRE_FLAME, 40, 0.5, 0.8, 0.5, 0.05);
            playSoundTo(player, SoundEvents.FIRE_EXTINGUISH, 1f, 0.8f);
            return false;
        }

        apply(player);
        return true;
    }

    /** Path forzato: ignora l'abilitazione da config e la probabilità. */
    public static boolean tryMarkForced(ServerPlayer player) {
        // This differs from tryMark: an already marked player counts as success, and blessed
        // immunity tells the player why nothing happened.
        if (isMarked(player)) return true;
        if (BlessedHandler.isImmuneToHellMarked(player)) {
            player.displayClientMessage(
                Component.translatable("hellmarked.blessed.immune").withStyle(ChatFormatting.GOLD), true);
            return false;
        }
        int charges = player.getData(IPAttachments.SOUL_CHARGES.get());
        if (charges > 0) {
            int left = charges - 1;
            player.setData(IPAttachments.SOUL_CHARGES.get(), left);
            player.displayClientMessage(
                Component.translatable("hellmarked.cure.absorbed").withStyle(ChatFormatting.GOLD), false);
            player.displayClientMessage(
                Component.translatable("hellmarked.cure.remaining", left).withStyle(ChatFormatting.YELLOW), true);
            spawnParticlesTo(player, ParticleTypes.SOUL_FIRE_FLAME, 40, 0.5, 0.8, 0.5, 0.05);
            playSoundTo(player, SoundEvents.FIRE_EXTINGUISH, 1f, 0.8f);
            return false;
        }
        apply(player);
        return true;
    }

    public static void apply(ServerPlayer player) {
        // The start tick feeds escalationPhase. The cooldown starts at the full base interval, so
        // with an interval of N the first wave comes on the Nth tick call.
        long now = player.level().getGameTime();
        player.setData(IPAttachments.HELLMARKED.get(),
            new HellMarkedData(true, now, IPConfig.HELLMARKED_SPAWN_INTERVAL.get()));
        player.connection.send(new ClientboundSetTitleTextPacket(
            Component.translatable("hellmarked.title")
                .withStyle(ChatFormatting.DARK_RED, ChatFormatting.BOLD)));
        player.connection.send(new ClientboundSetSubtitleTextPacket(
            Component.translatable("hellmarked.subtitle").withStyle(ChatFormatting.RED)));
        playSoundTo(player, SoundEvents.WITHER_SPAWN, 1f, 0.6f);
        spawnParticlesTo(player, ParticleTypes.SOUL_FIRE_FLAME, 60, 0.6, 1.0, 0.6, 0.1);
        player.sendSystemMessage(Component.translatable("hellmarked.applied").withStyle(ChatFormatting.DARK_RED));
        // A duration of -1 makes the effect infinite. The flags give a non-ambient effect with no
        // particles but a visible icon.
        player.addEffect(new MobEffectInstance(IPEffects.HELLMARKED,
            -1, 0, false, false, true));
    }

    public static void clear(Player player) {
        // Resets only the mark and its effect. Soul charges, rot and any heart penalty are left as
        // they are.
        player.setData(IPAttachments.HELLMARKED.get(), HellMarkedData.EMPTY);
        player.removeEffect(IPEffects.HELLMARKED);
    }

    public static void playSoundTo(ServerPlayer player, SoundEvent sound, float volume, float pitch) {
        // A null source player means the sound is broadcast to everyone nearby, the target player
        // included, at the player's position.
        player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
            sound, SoundSource.HOSTILE, volume, pitch);
    }

    public static void spawnParticlesTo(ServerPlayer player, ParticleOptions particle,
                                        int count, double dx, double dy, double dz, double speed) {
        // Particles can only be sent from a server level, so nothing is shown otherwise.
        if (player.level() instanceof ServerLevel sl) {
            // The +1.0 Y offset centres the burst on the body rather than the feet.
            sl.sendParticles(particle, player.getX(), player.getY() + 1.0, player.getZ(),
                count, dx, dy, dz, speed);
        }
    }

    public static void tick(ServerPlayer player) {
        // While the feature is disabled, marked players keep their data but get no waves and no
        // effect refresh.
        if (!IPConfig.HELLMARKED_ENABLED.get()) return;
        HellMarkedData data = player.getData(IPAttachments.HELLMARKED.get());
        if (!data.marked()) return;

        // Riapplica l'effetto se il player l'ha perso.
        if (!player.hasEffect(IPEffects.HELLMARKED)) {
            // Restores the infinite effect whenever it is missing, so removing it by any means
            // lasts only until the next tick.
            player.addEffect(new MobEffectInstance(IPEffects.HELLMARKED,
                -1, 0, false, false, true));
        }

        // A stored cooldown of 1 becomes 0 here and falls through to spawn a wave. Any larger
        // value is decremented and saved.
        int cd = data.spawnCooldown() - 1;
        if (cd > 0) {
            player.setData(IPAttachments.HELLMARKED.get(), data.withCooldown(cd));
            return;
        }
        int phase = escalationPhase(player, data);
        int baseInterval = IPConfig.HELLMARKED_SPAWN_INTERVAL.get();
        // min 15 ticks (~0.75 s)
        int interval = Math.max(15, (int)(baseInterval * Math.pow(0.85, phase)));
        // The new cooldown is saved before the wave spawns, so the next countdown is already
        // running.
        player.setData(IPAttachments.HELLMARKED.get(), data.withCooldown(interval));
        if (player.level() instanceof ServerLevel sl) {
            HellMarkedSpawner.spawnWave(sl, player, phase);
            player.connection.send(new ClientboundSetActionBarTextPacket(
                Component.translatable("hellmarked.active").withStyle(ChatFormatting.DARK_RED)));
        }
    }

    private static int escalationPhase(Player player, HellMarkedData data) {
        // The escalation step is configured in seconds and converted at 20 ticks per second. With
        // a 60 s step (1200 ticks), 3000 elapsed ticks give phase 2. Math.max keeps a step of 0
        // from dividing by zero, which makes the phase equal to the elapsed ticks.
        long elapsed = player.level().getGameTime() - data.startTick();
        int stepTicks = IPConfig.HELLMARKED_ESCALATION_STEP.get() * 20;
        return (int)(elapsed / Math.max(1, stepTicks));
    }

    public static void handleDeath(ServerPlayer player) {
        // Deaths of unmarked players are ignored entirely.
        if (!isMarked(player)) return;
        ServerLevel sl = (ServerLevel) player.level();

        if (IPConfig.HELLMARKED_WIPE_INVENTORY.get()) {
            player.getInventory().clearContent();
        }
        if (IPConfig.HELLMARKED_WIPE_XP.get()) {
            // Giving minus the current level brings the level to 0. The partial progress toward
            // the next level is reset separately.
            player.giveExperienceLevels(-player.experienceLevel);
            player.experienceProgress = 0f;
        }

        int radius = IPConfig.HELLMARKED_CLEAR_MOBS_RADIUS.get();
        if (radius > 0) {
            // Removes only mobs implementing Enemy inside the player's box grown by the radius in
            // blocks. A radius of 0 or less skips this.
            for (Mob mob : sl.getEntitiesOfClass(Mob.class, player.getBoundingBox().inflate(radius), m -> m instanceof Enemy)) {
                mob.discard();
            }
        }

        // The heart penalty is only stored here and applied later by applyDeathPenalty. The data
        // is written before clear, which resets only the mark.
        player.setData(IPAttachments.LIFE_HEARTS.get(), 0);
        player.setData(IPAttachments.DEATH_PENALTY.get(), IPConfig.HELLMARKED_DEATH_HEARTS.get());
        clear(player);

        sl.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, player.getX(), player.getY() + 1.0, player.getZ(),
            80, 0.6, 1.0, 0.6, 0.1);
        sl.playSound(null, player.getX(), player.getY(), player.getZ(),
            SoundEvents.WITHER_DEATH, SoundSource.HOSTILE, 1f, 0.5f);

        if (IPConfig.DEATH_EXPLOSION_ENABLED.get()) {
            float power = (float) IPConfig.DEATH_EXPLOSION_POWER.get().doubleValue();
            boolean destroyBlocks = IPConfig.DEATH_EXPLOSION_BLOCKS.get();
            // The explosion has no source entity and starts no fire. Blocks are destroyed only
            // when configured, through MOB interaction; otherwise NONE leaves the terrain intact.
            sl.explode(
                null,
                player.getX(), player.getY(), player.getZ(),
                power,
                false,
                destroyBlocks ? Level.ExplosionInteraction.MOB : Level.ExplosionInteraction.NONE
            );
        }
    }

    /**
     * Converts the stored hearts into a max-health cap. Removing the modifier first keeps repeated
     * calls from stacking. For a base of 20 and 3 hearts, the target is 6, the modifier is -14,
     * and current health above 6 is lowered to 6. Zero hearts only removes the modifier.
     */
    public static void applyDeathPenalty(ServerPlayer player) {
        int hearts = player.getData(IPAttachments.DEATH_PENALTY.get());
        AttributeInstance inst = player.getAttribute(Attributes.MAX_HEALTH);
        if (inst == null) return;
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("infernalplus", "hellmarked_death_penalty");
        inst.removeModifier(id);
        if (hearts > 0) {
            double target = hearts * 2.0;
            inst.addPermanentModifier(new AttributeModifier(id, target - inst.getBaseValue(), AttributeModifier.Operation.ADD_VALUE));
            if (player.getHealth() > target) player.setHealth((float) target);
        }
    }

    /**
     * Clears the stored penalty, removes the modifier under the same id applyDeathPenalty uses,
     * then heals to the resulting full max health.
     */
    public static void restoreHearts(ServerPlayer player) {
        player.setData(IPAttachments.DEATH_PENALTY.get(), 0);
        AttributeInstance inst = player.getAttribute(Attributes.MAX_HEALTH);
        if (inst != null) {
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath("infernalplus", "hellmarked_death_penalty");
            inst.removeModifier(id);
        }
        player.setHealth(player.getMaxHealth());
    }

    /** Rimuove il rot e l'effetto corrispondente. Ritorna true se il rot era attivo. */
    public static boolean clearRot(ServerPlayer player) {
        // Rot is reset to NONE even when it was already inactive, so the return value is the only
        // trace of its previous state.
        boolean had = player.getData(IPAttachments.ROT.get()).isActive();
        player.setData(IPAttachments.ROT.get(), RotData.NONE);
        player.removeEffect(IPEffects.ROT);
        return had;
    }
}
