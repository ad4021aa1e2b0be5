// Stand-in for the Velocity API's MinecraftChannelIdentifier (the real proxy can't be had here).
package com.velocitypowered.api.proxy.messages;

import java.util.regex.Pattern;

/**
 * Unlike Velocity's class, whose constructor is private, this record's public constructor skips
 * create's checks.
 */
public record MinecraftChannelIdentifier(String namespace, String name) implements ChannelIdentifier {
    private static final Pattern VALID = Pattern.compile("[a-z0-9/\\-_]*");

    public static MinecraftChannelIdentifier create(String namespace, String name) {
        if (namespace == null || namespace.isEmpty() || !VALID.matcher(namespace).matches() || name == null || !VALID.matcher(name).matches()) {
            throw new IllegalArgumentException("invalid channel identifier " + namespace + ":" + name);
        }
        return new MinecraftChannelIdentifier(namespace, name);
    }

    @Override
    public String getId() { return namespace + ":" + name; }

    @Override
    public String toString() { return getId(); }
}
