// Stand-in for the Bukkit/Paper API's ItemMeta (the real server can't be had here).
package org.bukkit.inventory.meta;

import java.util.List;
import net.kyori.adventure.text.Component;

public interface ItemMeta extends Cloneable {
    boolean hasDisplayName();
    Component displayName();
    void displayName(Component name);
    String getDisplayName();
    void setDisplayName(String name);
    boolean hasLore();
    List<Component> lore();
    void lore(List<? extends Component> lore);
    List<String> getLore();
    void setLore(List<String> lore);
    ItemMeta clone();
}
