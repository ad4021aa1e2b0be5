/*
 * Builds paged menus of regions and ties each slot to a click action. Both public entry points
 * pass a region list, a click action and a page callback into one shared open routine, which fills
 * slots, registers handlers on the holder and adds previous and next buttons that reopen the same
 * entry point one page away.
 */
package shop;

import accounts.AccountManager;
import gui3.MenuHolder;
import region.Region;
import service.MenuContext;

import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/** The rent screens: the regions a player rents (a click renews) and the regions up for rent (a click rents). */
public final class ShopMenu {

    private final MenuContext ctx;
    private final AccountManager accounts;

    public ShopMenu(MenuContext ctx, AccountManager accounts) {
        this.ctx = ctx;
        this.accounts = accounts;
    }

    public void openPersonalEntries(Player player, int page) {
        // A click passes the region id as a string to withdraw, then rebuilds the same page from a
        // fresh personalEntries call.
        open(player, page, "rent-personal", accounts.personalEntries(player), (p, region) -> {
            accounts.withdraw(p, region.getId().toString());
            openPersonalEntries(p, page);
        }, this::openPersonalEntries);
    }

    public void openPublicEntries(Player player, int page) {
        open(player, page, "rent-public", accounts.publicEntries(), (p, region) -> {
            // The menu is closed before deposit is called, and no page is reopened afterwards.
            p.closeInventory();
            accounts.deposit(p, region.getId().toString());
        }, this::openPublicEntries);
    }

    /** One page of regions under the section's title, with previous and next buttons. */
    private void open(Player player, int page, String section, List<Region> entries, BiConsumer<Player, Region> onClick,
                      BiConsumer<Player, Integer> toPage) {
        MenuHolder holder = new MenuHolder(section);
        Inventory inv = ctx.createInventory(holder, ctx.menuConfig().title(player, section, section + "-title", Map.of()));
        ctx.decorate(inv);
        int perPage = ctx.pageSize(inv);
        // Negative pages start at the first entry; with 45 slots per page, page 2 fills slots 0 to
        // 44 with entries 90 to 134, or fewer at the list's end.
        int start = Math.max(0, page) * perPage;
        for (int i = start; i < Math.min(start + perPage, entries.size()); i++) {
            Region region = entries.get(i);
            inv.setItem(i - start, ctx.menuConfig().buildItem(player, section, "entry", icon(region), section + "-entry",
                List.of(section + "-entry-lore"), accounts.placeholders(region)));
            holder.putClickHandler(i - start, (p, ev) -> onClick.accept(p, region));
        }
        if (page > 0) button(player, holder, inv, section, "previous", perPage, () -> toPage.accept(player, page - 1));
        // Next appears only when entries remain past this page; its fallback slot is eight past
        // the previous button's fallback of perPage.
        if (start + perPage < entries.size()) button(player, holder, inv, section, "next", perPage + 8, () -> toPage.accept(player, page + 1));
        ctx.open(player, inv);
    }

    private void button(Player player, MenuHolder holder, Inventory inv, String section, String key, int fallback, Runnable action) {
        int slot = ctx.menuConfig().buttonSlot(section, key, fallback);
        // A button missing from the menu config, or with a negative slot, gets neither an item nor
        // a handler.
        if (!ctx.menuConfig().hasButton(section, key) || slot < 0) return;
        inv.setItem(slot, ctx.menuConfig().buttonItem(player, section, key, Material.ARROW, "rent-" + key, List.of(), Map.of()));
        holder.putClickHandler(slot, (p, ev) -> action.run());
    }

    /** The region's protection block as item, else an emerald block. */
    private static Material icon(Region region) {
        Material material = region.iconMaterial();
        // Null, non-item and air materials fall back to an emerald block.
        return material != null && material.isItem() && !material.isAir() ? material : Material.EMERALD_BLOCK;
    }
}
