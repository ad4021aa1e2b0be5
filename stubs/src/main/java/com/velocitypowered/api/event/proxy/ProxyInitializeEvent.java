// Stand-in for the Velocity API's ProxyInitializeEvent (the real proxy can't be had here).
package com.velocitypowered.api.event.proxy;

public final class ProxyInitializeEvent {
}
