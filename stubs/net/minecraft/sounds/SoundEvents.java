// Stand-in for Minecraft's SoundEvents: only the sounds Infernal Plus plays.
package net.minecraft.sounds;

/**
 * Bare objects with no registered id here, unlike Minecraft's sound events.
 */
public final class SoundEvents {
    public static final SoundEvent FIRE_EXTINGUISH = new SoundEvent();
    public static final SoundEvent WITHER_SPAWN = new SoundEvent();
    public static final SoundEvent WITHER_DEATH = new SoundEvent();
    public static final SoundEvent WITHER_SHOOT = new SoundEvent();
    public static final SoundEvent WITHER_AMBIENT = new SoundEvent();
    public static final SoundEvent ENDER_DRAGON_GROWL = new SoundEvent();
    public static final SoundEvent RAVAGER_ROAR = new SoundEvent();
    public static final SoundEvent FIRECHARGE_USE = new SoundEvent();
    public static final SoundEvent TOTEM_USE = new SoundEvent();
    public static final SoundEvent PLAYER_LEVELUP = new SoundEvent();
    public static final SoundEvent CREEPER_PRIMED = new SoundEvent();
    public static final SoundEvent ENDERMAN_TELEPORT = new SoundEvent();
    public static final SoundEvent EVOKER_PREPARE_SUMMON = new SoundEvent();

    private SoundEvents() {}
}
