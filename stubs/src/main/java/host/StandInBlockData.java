// Stand-in for the Bukkit server's block data implementation (the real server can't be had here).
package host;

import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import org.bukkit.Material;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Openable;
import org.bukkit.block.data.Powerable;
import org.bukkit.block.data.type.Door;
import org.bukkit.block.data.type.Gate;
import org.bukkit.block.data.type.Switch;
import org.bukkit.block.data.type.TrapDoor;

// Material plus its state properties, written as "minecraft:oak_door[facing=north,open=false,...]".
public class StandInBlockData implements BlockData {
    private final Material material;
    final TreeMap<String, String> properties;

    StandInBlockData(Material material, Map<String, String> properties) {
        this.material = material;
        this.properties = new TreeMap<>(properties);
    }

    // The default state of a material, in the matching BlockData sub-interface.
    public static StandInBlockData of(Material material) {
        String n = material.name();
        Map<String, String> p = new TreeMap<>();
        if (n.endsWith("_TRAPDOOR")) {
            p.putAll(Map.of("facing", "north", "half", "bottom", "open", "false", "powered", "false", "waterlogged", "false"));
            return new TrapDoorData(material, p);
        }
        if (n.endsWith("_DOOR")) {
            p.putAll(Map.of("facing", "north", "half", "lower", "hinge", "left", "open", "false", "powered", "false"));
            return new DoorData(material, p);
        }
        if (n.endsWith("_FENCE_GATE")) {
            p.putAll(Map.of("facing", "north", "in_wall", "false", "open", "false", "powered", "false"));
            return new GateData(material, p);
        }
        if (n.endsWith("_BUTTON") || material == Material.LEVER) {
            p.putAll(Map.of("face", "wall", "facing", "north", "powered", "false"));
            return new SwitchData(material, p);
        }
        // Repeaters, comparators, note blocks and the powered, detector and activator rails get
        // only powered here, though the server also gives them others, such as a repeater's delay,
        // facing and locked; the server's redstone lamp has lit, not powered.
        if ((n.endsWith("_PRESSURE_PLATE") && !n.contains("WEIGHTED")) || material == Material.REPEATER
            || material == Material.COMPARATOR || n.endsWith("RAIL") && material != Material.RAIL
            || material == Material.NOTE_BLOCK || material == Material.REDSTONE_LAMP) {
            p.put("powered", "false");
            return new PowerableData(material, p);
        }
        if (material == Material.BARREL) {
            p.putAll(Map.of("facing", "north", "open", "false"));
            return new OpenableData(material, p);
        }
        // Any other block gets no properties and plain BlockData here, while the server gives each
        // its full default state and matching interface, such as a chest's facing, type and
        // waterlogged.
        return new StandInBlockData(material, p);
    }

    // Parses "minecraft:name[key=value,...]"; rejects unknown materials and properties as Bukkit does.
    public static StandInBlockData parse(String data) {
        String text = data.trim();
        int bracket = text.indexOf('[');
        String name = bracket < 0 ? text : text.substring(0, bracket);
        Material material = Material.matchMaterial(name);
        if (material == null || !material.isBlock()) throw new IllegalArgumentException("Could not parse data: " + data);
        StandInBlockData result = of(material);
        if (bracket >= 0) {
            if (!text.endsWith("]")) throw new IllegalArgumentException("Could not parse data: " + data);
            String body = text.substring(bracket + 1, text.length() - 1);
            for (String pair : body.isBlank() ? new String[0] : body.split(",")) {
                String[] kv = pair.split("=", 2);
                String key = kv[0].trim().toLowerCase(Locale.ROOT);
                if (kv.length != 2 || !result.properties.containsKey(key)) throw new IllegalArgumentException("Could not parse data: " + data);
                // The value is stored unchecked: the server rejects a value the property does not
                // allow, such as open=maybe.
                result.properties.put(key, kv[1].trim().toLowerCase(Locale.ROOT));
            }
        }
        return result;
    }

    public Material getMaterial() { return material; }

    @Override
    public String getAsString() {
        StringBuilder s = new StringBuilder("minecraft:").append(material.name().toLowerCase(Locale.ROOT));
        if (!properties.isEmpty()) {
            s.append('[');
            properties.forEach((k, v) -> s.append(k).append('=').append(v).append(','));
            s.setCharAt(s.length() - 1, ']');
        }
        return s.toString();
    }

    @Override
    public StandInBlockData clone() {
        StandInBlockData copy = of(material);
        copy.properties.clear();
        copy.properties.putAll(properties);
        return copy;
    }

    public boolean isOpen() { return Boolean.parseBoolean(properties.get("open")); }
    public void setOpen(boolean open) { properties.put("open", Boolean.toString(open)); }

    @Override
    public boolean equals(Object o) {
        return o instanceof StandInBlockData d && d.material == material && d.properties.equals(properties);
    }

    @Override public int hashCode() { return Objects.hash(material, properties); }
    @Override public String toString() { return "CraftBlockData{" + getAsString() + "}"; }

    static class OpenableData extends StandInBlockData implements Openable {
        OpenableData(Material m, Map<String, String> p) { super(m, p); }
    }

    static class PowerableData extends StandInBlockData implements Powerable {
        PowerableData(Material m, Map<String, String> p) { super(m, p); }
    }

    static class DoorData extends StandInBlockData implements Door {
        DoorData(Material m, Map<String, String> p) { super(m, p); }
    }

    static class TrapDoorData extends StandInBlockData implements TrapDoor {
        TrapDoorData(Material m, Map<String, String> p) { super(m, p); }
    }

    static class GateData extends StandInBlockData implements Gate {
        GateData(Material m, Map<String, String> p) { super(m, p); }
    }

    static class SwitchData extends StandInBlockData implements Switch {
        SwitchData(Material m, Map<String, String> p) { super(m, p); }
    }
}
