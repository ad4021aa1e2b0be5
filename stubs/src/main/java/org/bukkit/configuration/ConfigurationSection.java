// Stand-in for the Bukkit API's ConfigurationSection (the real server can't be had here); paths use '.'.
package org.bukkit.configuration;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Declares fewer methods than Bukkit's interface: getInt(path), getBoolean(path, def),
 * getDouble(path, def) and getList exist only on MemorySection here.
 */
public interface ConfigurationSection {
    Set<String> getKeys(boolean deep);
    Map<String, Object> getValues(boolean deep);
    boolean isSet(String path);
    String getCurrentPath();
    Configuration getRoot();
    Object get(String path);
    void set(String path, Object value);
    ConfigurationSection createSection(String path);
    String getString(String path);
    String getString(String path, String def);
    int getInt(String path, int def);
    boolean getBoolean(String path);
    double getDouble(String path);
    long getLong(String path);
    long getLong(String path, long def);
    List<String> getStringList(String path);
    ConfigurationSection getConfigurationSection(String path);
    boolean isConfigurationSection(String path);
    List<String> getComments(String path);
    List<String> getInlineComments(String path);
    void setComments(String path, List<String> comments);
    void setInlineComments(String path, List<String> comments);
}
