// Stand-in for Minecraft's ItemStack: an item and a count; an empty stack reads as air.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    private final Item item;
    private int count;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() { return count <= 0 || item == Items.AIR; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void grow(int n) { count += n; }
    public void shrink(int n) { count -= n; }

    @Override
    public String toString() { return getCount() + " " + BuiltInRegistries.ITEM.getKey(getItem()); }
}
