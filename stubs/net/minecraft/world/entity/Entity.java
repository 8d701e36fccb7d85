// Stand-in for Minecraft's Entity: position, motion, tags, fire and NeoForge's data attachments.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentType;

public abstract class Entity {
    private final EntityType<?> type;
    private Level level;
    protected final RandomSource random;
    private final UUID uuid;
    private final Set<String> tags = new HashSet<>();
    private final Map<AttachmentType<?>, Object> attachments = new LinkedHashMap<>();
    private double x;
    private double y;
    private double z;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    private float xRot;
    private int remainingFireTicks;
    private boolean removed;
    private Component customName;
    public int tickCount;
    public boolean hasImpulse;
    public boolean hurtMarked;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        // Seeded from the level's random, so runs repeat, while Minecraft's entity random is
        // unseeded and UUIDs differ each run.
        this.random = RandomSource.create(level.random.nextLong());
        this.uuid = new UUID(random.nextLong(), random.nextLong());
    }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    protected void setLevel(Level level) { this.level = level; }
    public RandomSource getRandom() { return random; }
    public String getStringUUID() { return uuid.toString(); }
    public Set<String> getTags() { return tags; }
    public boolean addTag(String tag) { return tags.add(tag); }
    public DamageSources damageSources() { return level.damageSources(); }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    /**
     * Every entity gets this 0.6 by 1.8 box, while Minecraft sizes it from the entity type.
     */
    public AABB getBoundingBox() { return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void teleportTo(double x, double y, double z) { setPos(x, y, z); }

    public double distanceToSqr(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(double dx, double dy, double dz) { deltaMovement = new Vec3(dx, dy, dz); }

    public void push(double dx, double dy, double dz) {
        deltaMovement = deltaMovement.add(dx, dy, dz);
        hasImpulse = true;
    }

    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }

    /** The direction the entity faces, from its rotations. */
    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /**
     * Worked out from the block just below, where Minecraft keeps a flag that movement sets.
     */
    public boolean onGround() { return !level.getBlockState(BlockPos.containing(x, y - 0.01, z)).isAir(); }

    public void igniteForSeconds(float seconds) { remainingFireTicks = Math.max(remainingFireTicks, (int) (seconds * 20)); }
    public int getRemainingFireTicks() { return remainingFireTicks; }

    public void setCustomName(Component name) { customName = name; }
    public Component getCustomName() { return customName; }
    /**
     * Ignored in this stub, while Minecraft stores the flag.
     */
    public void setCustomNameVisible(boolean visible) {}

    public void discard() { removed = true; }
    public boolean isRemoved() { return removed; }

    public boolean hurt(DamageSource source, float amount) { return false; }

    /** One tick: motion moves the entity (never into the ground), then slows, and gravity pulls; fire burns down. */
    public void tick() {
        tickCount++;
        if (deltaMovement != Vec3.ZERO || !onGround()) {
            // Only keeps y at or above this column's height, with none of Minecraft's block
            // collision, so walls do not stop motion.
            double floor = level.getHeight(Heightmap.Types.MOTION_BLOCKING, (int) Math.floor(x), (int) Math.floor(z));
            setPos(x + deltaMovement.x, Math.max(floor, y + deltaMovement.y), z + deltaMovement.z);
            Vec3 d = new Vec3(deltaMovement.x * 0.6, onGround() ? 0 : deltaMovement.y - 0.08, deltaMovement.z * 0.6);
            deltaMovement = d.length() < 0.005 ? Vec3.ZERO : d;
        }
        if (remainingFireTicks > 0) remainingFireTicks--;
    }

    // NeoForge's data attachments: the default is made and kept on first read.
    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) {
        return (T) attachments.computeIfAbsent(type, t -> t.createDefault());
    }

    public <T> T setData(AttachmentType<T> type, T value) {
        @SuppressWarnings("unchecked") T old = (T) attachments.put(type, value);
        return old;
    }

    public boolean hasData(AttachmentType<?> type) { return attachments.containsKey(type); }

    /** The attachments this entity holds, as /data get entity lists them. */
    public Map<AttachmentType<?>, Object> getAttachments() { return attachments; }
}
