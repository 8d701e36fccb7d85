/*
 * Declares every per-entity data attachment of the mod in one deferred register under the
 * "infernalplus" namespace. Each one has a default value, and all but AWARENESS also have a codec,
 * so their values are saved with the entity. Entries built with copyOnDeath carry over to a
 * player's respawned body, while the others start again from their default.
 */
package com.pridaza.infernalplus.attachment;

import com.mojang.serialization.Codec;
import com.pridaza.infernalplus.awareness.AwarenessData;
import com.pridaza.infernalplus.hellmarked.HellMarkedData;
import com.pridaza.infernalplus.hellmarked.RotData;

import java.util.function.Supplier;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class IPAttachments {

    private IPAttachments() {}

    /**
     * The entries below exist only once this register is attached to the mod event bus, and each
     * Supplier resolves to its type only after registration.
     */
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
        DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "infernalplus");

    public static final Supplier<AttachmentType<HellMarkedData>> HELLMARKED = ATTACHMENT_TYPES.register("hellmarked",
        () -> AttachmentType.builder(() -> HellMarkedData.EMPTY).serialize(HellMarkedData.CODEC).build());

    // Soul charges, blessing, death penalty and rot survive death.
    public static final Supplier<AttachmentType<Integer>> SOUL_CHARGES = ATTACHMENT_TYPES.register("soul_charges",
        () -> AttachmentType.builder(() -> 0).serialize(Codec.INT).copyOnDeath().build());

    public static final Supplier<AttachmentType<Boolean>> BLESSED = ATTACHMENT_TYPES.register("blessed",
        () -> AttachmentType.builder(() -> false).serialize(Codec.BOOL).copyOnDeath().build());

    /**
     * With no codec the idle tracker is never saved, so it starts fresh after each load.
     */
    public static final Supplier<AttachmentType<AwarenessData>> AWARENESS = ATTACHMENT_TYPES.register("awareness",
        () -> AttachmentType.builder(AwarenessData::new).build());

    public static final Supplier<AttachmentType<Integer>> LIFE_HEARTS = ATTACHMENT_TYPES.register("life_hearts",
        () -> AttachmentType.builder(() -> 0).serialize(Codec.INT).build());

    public static final Supplier<AttachmentType<Integer>> DEATH_PENALTY = ATTACHMENT_TYPES.register("death_penalty",
        () -> AttachmentType.builder(() -> 0).serialize(Codec.INT).copyOnDeath().build());

    public static final Supplier<AttachmentType<RotData>> ROT = ATTACHMENT_TYPES.register("rot",
        () -> AttachmentType.builder(() -> RotData.NONE).serialize(RotData.CODEC).copyOnDeath().build());

    /**
     * Each holder gets a new InfernalData because the object is mutable, and a shared default
     * would make every mob use one cooldown map.
     */
    public static final Supplier<AttachmentType<InfernalData>> INFERNAL = ATTACHMENT_TYPES.register("infernal",
        () -> AttachmentType.builder(InfernalData::new).serialize(InfernalData.CODEC).build());
}
