/*
 * Checks that IPEventHandler sends each event to the right mob's modifiers. Entity ticks count
 * cooldowns down before onTick, incoming damage runs the victim's modifiers, a landed hit runs the
 * attacker's, death runs onDeath, and big infernals glow as bosses.
 */
package com.pridaza.infernalplus;

import static org.junit.jupiter.api.Assertions.*;

import com.pridaza.infernalplus.attachment.IPAttachments;
import com.pridaza.infernalplus.attachment.InfernalData;
import com.pridaza.infernalplus.event.InfernalSelector;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.Test;

class InfernalModifiersTest extends ModTest {

    @Test
    void entityTickCountsCooldownsDownThenRunsOnTick() {
        Mob magnet = infernal(EntityType.ZOMBIE, 0, "magnet");
        magnet.teleportTo(6.5, 64, 0.5);
        InfernalData data = magnet.getData(IPAttachments.INFERNAL.get());
        // A cooldown of 2 reads 1 after one tick, still not ready, and 0 after the next.
        data.setCooldown("other", 2);
        tick(1);
        assertTrue(player.getDeltaMovement().x > 0);
        // The magnet set its own cooldown inside onTick, after the countdown, so it is not ready
        // yet.
        assertFalse(data.ready("magnet"));
        assertFalse(data.ready("other"));
        tick(1);
        assertTrue(data.ready("other"));
    }

    @Test
    void incomingDamageRunsTheTargetsModifiers() {
        infernal(EntityType.ZOMBIE, 0, "bulwark");
        run("hit 10");
        assertEquals(14f, server.nearestMob().getHealth(), 1e-4);
    }

    @Test
    void aHitLandedRunsTheAttackersModifiers() {
        // One hit by a mob with seven modifiers checks all their onHurtTarget hooks at once, and
        // health is set to 10 first so lifesteal's heal can show.
        Mob mob = infernal(EntityType.ZOMBIE, 0, "poisonous", "withering", "hunger", "fiery", "gravity", "xpthief", "lifesteal");
        mob.setHealth(10f);
        player.experienceLevel = 1;
        run("hurt 2");
        assertTrue(player.hasEffect(MobEffects.POISON) && player.hasEffect(MobEffects.WITHER) && player.hasEffect(MobEffects.HUNGER));
        assertTrue(player.getRemainingFireTicks() > 0);
        assertTrue(player.getDeltaMovement().y > 0);
        assertEquals(0, player.experienceLevel);
        assertEquals(12f, mob.getHealth());
    }

    @Test
    void deathOfASplitterLeavesTwoHalfHealthCopies() {
        infernal(EntityType.ZOMBIE, 0, "splitter");
        run("hit 100");
        List<Zombie> copies = level.getEntitiesOfClass(Zombie.class, player.getBoundingBox().inflate(16));
        assertEquals(2, copies.size());
        // Exactly two zombies remain nearby, the copies, each with 10 health and the split-child
        // tag.
        copies.forEach(c -> assertTrue(c.getHealth() == 10f && c.getTags().contains("hellmarked_split_child")));
    }

    @Test
    void bossesGlowDarkPurple() {
        assertEquals(ChatFormatting.DARK_PURPLE, team(infernal(EntityType.WARDEN, 0)));
        Mob big = EntityType.ZOMBIE.spawn(level, player.blockPosition(), MobSpawnType.EVENT);
        // No modifiers, tier 1 and 10.0 give 200 health, above the default glow threshold of 150,
        // so the zombie joins the dark purple team.
        InfernalSelector.applyInfernal(big, List.of(), 1, 10.0);
        assertEquals(200f, big.getHealth());
        assertEquals(ChatFormatting.DARK_PURPLE, team(big));
    }
}
