package config;

import flags.RegionFlag;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Material;

// One player's settings and creator flags, as the settings and flag menus edit them.
public final class ConfigData {
    public String name;
    public boolean primaryToggle;
    public boolean secondaryToggle;
    public boolean extraToggle;
    public double amount;
    /**
     * Boxed, so it stays null until set, unlike threshold and delay, which start at 0.
     */
    public Integer limit;
    public int threshold;
    public int delay;
    public Material icon = Material.PAPER;
    public String displayName;
    public List<String> entries = new ArrayList<>();
    public Map<RegionFlag, Boolean> flagStates = new HashMap<>();

    public String getName() {
        return name;
    }
}
