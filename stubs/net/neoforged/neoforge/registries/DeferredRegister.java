// Stand-in for NeoForge's DeferredRegister: entries named now, created when registered on the mod bus.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final Registry<T> registry;
    private final String namespace;
    private final Map<DeferredHolder<T, ? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    protected DeferredRegister(Registry<T> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
        return new DeferredRegister<>(registry, namespace);
    }

    public static Items createItems(String namespace) { return new Items(namespace); }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
        return add(new DeferredHolder<>(ResourceLocation.fromNamespaceAndPath(namespace, name)), supplier);
    }

    <I extends T, H extends DeferredHolder<T, I>> H add(H holder, Supplier<? extends I> supplier) {
        entries.put(holder, supplier);
        return holder;
    }

    /** Creates every entry and puts it in its registry. */
    @SuppressWarnings("unchecked")
    public void register(IEventBus modBus) {
        // The bus is ignored and every entry is created at once, unlike NeoForge, which adds a
        // listener and creates the entries when the registry event fires.
        entries.forEach((holder, supplier) -> {
            T value = supplier.get();
            ((DeferredHolder<T, T>) holder).value = value;
            Registry.registerForHolder(registry, holder.getId(), value);
        });
    }

    public static class Items extends DeferredRegister<Item> {
        Items(String namespace) { super(BuiltInRegistries.ITEM, namespace); }

        @Override
        public <I extends Item> DeferredItem<I> register(String name, Supplier<? extends I> supplier) {
            return add(new DeferredItem<>(ResourceLocation.fromNamespaceAndPath(namespace(), name)), supplier);
        }
    }

    String namespace() { return namespace; }
}
