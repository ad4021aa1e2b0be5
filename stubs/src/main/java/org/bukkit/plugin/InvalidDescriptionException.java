// Stand-in for the Bukkit API's InvalidDescriptionException (the real server can't be had here).
package org.bukkit.plugin;

public class InvalidDescriptionException extends Exception {
    public InvalidDescriptionException(Throwable cause, String message) { super(message, cause); }
}
