// Stand-in for Minecraft's ServerGamePacketListenerImpl: prints each packet and keeps it.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.protocol.Packet;

public class ServerGamePacketListenerImpl {
    public final List<Packet<?>> sent = new ArrayList<>();

    public void send(Packet<?> packet) {
        sent.add(packet);
        System.out.println("  > " + packet);
    }
}
