package commands.chat;

import chat2.MessageFormatter;
import config.PluginConfig;
import locale.PlayerLocaleService;

import java.util.Map;

import net.kyori.adventure.text.Component;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Sends messages by key. A key's text comes from the language files in the receiver's language, else
 * from config.yml's messages section; a key without text is sent as it is. Placeholders are written {@code <name>} and replaced by the map's values.
 */
public final class ChatCommandHandler {

    private final PluginConfig config;
    private final PlayerLocaleService locales;

    public ChatCommandHandler(PluginConfig config, PlayerLocaleService locales) {
        this.config = config;
        this.locales = locales;
    }

    /** The raw text of a key, or the key itself. */
    public String translate(Player player, String key) {
        return text(player, key);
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
        sender.sendMessage(MessageFormatter.toComponent(fill(text(sender, key), placeholders)));
    }

    public void sendSimple(CommandSender sender, String key) {
        sendComponents(sender, key, Map.of());
    }

    public void send(CommandSender sender, String key) { sendSimple(sender, key); }

    private String text(CommandSender sender, String key) {
        String text = locales.translate(sender, key);
        // A result equal to the key counts as no translation, so a translation that is literally
        // its own key also falls through to config.yml.
        if (!text.equals(key)) {
            return text;
        }
        String configured = config.message(key);
        return configured == null ? key : configured;
    }

    /**
     * Null text becomes empty, and a null value is written as "null". Entries are applied in map
     * order, e.g. "Hi <player>" with player=Steve gives "Hi Steve".
     */
    private static String fill(String text, Map<String, ?> placeholders) {
        String result = text == null ? "" : text;
        for (Map.Entry<String, ?> e : placeholders.entrySet()) {
            result = result.replace("<" + e.getKey() + ">", String.valueOf(e.getValue()));
        }
        return result;
    }
}
