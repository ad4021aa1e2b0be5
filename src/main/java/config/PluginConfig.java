/*
 * Wraps the loaded config.yml and answers each setting through a typed getter that reads the
 * current FileConfiguration on every call, using a fixed default when a key is absent. Nothing is
 * cached, so replacing the configuration through load makes every holder of this object see the
 * new values on its next call. blockTypes and flagDefaults build a new collection on each call
 * from their sections.
 */
package config;

import app.offset.BlockBehaviours;
import flags.RegionFlag;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;

/** Typed view of config.yml; {@link #load} swaps in a freshly read file (reload). */
public final class PluginConfig {

    private FileConfiguration config;

    public PluginConfig(FileConfiguration config) {
        // The constructor goes through load, so startup and reload set the same field the same
        // way.
        load(config);
    }

    public void load(FileConfiguration config) {
        this.config = config;
    }

    public FileConfiguration getConfig() {
        return config;
    }

    // Join item
    public boolean isJoinItemEnabled() { return config.getBoolean("join-item.enabled", true); }
    public boolean isFirstJoinOnly() { return config.getBoolean("join-item.first-join-only", false); }
    public long getJoinItemDelay() { return config.getLong("join-item.delay-ticks", 20L); }
    /**
     * Gives the raw configured name, not a Material, so the caller resolves it.
     */
    public String getJoinItemName() { return config.getString("join-item.block", ""); }
    public int getJoinItemAmount() { return config.getInt("join-item.amount", 1); }

    /** The protection block types under blocks; x/y/z radii default to radius. */
    public List<BlockBehaviours> blockTypes() {
        // A new list each call, so a caller changing it does not affect later results.
        List<BlockBehaviours> types = new ArrayList<>();
        ConfigurationSection blocks = config.getConfigurationSection("blocks");
        // A config without a blocks section yields an empty list rather than null.
        if (blocks == null) {
            return types;
        }
        for (String name : blocks.getKeys(false)) {
            ConfigurationSection s = blocks.getConfigurationSection(name);
            // An entry that is not a section, or whose material matchMaterial does not recognise,
            // is skipped without failing the other entries.
            Material material = s == null ? null : Material.matchMaterial(s.getString("material", ""));
            if (material == null) {
                continue;
            }
            // Each axis radius falls back to radius, which itself defaults to 10. For example,
            // radius 8 with only y-radius 3 set gives x 8, y 3, z 8.
            int radius = s.getInt("radius", 10);
            // The section key is the type's id and also its display name when name is absent.
            types.add(new BlockBehaviours(name, material, s.getString("name", name), s.getStringList("lore"),
                    radius, s.getInt("x-radius", radius), s.getInt("y-radius", radius), s.getInt("z-radius", radius),
                    s.getString("custom-item")));
        }
        return types;
    }

    /** Flag values a new region starts with: flags.FLAG_NAME (lower case), else the flag's own default. */
    public Map<RegionFlag, Boolean> flagDefaults() {
        // The loop below puts every RegionFlag, so the EnumMap holds an entry for each flag, in
        // declaration order.
        Map<RegionFlag, Boolean> defaults = new EnumMap<>(RegionFlag.class);
        for (RegionFlag flag : RegionFlag.values()) {
            // The flag name is lower-cased for the key, so PVP reads flags.pvp. An absent key
            // gives the enum's defaultState, so PLAYER_DAMAGE starts true.
            defaults.put(flag, config.getBoolean("flags." + flag.name().toLowerCase(Locale.ROOT), flag.defaultState()));
        }
        return defaults;
    }

    /** The text of a message, or null when config.yml has none. */
    public String message(String key) {
        // ChatCommandHandler treats a null here by sending the key itself.
        return config.getString("messages." + key);
    }

    // Entry and exit notices
    public boolean entryChatEnabled() { return config.getBoolean("entry.chat", true); }
    /**
     * Each entry and exit channel has its own enabled switch and text. Only chat defaults to on;
     * titles, subtitles and action bars default to off.
     */
    public boolean entryTitleEnabled() { return config.getBoolean("entry.title-enabled", false); }
    public String entryTitle() { return config.getString("entry.title", ""); }
    public boolean entrySubtitleEnabled() { return config.getBoolean("entry.subtitle-enabled", false); }
    public String entrySubtitle() { return config.getString("entry.subtitle", ""); }
    public boolean entryActionBarEnabled() { return config.getBoolean("entry.action-bar-enabled", false); }
    public String entryActionBar() { return config.getString("entry.action-bar", ""); }
    public boolean exitChatEnabled() { return config.getBoolean("exit.chat", true); }
    public boolean exitTitleEnabled() { return config.getBoolean("exit.title-enabled", false); }
    public String exitTitle() { return config.getString("exit.title", ""); }
    public boolean exitSubtitleEnabled() { return config.getBoolean("exit.subtitle-enabled", false); }
    public String exitSubtitle() { return config.getString("exit.subtitle", ""); }
    public boolean exitActionBarEnabled() { return config.getBoolean("exit.action-bar-enabled", false); }
    public String exitActionBar() { return config.getString("exit.action-bar", ""); }
    /** The entry and exit texts a new region starts with. */
    public String regionEntryMessage() { return config.getString("entry.region-message", ""); }
    public String regionExitMessage() { return config.getString("exit.region-message", ""); }
    public int titleFadeIn() { return config.getInt("title-times.fade-in", 10); }
    public int titleStay() { return config.getInt("title-times.stay", 40); }
    public int titleFadeOut() { return config.getInt("title-times.fade-out", 10); }

    /** Materials no region protects and no log records. */
    public List<String> exemptBlocks() { return config.getStringList("exempt-blocks"); }

    // Outlines
    public int outlineTicks() { return config.getInt("outline.ticks", 100); }
    /**
     * Both outline particles go through the particle helper, so an unset path gives
     * HAPPY_VILLAGER.
     */
    public Particle outlineParticle() { return particle("outline.particle"); }
    public boolean regionsEnabled() { return config.getBoolean("outline.regions.enabled", true); }
    public int regionTicks() { return config.getInt("outline.regions.ticks", 100); }
    public Particle regionParticle() { return particle("outline.regions.particle"); }

    // Languages
    public String getDefaultLocale() { return config.getString("locale.default", "en_us"); }
    /**
     * getStringList gives an empty list, not null, when locale.enabled is unset.
     */
    public List<String> getEnabledLocales() { return config.getStringList("locale.enabled"); }
    public boolean isClientLocaleEnabled() { return config.getBoolean("locale.use-client-locale", true); }

    // Help list: the value its entries' placeholder takes, and whether its feature-gated entry is offered
    public String getPlaceholderValue() { return config.getString("help.placeholder-value", "axo"); }
    public boolean isFeatureEnabled() { return config.getBoolean("help.feature-enabled", true); }

    // Update check
    public boolean isUpdateCheckEnabled() { return config.getBoolean("update-check.enabled", false); }

    private Particle particle(String path) {
        // The name is upper-cased before lookup, so happy_villager matches HAPPY_VILLAGER. A name
        // that is not a Particle constant makes valueOf throw IllegalArgumentException to the
        // caller.
        return Particle.valueOf(config.getString(path, "HAPPY_VILLAGER").toUpperCase(Locale.ROOT));
    }
}
