// Stand-in for Minecraft's Items: only the items Infernal Plus hands out.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    public static final Item AIR = register("air");
    public static final Item GLASS_BOTTLE = register("glass_bottle");

    private static Item register(String name) {
        return Registry.registerForHolder(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name),
            new Item(new Item.Properties())).value();
    }

    private Items() {}
}
