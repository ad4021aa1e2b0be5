// Stand-in for the Bukkit API's Command (the real server can't be had here).
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public abstract class Command {
    private String usageMessage;
    private String permission;

    protected Command(String name) {
        this.usageMessage = "/" + name;
    }

    // Online players' names starting with the last word, as Bukkit's default completion.
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        // Bukkit returns nothing for no args, skips unseen players and sorts; this stub doesn't.
        String last = args.length == 0 ? "" : args[args.length - 1].toLowerCase(java.util.Locale.ROOT);
        List<String> names = new ArrayList<>();
        for (var p : org.bukkit.Bukkit.getOnlinePlayers()) {
            if (p.getName().toLowerCase(java.util.Locale.ROOT).startsWith(last)) names.add(p.getName());
        }
        return names;
    }

    public String getUsage() { return usageMessage; }
    public Command setUsage(String usage) { this.usageMessage = usage == null ? "" : usage; return this; }
    public void setPermission(String permission) { this.permission = permission; }

    // Sends the no-permission text when the sender lacks the command's permission.
    public boolean testPermission(CommandSender target) {
        if (permission == null || permission.isEmpty()) return true;
        for (String p : permission.split(";")) if (target.hasPermission(p)) return true;
        target.sendMessage("I'm sorry, but you do not have permission to perform this command. Please contact the server administrators if you believe that this is in error.");
        return false;
    }
}
