// Stand-in for NeoForge's ConfigurationScreen: the screen of a mod's configs; nothing is drawn here.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;

public class ConfigurationScreen extends Screen {
    public final ModContainer container;

    public ConfigurationScreen(ModContainer container, Screen parent) { this.container = container; }
}
