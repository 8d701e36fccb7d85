// Stand-in for NeoForge's ModContainer: a mod's configs and extension points.
package net.neoforged.fml;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final Map<ModConfig.Type, ModConfigSpec> configs = new EnumMap<>(ModConfig.Type.class);
    private final Map<Class<?>, Object> extensionPoints = new HashMap<>();

    public ModContainer(String modId) { this.modId = modId; }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) { configs.put(type, spec); }

    public ModConfigSpec getConfigSpec(ModConfig.Type type) { return configs.get(type); }

    public <T> void registerExtensionPoint(Class<T> point, T extension) { extensionPoints.put(point, extension); }

    public <T> Optional<T> getExtensionPoint(Class<T> point) { return Optional.ofNullable(point.cast(extensionPoints.get(point))); }
}
