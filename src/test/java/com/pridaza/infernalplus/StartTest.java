/*
 * Checks what booting the mod registers, plus some core rules. Covered are the effects, items,
 * attachment types, common config and config screen on the example server's container; the range
 * checks in the config action; distinct, compatible draws from InfernalSelector.pickRandom; and
 * what applyInfernal stores and sets on a mob. id builds infernalplus locations for the registry
 * lookups.
 */
package com.pridaza.infernalplus;

import static org.junit.jupiter.api.Assertions.*;

import com.pridaza.infernalplus.attachment.IPAttachments;
import com.pridaza.infernalplus.attachment.InfernalData;
import com.pridaza.infernalplus.config.IPConfig;
import com.pridaza.infernalplus.event.InfernalSelector;
import com.pridaza.infernalplus.hellmarked.LiquidCureItem;
import com.pridaza.infernalplus.modifier.IModifier;

import example.ExampleServer;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.junit.jupiter.api.Test;

class StartTest extends ModTest {

    private static ResourceLocation id(String path) { return ResourceLocation.fromNamespaceAndPath("infernalplus", path); }

    @Test
    void bootRegistersEffectsItemsAttachmentsConfigAndScreen() {
        for (String effect : List.of("hellmarked", "rot", "blessed")) assertNotNull(BuiltInRegistries.MOB_EFFECT.get(id(effect)));
        // The soul totem must not stack.
        assertEquals(1, BuiltInRegistries.ITEM.get(id("soul_totem")).getMaxStackSize());
        assertInstanceOf(LiquidCureItem.class, BuiltInRegistries.ITEM.get(id("liquid_cure")));
        for (String type : List.of("hellmarked", "soul_charges", "blessed", "awareness", "life_hearts", "death_penalty", "rot", "infernal")) {
            // The type name doubles as the failure message, so a missing attachment is named in
            // the report.
            assertNotNull(NeoForgeRegistries.ATTACHMENT_TYPES.get(id(type)), type);
        }
        assertSame(IPConfig.SPEC, ExampleServer.CONTAINER.getConfigSpec(ModConfig.Type.COMMON));
        var screen = ExampleServer.CONTAINER.getExtensionPoint(IConfigScreenFactory.class).orElseThrow()
            .createScreen(ExampleServer.CONTAINER, null);
        assertSame(ExampleServer.CONTAINER, ((ConfigurationScreen) screen).container);
    }

    @Test
    void configIsSetWithinItsRanges() {
        // 0.5 is accepted, while 0 and 2 fail the range test in ExampleServer.config, which prints
        // an error and keeps the old value. So the chance stays 0.5 and the interval keeps its
        // default of 60.
        run("config hellmarked.chance 0.5", "config boss.attackInterval 0", "config hellmarked.chance 2");
        assertEquals(0.5, IPConfig.HELLMARKED_CHANCE.get());
        assertEquals(60, IPConfig.BOSS_ATTACK_INTERVAL.get());
    }

    @Test
    void pickRandomDrawsDistinctCompatibleModifiers() {
        for (long seed = 0; seed < 100; seed++) {
            List<IModifier> picked = InfernalSelector.pickRandom(8, RandomSource.create(seed));
            assertEquals(8, picked.stream().distinct().count());
            for (IModifier a : picked) {
                // Every ordered pair is checked, a modifier with itself included, and a failure
                // names both ids.
                for (IModifier b : picked) assertFalse(List.of(a.incompatibleWith()).contains(b.id()), a.id() + " " + b.id());
            }
        }
        // 21 modifiers, four incompatible pairs
        assertEquals(17, InfernalSelector.pickRandom(100, RandomSource.create(1)).size());
    }

    @Test
    void applyInfernalStoresModifiersRunsOnApplyAndColoursByTier() {
        Mob mob = infernal(EntityType.ZOMBIE, 1, "shielded", "fiery");
        InfernalData data = mob.getData(IPAttachments.INFERNAL.get());
        assertEquals(List.of("shielded", "fiery"), data.modifiers());
        assertEquals(1, data.tier());
        assertTrue(mob.hasEffect(MobEffects.ABSORPTION));
        // An infinite glowing effect is expected on top of what the modifiers add.
        assertTrue(mob.getEffect(MobEffects.GLOWING).isInfiniteDuration());
        // Tier colours are 0 yellow, 1 gold and 2 red; the other two tiers are checked on mobs
        // with no modifiers.
        assertEquals(ChatFormatting.GOLD, team(mob));
        assertEquals(ChatFormatting.YELLOW, team(infernal(EntityType.SKELETON, 0)));
        assertEquals(ChatFormatting.RED, team(infernal(EntityType.SPIDER, 2)));
    }
}
