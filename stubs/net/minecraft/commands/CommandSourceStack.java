// Stand-in for Minecraft's CommandSourceStack: the player who runs a command and its permission level.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(ServerPlayer player, int permissionLevel) {
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public boolean hasPermission(int level) { return permissionLevel >= level; }
    /**
     * The level comes from the player here, while the game's stack holds its own level.
     */
    public ServerLevel getLevel() { return player.serverLevel(); }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }
}
