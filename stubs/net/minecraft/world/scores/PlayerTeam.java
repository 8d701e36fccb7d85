// Stand-in for Minecraft's PlayerTeam: a colour and its members.
package net.minecraft.world.scores;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.ChatFormatting;

public class PlayerTeam {
    private final Set<String> players = new HashSet<>();
    private ChatFormatting color;

    public Set<String> getPlayers() { return players; }
    public ChatFormatting getColor() { return color; }
    public void setColor(ChatFormatting color) { this.color = color; }
    /**
     * Ignored here; Minecraft stores the flag.
     */
    public void setSeeFriendlyInvisibles(boolean see) {}
}
