// Stand-in for Minecraft's BuiltInRegistries: only what Infernal Plus calls.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
    public static final Registry<MobEffect> MOB_EFFECT = new Registry<>();
    public static final Registry<Item> ITEM = new Registry<>();

    private BuiltInRegistries() {}
}
