package bl;

import app.offset.BlockBehaviours;
import chat2.MessageFormatter;
import config.PluginConfig;
import welsanex.compat.CustomContentApi;

import java.util.Optional;

import net.kyori.adventure.text.Component;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/** Finds protection block types and makes and recognises their items. */
public final class FlagChecker {

    private final PluginConfig config;
    private final CustomContentApi customContent;

    public FlagChecker(PluginConfig config, CustomContentApi customContent) {
        this.config = config;
        this.customContent = customContent;
    }

    /** The type named so in config.yml (case-insensitive). */
    public Optional<BlockBehaviours> findItem(String name) {
        // A null name matches nothing; if two names differ only in case, the first in config order
        // wins.
        return config.blockTypes().stream().filter(t -> t.getName().equalsIgnoreCase(name)).findFirst();
    }

    /** One item of the type, named as configured, its lore made for the player. */
    public ItemStack createItem(String playerName, BlockBehaviours type) {
        // A type naming a custom item gives that item while the custom-content plugin can make it.
        ItemStack custom = type.getCustomItem() == null ? null : customContent.getCustomItem(type.getCustomItem());
        // Otherwise the plain material item below is made.
        if (custom != null) {
            return custom;
        }
        ItemStack item = new ItemStack(type.getMaterial(), 1);
        ItemMeta meta = item.getItemMeta();
        meta.displayName(MessageFormatter.toComponent(type.getDisplayName()));
        // <player> is replaced in the raw line before the line becomes a component.
        meta.lore(type.getLore().stream().map(line -> MessageFormatter.toComponent(line.replace("<player>", playerName))).toList());
        item.setItemMeta(meta);
        return item;
    }

    /** The type whose item this is: its custom item, else same material and same name. */
    public Optional<BlockBehaviours> typeOf(ItemStack item) {
        // Custom items are checked first, so they match even without a display name.
        Optional<BlockBehaviours> custom = config.blockTypes().stream()
                .filter(t -> t.getCustomItem() != null && customContent.isCustomItem(item, t.getCustomItem()))
                .findFirst();
        if (custom.isPresent()) {
            return custom;
        }
        // A plain item needs a display name to match; a null item or an unnamed one gives no type.
        if (item == null || !item.hasItemMeta() || !item.getItemMeta().hasDisplayName()) {
            return Optional.empty();
        }
        Component name = item.getItemMeta().displayName();
        return config.blockTypes().stream()
                .filter(t -> t.getMaterial() == item.getType() && MessageFormatter.toComponent(t.getDisplayName()).equals(name))
                .findFirst();
    }
}
