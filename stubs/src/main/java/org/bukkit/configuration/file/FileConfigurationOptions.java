// Stand-in for the Bukkit API's FileConfigurationOptions (the real server can't be had here): header, footer, comment parsing.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lacks Bukkit's path separator and copy-defaults settings, so paths always split on '.' and
 * defaults are never copied in.
 */
public class FileConfigurationOptions {
    private List<String> header = Collections.emptyList();
    private List<String> footer = Collections.emptyList();
    private boolean parseComments = true;

    public List<String> getHeader() { return header; }

    public FileConfigurationOptions setHeader(List<String> value) {
        header = value == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList<>(value));
        return this;
    }

    public List<String> getFooter() { return footer; }

    public FileConfigurationOptions setFooter(List<String> value) {
        footer = value == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList<>(value));
        return this;
    }

    public boolean parseComments() { return parseComments; }

    public FileConfigurationOptions parseComments(boolean value) {
        parseComments = value;
        return this;
    }
}
