package com.pridaza.infernalplus.awareness;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * How long a player has sat still: ticks in a row with no move and no turn.
 */
public final class AwarenessData {

    public int idleTicks;
    private Vec3 lastPos;
    private float lastYRot;
    private float lastXRot;

    /** Counts one tick: idle when the player neither moved nor turned since the last one. */
    public void tick(Player player) {
        Vec3 pos = player.position();
        boolean still = lastPos != null && pos.subtract(lastPos).length() < 1.0E-3
            && player.getYRot() == lastYRot && player.getXRot() == lastXRot;
        idleTicks = still ? idleTicks + 1 : 0;
        lastPos = pos;
        lastYRot = player.getYRot();
        lastXRot = player.getXRot();
    }

    @Override
    public String toString() { return "idle " + idleTicks + "t"; }
}
