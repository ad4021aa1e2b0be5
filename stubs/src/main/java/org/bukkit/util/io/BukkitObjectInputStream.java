// Stand-in for the Bukkit API's BukkitObjectInputStream (the real server can't be had here).
package org.bukkit.util.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import org.bukkit.inventory.ItemStack;

/**
 * Every Wrapper becomes an ItemStack; Bukkit chooses the class from map data.
 */
public class BukkitObjectInputStream extends ObjectInputStream {
    public BukkitObjectInputStream(InputStream in) throws IOException {
        super(in);
        enableResolveObject(true);
    }

    @Override
    protected Object resolveObject(Object obj) throws IOException {
        if (obj instanceof Wrapper wrapper) {
            try {
                return ItemStack.deserialize(wrapper.map);
            } catch (RuntimeException e) {
                throw new IOException("Failed to deserialize object", e);
            }
        }
        return super.resolveObject(obj);
    }
}
