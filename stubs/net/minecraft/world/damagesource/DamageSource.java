// Stand-in for Minecraft's DamageSource: who caused the damage and what dealt it.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(String type, Entity getDirectEntity, Entity getEntity) {}
