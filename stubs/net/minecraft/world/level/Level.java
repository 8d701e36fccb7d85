// Stand-in for Minecraft's Level: flat ground, a block map, the entities, game time and a seeded random.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    /** The first block of air above the flat stone ground. */
    public static final int GROUND = 64;
    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(ResourceLocation.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = new ResourceKey<>(ResourceLocation.withDefaultNamespace("the_nether"));

    public final RandomSource random;
    protected final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final DamageSources damageSources = new DamageSources();
    protected long gameTime;

    protected Level(long seed) { random = RandomSource.create(seed); }

    public boolean isClientSide() { return false; }
    public long getGameTime() { return gameTime; }
    public DamageSources damageSources() { return damageSources; }

    public BlockState getBlockState(BlockPos pos) {
        BlockState placed = blocks.get(pos);
        if (placed != null) return placed;
        return (pos.getY() < GROUND ? Blocks.STONE : Blocks.AIR).defaultBlockState();
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        // No neighbour or client updates run and the result is always true, while Minecraft
        // returns false when the state is unchanged.
        blocks.put(pos, state);
        return true;
    }

    /** The first y above the ground at x, z that is air. */
    public int getHeight(Heightmap.Types type, int x, int z) {
        // The type is ignored and the scan stops at the first air up from GROUND, so a floating
        // block above air is missed, unlike Minecraft's heightmaps.
        int y = GROUND;
        while (!getBlockState(new BlockPos(x, y, z)).isAir()) y++;
        return y;
    }

    public void addFreshEntity(Entity entity) { entities.add(entity); }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
        return getEntitiesOfClass(type, area, e -> true);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            if (!e.isRemoved() && type.isInstance(e) && e.getBoundingBox().intersects(area) && filter.test(type.cast(e))) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    /** The nearest player who is not a spectator, within distance (any distance when negative). */
    public Player getNearestPlayer(Entity from, double distance) {
        return entities.stream()
            .filter(e -> e instanceof Player p && !p.isSpectator() && !e.isRemoved())
            .filter(e -> distance < 0 || e.distanceToSqr(from) < distance * distance)
            .min(Comparator.comparingDouble(e -> e.distanceToSqr(from)))
            .map(Player.class::cast).orElse(null);
    }

    /**
     * Empty, so no sound plays, unlike Minecraft.
     */
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                          float volume, float pitch) {}

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}

    public void explode(Entity source, double x, double y, double z, float power, boolean fire,
                        ExplosionInteraction interaction) {
        // Only prints: no blocks break and no entity is hurt or pushed, unlike Minecraft.
        System.out.printf("  explosion of power %.1f at (%.1f, %.1f, %.1f), %s%s%n", power, x, y, z, interaction,
            fire ? ", fire" : "");
    }

    public enum ExplosionInteraction { NONE, MOB }
}
