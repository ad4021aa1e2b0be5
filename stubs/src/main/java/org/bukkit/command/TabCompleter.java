// Stand-in for the Bukkit API's TabCompleter (the real server can't be had here).
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {
    List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args);
}
