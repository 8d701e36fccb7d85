// Stand-in for Minecraft's ServerPlayer: messages through its connection, game mode, and respawn at death.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl();
    private final int permissionLevel;
    private GameType gameMode = GameType.SURVIVAL;
    private BlockPos respawnPosition;
    private ResourceKey<Level> respawnDimension = Level.OVERWORLD;

    public ServerPlayer(ServerLevel level, int permissionLevel) {
        super(level);
        this.permissionLevel = permissionLevel;
        moveToSpawn();
        level.addFreshEntity(this);
    }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }

    @Override
    public void displayClientMessage(Component message, boolean actionBar) {
        connection.send(new ClientboundSystemChatPacket(message, actionBar));
    }

    public void sendSystemMessage(Component message) { displayClientMessage(message, false); }

    /**
     * Only instabuild follows the mode here, while the game also sets flying and invulnerability.
     */
    public void setGameMode(GameType mode) {
        gameMode = mode;
        getAbilities().instabuild = mode == GameType.CREATIVE;
    }

    @Override
    public boolean isCreative() { return gameMode == GameType.CREATIVE; }

    @Override
    public boolean isSpectator() { return gameMode == GameType.SPECTATOR; }

    /** The bed or anchor the player set; null means the world spawn. */
    public BlockPos getRespawnPosition() { return respawnPosition; }

    public ResourceKey<Level> getRespawnDimension() { return respawnDimension; }

    /** Moves the player into that level, as a change of dimension does. */
    public void teleportTo(ServerLevel to, double x, double y, double z, float yRot, float xRot) {
        serverLevel().transfer(this, to);
        setLevel(to);
        teleportTo(x, y, z);
    }

    private void moveToSpawn() {
        // Sets only the position, in the current level, while the game's respawn also moves the
        // player to its respawn dimension.
        BlockPos spawn = respawnPosition != null ? respawnPosition : serverLevel().getSharedSpawnPos();
        teleportTo(spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5);
    }

    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, permissionLevel); }

    /** Respawns at once with keepInventory: effects, modifiers and attachments without copy-on-death are lost. */
    @Override
    protected void die(DamageSource source) {
        // The same object lives on here, while the game replaces a dead player with a new
        // ServerPlayer on respawn.
        removeAllEffects();
        getAttributes().forEach(AttributeInstance::removeModifiers);
        getAttachments().keySet().removeIf(type -> !type.copyOnDeath);
        setHealth(getMaxHealth());
        moveToSpawn();
        System.out.println("  player died and respawned");
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(this));
    }
}
