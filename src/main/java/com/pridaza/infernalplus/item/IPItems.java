/*
 * Declares the mod's items in a deferred register under the infernalplus namespace: a soul totem
 * that stacks to one, and the liquid cure. Each item is built only when ITEMS is registered on the
 * mod bus.
 */
package com.pridaza.infernalplus.item;

import com.pridaza.infernalplus.hellmarked.LiquidCureItem;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class IPItems {

    private IPItems() {}

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("infernalplus");

    public static final DeferredItem<Item> SOUL_TOTEM =
        ITEMS.register("soul_totem", () -> new Item(new Item.Properties().stacksTo(1)));

    public static final DeferredItem<LiquidCureItem> LIQUID_CURE =
        ITEMS.register("liquid_cure", () -> new LiquidCureItem(new Item.Properties()));
}
