package com.pridaza.infernalplus.modifier.impl;

import com.pridaza.infernalplus.attachment.IPAttachments;
import com.pridaza.infernalplus.attachment.InfernalData;
import com.pridaza.infernalplus.modifier.IModifier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.level.Level;

// Buffs nearby hostile mobs with Speed/Strength when ticking
public class RallyModifier implements IModifier {

    @Override public String id()  { return "rally"; }
    @Override public int weight() { return 6; }

    @Override
    public void onTick(LivingEntity self) {
        Level level = self.level();
        // The pattern match also serves as the client-side guard.
        if (!(level instanceof ServerLevel sl)) return;

        InfernalData data = self.getData(IPAttachments.INFERNAL.get());
        if (!data.ready(id())) return;
        data.setCooldown(id(), 60);

        var allies = sl.getEntitiesOfClass(
            Mob.class, self.getBoundingBox().inflate(8.0));
        for (Mob ally : allies) {
            // Only mobs that implement Enemy are buffed.
            if (ally == self || !(ally instanceof Enemy)) continue;
            // Amplifier 0 is level I, and the two false flags mark the effect as not ambient and
            // hide its particles.
            ally.addEffect(new MobEffectInstance(
                MobEffects.MOVEMENT_SPEED, 80, 0, false, false));
            ally.addEffect(new MobEffectInstance(
                MobEffects.DAMAGE_BOOST, 80, 0, false, false));
        }
    }
}
