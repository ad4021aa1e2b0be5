// Stand-in for the Bukkit API's ConsoleCommandSender (the real server can't be had here).
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
