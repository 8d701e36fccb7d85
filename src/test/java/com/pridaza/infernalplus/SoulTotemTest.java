/*
 * Tests the soul totem and the liquid cure by running actions and commands through the example
 * server, then checking the player's health, effects, inventory slot 0, level, position and rot.
 * The first test saves a marked player from a lethal hit in the nether. The second shows that rot
 * stops the totem. The third uses the cure with nothing to cure, then again after a marked death.
 */
package com.pridaza.infernalplus;

import static org.junit.jupiter.api.Assertions.*;

import com.pridaza.infernalplus.attachment.IPAttachments;
import com.pridaza.infernalplus.hellmarked.HellMarkedHandler;
import com.pridaza.infernalplus.hellmarked.RotData;
import com.pridaza.infernalplus.item.IPItems;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class SoulTotemTest extends ModTest {

    private boolean rotting() { return player.getData(IPAttachments.ROT.get()).isActive(); }

    @Test
    void totemSavesAMarkedPlayerAndLeavesRot() {
        // Rot is queried before anything else, so the player has none yet.
        run("/hellmarked rot", "give infernalplus:soul_totem", "/hellmarked mark");
        assertTrue(sent("hellmarked.rot.none"));
        // This is a nether level on the same server, so the totem can send the player back to the
        // overworld level.
        ServerLevel nether = new ServerLevel(level.getServer(), Level.NETHER, 1);
        player.teleportTo(nether, 30.5, 64, 30.5, 0, 0);
        // Both mobs stand within three blocks, so distance alone cannot account for only the
        // zombie being removed.
        Mob near = EntityType.ZOMBIE.spawn(nether, player.blockPosition().offset(3, 0, 0), MobSpawnType.EVENT);
        Mob villager = EntityType.VILLAGER.spawn(nether, player.blockPosition().offset(2, 0, 0), MobSpawnType.EVENT);
        run("hurt 50");
        assertEquals(20f, player.getHealth());
        assertTrue(player.hasEffect(MobEffects.REGENERATION) && player.hasEffect(MobEffects.ABSORPTION)
            && player.hasEffect(MobEffects.DAMAGE_RESISTANCE));
        assertTrue(near.isRemoved());
        assertFalse(villager.isRemoved());
        // Sent to the world spawn, in the overworld
        assertSame(level, player.level());
        // The world spawn block is at x 0, so 0.5 is its centre.
        assertEquals(0.5, player.getX());
        assertTrue(player.getInventory().getItem(0).isEmpty());
        assertFalse(HellMarkedHandler.isMarked(player));
        assertTrue(rotting());
        run("/hellmarked rot");
        // The stub component renders as the key, a space, then its arguments in brackets.
        assertTrue(sent("hellmarked.rot.remaining [23, 59]"));
    }

    @Test
    void rotBlocksTheTotem() {
        player.setData(IPAttachments.ROT.get(), RotData.forHours(1));
        run("give infernalplus:soul_totem", "hurt 50");
        assertTrue(sent("hellmarked.rot.blocked"));
        assertSame(IPItems.SOUL_TOTEM.get(), player.getInventory().getItem(0).getItem());
        assertTrue(rotting());
    }

    @Test
    void liquidCureRestoresHeartsClearsRotAndLeavesABottle() {
        run("give infernalplus:liquid_cure", "use");
        assertTrue(sent("hellmarked.liquid_cure.nothing"));
        assertSame(IPItems.LIQUID_CURE.get(), player.getInventory().getItem(0).getItem());

        run("/hellmarked mark", "hurt 50");
        // Dying while marked leaves max health at 10, which the cure must bring back to 20.
        assertEquals(10f, player.getMaxHealth());
        player.setData(IPAttachments.ROT.get(), RotData.forHours(1));
        run("give infernalplus:liquid_cure", "use");
        assertEquals(20f, player.getMaxHealth());
        assertEquals(0, player.getData(IPAttachments.DEATH_PENALTY.get()));
        assertFalse(rotting());
        assertSame(Items.GLASS_BOTTLE, player.getInventory().getItem(0).getItem());
    }
}
