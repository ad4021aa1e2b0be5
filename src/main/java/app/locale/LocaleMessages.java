package app.locale;

import config.ConfigLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The language files: each shipped {@code lang/messages_<locale>.yml} is merged into the data folder's
 * lang folder (created on first start), then every {@code messages_<locale>.yml} there is read.
 * A key missing in a locale is looked up in the fallback locales, else the key itself is given.
 */
public final class LocaleMessages {

    private static final List<String> SHIPPED = List.of("en_us", "de_de");
    private static final String PREFIX = "messages_";

    private final JavaPlugin plugin;
    private final ConfigLoader loader;
    /**
     * Replaced whole by reload and never changed in place; volatile lets readers on other threads
     * see either the old set or the complete new one.
     */
    private volatile Map<String, Map<String, Object>> locales = Map.of();

    public LocaleMessages(JavaPlugin plugin) {
        this.plugin = plugin;
        this.loader = new ConfigLoader(plugin);
    }

    public void reload() {
        File folder = new File(plugin.getDataFolder(), "lang");
        for (String locale : SHIPPED) {
            // Runs before the folder is listed, so the shipped locales are in the listing on first
            // start.
            loader.loadOrCreate("lang/" + PREFIX + locale + ".yml", new File(folder, PREFIX + locale + ".yml"));
        }
        Map<String, Map<String, Object>> loaded = new LinkedHashMap<>();
        File[] files = folder.listFiles((dir, name) -> name.startsWith(PREFIX) && name.endsWith(".yml"));
        // listFiles gives null when the folder is missing or unreadable; that is read as no
        // locales at all.
        files = files == null ? new File[0] : files;
        // Sorted so the map, and so the first supported locale resolveLocale falls back to, follow
        // file-name order.
        Arrays.sort(files);
        for (File file : files) {
            Map<String, Object> entries = new LinkedHashMap<>();
            YamlConfiguration.loadConfiguration(file).getValues(true).forEach((key, value) -> {
                // Sections are left out: with deep keys their leaves come as dotted paths such as
                // "a.b", the form keys are looked up by.
                if (!(value instanceof ConfigurationSection)) entries.put(key, value);
            });
            String name = file.getName();
            // Cuts the prefix and ".yml" (4 characters): "messages_en-US.yml" gives "en_us". Two
            // files that normalise alike share a key, and the later one in sorted order wins.
            loaded.put(normalizeLocale(name.substring(PREFIX.length(), name.length() - 4)), entries);
        }
        // Swapped in only once every file has been read.
        locales = loaded;
    }

    public Set<String> getLocales() {
        return new LinkedHashSet<>(locales.keySet());
    }

    /** Lower case with '_' between the parts: "en-US" and "en_US" give "en_us"; null gives "". */
    public String normalizeLocale(String locale) {
        return locale == null ? "" : locale.trim().replace('-', '_').toLowerCase(Locale.ROOT);
    }

    public boolean isSupported(String locale) {
        return locales.containsKey(normalizeLocale(locale));
    }

    /**
     * The loaded locale to use for the given one, among the supported ones (all loaded ones when that list is
     * empty): the locale itself, else one with the same language part, else the first supported one.
     */
    public String resolveLocale(String locale, List<String> supported) {
        String wanted = normalizeLocale(locale);
        List<String> candidates = new ArrayList<>();
        for (String s : supported.isEmpty() ? locales.keySet() : supported) {
            // Supported locales with no loaded file are dropped here.
            if (locales.containsKey(normalizeLocale(s))) candidates.add(normalizeLocale(s));
        }
        if (candidates.contains(wanted)) return wanted;
        // The part before the first '_': "de_at" gives "de", and "de" stays "de".
        String language = wanted.split("_", 2)[0];
        for (String candidate : candidates) {
            if (candidate.split("_", 2)[0].equals(language)) return candidate;
        }
        // With no candidates the wanted locale comes back even though nothing is loaded for it.
        return candidates.isEmpty() ? wanted : candidates.getFirst();
    }

    public boolean hasKey(String locale, String key) {
        Map<String, Object> entries = locales.get(normalizeLocale(locale));
        return entries != null && entries.containsKey(key);
    }

    /** The raw value of a key (text, list...) in the locale, else in the fallback locales in order, or null. */
    public Object findObject(String locale, String key, List<String> fallbacks) {
        List<String> order = new ArrayList<>();
        order.add(locale);
        order.addAll(fallbacks);
        for (String candidate : order) {
            Map<String, Object> entries = locales.get(normalizeLocale(candidate));
            if (entries != null && entries.containsKey(key)) return entries.get(key);
        }
        return null;
    }

    /** The text of a key (a list's lines joined by new lines), or the key itself when no locale has it. */
    public String getTextFromList(String locale, String key, List<String> fallbacks) {
        Object value = findObject(locale, key, fallbacks);
        if (value == null) return key;
        // A list is looked up a second time by getListFrom, which finds the same value.
        return value instanceof List<?> ? String.join("\n", getListFrom(locale, key, fallbacks)) : String.valueOf(value);
    }

    /** The lines of a key (a single text gives one line), or none when no locale has it. */
    public List<String> getListFrom(String locale, String key, List<String> fallbacks) {
        Object value = findObject(locale, key, fallbacks);
        if (value == null) return List.of();
        if (!(value instanceof List<?> list)) return List.of(String.valueOf(value));
        return list.stream().map(String::valueOf).toList();
    }
}
