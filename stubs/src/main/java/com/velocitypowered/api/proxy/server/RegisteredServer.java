// Stand-in for the Velocity API's RegisteredServer (the real proxy can't be had here).
package com.velocitypowered.api.proxy.server;

import com.velocitypowered.api.proxy.messages.ChannelIdentifier;

public interface RegisteredServer {
    String getName();
    boolean sendPluginMessage(ChannelIdentifier identifier, byte[] data);
}
