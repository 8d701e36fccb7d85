/*
 * Mod entry point, called by the mod loader with the mod bus and container: it hooks the effect,
 * item and attachment registers to that bus, registers the common config, runs the config-screen
 * setup only on clients, and subscribes the game event handler.
 */
package com.pridaza.infernalplus;

import com.pridaza.infernalplus.attachment.IPAttachments;
import com.pridaza.infernalplus.client.IPConfigScreen;
import com.pridaza.infernalplus.config.IPConfig;
import com.pridaza.infernalplus.event.IPEventHandler;
import com.pridaza.infernalplus.hellmarked.IPEffects;
import com.pridaza.infernalplus.item.IPItems;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;

@Mod("infernalplus")
public final class InfernalPlus {

    public InfernalPlus(IEventBus modBus, ModContainer container) {
        IPEffects.EFFECTS.register(modBus);
        IPItems.ITEMS.register(modBus);
        IPAttachments.ATTACHMENT_TYPES.register(modBus);
        container.registerConfig(ModConfig.Type.COMMON, IPConfig.SPEC);
        if (FMLEnvironment.dist.isClient()) IPConfigScreen.register(container);
        // Passing the class, not an instance, subscribes only its static listener methods.
        NeoForge.EVENT_BUS.register(IPEventHandler.class);
    }
}
