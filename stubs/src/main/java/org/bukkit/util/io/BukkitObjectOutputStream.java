// Stand-in for the Bukkit API's BukkitObjectOutputStream (the real server can't be had here).
package org.bukkit.util.io;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.bukkit.inventory.ItemStack;

public class BukkitObjectOutputStream extends ObjectOutputStream {
    public BukkitObjectOutputStream(OutputStream out) throws IOException {
        super(out);
        enableReplaceObject(true);
    }

    // Item stacks travel as their serialized map, as in Bukkit.
    @Override
    protected Object replaceObject(Object obj) throws IOException {
        // Only ItemStack is wrapped here; Bukkit wraps any ConfigurationSerializable.
        if (obj instanceof ItemStack stack) {
            Map<String, Object> map = stack.serialize();
            map.replaceAll((k, v) -> v instanceof List<?> l ? new ArrayList<>(l) : v);
            return new Wrapper(map);
        }
        return super.replaceObject(obj);
    }
}
