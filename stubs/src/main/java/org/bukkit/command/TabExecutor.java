// Stand-in for the Bukkit API's TabExecutor (the real server can't be had here).
package org.bukkit.command;

public interface TabExecutor extends TabCompleter, CommandExecutor {
}
