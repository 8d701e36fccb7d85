// Stand-in for Minecraft's Player: inventory, hands, experience and abilities.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    public int experienceLevel;
    public float experienceProgress;
    public int totalExperience;

    protected Player(Level level) { super(EntityType.PLAYER, level); }

    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }
    public abstract boolean isCreative();
    public abstract boolean isSpectator();
    public abstract void displayClientMessage(Component message, boolean actionBar);

    public ItemStack getItemInHand(InteractionHand hand) {
        // The main hand is always slot 0 here, unlike Minecraft, where it is the selected hotbar
        // slot.
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.setItem(0, stack);
        else inventory.offhand = stack;
    }

    /**
     * Only prints the stack here; Minecraft spawns it as an item entity in the world.
     */
    public void drop(ItemStack stack, boolean includeThrower) { System.out.println("  dropped " + stack); }

    public void giveExperienceLevels(int levels) {
        experienceLevel += levels;
        if (experienceLevel < 0) {
            experienceLevel = 0;
            experienceProgress = 0f;
            totalExperience = 0;
        }
    }

    /** Points fill the progress bar of the current level; below empty they take levels away. */
    public void giveExperiencePoints(int points) {
        experienceProgress += (float) points / getXpNeededForNextLevel();
        totalExperience = Math.max(0, totalExperience + points);
        while (experienceProgress < 0f) {
            float left = experienceProgress * getXpNeededForNextLevel();
            if (experienceLevel == 0) {
                experienceProgress = 0f;
                break;
            }
            giveExperienceLevels(-1);
            experienceProgress = 1f + left / getXpNeededForNextLevel();
        }
        while (experienceProgress >= 1f) {
            experienceProgress = (experienceProgress - 1f) * getXpNeededForNextLevel();
            giveExperienceLevels(1);
            experienceProgress /= getXpNeededForNextLevel();
        }
    }

    public int getXpNeededForNextLevel() {
        if (experienceLevel >= 30) return 112 + (experienceLevel - 30) * 9;
        return experienceLevel >= 15 ? 37 + (experienceLevel - 15) * 5 : 7 + experienceLevel * 2;
    }
}
