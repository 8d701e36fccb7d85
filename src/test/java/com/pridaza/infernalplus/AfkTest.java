/*
 * Checks the AFK cycle with a one-minute limit and a two-second warning. After a move resets the
 * idle count, the warning comes on the 1201st still tick, and 40 ticks later four infernal zombies
 * spawn aimed at the player.
 */
package com.pridaza.infernalplus;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.world.entity.EntityType;
import org.junit.jupiter.api.Test;

class AfkTest extends ModTest {

    @Test
    void idlingBringsTheWarningThenThePunishersAndMovingStartsAgain() {
        run("config afk.minutes 1", "config afk.warningSeconds 2");
        tick(1200);
        run("move");
        tick(1200);
        assertFalse(sent("hellmarked.afk.warning"));
        tick(1);
        assertTrue(sent("hellmarked.afk.warning [3]"));
        tick(39);
        assertTrue(infernals().isEmpty());
        tick(1);
        assertTrue(sent("hellmarked.afk.punished"));
        assertEquals(4, infernals().size());
        infernals().forEach(m -> assertTrue(m.getType() == EntityType.ZOMBIE && m.getTarget() == player));
    }
}
