/*
 * Spawns and runs a custom Wither boss. summon spawns a Wither two blocks above the player, tags
 * it, and sets its scale and maximum health. It then makes it glow and announces it. bossTick acts
 * only on Withers that carry the tag: it recomputes health at tick 230, steers the boss toward or
 * teleports it to the nearest player, and on attack ticks runs one of six attacks. Lava placed by
 * lavaTrail is kept in a per-level map with an expiry game time, and cleanupLava later drains that
 * map. summon and the tick-230 recalculation share computeBossHealth for the health value.
 */
package com.pridaza.infernalplus.hellmarked;

import com.pridaza.infernalplus.config.IPConfig;
import com.pridaza.infernalplus.event.GlowTeams;
import com.pridaza.infernalplus.event.InfernalSelector;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class HellBossHandler {

    /**
     * Tag that marks a Wither as this boss; bossTick and onBossDeath return early without it, so
     * ordinary Withers are left alone.
     */
    public static final String BOSS_TAG = "hellmarked_boss";
    /**
     * Fixed id paths under the "infernalplus" namespace, so a modifier can be removed and re-added
     * instead of stacking.
     */
    private static final String ID_SCALE = "hellmarked_boss_scale";
    private static final String ID_HEALTH = "hellmarked_boss_health";

    /**
     * Per level, maps each placed lava position to the game time when it should vanish. lavaTrail
     * fills it and cleanupLava drains it; placing lava again at the same position overwrites the
     * older expiry.
     */
    private static final Map<ServerLevel, Map<BlockPos, Long>> TEMP_LAVA = new HashMap<>();

    public static void summon(ServerLevel level, Player player) {
        // When the boss is disabled, the summoner only gets a message and nothing spawns.
        if (!IPConfig.BOSS_ENABLED.get()) {
            player.displayClientMessage(Component.translatable("hellmarked.summoner.disabled"), false);
            return;
        }
        BlockPos pos = player.blockPosition().above(2);
        WitherBoss wither = EntityType.WITHER.spawn(level, pos, MobSpawnType.EVENT);
        // If the spawn fails, nothing is tagged, scaled, or announced.
        if (wither == null)
            return;

        wither.addTag(BOSS_TAG);
        wither.setCustomName(Component.translatable("hellmarked.boss.name")
                .withStyle(ChatFormatting.DARK_PURPLE, ChatFormatting.BOLD));
        wither.setCustomNameVisible(true);
        // The config value acts as the total scale over a base of 1. For example, BOSS_SCALE 2.5
        // adds 1.5, giving 2.5.
        applyModifier(wither, Attributes.SCALE, ID_SCALE, IPConfig.BOSS_SCALE.get() - 1.0,
                AttributeModifier.Operation.ADD_VALUE);

        AttributeInstance hp = wither.getAttribute(Attributes.MAX_HEALTH);
        if (hp != null) {
            // Players counted for scaling are those inside the boss's bounding box grown by 48
            // blocks on each side.
            double targetHealth = computeBossHealth(level, player, wither.getBoundingBox().inflate(48));
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath("infernalplus", ID_HEALTH);
            hp.removeModifier(id);
            // The modifier is the target minus the base value, so base plus modifier equals the
            // target. For example, base 300 and target 900 give a modifier of 600.
            hp.addPermanentModifier(
                    new AttributeModifier(id, targetHealth - hp.getBaseValue(), AttributeModifier.Operation.ADD_VALUE));
        }
        // Refills health to the new maximum; without this the boss would keep its spawn health
        // under the raised cap.
        wither.setHealth(wither.getMaxHealth());

        // Colore per team di scoreboard
        GlowTeams.assignBossColor(wither);
        // Duration -1 makes the glow infinite; the three false flags hide the ambient marker,
        // particles and icon.
        wither.addEffect(new MobEffectInstance(MobEffects.GLOWING, -1, 0, false, false, false));

        // FX di spawn
        level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5, 200, 2,
                3, 2, 0.2);
        level.sendParticles(ParticleTypes.EXPLOSION_EMITTER, pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5, 5, 1.5,
                1.5, 1.5, 0);
        level.sendParticles(ParticleTypes.LARGE_SMOKE, pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5, 100, 2, 2, 2,
                0.1);

        // Only players in this level receive the announcement.
        level.players().forEach(p -> p.displayClientMessage(
                Component.translatable("hellmarked.boss.summoned")
                        .withStyle(ChatFormatting.DARK_PURPLE),
                false));
        level.playSound(null, pos, SoundEvents.WITHER_SPAWN, SoundSource.HOSTILE, 3f, 0.4f);
        level.playSound(null, pos, SoundEvents.ENDER_DRAGON_GROWL, SoundSource.HOSTILE, 3f, 0.4f);
        level.playSound(null, pos, SoundEvents.WITHER_AMBIENT, SoundSource.HOSTILE, 3f, 0.3f);
    }

    /**
     * Tick del boss: IA aggressiva, teletrasporto verso il player se troppo lontano, 6 famiglie di attacchi.
     */
    public static void bossTick(WitherBoss wither) {
        if (!wither.getTags().contains(BOSS_TAG))
            return;
        // Binds the server level; on any other level the method returns before doing anything.
        if (!(wither.level() instanceof ServerLevel sl))
            return;

        // Fiamme costanti ogni 3 tick
        if (wither.tickCount % 3 == 0) {
            sl.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, wither.getX(), wither.getY() + 1.5, wither.getZ(), 6, 1.2,
                    1.2, 1.2, 0.02);
        }

        // Ricalcolo della salute massima al tick 230
        if (wither.tickCount == 230) {
            // The reference is the nearest player within 64 blocks, not necessarily the summoner.
            // If there is no such player or no health attribute, the modifier stays as it was, but
            // the refill below still runs.
            AttributeInstance hp = wither.getAttribute(Attributes.MAX_HEALTH);
            Player ref = sl.getNearestPlayer(wither, 64);
            if (hp != null && ref != null) {
                double target = computeBossHealth(sl, ref, wither.getBoundingBox().inflate(48));
                ResourceLocation id = ResourceLocation.fromNamespaceAndPath("infernalplus", ID_HEALTH);
                hp.removeModifier(id);
                hp.addPermanentModifier(
                        new AttributeModifier(id, target - hp.getBaseValue(), AttributeModifier.Operation.ADD_VALUE));
            }
            // Fully heals the boss at this tick, even when the modifier was not changed.
            wither.setHealth(wither.getMaxHealth());
        }

        // With no player inside traction range, the boss neither steers nor attacks this tick.
        Player target = sl.getNearestPlayer(wither, IPConfig.BOSS_TRACTION_RANGE.get());
        if (target == null)
            return;

        // INSEGUE IL PLAYER
        double dist = Math.sqrt(wither.distanceToSqr(target));
        // Positive when the boss is above the player.
        double heightAbove = wither.getY() - target.getY();

        // Teletrasporto se troppo lontano
        if (dist > IPConfig.BOSS_TELEPORT_DIST.get()) {
            // Places the boss 4 units short of the target along the boss-to-target line, one block
            // above the target's feet. For example, with the boss at x=0 and the target at x=50 at
            // the same height, dir.x=1 and tx=46. Height difference shrinks the horizontal offset
            // because dir keeps its y component.
            Vec3 dir = target.position().subtract(wither.position()).normalize();
            double tx = target.getX() - dir.x * 4;
            double tz = target.getZ() - dir.z * 4;
            wither.teleportTo(tx, target.getY() + 1.0, tz);
            sl.sendParticles(ParticleTypes.PORTAL, tx, target.getY() + 1, tz, 40, 1, 1, 1, 0.3);
        }
        // Movimento fluido verso il player
        else if (dist > 3.0) {
            // Steers only between 3 blocks and the teleport distance; within 3 blocks the current
            // motion is left alone.
            Vec3 toPlayer = target.position().subtract(wither.position());
            // spinta orizzontale verso il player
            Vec3 horiz = new Vec3(toPlayer.x, 0, toPlayer.z).normalize().scale(0.35);
            // aggiustamento verticale per seguire l'altezza
            double vy = wither.getDeltaMovement().y;
            // The starting vy from current motion is always replaced. More than 2.5 above the
            // player gives -0.4, more than 1 below gives 0.2, and anything in between gives -0.1.
            if (heightAbove > 2.5)
                vy = -0.4; // troppo in alto: scendi
            else if (heightAbove < -1.0)
                vy = 0.2; // se sotto, sali un po'
            else
                vy = -0.1; // altezza media: scendi leggermente per stare sopra la testa
            // Horizontal speed is a fixed 0.35 per tick whatever the distance.
            wither.setDeltaMovement(horiz.x, vy, horiz.z);
            // Marks the velocity as changed so the new motion is applied and synced.
            wither.hasImpulse = true;
        }

        int interval = IPConfig.BOSS_ATTACK_INTERVAL.get();
        // Attacks fire only on ticks that are multiples of the interval; movement above still runs
        // on every tick. For example, an interval of 40 means one attack every 40 ticks.
        if (wither.tickCount % interval != 0)
            return;

        // Selezione Attacco
        if (dist > 8.0 && sl.random.nextFloat() < 0.5f) {
            // Beyond 8 blocks, half of attack ticks charge at once. Case 1 below can also charge,
            // so the chance is 0.5 + 0.5/6 ≈ 0.58.
            charge(sl, wither, target);
            return;
        }

        // nextInt(6) yields 0 to 5, so the default branch covers 5 and every attack has one chance
        // in six.
        int attack = sl.random.nextInt(6);
        switch (attack) {
            case 0 -> vortex(sl, wither);
            case 1 -> charge(sl, wither, target);
            case 2 -> lavaTrail(sl, wither, target);
            case 3 -> meteors(sl, wither, target);
            case 4 -> seismicWave(sl, wither);
            default -> summonInfernals(sl, wither, target);
        }
    }

    // ---- 6 famiglie di attacchi ----

    private static void vortex(ServerLevel sl, WitherBoss wither) {
        // Pulls every living entity except Withers within traction range toward the boss.
        double range = IPConfig.BOSS_TRACTION_RANGE.get();
        for (LivingEntity e : sl.getEntitiesOfClass(LivingEntity.class,
                wither.getBoundingBox().inflate(range),
                e1 -> e1 != wither && !(e1 instanceof WitherBoss))) {
            // Pull strength is BOSS_TRACTION times 3; the vertical part is damped to 40% and
            // lifted by 0.2 before pushing.
            Vec3 pull = wither.position().subtract(e.position())
                    .normalize().scale(IPConfig.BOSS_TRACTION.get() * 3.0);
            e.push(pull.x, pull.y * 0.4 + 0.2, pull.z);
            // Server players move client-side, so hurtMarked is needed for the push to reach the
            // client.
            if (e instanceof ServerPlayer sp)
                sp.hurtMarked = true;
        }
        sl.sendParticles(ParticleTypes.PORTAL, wither.getX(), wither.getY() + 1, wither.getZ(), 200, 3, 2, 3, 0.5);
        sl.playSound(null, wither.blockPosition(), SoundEvents.WITHER_SHOOT, SoundSource.HOSTILE, 2f, 0.6f);
    }

    private static void charge(ServerLevel sl, WitherBoss wither, Player target) {
        // Launches the boss at 3 units per tick toward the target; the direction's y is dropped in
        // favour of a fixed 0.2 lift.
        Vec3 dir = target.position().subtract(wither.position()).normalize().scale(3.0);
        wither.setDeltaMovement(dir.x, 0.2, dir.z);
        wither.hasImpulse = true;
        sl.sendParticles(ParticleTypes.EXPLOSION, wither.getX(), wither.getY() + 1, wither.getZ(), 5, 0.5, 0.5, 0.5, 0);
        sl.playSound(null, wither.blockPosition(), SoundEvents.RAVAGER_ROAR, SoundSource.HOSTILE, 2f, 0.5f);
    }

    private static void lavaTrail(ServerLevel sl, WitherBoss wither, Player target) {
        Vec3 dir = target.position().subtract(wither.position()).normalize();

        // Calcoliamo a che ora queste lave dovranno sparire
        long removeAt = sl.getGameTime() + IPConfig.BOSS_LAVA_TICKS.get();

        // Six candidate spots at 2, 4, ..., 12 units along the direction to the target, all at the
        // boss's own y.
        for (int i = 1; i <= 6; i++) {
            BlockPos p = BlockPos.containing(wither.getX() + dir.x * i * 2.0, wither.getY(),
                    wither.getZ() + dir.z * i * 2.0);
            // Lava goes only into air that has a non-air block below, so no block is replaced and
            // no lava floats.
            if (sl.getBlockState(p).isAir() && !sl.getBlockState(p.below()).isAir()) {
                // Every block from one call shares the same removeAt; the position is stored
                // immutable because it is a map key.
                sl.setBlockAndUpdate(p, Blocks.LAVA.defaultBlockState());
                // REGISTRIAMO LA LAVA!
                TEMP_LAVA.computeIfAbsent(sl, l -> new HashMap<>()).put(p.immutable(), removeAt);
            }
        }
        sl.playSound(null, wither.blockPosition(), SoundEvents.FIRECHARGE_USE, SoundSource.HOSTILE, 2f, 0.6f);
    }

    /** Pulisce la lava ormai scaduta. Chiamato dal tick dei player, anche a boss morto. */
    public static void cleanupLava(ServerLevel sl) {
        // Removes lava whose expiry has passed; levels with no record or an empty map return at
        // once.
        Map<BlockPos, Long> lava = TEMP_LAVA.get(sl);
        if (lava == null || lava.isEmpty())
            return;
        long now = sl.getGameTime();
        Iterator<Map.Entry<BlockPos, Long>> it = lava.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<BlockPos, Long> e = it.next();
            // An entry expires once game time reaches its removeAt.
            if (now >= e.getValue()) {
                // Rimuovi la lava solo se è ancora lava
                if (sl.getBlockState(e.getKey()).is(Blocks.LAVA)) {
                    // Only blocks that are still lava are cleared, so anything placed there since
                    // then stays.
                    sl.setBlockAndUpdate(e.getKey(), Blocks.AIR.defaultBlockState());
                }
                // The entry is dropped in either case, through the iterator so the map can be
                // changed mid-loop.
                it.remove();
            }
        }
    }

    private static void meteors(ServerLevel sl, WitherBoss wither, Player target) {
        // Five impacts land at Gaussian offsets (sd 4) around the target, at the target's height.
        for (int i = 0; i < 5; i++) {
            double ox = sl.random.nextGaussian() * 4.0;
            double oz = sl.random.nextGaussian() * 4.0;
            BlockPos impact = BlockPos.containing(target.getX() + ox, target.getY(), target.getZ() + oz);
            // FX + danno
            sl.sendParticles(ParticleTypes.EXPLOSION, impact.getX() + 0.5, impact.getY() + 0.5, impact.getZ() + 0.5, 3,
                    0.3, 0.3, 0.3, 0);
            sl.sendParticles(ParticleTypes.FLAME, impact.getX() + 0.5, impact.getY() + 0.5, impact.getZ() + 0.5, 20,
                    0.5, 0.5, 0.5, 0.05);
            // danno in area
            for (LivingEntity e : sl.getEntitiesOfClass(LivingEntity.class,
                    new AABB(impact).inflate(2.0),
                    e1 -> e1 != wither && !(e1 instanceof WitherBoss))) {
                // Each living non-Wither within the impact block's box grown by 2 takes
                // BOSS_WAVE_DAMAGE and burns for 4 seconds. An entity near several impacts is hit
                // once per impact.
                e.hurt(sl.damageSources().mobAttack(wither), (float) IPConfig.BOSS_WAVE_DAMAGE.get().doubleValue());
                e.igniteForSeconds(4);
            }
        }
        sl.playSound(null, wither.blockPosition(), SoundEvents.WITHER_SHOOT, SoundSource.HOSTILE, 2f, 0.5f);
    }

    private static void seismicWave(ServerLevel sl, WitherBoss wither) {
        // Radius is a fixed 8 blocks, unlike vortex which uses the configured traction range.
        double range = 8.0;
        for (LivingEntity e : sl.getEntitiesOfClass(LivingEntity.class,
                wither.getBoundingBox().inflate(range),
                e1 -> e1 != wither && !(e1 instanceof WitherBoss))) {
            // Pushes entities outward by 1.5 with a fixed 0.6 upward. Because normalize includes
            // y, a height difference weakens the horizontal push.
            Vec3 push = e.position().subtract(wither.position())
                    .normalize().scale(1.5);
            e.push(push.x, 0.6, push.z);
            e.hurt(sl.damageSources().mobAttack(wither), (float) IPConfig.BOSS_WAVE_DAMAGE.get().doubleValue());
            if (e instanceof ServerPlayer sp)
                sp.hurtMarked = true;
        }
        sl.sendParticles(ParticleTypes.EXPLOSION_EMITTER, wither.getX(), wither.getY(), wither.getZ(),
                3, 2, 0.2, 2, 0);
        sl.playSound(null, wither.blockPosition(), SoundEvents.ENDER_DRAGON_GROWL, SoundSource.HOSTILE, 2f, 0.4f);
    }

    /**
     * Pool of spawn types; summonInfernals picks each minion uniformly from it.
     */
    private static final EntityType<?>[] NETHER_MINIONS = {
            EntityType.PIGLIN_BRUTE,
            EntityType.PIGLIN,
            EntityType.ZOMBIFIED_PIGLIN,
            EntityType.WITHER_SKELETON,
            EntityType.BLAZE,
            EntityType.HOGLIN,
            EntityType.MAGMA_CUBE,
            EntityType.GHAST
    };

    private static void summonInfernals(ServerLevel sl, WitherBoss wither, Player target) {
        int count = IPConfig.BOSS_SUMMON_COUNT.get();
        for (int i = 0; i < count; i++) {
            // Random offset of -4 to 4 blocks in x and z at the boss's y; spawns can fail at these
            // spots.
            BlockPos p = wither.blockPosition().offset(sl.random.nextInt(9) - 4, 0, sl.random.nextInt(9) - 4);
            EntityType<?> type = NETHER_MINIONS[sl.random.nextInt(NETHER_MINIONS.length)];
            var entity = type.spawn(sl, p, MobSpawnType.EVENT);
            // Null results and entities that are not Mobs are skipped, with no infernal traits and
            // no target.
            if (entity instanceof Mob mob) {
                // Each minion goes through InfernalSelector and is set to attack the player the
                // boss targeted.
                InfernalSelector.applyInfernal(mob,
                        InfernalSelector.pickRandom(5, mob.getRandom()), 2, 1.0);
                mob.setTarget(target);
            }
        }
        sl.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, wither.getX(), wither.getY() + 2, wither.getZ(), 60, 1.5, 1, 1.5,
                0.1);
    }

    public static void onBossDeath(WitherBoss wither, ServerLevel sl) {
        if (!wither.getTags().contains(BOSS_TAG))
            return;
        // Only a server player who was the last mob to hurt the boss receives the blessing; the
        // announcement still goes to everyone in the level.
        LivingEntity killer = wither.getLastHurtByMob();
        if (killer instanceof ServerPlayer sp)
            BlessedHandler.grantBlessing(sp);
        sl.players().forEach(p -> p.displayClientMessage(
                Component.translatable("hellmarked.boss.defeated").withStyle(ChatFormatting.GOLD), false));
        sl.playSound(null, wither.blockPosition(), SoundEvents.WITHER_DEATH, SoundSource.HOSTILE, 2f, 0.6f);
    }

    /**
     * Removing before adding makes repeat calls replace the modifier instead of stacking it; a
     * missing attribute is silently skipped.
     */
    private static void applyModifier(LivingEntity e, Holder<Attribute> attr,
            String idPath, double value, AttributeModifier.Operation op) {
        AttributeInstance inst = e.getAttribute(attr);
        if (inst == null) return;
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("infernalplus", idPath);
        inst.removeModifier(id);
        inst.addPermanentModifier(new AttributeModifier(id, value, op));
    }

    /**
     * Calcola HP finali del boss in base a player invoker + scaling per spettatori.
     */
    private static double computeBossHealth(ServerLevel level, Player invoker, AABB area) {
        // Players under 20 max health count as ratio 1. For example, max health 40, exponent 1.5,
        // 3 players in the area, scaling 0.5 and BOSS_HEALTH 600 give ratio 2, factor ≈2.83,
        // playerMult 2, so about 3394. The invoker is counted only if inside the area; with zero
        // players the multiplier stays 1.
        double playerHp = invoker.getMaxHealth();
        double ratio = Math.max(1.0, playerHp / 20.0);
        double factor = Math.pow(ratio, IPConfig.BOSS_HEALTH_EXPONENT.get());
        int players = level.getEntitiesOfClass(Player.class, area).size();
        double playerMult = 1.0 + Math.max(0, players - 1) * IPConfig.BOSS_PLAYER_SCALING.get();
        return IPConfig.BOSS_HEALTH.get() * factor * playerMult;
    }

    /**
     * Private constructor; the class is used only through its static members.
     */
    private HellBossHandler() {
    }
}
