package com.pridaza.infernalplus.modifier;

import com.pridaza.infernalplus.modifier.impl.*;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

/**
 * A power of an infernal mob. Hooks are no-ops unless a modifier overrides them.
 */
public interface IModifier {

    /** Every modifier an infernal mob can get. */
    List<IModifier> ALL = List.of(
        new BulwarkModifier(), new DrainerModifier(), new FieryModifier(), new GhastlyModifier(),
        new GravityModifier(), new HungerModifier(), new LeaperModifier(), new LifestealModifier(),
        new MagnetModifier(), new PhaserModifier(), new PoisonousModifier(), new RallyModifier(),
        new ReflectiveModifier(), new ShieldedModifier(), new SlownessModifier(), new SplitterModifier(),
        new SummonerModifier(), new TeleporterModifier(), new WeaknessModifier(), new WitheringModifier(),
        new XpThiefModifier());

    static IModifier byId(String id) {
        return ALL.stream().filter(m -> m.id().equals(id)).findFirst().orElse(null);
    }

    String id();

    /** Relative chance of being picked. */
    default int weight() { return 10; }

    /** Ids of modifiers that never come together with this one. */
    default String[] incompatibleWith() { return new String[0]; }

    default void onApply(LivingEntity self) {}

    default void onTick(LivingEntity self) {}

    default void onHurtTarget(LivingEntity self, LivingEntity target) {}

    default void onIncomingDamage(LivingEntity self, LivingIncomingDamageEvent event) {}

    default void onDeath(LivingEntity self) {}
}
