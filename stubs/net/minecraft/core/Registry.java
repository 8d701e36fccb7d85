// Stand-in for Minecraft's Registry: ids to objects and back.
package net.minecraft.core;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public final class Registry<T> {
    private final Map<ResourceLocation, T> byId = new HashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();

    public static <T> Holder<T> registerForHolder(Registry<T> registry, ResourceLocation id, T value) {
        registry.byId.put(id, value);
        registry.byValue.put(value, id);
        // Returns a direct holder here, where Minecraft returns a registry reference holder.
        return Holder.direct(value);
    }

    public T get(ResourceLocation id) { return byId.get(id); }
    public ResourceLocation getKey(T value) { return byValue.get(value); }
}
