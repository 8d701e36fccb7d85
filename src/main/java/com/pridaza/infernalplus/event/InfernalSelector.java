/*
 * Chooses an infernal mob's modifiers and applies them. pickRandom draws by weight, without
 * replacement, from a copy of the full modifier list, dropping each pick and whatever clashes with
 * it. applyInfernal records the picks and tier in the mob's attachment, scales its max health,
 * heals it, runs each apply hook and adds a permanent glow.
 */
package com.pridaza.infernalplus.event;

import com.pridaza.infernalplus.attachment.IPAttachments;
import com.pridaza.infernalplus.modifier.IModifier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Picks modifiers for an infernal mob and makes the mob infernal.
 */
public final class InfernalSelector {

    private InfernalSelector() {}

    /** Up to count distinct modifiers drawn by weight, never two that are incompatible. */
    public static List<IModifier> pickRandom(int count, RandomSource random) {
        List<IModifier> pool = new ArrayList<>(IModifier.ALL);
        List<IModifier> picked = new ArrayList<>();
        while (picked.size() < count && !pool.isEmpty()) {
            // Roll is in [0, total weight). With weights 10, 10, 10 and roll 15, the loop leaves 5
            // and then -5, so it picks the second modifier.
            int roll = random.nextInt(pool.stream().mapToInt(IModifier::weight).sum());
            IModifier choice = pool.get(0);
            for (IModifier m : pool) {
                roll -= m.weight();
                if (roll < 0) {
                    choice = m;
                    break;
                }
            }
            IModifier chosen = choice;
            picked.add(chosen);
            // Dropping the pick prevents repeats and dropping its clashes keeps the picks
            // compatible; if the pool empties first, fewer than count come back.
            pool.removeIf(m -> m == chosen || incompatible(m, chosen));
        }
        return picked;
    }

    private static boolean incompatible(IModifier a, IModifier b) {
        return Arrays.asList(a.incompatibleWith()).contains(b.id()) || Arrays.asList(b.incompatibleWith()).contains(a.id());
    }

    public static void applyInfernal(Mob mob, List<IModifier> modifiers, int tier, double healthMultiplier) {
        mob.getData(IPAttachments.INFERNAL.get()).set(modifiers, tier);
        AttributeInstance hp = mob.getAttribute(Attributes.MAX_HEALTH);
        if (hp != null) {
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath("infernalplus", "infernal_health");
            // Clearing this id first makes reapplication replace the health boost rather than
            // stack it.
            hp.removeModifier(id);
            // Multiplies the total by 1 + amount: a multiplier of 2.0 gives amount 1.0 and doubles
            // max health.
            hp.addPermanentModifier(new AttributeModifier(id, healthMultiplier - 1.0,
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
        }
        mob.setHealth(mob.getMaxHealth());
        for (IModifier m : modifiers) m.onApply(mob);
        // Glow in the tier's team colour, as the boss does
        GlowTeams.assignColor(mob, tier);
        // Duration -1 makes it infinite; the flags make it non-ambient with no particles and no
        // icon.
        mob.addEffect(new MobEffectInstance(MobEffects.GLOWING, -1, 0, false, false, false));
    }
}
