package commands.chat;

import chat2.MessageFormatter;
import config.PluginConfig;

import java.util.Map;

import net.kyori.adventure.text.Component;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Sends messages by key. A key's text comes from config.yml's messages section; a key without text is
 * sent as it is. Placeholders are written {@code <name>} and replaced by the map's values.
 */
public final class ChatCommandHandler {

    private final PluginConfig config;

    public ChatCommandHandler(PluginConfig config) {
        this.config = config;
    }

    /** The raw text of a key, or the key itself. */
    public String translate(Player player, String key) {
        String text = config.message(key);
        return text == null ? key : text;
    }

    /** Formats given text (not a key) with placeholders. */
    public Component format(Player player, String text, Map<String, ?> placeholders) {
        return MessageFormatter.toComponent(fill(text, placeholders));
    }

    /** Sends given text (not a key) with placeholders. */
    public void sendFormatted(Player player, String text, Map<String, ?> placeholders) {
        player.sendMessage(format(player, text, placeholders));
    }

    public void sendComponents(CommandSender sender, String key, Map<String, ?> placeholders) {
        String text = config.message(key);
        sender.sendMessage(MessageFormatter.toComponent(fill(text == null ? key : text, placeholders)));
    }

    public void sendSimple(CommandSender sender, String key) {
        sendComponents(sender, key, Map.of());
    }

    private static String fill(String text, Map<String, ?> placeholders) {
        String result = text == null ? "" : text;
        for (Map.Entry<String, ?> e : placeholders.entrySet()) {
            result = result.replace("<" + e.getKey() + ">", String.valueOf(e.getValue()));
        }
        return result;
    }
}
