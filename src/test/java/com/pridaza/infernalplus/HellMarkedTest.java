/*
 * Covers the Hell-Mark: the forced mark and who is spared from it, the timing and growth of the
 * waves sent at a marked player, what a marked death removes and leaves behind, and the chance of
 * being marked for killing an infernal mob.
 */
package com.pridaza.infernalplus;

import static org.junit.jupiter.api.Assertions.*;

import com.pridaza.infernalplus.attachment.IPAttachments;
import com.pridaza.infernalplus.hellmarked.HellMarkedHandler;
import com.pridaza.infernalplus.hellmarked.IPEffects;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import example.ExampleServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import org.junit.jupiter.api.Test;

class HellMarkedTest extends ModTest {

    @Test
    void forcedMarkIsRefusedWhenBlessedAbsorbedBySoulChargesAndNeedsPermission() throws Exception {
        run("/hellmarked mark");
        assertTrue(HellMarkedHandler.isMarked(player));
        assertTrue(player.hasEffect(IPEffects.HELLMARKED));
        assertTrue(sent("hellmarked.title") && sent("hellmarked.subtitle") && sent("hellmarked.applied"));

        // Players made with 4 can run the level-2 mark command, while the guest made with 0
        // cannot.
        ServerPlayer blessed = new ServerPlayer(level, 4);
        blessed.setData(IPAttachments.BLESSED.get(), true);
        ServerPlayer charged = new ServerPlayer(level, 4);
        charged.setData(IPAttachments.SOUL_CHARGES.get(), 2);
        ServerPlayer guest = new ServerPlayer(level, 0);
        assertEquals(0, ExampleServer.COMMANDS.execute("hellmarked mark", blessed.createCommandSourceStack()));
        // A soul charge absorbs the mark, so the command returns 0 and the charges go from 2 to 1.
        assertEquals(0, ExampleServer.COMMANDS.execute("hellmarked mark", charged.createCommandSourceStack()));
        assertEquals(1, charged.getData(IPAttachments.SOUL_CHARGES.get()));
        // The permission check hides the literal, so parsing fails with a syntax exception instead
        // of returning 0.
        assertThrows(CommandSyntaxException.class,
            () -> ExampleServer.COMMANDS.execute("hellmarked mark", guest.createCommandSourceStack()));
        for (ServerPlayer p : List.of(blessed, charged, guest)) assertFalse(HellMarkedHandler.isMarked(p));
    }

    @Test
    void wavesComeEveryIntervalShorterEachPhaseAndTargetThePlayer() {
        // An escalation step of 5 seconds is 100 ticks, the same length as the first interval.
        run("config hellmarked.spawnInterval 100", "config hellmarked.escalationStep 5", "/hellmarked mark");
        tick(99);
        assertTrue(infernals().isEmpty());
        // The first wave lands on exactly the 100th tick.
        tick(1);
        // phase 1: two mobs of tier 1, the next wave 85 ticks later
        assertEquals(2, infernals().size());
        infernals().forEach(m -> assertSame(player, m.getTarget()));
        // The effect is put back while the player stays marked, as the check after 84 ticks shows.
        player.removeEffect(IPEffects.HELLMARKED);
        tick(84);
        assertTrue(player.hasEffect(IPEffects.HELLMARKED));
        assertEquals(2, infernals().size());
        tick(1);
        // The first wave is still alive, so the second adds two more for a total of 4.
        assertEquals(4, infernals().size());
    }

    @Test
    void markedDeathWipesClearsAndLeavesPenaltyHearts() {
        // Setting experience and giving glass bottles lets the test show that the marked death
        // wipes both.
        player.experienceLevel = 5;
        run("give minecraft:glass_bottle 3", "/hellmarked mark", "config deathExplosion.breakBlocks true");
        Mob near = EntityType.ZOMBIE.spawn(level, player.blockPosition().offset(3, 0, 0), MobSpawnType.EVENT);
        // The zombie at 3 blocks is inside the default clear radius of 32, yet the villager at 5
        // blocks is kept.
        Mob villager = EntityType.VILLAGER.spawn(level, player.blockPosition().offset(5, 0, 0), MobSpawnType.EVENT);
        // Output is captured only while the player dies and is restored right after.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        // 25 damage is enough to kill the player.
        run("hurt 25");
        System.setOut(out);
        // The explosion breaks blocks and lights no fire
        assertTrue(printed.toString().contains("MOB") && !printed.toString().contains("fire"));
        assertTrue(near.isRemoved());
        assertFalse(villager.isRemoved());
        assertFalse(HellMarkedHandler.isMarked(player));
        assertEquals(0, player.experienceLevel);
        assertTrue(player.getInventory().getItem(0).isEmpty());
        // The default of 5 hearts becomes 10 max health, with health at that max.
        assertEquals(5, player.getData(IPAttachments.DEATH_PENALTY.get()));
        assertEquals(10f, player.getMaxHealth());
        assertEquals(10f, player.getHealth());
    }

    @Test
    void killingAnInfernalMarksTheKillerByChance() {
        run("config hellmarked.chance 0");
        infernal(EntityType.ZOMBIE, 0, "fiery");
        run("hit 100");
        assertFalse(HellMarkedHandler.isMarked(player));
        run("config hellmarked.chance 1");
        // A plain zombie has no modifiers, so even at chance 1 its kill does not mark.
        EntityType.ZOMBIE.spawn(level, player.blockPosition().offset(2, 0, 0), MobSpawnType.EVENT);
        run("hit 100");
        assertFalse(HellMarkedHandler.isMarked(player));
        infernal(EntityType.ZOMBIE, 0, "fiery");
        run("hit 100");
        assertTrue(HellMarkedHandler.isMarked(player));
    }
}
