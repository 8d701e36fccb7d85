// Stand-in for NeoForge's IEventBus.
package net.neoforged.bus.api;

public interface IEventBus {
    /** A class registers its static @SubscribeEvent methods, an object its instance ones. */
    void register(Object target);

    <T extends Event> T post(T event);
}
