// Stand-in for Forge's IEventBus: listeners by event type, dispatched in the order added, with cancel.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class IEventBus {
	private record Listener(Class<?> type, boolean receiveCanceled, Consumer<Event> consumer) {
	}

	private final List<Listener> listeners = new ArrayList<>();

	/** Registers the static @SubscribeEvent methods of a class, each for the event type it takes. */
	public void register(Class<?> target) {
		for (Method method : target.getDeclaredMethods()) {
			if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
				method.setAccessible(true);
				listeners.add(new Listener(method.getParameterTypes()[0], false, event -> {
					try {
						method.invoke(null, event);
					} catch (InvocationTargetException e) {
						throw e.getCause() instanceof RuntimeException cause ? cause : new RuntimeException(e.getCause());
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}));
			}
		}
	}

	@SuppressWarnings("unchecked")
	public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> type, Consumer<T> consumer) {
		listeners.add(new Listener(type, receiveCanceled, (Consumer<Event>) consumer));
	}

	/** Returns whether the event ended canceled. */
	public boolean post(Event event) {
		for (Listener listener : List.copyOf(listeners)) {
			if (listener.type.isInstance(event) && (!event.isCanceled() || listener.receiveCanceled)) {
				listener.consumer.accept(event);
			}
		}
		return event.isCanceled();
	}
}
