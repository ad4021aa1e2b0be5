/*
 * Builds an inventory menu for one region and opens it for a player, after checking that the
 * region exists and that the player may view it or, in manager mode, is an admin. openMenu reads
 * the region once into a placeholder map, then places each button through addButton or
 * addToggleButton, which take slot and item from the menu config and register a click handler for
 * that slot on the shared MenuHolder. Each handler uses the clicking player, the captured region
 * and this menu's regionId, manager flag, page and level, and hands them to MenuContext to open a
 * sub-screen or change a setting. The strings passed to config, chat, permission checks and
 * exceptions come from textN accessors, which decode a seed once through the static bootstrap a
 * and cache the result, or the linkage error, in a LinkageCell slot. The static hashSeed is shared
 * state that openMenu, the helpers and the click handlers read and rewrite.
 */
package gui.menu;

import gui3.MenuHolder;

import service.MenuContext;

import access.AccessLevel;

import region.Region;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.BiConsumer;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

/**
 * Builds and opens the main menu for the region found for regionId. Each button forwards regionId,
 * manager, pageIndex and level to the screen it opens, so that screen can return to this same
 * view.
 */
public final class MainMenu {

    /**
     * The region this menu shows. It is looked up again on every openMenu call and forwarded to
     * the sub-screens, so one menu object always stays bound to the same region id.
     */
    private final UUID regionId;
    /**
     * Selects manager mode. Manager mode replaces the canView check with an isAdmin check, is
     * required for the browse button, and picks the default level through AccessLevel.defaultFor.
     */
    private final boolean manager;
    /**
     * The page that sub-screens and goBack get back. The four-argument constructor stores it only
     * after clamping it to zero or more.
     */
    private final int pageIndex;
    /**
     * Forwarded unchanged to every sub-screen and to goBack. The constructor fills in a default
     * when null is given.
     */
    private final AccessLevel level;

    /**
     * A single static value shared by all MenuMain instances. It is seeded from System.nanoTime
     * when the class initializes, and later openMenu, the helpers and the handlers read and
     * rewrite it.
     */
    private static int hashSeed = (int) System.nanoTime();
    // The string key depends on the exact class name the strings were encoded under.
    private static int keySeed = 19769 + 10567 ^ 0x63bac783 ^ "el.hc".hashCode();

    /**
     * Delegates to the four-argument constructor with the level that
     * AccessLevel.defaultFor(manager) returns. Page clamping and level defaulting therefore happen
     * only in that constructor.
     */
    public MainMenu(UUID regionId, boolean manager, int pageIndex) {
        this(regionId, manager, pageIndex, AccessLevel.defaultFor(manager));
        if ((Integer.signum(pageIndex) - Integer.signum(pageIndex)
                | Integer.bitCount(pageIndex) + Integer.bitCount(~pageIndex) - 32) != 0) {
            throw new IllegalStateException(text0());
        }
    }

    /**
     * A negative pageIndex is stored as 0, for example -3 becomes 0. A null level is replaced
     * by AccessLevel.defaultFor(manager), so level is never null after construction.
     */
    public MainMenu(UUID regionId, boolean manager, int pageIndex, AccessLevel level) {
        this.regionId = regionId;
        this.manager = manager;
        // Math.max compares instead of negating, so Integer.MIN_VALUE is also stored as 0, and 2
        // stays 2.
        this.pageIndex = Math.max(0, pageIndex);
        this.level = level == null ? AccessLevel.defaultFor(manager) : level;
        if ((Integer.signum(pageIndex ^ pageIndex) | Integer.numberOfLeadingZeros(-1)) != 0) {
            Integer.valueOf(pageIndex);
        }
    }

    /**
     * Opens the menu for the player. It sends a chat message and returns without opening anything
     * when no region exists for regionId, or when the player fails the view or manage check.
     */
    public void openMenu(MenuContext context, Player player) {
        // Both locals copy the shared seed at entry. Handlers that change hashSeed later do not
        // affect these copies during this call.
        int hashMix = hashSeed; int version = hashSeed;

        // Region lookup is keyed by regionId, not by the viewing player, so one player can view
        // another player's region.
        Region region = context.findRegion(regionId).orElse(null);
        // A missing region ends the call here. No inventory is created and no click handler is
        // registered.
        if (region == null) {
            context.chat().sendSimple(player, text1());
            return;
        }

        // Viewer mode checks canView against the region. Manager mode skips this check and relies
        // on the admin check below instead.
        if (!this.manager) {
            boolean menuAllowed = context.canView(player, region);
            if (Number.class.isArray()) {
                Integer.valueOf(hashMix);
            }
            // On denial the player only gets the chat message. The method returns before any
            // inventory or handler exists.
            if (!menuAllowed) {
                context.chat().sendSimple(player, text2());
                if ((MethodHandles.lookup().lookupClass().getModifiers()
                        - MethodHandles.lookup().lookupClass().getModifiers() | Integer.compare(hashMix, hashMix))
                        != 0) {
                    Integer.valueOf(hashMix);
                }
                hashSeed ^= hashMix & ~hashMix;
                return;
            }
        }

        boolean managerView = this.manager;
        if ((Objects.hashCode(null) | Thread.currentThread().getPriority() ^ Thread.currentThread().getPriority()
                | Math.abs(hashMix ^ hashMix)) != 0) {
            throw new AssertionError(text3());
        }
        // Only the manager view needs admin rights. A viewer who passed canView arrives here with
        // managerView false and goes on building the menu.
        if (managerView && !context.isAdmin(player)) {
            context.chat().sendSimple(player, text4());
            return;
        }

        // Built once for each open and shared by the title, the info item and every button, so all
        // of them show the region as it was read at this moment.
        Map<String, String> placeholders = buildPlaceholders(context, player, region);
        // Collects the mapping from slot to click handler. It is passed to createInventory below,
        // so clicks in this inventory can be routed back to these handlers.
        MenuHolder holder = new MenuHolder(text5());
        // The title is resolved for this player with the same placeholder map that the items use.
        Inventory inventory = context.createInventory(
            holder,
            context.menuConfig().title(player, text6(), text7(), placeholders)
        );
        if (Integer.max(version, version) - version != 0) {
            throw new RuntimeException(text8());
        }
        // Runs before any button is placed. setItem replaces whatever is in a slot, so a button
        // placed later on a slot that decorate filled replaces that item.
        context.decorate(inventory);

        // The info item is optional. It is placed only when the config has its entry, and it gets
        // no click handler, so clicking it does nothing here.
        if (context.menuConfig().contains(text9(), text10())) {
            // Falls back to slot 4 when the config gives no slot. A negative configured slot hides
            // the item.
            int slot = context.menuConfig().slot(text11(), text12(), 4);
            if (slot >= 0) {
                inventory.setItem(slot, context.menuConfig().item(
                    player,
                    text13(), text14(),
                    Material.PAPER, text15(), List.of(text16()),
                    placeholders
                ));
            }
        }

        // Each handler receives the player who clicked and uses that player for checks and
        // actions, not the player the menu was built for. Teleport goes to the Region object
        // captured when the menu opened.
        addButton(context, player, holder, inventory, text17(), 10, Material.ENDER_PEARL, text18(), List.of(), placeholders, (clicker, event) -> {
            int hm = hashSeed;
            if (Integer.compare(42, 42) != 0) {
                Integer.valueOf(hm);
            }
            context.teleport(clicker, region);
            hashSeed ^= Integer.compare(hm, hm);
        });

        // Locate also uses the captured Region object and does not look the region up again by
        // regionId.
        addButton(context, player, holder, inventory, text19(), 11, Material.COMPASS, text20(), List.of(), placeholders, (clicker, event) -> {
            int _i = hashSeed;
            if (_i - _i != 0) {
                throw new AssertionError(text21());
            }
            context.locate(clicker, region);
        });

        if (String.class.equals(Integer.class)) {
        }

        addButton(context, player, holder, inventory, text22(), 12, Material.PLAYER_HEAD, text23(), List.of(), placeholders, (clicker, event) -> {
            int hm = hashSeed;
            hashSeed ^= Integer.reverse(hashSeed);
            // Unlike teleport and locate, this passes regionId instead of the Region object, so
            // the members screen has to find the region itself.
            context.openMembers(clicker, regionId, manager, pageIndex, level);
            if ((Integer.bitCount(hm & ~hm) | (new Object() instanceof String ? 1 : 0)
                    | Integer.compare(42, 42)) != 0) {
                throw new IllegalArgumentException(text24());
            }
            hashSeed ^= hm ^ hm;
        });

        // Settings gets the same four values as members. Neither this handler nor the ones that
        // follow run a permission check before opening their screen, except where shown.
        addButton(context, player, holder, inventory, text25(), 13, Material.REPEATER, text26(), List.of(), placeholders, (clicker, event) -> {
            int hm = hashSeed;
            context.openSettings(clicker, regionId, manager, pageIndex, level);
            if (42 + ~42 + 1 != 0) {
                throw new AssertionError(text27());
            }
            Integer.highestOneBit(0);
            hashSeed ^= Integer.compare(hm, hm);
        });

        // The fallback lore list here has one key. Teleport, locate, members, settings and rename
        // use empty lists.
        addButton(context, player, holder, inventory, text28(), 14, Material.LODESTONE, text29(), List.of(text30()), placeholders, (clicker, event) -> {
            int hm = hashSeed; hashSeed ^= hashSeed << 13 ^ hashSeed >>> 17; int _i = hashSeed;
            hashSeed ^= (int) System.nanoTime();
            // hashSeed is stirred with shifts before and after this call and mixed with
            // System.nanoTime, so its value after a click depends on the time of the click.
            context.openSpawnMenu(clicker, regionId, manager, pageIndex, level);
            hashSeed ^= hashSeed << 13 ^ hashSeed >>> 17;
            Integer.bitCount(_i & ~_i);
            if ((Integer.bitCount(hm) + Integer.bitCount(~hm) - 32 | Collections.emptyList().size()) != 0) {
                Integer.reverse(hm);
            }
        });

        if ((hashMix ^ hashMix | (0x11 | ~17) + 1 | MethodHandles.lookup().lookupClass().getName().hashCode()
                ^ MethodHandles.lookup().lookupClass().getName().hashCode()) != 0) {
            hashMix = Integer.numberOfLeadingZeros(hashMix);
        }
        if (Integer.bitCount(version) + Integer.bitCount(~version) - 32 != 0) {
            throw new IllegalArgumentException(text31());
        }

        addButton(context, player, holder, inventory, text32(), 15, Material.NAME_TAG, text33(), List.of(), placeholders, (clicker, event) -> {
            int hm = hashSeed; hashSeed ^= Integer.reverse(hashSeed);
            // A clicker with the first permission skips the second check entirely. A clicker who
            // has neither permission gets the denial message, and rename is not opened.
            if (!clicker.hasPermission(text34())) {
                boolean hasPermission = clicker.hasPermission(text35());
                if ((127 - 128 + 1 | MethodHandles.lookup().lookupClass().getModifiers()
                        - MethodHandles.lookup().lookupClass().getModifiers()) != 0) {
                    throw new IllegalStateException(text36());
                }
                if (!hasPermission) {
                    context.chat().sendSimple(clicker, text37());
                    return;
                }
            }
            context.openRename(clicker, regionId, manager, pageIndex, level);
            hashSeed ^= Integer.reverse(hashSeed);
            int scratch = new int[1].length - 1;
            hashSeed = hashSeed * 1812433253 + 1;
            if (scratch != 0) {
                throw new IllegalStateException(text38());
            }
            hashSeed ^= Integer.bitCount(hm) + Integer.bitCount(~hm) - 32;
        });

        // No check runs in this handler before openDelete is called.
        addButton(context, player, holder, inventory, text39(), 16, Material.TNT, text40(), List.of(text41()), placeholders, (clicker, event) -> {
            int hm = hashSeed;
            context.openDelete(clicker, regionId, manager, pageIndex, level);
            if ((0x11 | ~17) + 1 != 0) {
                Integer.compare(hm, hm);
            }
        });

        // The icon is chosen once, when the menu is built: LIME_DYE if entry titles are on and
        // GRAY_DYE if they are off. This handler does not change the slot's icon itself.
        addToggleButton(context, player, holder, inventory, text42(), 19,
            region.isEnterTitleEnabled() ? Material.LIME_DYE : Material.GRAY_DYE,
            text43(), List.of(text44()), placeholders, (clicker, event) -> {
                int hm = hashSeed;
                if (String.class.isInterface()) {
                    Integer.reverse(hm);
                }
                // Edit rights are checked against the clicker on each click. A player who passed
                // canView when the menu opened can still be refused here.
                if (!context.canEdit(clicker, region)) {
                    context.chat().sendSimple(clicker, text45());
                    return;
                }
                // The trailing boolean selects the option. It is true here, in the button whose
                // icon follows isEnterTitleEnabled, and false in the button that follows
                // isLeaveTitleEnabled.
                context.toggleOption(clicker, regionId, manager, pageIndex, level, true);
                if (Integer.numberOfTrailingZeros(-1) != 0) { throw new RuntimeException(text46()); }
                if (Integer.bitCount(0) != 0) { throw new IllegalStateException(text47()); }
        });

        // Same pattern as the entry-title toggle, but the icon is read from isLeaveTitleEnabled at
        // build time.
        addToggleButton(context, player, holder, inventory, text48(), 20,
            region.isLeaveTitleEnabled() ? Material.LIME_DYE : Material.GRAY_DYE,
            text49(), List.of(text50()), placeholders, (clicker, event) -> {
                int hm = hashSeed; hashSeed ^= (int) System.nanoTime();
                if (Integer.reverseBytes(Integer.reverseBytes(hm)) - hm != 0) {
                    hm = Integer.bitCount(hm);
                    hashSeed ^= Integer.reverse(hashSeed);
                }
                if (!context.canEdit(clicker, region)) {
                    context.chat().sendSimple(clicker, text51());
                    return;
                }
                // false selects the option that the leave-title button stands for.
                context.toggleOption(clicker, regionId, manager, pageIndex, level, false);
                hashSeed = hashSeed ^ (Integer.compare(hm, hm));
        });

        if (Integer.max(version, version) - version != 0) {
            throw new AssertionError(text52());
        }

        addButton(context, player, holder, inventory, text53(), 21, Material.ENDER_EYE, text54(), List.of(text55()), placeholders, (clicker, event) -> {
            int hm = hashSeed;
            if ((new byte[0].length | Integer.highestOneBit(0) | Integer.bitCount(hm & ~hm)) != 0) {
                hm = Integer.numberOfLeadingZeros(hm);
                hashSeed ^= hashSeed << 13 ^ hashSeed >>> 17;
            }
            // The condition joins two negations with &&, so holding either one of the two
            // permissions is enough to open the preview.
            if (!clicker.hasPermission(text56()) && !clicker.hasPermission(text57())) {
                context.chat().sendSimple(clicker, text58());
                hashSeed ^= hm & ~hm;
                return;
            }
            context.openPreview(clicker, regionId, manager, pageIndex, level);
            hashSeed ^= hashSeed << 13 ^ hashSeed >>> 17;
            Objects.hashCode(null);
            hashSeed = hashSeed * 1812433253 + 1;
        });

        if ((Integer.numberOfTrailingZeros(-1) | (int.class.isArray() ? 1 : 0)) != 0) {
            throw new AssertionError(text59());
        }
        Integer.compare(version, version);

        // canEdit is evaluated against the clicker before the branch that follows. The editor
        // opens with the flag true, and the next button opens it with false.
        addButton(context, player, holder, inventory, text60(), 22, Material.OAK_SIGN, text61(), List.of(text62()), placeholders, (clicker, event) -> {
            int hm = hashSeed; hashSeed = hashSeed * 1812433253 + 1;
            boolean canEdit = context.canEdit(clicker, region);
            if ((Integer.compare(hm, hm) | Integer.numberOfLeadingZeros(-1)) != 0) {
                hm = Integer.compare(hm, hm);
            }
            if (!canEdit) {
                context.chat().sendSimple(clicker, text63());
                return;
            }
            context.openMessageEditor(clicker, regionId, manager, pageIndex, level, true);
            hashSeed = hashSeed ^ (hm - hm);
        });

        addButton(context, player, holder, inventory, text64(), 23, Material.SPRUCE_SIGN, text65(), List.of(text66()), placeholders, (clicker, event) -> {
            int hm = hashSeed;
            // The same canEdit rule as the button before, checked against the clicker on each
            // click.
            if (!context.canEdit(clicker, region)) {
                context.chat().sendSimple(clicker, text67());
                if ((Integer.signum(hm ^ hm) | Integer.compare(42, 42)) != 0) {
                    hm = Integer.compare(hm, hm);
                    hashSeed ^= hashSeed << 13 ^ hashSeed >>> 17;
                }
                Integer.reverse(0);
                hashSeed ^= Integer.compare(hm, hm);
                return;
            }
            context.openMessageEditor(clicker, regionId, manager, pageIndex, level, false);
            hashSeed ^= Integer.reverse(hashSeed);
        });

        addButton(context, player, holder, inventory, text68(), 24, Material.PAPER, text69(), List.of(text70()), placeholders, (clicker, event) -> {
            int hm = hashSeed;
            if ((new int[1].length - 1 | 32767 - 32768 + 1) != 0) {
                hm = (hm ^ hm) + hm;
            }
            // Any one of the three permissions opens the logs. Only a clicker who lacks all three
            // is refused.
            if (!clicker.hasPermission(text71()) && !clicker.hasPermission(text72())
                    && !clicker.hasPermission(text73())) {
                context.chat().sendSimple(clicker, text74());
                hashSeed ^= Integer.bitCount(hm) + Integer.bitCount(~hm) - 32;
                return;
            }
            // Logs always open at page 0, whatever this menu's pageIndex is. pageIndex is still
            // passed along so the logs screen can return to this page.
            context.openLogs(clicker, regionId, manager, pageIndex, level, 0);
            hashSeed ^= Integer.compare(hm, hm);
        });

        boolean mapVisible = region.isMapVisible();
        if ((hashMix ^ hashMix | MethodHandles.lookup().lookupClass().getModifiers()
                - MethodHandles.lookup().lookupClass().getModifiers()) != 0) {
            hashMix = Math.min(Math.max(hashMix, hashMix), hashMix);
        }
        // The map button appears only when the region's map is visible and region actions exist
        // and are enabled. getRegionActions is called twice, so it has to return the same non-null
        // object both times for the null check to cover isEnabled.
        if (mapVisible && context.getRegionActions() != null && context.getRegionActions().isEnabled()) {
            addButton(context, player, holder, inventory, text75(), 26, Material.MAP, text76(), List.of(text77()), placeholders, (clicker, event) -> {
                int hm = hashSeed; hashSeed ^= hashSeed << 13 ^ hashSeed >>> 17;
                if ((Integer.reverse(Integer.reverse(hm)) - hm | Integer.numberOfTrailingZeros(-1)
                        | (new Object() instanceof Runnable ? 1 : 0)) != 0) {
                    Math.min(Math.max(hm, hm), hm);
                }
                context.openMap(clicker, regionId, manager, pageIndex, level);
            });
        }

        // Added only in manager mode, and only if the player the menu is built for may browse all
        // regions. The handler checks again with whichever player clicks.
        if (manager && context.canBrowseAll(player)) {
            addButton(context, player, holder, inventory, text78(), 25, Material.BOOKSHELF, text79(), List.of(text80()), placeholders, (clicker, event) -> {
                int hm = hashSeed;
                boolean canBrowse = context.canBrowseAll(clicker);
                if ((Collections.emptyList().size()
                        | Thread.currentThread().getPriority() ^ Thread.currentThread().getPriority()) != 0) {
                    throw new RuntimeException(text81());
                }
                if (!canBrowse) {
                    context.chat().sendSimple(clicker, text82());
                    return;
                }
                // Passes the literal true. On this path manager is already true, because the
                // button is only added in manager mode.
                context.openBrowser(clicker, regionId, true, pageIndex, level);
                hashSeed ^= hm & ~hm;
            });
        }

        if (Integer.bitCount(hashMix) + Integer.bitCount(~hashMix) - 32 != 0) {
            hashMix = (hashMix & hashMix) + hashMix | hashMix;
        }
        int guard = 32767 - 32768 + 1;
        if ((Thread.currentThread().getPriority() - Thread.currentThread().getPriority()
                | Integer.reverse(Integer.reverse(hashMix)) - hashMix
                | Integer.rotateLeft(hashMix, 32) - hashMix) != 0) {
            Integer.valueOf(hashMix);
        }
        if (guard != 0) { throw new IllegalArgumentException(text83()); }

        // The back button is optional like the info item. It is placed only when the config has
        // its entry.
        if (context.menuConfig().contains(text84(), text85())) {
            // The default slot is pageSize(inventory) + 4. With a page size of 45 that gives 49. A
            // negative configured slot hides the button.
            int slot = context.menuConfig().slot(text86(), text87(), context.pageSize(inventory) + 4);
            if (slot >= 0) {
                inventory.setItem(slot, context.menuConfig().item(
                    player,
                    text88(), text89(),
                    Material.BARRIER, text90(), List.of(),
                    placeholders
                ));
                // Registered directly on the holder instead of through addButton, because its
                // presence check and slot lookup use their own config keys above.
                holder.putClickHandler(slot, (clicker, event) -> {
                    int hm = hashSeed;
                    if ((Integer.bitCount(hm & ~hm) | (new Object() instanceof String ? 1 : 0)) != 0) {
                        Math.min(Math.max(hm, hm), hm);
                        hashSeed ^= (int) System.nanoTime();
                    }
                    hashSeed = hashSeed * 1812433253 + 1;
                    // goBack receives manager, pageIndex and level so the previous screen can
                    // restore its state. It does not receive regionId.
                    context.goBack(clicker, manager, pageIndex, level);
                });
            }
        }

        // Opened last, after every item and handler is in place, so the first click already finds
        // its handler.
        context.open(player, inventory);
    }

    /**
     * Places one config-driven button and registers its click handler. A button whose key is
     * missing from the config section is skipped silently. Otherwise the slot comes from the
     * config with fallbackSlot as the default, and a negative slot also skips the button. For
     * example, with no configured slot and fallbackSlot 10, the item goes into slot 10. The item
     * is built from the config with the fallback material, name key and lore keys, and then the
     * handler is bound to that same slot.
     */
    private void addButton(
        MenuContext context,
        Player player,
        MenuHolder holder,
        Inventory inventory,
        String buttonKey,
        int fallbackSlot,
        Material fallbackMaterial,
        String fallbackNameKey,
        List<String> fallbackLoreKeys,
        Map<String, String> placeholders,
        BiConsumer<Player, InventoryClickEvent> clickHandler
    ) {
        int hm = hashSeed;
        hashSeed ^= hashSeed << 13 ^ hashSeed >>> 17;
        // Presence is checked before the slot lookup, so a missing entry never falls back to
        // fallbackSlot.
        if (!context.menuConfig().contains(text91(), buttonKey)) {
            if (new Object() instanceof Cloneable) {
                throw new AssertionError(text92());
            }
            hashSeed ^= hm & ~hm;
            return;
        }

        int slot = context.menuConfig().slot(text93(), buttonKey, fallbackSlot);
        // A negative slot works as a disable switch. Neither an item nor a handler is set.
        if (slot < 0) {
            if ((Math.min(hm, fallbackSlot) ^ Math.min(fallbackSlot, hm) | MethodHandles.lookup().lookupClass().getModifiers()
                    - MethodHandles.lookup().lookupClass().getModifiers() | new byte[0].length) != 0) {
                Integer.numberOfLeadingZeros(fallbackSlot);
            }
            return;
        }

        // setItem replaces whatever an earlier call put in this slot, including decorate's items.
        inventory.setItem(slot, context.menuConfig().item(
            player,
            text94(), buttonKey,
            fallbackMaterial, fallbackNameKey, fallbackLoreKeys,
            placeholders
        ));
        hashSeed += Integer.bitCount(hashSeed) << 1 | 1;
        // The handler is registered only after the item is in place, and only for the slot
        // actually used.
        holder.putClickHandler(slot, clickHandler);
        hashSeed ^= hm - hm;
    }

    /**
     * Works like addButton but builds the item with toggleItem and passes the material the caller
     * chose from the option's current state. A missing config entry or a negative slot skips both
     * the item and the handler. Otherwise the slot comes from the config with fallbackSlot as the
     * default, and the handler is bound to it.
     */
    private void addToggleButton(
        MenuContext context,
        Player player,
        MenuHolder holder,
        Inventory inventory,
        String buttonKey,
        int fallbackSlot,
        Material enabledMaterial,
        String fallbackNameKey,
        List<String> fallbackLoreKeys,
        Map<String, String> placeholders,
        BiConsumer<Player, InventoryClickEvent> clickHandler
    ) {
        int hm = hashSeed;
        if (Boolean.FALSE.compareTo(Boolean.FALSE) != 0) {
            throw new RuntimeException(text95());
        }
        // A missing entry returns before the slot lookup, so fallbackSlot is never used in that
        // case.
        if (!context.menuConfig().contains(text96(), buttonKey)) {
            hashSeed ^= Integer.bitCount(hm) + Integer.bitCount(~hm) - 32;
            return;
        }

        int slot = context.menuConfig().slot(text97(), buttonKey, fallbackSlot);
        if (slot < 0) {
            return;
        }

        // enabledMaterial is passed as the material argument exactly as the caller chose it. This
        // method does not look at the option's state itself.
        inventory.setItem(slot, context.menuConfig().toggleItem(
            player,
            text98(), buttonKey,
            enabledMaterial, fallbackNameKey, fallbackLoreKeys,
            placeholders
        ));
        holder.putClickHandler(slot, clickHandler);
        if ((fallbackSlot & ~fallbackSlot | (fallbackSlot & fallbackSlot) + (fallbackSlot | fallbackSlot) - (fallbackSlot + fallbackSlot)
            | Integer.min(hm, fallbackSlot) + Integer.max(hm, fallbackSlot) - hm - fallbackSlot) != 0) { Integer.compare(fallbackSlot, hm); }
        hashSeed ^= (Integer.compare(hm, hm));
    }

    /**
     * Collects region data into a new HashMap from placeholder key to display text for one player.
     * Numbers become decimal strings, booleans become translated texts chosen for that player, and
     * the entry, exit and description texts get fallbacks when they are missing or blank. Sizes
     * are inclusive spans: with minX 10 and maxX 19, the width is 19 - 10 + 1 = 10. A new map is
     * built on each call. If two keys decode to the same string, the later put wins.
     */
    private Map<String, String> buildPlaceholders(MenuContext context, Player player, Region region) {
        int _i = hashSeed;
        int reverse = Integer.reverse(0);
        if (MethodHandles.lookup().lookupClass().getModifiers() - MethodHandles.lookup().lookupClass().getModifiers()
                != 0) {
            _i = Integer.bitCount(_i);
        }
        if (reverse != 0) {
            throw new AssertionError(text99());
        }
        Map<String, String> placeholders = new HashMap<>();
        placeholders.put(text100(), region.getName());
        placeholders.put(text101(), region.displayName());
        // The owner id is rendered with UUID.toString, which gives the standard hyphenated form.
        placeholders.put(text102(), region.ownerId().toString());
        placeholders.put(text103(), region.ownerName());
        placeholders.put(text104(), region.worldName());
        placeholders.put(text105(), Integer.toString(region.centerX()));
        placeholders.put(text106(), Integer.toString(region.centerY()));
        placeholders.put(text107(), Integer.toString(region.centerZ()));
        placeholders.put(text108(), Integer.toString(region.getLevel()));
        placeholders.put(text109(), Integer.toString(region.priority()));
        placeholders.put(text110(), Integer.toString(region.getMemberLimit()));
        placeholders.put(text111(), Integer.toString(region.getTrustLimit()));
        placeholders.put(text112(), Integer.toString(region.maxX() - region.minX() + 1));
        // Height uses the same inclusive span. For example, minY -64 and maxY 319 give 319 - (-64)
        // + 1 = 384.
        placeholders.put(text113(), Integer.toString(region.maxY() - region.minY() + 1));
        placeholders.put(text114(), Integer.toString(region.maxZ() - region.minZ() + 1));
        placeholders.put(text115(), Integer.toString(region.minX()));
        placeholders.put(text116(), Integer.toString(region.minY()));
        placeholders.put(text117(), Integer.toString(region.minZ()));
        placeholders.put(text118(), Integer.toString(region.maxX()));
        placeholders.put(text119(), Integer.toString(region.maxY()));
        placeholders.put(text120(), Integer.toString(region.maxZ()));
        // One more than getMembers().size(): 3 members give 4. The next entry stores the plain
        // count of 3.
        placeholders.put(text121(), Integer.toString(region.getMembers().size() + 1));
        placeholders.put(text122(), Integer.toString(region.getMembers().size()));
        placeholders.put(text123(), Integer.toString(region.getTrusted().size()));
        placeholders.put(text124(), Integer.toString(region.getBanned().size()));
        placeholders.put(text125(), Integer.toString(region.getVisits()));
        // The stored value is the translation for the viewing player, not the key, so this map
        // only fits that player.
        placeholders.put(text126(), context.chat().translate(player,
            region.isPublic() ? text127() : text128()));
        placeholders.put(text129(), context.chat().translate(player,
            region.isPvpEnabled() ? text130() : text131()));
        // Entry and exit texts go through resolveOrDefault, so a null or blank text shows the
        // translated fallback.
        placeholders.put(text132(), resolveOrDefault(context, player, region.entryMessage()));
        placeholders.put(text133(), resolveOrDefault(context, player, region.exitMessage()));
        placeholders.put(text134(), context.chat().translate(player,
            region.isEnterTitleEnabled() ? text135() : text136()));
        if ((new int[0].length | Integer.compare(7, 7)) != 0) {
            _i = Integer.bitCount(_i);
        }
        placeholders.put(text137(), context.chat().translate(player,
            region.isLeaveTitleEnabled() ? text138() : text139()));
        // A null or blank description falls back to a fixed value. description() is called
        // again for the value, so it must return the same result each time.
        placeholders.put(text140(), region.description() == null || region.description().isBlank() ? text141() : region.description());
        hashSeed = hashSeed ^ (_i - _i);
        return placeholders;
    }

    /**
     * Returns value unless it is null or blank, in which case it returns the player's translation
     * of a fixed fallback key. String.isBlank counts whitespace-only text as blank, so two spaces
     * give the fallback, while text with spaces around a word is returned unchanged, spaces
     * included.
     */
    private String resolveOrDefault(MenuContext context, Player player, String value) {
        int seed = hashSeed;
        if ((Integer.max(seed, seed) - seed | seed - seed) != 0) { throw new RuntimeException(text142()); }
        if (value == null || value.isBlank()) {
            return context.chat().translate(player, text143());
        }
        return value;
    }

    // Bootstrap looked up by name: decodes an encoded string into a constant call site.
    private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type, String seed, int mask, int shift, int salt) {
        // toCharArray returns a new array, so the XOR below edits a copy and leaves the seed
        // string as it is.
        char[] source = seed.toCharArray();
        int count = source.length;
        // checksum depends only on length and salt. For example, a 6-character seed with salt 18
        // gives 108, and that value is applied to every character.
        int checksum = count * salt;
        for (int i = 0; i < count; i++) {
            // The key for each character is keySeed ^ (i * mask) ^ (i >> shift) ^ checksum,
            // because * binds tighter than ^. With mask 3 and shift 2, index 5 adds 15 and 1. The
            // compound ^= casts back to char, so only the low 16 bits are kept.
            source[i] ^= keySeed ^ i * mask ^ (i >> shift) ^ checksum;
        }
        String decoded = new String(source);
        // The target takes no arguments and returns the decoded string, so its type is ()String,
        // which LinkageCell.site checks against the requested type. ConstantCallSite fixes that
        // target for good, so the decoding runs once for each cell.
        return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
    }
    
    /**
     * Returns the message for the IllegalStateException in the three-argument constructor. On the
     * first call it links a call site through the bootstrap handle and caches it, or the
     * LinkageError, in cell 0 via keep. Later calls reuse that cell. The seed uses mask 3, shift 2
     * and salt 29, so at index 4 the key mixes in 12 and 1.
     */
    private static String text0() {
        LinkageCell cell = LinkageCell.cells.get(0);
        // A null cell means the site is not linked yet. Two threads may both link it, but keep
        // stores only the first result and returns it, so both end up with the same call site.
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua704\ua71c\ua712\ua700\ua70c\ua71a\ua701\ua711\ua70e\ua70c\ua74d\ua724\ua737\ua739\ua72d\ua73a", 3, 2, 29);
                cell = LinkageCell.keep(0, callSite, null);
            } catch (LinkageError error) {
                // A failed link is cached as well, so every later call rethrows the same error
                // instead of trying again.
                cell = LinkageCell.keep(0, null, error);
            }
        }
    
        try {
    
            // invokeExact needs the (String) cast and the empty argument list to match the
            // ()String target type exactly. Without them it throws WrongMethodTypeException.
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
    
        } catch (Throwable throwable) {
    
            // pass rethrows any Throwable unchanged, checked ones included, without wrapping it.
            throw LinkageCell.pass(throwable);
    
        }
    }
    
    /**
     * Looks up the static bootstrap a by name and type once and caches the handle in cell 1, which
     * every textN shares. A ReflectiveOperationException becomes a LinkageError through failure,
     * so get() rethrows it on this call and on every later one. For example, if a's parameter list
     * stopped matching bootstrapType, every text call would throw NoSuchMethodError.
     */
    private static MethodHandle bootstrapHandle() {
        LinkageCell cell = LinkageCell.cells.get(1);
        if (cell == null) {
            try {
                Object handle = MethodHandles.lookup().findStatic(MainMenu.class,
                        "a", bootstrapType());
                cell = LinkageCell.keep(1, handle, null);
            } catch (java.lang.ReflectiveOperationException error) {
                // Reflective failures, such as an a that is missing or cannot be accessed, are
                // turned into LinkageErrors so that they follow the same cached-error path.
                cell = LinkageCell.keep(1, null, LinkageCell.failure(error));
            } catch (LinkageError error) {
                cell = LinkageCell.keep(1, null, error);
            }
        }
        return (MethodHandle) cell.get();
    }
    
    /**
     * Must list a's parameters in order (Lookup, name, MethodType, then the seed string and three
     * ints) and return CallSite, because findStatic matches the type exactly.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = new Class<?>[]{ MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class };
        return MethodType.methodType(CallSite.class, parameters);
    }
    
    /**
     * The ()String type that every call-site target must have. LinkageCell.site compares targets
     * against this object, and invokeExact in each textN relies on it.
     */
    private static MethodType noArgsType() {
        Class<?>[] parameters = new Class<?>[]{};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Supplies the chat message sent when no region matches regionId, cached in cell 2. With mask
     * 9 and shift 4, index 5 contributes 45 and 0 next to keySeed and the length-times-19
     * checksum.
     */
    private static String text1() {
        LinkageCell cell = LinkageCell.cells.get(2);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua7e3\ua7fd\ua7e4\ua7e3\ua7da\ua7d2\ua78a\ua7c0\ua7b6\ua7b4\ua7e6\ua794\ua792\ua791\ua781\ua772", 9, 4, 19);
                cell = LinkageCell.keep(2, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(2, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the message sent when canView refuses a viewer, cached in cell 3. With mask 6 and
     * shift 4, index 8 contributes 48 and 0, and the salt of 26 scales the checksum.
     */
    private static String text2() {
        LinkageCell cell = LinkageCell.cells.get(3);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua625\ua622\ua633\ua674\ua63c\ua622\ua601\ua604\ua609", 6, 4, 26);
                cell = LinkageCell.keep(3, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(3, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the AssertionError message used in openMenu, cached in cell 4. With mask 2 and
     * shift 4, index 9 contributes 18 and 0, and each character also gets length times 21.
     */
    private static String text3() {
        LinkageCell cell = LinkageCell.cells.get(4);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua766\ua768\ua76f\ua770\ua779\ua77d\ua768\ua762\ua77b\ua763\ua731\ua765\ua774\ua770\ua775\ua77a\ua750\ua74f\ua74f\ua74c", 2, 4, 21);
                cell = LinkageCell.keep(4, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(4, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the message for a manager view opened by a non-admin, cached in cell 5. With mask
     * 12 and shift 5, index 3 contributes 36 and 0, and the salt is 9.
     */
    private static String text4() {
        LinkageCell cell = LinkageCell.cells.get(5);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua69a\ua693\ua68e\ua6b6\ua6a5\ua6ea\ua6dc\ua6c1\ua6f7\ua6ee", 12, 5, 9);
                cell = LinkageCell.keep(5, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(5, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the argument passed to the MenuHolder constructor, cached in cell 6. With mask 9
     * and shift 1, index 4 contributes 36 and 2, and the salt is 18.
     */
    private static String text5() {
        LinkageCell cell = LinkageCell.cells.get(6);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua6a0\ua6a5\ua6b0\ua6b6\ua68c\ua687", 9, 1, 18);
                cell = LinkageCell.keep(6, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(6, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the first config argument for the menu title, cached in cell 7. With mask 2 and
     * shift 4, index 5 contributes 10 and 0, and the salt is 27.
     */
    private static String text6() {
        LinkageCell cell = LinkageCell.cells.get(7);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua66e\ua660\ua669\ua664\ua66c\ua66c", 2, 4, 27);
                cell = LinkageCell.keep(7, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(7, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the second config argument for the menu title, cached in cell 8. With mask 1 and
     * shift 4, index 17 contributes 17 and 1, and the salt is 30.
     */
    private static String text7() {
        LinkageCell cell = LinkageCell.cells.get(8);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua459\ua455\ua459\ua451\ua40b\ua45d\ua456\ua45c\ua448\ua412\ua452\ua45f\ua457\ua459\ua45c\ua45f\ua40a\ua451\ua44f\ua453\ua44c\ua444", 1, 4, 30);
                cell = LinkageCell.keep(8, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(8, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the RuntimeException message used in openMenu, cached in cell 9. Mask, shift and
     * salt are all 6, so index 10 contributes 60 and 0.
     */
    private static String text8() {
        LinkageCell cell = LinkageCell.cells.get(9);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua686\ua687\ua695\ua69c\ua69b\ua698\ua6af\ua6e5\ua6ac\ua6ad\ua6b2\ua6d9\ua6c2", 6, 6, 6);
                cell = LinkageCell.keep(9, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(9, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the config section checked for the info item, cached in cell 10. With mask 3 and
     * shift 6, index 2 contributes 6 and 0, and the salt is 18.
     */
    private static String text9() {
        LinkageCell cell = LinkageCell.cells.get(10);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua6a0\ua6af\ua6a5\ua6a5\ua6a6\ua6a7", 3, 6, 18);
                cell = LinkageCell.keep(10, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(10, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the key checked for the info item's presence, cached in cell 11. With mask 4 and
     * shift 4, index 3 contributes 12 and 0, and the salt is 22.
     */
    private static String text10() {
        LinkageCell cell = LinkageCell.cells.get(11);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua690\ua693\ua697\ua69a", 4, 4, 22);
                cell = LinkageCell.keep(11, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(11, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the section used for the info item's slot lookup, cached in cell 12. With mask 3
     * and shift 5, index 5 contributes 15 and 0, and the salt is 25.
     */
    private static String text11() {
        LinkageCell cell = LinkageCell.cells.get(12);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua65a\ua655\ua65f\ua65f\ua65c\ua65d", 3, 5, 25);
                cell = LinkageCell.keep(12, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(12, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the key used for the info item's slot lookup, cached in cell 13. With mask 5 and
     * shift 3, index 2 contributes 10 and 0, and the salt is 19.
     */
    private static String text12() {
        LinkageCell cell = LinkageCell.cells.get(13);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua684\ua686\ua681\ua68d", 5, 3, 19);
                cell = LinkageCell.keep(13, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(13, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the section the info item is built from, cached in cell 14. With mask 11 and shift
     * 5, index 4 contributes 44 and 0, and the salt is 18.
     */
    private static String text13() {
        LinkageCell cell = LinkageCell.cells.get(14);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua6a0\ua6a7\ua6b5\ua68d\ua686\ua69f", 11, 5, 18);
                cell = LinkageCell.keep(14, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(14, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the key the info item is built from, cached in cell 15. With mask 13 and shift 3,
     * index 3 contributes 39 and 0, and the salt is 10.
     */
    private static String text14() {
        LinkageCell cell = LinkageCell.cells.get(15);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua6e0\ua6ea\ua6f5\ua6c1", 13, 3, 10);
                cell = LinkageCell.keep(15, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(15, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the fallback name key for the PAPER info item, cached in cell 16. With mask 7 and
     * shift 1, index 6 contributes 42 and 3, and the salt is 8.
     */
    private static String text15() {
        LinkageCell cell = LinkageCell.cells.get(16);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua7cd\ua7c7\ua7c0\ua7d2\ua785\ua7ed\ua7ed\ua7fd\ua7e8\ua7b4\ua78f\ua788\ua79d\ua79d\ua7a3\ua7aa\ua7f7\ua7b7\ua7a2\ua748\ua74a\ua74b\ua71e\ua762\ua76b\ua764\ua775\ua73f\ua705\ua705\ua711\ua712", 7, 1, 8);
                cell = LinkageCell.keep(16, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(16, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the single fallback lore key for the info item, cached in cell 17. With mask 9 and
     * shift 5, index 20 contributes 180 and 0, and the salt is 25.
     */
    private static String text16() {
        LinkageCell cell = LinkageCell.cells.get(17);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua5ed\ua5e9\ua5fd\ua5fd\ua59f\ua5c1\ua5d2\ua5d0\ua5bc\ua5fe\ua5b6\ua583\ua583\ua595\ua598\ua563\ua53f\ua571\ua557\ua54f\ua558\ua54f\ua569\ua527\ua537\ua506\ua504\ua55c\ua511\ua4eb\ua4fd\ua4f3", 9, 5, 25);
                cell = LinkageCell.keep(17, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(17, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the config key of the teleport button in slot 10, cached in cell 18. With mask 3
     * and shift 5, index 1 contributes 3 and 0, and the salt is 18.
     */
    private static String text17() {
        LinkageCell cell = LinkageCell.cells.get(18);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua681\ua685\ua682\ua685", 3, 5, 18);
                cell = LinkageCell.keep(18, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(18, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the fallback name key of the teleport button, cached in cell 19. With mask 6 and
     * shift 1, index 5 contributes 30 and 2, and the salt is 11.
     */
    private static String text18() {
        LinkageCell cell = LinkageCell.cells.get(19);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua7ad\ua7a6\ua7a2\ua7b5\ua7e1\ua7b0\ua783\ua786\ua780\ua7dd\ua795\ua7e7\ua7e1\ua7e8\ua7f5\ua7f9\ua787\ua7c6\ua7d0\ua7df\ua7de\ua7c6\ua760\ua728\ua732\ua736\ua735\ua740\ua709\ua700\ua717\ua711", 6, 1, 11);
                cell = LinkageCell.keep(19, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(19, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the config key of the locate button in slot 11, cached in cell 20. With mask 9 and
     * shift 3, index 8 contributes 72 and 1, and the salt is 23.
     */
    private static String text19() {
        LinkageCell cell = LinkageCell.cells.get(20);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua61e\ua615\ua613\ua601\ua62f\ua620\ua62c\ua63e\ua655", 9, 3, 23);
                cell = LinkageCell.keep(20, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(20, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the fallback name key of the locate button, cached in cell 21. With mask 4 and
     * shift 3, index 9 contributes 36 and 1, and the salt is 3.
     */
    private static String text20() {
        LinkageCell cell = LinkageCell.cells.get(21);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua6a2\ua6ab\ua6a8\ua6a5\ua6e4\ua6b7\ua6b3\ua6bc\ua69a\ua6c5\ua68a\ua682\ua691\ua69a\ua690\ua696\ua6a2\ua6e1\ua6f0\ua6e5\ua6f1\ua6eb\ua6ba\ua6e0\ua6df\ua6c6\ua6d1\ua6c4\ua6de\ua6cd\ua6da\ua6c3\ua664\ua620\ua623\ua62b\ua63f", 4, 3, 3);
                cell = LinkageCell.keep(21, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(21, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the AssertionError message inside the locate handler, cached in cell 22. With mask
     * 14 and shift 6, index 2 contributes 28 and 0, and the salt is 29.
     */
    private static String text21() {
        LinkageCell cell = LinkageCell.cells.get(22);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua704\ua711\ua708\ua723\ua739\ua752\ua746\ua767\ua764\ua76b\ua7dd\ua79d\ua7b8\ua7ab\ua7c0\ua7c6", 14, 6, 29);
                cell = LinkageCell.keep(22, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(22, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the config key of the members button in slot 12, cached in cell 23. With mask 5 and
     * shift 4, index 6 contributes 30 and 0, and the salt is 18.
     */
    private static String text22() {
        LinkageCell cell = LinkageCell.cells.get(23);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua6b2\ua6bf\ua6b8\ua6b2\ua6ae\ua6b4\ua6b2", 5, 4, 18);
                cell = LinkageCell.keep(23, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(23, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the fallback name key of the members button, cached in cell 24. With mask 4 and
     * shift 4, index 16 contributes 64 and 1, and the salt is 19.
     */
    private static String text23() {
        LinkageCell cell = LinkageCell.cells.get(24);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua454\ua45d\ua45e\ua453\ua412\ua441\ua445\ua44a\ua46d\ua432\ua47d\ua475\ua466\ua46d\ua467\ua461\ua457\ua414\ua405\ua410\ua404\ua41e\ua44f\ua408\ua43c\ua430\ua433\ua430\ua43b\ua43e\ua46f\ua42b\ua4db\ua4d3\ua4d7", 4, 4, 19);
                cell = LinkageCell.keep(24, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(24, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the IllegalArgumentException message inside the members handler, cached in cell 25.
     * With mask 8 and shift 5, index 3 contributes 24 and 0, and the salt is 7.
     */
    private static String text24() {
        LinkageCell cell = LinkageCell.cells.get(25);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua658\ua64b\ua658\ua64d\ua67d\ua660\ua67e\ua661\ua608\ua601\ua65d\ua616\ua622\ua62b\ua639\ua63c\ua6d9\ua6cc\ua6d2\ua6db", 8, 5, 7);
                cell = LinkageCell.keep(25, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(25, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the config key of the settings button in slot 13, cached in cell 26. With mask 10
     * and shift 6, index 4 contributes 40 and 0, and the salt is 18.
     */
    private static String text25() {
        LinkageCell cell = LinkageCell.cells.get(26);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua69d\ua69d\ua68e\ua682\ua6a0", 10, 6, 18);
                cell = LinkageCell.keep(26, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(26, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the fallback name key of the settings button, cached in cell 27. With mask 7 and
     * shift 6, index 10 contributes 70 and 0, and the salt is 2.
     */
    private static String text26() {
        LinkageCell cell = LinkageCell.cells.get(27);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua68f\ua685\ua683\ua691\ua6c5\ua6ad\ua6ac\ua6bc\ua6ae\ua6f2\ua6c8\ua6cf\ua6d9\ua6d9\ua6e6\ua6ef\ua6bd\ua6fd\ua6e9\ua603\ua602\ua603\ua657\ua624\ua627\ua62d\ua632\ua62d\ua609\ua646\ua650\ua657\ua666", 7, 6, 2);
                cell = LinkageCell.keep(27, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(27, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the AssertionError message inside the settings handler, cached in cell 28. With
     * mask 3 and shift 2, index 8 contributes 24 and 2, and the salt is 21.
     */
    private static String text27() {
        LinkageCell cell = LinkageCell.cells.get(28);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua770\ua768\ua766\ua774\ua778\ua76e\ua775\ua765\ua77a\ua778\ua739\ua745\ua74d\ua74f\ua748\ua742\ua745\ua75b\ua758\ua756", 3, 2, 21);
                cell = LinkageCell.keep(28, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(28, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the config key of the spawn button in slot 14, cached in cell 29. With mask 1 and
     * shift 6, index 7 contributes 7 and 0, and the salt is 5.
     */
    private static String text28() {
        LinkageCell cell = LinkageCell.cells.get(29);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua6fa\ua6ed\ua6ff\ua6a7\ua6e5\ua6e3\ua6e2\ua6eb", 1, 6, 5);
                cell = LinkageCell.keep(29, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(29, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the fallback name key of the spawn button, cached in cell 30. With mask 10 and
     * shift 1, index 3 contributes 30 and 1, and the salt is 2.
     */
    private static String text29() {
        LinkageCell cell = LinkageCell.cells.get(30);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua685\ua682\ua692\ua691\ua6f9\ua6b4\ua6b3\ua6c2\ua6c8\ua699\ua6e5\ua6e3\ua6f9\ua60c\ua605\ua61d\ua66f\ua622\ua620\ua63b\ua646\ua642\ua610\ua677\ua670\ua66b\ua7cd\ua782\ua790\ua7a8\ua7af\ua7fe\ua7d7\ua7d2\ua7c1\ua7c3", 10, 1, 2);
                cell = LinkageCell.keep(30, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(30, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the only fallback lore key of the spawn button, cached in cell 31. With mask 12 and
     * shift 1, index 2 contributes 24 and 1, and the salt is 25.
     */
    private static String text30() {
        LinkageCell cell = LinkageCell.cells.get(31);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua549\ua548\ua552\ua567\ua52d\ua576\ua50b\ua51c\ua534\ua563\ua535\ua5c5\ua5dd\ua5de\ua5ed\ua5f3\ua5c3\ua588\ua580\ua5ad\ua5b2\ua5a0\ua408\ua449\ua46c\ua471\ua43d\ua404\ua414\ua41a\ua427\ua470\ua4d9\ua4d6\ua4de\ua4f5", 12, 1, 25);
                cell = LinkageCell.keep(31, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(31, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies an IllegalArgumentException message used in openMenu, cached in cell 32. With mask
     * 11 and shift 4, index 5 contributes 55 and 0, and the salt is 19.
     */
    private static String text31() {
        LinkageCell cell = LinkageCell.cells.get(32);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua7f8\ua7f6\ua7eb\ua7d5\ua7da\ua7c7\ua7bf\ua7fc\ua7a8\ua780\ua798\ua79d\ua778\ua77b\ua765\ua740", 11, 4, 19);
                cell = LinkageCell.keep(32, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(32, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the config key of the rename button in slot 15, cached in cell 33. With mask 10 and
     * shift 1, index 5 contributes 50 and 2, and the salt is 17.
     */
    private static String text32() {
        LinkageCell cell = LinkageCell.cells.get(33);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua6b5\ua6a8\ua6bc\ua6b9\ua680\ua692", 10, 1, 17);
                cell = LinkageCell.keep(33, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(33, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the fallback name key of the rename button, cached in cell 34. With mask 7 and
     * shift 6, index 12 contributes 84 and 0, and the salt is 18.
     */
    private static String text33() {
        LinkageCell cell = LinkageCell.cells.get(34);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua4a9\ua4a3\ua4a5\ua4b7\ua4e3\ua48b\ua48a\ua49a\ua488\ua4d4\ua4ee\ua4e9\ua4ff\ua4ff\ua4c0\ua4c9\ua49b\ua4db\ua4cf\ua425\ua424\ua425\ua471\ua416\ua408\ua404\ua412\ua415\ua464\ua420\ua479\ua47d\ua448\ua447", 7, 6, 18);
                cell = LinkageCell.keep(34, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(34, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the first permission the rename handler checks, cached in cell 35. With mask 4 and
     * shift 3, index 8 contributes 32 and 1, and the salt is 11.
     */
    private static String text34() {
        LinkageCell cell = LinkageCell.cells.get(35);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua7d3\ua7ce\ua7d5\ua7ce\ua7d0\ua7c9\ua7de\ua7cb\ua7f0\ua7e3\ua7f2\ua7f0\ua7ed\ua7e5\ua7e7\ua7e0\ua793\ua79f\ua7d6\ua78e\ua785\ua78a\ua789\ua781\ua7b4", 4, 3, 11);
                cell = LinkageCell.keep(35, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(35, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the second permission the rename handler checks, used only when the first is
     * missing, cached in cell 36. With mask 10 and shift 3, index 9 contributes 90 and 1, and the
     * salt is 15.
     */
    private static String text35() {
        LinkageCell cell = LinkageCell.cells.get(36);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua7a8\ua7bb\ua7b2\ua7a7\ua793\ua794\ua781\ua7ea\ua7fb\ua7e6\ua7c5\ua7c9\ua7de\ua728\ua728\ua731\ua708\ua70a\ua751\ua714\ua767\ua774\ua77e\ua743", 10, 3, 15);
                cell = LinkageCell.keep(36, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(36, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies an IllegalStateException message inside the rename handler, cached in cell 37. With
     * mask 3 and shift 5, index 7 contributes 21 and 0, and the salt is 15.
     */
    private static String text36() {
        LinkageCell cell = LinkageCell.cells.get(37);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua630\ua621\ua624\ua63d\ua62f\ua62a\ua62a\ua62b\ua627\ua66a\ua629\ua611\ua61c\ua61a\ua61e\ua618", 3, 5, 15);
                cell = LinkageCell.keep(37, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(37, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the message sent when a clicker lacks both rename permissions, cached in cell 38.
     * With mask 3 and shift 2, index 4 contributes 12 and 1, and the salt is 10.
     */
    private static String text37() {
        LinkageCell cell = LinkageCell.cells.get(38);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua64d\ua64f\ua608\ua65a\ua64b\ua65f\ua65d\ua65e\ua64a\ua649\ua656\ua66f\ua66a", 3, 2, 10);
                cell = LinkageCell.keep(38, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(38, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the second IllegalStateException message inside the rename handler, cached in cell
     * 39. With mask 6 and shift 4, index 3 contributes 18 and 0, and the salt is 3.
     */
    private static String text38() {
        LinkageCell cell = LinkageCell.cells.get(39);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua6e8\ua6f5\ua6f4\ua6f7\ua6f5\ua6e6\ua6da\ua6c3\ua6c8\ua6cf\ua681\ua6bc\ua6ba\ua6bd\ua6ad\ua6ae\ua688\ua693\ua69f\ua680", 6, 4, 3);
                cell = LinkageCell.keep(39, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(39, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the config key of the delete button in slot 16, cached in cell 40. With mask 14 and
     * shift 2, index 5 contributes 70 and 1, and the salt is 24.
     */
    private static String text39() {
        LinkageCell cell = LinkageCell.cells.get(40);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua655\ua65a\ua641\ua67e\ua67c\ua613", 14, 2, 24);
                cell = LinkageCell.keep(40, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(40, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the fallback name key of the TNT delete button, cached in cell 41. With mask 10 and
     * shift 1, index 2 contributes 20 and 1, and the salt is 23.
     */
    private static String text40() {
        LinkageCell cell = LinkageCell.cells.get(41);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua5c3\ua5c4\ua5d4\ua5d7\ua5bf\ua5f2\ua5f5\ua584\ua58e\ua5df\ua5a3\ua5a5\ua5bf\ua54a\ua543\ua55b\ua529\ua564\ua566\ua57d\ua500\ua504\ua556\ua526\ua536\ua535\ua4c3\ua4d8\ua4dc\ua4ad\ua4e2\ua4f7\ua492\ua490", 10, 1, 23);
                cell = LinkageCell.keep(41, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(41, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the only fallback lore key of the delete button, cached in cell 42. With mask 14
     * and shift 6, index 1 contributes 14 and 0, and the salt is 27.
     */
    private static String text41() {
        LinkageCell cell = LinkageCell.cells.get(42);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua55b\ua558\ua545\ua57a\ua535\ua51c\ua506\ua53b\ua532\ua567\ua5d6\ua5cc\ua5f1\ua5e0\ua594\ua580\ua5f9\ua5b0\ua5bf\ua458\ua442\ua462\ua42d\ua411\ua402\ua405\ua43e\ua439\ua4da\ua48f\ua4ff\ua4ea\ua485\ua49c", 14, 6, 27);
                cell = LinkageCell.keep(42, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(42, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the config key of the toggle in slot 19 whose icon follows isEnterTitleEnabled,
     * cached in cell 43. With mask 3 and shift 4, index 17 contributes 51 and 1, and the salt is
     * 16.
     */
    private static String text42() {
        LinkageCell cell = LinkageCell.cells.get(43);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua784\ua78c\ua793\ua78d\ua79f\ua7c3\ua79e\ua791\ua78a\ua789\ua79e\ua7a7\ua7a0\ua7eb\ua7bf\ua7a3\ua7b7\ua7b4\ua7ba\ua7bc", 3, 4, 16);
                cell = LinkageCell.keep(43, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(43, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the fallback name key of that slot-19 toggle, cached in cell 44. With mask 14 and
     * shift 6, index 40 contributes 560 and 0, and the salt is 23.
     */
    private static String text43() {
        LinkageCell cell = LinkageCell.cells.get(44);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua29d\ua29e\ua283\ua2bc\ua2f3\ua2da\ua2c0\ua2fd\ua2f4\ua2a1\ua210\ua20a\ua237\ua226\ua252\ua246\ua23f\ua276\ua279\ua39e\ua384\ua3a4\ua3eb\ua3d6\ua3cf\ua3db\ua3f8\ua3f9\ua354\ua30a\ua330\ua330\ua342\ua35e\ua34a\ua37e\ua324\ua083\ua08a\ua0b4\ua0a6\ua0a3\ua0d8\ua085\ua0f7\ua0e6\ua018\ua006", 14, 6, 23);
                cell = LinkageCell.keep(44, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(44, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the only fallback lore key of the slot-19 toggle, cached in cell 45. With mask 6
     * and shift 4, index 32 contributes 192 and 2, and the salt is 14.
     */
    private static String text44() {
        LinkageCell cell = LinkageCell.cells.get(45);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua46d\ua466\ua463\ua474\ua423\ua472\ua440\ua445\ua444\ua419\ua450\ua422\ua427\ua42e\ua432\ua43e\ua44e\ua40f\ua418\ua417\ua415\ua40d\ua4aa\ua4ef\ua4fe\ua4e2\ua4f9\ua4d0\ua485\ua4c3\ua4d1\ua4c9\ua4b0\ua4a4\ua4a8\ua4b4\ua4f6\ua4a9\ua488\ua48e\ua494\ua499\ua49a\ua52f\ua567\ua562\ua565\ua57c", 6, 4, 14);
                cell = LinkageCell.keep(45, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(45, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the message sent when canEdit refuses the slot-19 toggle, cached in cell 46. With
     * mask 2 and shift 5, index 6 contributes 12 and 0, and the salt is 18.
     */
    private static String text45() {
        LinkageCell cell = LinkageCell.cells.get(46);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua625\ua626\ua662\ua63d\ua626\ua633\ua62a\ua62c\ua628\ua62a\ua636\ua632\ua63d", 2, 5, 18);
                cell = LinkageCell.keep(46, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(46, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the RuntimeException message inside the slot-19 toggle handler, cached in cell 47.
     * With mask 5 and shift 3, index 8 contributes 40 and 1, and the salt is 6.
     */
    private static String text46() {
        LinkageCell cell = LinkageCell.cells.get(47);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua6ba\ua6b3\ua6bd\ua6a5\ua6b9\ua6b2\ua6a6\ua693\ua69e\ua681\ua6ca\ua699\ua68d\ua6f6\ua6f2\ua6f2\ua6ff\ua6e7\ua6ee\ua6ea", 5, 3, 6);
                cell = LinkageCell.keep(47, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(47, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the IllegalStateException message inside the slot-19 toggle handler, cached in cell
     * 48. With mask 8 and shift 4, index 2 contributes 16 and 0, and the salt is 14.
     */
    private static String text47() {
        LinkageCell cell = LinkageCell.cells.get(48);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua628\ua625\ua63d\ua63c\ua606\ua608\ua61d\ua659\ua660\ua67b\ua676\ua66c\ua64c\ua64c\ua65f\ua64d", 8, 4, 14);
                cell = LinkageCell.keep(48, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(48, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the config key of the slot-20 toggle whose icon follows isLeaveTitleEnabled, cached
     * in cell 49. With mask 10 and shift 4, index 16 contributes 160 and 1, and the salt is 13.
     */
    private static String text48() {
        LinkageCell cell = LinkageCell.cells.get(49);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua7c9\ua7ca\ua7d0\ua7cd\ua7e8\ua7ba\ua7f4\ua786\ua786\ua78c\ua7a0\ua7ac\ua7b8\ua70a\ua75d\ua75c\ua763\ua769\ua77c\ua77f", 10, 4, 13);
                cell = LinkageCell.keep(49, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(49, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the fallback name key of the slot-20 toggle, cached in cell 50. With mask 13 and
     * shift 2, index 4 contributes 52 and 1, and the salt is 23.
     */
    private static String text49() {
        LinkageCell cell = LinkageCell.cells.get(50);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua29d\ua29d\ua285\ua2b1\ua2fe\ua2dc\ua2db\ua2c5\ua2ee\ua2a8\ua21c\ua21d\ua200\ua23a\ua223\ua254\ua20b\ua241\ua26b\ua267\ua39d\ua396\ua3c4\ua3b3\ua3aa\ua3d3\ua3d3\ua3cd\ua3b7\ua3e2\ua315\ua316\ua32a\ua335\ua324\ua35b\ua301\ua36d\ua379\ua364\ua094\ua082\ua0bc\ua0fa\ua0a8\ua0d2\ua0c1\ua0fc", 13, 2, 23);
                cell = LinkageCell.keep(50, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(50, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the only fallback lore key of the slot-20 toggle, cached in cell 51. With mask 14
     * and shift 6, index 3 contributes 42 and 0, and the salt is 17.
     */
    private static String text50() {
        LinkageCell cell = LinkageCell.cells.get(51);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua5fd\ua5fe\ua5e3\ua5dc\ua593\ua5ba\ua5a0\ua59d\ua594\ua5c1\ua570\ua56a\ua557\ua546\ua532\ua526\ua55f\ua516\ua519\ua4fe\ua4e4\ua4c4\ua48b\ua4bf\ua4a4\ua4ae\ua48b\ua48e\ua434\ua46a\ua450\ua450\ua422\ua43e\ua42a\ua41e\ua444\ua7e3\ua7ea\ua7d4\ua7c6\ua7c3\ua7b8\ua7e5\ua795\ua788\ua767\ua766", 14, 6, 17);
                cell = LinkageCell.keep(51, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(51, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the message sent when canEdit refuses the slot-20 toggle, cached in cell 52. With
     * mask 3 and shift 5, index 10 contributes 30 and 0, and the salt is 17.
     */
    private static String text51() {
        LinkageCell cell = LinkageCell.cells.get(52);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua612\ua610\ua657\ua605\ua615\ua601\ua603\ua600\ua617\ua614\ua60b\ua632\ua636", 3, 5, 17);
                cell = LinkageCell.keep(52, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(52, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies an AssertionError message used in openMenu between the toggles and the preview
     * button, cached in cell 53. With mask 3 and shift 2, index 6 contributes 18 and 1, and the
     * salt is 22.
     */
    private static String text52() {
        LinkageCell cell = LinkageCell.cells.get(53);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua72c\ua728\ua737\ua729\ua72f\ua739\ua73f\ua725\ua726\ua77c\ua73a\ua70e\ua707\ua702\ua707\ua74b\ua717\ua713\ua71e\ua714\ua719\ua71b", 3, 2, 22);
                cell = LinkageCell.keep(53, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(53, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the config key of the preview button in slot 21, cached in cell 54. With mask 14
     * and shift 5, index 2 contributes 28 and 0, and the salt is 13.
     */
    private static String text53() {
        LinkageCell cell = LinkageCell.cells.get(54);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua6fd\ua6f2\ua6ed\ua6da", 14, 5, 13);
                cell = LinkageCell.keep(54, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(54, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the fallback name key of the ENDER_EYE preview button, cached in cell 55. With mask
     * 8 and shift 2, index 12 contributes 96 and 3, and the salt is 27.
     */
    private static String text54() {
        LinkageCell cell = LinkageCell.cells.get(55);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua5ad\ua5a8\ua5bf\ua5be\ua5da\ua585\ua595\ua596\ua5f6\ua5a5\ua5fe\ua5fa\ua5cc\ua5cb\ua5d5\ua5df\ua56b\ua524\ua521\ua538\ua509\ua51f\ua55a\ua514\ua56e\ua56b\ua572\ua531\ua548\ua54f\ua55b\ua55b", 8, 2, 27);
                cell = LinkageCell.keep(55, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(55, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the only fallback lore key of the preview button, cached in cell 56. With mask 4
     * and shift 5, index 10 contributes 40 and 0, and the salt is 12.
     */
    private static String text55() {
        LinkageCell cell = LinkageCell.cells.get(56);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua74d\ua744\ua747\ua74a\ua70b\ua758\ua75c\ua753\ua774\ua72b\ua764\ua76c\ua77f\ua774\ua77e\ua778\ua74f\ua70c\ua71d\ua708\ua71c\ua706\ua757\ua715\ua728\ua721\ua72c\ua763\ua73d\ua73a\ua72b\ua738", 4, 5, 12);
                cell = LinkageCell.keep(56, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(56, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the first of the two permissions that allow the preview, cached in cell 57. With
     * mask 6 and shift 3, index 16 contributes 96 and 2, and the salt is 22.
     */
    private static String text56() {
        LinkageCell cell = LinkageCell.cells.get(57);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua73a\ua725\ua738\ua739\ua731\ua72a\ua70b\ua714\ua709\ua718\ua70f\ua777\ua77c\ua776\ua762\ua76f\ua75a\ua754\ua71b\ua743\ua748\ua743\ua7b8", 6, 3, 22);
                cell = LinkageCell.keep(57, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(57, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the second of the two preview permissions, checked only when the first is missing,
     * cached in cell 58. With mask 7 and shift 6, index 5 contributes 35 and 0, and the salt is 7.
     */
    private static String text57() {
        LinkageCell cell = LinkageCell.cells.get(58);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua668\ua676\ua668\ua66c\ua667\ua645\ua657\ua65d\ua652\ua642\ua626\ua62b\ua633\ua630\ua607\ua60f\ua61a\ua615\ua659\ua6ed\ua6e1\ua6f7\ua6fa\ua6c6", 7, 6, 7);
                cell = LinkageCell.keep(58, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(58, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the message sent when a clicker holds neither preview permission, cached in cell
     * 59. With mask 6 and shift 6, index 2 contributes 12 and 0, and the salt is 11.
     */
    private static String text58() {
        LinkageCell cell = LinkageCell.cells.get(59);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua640\ua647\ua60f\ua64c\ua653\ua642\ua667\ua66d\ua66d\ua66b\ua67b\ua603\ua608", 6, 6, 11);
                cell = LinkageCell.keep(59, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(59, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies an AssertionError message used in openMenu before the message editor buttons,
     * cached in cell 60. With mask 1 and shift 1, index 9 contributes 9 and 4, and the salt is 30.
     */
    private static String text59() {
        LinkageCell cell = LinkageCell.cells.get(60);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua49a\ua497\ua494\ua488\ua48b\ua48c\ua49d\ua494\ua49b\ua480\ua4d6\ua481\ua49a\ua49d\ua49c\ua490\ua495\ua489\ua48d\ua48d", 1, 1, 30);
                cell = LinkageCell.keep(60, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(60, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the config key of the slot-22 button that opens the message editor with flag true,
     * cached in cell 61. With mask 4 and shift 4, index 7 contributes 28 and 0, and the salt is
     * 12.
     */
    private static String text60() {
        LinkageCell cell = LinkageCell.cells.get(61);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua658\ua657\ua641\ua654\ua65f\ua604\ua648\ua644\ua66e\ua66a\ua674\ua676\ua668", 4, 4, 12);
                cell = LinkageCell.keep(61, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(61, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the fallback name key of the OAK_SIGN button, cached in cell 62. With mask 13 and
     * shift 2, index 3 contributes 39 and 0, and the salt is 8.
     */
    private static String text61() {
        LinkageCell cell = LinkageCell.cells.get(62);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua785\ua785\ua79d\ua7a9\ua7e6\ua7c4\ua7c3\ua7dd\ua7f6\ua7b0\ua704\ua705\ua718\ua722\ua73b\ua74c\ua713\ua759\ua773\ua77f\ua685\ua68e\ua6dc\ua6a2\ua6b9\ua6de\ua6d8\ua6c2\ua6af\ua6fa\ua60d\ua60e\ua632\ua62d\ua63c\ua643\ua61a\ua66f\ua66f\ua676\ua58e", 13, 2, 8);
                cell = LinkageCell.keep(62, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(62, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the only fallback lore key of the OAK_SIGN button, cached in cell 63. With mask 2
     * and shift 5, index 33 contributes 66 and 1, and the salt is 21.
     */
    private static String text62() {
        LinkageCell cell = LinkageCell.cells.get(63);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua590\ua59f\ua596\ua59d\ua5ce\ua59b\ua595\ua59c\ua599\ua5c0\ua585\ua58b\ua58a\ua587\ua587\ua587\ua5f2\ua5b7\ua5ac\ua5bf\ua5b9\ua5a5\ua5fe\ua5b7\ua5a2\ua5ba\ua5ad\ua5b8\ua5e9\ua5ab\ua5a5\ua5b1\ua5ce\ua5de\ua5de\ua5de\ua59b\ua5db\ua5de\ua5c1\ua5c8", 2, 5, 21);
                cell = LinkageCell.keep(63, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(63, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the message sent when canEdit refuses the OAK_SIGN button, cached in cell 64. With
     * mask 6 and shift 3, index 8 contributes 48 and 1, and the salt is 19.
     */
    private static String text63() {
        LinkageCell cell = LinkageCell.cells.get(64);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua638\ua63f\ua677\ua634\ua62b\ua63a\ua61f\ua615\ua614\ua612\ua602\ua67a\ua671", 6, 3, 19);
                cell = LinkageCell.keep(64, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(64, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the config key of the slot-23 button that opens the message editor with flag false,
     * cached in cell 65. With mask 8 and shift 2, index 5 contributes 40 and 1, and the salt is
     * 26.
     */
    private static String text64() {
        LinkageCell cell = LinkageCell.cells.get(65);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua79f\ua79e\ua782\ua79d\ua7b7\ua7f7\ua7af\ua7af\ua7c2\ua7ca\ua7c0\ua7ce\ua7f5", 8, 2, 26);
                cell = LinkageCell.keep(65, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(65, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the fallback name key of the SPRUCE_SIGN button, cached in cell 66. With mask 1 and
     * shift 6, index 11 contributes 11 and 0, and the salt is 13.
     */
    private static String text65() {
        LinkageCell cell = LinkageCell.cells.get(66);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua4d8\ua4d4\ua4d8\ua4d0\ua48a\ua4dc\ua4d7\ua4dd\ua4c9\ua493\ua4d3\ua4de\ua4d6\ua4d8\ua4dd\ua4de\ua48a\ua4cc\ua4d2\ua4c2\ua4cd\ua4d2\ua48c\ua4cf\ua4c9\ua4cc\ua4d8\ua4ca\ua485\ua4c4\ua4cf\ua4d8\ua4e7\ua4f4\ua4f1\ua4f2\ua4be\ua4ff\ua4f3\ua4fe\ua4f9", 1, 6, 13);
                cell = LinkageCell.keep(66, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(66, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the only fallback lore key of the SPRUCE_SIGN button, cached in cell 67. With mask
     * 6 and shift 4, index 20 contributes 120 and 1, and the salt is 19.
     */
    private static String text66() {
        LinkageCell cell = LinkageCell.cells.get(67);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua5c6\ua5cd\ua5c8\ua5df\ua588\ua5d9\ua5eb\ua5ee\ua5ef\ua5b2\ua5fb\ua589\ua58c\ua585\ua599\ua595\ua5e5\ua5a4\ua5b3\ua5bc\ua5be\ua5a6\ua501\ua54d\ua55e\ua55c\ua541\ua56c\ua52e\ua568\ua57a\ua562\ua51b\ua50f\ua503\ua51f\ua55e\ua51a\ua523\ua530\ua53d", 6, 4, 19);
                cell = LinkageCell.keep(67, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(67, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the message sent when canEdit refuses the SPRUCE_SIGN button, cached in cell 68.
     * With mask 12 and shift 1, index 3 contributes 36 and 1, and the salt is 20.
     */
    private static String text67() {
        LinkageCell cell = LinkageCell.cells.get(68);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua7cb\ua7c6\ua791\ua7f0\ua7f2\ua7e9\ua783\ua79b\ua7b2\ua7be\ua7b1\ua74b\ua75d", 12, 1, 20);
                cell = LinkageCell.keep(68, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(68, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the config key of the logs button in slot 24, cached in cell 69. With mask 4 and
     * shift 3, index 2 contributes 8 and 0, and the salt is 12.
     */
    private static String text68() {
        LinkageCell cell = LinkageCell.cells.get(69);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua6fd\ua6fa\ua6fe\ua6ee", 4, 3, 12);
                cell = LinkageCell.keep(69, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(69, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the fallback name key of the PAPER logs button, cached in cell 70. With mask 4 and
     * shift 1, index 7 contributes 28 and 3, and the salt is 26.
     */
    private static String text69() {
        LinkageCell cell = LinkageCell.cells.get(70);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua58d\ua584\ua586\ua58b\ua5c9\ua59a\ua59f\ua590\ua5b0\ua5ef\ua5a1\ua5a9\ua5b9\ua5b2\ua5b9\ua5bf\ua587\ua5c4\ua5d4\ua5c1\ua5d6\ua5cc\ua59c\ua5da\ua5e2\ua5ee\ua5f7\ua5ae\ua5f1\ua5fa\ua5fb\ua5f7", 4, 1, 26);
                cell = LinkageCell.keep(70, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(70, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the only fallback lore key of the logs button, cached in cell 71. With mask 10 and
     * shift 2, index 9 contributes 90 and 2, and the salt is 7.
     */
    private static String text70() {
        LinkageCell cell = LinkageCell.cells.get(71);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua62d\ua62a\ua63b\ua638\ua652\ua61f\ua619\ua668\ua666\ua637\ua64a\ua64c\ua654\ua6a1\ua6a9\ua6b1\ua6cb\ua686\ua685\ua69e\ua6e1\ua6e5\ua6b6\ua6ce\ua6d8\ua6da\ua730\ua767\ua732\ua70b\ua718\ua715", 10, 2, 7);
                cell = LinkageCell.keep(71, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(71, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the first of the three permissions that allow the logs, cached in cell 72. With
     * mask 8 and shift 6, index 4 contributes 32 and 0, and the salt is 6.
     */
    private static String text71() {
        LinkageCell cell = LinkageCell.cells.get(72);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua64a\ua65b\ua654\ua643\ua679\ua66c\ua66f\ua676\ua608\ua617\ua612\ua61c\ua625\ua621\ua637\ua63c\ua6c8\ua6c8\ua695\ua6df\ua6e4\ua6e4\ua6e8", 8, 6, 6);
                cell = LinkageCell.keep(72, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(72, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the second logs permission, checked only when the first is missing, cached in cell
     * 73. With mask 13 and shift 5, index 6 contributes 78 and 0, and the salt is 30.
     */
    private static String text72() {
        LinkageCell cell = LinkageCell.cells.get(73);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua5a6\ua5b2\ua5b2\ua590\ua581\ua5e9\ua5fd\ua5f9\ua5cc\ua5c6\ua52c\ua527\ua535\ua50c\ua51d\ua56b\ua574\ua571\ua503\ua551\ua4a7\ua4bb\ua4b0\ua482\ua4d1\ua4ee\ua4fa\ua4ff\ua4d8", 13, 5, 30);
                cell = LinkageCell.keep(73, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(73, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the third logs permission, checked only when the first two are missing, cached in
     * cell 74. With mask 11 and shift 3, index 10 contributes 110 and 1, and the salt is 15.
     */
    private static String text73() {
        LinkageCell cell = LinkageCell.cells.get(74);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua7a8\ua7ba\ua7b0\ua798\ua797\ua791\ua7ff\ua7e1\ua7f3\ua7df\ua7cf\ua7de\ua722\ua725\ua73e\ua702\ua718\ua71b\ua723\ua77b\ua773\ua741\ua750\ua758", 11, 3, 15);
                cell = LinkageCell.keep(74, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(74, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the message sent when a clicker holds none of the three logs permissions, cached in
     * cell 75. With mask 9 and shift 1, index 5 contributes 45 and 2, and the salt is 22.
     */
    private static String text74() {
        LinkageCell cell = LinkageCell.cells.get(75);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua7d1\ua7d9\ua781\ua7d5\ua7fc\ua7e2\ua7e7\ua7ea\ua780\ua799\ua789\ua7b6\ua7bb", 9, 1, 22);
                cell = LinkageCell.keep(75, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(75, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the config key of the map button in slot 26, cached in cell 76. With mask 10 and
     * shift 3, index 8 contributes 80 and 1, and the salt is 12.
     */
    private static String text75() {
        LinkageCell cell = LinkageCell.cells.get(76);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua652\ua653\ua650\ua641\ua672\ua62e\ua66e\ua61b\ua601\ua603\ua639\ua62d", 10, 3, 12);
                cell = LinkageCell.keep(76, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(76, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the fallback name key of the MAP button, cached in cell 77. With mask 12 and shift
     * 2, index 3 contributes 36 and 0, and the salt is 14.
     */
    private static String text76() {
        LinkageCell cell = LinkageCell.cells.get(77);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua4fd\ua4fc\ua4e7\ua4d2\ua49a\ua4c1\ua4bd\ua4aa\ua486\ua4d1\ua486\ua476\ua46c\ua46f\ua45d\ua443\ua47b\ua430\ua439\ua414\ua409\ua41b\ua5b2\ua5e3\ua5df\ua5ce\ua5c1\ua5b8\ua5eb\ua5a9\ua592\ua583\ua570\ua578\ua572\ua513\ua546\ua545\ua53d\ua529", 12, 2, 14);
                cell = LinkageCell.keep(77, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(77, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the only fallback lore key of the map button, cached in cell 78. With mask 14 and
     * shift 4, index 16 contributes 224 and 1, and the salt is 9.
     */
    private static String text77() {
        LinkageCell cell = LinkageCell.cells.get(78);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua7a5\ua7a6\ua7bb\ua784\ua7cb\ua7e2\ua7f8\ua7c5\ua7cc\ua799\ua728\ua732\ua70f\ua71e\ua76a\ua77e\ua706\ua74f\ua740\ua6a7\ua6bd\ua69d\ua6d2\ua6e9\ua6f0\ua6e3\ua6ca\ua6d9\ua66d\ua63d\ua600\ua61b\ua662\ua668\ua664\ua60f\ua65f\ua5a2\ua5ad\ua58c", 14, 4, 9);
                cell = LinkageCell.keep(78, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(78, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the config key of the browse button in slot 25, cached in cell 79. With mask 8 and
     * shift 2, index 4 contributes 32 and 1, and the salt is 15.
     */
    private static String text78() {
        LinkageCell cell = LinkageCell.cells.get(79);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua6aa\ua6a1\ua6bb\ua6bb\ua69c\ua691\ua68a", 8, 2, 15);
                cell = LinkageCell.keep(79, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(79, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the fallback name key of the BOOKSHELF browse button, cached in cell 80. With mask
     * 11 and shift 5, index 2 contributes 22 and 0, and the salt is 12.
     */
    private static String text79() {
        LinkageCell cell = LinkageCell.cells.get(80);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua769\ua76f\ua77d\ua743\ua713\ua75f\ua722\ua726\ua728\ua748\ua706\ua71d\ua7ef\ua7eb\ua7f8\ua7c5\ua79b\ua7d7\ua7b7\ua7b1\ua7b4\ua791\ua7d9\ua79a\ua66c\ua675\ua670\ua659\ua641\ua649\ua661\ua63e\ua605\ua602\ua617", 11, 5, 12);
                cell = LinkageCell.keep(80, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(80, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the only fallback lore key of the browse button, cached in cell 81. With mask 7 and
     * shift 2, index 12 contributes 84 and 3, and the salt is 21.
     */
    private static String text80() {
        LinkageCell cell = LinkageCell.cells.get(81);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua412\ua418\ua41e\ua40c\ua459\ua431\ua430\ua420\ua431\ua46d\ua457\ua450\ua447\ua447\ua478\ua471\ua424\ua464\ua470\ua49a\ua49a\ua49b\ua4cf\ua4b8\ua4b1\ua4b4\ua4a5\ua4b0\ua4cd\ua4c1\ua485\ua4cc\ua4f9\ua4e3\ua4fd", 7, 2, 21);
                cell = LinkageCell.keep(81, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(81, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the RuntimeException message inside the browse handler, cached in cell 82. With
     * mask 11 and shift 6, index 6 contributes 66 and 0, and the salt is 21.
     */
    private static String text81() {
        LinkageCell cell = LinkageCell.cells.get(82);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua7b2\ua7be\ua7a9\ua79f\ua78f\ua7cc\ua7f6\ua7e3\ua7f7\ua798\ua7da\ua7c4\ua77f\ua726\ua720\ua710\ua70c\ua705", 11, 6, 21);
                cell = LinkageCell.keep(82, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(82, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the message sent when the clicker may not browse all regions, cached in cell 83.
     * With mask 1 and shift 3, index 12 contributes 12 and 1, and the salt is 6.
     */
    private static String text82() {
        LinkageCell cell = LinkageCell.cells.get(83);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua681\ua681\ua6c0\ua69c\ua68e\ua698\ua684\ua681\ua695\ua694\ua68d\ua68a\ua68c", 1, 3, 6);
                cell = LinkageCell.keep(83, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(83, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the IllegalArgumentException message used in openMenu before the back button,
     * cached in cell 84. With mask 12 and shift 4, index 5 contributes 60 and 0, and the salt is
     * 25.
     */
    private static String text83() {
        LinkageCell cell = LinkageCell.cells.get(84);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua7a5\ua7ae\ua7af\ua786\ua783\ua7ca\ua7fd\ua7ed\ua7c4\ua7c8\ua7db\ua722\ua732\ua72f\ua71a", 12, 4, 25);
                cell = LinkageCell.keep(84, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(84, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the config section checked for the back button, cached in cell 85. With mask 8 and
     * shift 5, index 3 contributes 24 and 0, and the salt is 12.
     */
    private static String text84() {
        LinkageCell cell = LinkageCell.cells.get(85);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua684\ua680\ua697\ua690\ua6ae\ua6a4", 8, 5, 12);
                cell = LinkageCell.keep(85, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(85, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the key checked for the back button's presence, cached in cell 86. With mask 11 and
     * shift 4, index 2 contributes 22 and 0, and the salt is 19.
     */
    private static String text85() {
        LinkageCell cell = LinkageCell.cells.get(86);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua68f\ua687\ua698\ua6a7", 11, 4, 19);
                cell = LinkageCell.keep(86, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(86, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the section used for the back button's slot lookup, cached in cell 87. With mask 3
     * and shift 6, index 5 contributes 15 and 0, and the salt is 13.
     */
    private static String text86() {
        LinkageCell cell = LinkageCell.cells.get(87);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua682\ua68d\ua687\ua687\ua684\ua685", 3, 6, 13);
                cell = LinkageCell.keep(87, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(87, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the key used for the back button's slot lookup, cached in cell 88. With mask 7 and
     * shift 6, index 3 contributes 21 and 0, and the salt is 14.
     */
    private static String text87() {
        LinkageCell cell = LinkageCell.cells.get(88);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua6fb\ua6ff\ua6f4\ua6e7", 7, 6, 14);
                cell = LinkageCell.keep(88, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(88, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the section the back button item is built from, cached in cell 89. With mask 10 and
     * shift 5, index 4 contributes 40 and 0, and the salt is 5.
     */
    private static String text88() {
        LinkageCell cell = LinkageCell.cells.get(89);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua6d2\ua6d4\ua6c5\ua6c0\ua6f0\ua6e8", 10, 5, 5);
                cell = LinkageCell.keep(89, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(89, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the key the back button item is built from, cached in cell 90. With mask 4 and
     * shift 3, index 1 contributes 4 and 0, and the salt is 2.
     */
    private static String text89() {
        LinkageCell cell = LinkageCell.cells.get(90);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua6cb\ua6cc\ua6c2\ua6ce", 4, 3, 2);
                cell = LinkageCell.keep(90, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(90, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the fallback name key of the BARRIER back button, cached in cell 91. With mask 12
     * and shift 3, index 8 contributes 96 and 1, and the salt is 11.
     */
    private static String text90() {
        LinkageCell cell = LinkageCell.cells.get(91);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua787\ua786\ua79d\ua7a8\ua7e1\ua7ba\ua7c6\ua7d1\ua7ff\ua7a8\ua7fc\ua70f\ua70c\ua71f\ua725\ua73f\ua75d\ua74c\ua75e\ua763\ua737\ua777\ua680\ua69e\ua6a3\ua6ea\ua6be\ua6cd\ua6d5\ua6d1", 12, 3, 11);
                cell = LinkageCell.keep(91, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(91, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the section addButton checks each buttonKey against, cached in cell 92. With mask 2
     * and shift 1, index 5 contributes 10 and 2, and the salt is 20.
     */
    private static String text91() {
        LinkageCell cell = LinkageCell.cells.get(92);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua6b4\ua6ba\ua6b2\ua6bf\ua6b4\ua6b4", 2, 1, 20);
                cell = LinkageCell.keep(92, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(92, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the AssertionError message inside addButton, cached in cell 93. With mask 2 and
     * shift 6, index 7 contributes 14 and 0, and the salt is 20.
     */
    private static String text92() {
        LinkageCell cell = LinkageCell.cells.get(93);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua794\ua78d\ua780\ua79f\ua799\ua78e\ua78e\ua79b\ua794\ua797\ua7d5\ua781\ua798\ua797\ua788\ua79a", 2, 6, 20);
                cell = LinkageCell.keep(93, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(93, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the section addButton uses for slot lookups, cached in cell 94. With mask 3 and
     * shift 4, index 4 contributes 12 and 1, and the salt is 21.
     */
    private static String text93() {
        LinkageCell cell = LinkageCell.cells.get(94);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua6b2\ua6bd\ua6b7\ua6b7\ua6b4\ua6b5", 3, 4, 21);
                cell = LinkageCell.keep(94, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(94, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the section addButton builds items from, cached in cell 95. With mask 12 and shift
     * 4, index 2 contributes 24 and 0, and the salt is 27.
     */
    private static String text94() {
        LinkageCell cell = LinkageCell.cells.get(95);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua66e\ua66e\ua675\ua646\ua654\ua65a", 12, 4, 27);
                cell = LinkageCell.keep(95, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(95, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the RuntimeException message inside addToggleButton, cached in cell 96. With mask
     * 14 and shift 6, index 3 contributes 42 and 0, and the salt is 23.
     */
    private static String text95() {
        LinkageCell cell = LinkageCell.cells.get(96);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua78a\ua783\ua78b\ua7ac\ua7a9\ua7cb\ua7d6\ua7ed\ua7b3\ua7f8\ua71d\ua70b\ua724\ua727", 14, 6, 23);
                cell = LinkageCell.keep(96, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(96, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the section addToggleButton checks each buttonKey against, cached in cell 97. With
     * mask 9 and shift 2, index 4 contributes 36 and 1, and the salt is 11.
     */
    private static String text96() {
        LinkageCell cell = LinkageCell.cells.get(97);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua68e\ua68b\ua69f\ua699\ua6a1\ua6aa", 9, 2, 11);
                cell = LinkageCell.keep(97, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(97, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the section addToggleButton uses for slot lookups, cached in cell 98. With mask 12
     * and shift 1, index 3 contributes 36 and 1, and the salt is 29.
     */
    private static String text97() {
        LinkageCell cell = LinkageCell.cells.get(98);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua662\ua662\ua678\ua64b\ua65a\ua654", 12, 1, 29);
                cell = LinkageCell.keep(98, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(98, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the section passed to toggleItem, cached in cell 99. With mask 6 and shift 3, index
     * 5 contributes 30 and 0, and the salt is 13.
     */
    private static String text98() {
        LinkageCell cell = LinkageCell.cells.get(99);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua682\ua688\ua68d\ua69c\ua690\ua694", 6, 3, 13);
                cell = LinkageCell.keep(99, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(99, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the AssertionError message inside buildPlaceholders, cached in cell 100. With mask
     * 6 and shift 5, index 9 contributes 54 and 0, and the salt is 26.
     */
    private static String text99() {
        LinkageCell cell = LinkageCell.cells.get(100);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua774\ua769\ua768\ua76b\ua769\ua77a\ua746\ua75f\ua754\ua753\ua71d\ua735\ua728\ua723\ua720\ua73e", 6, 5, 26);
                cell = LinkageCell.keep(100, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(100, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the placeholder key for region.getName(), cached in cell 101. The seed has 6
     * characters and salt 1, so the checksum XORed into each one is 6 * 1 = 6.
     */
    private static String text100() {
        LinkageCell cell = LinkageCell.cells.get(101);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua6d5\ua6ca\ua6d0\ua6d6\ua6e8\ua6e1", 8, 4, 1);
                cell = LinkageCell.keep(101, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(101, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the placeholder key for region.displayName(), cached in cell 102. With 2 characters
     * and salt 24 the checksum is 48, and index 1 adds 9 from mask 9 and 0 from shift 4.
     */
    private static String text101() {
        LinkageCell cell = LinkageCell.cells.get(102);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua6f8\ua6fc", 9, 4, 24);
                cell = LinkageCell.keep(102, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(102, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the placeholder key for the owner id string, cached in cell 103. With 7 characters
     * and salt 10 the checksum is 70, and index 4 adds 44 from mask 11.
     */
    private static String text102() {
        LinkageCell cell = LinkageCell.cells.get(103);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua681\ua699\ua69d\ua6aa\ua694\ua6b9\ua6c1", 11, 5, 10);
                cell = LinkageCell.keep(103, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(103, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the placeholder key for region.ownerName(), cached in cell 104. With 5 characters
     * and salt 4 the checksum is 20.
     */
    private static String text103() {
        LinkageCell cell = LinkageCell.cells.get(104);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua6da\ua6cb\ua6c9\ua6cb\ua6e3", 9, 6, 4);
                cell = LinkageCell.keep(104, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(104, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the placeholder key for region.worldName(), cached in cell 105. With 5 characters
     * and salt 11 the checksum is 55.
     */
    private static String text104() {
        LinkageCell cell = LinkageCell.cells.get(105);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua6e1\ua6f1\ua6f4\ua6e2\ua6d2", 8, 5, 11);
                cell = LinkageCell.keep(105, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(105, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the placeholder key for centerX, cached in cell 106. With a single character, index
     * 0 makes both the mask and shift terms 0, so the key is keySeed ^ 13, the checksum 1 * 13.
     */
    private static String text105() {
        LinkageCell cell = LinkageCell.cells.get(106);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua6d4", 6, 1, 13);
                cell = LinkageCell.keep(106, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(106, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the placeholder key for centerY, cached in cell 107. The seed is one character, so
     * its key is keySeed ^ 15.
     */
    private static String text106() {
        LinkageCell cell = LinkageCell.cells.get(107);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua6d7", 12, 4, 15);
                cell = LinkageCell.keep(107, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(107, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the placeholder key for centerZ, cached in cell 108. The seed is one character, so
     * its key is keySeed ^ 7.
     */
    private static String text107() {
        LinkageCell cell = LinkageCell.cells.get(108);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua6dc", 12, 4, 7);
                cell = LinkageCell.keep(108, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(108, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the placeholder key for region.getLevel(), cached in cell 109. With 6 characters
     * and salt 3 the checksum is 18.
     */
    private static String text108() {
        LinkageCell cell = LinkageCell.cells.get(109);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua6c1\ua6dc\ua6cb\ua6f0\ua6fe\ua686", 14, 4, 3);
                cell = LinkageCell.keep(109, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(109, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the placeholder key for region.priority(), cached in cell 110. With 8 characters
     * and salt 5 the checksum is 40.
     */
    private static String text109() {
        LinkageCell cell = LinkageCell.cells.get(110);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua6f1\ua6d8\ua6e7\ua6c2\ua6d4\ua6a7\ua6a9\ua699", 14, 2, 5);
                cell = LinkageCell.keep(110, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(110, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the placeholder key for the member limit, cached in cell 111. With 8 characters and
     * salt 9 the checksum is 72.
     */
    private static String text110() {
        LinkageCell cell = LinkageCell.cells.get(111);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua690\ua6bf\ua689\ua693\ua6a9\ua6ad\ua6aa\ua6a5", 9, 6, 9);
                cell = LinkageCell.keep(111, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(111, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the placeholder key for the trust limit, cached in cell 112. With 8 characters and
     * salt 25 the checksum is 200.
     */
    private static String text111() {
        LinkageCell cell = LinkageCell.cells.get(112);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua613\ua63b\ua601\ua62f\ua639\ua641\ua652\ua641", 13, 3, 25);
                cell = LinkageCell.keep(112, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(112, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the placeholder key for the inclusive X span, cached in cell 113. With 6 characters
     * and salt 2 the checksum is 12.
     */
    private static String text112() {
        LinkageCell cell = LinkageCell.cells.get(113);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua6de\ua6cf\ua6c1\ua6e9\ua6de\ua6e2", 11, 6, 2);
                cell = LinkageCell.keep(113, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(113, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the placeholder key for the inclusive Y span, cached in cell 114. With 6 characters
     * and salt 26 the checksum is 156.
     */
    private static String text113() {
        LinkageCell cell = LinkageCell.cells.get(114);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua64e\ua659\ua65d\ua67f\ua656\ua605", 13, 6, 26);
                cell = LinkageCell.keep(114, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(114, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the placeholder key for the inclusive Z span, cached in cell 115. With 6 characters
     * and salt 3 the checksum is 18.
     */
    private static String text114() {
        LinkageCell cell = LinkageCell.cells.get(115);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua6c0\ua6d3\ua6db\ua6cd\ua6c8\ua6e4", 9, 6, 3);
                cell = LinkageCell.keep(115, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(115, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the placeholder key for minX, cached in cell 116. With 5 characters and salt 11 the
     * checksum is 55.
     */
    private static String text115() {
        LinkageCell cell = LinkageCell.cells.get(116);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua6fb\ua6f7\ua6e8\ua6d1\ua6ce", 8, 6, 11);
                cell = LinkageCell.keep(116, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(116, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the placeholder key for minY, cached in cell 117. With 5 characters and salt 22 the
     * checksum is 110.
     */
    private static String text116() {
        LinkageCell cell = LinkageCell.cells.get(117);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua6a2\ua6ae\ua6b0\ua689\ua694", 8, 1, 22);
                cell = LinkageCell.keep(117, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(117, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the placeholder key for minZ, cached in cell 118. With 5 characters and salt 30 the
     * checksum is 150.
     */
    private static String text117() {
        LinkageCell cell = LinkageCell.cells.get(118);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua65a\ua65f\ua65b\ua66b\ua649", 1, 6, 30);
                cell = LinkageCell.keep(118, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(118, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the placeholder key for maxX, cached in cell 119. With 5 characters and salt 23 the
     * checksum is 115.
     */
    private static String text118() {
        LinkageCell cell = LinkageCell.cells.get(119);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua6bf\ua6b2\ua6a8\ua68e\ua6af", 1, 2, 23);
                cell = LinkageCell.keep(119, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(119, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the placeholder key for maxY, cached in cell 120. With 5 characters and salt 30 the
     * checksum is 150, the same as minZ's, though mask and shift differ.
     */
    private static String text119() {
        LinkageCell cell = LinkageCell.cells.get(120);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua65a\ua653\ua644\ua666\ua658", 5, 1, 30);
                cell = LinkageCell.keep(120, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(120, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the placeholder key for maxZ, cached in cell 121. With 5 characters and salt 12 the
     * checksum is 60.
     */
    private static String text120() {
        LinkageCell cell = LinkageCell.cells.get(121);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua6f0\ua6fb\ua6eb\ua6d7\ua6fb", 7, 6, 12);
                cell = LinkageCell.keep(121, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(121, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the placeholder key for the member count plus one, cached in cell 122. With 6
     * characters and salt 29 the checksum is 174.
     */
    private static String text121() {
        LinkageCell cell = LinkageCell.cells.get(122);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua660\ua675\ua67b\ua64d\ua649\ua63d", 13, 3, 29);
                cell = LinkageCell.keep(122, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(122, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the placeholder key for the plain member count, cached in cell 123. With 9
     * characters and salt 4 the checksum is 36.
     */
    private static String text122() {
        LinkageCell cell = LinkageCell.cells.get(123);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua6e6\ua6e2\ua6cb\ua6f3\ua6d0\ua6c1\ua6d3\ua6cc\ua6b2", 8, 1, 4);
                cell = LinkageCell.keep(123, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(123, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the placeholder key for the trusted count, cached in cell 124. With 7 characters
     * and salt 10 the checksum is 70.
     */
    private static String text123() {
        LinkageCell cell = LinkageCell.cells.get(124);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua68a\ua686\ua682\ua689\ua692\ua681\ua68c", 4, 4, 10);
                cell = LinkageCell.keep(124, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(124, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the placeholder key for the banned count, cached in cell 125. With 6 characters and
     * salt 9 the checksum is 54.
     */
    private static String text124() {
        LinkageCell cell = LinkageCell.cells.get(125);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua6f0\ua6eb\ua6e0\ua6ff\ua6c7\ua6c9", 9, 6, 9);
                cell = LinkageCell.keep(125, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(125, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the placeholder key for region.getVisits(), cached in cell 126. With 6 characters
     * and salt 22 the checksum is 132.
     */
    private static String text125() {
        LinkageCell cell = LinkageCell.cells.get(126);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua646\ua64a\ua65e\ua65e\ua652\ua675", 7, 5, 22);
                cell = LinkageCell.keep(126, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(126, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the placeholder key for the translated isPublic text, cached in cell 127. With 6
     * characters and salt 30 the checksum is 180.
     */
    private static String text126() {
        LinkageCell cell = LinkageCell.cells.get(127);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua67d\ua677\ua667\ua650\ua65c\ua64c", 11, 5, 30);
                cell = LinkageCell.keep(127, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(127, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the translation key used when isPublic is true, cached in cell 128. With 14
     * characters and salt 6 the checksum is 84.
     */
    private static String text127() {
        LinkageCell cell = LinkageCell.cells.get(128);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua696\ua699\ua69e\ua691\ua696\ua694\ua6c9\ua685\ua683\ua68f\ua689\ua6b8\ua6b4\ua6b6", 3, 6, 6);
                cell = LinkageCell.keep(128, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(128, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the translation key used when isPublic is false, cached in cell 129. With 15
     * characters and salt 5 the checksum is 75.
     */
    private static String text128() {
        LinkageCell cell = LinkageCell.cells.get(129);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua689\ua680\ua68d\ua688\ua691\ua69d\ua6da\ua6ad\ua6ab\ua6b4\ua6b9\ua6bf\ua6ba\ua6ce\ua6c8", 5, 6, 5);
                cell = LinkageCell.keep(129, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(129, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the placeholder key for the translated isPvpEnabled text, cached in cell 130. With
     * 6 characters and salt 12 the checksum is 72.
     */
    private static String text129() {
        LinkageCell cell = LinkageCell.cells.get(130);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua68f\ua683\ua68c\ua69c\ua699\ua683", 6, 4, 12);
                cell = LinkageCell.keep(130, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(130, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the translation key used when PvP is enabled, cached in cell 131. With 14
     * characters and salt 23 the checksum is 322.
     */
    private static String text130() {
        LinkageCell cell = LinkageCell.cells.get(131);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua780\ua780\ua796\ua7aa\ua7bc\ua7b1\ua785\ua7d2\ua7ec\ua7ef\ua7f8\ua70a\ua717\ua71a", 12, 3, 23);
                cell = LinkageCell.keep(131, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(131, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the translation key used when PvP is disabled, cached in cell 132. With 15
     * characters and salt 22 the checksum is 330.
     */
    private static String text131() {
        LinkageCell cell = LinkageCell.cells.get(132);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua788\ua78d\ua794\ua79d\ua7a1\ua7a9\ua7f2\ua7b1\ua7c8\ua7cb\ua7d2\ua7e8\ua7e8\ua7f8\ua7f2", 9, 2, 22);
                cell = LinkageCell.keep(132, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(132, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the placeholder key for the resolved entry message, cached in cell 133. With 13
     * characters and salt 9 the checksum is 117.
     */
    private static String text132() {
        LinkageCell cell = LinkageCell.cells.get(133);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua6b1\ua6bb\ua6a2\ua6b2\ua6a2\ua68e\ua6bf\ua6b6\ua6af\ua6ae\ua6bf\ua6b8\ua6bd", 1, 5, 9);
                cell = LinkageCell.keep(133, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(133, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the placeholder key for the resolved exit message, cached in cell 134. With 13
     * characters and salt 27 the checksum is 351.
     */
    private static String text133() {
        LinkageCell cell = LinkageCell.cells.get(134);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua792\ua79f\ua797\ua784\ua78b\ua7b5\ua78b\ua787\ua7ac\ua7a8\ua7b6\ua7b4\ua7aa", 4, 3, 27);
                cell = LinkageCell.keep(134, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(134, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the placeholder key for the translated isEnterTitleEnabled text, cached in cell
     * 135. With 20 characters and salt 25 the checksum is 500.
     */
    private static String text134() {
        LinkageCell cell = LinkageCell.cells.get(135);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua730\ua736\ua73b\ua717\ua713\ua74b\ua776\ua76b\ua74e\ua753\ua7b6\ua7bd\ua7ac\ua7a3\ua790\ua7e2\ua7e4\ua7fc\ua7ca\ua7d1", 13, 6, 25);
                cell = LinkageCell.keep(135, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(135, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the translation key used when the enter title is enabled, cached in cell 136. With
     * 14 characters and salt 19 the checksum is 266.
     */
    private static String text135() {
        LinkageCell cell = LinkageCell.cells.get(136);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua7c8\ua7ce\ua7d2\ua7d8\ua7ed\ua7f6\ua7b8\ua789\ua797\ua792\ua7af\ua7ab\ua7b5\ua74e", 10, 2, 19);
                cell = LinkageCell.keep(136, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(136, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the translation key used when the enter title is disabled, cached in cell 137. With
     * 15 characters and salt 18 the checksum is 270.
     */
    private static String text136() {
        LinkageCell cell = LinkageCell.cells.get(137);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua7cc\ua7c5\ua7c9\ua7cc\ua7d6\ua7da\ua79c\ua7eb\ua7ea\ua7f5\ua7f9\ua7ff\ua7f9\ua78d\ua78a", 5, 1, 18);
                cell = LinkageCell.keep(137, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(137, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the placeholder key for the translated isLeaveTitleEnabled text, cached in cell
     * 138. With 20 characters and salt 6 the checksum is 120.
     */
    private static String text137() {
        LinkageCell cell = LinkageCell.cells.get(138);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua6b5\ua6b1\ua6a2\ua688\ua688\ua6c7\ua6fa\ua6e7\ua6c2\ua6df\ua63a\ua631\ua620\ua62f\ua61c\ua66e\ua668\ua670\ua646\ua65d", 13, 5, 6);
                cell = LinkageCell.keep(138, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(138, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the translation key used when the leave title is enabled, cached in cell 139. With
     * 14 characters and salt 9 the checksum is 126.
     */
    private static String text138() {
        LinkageCell cell = LinkageCell.cells.get(139);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua6bc\ua6b6\ua6bf\ua6a1\ua6aa\ua6ad\ua6d6\ua693\ua685\ua68c\ua684\ua6f4\ua6f4\ua6f3", 6, 1, 9);
                cell = LinkageCell.keep(139, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(139, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the translation key used when the leave title is disabled, cached in cell 140. With
     * 15 characters and salt 15 the checksum is 225.
     */
    private static String text139() {
        LinkageCell cell = LinkageCell.cells.get(140);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua623\ua62a\ua626\ua623\ua639\ua635\ua673\ua604\ua605\ua61a\ua616\ua610\ua616\ua662\ua665", 5, 1, 15);
                cell = LinkageCell.keep(140, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(140, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the placeholder key for the description, cached in cell 141. With 6 characters and
     * salt 24 the checksum is 144.
     */
    private static String text140() {
        LinkageCell cell = LinkageCell.cells.get(141);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua642\ua653\ua64d\ua652\ua648\ua660", 7, 4, 24);
                cell = LinkageCell.keep(141, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(141, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the fixed value stored when the description is null or blank. It is stored as is,
     * without translation, and cached in cell 142. With 5 characters and salt 28 the checksum is
     * 140.
     */
    private static String text141() {
        LinkageCell cell = LinkageCell.cells.get(142);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua641\ua647\ua644\ua643\ua655", 5, 5, 28);
                cell = LinkageCell.keep(142, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(142, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the RuntimeException message inside resolveOrDefault, cached in cell 143. With 20
     * characters and salt 13 the checksum is 260.
     */
    private static String text142() {
        LinkageCell cell = LinkageCell.cells.get(143);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua7d0\ua7c1\ua7d4\ua7c3\ua7fd\ua7f2\ua7fa\ua797\ua790\ua79b\ua7e1\ua7a8\ua7b2\ua749\ua74d\ua75a\ua771\ua766\ua77e\ua775", 10, 6, 13);
                cell = LinkageCell.keep(143, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(143, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Supplies the translation key that resolveOrDefault uses for a null or blank message. It is
     * cached in cell 144, the last slot of the array. With 14 characters and salt 25 the checksum
     * is 350.
     */
    private static String text143() {
        LinkageCell cell = LinkageCell.cells.get(144);
        if (cell == null) {
            try {
                Object callSite = LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u005f", noArgsType(), "\ua79c\ua794\ua79a\ua79e\ua780\ua785\ua7c9\ua78d\ua7b0\ua7af\ua7fa\ua7a0\ua7aa\ua7bf", 4, 4, 25);
                cell = LinkageCell.keep(144, callSite, null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(144, null, error);
            }
        }

        try {

            return (String) ((CallSite) cell.get()).getTarget().invokeExact();

        } catch (Throwable throwable) {

            throw LinkageCell.pass(throwable);

        }
    }

    /**
     * Holds the one-time result of producing a call site or the bootstrap handle: either a value
     * or the LinkageError raised while producing it. Cells live in a shared fixed-size array
     * indexed by id. keep publishes the first cell for an id with compareAndSet, and get either
     * returns the value or rethrows the stored error. site and constant invoke a bootstrap handle
     * and check its result, while failure and pass adapt exceptions for these paths.
     */
    private static final class LinkageCell {

        /**
         * 145 slots: id 0 for text0, id 1 for the bootstrap handle, and id N + 1 for textN, up to
         * text143 at 144. An id of 145 or more throws IndexOutOfBoundsException.
         */
        static final AtomicReferenceArray<LinkageCell> cells = new AtomicReferenceArray<>(145);

        /**
         * In every keep call shown, one of value and error is null, so a cell holds either a
         * result or a failure.
         */
        final Object value;

        /**
         * Only LinkageError is stored, because the callers shown catch only that type. Any other
         * Error escapes without being cached, and the next call tries again.
         */
        final LinkageError error;

        LinkageCell(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet stores only while the slot is still null. When two threads race, the
         * losing cell is dropped and both get the winner's cell from the following get, so every
         * caller for an id sees one shared result.
         */
        static LinkageCell keep(int id, Object value, LinkageError error) {
            cells.compareAndSet(id, null, new LinkageCell(value, error));
            return cells.get(id);
        }

        /**
         * Rethrows the cached error, the same instance every time, so a failed link fails the same
         * way on every later use.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Invokes the bootstrap with args in bootstrap parameter order: lookup, name, requested
         * MethodType, then the extra arguments. The result must be a CallSite whose target type
         * equals args[2]. Otherwise ClassCastException or WrongMethodTypeException is thrown, and
         * since neither is an Error, both are wrapped in BootstrapMethodError below.
         */
        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                Object result = bootstrap.invokeWithArguments(args);
                if (!(result instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) result).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return result;
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                // Every other throwable, checked or not, is wrapped, so callers only ever see an
                // Error from this method.
                throw new BootstrapMethodError(throwable);
            }
        }

        /**
         * Handles a bootstrap that returns a plain value instead of a CallSite. It requires at
         * least two parameters with Lookup first and otherwise throws BootstrapMethodError. It
         * then invokes the bootstrap and converts the result through an identity handle for the
         * Class in args[2], so a result of the wrong type raises ClassCastException, which is
         * wrapped in BootstrapMethodError.
         */
        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                Object result = bootstrap.invokeWithArguments(args);
                return MethodHandles.identity((Class<?>) args[2]).invoke(result);
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        /**
         * Maps a reflective lookup failure to the matching LinkageError. A LinkageError cause is
         * returned as is. Otherwise IllegalAccessException, NoSuchMethodException and
         * NoSuchFieldException become IllegalAccessError, NoSuchMethodError and NoSuchFieldError,
         * and any other type becomes IncompatibleClassChangeError. The new error keeps the
         * original message and takes the original's cause as its own cause, or the exception
         * itself when there is no cause.
         */
        static LinkageError failure(ReflectiveOperationException error) {
            if (error.getCause() instanceof LinkageError) {
                return (LinkageError) error.getCause();
            }
            LinkageError translated = new IncompatibleClassChangeError(error.getMessage());
            if (error instanceof IllegalAccessException) {
                translated = new IllegalAccessError(error.getMessage());
            }
            if (error instanceof NoSuchMethodException) {
                translated = new NoSuchMethodError(error.getMessage());
            }
            if (error instanceof NoSuchFieldException) {
                translated = new NoSuchFieldError(error.getMessage());
            }
            translated.initCause(error.getCause() == null ? error : error.getCause());
            return translated;
        }

        /**
         * Throws its argument unchanged and never returns. The cast to T is erased at runtime, so
         * checked exceptions escape without a throws clause. The RuntimeException return type only
         * lets callers write throw pass(t), so the compiler treats that branch as ending.
         */
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }
}
