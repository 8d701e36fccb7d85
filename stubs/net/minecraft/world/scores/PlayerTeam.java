// Stand-in for Minecraft's PlayerTeam: a name, a colour and its members.
package net.minecraft.world.scores;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.ChatFormatting;

public class PlayerTeam {
    private final String name;
    private final Set<String> players = new HashSet<>();
    private ChatFormatting color;

    PlayerTeam(String name) { this.name = name; }

    public String getName() { return name; }
    public Set<String> getPlayers() { return players; }
    public ChatFormatting getColor() { return color; }
    public void setColor(ChatFormatting color) { this.color = color; }
    public void setSeeFriendlyInvisibles(boolean see) {}
}
