// Stand-in for Minecraft's SoundSource: only the sources Infernal Plus uses.
package net.minecraft.sounds;

public enum SoundSource { MASTER, HOSTILE, PLAYERS }
