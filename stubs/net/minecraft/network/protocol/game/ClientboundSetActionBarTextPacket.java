// Stand-in for Minecraft's ClientboundSetActionBarTextPacket: only what Infernal Plus calls.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;

public record ClientboundSetActionBarTextPacket(Component text) implements Packet<Object> {
    @Override
    public String toString() { return "action bar: " + text; }
}
