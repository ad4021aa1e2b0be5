// Stand-in for the Bukkit API's RegisteredListener (the real server can't be had here): one @EventHandler method.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class RegisteredListener {
    private final Listener listener;
    private final Method method;
    private final Class<?> eventClass;
    private final EventPriority priority;
    private final Plugin plugin;
    private final boolean ignoreCancelled;

    public RegisteredListener(Listener listener, Method method, EventPriority priority, Plugin plugin, boolean ignoreCancelled) {
        this.listener = listener;
        this.method = method;
        this.eventClass = method.getParameterTypes()[0];
        this.priority = priority;
        this.plugin = plugin;
        this.ignoreCancelled = ignoreCancelled;
        method.setAccessible(true);
    }

    public Plugin getPlugin() { return plugin; }
    public EventPriority getPriority() { return priority; }

    // Calls the handler unless it skips cancelled events and this one is; a subclass list may hold other event types.
    public void callEvent(Event event) throws InvocationTargetException, IllegalAccessException {
        if (ignoreCancelled && event instanceof Cancellable c && c.isCancelled()) return;
        if (!eventClass.isInstance(event)) return;
        method.invoke(listener, event);
    }
}
