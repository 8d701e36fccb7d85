/*
 * Drives the Hell Boss through the /hellmarked boss command and game ticks. It checks the enabled
 * switch, the health formula with extra players, attacks reaching the player, lava that expires
 * after the boss is gone, a boss kill blessing the killer, and what a blessing does against the
 * mark, targeting and regeneration.
 */
package com.pridaza.infernalplus;

import static org.junit.jupiter.api.Assertions.*;

import com.pridaza.infernalplus.attachment.IPAttachments;
import com.pridaza.infernalplus.hellmarked.BlessedHandler;
import com.pridaza.infernalplus.hellmarked.HellBossHandler;
import com.pridaza.infernalplus.hellmarked.HellMarkedHandler;
import com.pridaza.infernalplus.hellmarked.IPEffects;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class HellBossTest extends ModTest {

    private WitherBoss boss() {
        return level.getEntitiesOfClass(WitherBoss.class, player.getBoundingBox().inflate(64)).stream().findFirst().orElse(null);
    }

    /**
     * Looks for any lava block with x and z from -16 to 16 and heights 64 to 66, around where the
     * boss stands in the attack test.
     */
    private boolean lava() {
        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 16; z++) {
                for (int y = 64; y <= 66; y++) if (level.getBlockState(new BlockPos(x, y, z)).is(Blocks.LAVA)) return true;
            }
        }
        return false;
    }

    @Test
    void summonTagsTheBossWithHealthFromTheFormulaAndThePlayersAround() {
        run("config boss.enabled false", "/hellmarked boss");
        assertTrue(sent("hellmarked.summoner.disabled"));
        assertNull(boss());
        run("config boss.enabled true", "/hellmarked boss");
        WitherBoss boss = boss();
        assertTrue(boss.getTags().contains(HellBossHandler.BOSS_TAG));
        // One player with 20 max health gives 600 × 1, the config default.
        assertEquals(600f, boss.getMaxHealth());
        assertEquals(600f, boss.getHealth());
        assertEquals(ChatFormatting.DARK_PURPLE, team(boss));
        boss.discard();
        // Two more players each add 0.5 × 600.
        new ServerPlayer(level, 0);
        new ServerPlayer(level, 0);
        run("/hellmarked boss");
        assertEquals(1200f, boss().getMaxHealth());
    }

    @Test
    void bossAttacksReachThePlayerAndItsLavaExpiresEvenWithTheBossGone() {
        run("config boss.attackInterval 1", "/hellmarked boss");
        WitherBoss boss = boss();
        boolean reached = false;
        // Each tick from the same place: the boss on the ground, the player 6 blocks away
        for (int i = 0; i < 200 && !(lava() && reached); i++) {
            // Both are put back every tick so the boss's moves and its pull do not change the
            // 6-block gap.
            boss.teleportTo(0.5, 64, 0.5);
            player.teleportTo(6.5, 64, 0.5);
            player.setDeltaMovement(0, 0, 0);
            tick(1);
            // A push shows as velocity after it was zeroed, and a hit shows as the boss being the
            // last attacker.
            reached |= player.getDeltaMovement().length() > 0 || player.getLastHurtByMob() == boss;
        }
        assertTrue(reached);
        assertTrue(lava());
        // A long interval stops new lava while waiting. 100 ticks is the default lavaTicks, and
        // the cleanup still runs on player ticks after the boss is discarded.
        run("config boss.attackInterval 1200");
        boss.discard();
        tick(100);
        assertFalse(lava());
    }

    @Test
    void killingTheBossBlessesTheKiller() {
        // Marking the player before the kill shows that the blessing removes the mark.
        run("/hellmarked boss", "/hellmarked mark", "hit 10000");
        assertTrue(BlessedHandler.isBlessed(player));
        assertFalse(HellMarkedHandler.isMarked(player));
        assertTrue(player.hasEffect(IPEffects.BLESSED) && player.hasEffect(MobEffects.REGENERATION));
        assertTrue(sent("hellmarked.boss.defeated"));
    }

    @Test
    void blessedPlayerIsImmuneToTheMarkIgnoredByMobsAndKeepsRegeneration() {
        // With chance 1 the infernal kill below would otherwise mark the player.
        player.setData(IPAttachments.BLESSED.get(), true);
        run("config hellmarked.chance 1");
        infernal(EntityType.ZOMBIE, 0, "fiery");
        run("hit 100");
        assertFalse(HellMarkedHandler.isMarked(player));
        Mob zombie = EntityType.ZOMBIE.spawn(level, player.blockPosition(), MobSpawnType.EVENT);
        zombie.setTarget(player);
        assertNull(zombie.getTarget());
        tick(1);
        // Regeneration removed by hand is back one tick later, from the blessing's per-tick
        // refresh.
        player.removeEffect(MobEffects.REGENERATION);
        tick(1);
        assertTrue(player.hasEffect(MobEffects.REGENERATION));
        run("config blessed.mobsIgnore false");
        zombie.setTarget(player);
        assertSame(player, zombie.getTarget());
    }
}
