// Stand-in for Minecraft's DamageSources: only the sources Infernal Plus and the example use.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public final class DamageSources {
    public DamageSource generic() { return new DamageSource("generic", null, null); }
    public DamageSource mobAttack(LivingEntity mob) { return new DamageSource("mob", mob, mob); }
    public DamageSource playerAttack(Player player) { return new DamageSource("player", player, player); }
}
