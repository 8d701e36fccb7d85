// Stand-in for Minecraft's ParticleTypes: only the particles Infernal Plus sends.
package net.minecraft.core.particles;

public final class ParticleTypes {
    /**
     * These are bare markers here, not the game's registered particle types.
     */
    public static final ParticleOptions SOUL_FIRE_FLAME = new ParticleOptions() {};
    public static final ParticleOptions EXPLOSION_EMITTER = new ParticleOptions() {};
    public static final ParticleOptions EXPLOSION = new ParticleOptions() {};
    public static final ParticleOptions LARGE_SMOKE = new ParticleOptions() {};
    public static final ParticleOptions PORTAL = new ParticleOptions() {};
    public static final ParticleOptions FLAME = new ParticleOptions() {};
    public static final ParticleOptions TOTEM_OF_UNDYING = new ParticleOptions() {};

    private ParticleTypes() {}
}
