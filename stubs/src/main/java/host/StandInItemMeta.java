// Stand-in for the Bukkit server's item meta implementation (the real server can't be had here).
package host;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.bukkit.inventory.meta.ItemMeta;

public class StandInItemMeta implements ItemMeta {
    private static final PlainTextComponentSerializer PLAIN = PlainTextComponentSerializer.plainText();
    private Component name;
    private List<Component> lore;

    @Override public boolean hasDisplayName() { return name != null; }
    @Override public Component displayName() { return name; }
    @Override public void displayName(Component name) { this.name = name; }
    /**
     * Plain text here, so colours and styles are lost; the server's getDisplayName and getLore
     * give legacy strings with § codes, and its string setters parse such codes, kept literally
     * here.
     */
    @Override public String getDisplayName() { return name == null ? "" : PLAIN.serialize(name); }
    @Override public void setDisplayName(String name) { this.name = name == null ? null : Component.text(name); }
    @Override public boolean hasLore() { return lore != null && !lore.isEmpty(); }
    @Override public List<Component> lore() { return lore == null ? null : new ArrayList<>(lore); }
    @Override public void lore(List<? extends Component> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }

    @Override
    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore.stream().map(PLAIN::serialize).toList());
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore.stream().map(s -> (Component) Component.text(s)).toList());
    }

    @Override
    public StandInItemMeta clone() {
        StandInItemMeta copy = new StandInItemMeta();
        copy.name = name;
        copy.lore = lore == null ? null : new ArrayList<>(lore);
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StandInItemMeta m && Objects.equals(name, m.name) && Objects.equals(lore, m.lore);
    }

    @Override
    public int hashCode() { return Objects.hash(name, lore); }

    @Override
    public String toString() {
        return "\"" + getDisplayName() + "\"" + (hasLore() ? " " + getLore() : "");
    }
}
