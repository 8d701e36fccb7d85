// Stand-in for Minecraft's ChatFormatting: only the formats Infernal Plus uses.
package net.minecraft;

import java.util.Locale;

public enum ChatFormatting {
    /**
     * toString gives the name here, not Minecraft's section-sign code.
     */
    YELLOW, GOLD, RED, DARK_RED, DARK_PURPLE, LIGHT_PURPLE, DARK_GREEN, AQUA, GRAY, BOLD;

    public String getName() { return name().toLowerCase(Locale.ROOT); }
}
