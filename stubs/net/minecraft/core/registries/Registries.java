// Stand-in for Minecraft's Registries: the registry keys Infernal Plus names.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.effect.MobEffect;

public final class Registries {
    public static final Registry<MobEffect> MOB_EFFECT = BuiltInRegistries.MOB_EFFECT;

    private Registries() {}
}
