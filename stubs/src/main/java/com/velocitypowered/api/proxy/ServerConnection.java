// Stand-in for the Velocity API's ServerConnection (the real proxy can't be had here): a player's link to a backend.
package com.velocitypowered.api.proxy;

public interface ServerConnection {
}
