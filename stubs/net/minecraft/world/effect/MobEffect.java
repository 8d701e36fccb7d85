// Stand-in for Minecraft's MobEffect: a category and a colour; effects do nothing by themselves here.
package net.minecraft.world.effect;

public class MobEffect {
    protected MobEffect(MobEffectCategory category, int color) {}
}
