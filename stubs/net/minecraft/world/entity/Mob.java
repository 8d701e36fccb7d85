// Stand-in for Minecraft's Mob: a target (through NeoForge's LivingChangeTargetEvent) and no pathfinding.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;

public abstract class Mob extends LivingEntity {
    private final PathNavigation navigation = new PathNavigation();
    private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }

    public LivingEntity getTarget() { return target; }

    public void setTarget(LivingEntity target) {
        LivingChangeTargetEvent event = NeoForge.EVENT_BUS.post(new LivingChangeTargetEvent(this, target));
        if (!event.isCanceled()) this.target = event.getNewAboutToBeSetTarget();
    }

    public PathNavigation getNavigation() { return navigation; }
}
