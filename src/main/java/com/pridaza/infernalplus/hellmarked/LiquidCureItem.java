/*
 * Adds a usable item that works only on the server. It reads the player's death penalty and rot
 * attachments. If neither applies, it refuses with a status message. Otherwise it calls
 * HellMarkedHandler for each active condition, plays a sound and swaps one item for an empty
 * bottle.
 */
package com.pridaza.infernalplus.hellmarked;

import com.pridaza.infernalplus.attachment.IPAttachments;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/**
 * Pozione curativa liquida: ripristina i cuori persi per la penalità di
 * morte e rimuove il rot. Fuori dalla creativa, dopo l'uso viene restituita
 * una bottiglia vuota.
 */
public class LiquidCureItem extends Item {

    public LiquidCureItem(Properties props) { super(props); }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The client reports success straight away so the use animation plays, and all state
        // changes happen in the server call.
        if (level.isClientSide()) return InteractionResultHolder.success(stack);

        if (!(player instanceof ServerPlayer sp)) return InteractionResultHolder.pass(stack);

        int penalty = sp.getData(IPAttachments.DEATH_PENALTY.get());
        boolean hasRot = sp.getData(IPAttachments.ROT.get()).isActive();
        // A fail result leaves the stack unchanged, so nothing is consumed when there is nothing
        // to cure.
        if (penalty <= 0 && !hasRot) {
            sp.displayClientMessage(
                    Component.translatable("hellmarked.liquid_cure.nothing").withStyle(ChatFormatting.GRAY), true);
            return InteractionResultHolder.fail(stack);
        }

        // The checks are independent, so one use can restore hearts and clear rot together, with
        // one chat message for each.
        if (penalty > 0) {
            HellMarkedHandler.restoreHearts(sp);
            sp.displayClientMessage(
                    Component.translatable("hellmarked.liquid_cure.restored").withStyle(ChatFormatting.AQUA), false);
        }
        if (hasRot) {
            HellMarkedHandler.clearRot(sp);
            sp.displayClientMessage(
                    Component.translatable("hellmarked.liquid_cure.rot_cleared").withStyle(ChatFormatting.AQUA), false);
        }

        // A null player argument sends the sound to all nearby players, including the user.
        level.playSound(null, sp.getX(), sp.getY(), sp.getZ(),
                SoundEvents.PLAYER_LEVELUP,
                SoundSource.PLAYERS, 0.8F, 1.4f);

        // Creative players keep the item and get no bottle.
        if (!sp.getAbilities().instabuild) {
            stack.shrink(1);
            ItemStack empty = new ItemStack(Items.GLASS_BOTTLE);
            // If the inventory has no room, the bottle is dropped in the world instead.
            if (!sp.getInventory().add(empty)) sp.drop(empty, false);
        }
        return InteractionResultHolder.success(stack);
    }
}
