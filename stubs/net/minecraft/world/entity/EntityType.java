// Stand-in for Minecraft's EntityType: a name, a base max health and a factory.
package net.minecraft.world.entity;

import java.util.function.BiFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
    /**
     * With no factory, spawn throws for this type, while Minecraft's spawn returns null for a type
     * it cannot create.
     */
    public static final EntityType<Player> PLAYER = new EntityType<>("player", 20, null);
    public static final EntityType<Zombie> ZOMBIE = new EntityType<>("zombie", 20, Zombie::new);
    public static final EntityType<WitherBoss> WITHER = new EntityType<>("wither", 300, WitherBoss::new);
    public static final EntityType<Mob> VILLAGER = new EntityType<>("villager", 20, (type, level) -> new Mob(type, level) {});
    public static final EntityType<Monster> WARDEN = monster("warden", 500);
    public static final EntityType<Monster> ENDER_DRAGON = monster("ender_dragon", 200);
    public static final EntityType<Monster> ELDER_GUARDIAN = monster("elder_guardian", 80);
    public static final EntityType<Monster> SKELETON = monster("skeleton", 20);
    public static final EntityType<Monster> SPIDER = monster("spider", 20);
    public static final EntityType<Monster> CREEPER = monster("creeper", 20);
    public static final EntityType<Monster> HUSK = monster("husk", 20);
    public static final EntityType<Monster> STRAY = monster("stray", 20);
    public static final EntityType<Monster> WITCH = monster("witch", 20);
    public static final EntityType<Monster> PIGLIN = monster("piglin", 20);
    public static final EntityType<Monster> PIGLIN_BRUTE = monster("piglin_brute", 20);
    public static final EntityType<Monster> ZOMBIFIED_PIGLIN = monster("zombified_piglin", 20);
    public static final EntityType<Monster> CAVE_SPIDER = monster("cave_spider", 20);
    public static final EntityType<Monster> WITHER_SKELETON = monster("wither_skeleton", 20);
    public static final EntityType<Monster> PILLAGER = monster("pillager", 20);
    public static final EntityType<Monster> VINDICATOR = monster("vindicator", 20);
    public static final EntityType<Monster> RAVAGER = monster("ravager", 20);
    public static final EntityType<Monster> BLAZE = monster("blaze", 20);
    public static final EntityType<Monster> HOGLIN = monster("hoglin", 20);
    public static final EntityType<Monster> EVOKER = monster("evoker", 20);
    public static final EntityType<Monster> MAGMA_CUBE = monster("magma_cube", 20);
    public static final EntityType<Monster> GHAST = monster("ghast", 20);

    private final String name;
    /**
     * Minecraft keeps base health in attribute defaults, not on the type; LivingEntity here reads
     * it for MAX_HEALTH.
     */
    private final double baseHealth;
    private final BiFunction<EntityType<T>, Level, T> factory;

    public EntityType(String name, double baseHealth, BiFunction<EntityType<T>, Level, T> factory) {
        this.name = name;
        this.baseHealth = baseHealth;
        this.factory = factory;
    }

    private static EntityType<Monster> monster(String name, double health) {
        return new EntityType<>(name, health, Monster::new);
    }

    public double getBaseHealth() { return baseHealth; }

    /** Makes the entity on the block at pos and adds it to the level. */
    public T spawn(ServerLevel level, BlockPos pos, MobSpawnType reason) {
        // No finalizeSpawn runs and the spawn reason is unused, unlike Minecraft.
        T entity = factory.apply(this, level);
        entity.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        level.addFreshEntity(entity);
        return entity;
    }

    @Override
    public String toString() { return name; }
}
