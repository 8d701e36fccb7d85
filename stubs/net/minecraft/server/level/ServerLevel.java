// Stand-in for Minecraft's ServerLevel: its players, scoreboard and spawn, and the tick that drives the events.
package net.minecraft.server.level;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Scoreboard;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class ServerLevel extends Level {
    private final Scoreboard scoreboard = new Scoreboard();

    private final MinecraftServer server;

    public ServerLevel(long seed) { this(new MinecraftServer(), OVERWORLD, seed); }

    /** Another dimension of the same server. */
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, long seed) {
        super(seed);
        this.server = server;
        server.levels.put(dimension, this);
    }

    public MinecraftServer getServer() { return server; }

    public List<ServerPlayer> players() {
        return entities.stream().filter(e -> e instanceof ServerPlayer && !e.isRemoved()).map(ServerPlayer.class::cast).toList();
    }

    /** Takes the player out of this level into another, as a change of dimension does. */
    void transfer(ServerPlayer player, ServerLevel to) {
        entities.remove(player);
        to.addFreshEntity(player);
    }

    public Scoreboard getScoreboard() { return scoreboard; }
    public BlockPos getSharedSpawnPos() { return new BlockPos(0, GROUND, 0); }

    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count,
                                                         double dx, double dy, double dz, double speed) {
        // Sends nothing; Minecraft returns how many players got them.
        return count;
    }

    /** Game time, each entity's own tick, then the tick events for each entity and each player. */
    public void tick() {
        gameTime++;
        entities.removeIf(Entity::isRemoved);
        List<Entity> ticking = List.copyOf(entities);
        // Every entity ticks before any event; Minecraft posts each right after its tick.
        ticking.forEach(Entity::tick);
        for (Entity e : ticking) {
            if (!e.isRemoved()) NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(e));
        }
        players().forEach(p -> NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(p)));
    }
}
