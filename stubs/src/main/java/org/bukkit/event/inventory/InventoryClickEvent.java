// Stand-in for the Bukkit API's InventoryClickEvent (the real server can't be had here); raw slots count the top inventory first.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryInteractEvent {
    private static final HandlerList handlers = new HandlerList();

    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    private final ClickType click;
    private final InventoryAction action;
    private final int rawSlot;
    private ItemStack cursor;

    public InventoryClickEvent(InventoryView view, HumanEntity who, int rawSlot, ClickType click, InventoryAction action) {
        super(view, who);
        this.rawSlot = rawSlot;
        this.click = click;
        this.action = action;
    }

    public ClickType getClick() { return click; }
    public InventoryAction getAction() { return action; }
    public int getRawSlot() { return rawSlot; }

    // The slot within the clicked inventory.
    public int getSlot() {
        int top = getView().getTopInventory().getSize();
        // Plain subtraction: with a top of 27, raw 30 gives 3. Bukkit's convertSlot also puts the
        // player's hotbar at 0 to 8.
        return rawSlot < top ? rawSlot : rawSlot - top;
    }

    // The inventory holding the clicked slot (the clicker's own below the top one); null for a click outside the window.
    public Inventory getClickedInventory() {
        if (rawSlot < 0) return null;
        Inventory top = getView().getTopInventory();
        return rawSlot < top.getSize() ? top : getWhoClicked().getInventory();
    }

    public ItemStack getCurrentItem() {
        Inventory clicked = getClickedInventory();
        return clicked == null || getSlot() >= clicked.getSize() ? null : clicked.getItem(getSlot());
    }

    // The item on the player's cursor (the server sets it before firing).
    public ItemStack getCursor() { return cursor; }
    public void setCursor(ItemStack stack) { this.cursor = stack; }
}
