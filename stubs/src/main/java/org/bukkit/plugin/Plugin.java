// Stand-in for the Bukkit API's Plugin (the real server can't be had here).
package org.bukkit.plugin;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.TabCompleter;

public interface Plugin extends TabCompleter, CommandExecutor {
    PluginDescriptionFile getDescription();
    boolean isEnabled();
    String getName();
}
