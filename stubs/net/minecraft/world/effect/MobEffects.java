// Stand-in for Minecraft's MobEffects: only the effects Infernal Plus gives.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class MobEffects {
    public static final Holder<MobEffect> HUNGER = register("hunger");
    public static final Holder<MobEffect> POISON = register("poison");
    public static final Holder<MobEffect> WITHER = register("wither");
    public static final Holder<MobEffect> WEAKNESS = register("weakness");
    public static final Holder<MobEffect> MOVEMENT_SLOWDOWN = register("slowness");
    public static final Holder<MobEffect> MOVEMENT_SPEED = register("speed");
    public static final Holder<MobEffect> DAMAGE_BOOST = register("strength");
    public static final Holder<MobEffect> ABSORPTION = register("absorption");
    public static final Holder<MobEffect> REGENERATION = register("regeneration");
    public static final Holder<MobEffect> DAMAGE_RESISTANCE = register("resistance");
    public static final Holder<MobEffect> GLOWING = register("glowing");

    private static Holder<MobEffect> register(String name) {
        // Every effect here is neutral with colour 0, unlike Minecraft, where each effect has its
        // own category and colour.
        return Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, ResourceLocation.withDefaultNamespace(name),
            new MobEffect(MobEffectCategory.NEUTRAL, 0));
    }

    private MobEffects() {}
}
