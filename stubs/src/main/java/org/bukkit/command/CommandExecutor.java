// Stand-in for the Bukkit API's CommandExecutor (the real server can't be had here).
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
