// Stand-in for the Velocity API's Player (the real proxy can't be had here).
package com.velocitypowered.api.proxy;

import com.velocitypowered.api.proxy.server.RegisteredServer;

public interface Player {
    ConnectionRequestBuilder createConnectionRequest(RegisteredServer server);
}
