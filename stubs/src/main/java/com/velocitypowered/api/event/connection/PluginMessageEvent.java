// Stand-in for the Velocity API's PluginMessageEvent (the real proxy can't be had here).
package com.velocitypowered.api.event.connection;

import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.messages.ChannelIdentifier;

// A plugin message between a backend server and a player's client; forwarded unless handled.
public final class PluginMessageEvent {
    private final Object source;
    private final ChannelIdentifier identifier;
    private final byte[] data;
    private ForwardResult result = ForwardResult.forward();

    // The source is the player's ServerConnection for a message from a backend, the Player for one from the client.
    public PluginMessageEvent(Object source, Player target, ChannelIdentifier identifier, byte[] data) {
        this.source = source;
        this.identifier = identifier;
        this.data = data;
    }

    public Object getSource() { return source; }
    public ChannelIdentifier getIdentifier() { return identifier; }
    public byte[] getData() { return data.clone(); }
    public ForwardResult getResult() { return result; }
    public void setResult(ForwardResult result) { this.result = result; }

    public static final class ForwardResult {
        private static final ForwardResult FORWARD = new ForwardResult(true);
        private static final ForwardResult HANDLED = new ForwardResult(false);
        private final boolean allowed;

        private ForwardResult(boolean allowed) { this.allowed = allowed; }
        public boolean isAllowed() { return allowed; }
        public static ForwardResult forward() { return FORWARD; }
        public static ForwardResult handled() { return HANDLED; }
    }
}
