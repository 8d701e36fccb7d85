// Stand-in for Minecraft's Inventory: 36 slots (the first is the main hand) and the off hand.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final ItemStack[] items = new ItemStack[36];
    ItemStack offhand = ItemStack.EMPTY;

    public Inventory() { clearContent(); }

    public int getContainerSize() { return items.length; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
    public ItemStack getSelected() { return items[0]; }

    /** Fills stacks of the same item, then empty slots; true when all of it went in. */
    public boolean add(ItemStack stack) {
        for (int i = 0; i < items.length && !stack.isEmpty(); i++) {
            if (items[i].isEmpty()) {
                items[i] = new ItemStack(stack.getItem(), stack.getCount());
                stack.shrink(stack.getCount());
            } else if (items[i].getItem() == stack.getItem()) {
                int moved = Math.min(stack.getCount(), stack.getItem().getMaxStackSize() - items[i].getCount());
                items[i].grow(moved);
                stack.shrink(moved);
            }
        }
        return stack.isEmpty();
    }

    public void clearContent() {
        Arrays.fill(items, ItemStack.EMPTY);
        offhand = ItemStack.EMPTY;
    }
}
