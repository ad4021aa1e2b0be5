// Stand-in for the Bukkit API's RegisteredServiceProvider (the real server can't be had here).
package org.bukkit.plugin;

public class RegisteredServiceProvider<T> implements Comparable<RegisteredServiceProvider<?>> {
    private final Plugin plugin;
    private final T provider;
    private final ServicePriority priority;

    public RegisteredServiceProvider(Class<T> service, T provider, ServicePriority priority, Plugin plugin) {
        // The service is dropped; Bukkit keeps it for getService.
        this.provider = provider;
        this.priority = priority;
        this.plugin = plugin;
    }

    public Plugin getPlugin() { return plugin; }
    public T getProvider() { return provider; }

    // Higher priority first.
    @Override
    public int compareTo(RegisteredServiceProvider<?> other) { return other.priority.compareTo(priority); }
}
