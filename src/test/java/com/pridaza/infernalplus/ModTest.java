/*
 * Shared base for the mod's tests: each test gets its own ExampleServer world and player. Helpers
 * run actions, tick the level, spawn an infernal mob, list infernal mobs, read team colours and
 * search the packets sent to the player. Config values live in the static IPConfig.SPEC, so each
 * value is reset after every test.
 */
package com.pridaza.infernalplus;

import com.pridaza.infernalplus.attachment.IPAttachments;
import com.pridaza.infernalplus.config.IPConfig;
import com.pridaza.infernalplus.event.InfernalSelector;
import com.pridaza.infernalplus.modifier.IModifier;

import example.ExampleServer;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.ChatFormatting;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.ModConfigSpec;
import org.junit.jupiter.api.AfterEach;

/** Boots the mod as the example does (as on a client, with its own server) and gives each test a new world. */
abstract class ModTest {

    static { FMLEnvironment.dist = Dist.CLIENT; }

    /**
     * The level and player fields are read from this server, so they must stay declared after it.
     */
    final ExampleServer server = new ExampleServer(3);
    final ServerLevel level = server.level;
    final ServerPlayer player = server.player;

    @AfterEach
    void resetConfig() { IPConfig.SPEC.getValues().values().forEach(ModTest::reset); }

    private static <T extends Comparable<T>> void reset(ModConfigSpec.ConfigValue<T> value) { value.set(value.getDefault()); }

    /**
     * ExampleServer.run prints and swallows errors instead of throwing, so a failed line shows up
     * only in later assertions.
     */
    void run(String... lines) { for (String line : lines) server.run(line); }

    void tick(int ticks) { for (int i = 0; i < ticks; i++) level.tick(); }

    /** A mob of that type 4 blocks from the player, made infernal with the named modifiers. */
    Mob infernal(EntityType<? extends Mob> type, int tier, String... ids) {
        Mob mob = type.spawn(level, player.blockPosition().offset(4, 0, 0), MobSpawnType.EVENT);
        InfernalSelector.applyInfernal(mob, Stream.of(ids).map(IModifier::byId).toList(), tier, 1.0);
        return mob;
    }

    List<Mob> infernals() {
        return level.getEntitiesOfClass(Mob.class, player.getBoundingBox().inflate(64), m -> m.hasData(IPAttachments.INFERNAL.get()));
    }

    /**
     * The entity must be on a team, because getPlayersTeam's result is used without a null check.
     */
    ChatFormatting team(LivingEntity e) { return level.getScoreboard().getPlayersTeam(e.getStringUUID()).getColor(); }

    /**
     * This matches on each packet's text, so a key also matches a longer key, or the key followed
     * by its arguments.
     */
    boolean sent(String key) { return player.connection.sent.stream().anyMatch(p -> p.toString().contains(key)); }
}
