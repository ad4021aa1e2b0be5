// Stand-in for the Bukkit API's ServicesManager (the real server can't be had here).
package org.bukkit.plugin;

public interface ServicesManager {
    <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority);
    void unregisterAll(Plugin plugin);
    void unregister(Class<?> service, Object provider);
    <T> RegisteredServiceProvider<T> getRegistration(Class<T> service);
}
