/*
 * Colors the glow outline of living entities by placing them in scoreboard teams whose team color
 * sets the outline, with one team per color. Bosses always get dark purple and other entities get
 * a color from their tier. Teams live on the server level's scoreboard, so every entity of a given
 * color shares one team.
 */
package com.pridaza.infernalplus.event;

import com.pridaza.infernalplus.config.IPConfig;

import net.minecraft.ChatFormatting;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;

/**
 * Tints glow outlines by color-teaming Hellmarked LivingEntities on the server-level scoreboard.
 */
public final class GlowTeams {

    private static final String PREFIX = "hellmarked_glow_";

    /**
     * Assign the LivingEntity to a color team reflecting its hellmarked tier.
     */
    public static void assignColor(LivingEntity entity, int tier) {
        // Client-side levels are skipped, so team changes happen only on the server.
        if (!(entity.level() instanceof ServerLevel sl)) return;
        // The boss check runs before the tier switch, so a boss at tier 1 still glows dark purple.
        if (isBoss(entity)) {
            putInColorTeam(sl, entity, ChatFormatting.DARK_PURPLE);
            return;
        }
        // Tier 1 gives gold, tier 2 gives red, and any other value, including 0 or 3, gives
        // yellow.
        ChatFormatting color = switch (tier) {
            case 1 -> ChatFormatting.GOLD;
            case 2 -> ChatFormatting.RED;
            default -> ChatFormatting.YELLOW;
        };
        putInColorTeam(sl, entity, color);
    }

    /** Boss detection: vanilla boss entity types plus a configurable max-HP threshold. */
    private static boolean isBoss(LivingEntity entity) {
        EntityType<?> type = entity.getType();
        if (type == EntityType.WARDEN
                || type == EntityType.WITHER
                || type == EntityType.ENDER_DRAGON
                || type == EntityType.ELDER_GUARDIAN) {
            return true;
        }
        // The threshold is inclusive, so a max health equal to the configured value counts as a
        // boss.
        return entity.getMaxHealth() >= IPConfig.GLOW_BOSS_HEALTH.get();
    }

    /** Puts the entity in the boss (dark purple) color team. */
    public static void assignBossColor(LivingEntity entity) {
        if (!(entity.level() instanceof ServerLevel sl)) return;
        putInColorTeam(sl, entity, ChatFormatting.DARK_PURPLE);
    }

    private static void putInColorTeam(ServerLevel sl, LivingEntity entity, ChatFormatting color) {
        Scoreboard board = sl.getScoreboard();
        String teamName = PREFIX + color.getName();
        PlayerTeam team = board.getPlayerTeam(teamName);
        // The team is created and colored only on first use and is reused after that.
        if (team == null) {
            team = board.addPlayerTeam(teamName);
            team.setColor(color);
            team.setSeeFriendlyInvisibles(false);
        }
        // Entities join by their UUID string, and on the vanilla scoreboard joining a new team
        // removes the entry from its old one.
        board.addPlayerToTeam(entity.getStringUUID(), team);
    }

    private GlowTeams() {}
}
