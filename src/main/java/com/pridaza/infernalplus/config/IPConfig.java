/*
 * Builds the mod's single common config spec with one shared builder. Each static block pushes a
 * section, the fields after it define keys inside that section, and the next block pops it, so a
 * key's path is section.key, as in the tests' "afk.minutes". Static initializers run top to
 * bottom, so the keys land in the right sections only in this order, and SPEC has to come last.
 * Handlers read the current values through these handles, and the ranges bound what the file may
 * hold.
 */
package com.pridaza.infernalplus.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Common config of Infernal Plus, shown by NeoForge's config screen.
 */
public final class IPConfig {

    private IPConfig() {}

    /**
     * Holds the push/pop stack that decides which section each define below lands in.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    // ---- Hell-Marked ----
    static { BUILDER.push("hellmarked"); }
    public static final ModConfigSpec.BooleanValue HELLMARKED_ENABLED = BUILDER
        .comment("Killing an infernal mob can mark the killer")
        .define("enabled", true);
    /**
     * 0.1 marks the killer on about one infernal kill in ten, and the tests use 0 and 1 to force
     * either outcome.
     */
    public static final ModConfigSpec.DoubleValue HELLMARKED_CHANCE = BUILDER
        .comment("Chance that killing an infernal mob marks the killer")
        .defineInRange("chance", 0.1, 0.0, 1.0);
    /**
     * Counted in ticks at 20 per second, so 600 is 30 seconds and the floor of 20 is one second.
     */
    public static final ModConfigSpec.IntValue HELLMARKED_SPAWN_INTERVAL = BUILDER
        .comment("Ticks between two waves at the first phase")
        .defineInRange("spawnInterval", 600, 20, 72000);
    /**
     * Counted in seconds, not ticks, so the default of 120 is 2400 ticks per phase.
     */
    public static final ModConfigSpec.IntValue HELLMARKED_ESCALATION_STEP = BUILDER
        .comment("Seconds of each escalation phase (more mobs, shorter gaps)")
        .defineInRange("escalationStep", 120, 1, 3600);
    public static final ModConfigSpec.IntValue HELLMARKED_CLEAR_MOBS_RADIUS = BUILDER
        .comment("Radius in blocks cleared of mobs at a marked death or a totem save (0 = none)")
        .defineInRange("clearMobsRadius", 32, 0, 256);
    /**
     * Counted in hearts, not health points, so 5 leaves a max health of 10, as the marked-death
     * test expects.
     */
    public static final ModConfigSpec.IntValue HELLMARKED_DEATH_HEARTS = BUILDER
        .comment("Max hearts left after a marked death, until a Liquid Cure")
        .defineInRange("deathHearts", 5, 1, 10);
    public static final ModConfigSpec.BooleanValue HELLMARKED_WIPE_INVENTORY = BUILDER
        .comment("A marked death wipes the inventory")
        .define("wipeInventory", true);
    public static final ModConfigSpec.BooleanValue HELLMARKED_WIPE_XP = BUILDER
        .comment("A marked death wipes the experience")
        .define("wipeXp", true);
    static { BUILDER.pop(); }

    // ---- Death explosion ----
    static { BUILDER.push("deathExplosion"); }
    public static final ModConfigSpec.BooleanValue DEATH_EXPLOSION_ENABLED = BUILDER
        .comment("A marked player explodes at death")
        .define("enabled", true);
    public static final ModConfigSpec.DoubleValue DEATH_EXPLOSION_POWER = BUILDER
        .comment("Power of the death explosion")
        .defineInRange("power", 3.0, 0.0, 20.0);
    /**
     * Off by default, so the death explosion leaves terrain as it is unless this is enabled.
     */
    public static final ModConfigSpec.BooleanValue DEATH_EXPLOSION_BLOCKS = BUILDER
        .comment("The death explosion breaks blocks")
        .define("breakBlocks", false);
    static { BUILDER.pop(); }

    // ---- AFK ----
    static { BUILDER.push("afk"); }
    public static final ModConfigSpec.BooleanValue AFK_ENABLED = BUILDER
        .comment("Players idle too long are punished")
        .define("enabled", true);
    /**
     * Counts minutes of stillness as tracked by AwarenessData, where any move or turn resets the
     * count; 1 minute is 1200 ticks.
     */
    public static final ModConfigSpec.IntValue AFK_MINUTES = BUILDER
        .comment("Idle minutes before the warning starts")
        .defineInRange("minutes", 10, 1, 1440);
    /**
     * 30 seconds is 600 ticks, and the AFK test's 2 seconds give 40 ticks between the warning and
     * the punishment.
     */
    public static final ModConfigSpec.IntValue AFK_WARNING_SECONDS = BUILDER
        .comment("Seconds of warning before the punishment")
        .defineInRange("warningSeconds", 30, 1, 600);
    public static final ModConfigSpec.IntValue AFK_MOB_COUNT = BUILDER
        .comment("Infernal zombies sent after an idle player")
        .defineInRange("mobCount", 4, 1, 32);
    static { BUILDER.pop(); }

    // ---- Blessing ----
    static { BUILDER.push("blessed"); }
    public static final ModConfigSpec.BooleanValue BLESSED_REGEN = BUILDER
        .comment("Blessed players keep regeneration")
        .define("regen", true);
    public static final ModConfigSpec.BooleanValue BLESSED_IMMUNE_TO_MARK = BUILDER
        .comment("Blessed players cannot be Hell-Marked")
        .define("immuneToMark", true);
    /**
     * Read when a mob picks a new target, where IPEventHandler cancels the change toward a blessed
     * player.
     */
    public static final ModConfigSpec.BooleanValue BLESSED_MOBS_IGNORE = BUILDER
        .comment("Mobs do not target blessed players")
        .define("mobsIgnore", true);
    static { BUILDER.pop(); }

    // ---- Soul Totem ----
    static { BUILDER.push("soulTotem"); }
    public static final ModConfigSpec.BooleanValue SOUL_TOTEM_ENABLED = BUILDER
        .comment("The Soul Totem saves its holder from death")
        .define("enabled", true);
    /**
     * Counted in wall-clock hours, unlike the tick-based values above, and fractions count, so 0.5
     * is half an hour.
     */
    public static final ModConfigSpec.DoubleValue ROT_DURATION_HOURS = BUILDER
        .comment("Real-time hours of Rot after a totem saves a marked player")
        .defineInRange("rotHours", 24.0, 0.0, 720.0);
    static { BUILDER.pop(); }

    // ---- Hell Boss ----
    static { BUILDER.push("boss"); }
    public static final ModConfigSpec.BooleanValue BOSS_ENABLED = BUILDER
        .comment("The Hell Boss can be summoned")
        .define("enabled", true);
    public static final ModConfigSpec.DoubleValue BOSS_HEALTH = BUILDER
        .comment("Base max health of the boss")
        .defineInRange("health", 600.0, 1.0, 100000.0);
    /**
     * The base is scaled by (max health / 20) raised to this power. A summoner with 20 max health
     * therefore gives a factor of 1 whatever the exponent, and an exponent of 0 turns the scaling
     * off.
     */
    public static final ModConfigSpec.DoubleValue BOSS_HEALTH_EXPONENT = BUILDER
        .comment("Exponent on the summoner's max health / 20 that scales the boss health")
        .defineInRange("healthExponent", 1.0, 0.0, 4.0);
    /**
     * Each other player nearby adds this share of the base, so with two of them the boss gets 600
     * + 2 × 0.5 × 600 = 1200, as the boss test expects.
     */
    public static final ModConfigSpec.DoubleValue BOSS_PLAYER_SCALING = BUILDER
        .comment("Extra boss health per other player nearby, as a share of the base")
        .defineInRange("playerScaling", 0.5, 0.0, 10.0);
    public static final ModConfigSpec.DoubleValue BOSS_SCALE = BUILDER
        .comment("Size of the boss")
        .defineInRange("scale", 2.0, 0.5, 10.0);
    /**
     * 60 ticks is 3 seconds between attacks.
     */
    public static final ModConfigSpec.IntValue BOSS_ATTACK_INTERVAL = BUILDER
        .comment("Ticks between two boss attacks")
        .defineInRange("attackInterval", 60, 1, 1200);
    public static final ModConfigSpec.DoubleValue BOSS_TRACTION_RANGE = BUILDER
        .comment("Range in blocks in which the boss chases and pulls")
        .defineInRange("tractionRange", 48.0, 1.0, 256.0);
    public static final ModConfigSpec.DoubleValue BOSS_TRACTION = BUILDER
        .comment("Strength of the vortex pull")
        .defineInRange("traction", 0.5, 0.0, 5.0);
    public static final ModConfigSpec.DoubleValue BOSS_TELEPORT_DIST = BUILDER
        .comment("Distance in blocks past which the boss teleports to its target")
        .defineInRange("teleportDistance", 24.0, 4.0, 256.0);
    public static final ModConfigSpec.DoubleValue BOSS_WAVE_DAMAGE = BUILDER
        .comment("Damage of the meteors and the seismic wave")
        .defineInRange("waveDamage", 8.0, 0.0, 100.0);
    /**
     * 100 ticks is 5 seconds.
     */
    public static final ModConfigSpec.IntValue BOSS_LAVA_TICKS = BUILDER
        .comment("Ticks before the lava trail disappears")
        .defineInRange("lavaTicks", 100, 1, 6000);
    /**
     * A value of 0 makes the summon attack bring no minions.
     */
    public static final ModConfigSpec.IntValue BOSS_SUMMON_COUNT = BUILDER
        .comment("Infernal minions per summon attack")
        .defineInRange("summonCount", 3, 0, 16);
    static { BUILDER.pop(); }

    // ---- Glow ----
    static { BUILDER.push("glow"); }
    /**
     * Counted in health points, not hearts; an infernal zombie raised to 200 max health passes
     * this and glows as a boss in the tests.
     */
    public static final ModConfigSpec.DoubleValue GLOW_BOSS_HEALTH = BUILDER
        .comment("Max health from which an infernal mob glows as a boss (dark purple)")
        .defineInRange("bossHealth", 150.0, 1.0, 100000.0);
    static { BUILDER.pop(); }

    /**
     * Must stay after every static block above, since static initialization runs in order and a
     * key defined after build would not be in the spec.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();
}
