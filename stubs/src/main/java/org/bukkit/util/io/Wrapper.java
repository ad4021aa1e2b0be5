// Stand-in for the Bukkit API's serialisation Wrapper (the real server can't be had here).
package org.bukkit.util.io;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

final class Wrapper implements Serializable {
    private static final long serialVersionUID = 1L;
    final HashMap<String, Object> map;

    Wrapper(Map<String, Object> map) {
        this.map = new HashMap<>(map);
    }
}
