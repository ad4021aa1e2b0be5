// Stand-in for the Bukkit API's PluginDescriptionFile (the real server can't be had here): plugin.yml read with SnakeYAML.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public final class PluginDescriptionFile {
    private final String name, version, main, description;
    private final List<String> authors, depend, softDepend;
    private final Map<String, Map<String, Object>> commands;

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream stream) throws InvalidDescriptionException {
        Map<String, Object> map;
        try {
            map = new Yaml(new SafeConstructor(new LoaderOptions())).load(stream);
        } catch (RuntimeException e) {
            throw new InvalidDescriptionException(e, "plugin.yml is not valid YAML");
        }
        if (map == null || map.get("name") == null || map.get("main") == null || map.get("version") == null) {
            throw new InvalidDescriptionException(null, "plugin.yml needs name, version and main");
        }
        name = map.get("name").toString();
        version = map.get("version").toString();
        main = map.get("main").toString();
        description = map.get("description") == null ? null : map.get("description").toString();
        List<String> authorList = map.get("authors") instanceof List<?> l ? (List<String>) l : null;
        authors = authorList != null ? List.copyOf(authorList) : map.get("author") != null ? List.of(map.get("author").toString()) : List.of();
        depend = map.get("depend") instanceof List<?> d ? List.copyOf((List<String>) d) : List.of();
        softDepend = map.get("softdepend") instanceof List<?> s ? List.copyOf((List<String>) s) : List.of();
        Map<String, Map<String, Object>> cmds = new LinkedHashMap<>();
        if (map.get("commands") instanceof Map<?, ?> c) {
            c.forEach((k, v) -> cmds.put(k.toString(), v instanceof Map<?, ?> m ? (Map<String, Object>) m : Map.of()));
        }
        commands = cmds;
    }

    public String getName() { return name; }
    public String getVersion() { return version; }
    public String getMain() { return main; }
    public String getDescription() { return description; }
    public List<String> getAuthors() { return authors; }
    public List<String> getDepend() { return depend; }
    public List<String> getSoftDepend() { return softDepend; }
    public Map<String, Map<String, Object>> getCommands() { return commands; }
    public String getFullName() { return name + " v" + version; }
}
