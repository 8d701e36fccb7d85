/*
 * Routes NeoForge game events to the mod's handlers and to the modifiers of infernal mobs. An
 * entity counts as infernal through its INFERNAL attachment: modifiers() turns the stored ids back
 * into modifier instances, and the tick, damage and death hooks iterate that list. Player ticks
 * run the mark, blessing, idle tracking and AFK steps in a fixed order. A player's death goes to
 * the Soul Totem before the mark, and the /hellmarked command tree offers mark, rot and boss.
 */
package com.pridaza.infernalplus.event;

import com.pridaza.infernalplus.attachment.IPAttachments;
import com.pridaza.infernalplus.hellmarked.AfkPunishment;
import com.pridaza.infernalplus.hellmarked.BlessedHandler;
import com.pridaza.infernalplus.hellmarked.HellBossHandler;
import com.pridaza.infernalplus.hellmarked.HellMarkedHandler;
import com.pridaza.infernalplus.hellmarked.SoulTotemHandler;
import com.pridaza.infernalplus.modifier.IModifier;

import java.util.List;
import java.util.Objects;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Joins the mod's handlers to the game events.
 */
public final class IPEventHandler {

    private IPEventHandler() {}

    /** The modifiers of an infernal entity; empty for any other. */
    private static List<IModifier> modifiers(Entity entity) {
        // hasData comes first because getData would attach a default InfernalData to every living
        // entity it is asked about.
        if (!(entity instanceof LivingEntity living) || !living.hasData(IPAttachments.INFERNAL.get())) return List.of();
        // Ids that match no entry of IModifier.ALL become null and are dropped, so stale saved ids
        // are ignored.
        return living.getData(IPAttachments.INFERNAL.get()).modifiers().stream()
            .map(IModifier::byId).filter(Objects::nonNull).toList();
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        HellMarkedHandler.tick(player);
        BlessedHandler.applyRegen(player);
        // The idle count is updated before AfkPunishment.tick, so the AFK check reads a count that
        // includes this tick.
        player.getData(IPAttachments.AWARENESS.get()).tick(player);
        AfkPunishment.tick(player);
        // Lava cleanup runs on player ticks rather than on the boss, so trails still expire after
        // the boss is gone; it runs once per online player each tick.
        HellBossHandler.cleanupLava(player.serverLevel());
    }

    @SubscribeEvent
    public static void onEntityTick(EntityTickEvent.Post event) {
        if (event.getEntity() instanceof WitherBoss wither) HellBossHandler.bossTick(wither);
        List<IModifier> mods = modifiers(event.getEntity());
        if (mods.isEmpty()) return;
        // The cast holds because modifiers() returns a non-empty list only for a LivingEntity.
        LivingEntity self = (LivingEntity) event.getEntity();
        // Cooldowns drop before onTick runs. A cooldown set to 2 before a tick reads 1 after it
        // and is ready after the next, while one set during onTick is first counted down on the
        // following tick.
        self.getData(IPAttachments.INFERNAL.get()).tickCooldowns();
        for (IModifier m : mods) m.onTick(self);
    }

    @SubscribeEvent
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        for (IModifier m : modifiers(event.getEntity())) m.onIncomingDamage(event.getEntity(), event);
    }

    @SubscribeEvent
    public static void onDamage(LivingDamageEvent.Post event) {
        // For a projectile the direct entity is the projectile itself, so only a hit dealt
        // directly by a living entity runs that entity's modifiers.
        if (!(event.getSource().getDirectEntity() instanceof LivingEntity attacker)) return;
        for (IModifier m : modifiers(attacker)) m.onHurtTarget(attacker, event.getEntity());
    }

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        LivingEntity dead = event.getEntity();
        if (dead instanceof ServerPlayer player) {
            // The Soul Totem comes first; when it saves the player there is no death
            if (SoulTotemHandler.tryConsumeOnDeath(player)) {
                // Cancelling the death event keeps the saved player alive, and the return skips
                // the mark and the modifier steps.
                event.setCanceled(true);
                return;
            }
            HellMarkedHandler.handleDeath(player);
            return;
        }
        List<IModifier> mods = modifiers(dead);
        // The onDeath hooks run before the killer may be marked. The marking check uses the
        // responsible entity, so a kill by a player's projectile counts too.
        for (IModifier m : mods) m.onDeath(dead);
        // Killing an infernal mob may mark the killer
        if (!mods.isEmpty() && event.getSource().getEntity() instanceof ServerPlayer killer) HellMarkedHandler.tryMark(killer);
        if (dead instanceof WitherBoss wither && dead.level() instanceof ServerLevel sl) HellBossHandler.onBossDeath(wither, sl);
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // DEATH_PENALTY is copied on death, which keeps its value for the respawned player.
        if (event.getEntity() instanceof ServerPlayer player) HellMarkedHandler.applyDeathPenalty(player);
    }

    @SubscribeEvent
    public static void onChangeTarget(LivingChangeTargetEvent event) {
        // Cancelled for any living entity turning toward a player for whom
        // BlessedHandler.mobsIgnore is true, so the old target stays.
        if (event.getNewAboutToBeSetTarget() instanceof Player player && BlessedHandler.mobsIgnore(player)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // mark and boss need permission level 2 while rot does not. getPlayerOrException makes
        // each command fail from a non-player source, and mark returns 0 when tryMarkForced
        // refuses.
        event.getDispatcher().register(Commands.literal("hellmarked")
            .then(Commands.literal("mark").requires(source -> source.hasPermission(2))
                .executes(ctx -> HellMarkedHandler.tryMarkForced(ctx.getSource().getPlayerOrException()) ? 1 : 0))
            .then(Commands.literal("rot")
                .executes(ctx -> {
                    SoulTotemHandler.reportRot(ctx.getSource().getPlayerOrException());
                    return 1;
                }))
            .then(Commands.literal("boss").requires(source -> source.hasPermission(2))
                .executes(ctx -> {
                    HellBossHandler.summon(ctx.getSource().getLevel(), ctx.getSource().getPlayerOrException());
                    return 1;
                })));
    }
}
