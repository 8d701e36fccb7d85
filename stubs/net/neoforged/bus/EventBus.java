// Stand-in for NeoForge's EventBus: dispatches each event to the listeners whose parameter type it is.
package net.neoforged.bus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Object receiver, Method method) {}

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method m : type.getMethods()) {
            if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) == isClass
                    && m.getParameterCount() == 1 && Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                listeners.add(new Listener(isClass ? null : target, m));
            }
        }
    }

    @Override
    public <T extends Event> T post(T event) {
        for (Listener l : List.copyOf(listeners)) {
            // Dispatch stops at cancellation here, whereas NeoForge still calls listeners that opt
            // in to canceled events and orders listeners by priority.
            if (event instanceof ICancellableEvent c && c.isCanceled()) break;
            if (!l.method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                l.method.invoke(l.receiver, event);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException re ? re : new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return event;
    }
}
