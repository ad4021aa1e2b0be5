// Stand-in for the Bukkit API's HandlerList (the real server can't be had here): one per event class, handlers by priority.
package org.bukkit.event;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredListener;

public class HandlerList {
    private static final List<HandlerList> allLists = new ArrayList<>();
    private final EnumMap<EventPriority, List<RegisteredListener>> slots = new EnumMap<>(EventPriority.class);
    private volatile RegisteredListener[] baked;

    public HandlerList() {
        for (EventPriority p : EventPriority.values()) slots.put(p, new ArrayList<>());
        synchronized (allLists) { allLists.add(this); }
    }

    public synchronized void register(RegisteredListener listener) {
        // Unlike Bukkit, which throws IllegalStateException when the listener is already in that
        // priority slot, this stub adds it a second time.
        slots.get(listener.getPriority()).add(listener);
        baked = null;
    }

    public synchronized void unregister(Plugin plugin) {
        for (List<RegisteredListener> list : slots.values()) list.removeIf(l -> l.getPlugin() == plugin);
        baked = null;
    }

    public static void unregisterAll(Plugin plugin) {
        synchronized (allLists) { for (HandlerList h : allLists) h.unregister(plugin); }
    }

    public RegisteredListener[] getRegisteredListeners() {
        RegisteredListener[] b = baked;
        if (b != null) return b;
        synchronized (this) {
            List<RegisteredListener> all = new ArrayList<>();
            for (List<RegisteredListener> list : slots.values()) all.addAll(list);
            return baked = all.toArray(new RegisteredListener[0]);
        }
    }
}
