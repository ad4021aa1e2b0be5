package permissions;

import org.bukkit.command.CommandSender;

/** The plugin's own permission checks (declared in plugin.yml). */
public final class PermissionChecks {

    public static final String ADMIN = "axoprotectionblock.admin";
    public static final String ALL = "axoprotectionblock.*";

    private PermissionChecks() {
    }

    /** Administration: reload and the other admin subcommands. */
    public static boolean hasAdminPermission(CommandSender sender) {
        return sender.hasPermission(ADMIN);
    }

    /** Every permission of the plugin at once. */
    public static boolean hasBroadPermission(CommandSender sender) {
        return sender.hasPermission(ALL);
    }

    /** Either of the two above. */
    public static boolean hasExtendedPermission(CommandSender sender) {
        // True when the sender holds either node; the admin node is asked first, so the wildcard
        // is checked only for senders without it.
        return hasAdminPermission(sender) || hasBroadPermission(sender);
    }
}
