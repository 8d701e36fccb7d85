// Stand-in for Minecraft's Packet: what the server sends a player.
package net.minecraft.network.protocol;

public interface Packet<T> {}
