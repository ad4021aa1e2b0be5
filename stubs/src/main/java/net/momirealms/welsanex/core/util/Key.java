// Stand-in for the custom-content plugin's Key, a "namespace:value" id (the real plugin can't be had here).
package net.momirealms.welsanex.core.util;

public record Key(String namespace, String value) {
    public static final String DEFAULT_NAMESPACE = "minecraft";

    // An id without a namespace falls into "minecraft", as the plugin does.
    public static Key of(String id) {
        int colon = id.indexOf(':');
        Key key = colon < 0 ? new Key(DEFAULT_NAMESPACE, id) : new Key(id.substring(0, colon), id.substring(colon + 1));
        if (key.namespace.isEmpty() || key.value.isEmpty() || key.value.indexOf(':') >= 0) {
            throw new IllegalArgumentException("invalid key " + id);
        }
        return key;
    }

    public String asString() { return namespace + ":" + value; }

    public String asMinimalString() { return DEFAULT_NAMESPACE.equals(namespace) ? value : asString(); }

    @Override
    public String toString() { return asString(); }
}
