// Stand-in for the Bukkit API's PluginDescriptionFile (the real server can't be had here): plugin.yml read with SnakeYAML.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

/**
 * Reads only name, version, main, authors and commands, and checks no characters in the name,
 * where Bukkit reads more keys and validates the name.
 */
public final class PluginDescriptionFile {
    private final String name, version, main;
    private final List<String> authors;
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
        List<String> authorList = map.get("authors") instanceof List<?> l ? (List<String>) l : null;
        // Bukkit lists author and authors together, but here a list under authors wins.
        authors = authorList != null ? List.copyOf(authorList) : map.get("author") != null ? List.of(map.get("author").toString()) : List.of();
        Map<String, Map<String, Object>> cmds = new LinkedHashMap<>();
        if (map.get("commands") instanceof Map<?, ?> c) {
            c.forEach((k, v) -> cmds.put(k.toString(), v instanceof Map<?, ?> m ? (Map<String, Object>) m : Map.of()));
        }
        commands = cmds;
    }

    public String getName() { return name; }
    public String getVersion() { return version; }
    public String getMain() { return main; }
    public List<String> getAuthors() { return authors; }
    public Map<String, Map<String, Object>> getCommands() { return commands; }
    public String getFullName() { return name + " v" + version; }
}
