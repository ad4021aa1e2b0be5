/*
 * Builds a two-button chest menu and opens it for a player, with one slot that runs a confirm
 * callback and one that runs a cancel callback. open asks the MenuContext's menu service whether
 * each button is enabled, which slot it uses and what item it shows, fills the inventory and
 * registers a click handler per slot on a fresh MenuHolder before opening. Every string key and
 * text passed to that service comes from a decryptTextN method. Each such method links a constant
 * call site once through the bootstrap method a and caches it in the shared CallSiteCache.cells
 * array.
 */
package menu3;

import gui3.MenuHolder;

import service.MenuContext;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.WrongMethodTypeException;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Holds only the title and the two callbacks; each open call builds a new holder and inventory, so
 * several players can have the same ButtonMenu open without sharing inventory state.
 */
public final class ButtonMenu {

    /**
     * Used as given when it has non-whitespace text; a null or blank value makes open fall back to
     * the title configured in the menu service.
     */
    private final String title;

    /**
     * Stored as given and only run when the confirm slot is clicked, so a null here surfaces at
     * click time rather than at construction.
     */
    private final Runnable onConfirm;
    private final Runnable onCancel;

    // Scratch value stirred on every open; it never affects the menu itself.
    private static int seed;

    // Key mixed into every encoded string; the last term is a fixed class-name hash.
    private static int keyMask = 1093 + 27707 ^ 0xbe897840 ^ 0x76039C30;

    static {
        // Starting from the clock means seed differs from run to run; open and the cancel handler
        // keep mixing into it.
        seed = (int) System.nanoTime();
    }

    /**
     * One immutable cell per cached entry that holds either a linked value or the LinkageError hit
     * while linking it. Cell 1 holds the bootstrap handle, and cells 0 and 2 to 22 hold the call
     * sites for decryptText0 to decryptText21, each at its number plus one.
     */
    private static final class CallSiteCache {
/**
 * Exactly 23 slots, matching the highest index in use, 22 for decryptText21; a new encoded string
 * needs a new index and a larger array.
 */
static final java.util.concurrent.atomic.AtomicReferenceArray<CallSiteCache> cells =
        new java.util.concurrent.atomic.AtomicReferenceArray<>(23);
/**
 * Non-null after a successful link; stays null when error is set.
 */
final Object value;
/**
 * When set, every later get call rethrows this same error, so a failed link is never retried for
 * that index.
 */
final LinkageError error;

CallSiteCache(Object value, LinkageError error) {
        this.value = value;
        this.error = error;
}

/**
 * compareAndSet installs the cell only if the slot is still empty, so when two threads link the
 * same index at once both read back whichever cell won and all callers see one result from then
 * on.
 */
static CallSiteCache store(int i, Object value, LinkageError error) {
        cells.compareAndSet(i, null, new CallSiteCache(value, error));
        return cells.get(i);
}

/**
 * Either rethrows the stored failure or returns the stored value; callers cast the value to the
 * type they stored.
 */
Object get() {
        if (error != null) {
        throw this.error;
}
        return this.value;
}

/**
 * Calls the bootstrap handle with the argument list (lookup, name, MethodType, encoded text, three
 * int keys) and insists that it returns a CallSite whose target type equals args[2]. For every
 * caller here that is ()String, which matches the ConstantCallSite built by a.
 */
static Object link(java.lang.invoke.MethodHandle bootstrap,Object... args) {
        try {
        Object result = bootstrap.invokeWithArguments(args);
        if (!(result instanceof java.lang.invoke.CallSite)) {
        throw new ClassCastException();
}
        // A target of any other type would make the later invokeExact fail on every call, so the
        // mismatch is reported once here instead and then cached by the caller.
        if (!((java.lang.invoke.CallSite)result).getTarget().type().equals(args[2])) {
        throw new WrongMethodTypeException();
}
        return result;
}

        catch (Error e) {
        // Errors pass through unchanged, so a LinkageError from the bootstrap reaches the caller's
        // catch block and is cached as is.
        throw e;
}

        catch (Throwable e) {
        // Checked and runtime exceptions are wrapped in BootstrapMethodError, which is itself a
        // LinkageError, so the decryptText catch blocks still cache them.
        throw new BootstrapMethodError(e);
}
}

/**
 * Variant for a bootstrap that returns a plain value: it requires at least two parameters with a
 * Lookup first and passes the result through an identity handle of the Class in args[2], so a
 * result of the wrong type fails there with a cast error.
 */
static Object constant(java.lang.invoke.MethodHandle bootstrap,Object... args) {
        try {
        if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != java.lang.invoke.MethodHandles.Lookup.class) {
        throw new BootstrapMethodError();
}
        return java.lang.invoke.MethodHandles.identity((Class<?>)args[2])
        .invoke(bootstrap.invokeWithArguments(args));
}

        catch (Error e) {
        throw e;
}

        catch (Throwable e) {
        throw new BootstrapMethodError(e);
}
}

/**
 * Turns a reflective lookup failure into the matching LinkageError so it can be cached and
 * rethrown from get. A cause that is already a LinkageError is returned unchanged. Otherwise
 * IllegalAccessException maps to IllegalAccessError, NoSuchMethodException to NoSuchMethodError,
 * NoSuchFieldException to NoSuchFieldError, and anything else, such as ClassNotFoundException, to
 * IncompatibleClassChangeError.
 */
static LinkageError failure(ReflectiveOperationException e) {
        if (e.getCause() instanceof LinkageError) {
        return (LinkageError)e.getCause();
}
        LinkageError result = new IncompatibleClassChangeError(e.getMessage());
        if (e instanceof IllegalAccessException) {
        result = new IllegalAccessError(e.getMessage());
}
        if (e instanceof NoSuchMethodException) {
        result = new NoSuchMethodError(e.getMessage());
}
        if (e instanceof NoSuchFieldException) {
        result = new NoSuchFieldError(e.getMessage());
}
        // Each error above is built with a message only, so its cause is still unset and initCause
        // cannot throw; the original cause is preferred, with e itself as the fallback.
        result.initCause(e.getCause() == null 
                ? e 
                : e.getCause());
        return result;
}

/**
 * The unchecked cast to X lets any Throwable, checked ones included, be thrown without a throws
 * clause. The declared return type lets callers write throw rethrow(t), so the compiler sees that
 * branch end.
 */
static <X extends Throwable> RuntimeException rethrow(Throwable t) throws X {
        throw (X) t;
}
}
    
    /**
     * Keeps the three values for later open calls; nothing here validates them or touches the menu
     * service.
     */
    public ButtonMenu(String title, Runnable onConfirm, Runnable onCancel) {

        this.title = title;

        this.onConfirm = onConfirm;
        this.onCancel = onCancel;

        Objects.hashCode(null);
        if (String.class.isAssignableFrom(Integer.class))
            throw new IllegalStateException(decryptText0());
    }

    /**
     * Order matters: the holder comes first so the inventory can be created with it, decoration
     * comes before the buttons so button items replace any decoration in their slots, and ctx.open
     * comes last, once every item and click handler is in place.
     */
    public void open(MenuContext ctx, Player player) {
        seed ^= seed << 13 ^ seed >>> 17;
        seed ^= Integer.reverse(seed);

        // 1) HOLDER
        MenuHolder holder = new MenuHolder(decryptText1());
        seed ^= (int) System.nanoTime();

        // 2) TITLE
        Map<String, String> titleEmpty = Map.of();

        // A title of only whitespace, such as "   ", counts as blank and takes the first branch.
        // Both branches pass an empty placeholder map, so the text is rendered with no
        // substitutions.
        String renderedTitle =
                (title == null || title.isBlank())
                        ? ctx.menus().title(player, decryptText2(), decryptText3(), titleEmpty)
                        : ctx.menus().render(player, title, titleEmpty);

        // The inventory is bound to this call's holder, which is the object the click handlers
        // below are registered on.
        Inventory inventory = ctx.createInventory(holder, renderedTitle);
        seed ^= Integer.reverse(seed);
        if (new Object() instanceof Cloneable) throw new RuntimeException(decryptText4());
	// Anything decoration places in the confirm or cancel slot is overwritten later by setItem
	// when that button is enabled.
	ctx.decorate(inventory);

        if (((int.class.isArray() ? 1 : 0) | new byte[0].length) != 0) throw new IllegalStateException(decryptText5());

        // ===== CONFIRM =====
        if (ctx.menus()
                .isEnabled(
                        decryptText6(),
                        decryptText7()
                )
        ) {

            // The two decoded strings identify the confirm button to the menu service, and 12 is
            // handed over alongside them. Whatever comes back is used directly as the inventory
            // slot.
            int confirmSlot =
                    ctx.menus().slot(
                            decryptText8(),
                            decryptText9(),
                            12
                    );

            // A negative slot leaves the confirm button out entirely: no item is placed and no
            // handler is registered.
            if (confirmSlot >= 0) {

                // Lime concrete is passed as the material, together with a name text and a
                // one-line lore list, both decoded, and an empty placeholder map.
                ItemStack confirmItem =
                        ctx.menus().buildItem(
                                player,
                                decryptText10(),
                                decryptText11(),
                                Material.LIME_CONCRETE,
                                decryptText12(),
                                List.of(
                                        decryptText13()
                                ),
                                Map.of()
                        );

                // If both buttons resolve to the same slot, the cancel item set later overwrites
                // this one.
                inventory.setItem(confirmSlot, confirmItem);

                // Keyed by the same slot as the item, so the click target and the visible button
                // stay aligned when the configured slot changes.
                holder.putClickHandler(
                        confirmSlot,
                        (p, e) -> {
                            int clickSeed = seed;
                            // ================= CONFIRM =================
                            onConfirm.run();
                            if (new int[1].length - 1 != 0) {
                                Integer.valueOf(clickSeed);
                            }
                        }
                );
            }
        }

        // ===== CANCEL =====
        if (ctx.menus()
                .isEnabled(
                        decryptText14(),
                        decryptText15()
                )
        ) {

            // Same lookup as for confirm, with its own decoded keys and 14 handed over in place of
            // 12.
            int cancelSlot =
                    ctx.menus().slot(
                            decryptText16(),
                            decryptText17(),
                            14
                    );
            Integer.numberOfLeadingZeros(-1);

            // A negative result likewise skips the cancel item and its handler.
            if (cancelSlot >= 0) {

                // Red concrete with a decoded name and an empty lore list, unlike confirm's single
                // lore line.
                ItemStack cancelItem =
                        ctx.menus().buildItem(
                                player,
                                decryptText18(),
                                decryptText19(),
                                Material.RED_CONCRETE,
                                decryptText20(),
                                List.of(),
                                Map.of()
                        );

                // Written after the confirm item, so this item wins when both slots are the same.
                inventory.setItem(cancelSlot, cancelItem);

                // The handler runs onCancel on each click of this slot; like onConfirm it is not
                // null-checked before the click.
                holder.putClickHandler(
                        cancelSlot,
                        (p, e) -> {
                            int clickSeed = seed;
                            // ================= CANCEL =====
                            onCancel.run();
                            int highestOneBit = Integer.highestOneBit(0);
                            if ((Thread.currentThread().getPriority() ^ Thread.currentThread().getPriority()) != 0) {
                                clickSeed = ((clickSeed ^ clickSeed) & clickSeed) + clickSeed;
                            }
                            if (highestOneBit != 0) throw new IllegalArgumentException(decryptText21());
                            seed ^= Integer.compare(clickSeed, clickSeed);
                        }
                );
            }
        }

        // Called only after both optional buttons are placed, so the player never sees a partly
        // built menu.
        ctx.open(player, inventory);
    }

    // Bootstrap for the encoded strings; looked up by its name "a".
    private static java.lang.invoke.CallSite a(java.lang.invoke.MethodHandles.Lookup lookup,String nm,java.lang.invoke.MethodType type,String input,int key1,int key2,int key3){
        // toCharArray returns a fresh array, so decoding in place never alters the input string
        // held at the call site.
        char[] chars = input.toCharArray();
        int len = chars.length;
        // Depends only on the length, so every character of a string gets the same keys term; for
        // a 7-char string with key3 = 8 it is 56.
        int keys = len*key3;
        for(int i = 0; i < len; i++){
            // Precedence makes this keyMask ^ (i*key1) ^ (i>>key2) ^ keys; for i = 3, key1 = 5 and
            // key2 = 1 the position terms are 15 and 1. The compound ^= narrows the int back to
            // char, keeping only the low 16 bits.
            chars[i] ^= keyMask^i*key1^i>>key2^keys;
        }
        String decrypted = new String(chars);
        // A constant handle of type ()String, which is exactly the type link checks against
        // args[2] and the type invokeExact in the callers expects.
        java.lang.invoke.MethodHandle target = java.lang.invoke.MethodHandles.constant(String.class, decrypted);
        // A ConstantCallSite can never be retargeted, so caching it in a cell makes each string
        // fixed for the life of the class.
        return new java.lang.invoke.ConstantCallSite(target);
    }

    /**
     * Reads cell 0 and links it on first use through bootstrapHandle and link; any LinkageError is
     * stored instead, so every later call fails the same way without relinking.
     */
    private static String decryptText0() {
        CallSiteCache callSite = CallSiteCache.cells.get(0);
        if(callSite == null){
            try {
                callSite = CallSiteCache.store(0,
                    CallSiteCache.link(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u820a\u8208\u821c\u8208\u8212\u820a\u8217\u8237\u8236\u826a\u8237\u8239\u823c\u8247\u8249\u820f\u825d\u825f\u8259\u8259\u8268\u8264", 5, 1, 13),
                    null
                );
            } catch (LinkageError le) {
                callSite = CallSiteCache.store(0, null, le);
            }
        }
        try {
            // invokeExact needs the call's symbolic type to be exactly ()String; the (String) cast
            // with no arguments produces that type, so removing the cast would break the call.
            return (String) ((java.lang.invoke.CallSite) callSite.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            // Errors from the cached cell or from the handle leave unchanged and unwrapped through
            // rethrow.
            throw CallSiteCache.rethrow(t);
        }
    }

    /**
     * Looks up the static method a once, with the type from bootstrapType, and caches the handle
     * in cell 1, which all string methods share. Reflective failures are converted by failure
     * before being cached.
     */
    private static java.lang.invoke.MethodHandle bootstrapHandle(){
        CallSiteCache callSite = CallSiteCache.cells.get(1);
        if(callSite == null){
            try{
                callSite = CallSiteCache.store(1, 
                    java.lang.invoke.MethodHandles.lookup().findStatic(ButtonMenu.class, "a", bootstrapType()), null
                );
            } catch (ReflectiveOperationException ex) {
                callSite = CallSiteCache.store(1, null, CallSiteCache.failure(ex));
            } catch (LinkageError err) {
                callSite = CallSiteCache.store(1, null, err);
            }
        }
        // Either the cached handle or the cached lookup error, rethrown on every call after a
        // failure.
        return (java.lang.invoke.MethodHandle) callSite.get();
    }

    /**
     * Must match a's parameter list exactly, from Lookup, String and MethodType through one String
     * and three ints, and return CallSite; any drift makes findStatic fail and the error is cached
     * in cell 1.
     */
    private static java.lang.invoke.MethodType bootstrapType(){
        Class<?>[] parameters = new Class<?>[]{
            java.lang.invoke.MethodHandles.Lookup.class,
            String.class,
            java.lang.invoke.MethodType.class,
            String.class,
            int.class,
            int.class,
            int.class
        };
        return java.lang.invoke.MethodType.methodType(java.lang.invoke.CallSite.class, parameters);
    }

    /**
     * The ()String type handed to the bootstrap as args[2], which link compares with the call
     * site's target type.
     */
    private static java.lang.invoke.MethodType stringType(){
        Class<?>[] parameters = new Class<?>[]{};
        return java.lang.invoke.MethodType.methodType(String.class, parameters);
    }

    /**
     * Cell 2; its string is the argument given to the MenuHolder constructor in open.
     */
    private static String decryptText1() {
        CallSiteCache callSite = CallSiteCache.cells.get(2);
        if(callSite == null){
            try {
                callSite = CallSiteCache.store(2,
                    CallSiteCache.link(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u8326\u8324\u8337\u8309\u8314\u8371\u837c", 14, 3, 8),
                    null
                );
            } catch (LinkageError le) {
                callSite = CallSiteCache.store(2, null, le);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) callSite.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.rethrow(t);
        }
    }

    /**
     * Cell 3; first of the two strings passed to the menu service's title method when the stored
     * title is null or blank.
     */
    private static String decryptText2() {
        CallSiteCache callSite = CallSiteCache.cells.get(3);
        if(callSite == null){
            try {
                callSite = CallSiteCache.store(3,
                    CallSiteCache.link(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u832f\u8329\u8336\u8334\u830d\u830c\u831d", 10, 6, 7),
                    null
                );
            } catch (LinkageError le) {
                callSite = CallSiteCache.store(3, null, le);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) callSite.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.rethrow(t);
        }
    }

    /**
     * Cell 4; second string for that fallback title call.
     */
    private static String decryptText3() {
        CallSiteCache callSite = CallSiteCache.cells.get(4);
        if(callSite == null){
            try {
                callSite = CallSiteCache.store(4,
                    CallSiteCache.link(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u812e\u812d\u8130\u810f\u8140\u8169\u8173\u814e\u8147\u8112\u81ad\u81b7\u8184\u8192\u81ef\u81e2\u81cf\u8182\u81ca\u8021\u802e\u8008\u8013", 14, 6, 25),
                    null
                );
            } catch (LinkageError le) {
                callSite = CallSiteCache.store(4, null, le);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) callSite.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.rethrow(t);
        }
    }

    /**
     * Cell 5; linked only if the exception on its branch in open is ever built.
     */
    private static String decryptText4() {
        CallSiteCache callSite = CallSiteCache.cells.get(5);
        if(callSite == null){
            try {
                callSite = CallSiteCache.store(5,
                    CallSiteCache.link(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u8389\u838d\u839d\u8387\u8393\u83d5\u838b\u8380\u8390\u8393\u8391\u83ab\u83aa\u83b8\u83b4", 3, 5, 9),
                    null
                );
            } catch (LinkageError le) {
                callSite = CallSiteCache.store(5, null, le);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) callSite.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.rethrow(t);
        }
    }

    /**
     * Cell 6; used in the same way as cell 5, only for the exception message on its branch in
     * open.
     */
    private static String decryptText5() {
        CallSiteCache callSite = CallSiteCache.cells.get(6);
        if(callSite == null){
            try {
                callSite = CallSiteCache.store(6,
                    CallSiteCache.link(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u811e\u811a\u8107\u811f\u8109\u8111\u8104\u810c\u811b\u814c\u811f\u813f\u813c\u813c\u813c\u812e\u8122\u8120", 3, 6, 29),
                    null
                );
            } catch (LinkageError le) {
                callSite = CallSiteCache.store(6, null, le);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) callSite.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.rethrow(t);
        }
    }

    /**
     * Cell 7; first key passed to isEnabled for the confirm button.
     */
    private static String decryptText6() {
        CallSiteCache callSite = CallSiteCache.cells.get(7);
        if(callSite == null){
            try {
                callSite = CallSiteCache.store(7,
                    CallSiteCache.link(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u836e\u836f\u8378\u834d\u8352\u833c\u832d", 13, 1, 16),
                    null
                );
            } catch (LinkageError le) {
                callSite = CallSiteCache.store(7, null, le);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) callSite.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.rethrow(t);
        }
    }

    /**
     * Cell 8; second key for the confirm isEnabled check.
     */
    private static String decryptText7() {
        CallSiteCache callSite = CallSiteCache.cells.get(8);
        if(callSite == null){
            try {
                callSite = CallSiteCache.store(8,
                    CallSiteCache.link(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u8326\u832c\u8327\u8331\u8334\u8329\u830c", 6, 4, 8),
                    null
                );
            } catch (LinkageError le) {
                callSite = CallSiteCache.store(8, null, le);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) callSite.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.rethrow(t);
        }
    }

    /**
     * Cell 9; first key passed to slot for the confirm button.
     */
    private static String decryptText8() {
        CallSiteCache callSite = CallSiteCache.cells.get(9);
        if(callSite == null){
            try {
                callSite = CallSiteCache.store(9,
                    CallSiteCache.link(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u8377\u8372\u8368\u8369\u8359\u834b\u834f", 9, 6, 15),
                    null
                );
            } catch (LinkageError le) {
                callSite = CallSiteCache.store(9, null, le);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) callSite.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.rethrow(t);
        }
    }

    /**
     * Cell 10; second key for the confirm slot lookup.
     */
    private static String decryptText9() {
        CallSiteCache callSite = CallSiteCache.cells.get(10);
        if(callSite == null){
            try {
                callSite = CallSiteCache.store(10,
                    CallSiteCache.link(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u8302\u8306\u831f\u831f\u8328\u833b\u833c", 8, 4, 4),
                    null
                );
            } catch (LinkageError le) {
                callSite = CallSiteCache.store(10, null, le);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) callSite.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.rethrow(t);
        }
    }

    /**
     * Cell 11; first string argument to buildItem for the confirm item.
     */
    private static String decryptText10() {
        CallSiteCache callSite = CallSiteCache.cells.get(11);
        if(callSite == null){
            try {
                callSite = CallSiteCache.store(11,
                    CallSiteCache.link(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u8360\u836e\u8368\u8362\u8360\u8379\u8361", 2, 1, 18),
                    null
                );
            } catch (LinkageError le) {
                callSite = CallSiteCache.store(11, null, le);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) callSite.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.rethrow(t);
        }
    }

    /**
     * Cell 12; second string argument to buildItem for the confirm item.
     */
    private static String decryptText11() {
        CallSiteCache callSite = CallSiteCache.cells.get(12);
        if(callSite == null){
            try {
                callSite = CallSiteCache.store(12,
                    CallSiteCache.link(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u833d\u8337\u833c\u832a\u832f\u8332\u8317", 6, 4, 5),
                    null
                );
            } catch (LinkageError le) {
                callSite = CallSiteCache.store(12, null, le);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) callSite.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.rethrow(t);
        }
    }

    /**
     * Cell 13; the confirm item's name text given to buildItem.
     */
    private static String decryptText12() {
        CallSiteCache callSite = CallSiteCache.cells.get(13);
        if(callSite == null){
            try {
                callSite = CallSiteCache.store(13,
                    CallSiteCache.link(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u8151\u8150\u814b\u817e\u8137\u816c\u8110\u8107\u8129\u817e\u8127\u81d7\u81c2\u81c6\u81fd\u81fa\u8192\u81dd\u818e\u81af\u81aa\u81ae\u8044\u8005\u807d\u807d\u8068\u801c\u8007\u8010\u803b\u8064\u80d7\u80d4\u80cc\u80f8", 12, 3, 16),
                    null
                );
            } catch (LinkageError le) {
                callSite = CallSiteCache.store(13, null, le);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) callSite.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.rethrow(t);
        }
    }

    /**
     * Cell 14; the single lore line of the confirm item.
     */
    private static String decryptText13() {
        CallSiteCache callSite = CallSiteCache.cells.get(14);
        if(callSite == null){
            try {
                callSite = CallSiteCache.store(14,
                    CallSiteCache.link(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u81e5\u81e4\u81ff\u81ca\u8183\u81d8\u81a4\u81b3\u819c\u81cb\u8192\u8162\u8177\u8173\u8148\u814f\u8124\u816b\u8138\u8119\u811c\u8118\u80f2\u80b3\u80ca\u80ca\u80df\u80ab\u80b0\u80a7\u808c\u80d3\u8065\u806a\u8063\u8048", 12, 6, 21),
                    null
                );
            } catch (LinkageError le) {
                callSite = CallSiteCache.store(14, null, le);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) callSite.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.rethrow(t);
        }
    }

    /**
     * Cell 15; first key passed to isEnabled for the cancel button.
     */
    private static String decryptText14() {
        CallSiteCache callSite = CallSiteCache.cells.get(15);
        if(callSite == null){
            try {
                callSite = CallSiteCache.store(15,
                    CallSiteCache.link(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u830b\u8303\u830e\u8302\u8311\u830e\u831d", 4, 4, 3),
                    null
                );
            } catch (LinkageError le) {
                callSite = CallSiteCache.store(15, null, le);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) callSite.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.rethrow(t);
        }
    }

    /**
     * Cell 16; second key for the cancel isEnabled check.
     */
    private static String decryptText15() {
        CallSiteCache callSite = CallSiteCache.cells.get(16);
        if(callSite == null){
            try {
                callSite = CallSiteCache.store(16,
                    CallSiteCache.link(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u830c\u830d\u8307\u8305\u8306\u830c", 3, 6, 3),
                    null
                );
            } catch (LinkageError le) {
                callSite = CallSiteCache.store(16, null, le);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) callSite.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.rethrow(t);
        }
    }

    /**
     * Cell 17; first key passed to slot for the cancel button.
     */
    private static String decryptText16() {
        CallSiteCache callSite = CallSiteCache.cells.get(17);
        if(callSite == null){
            try {
                callSite = CallSiteCache.store(17,
                    CallSiteCache.link(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u83b6\u83b9\u83bd\u83ba\u83b0\u83a8\u83aa", 3, 3, 24),
                    null
                );
            } catch (LinkageError le) {
                callSite = CallSiteCache.store(17, null, le);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) callSite.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.rethrow(t);
        }
    }

    /**
     * Cell 18; second key for the cancel slot lookup.
     */
    private static String decryptText17() {
        CallSiteCache callSite = CallSiteCache.cells.get(18);
        if(callSite == null){
            try {
                callSite = CallSiteCache.store(18,
                    CallSiteCache.link(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u8322\u832e\u8333\u8308\u831c\u836b", 14, 4, 10),
                    null
                );
            } catch (LinkageError le) {
                callSite = CallSiteCache.store(18, null, le);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) callSite.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.rethrow(t);
        }
    }

    /**
     * Cell 19; first string argument to buildItem for the cancel item.
     */
    private static String decryptText18() {
        CallSiteCache callSite = CallSiteCache.cells.get(19);
        if(callSite == null){
            try {
                callSite = CallSiteCache.store(19,
                    CallSiteCache.link(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u8384\u8385\u8392\u83a7\u83b8\u83d6\u83c7", 13, 1, 22),
                    null
                );
            } catch (LinkageError le) {
                callSite = CallSiteCache.store(19, null, le);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) callSite.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.rethrow(t);
        }
    }

    /**
     * Cell 20; second string argument to buildItem for the cancel item.
     */
    private static String decryptText19() {
        CallSiteCache callSite = CallSiteCache.cells.get(20);
        if(callSite == null){
            try {
                callSite = CallSiteCache.store(20,
                    CallSiteCache.link(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u833a\u833b\u8331\u8333\u8330\u833a", 3, 4, 6),
                    null
                );
            } catch (LinkageError le) {
                callSite = CallSiteCache.store(20, null, le);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) callSite.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.rethrow(t);
        }
    }

    /**
     * Cell 21; the cancel item's name text given to buildItem.
     */
    private static String decryptText20() {
        CallSiteCache callSite = CallSiteCache.cells.get(21);
        if(callSite == null){
            try {
                callSite = CallSiteCache.store(21,
                    CallSiteCache.link(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u8013\u8010\u800c\u8033\u807f\u8056\u804d\u8070\u807e\u802b\u8095\u808f\u80bf\u80a9\u80d5\u80d8\u80fa\u80b7\u80e3\u8108\u8108\u813e\u8133\u8118\u8140\u814c\u8170\u816b\u819c\u818b\u81fa\u81ac\u81ce\u81cc\u81d7", 14, 1, 22),
                    null
                );
            } catch (LinkageError le) {
                callSite = CallSiteCache.store(21, null, le);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) callSite.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.rethrow(t);
        }
    }

    /**
     * Cell 22, the last index in the array; its string is the message of the exception on the
     * cancel handler's branch.
     */
    private static String decryptText21() {
        CallSiteCache callSite = CallSiteCache.cells.get(22);
        if(callSite == null){
            try {
                callSite = CallSiteCache.store(22,
                    CallSiteCache.link(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringType(), "\u8384\u8384\u838b\u8387\u839e\u8395\u839f\u83ee\u83a5\u83b3\u83b9\u83ae\u83bd\u83c8\u83c4\u83d3", 5, 3, 9),
                    null
                );
            } catch (LinkageError le) {
                callSite = CallSiteCache.store(22, null, le);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) callSite.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.rethrow(t);
        }
    }
}
