/*
 * When the carrier dies on the server, two mobs of its type spawn near the spot at half their
 * maximum health. Each child is tagged, and the tag check stops tagged mobs from splitting again.
 */
package com.pridaza.infernalplus.modifier.impl;

import com.pridaza.infernalplus.modifier.IModifier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;

// On death, spawns two half-health copies of the same type
// Guarded against recursive splitting via tag check
public class SplitterModifier implements IModifier {

    @Override public String id()  { return "splitter"; }
    @Override public int weight() { return 5; }
    @Override public String[] incompatibleWith() { return new String[]{ "explosive", "kamikaze" }; }

    @Override
    public void onDeath(LivingEntity self) {
        if (!(self.level() instanceof ServerLevel sl)) return;

        // Don't split if this entity was already a split child
        if (self.getTags().contains("hellmarked_split_child")) return;

        EntityType<?> type = self.getType();
        for (int i = 0; i < 2; i++) {
            // Offsets are random in [-1, 1) on X and Z. A draw of 0.9 gives +0.8, so X 10.3
            // becomes 11.1, which is block 11.
            BlockPos pos = BlockPos.containing(
                self.getX() + (sl.random.nextDouble() - 0.5) * 2.0,
                self.getY(),
                self.getZ() + (sl.random.nextDouble() - 0.5) * 2.0
            );
            // A null or non-living result is skipped by the check below.
            Entity child = type.spawn(sl, pos, MobSpawnType.MOB_SUMMONED);
            if (child instanceof LivingEntity le) {
                le.addTag("hellmarked_split_child");
                // Health comes from the child's own maximum health, so 20 becomes 10.
                le.setHealth(le.getMaxHealth() * 0.5f);
            }
        }
    }
}
