// Stand-in for the Bukkit API's MemorySection (the real server can't be had here): values in memory, with comments per key.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MemorySection implements ConfigurationSection {
    // A value with the comment lines above it and after it on its line (null is a blank line).
    protected static final class SectionPathData {
        Object data;
        List<String> comments = Collections.emptyList();
        List<String> inlineComments = Collections.emptyList();
        SectionPathData(Object data) { this.data = data; }
    }

    protected final Map<String, SectionPathData> map = new LinkedHashMap<>();
    private final Configuration root;
    private final String fullPath;

    // The root of a configuration.
    protected MemorySection() {
        if (!(this instanceof Configuration configuration)) throw new IllegalStateException("Cannot construct a root MemorySection when not a Configuration");
        this.fullPath = "";
        this.root = configuration;
    }

    protected MemorySection(ConfigurationSection parent, String path) {
        this.root = parent.getRoot();
        this.fullPath = createPath(parent, path);
    }

    public static String createPath(ConfigurationSection section, String key) {
        String prefix = section.getCurrentPath();
        if (prefix == null || prefix.isEmpty()) return key == null ? "" : key;
        return key == null || key.isEmpty() ? prefix : prefix + "." + key;
    }

    @Override
    public Set<String> getKeys(boolean deep) {
        // Only this section's own keys are listed. Bukkit also adds the keys of the defaults when
        // the root's options ask it to copy defaults; getValues differs from Bukkit in the same
        // way.
        Set<String> result = new LinkedHashSet<>();
        for (Map.Entry<String, SectionPathData> e : map.entrySet()) {
            result.add(e.getKey());
            if (deep && e.getValue().data instanceof ConfigurationSection sub) {
                for (String k : sub.getKeys(true)) result.add(e.getKey() + "." + k);
            }
        }
        return result;
    }

    @Override
    public Map<String, Object> getValues(boolean deep) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, SectionPathData> e : map.entrySet()) {
            result.put(e.getKey(), e.getValue().data);
            if (deep && e.getValue().data instanceof ConfigurationSection sub) {
                sub.getValues(true).forEach((k, v) -> result.put(e.getKey() + "." + k, v));
            }
        }
        return result;
    }

    @Override public boolean isSet(String path) { return get(path, null) != null; }
    @Override public String getCurrentPath() { return fullPath; }
    @Override public Configuration getRoot() { return root; }
    @Override public Object get(String path) { return get(path, getDefault(path)); }

    // The entry at a path in this tree (no defaults), or null.
    private SectionPathData entry(String path) {
        int dot = path.lastIndexOf('.');
        if (dot < 0) return map.get(path);
        return own(path.substring(0, dot)) instanceof MemorySection s ? s.entry(path.substring(dot + 1)) : null;
    }

    private Object own(String path) {
        MemorySection section = this;
        // The separator is always '.' here. Bukkit reads it from the root's options.
        String[] parts = path.split("\\.", -1);
        for (int i = 0; i < parts.length - 1; i++) {
            SectionPathData d = section.map.get(parts[i]);
            if (d == null || !(d.data instanceof MemorySection next)) return null;
            section = next;
        }
        SectionPathData d = section.map.get(parts[parts.length - 1]);
        return d == null ? null : d.data;
    }

    public Object get(String path, Object def) {
        if (path.isEmpty()) return this;
        Object value = own(path);
        return value == null ? def : value;
    }

    @Override
    public void set(String path, Object value) {
        // An empty path is stored as a key of its own here, and createSection treats it the same
        // way. Bukkit rejects an empty path in both methods with an exception.
        int dot = path.lastIndexOf('.');
        if (dot >= 0) {
            String head = path.substring(0, dot);
            ConfigurationSection section = own(head) instanceof ConfigurationSection s ? s : null;
            if (section == null) {
                if (value == null) return;
                section = createSection(head);
            }
            section.set(path.substring(dot + 1), value);
            return;
        }
        if (value == null) {
            map.remove(path);
            return;
        }
        SectionPathData existing = map.get(path);
        if (existing == null) map.put(path, new SectionPathData(value)); else existing.data = value;
    }

    @Override
    public ConfigurationSection createSection(String path) {
        int dot = path.indexOf('.');
        if (dot >= 0) {
            String head = path.substring(0, dot);
            ConfigurationSection section = own(head) instanceof ConfigurationSection s ? s : createSection(head);
            return section.createSection(path.substring(dot + 1));
        }
        MemorySection result = new MemorySection(this, path);
        map.put(path, new SectionPathData(result));
        return result;
    }

    @Override
    public String getString(String path) {
        Object def = getDefault(path);
        return getString(path, def != null ? def.toString() : null);
    }

    @Override
    public String getString(String path, String def) {
        Object val = get(path, def);
        return val != null ? val.toString() : def;
    }

    public int getInt(String path) { return getInt(path, getDefault(path) instanceof Number n ? n.intValue() : 0); }
    @Override public int getInt(String path, int def) { return get(path, def) instanceof Number n ? n.intValue() : def; }
    @Override public boolean getBoolean(String path) { return getBoolean(path, getDefault(path) instanceof Boolean b && b); }
    public boolean getBoolean(String path, boolean def) { return get(path, def) instanceof Boolean b ? b : def; }
    @Override public double getDouble(String path) { return getDouble(path, getDefault(path) instanceof Number n ? n.doubleValue() : 0); }
    public double getDouble(String path, double def) { return get(path, def) instanceof Number n ? n.doubleValue() : def; }
    @Override public long getLong(String path) { return getLong(path, getDefault(path) instanceof Number n ? n.longValue() : 0); }
    @Override public long getLong(String path, long def) { return get(path, def) instanceof Number n ? n.longValue() : def; }
    public List<?> getList(String path) { return getList(path, getDefault(path) instanceof List<?> l ? l : null); }
    public List<?> getList(String path, List<?> def) { return get(path, def) instanceof List<?> l ? l : def; }

    @Override
    public List<String> getStringList(String path) {
        List<String> result = new ArrayList<>();
        List<?> list = getList(path);
        if (list != null) {
            // Any Number passes here, BigInteger and BigDecimal included. Bukkit keeps only the
            // primitive wrapper types, so it drops such values.
            for (Object o : list) if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character) result.add(String.valueOf(o));
        }
        return result;
    }

    // A missing section whose default is a section is created, as Bukkit does.
    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        Object val = get(path, null);
        if (val != null) return val instanceof ConfigurationSection s ? s : null;
        return get(path, getDefault(path)) instanceof ConfigurationSection ? createSection(path) : null;
    }

    @Override public boolean isConfigurationSection(String path) { return get(path) instanceof ConfigurationSection; }

    protected Object getDefault(String path) {
        Configuration defaults = root == null ? null : root.getDefaults();
        return defaults == null ? null : defaults.get(createPath(this, path));
    }

    @Override
    public List<String> getComments(String path) {
        SectionPathData d = entry(path);
        return d == null ? Collections.emptyList() : d.comments;
    }

    @Override
    public List<String> getInlineComments(String path) {
        SectionPathData d = entry(path);
        return d == null ? Collections.emptyList() : d.inlineComments;
    }

    @Override
    public void setComments(String path, List<String> comments) {
        SectionPathData d = entry(path);
        if (d != null) d.comments = comments == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList<>(comments));
    }

    @Override
    public void setInlineComments(String path, List<String> comments) {
        SectionPathData d = entry(path);
        if (d != null) d.inlineComments = comments == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList<>(comments));
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[path='" + fullPath + "', root='" + (root == null ? null : root.getClass().getSimpleName()) + "']";
    }
}
