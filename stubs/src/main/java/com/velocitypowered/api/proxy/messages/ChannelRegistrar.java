// Stand-in for the Velocity API's ChannelRegistrar (the real proxy can't be had here).
package com.velocitypowered.api.proxy.messages;

public interface ChannelRegistrar {
    void register(ChannelIdentifier... identifiers);
}
