// Stand-in for the Bukkit API's CommandSender (Paper: an Adventure Audience; the real server can't be had here).
package org.bukkit.command;

import net.kyori.adventure.audience.Audience;

public interface CommandSender extends Audience {
    void sendMessage(String message);
    String getName();
    boolean hasPermission(String permission);
}
