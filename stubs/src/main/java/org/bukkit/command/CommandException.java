// Stand-in for the Bukkit API's CommandException (the real server can't be had here).
package org.bukkit.command;

public class CommandException extends RuntimeException {
    public CommandException(String message) { super(message); }
    public CommandException(String message, Throwable cause) { super(message, cause); }
}
