// Stand-in for Minecraft's Scoreboard: teams by name, one team per member.
package net.minecraft.world.scores;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
    private final Map<String, PlayerTeam> teams = new HashMap<>();
    private final Map<String, PlayerTeam> teamOf = new HashMap<>();

    public PlayerTeam getPlayerTeam(String name) { return teams.get(name); }
    public PlayerTeam getPlayersTeam(String member) { return teamOf.get(member); }

    public PlayerTeam addPlayerTeam(String name) {
        PlayerTeam team = new PlayerTeam();
        teams.put(name, team);
        return team;
    }

    public boolean addPlayerToTeam(String member, PlayerTeam team) {
        PlayerTeam old = teamOf.put(member, team);
        if (old != null) old.getPlayers().remove(member);
        return team.getPlayers().add(member);
    }
}
