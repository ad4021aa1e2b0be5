// Stand-in for PlaceholderAPI's PlaceholderAPI class: registered expansions and %identifier_params% replacement (the real plugin can't be had here).
package me.clip.placeholderapi;

import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

public final class PlaceholderAPI {
    private static final Pattern PLACEHOLDER = Pattern.compile("%([^%_]+)_([^%]+)%");
    private static final Map<String, PlaceholderExpansion> EXPANSIONS = new ConcurrentHashMap<>();

    private PlaceholderAPI() {
    }

    // As in PlaceholderAPI, a new expansion replaces one registered under the same identifier.
    public static boolean register(PlaceholderExpansion expansion) {
        String id = expansion.getIdentifier();
        if (id == null || id.isEmpty()) return false;
        EXPANSIONS.put(id.toLowerCase(Locale.ROOT), expansion);
        Bukkit.getLogger().info("[PlaceholderAPI] Successfully registered expansion: " + id + " [" + expansion.getVersion() + "]");
        return true;
    }

    public static Set<String> getRegisteredIdentifiers() { return Set.copyOf(EXPANSIONS.keySet()); }

    // Placeholders with no expansion, or whose expansion answers null, stay as written.
    public static String setPlaceholders(OfflinePlayer player, String text) {
        if (text == null) return null;
        Matcher m = PLACEHOLDER.matcher(text);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            PlaceholderExpansion expansion = EXPANSIONS.get(m.group(1).toLowerCase(Locale.ROOT));
            String value = expansion == null ? null : expansion.onRequest(player, m.group(2));
            m.appendReplacement(out, Matcher.quoteReplacement(value == null ? m.group() : value));
        }
        return m.appendTail(out).toString();
    }
}
