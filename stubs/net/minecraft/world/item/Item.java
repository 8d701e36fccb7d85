// Stand-in for Minecraft's Item: a stack size and a use action.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Item {
    private final int maxStackSize;

    public Item(Properties properties) { this.maxStackSize = properties.maxStackSize; }

    public int getMaxStackSize() { return maxStackSize; }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.pass(player.getItemInHand(hand));
    }

    public static class Properties {
        private int maxStackSize = 64;

        public Properties stacksTo(int size) {
            maxStackSize = size;
            return this;
        }
    }
}
