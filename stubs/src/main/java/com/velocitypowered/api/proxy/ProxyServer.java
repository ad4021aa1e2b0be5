// Stand-in for the Velocity API's ProxyServer (the real proxy can't be had here).
package com.velocitypowered.api.proxy;

import com.velocitypowered.api.proxy.messages.ChannelRegistrar;
import com.velocitypowered.api.proxy.server.RegisteredServer;
import java.util.Optional;
import java.util.UUID;

public interface ProxyServer {
    ChannelRegistrar getChannelRegistrar();
    Optional<RegisteredServer> getServer(String name);
    Optional<Player> getPlayer(UUID uuid);
}
