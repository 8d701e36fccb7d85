/*
 * Spawns a wave of hostile mobs around a player, scaled by an integer phase. spawnWave takes the
 * mob pool, the mob count and the infernal tier from the phase. For each mob it gets a surface
 * spot from randomNearby and draws a type from the pool. It then spawns the mob, applies random
 * infernal modifiers through InfernalSelector and aims it at the player.
 */
package com.pridaza.infernalplus.hellmarked;

import com.pridaza.infernalplus.event.InfernalSelector;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.levelgen.Heightmap;

public final class HellMarkedSpawner {

    private static final EntityType<?>[] POOL_EARLY = {
        EntityType.ZOMBIE, EntityType.SKELETON, EntityType.SPIDER,
        EntityType.CREEPER, EntityType.HUSK, EntityType.STRAY,
    };

    private static final EntityType<?>[] POOL_MID = {
        EntityType.ZOMBIE, EntityType.SKELETON, EntityType.CREEPER,
        EntityType.WITCH, EntityType.PIGLIN_BRUTE, EntityType.ZOMBIFIED_PIGLIN,
        EntityType.CAVE_SPIDER, EntityType.WITHER_SKELETON,
        EntityType.PILLAGER, EntityType.VINDICATOR,
    };

    private static final EntityType<?>[] POOL_LATE = {
        EntityType.PIGLIN_BRUTE, EntityType.WITHER_SKELETON, EntityType.RAVAGER,
        EntityType.VINDICATOR, EntityType.BLAZE, EntityType.HOGLIN,
        EntityType.EVOKER, EntityType.WARDEN,
    };

    private HellMarkedSpawner() {}

    public static void spawnWave(ServerLevel sl, ServerPlayer player, int phase) {
        // Infernal tier follows the phase, capped at 2
        int infernalTier = phase <= 1 ? phase : 2;

        // Phases 0 to 1 use the early pool, 2 to 3 the mid pool and 4 or more the late pool; a
        // negative phase also falls to the early pool.
        EntityType<?>[] pool = phase <= 1 ? POOL_EARLY : phase <= 3 ? POOL_MID : POOL_LATE;
        // One more mob per phase, capped at 6
        int amount = Math.min(1 + phase, 6);

        for (int i = 0; i < amount; i++) {
            BlockPos pos = randomNearby(sl, player, 6, 12);
            EntityType<?> type = pool[sl.random.nextInt(pool.length)];
            // The spawn result can be null, and the instanceof check below rejects null as well as
            // entities that are not Mob.
            Entity entity = type.spawn(sl, pos, MobSpawnType.EVENT);
            if (entity instanceof Mob mob) {
                // Tier 0 gives 2 modifiers, tier 1 gives 5 and tier 2 gives 8.
                int modCount = 2 + infernalTier * 3;
                InfernalSelector.applyInfernal(mob,
                    InfernalSelector.pickRandom(modCount, mob.getRandom()), infernalTier, 1.0);
                mob.setTarget(player);
            }
        }
    }

    /**
     * The point lies in a ring minR to maxR blocks around the player: a uniform angle and a
     * uniform distance, then the surface height at that column. The int casts truncate toward
     * zero, not floor.
     */
    private static BlockPos randomNearby(ServerLevel sl, ServerPlayer player, int minR, int maxR) {
        double angle = sl.random.nextDouble() * Math.PI * 2.0;
        double dist  = minR + sl.random.nextDouble() * (maxR - minR);
        int x = (int)(player.getX() + Math.cos(angle) * dist);
        int z = (int)(player.getZ() + Math.sin(angle) * dist);
        int y = sl.getHeight(Heightmap.Types.MOTION_BLOCKING, x, z);
        return new BlockPos(x, y, z);
    }
}
