// Stand-in for the Bukkit API's Configuration (the real server can't be had here): a root section with defaults.
package org.bukkit.configuration;

public interface Configuration extends ConfigurationSection {
    Configuration getDefaults();
}
