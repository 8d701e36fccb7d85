/*
 * Hooks the mod's in-game configuration screen into NeoForge so it opens the generated config
 * editor for this mod.
 */
package com.pridaza.infernalplus.client;

import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * Registers the in-game configuration screen.
 */
public final class IPConfigScreen {
    public static void register(ModContainer container) {
        // The factory ignores the game instance and builds a fresh editor each time, returning to
        // the given parent screen when closed.
        container.registerExtensionPoint(
                IConfigScreenFactory.class,
                (mc, parent) -> new ConfigurationScreen(container, parent));
    }

    private IPConfigScreen() {}
}
