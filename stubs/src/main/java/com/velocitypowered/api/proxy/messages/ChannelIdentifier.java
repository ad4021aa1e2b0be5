// Stand-in for the Velocity API's ChannelIdentifier (the real proxy can't be had here).
package com.velocitypowered.api.proxy.messages;

public interface ChannelIdentifier {
    String getId();
}
