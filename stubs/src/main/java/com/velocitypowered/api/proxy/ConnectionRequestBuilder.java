// Stand-in for the Velocity API's ConnectionRequestBuilder (the real proxy can't be had here).
package com.velocitypowered.api.proxy;

public interface ConnectionRequestBuilder {
    void fireAndForget();
}
