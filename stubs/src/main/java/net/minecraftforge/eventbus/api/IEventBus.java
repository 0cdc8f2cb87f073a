// Stand-in for Forge's IEventBus: listeners by event type; posting calls each listener whose type
// the event is an instance of.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public interface IEventBus {
    void register(Object target);
    <T extends Event> void addListener(Class<T> type, Consumer<T> listener);
    boolean post(Event event);

    static IEventBus create() {
        return new IEventBus() {
            record Listener(Class<?> type, Consumer<Event> consumer) {}

            private final List<Listener> listeners = new ArrayList<>();

            @Override
            public void register(Object target) {
                boolean statics = target instanceof Class<?>;
                Class<?> type = statics ? (Class<?>) target : target.getClass();
                for (Method m : type.getDeclaredMethods()) {
                    if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != statics) continue;
                    @SuppressWarnings("unchecked")
                    Class<Event> eventType = (Class<Event>) m.getParameterTypes()[0];
                    m.setAccessible(true);
                    addListener(eventType, event -> {
                        try {
                            m.invoke(statics ? null : target, event);
                        } catch (ReflectiveOperationException e) {
                            throw new RuntimeException("Listener " + m + " failed", e.getCause() != null ? e.getCause() : e);
                        }
                    });
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            public <T extends Event> void addListener(Class<T> type, Consumer<T> listener) {
                listeners.add(new Listener(type, (Consumer<Event>) listener));
            }

            @Override
            public boolean post(Event event) {
                // Listeners run in the order they were added; Forge's bus orders them by priority
                // first.
                for (Listener l : List.copyOf(listeners)) {
                    if (l.type().isInstance(event)) l.consumer().accept(event);
                }
                // Always false, as events here cannot be cancelled; Forge's bus returns whether
                // the event was cancelled.
                return false;
            }
        };
    }
}
