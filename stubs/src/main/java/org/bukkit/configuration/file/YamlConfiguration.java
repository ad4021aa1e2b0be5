// Stand-in for the Bukkit API's YamlConfiguration (the real server can't be had here): read and written with SnakeYAML, comments kept.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.comments.CommentLine;
import org.yaml.snakeyaml.comments.CommentType;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.nodes.AnchorNode;
import org.yaml.snakeyaml.nodes.MappingNode;
import org.yaml.snakeyaml.nodes.Node;
import org.yaml.snakeyaml.nodes.NodeTuple;
import org.yaml.snakeyaml.nodes.SequenceNode;
import org.yaml.snakeyaml.nodes.Tag;
import org.yaml.snakeyaml.representer.Representer;

public class YamlConfiguration extends FileConfiguration {
    // Makes SnakeYAML's node-to-value step callable.
    private static final class Constructor extends SafeConstructor {
        Constructor(LoaderOptions options) { super(options); }
        Object construct(Node node) { return constructObject(node); }
        void flatten(MappingNode node) { flattenMapping(node); }
    }

    private final DumperOptions dumperOptions = new DumperOptions();
    private final LoaderOptions loaderOptions = new LoaderOptions();
    private final Representer representer;

    public YamlConfiguration() {
        dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        // The indent is fixed at 2 and the line width is left at SnakeYAML's default. Bukkit sets
        // both from the configuration's options on every save.
        dumperOptions.setIndent(2);
        loaderOptions.setMaxAliasesForCollections(Integer.MAX_VALUE);
        loaderOptions.setCodePointLimit(Integer.MAX_VALUE);
        loaderOptions.setNestingDepthLimit(100);
        // A plain Representer is used here. Bukkit's own representer also writes
        // ConfigurationSection and ConfigurationSerializable values, for example ones held inside
        // lists.
        representer = new Representer(dumperOptions);
        representer.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
    }

    @Override
    public String saveToString() {
        dumperOptions.setProcessComments(options().parseComments());
        MappingNode node = toNodeTree(this);
        node.setBlockComments(commentLines(saveHeader(options().getHeader()), CommentType.BLOCK));
        node.setEndComments(commentLines(options().getFooter(), CommentType.BLOCK));
        StringWriter writer = new StringWriter();
        if (node.getBlockComments().isEmpty() && node.getEndComments().isEmpty() && node.getValue().isEmpty()) return "";
        if (node.getValue().isEmpty()) node.setFlowStyle(DumperOptions.FlowStyle.FLOW);
        new Yaml(new Constructor(loaderOptions), representer, dumperOptions, loaderOptions).serialize(node, writer);
        return writer.toString();
    }

    @Override
    public void loadFromString(String contents) throws InvalidConfigurationException {
        loaderOptions.setProcessComments(options().parseComments());
        Constructor constructor = new Constructor(loaderOptions);
        MappingNode node;
        try (Reader reader = new StringReader(contents)) {
            Node raw = new Yaml(constructor, representer, dumperOptions, loaderOptions).compose(reader);
            if (raw != null && !(raw instanceof MappingNode)) throw new InvalidConfigurationException("Top level is not a Map.");
            node = (MappingNode) raw;
        } catch (YAMLException | IOException e) {
            throw new InvalidConfigurationException(e);
        }
        map.clear();
        if (node == null) return;
        adjustNodeComments(node);
        options().setHeader(loadHeader(commentLines(node.getBlockComments())));
        options().setFooter(commentLines(node.getEndComments()));
        fromNodeTree(node, this, constructor);
    }

    private void fromNodeTree(MappingNode input, ConfigurationSection section, Constructor constructor) {
        constructor.flatten(input);
        for (NodeTuple tuple : input.getValue()) {
            Node key = tuple.getKeyNode();
            String keyString = String.valueOf(constructor.construct(key));
            Node value = tuple.getValueNode();
            while (value instanceof AnchorNode anchor) value = anchor.getRealNode();
            // Every mapping becomes a section here. Bukkit instead constructs a mapping that
            // carries the '==' type key as one serialized value rather than a section.
            if (value instanceof MappingNode mapping) fromNodeTree(mapping, section.createSection(keyString), constructor);
            else section.set(keyString, constructor.construct(value));
            section.setComments(keyString, commentLines(key.getBlockComments()));
            List<CommentLine> inline = value instanceof MappingNode || value instanceof SequenceNode ? key.getInLineComments() : value.getInLineComments();
            section.setInlineComments(keyString, commentLines(inline));
        }
    }

    private MappingNode toNodeTree(ConfigurationSection section) {
        List<NodeTuple> tuples = new ArrayList<>();
        for (Map.Entry<String, Object> entry : section.getValues(false).entrySet()) {
            Node key = representer.represent(entry.getKey());
            Node value = entry.getValue() instanceof ConfigurationSection sub ? toNodeTree(sub) : representer.represent(entry.getValue());
            key.setBlockComments(commentLines(section.getComments(entry.getKey()), CommentType.BLOCK));
            List<CommentLine> inline = commentLines(section.getInlineComments(entry.getKey()), CommentType.IN_LINE);
            if (value instanceof MappingNode || value instanceof SequenceNode) key.setInLineComments(inline); else value.setInLineComments(inline);
            tuples.add(new NodeTuple(key, value));
        }
        return new MappingNode(Tag.MAP, tuples, DumperOptions.FlowStyle.BLOCK);
    }

    // Comments above the first key up to its last blank line are the file's header.
    private static void adjustNodeComments(MappingNode node) {
        if (node.getValue().isEmpty() || (node.getBlockComments() != null && !node.getBlockComments().isEmpty())) return;
        Node firstKey = node.getValue().get(0).getKeyNode();
        List<CommentLine> lines = firstKey.getBlockComments();
        if (lines == null) return;
        int index = -1;
        for (int i = 0; i < lines.size(); i++) if (lines.get(i).getCommentType() == CommentType.BLANK_LINE) index = i;
        if (index == -1) return;
        node.setBlockComments(new ArrayList<>(lines.subList(0, index + 1)));
        firstKey.setBlockComments(new ArrayList<>(lines.subList(index + 1, lines.size())));
    }

    private static List<String> commentLines(List<CommentLine> comments) {
        List<String> lines = new ArrayList<>();
        if (comments == null) return lines;
        for (CommentLine comment : comments) {
            if (comment.getCommentType() == CommentType.BLANK_LINE) lines.add(null);
            else lines.add(comment.getValue().startsWith(" ") ? comment.getValue().substring(1) : comment.getValue());
        }
        return lines;
    }

    private static List<CommentLine> commentLines(List<String> comments, CommentType type) {
        List<CommentLine> lines = new ArrayList<>();
        for (String comment : comments) {
            if (comment == null) lines.add(new CommentLine(null, null, "", CommentType.BLANK_LINE));
            else lines.add(new CommentLine(null, null, comment.isEmpty() ? comment : " " + comment, type));
        }
        return lines;
    }

    private static List<String> loadHeader(List<String> header) {
        LinkedList<String> list = new LinkedList<>(header);
        if (!list.isEmpty()) list.removeLast();
        while (!list.isEmpty() && list.peek() == null) list.remove();
        return list;
    }

    private static List<String> saveHeader(List<String> header) {
        LinkedList<String> list = new LinkedList<>(header);
        if (!list.isEmpty()) list.add(null);
        return list;
    }

    // An empty configuration when the file is missing; a broken file is logged.
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (FileNotFoundException ignored) {
            // a missing file gives an empty configuration
        } catch (IOException | InvalidConfigurationException e) {
            Bukkit.getLogger().log(Level.SEVERE, "Cannot load " + file, e);
        }
        return config;
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(reader);
        } catch (IOException | InvalidConfigurationException e) {
            Bukkit.getLogger().log(Level.SEVERE, "Cannot load configuration from stream", e);
        }
        return config;
    }
}
