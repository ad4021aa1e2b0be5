/*
 * Builds a six-row settings menu for one player's ConfigData and ties each filled slot to an
 * action. openSettings fetches the data through MenuService, fills slots with items whose texts
 * come from the decryptStringN helpers, and registers a click handler per slot on the inventory's
 * MenuHolder before opening it. Every handler except the close slot changes a field on the
 * captured ConfigData, at once or from a prompt callback, and then reaches a fresh openSettings
 * call that redraws the new values. The decryptStringN helpers link a ConstantCallSite through
 * bootstrap on first use and cache it, or the linkage error, in LinkageCell.cells. The static
 * rngState is read and rewritten throughout without synchronization.
 */
package gui.settings;

import menu.MenuService;

import config.ConfigData;

import gui3.MenuHolder;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Consumer;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * Each instance holds only the MenuService reference. xorKey, rngState and the LinkageCell cache
 * are static, so every SettingsMenu and every player shares them.
 */
public final class SettingsMenu {

    /**
     * Supplies config lookup, inventory and item creation, translation, prompts, list editing and
     * closing, so every visible element and every edit goes through it. It must be non-null by the
     * time openSettings runs.
     */
    private final MenuService service;

    static {
        // The + binds tighter than ^, so the constants fold to 47688 before being XORed with
        // 0x7E5C30E7 and the class name hash. getName() includes the package, so moving or
        // renaming the class changes xorKey and with it every text that bootstrap produces.
        xorKey = 21834 + 25854 ^ 0x7E5C30E7 ^ SettingsMenu.class.getName().hashCode();
        // Seeds rngState from the low 32 bits of System.nanoTime, so its starting value differs
        // from run to run.
        rngState = (int)System.nanoTime();
    }

    /**
     * Stores the service without a null check. A null service only fails later, at the first
     * service call in openSettings.
     */
    public SettingsMenu(MenuService service) {

        this.service = service;
        int length = new int[0].length;
        if ((Collections.emptyList().size() | Math.abs(0) | Integer.compare(7, 7)) != 0) throw new RuntimeException(decryptString0());
        if (length != 0) throw new RuntimeException(decryptString1());
    }

    /**
     * Redraws the whole menu from scratch on each call: a new 54-slot inventory is created,
     * filled, wired and opened. The edit handlers reach this method again for the clicker,
     * directly or from a prompt's second callback, so the items reflect the changed field. Edits
     * mutate the ConfigData object that findConfig returned, in place.
     */
    public void openSettings(Player player) {

        // Keeps the value rngState had before this call reseeds and stirs the shared field.
        int state = rngState;
        // Folds the current nanoTime into rngState on every menu open, so the sequence depends on
        // when menus are opened.
        rngState ^= (int)System.nanoTime();
        // One xorshift-style round. Shifts bind tighter than ^, so this is rngState ^= (rngState
        // << 13) ^ (rngState >>> 17), and the unsigned shift stops sign bits from filling in from
        // the left.
        rngState ^= rngState << 13 ^ rngState >>> 17;
        if ((MethodHandles.lookup().lookupClass().getModifiers() - MethodHandles.lookup().lookupClass().getModifiers()
                | (Integer.class.isInterface() ? 1 : 0)) != 0) state = Integer.reverse(state);
        int reverse = Integer.reverse(0);
        // Linear step with multiplier 1812433253 plus one. Int arithmetic wraps modulo 2^32, so
        // overflow here is expected and never throws.
        rngState = rngState * 1812433253 + 1;
        if ((state + ~state + 1 | Boolean.FALSE.compareTo(Boolean.FALSE)) != 0) throw new IllegalArgumentException(decryptString2());
        if (reverse != 0) throw new IllegalArgumentException(decryptString3());
        // Looks up the settings object for this player. Every later slot reads from this one
        // instance, and every handler writes into it.
        ConfigData data = service.findConfig(player);

        rngState ^= rngState << 13 ^ rngState >>> 17;
        // Without a config, the service's missing-config hook handles the player, and no inventory
        // is created or opened.
        if (data == null) {
            service.onMissingConfig(player);
            rngState ^= state & ~state;
            return;
        }
        // Size 54 gives slots 0 to 53 in six rows of nine. Slots 10 to 16, 19 to 22 and 49 (row 5,
        // column 4, bottom middle) depend on this size. The single map entry pairs a placeholder
        // key with data.getName() for createInventory to substitute.
        Inventory inventory = service.createInventory(player, decryptString4(), decryptString5(), Map.of(decryptString6(), data.getName()), 54);

        // The cast assumes createInventory built the inventory with a MenuHolder as its holder.
        // Any other holder fails here with ClassCastException before any slot is filled, and every
        // slot action is registered through this holder.
        MenuHolder holder = (MenuHolder) inventory.getHolder();

        if ((Collections.emptyList().size() | Integer.numberOfTrailingZeros(-1)) != 0) {
        }
        // Chooses between two translated mode labels: the first while limit is null, the second
        // when it holds any number, including 0.
        String modeText = data.limit == null ? service.getMessenger().translate(player, decryptString7()) : service.getMessenger().translate(player, decryptString8());

        Integer.bitCount(0);
        if (((String.class.equals(Integer.class) ? 1 : 0) | Integer.bitCount(0)) != 0) state = state - (state ^ 4) & 0x24;
        // Shows the limit as a plain decimal, so 250 becomes "250". While limit is null it shows a
        // translated text instead, since unboxing null for Integer.toString would throw.
        String limitText = data.limit == null ? service.getMessenger().translate(player, decryptString9()) : Integer.toString(data.limit);
        if (Integer.class.isInterface()) Integer.valueOf(state);

        // Boolean toggles
        addToggleItem(player, inventory, holder, 10, decryptString10(), data.primaryToggle, value -> {

            int outer = rngState;
            if (Thread.currentThread().getPriority() - Thread.currentThread().getPriority() != 0) Integer.valueOf(outer);
            if (Integer.numberOfLeadingZeros(-1) != 0) throw new AssertionError(decryptString11());
            // Writes the flipped value that addToggleItem's handler passes in. That handler
            // redraws the menu after this setter returns.
            data.primaryToggle = value;
            rngState ^= outer - outer;
        });
        // Slot 11 is the second toggle. It uses the same rendering and the same flip-then-redraw
        // flow as slot 10, bound to secondaryToggle.
        addToggleItem(player, inventory, holder, 11, decryptString12(), data.secondaryToggle, value -> {

            int outer = rngState;
            if (Integer.highestOneBit(0) != 0) throw new IllegalArgumentException(decryptString13());
            data.secondaryToggle = value;
            if ((outer ^ outer | Objects.hashCode(null)) != 0) Integer.valueOf(outer);
            rngState ^= Integer.compare(outer, outer);
        });
        // Slot 12 edits amount as a double. The item shows Double.toString of the current value,
        // so 2 shows as "2.0", and a click opens a double prompt through addNumberItem.
        addNumberItem(player, inventory, holder, 12, Material.SUNFLOWER, decryptString14(), Double.toString(data.amount), amount -> {

            int outer = rngState;
            // Clamps from below at zero, so -1.5 is stored as 0.0. Math.max returns NaN when given
            // NaN, so a NaN input is stored as NaN.
            data.amount = Math.max(0.0D, amount);
            if (Integer.highestOneBit(0) != 0) outer |= outer ^ 0;
            rngState ^= Integer.compare(outer, outer);
        });
        // Slot 13 shows the limit mode: a CHEST icon while limit is null and a HOPPER once it
        // holds a number. modeText fills the item's placeholder.
        inventory.setItem(13, service.createItem(player, data.limit == null ? Material.CHEST : Material.HOPPER, decryptString15(), List.of(decryptString16()), Map.of(decryptString17(), modeText)));
        // Handlers receive the clicking player and the click event. The event is not consulted, so
        // every click type on this slot triggers the same action.
        holder.putClickHandler(13, (clicker, clickEvent) -> {

            int outer = rngState;
            // Flips between the two modes: null becomes 0, and any number, say 40, becomes null
            // and is discarded. Switching back therefore restarts at 0 rather than 40.
            data.limit = data.limit == null ? 0 : null;
            // Redraws for the clicker. openSettings looks up the clicker's config again, so the
            // new menu shows whatever findConfig returns at that moment.
            openSettings(clicker);
            if ((new byte[0].length | outer ^ outer | outer + ~outer + 1) != 0) outer = outer - outer & outer;
            rngState ^= outer ^ outer;
        });
        // Slot 14 always uses a HOPPER icon and shows limitText, which is the translated fallback
        // while limit is null.
        inventory.setItem(14, service.createItem(player, Material.HOPPER, decryptString18(), List.of(decryptString19()), Map.of(decryptString20(), limitText)));
        // This handler only starts the prompt. It neither changes data nor reopens the menu
        // itself.
        holder.putClickHandler(14, (clicker, clickEvent) -> {

            int outer = rngState;
            if ((Math.abs(outer ^ outer) | MethodHandles.lookup().lookupClass().getModifiers()
                    - MethodHandles.lookup().lookupClass().getModifiers()) != 0) throw new IllegalStateException(decryptString21());
            // Asks the clicker for an integer: the first callback stores it and the second reopens
            // the menu. Storing a number here also takes limit out of the null mode, so slot 13
            // shows a HOPPER on the next redraw.
            service.promptInteger(clicker, number -> {

                int inner = rngState;
                if (((String.class.isAssignableFrom(Integer.class) ? 1 : 0) | new int[0].length | Objects.hashCode(null)) != 0) inner = Math.min(Math.max(inner, inner), inner);
                // Negative input is clamped to 0, so -7 becomes 0. The result is autoboxed into
                // the Integer field.
                data.limit = Math.max(0, number);
                Integer.bitCount(0);
                rngState ^= inner & ~inner;
            }, () -> {

                int inner = rngState;
                // Reopening happens in this second callback, not in the value callback. The menu
                // comes back only when the prompt service invokes it.
                openSettings(clicker);
                if ((MethodHandles.lookup().lookupClass().getName().hashCode()
                        ^ MethodHandles.lookup().lookupClass().getName().hashCode() | Integer.numberOfTrailingZeros(-1)) != 0) inner = Integer.signum(inner);
                rngState ^= Integer.compare(inner, inner);
            });
        });
        // Slot 15 shows threshold as a decimal string, and a click prompts for a new integer.
        inventory.setItem(15, service.createItem(player, Material.COMPARATOR, decryptString22(), List.of(decryptString23()), Map.of(decryptString24(), Integer.toString(data.threshold))));
        holder.putClickHandler(15, (clicker, clickEvent) -> {

            int outer = rngState;
            rngState = rngState * 1812433253 + 1;
            service.promptInteger(clicker, number -> {

                rngState ^= rngState << 13 ^ rngState >>> 17;
                // Stored with the same lower bound of 0 as limit. Unlike limit it has no null
                // mode, since the item formats it with Integer.toString directly.
                data.threshold = Math.max(0, number);
                int highestOneBit = Integer.highestOneBit(0);
                if (highestOneBit != 0) throw new RuntimeException(decryptString25());
            }, () -> {

                int inner = rngState;
                int innerCopy = rngState;
                Integer.signum(innerCopy ^ innerCopy);
                // Redraws for the clicker, as in the other prompt-based slots.
                openSettings(clicker);
                if (Integer.signum(inner) - Integer.signum(inner) != 0) Integer.valueOf(inner);
                rngState ^= Integer.compare(inner, inner);
            });
            // Adds (bitCount << 1) | 1, which is always odd: with 5 bits set it adds 11. Shift
            // binds tighter than |, so the | 1 applies after the shift.
            rngState += Integer.bitCount(rngState) << 1 | 1;
            if ((Objects.hashCode(null) | MethodHandles.lookup().lookupClass().getName().hashCode()
                    ^ MethodHandles.lookup().lookupClass().getName().hashCode()) != 0) Integer.bitCount(outer ^ outer);
        });
        // Slot 16 uses the current icon material as the item itself and shows its enum name as the
        // value. data.icon must therefore be non-null here, or name() throws NullPointerException.
        inventory.setItem(16, service.createItem(player, data.icon, decryptString26(), List.of(decryptString27()), Map.of(decryptString28(), data.icon.name())));

        holder.putClickHandler(16, (clicker, clickEvent) -> {

            int outer = rngState;
            if ((outer + ~outer + 1 | 127 - 128 + 1) != 0) throw new RuntimeException(decryptString29());
            // Prompts for free text, which the value callback resolves to a Material.
            service.promptText(clicker, typed -> {

                int inner = rngState;
                // Bukkit's matchMaterial resolves the typed name to a Material and returns null
                // when nothing matches.
                Material material = Material.matchMaterial(typed);

                if ((MethodHandles.lookup().lookupClass().getName().hashCode()
                        ^ MethodHandles.lookup().lookupClass().getName().hashCode()
                        | Boolean.FALSE.compareTo(Boolean.FALSE)) != 0) Integer.bitCount(inner ^ inner);

                // Only a non-null, non-air material replaces the icon. Unknown names and air types
                // leave the previous icon in place, which matters because the icon is used as the
                // slot's item material on the next redraw.
                if (material != null && !material.isAir()) data.icon = material;
            }, () -> {

                int inner = rngState;
                if ((inner ^ inner) != 0) inner = (inner ^ inner) - inner & inner | inner;
                // Redraws for the clicker once the text prompt finishes.
                openSettings(clicker);
                rngState ^= Integer.compare(inner, inner);
            });
            rngState ^= outer - outer;
        });

        // Slot 19, the first inner slot of the next row, is the third toggle and is bound to
        // extraToggle.
        addToggleItem(player, inventory, holder, 19, decryptString30(), data.extraToggle, value -> {

            int outer = rngState;
            if ((Long.bitCount(0L) | Integer.compare(outer, outer)) != 0) Integer.valueOf(outer);
            data.extraToggle = value;
            rngState ^= Integer.compare(outer, outer);
        });
        // Slot 20 shows delay with a REPEATER icon. Unlike the other integer slots, its prompt
        // stores the number without a lower bound.
        inventory.setItem(20, service.createItem(player, Material.REPEATER, decryptString31(), List.of(decryptString32()), Map.of(decryptString33(), Integer.toString(data.delay))));
        holder.putClickHandler(20, (clicker, clickEvent) -> {

            int outer = rngState;
            int outerCopy = rngState;
            service.promptInteger(clicker, number -> {

                int inner = rngState;
                if ((Integer.reverse(0) | Integer.reverse(Integer.reverse(inner)) - inner) != 0) throw new IllegalArgumentException(decryptString34());
                int innerCopy = rngState;
                Integer.signum(innerCopy ^ innerCopy);
                // Any integer, including a negative one, is stored exactly as typed.
                data.delay = number;
                rngState ^= inner - inner;
            }, () -> {

                int inner = rngState;
                if ((new int[1].length - 1 | Integer.min(inner, inner) - inner | inner & ~inner) != 0) inner = Integer.numberOfLeadingZeros(inner);
                openSettings(clicker);
                rngState ^= inner - inner;
            });
            if (((Thread.class.isInterface() ? 1 : 0) | Integer.rotateLeft(outer, 32) - outer
                    | outer ^ outer) != 0) Integer.compare(outer, outer);
            Integer.compare(outerCopy, outerCopy);
        });
        // Slot 21 shows the display name through nameOrDefault, so a null or blank name appears as
        // a translated fallback.
        inventory.setItem(21, service.createItem(player, Material.NAME_TAG, decryptString35(), List.of(decryptString36()), Map.of(decryptString37(), nameOrDefault(player, data.displayName))));
        holder.putClickHandler(21, (clicker, clickEvent) -> {

            // Takes free text for the display name. Unlike the icon slot, nothing here validates
            // the text.
            service.promptText(clicker, newName -> {

                int inner = rngState;
                int reverse1 = Integer.reverse(0);
                if (inner - inner != 0) throw new RuntimeException(decryptString38());
                if (reverse1 != 0) throw new AssertionError(decryptString39());

                // Stores the text as entered. A blank entry is kept and later rendered as the
                // fallback by nameOrDefault.
                data.displayName = newName;
            }, () -> {

                int inner = rngState;
                if ((MethodHandles.lookup().lookupClass().getName().hashCode()
                        ^ MethodHandles.lookup().lookupClass().getName().hashCode()) != 0) Math.min(Math.max(inner, inner), inner);
                rngState += Integer.bitCount(rngState) << 1 | 1;
                // Redraws for the clicker, between two updates to rngState.
                openSettings(clicker);
                // XORs each bit i with bit 31 - i, because Integer.reverse moves bit 31 - i to
                // position i.
                rngState ^= Integer.reverse(rngState);
                Objects.hashCode(null);
            });
        });
        // Slot 22 shows how many entries the list holds; an empty list shows "0". data.entries
        // must be non-null for size().
        inventory.setItem(22, service.createItem(player, Material.BOOK, decryptString40(), List.of(decryptString41()), Map.of(decryptString42(), Integer.toString(data.entries.size()))));

        if (Integer.max(state, state) - state != 0) state = 23;
        holder.putClickHandler(22, (clicker, clickEvent) -> {

            int outer = rngState;
            // Hands the clicker to the list editor. The first callback receives the edited list
            // and the second reopens this menu.
            service.editList(clicker, updated -> {

                int inner = rngState;
                if ((Integer.signum(inner ^ inner) | Integer.compare(42, 42)) != 0) throw new RuntimeException(decryptString43());
                // Replaces the list reference with the one the editor returns rather than copying
                // into the old list.
                data.entries = updated;
            }, () -> {

                int inner = rngState;
                "".length();
                // Redraws for the clicker after list editing, so slot 22 shows the new size.
                openSettings(clicker);
                if ((Integer.signum(inner ^ inner) | Boolean.FALSE.compareTo(Boolean.FALSE)) != 0) throw new RuntimeException(decryptString44());
                rngState ^= Integer.bitCount(inner) + Integer.bitCount(~inner) - 32;
            });
            // Same odd increment as in the threshold handler, applied after the list editor has
            // been started.
            rngState += Integer.bitCount(rngState) << 1 | 1;
            if (outer * (outer + 1) % 2 != 0) {
                outer = Math.min(Math.max(outer, outer), outer);
                rngState = rngState * 1812433253 + 1;
            }
            rngState ^= outer - outer;
        });
        // Slot 49 holds the BARRIER close item. It passes an empty placeholder map because it
        // shows no value.
        inventory.setItem(49, service.createItem(player, Material.BARRIER, decryptString45(), List.of(decryptString46()), Map.of()));

        holder.putClickHandler(49, (clicker, clickEvent) -> {

            int outer = rngState;
            if (((String.class.isAssignableFrom(Integer.class) ? 1 : 0) | MethodHandles.lookup().lookupClass().getName()
                    .hashCode() ^ MethodHandles.lookup().lookupClass().getName().hashCode() | "".length()) != 0) outer = Math.min(Math.max(outer, outer), outer);
            // Closing goes through the service, and this handler does not reopen the menu.
            service.closeMenu(clicker);
            rngState ^= Integer.bitCount(outer) + Integer.bitCount(~outer) - 32;
        });
        if (("".length() | state - state) != 0) state = (state & state ^ state) & state;
        // Opened only after every slot and handler is in place, so the player never sees an item
        // without its action.
        player.openInventory(inventory);
        if ((Thread.currentThread().getPriority() - Thread.currentThread().getPriority() | (int.class.isArray() ? 1 : 0)) != 0) state = Integer.bitCount(state);

        rngState ^= state & ~state;
    }

    /**
     * Renders one boolean slot: a LIME_DYE when true and a GRAY_DYE when false, with the label
     * joined to fixed suffixes and the value formatted by the service. It then binds a click that
     * passes !value to the setter and redraws. Because the handler captures the value from render
     * time, the redraw is what lets the next click flip the value back.
     */
    private void addToggleItem(Player player, Inventory inventory, MenuHolder holder, int slot, String label, boolean value, Consumer<Boolean> onToggle) {

        int state = rngState;
        int stateCopy = rngState;
        // Adds an odd amount to rngState, as in openSettings: with 3 bits set it adds 7.
        rngState += Integer.bitCount(rngState)<<1 | 1;
        // Shared boolean toggle renderer; callers only provide storage hooks
        inventory.setItem(slot, service.createItem(player, value ? Material.LIME_DYE : Material.GRAY_DYE, label + decryptString47(), List.of(label + decryptString48()), Map.of(decryptString49(), service.formatBoolean(player, value))));
        if ((~~slot - slot | Math.abs(slot ^ slot)) != 0) {
            rngState ^= Integer.reverse(slot);
        }
        // The handler uses the value captured at render time. A second click on this same, already
        // replaced inventory would pass the same !value again instead of flipping back.
        holder.putClickHandler(slot, (clicker, clickEvent) -> {

            int outer = rngState;
            if (("".length() | outer & ~outer) != 0) outer = Integer.signum(outer);

            // Calls the setter before redrawing, so the redraw reads the updated field.
            onToggle.accept(!value);
            openSettings(clicker);
            rngState ^= Integer.bitCount(outer) + Integer.bitCount(~outer) - 32;
        });

        // Together with the identical XOR two statements below, this cancels out. For slot 10 both
        // use 10 * 31 + 17 = 327, leaving rngState as it was after the odd increment. Any change
        // to one of the two must be mirrored in the other.
        rngState ^= slot * 31 + 17;
        if ((Math.min(state, state) ^ Math.min(state, state) | new byte[0].length) != 0) throw new IllegalStateException(decryptString50());
        // bitCount(x) + bitCount(~x) is 32 for every int, since each bit is set in exactly one of
        // the two. For 0b1011 that is 3 + 29.
        int check = Integer.bitCount(stateCopy) + Integer.bitCount(~stateCopy) - 32;
        rngState ^= slot * 31 + 17;
        if (check != 0) throw new AssertionError(decryptString51());
        rngState ^= state - state;
    }

    /**
     * Renders one numeric slot that shows currentValue, and binds a click that opens a double
     * prompt for the clicker. onValue goes straight to promptDouble, so the caller's lambda
     * decides any clamping. The second callback reopens the menu.
     */
    private void addNumberItem(Player player, Inventory inventory, MenuHolder holder, int slot, Material material, String label, String currentValue, Consumer<Double> onValue) {

        int state = rngState;
        int stateCopy = rngState;
        inventory.setItem(slot, service.createItem(player, material, label + decryptString52(), List.of(label + decryptString53()), Map.of(decryptString54(), currentValue)));
        holder.putClickHandler(slot, (clicker, clickEvent) -> {

            int outer = rngState;
            // Same wrapping multiply-add step as in openSettings.
            rngState = rngState * 1812433253 + 1;

            if (Integer.numberOfLeadingZeros(-1) != 0) throw new IllegalStateException(decryptString55());
            // The caller's consumer receives the parsed double directly; this method never sees
            // the number.
            service.promptDouble(clicker, onValue, () -> {

                int innerCopy = rngState;
                int signum1 = Integer.signum(innerCopy ^ innerCopy);
                if (42 + ~42 + 1 != 0) throw new RuntimeException(decryptString56());
                if (signum1 != 0) throw new IllegalStateException(decryptString57());
                // Redraws for the clicker when the prompt service invokes this callback.
                openSettings(clicker);
            });
            rngState ^= Integer.bitCount(outer) + Integer.bitCount(~outer) - 32;
        });
        Integer.signum(stateCopy ^ stateCopy);

        if ((Integer.min(slot, slot) + Integer.max(slot, slot) - slot - slot | Integer.max(state, state) - state) != 0) throw new IllegalArgumentException(decryptString58());

        rngState ^= state & ~state;
    }

    /**
     * Returns name unless it is null or blank, that is empty or whitespace only by String.isBlank.
     * In those cases it returns a translated fallback for this player, so "   " yields the
     * fallback.
     */
    private String nameOrDefault(Player player, String name) {

        int state = rngState;
        if (name != null && (state ^ state) != 0) throw new IllegalArgumentException(decryptString59());
        // The null test comes first, so isBlank is never called on null.
        String custom = name == null || name.isBlank() ? service.getMessenger().translate(player, decryptString60()) : name;

        rngState ^= state ^ state;
        return custom;
    }


    /**
     * Returns one fixed text held in cache slot 0. The first call links a call site through
     * bootstrap with key parameters 4, 2 and 25 and stores it; later calls reuse the stored cell.
     * A LinkageError during linking is stored too, so every later call rethrows that same error
     * instead of retrying. decryptString1 to decryptString60 repeat this with cache slots 2 to 61
     * and their own three parameters.
     */
    private static String decryptString0() {
        // A plain read comes first, so only an empty slot pays for linking.
        LinkageCell cell = LinkageCell.cells.get(0);
        if (cell == null) {
            try {
                // The arguments follow bootstrap's parameter order: lookup, name and method type,
                // then the encoded value and three ints that shape the per-character key.
                cell = LinkageCell.keep(0,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 4, 2, 25),
                        null);
            } catch (LinkageError error) {
                // Caching the error makes the failure permanent for this slot. Because keep uses
                // compare-and-set, a success stored concurrently by another thread wins instead.
                cell = LinkageCell.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the call's symbolic type to match the target exactly. The (String)
            // cast and the empty argument list give ()String, which is the type site already
            // checked against noArgsType.
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            // pass rethrows any Throwable, checked ones included, without wrapping, so callers see
            // the original exception type.
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    /**
     * Immutable holder of either a linked value or the LinkageError from linking it, plus the
     * shared per-slot cache. Slots are written once by compare-and-set, so concurrent first calls
     * may both link, but only the first stored cell is kept and returned to both.
     */
    private static final class LinkageCell {
        /**
         * Has 62 slots: 0 for decryptString0, 1 for the bootstrap method handle, and 2 to 61 for
         * decryptString1 to decryptString60. An index outside 0 to 61 throws
         * IndexOutOfBoundsException.
         */
        static final AtomicReferenceArray<LinkageCell> cells = new AtomicReferenceArray<LinkageCell>(62);
        final Object value;
        final LinkageError error;

        LinkageCell(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * Stores a new cell only while the slot is still empty, then returns whatever the slot
         * holds. That may be another thread's cell rather than the one just built.
         */
        static LinkageCell keep(int slot, Object value, LinkageError error) {
            cells.compareAndSet(slot, null, new LinkageCell(value, error));
            return cells.get(slot);
        }

        Object get() {
            // A stored error is rethrown as the same instance on every call.
            if (this.error != null) throw this.error;
            return this.value;
        }

        /**
         * Runs a bootstrap handle with the given arguments and checks the result: it must be a
         * CallSite whose target type equals args[2], the requested MethodType. Errors pass through
         * unchanged. Anything else, including the ClassCastException and WrongMethodTypeException
         * thrown by these checks, is wrapped in BootstrapMethodError, a LinkageError that the
         * decryptString callers catch and cache.
         */
        static Object site(MethodHandle bsh, Object... args) {
            try {
                Object result = bsh.invokeWithArguments(args);
                if (!(result instanceof CallSite)) throw new ClassCastException();
                // args[2] must be the requested MethodType. With noArgsType, the target must take
                // nothing and return String.
                if (!((CallSite) result).getTarget().type().equals(args[2])) throw new WrongMethodTypeException();
                return result;
            } catch (Error error) {
                throw error;
            } catch (Throwable problem) {
                throw new BootstrapMethodError(problem);
            }
        }

        /**
         * Variant for plain constant values. It requires a handle whose first parameter is a
         * Lookup and that takes at least two parameters, invokes it, and passes the result through
         * MethodHandles.identity for the Class in args[2]. That converts the result to that type
         * or fails, and failures are wrapped as in site.
         */
        static Object constant(MethodHandle bsh, Object... args) {
            try {
                if (bsh.type().parameterCount() < 2 || bsh.type().parameterType(0) != MethodHandles.Lookup.class)
                    throw new BootstrapMethodError();
                return MethodHandles.identity((Class<?>) args[2])
                        .invoke(bsh.invokeWithArguments(args));
            } catch (Error error) {
                throw error;
            } catch (Throwable problem) {
                throw new BootstrapMethodError(problem);
            }
        }

        /**
         * Turns a reflective lookup failure into the matching linkage error. A LinkageError cause
         * is returned as is. Otherwise IllegalAccessException becomes IllegalAccessError,
         * NoSuchMethodException becomes NoSuchMethodError, NoSuchFieldException becomes
         * NoSuchFieldError, and anything else becomes IncompatibleClassChangeError, each keeping
         * the message.
         */
        static LinkageError failure(ReflectiveOperationException problem) {
            if (problem.getCause() instanceof LinkageError) return (LinkageError) problem.getCause();
            LinkageError error = new IncompatibleClassChangeError(problem.getMessage());
            if (problem instanceof IllegalAccessException) error = new IllegalAccessError(problem.getMessage());
            if (problem instanceof NoSuchMethodException) error = new NoSuchMethodError(problem.getMessage());
            if (problem instanceof NoSuchFieldException) error = new NoSuchFieldError(problem.getMessage());
            // The cause is the inner cause when one exists, otherwise the reflective exception
            // itself, so the trace still leads to the lookup problem.
            error.initCause(problem.getCause() == null ? problem : problem.getCause());
            return error;
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable problem) throws T {
            throw (T) problem;
        }
    }

    // Decodes an embedded string constant into a constant call site
    private static CallSite bootstrap(MethodHandles.Lookup caller, String name, MethodType type, String value,
                                      int keyText, int indexShift, int lengthScale) {
        // Works on a copy of the characters; value itself is left unchanged.
        char[] text = value.toCharArray();
        // base depends only on the length and is XORed into every character. For example, 10
        // characters with lengthScale 25 give 250.
        int base = text.length * lengthScale;
        for (int i = 0; i < text.length; i++) {
            // Multiplication binds tighter than ^, so each char is XORed with xorKey, i * keyText,
            // i >> indexShift and base. At i = 5 with keyText 4 and indexShift 2, the index terms
            // are 20 and 1. The (char) cast keeps only the low 16 bits, so the high half of xorKey
            // has no effect.
            text[i] = (char) (text[i] ^ xorKey ^ i * keyText ^ (i >> indexShift) ^ base);
        }
        String plain = new String(text);
        // A ConstantCallSite's target can never change. The text is therefore computed once per
        // cache slot, and each later invokeExact returns the same String.
        return new ConstantCallSite(MethodHandles.constant(String.class, plain));
    }

    /**
     * Looks up the static bootstrap method once and caches its handle in slot 1.
     * LinkageCell.failure converts reflective failures, and either kind of failure is cached, so a
     * broken lookup makes every decryptStringN call fail with the same error.
     */
    private static MethodHandle bootstrapHandle() {
        LinkageCell cell = LinkageCell.cells.get(1);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(1,
                        MethodHandles.lookup().findStatic(SettingsMenu.class, "bootstrap", bootstrapType()), null);
            } catch (ReflectiveOperationException problem) {
                cell = LinkageCell.keep(1, null, LinkageCell.failure(problem));
            } catch (LinkageError error) {
                cell = LinkageCell.keep(1, null, error);
            }
        }
        return (MethodHandle) cell.get();
    }

    /**
     * Must mirror bootstrap's declaration exactly: a CallSite return, then Lookup, String,
     * MethodType, String and three ints, in that order.
     */
    private static MethodType bootstrapType() {
        return MethodType.methodType(CallSite.class, new Class<?>[] {
                MethodHandles.Lookup.class,
                String.class,
                MethodType.class,
                String.class,
                int.class,
                int.class,
                int.class
        });
    }

    /**
     * Type of every string call site: no parameters and a String result. site checks each
     * bootstrap result against it.
     */
    private static MethodType noArgsType() {
        return MethodType.methodType(String.class, new Class<?>[] {});
    }

    /**
     * Uses cache slot 2 rather than 1, because slot 1 holds the bootstrap handle. From here on,
     * each helper's slot is its number plus one.
     */
    private static String decryptString1() {
        LinkageCell cell = LinkageCell.cells.get(2);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(2,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 13, 6, 16),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString2() {
        LinkageCell cell = LinkageCell.cells.get(3);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(3,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 1, 6, 29),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(3, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString3() {
        LinkageCell cell = LinkageCell.cells.get(4);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(4,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 9, 5, 30),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString4() {
        LinkageCell cell = LinkageCell.cells.get(5);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(5,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 12, 6, 26),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(5, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString5() {
        LinkageCell cell = LinkageCell.cells.get(6);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(6,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 1, 2, 3),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString6() {
        LinkageCell cell = LinkageCell.cells.get(7);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(7,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 12, 1, 10),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString7() {
        LinkageCell cell = LinkageCell.cells.get(8);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(8,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 14, 3, 9),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(8, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString8() {
        LinkageCell cell = LinkageCell.cells.get(9);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(9,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 12, 1, 12),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(9, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString9() {
        LinkageCell cell = LinkageCell.cells.get(10);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(10,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 9, 6, 29),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(10, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString10() {
        LinkageCell cell = LinkageCell.cells.get(11);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(11,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 11, 2, 8),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(11, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString11() {
        LinkageCell cell = LinkageCell.cells.get(12);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(12,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 14, 4, 2),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(12, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString12() {
        LinkageCell cell = LinkageCell.cells.get(13);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(13,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 4, 5, 6),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(13, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString13() {
        LinkageCell cell = LinkageCell.cells.get(14);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(14,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 10, 4, 8),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(14, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString14() {
        LinkageCell cell = LinkageCell.cells.get(15);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(15,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 11, 1, 23),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(15, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString15() {
        LinkageCell cell = LinkageCell.cells.get(16);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(16,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 10, 3, 5),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(16, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString16() {
        LinkageCell cell = LinkageCell.cells.get(17);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(17,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 11, 3, 22),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(17, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString17() {
        LinkageCell cell = LinkageCell.cells.get(18);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(18,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 13, 3, 28),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(18, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString18() {
        LinkageCell cell = LinkageCell.cells.get(19);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(19,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 13, 6, 9),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(19, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString19() {
        LinkageCell cell = LinkageCell.cells.get(20);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(20,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 10, 1, 18),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(20, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString20() {
        LinkageCell cell = LinkageCell.cells.get(21);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(21,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 12, 2, 19),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(21, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString21() {
        LinkageCell cell = LinkageCell.cells.get(22);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(22,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 4, 4, 15),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(22, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString22() {
        LinkageCell cell = LinkageCell.cells.get(23);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(23,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 2, 1, 11),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(23, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString23() {
        LinkageCell cell = LinkageCell.cells.get(24);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(24,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 10, 4, 23),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(24, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString24() {
        LinkageCell cell = LinkageCell.cells.get(25);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(25,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 13, 1, 6),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(25, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString25() {
        LinkageCell cell = LinkageCell.cells.get(26);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(26,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 13, 1, 24),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(26, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString26() {
        LinkageCell cell = LinkageCell.cells.get(27);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(27,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 9, 3, 13),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(27, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString27() {
        LinkageCell cell = LinkageCell.cells.get(28);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(28,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 4, 2, 15),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(28, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString28() {
        LinkageCell cell = LinkageCell.cells.get(29);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(29,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 2, 3, 24),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(29, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString29() {
        LinkageCell cell = LinkageCell.cells.get(30);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(30,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 9, 6, 30),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(30, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString30() {
        LinkageCell cell = LinkageCell.cells.get(31);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(31,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 1, 2, 8),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(31, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString31() {
        LinkageCell cell = LinkageCell.cells.get(32);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(32,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 10, 2, 6),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(32, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString32() {
        LinkageCell cell = LinkageCell.cells.get(33);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(33,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 14, 6, 11),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(33, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString33() {
        LinkageCell cell = LinkageCell.cells.get(34);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(34,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 2, 1, 9),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(34, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString34() {
        LinkageCell cell = LinkageCell.cells.get(35);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(35,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 10, 1, 29),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(35, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString35() {
        LinkageCell cell = LinkageCell.cells.get(36);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(36,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 4, 1, 5),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(36, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString36() {
        LinkageCell cell = LinkageCell.cells.get(37);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(37,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 5, 6, 27),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(37, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString37() {
        LinkageCell cell = LinkageCell.cells.get(38);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(38,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 3, 3, 20),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(38, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString38() {
        LinkageCell cell = LinkageCell.cells.get(39);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(39,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 6, 4, 10),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(39, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString39() {
        LinkageCell cell = LinkageCell.cells.get(40);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(40,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 13, 3, 2),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(40, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString40() {
        LinkageCell cell = LinkageCell.cells.get(41);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(41,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 5, 2, 10),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(41, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString41() {
        LinkageCell cell = LinkageCell.cells.get(42);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(42,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 8, 1, 13),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(42, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString42() {
        LinkageCell cell = LinkageCell.cells.get(43);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(43,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 1, 4, 4),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(43, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString43() {
        LinkageCell cell = LinkageCell.cells.get(44);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(44,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 2, 6, 20),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(44, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString44() {
        LinkageCell cell = LinkageCell.cells.get(45);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(45,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 2, 3, 14),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(45, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString45() {
        LinkageCell cell = LinkageCell.cells.get(46);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(46,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 10, 3, 14),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(46, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString46() {
        LinkageCell cell = LinkageCell.cells.get(47);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(47,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 2, 2, 17),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(47, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString47() {
        LinkageCell cell = LinkageCell.cells.get(48);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(48,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 13, 6, 3),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(48, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString48() {
        LinkageCell cell = LinkageCell.cells.get(49);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(49,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 11, 6, 14),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(49, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString49() {
        LinkageCell cell = LinkageCell.cells.get(50);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(50,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 10, 4, 21),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(50, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString50() {
        LinkageCell cell = LinkageCell.cells.get(51);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(51,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 12, 4, 11),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(51, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString51() {
        LinkageCell cell = LinkageCell.cells.get(52);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(52,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 2, 6, 26),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(52, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString52() {
        LinkageCell cell = LinkageCell.cells.get(53);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(53,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 1, 5, 16),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(53, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString53() {
        LinkageCell cell = LinkageCell.cells.get(54);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(54,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 10, 1, 23),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(54, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString54() {
        LinkageCell cell = LinkageCell.cells.get(55);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(55,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 9, 1, 9),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(55, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString55() {
        LinkageCell cell = LinkageCell.cells.get(56);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(56,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 4, 3, 13),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(56, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString56() {
        LinkageCell cell = LinkageCell.cells.get(57);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(57,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 14, 6, 26),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(57, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString57() {
        LinkageCell cell = LinkageCell.cells.get(58);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(58,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 3, 5, 28),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(58, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString58() {
        LinkageCell cell = LinkageCell.cells.get(59);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(59,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 14, 6, 7),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(59, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    private static String decryptString59() {
        LinkageCell cell = LinkageCell.cells.get(60);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(60,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 9, 4, 5),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(60, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    /**
     * Uses the last cache slot, 61. Another helper of this kind would need the cells array
     * enlarged beyond 62.
     */
    private static String decryptString60() {
        LinkageCell cell = LinkageCell.cells.get(61);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(61,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                                "",
                                noArgsType(), "", 6, 1, 10),
                        null);
            } catch (LinkageError error) {
                cell = LinkageCell.keep(61, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable problem) {
            throw LinkageCell.<RuntimeException>pass(problem);
        }
    }

    /**
     * Set once in the static initializer from the class name, so it is ready before any
     * decryptStringN call can run. Only its low 16 bits reach the characters in bootstrap.
     */
    private static int xorKey;
    // Scrambled on every call; only feeds checks that never trigger
    private static int rngState;
}
