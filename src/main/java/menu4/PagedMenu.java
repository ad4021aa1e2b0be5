/*
 * Builds one page of an inventory menu that lists a player's regions sorted by name and opens it
 * for that player. Each region slot gets an item and a click handler that either teleports the
 * player or opens that region's menu; previous, back and next buttons follow when configuration
 * enables them and gives them a slot. Every label, configuration key and placeholder name comes
 * from a textN method. On its first call, each textN method resolves a constant call site through
 * the static method a and stores the result, or the linkage error, in one shared 41-cell array.
 * Cell 1 of that array holds the handle to a itself, so every text cell depends on bootstrapHandle
 * succeeding first.
 */
package menu4;

import gui3.MenuHolder;

import service.MenuContext;

import app.position.LocationSnapshot;

import region.Region;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;

/** Paged inventory menu listing a player's regions with navigation buttons. */
public final class PagedMenu {
  /**
   * Zero-based page index; it is final, so moving between pages goes through context.showPage with
   * a new index instead of mutating this instance.
   */
  private final int page;

  public PagedMenu(int page) {
    // Negative input is clamped, for example -3 becomes 0, so the start offset is never negative.
    // Large values are kept; a page past the end yields an empty region range because end then
    // falls below start.
    this.page = Math.max(0, page);
  }

  /**
   * Order matters: inventory and holder first, then region slots, then navigation buttons, and
   * context.open last, so every item and handler is in place before the player can click anything.
   */
  public void openPage(MenuContext context, Player player) {
    // The holder is made before the inventory and handed to createInventory, tying the click
    // handlers registered below to this inventory; text1 supplies the holder's string argument.
    MenuHolder holder = new MenuHolder(text1());
    Inventory inventory =
        context.createInventory(holder, context.config().title(player, text2(), text3(), Map.of()));
    // Decoration runs before any setItem call, so region items and buttons placed later replace
    // whatever decorate put in those slots.
    context.decorate(inventory);
    // A case-insensitive sort by name keeps the page contents stable between openings. For
    // example, beta, Alpha and alpha2 order as Alpha, alpha2, beta. toList returns an unmodifiable
    // list.
    List<Region> regions =
        context.regionsOf(player).stream()
            .sorted(Comparator.comparing(Region::getName, String.CASE_INSENSITIVE_ORDER))
            .toList();
    // The page size is taken from the context for this inventory. It bounds the region area and is
    // also the base for the three button positions below.
    int pageSize = context.pageSize(inventory);
    // With pageSize 45, page 2 and 100 regions, start is 90 and end is min(135, 100) = 100, so ten
    // regions fill slots 0 to 9.
    int start = page * pageSize;
    int end = Math.min(start + pageSize, regions.size());
    for (int index = start; index < end; index++) {
      Region region = regions.get(index);
      // The location may be null; both the world placeholder and the coordinate text then fall
      // back to other values.
      LocationSnapshot location = region.getLocation();
      // This maps the absolute list index to a slot counted from 0 within the page, so slots run
      // from 0 to pageSize - 1.
      int slot = index - start;
      // Map.of rejects null keys and values and duplicate keys. So text8 to text11 must decode to
      // four distinct strings, and the region name and world name must be non-null; the group
      // value is given a fallback for that reason.
      inventory.setItem(
          slot,
          context
              .config()
              .buildItem(
                  player,
                  text4(),
                  text5(),
                  Material.ENDER_PEARL,
                  text6(),
                  List.of(text7()),
                  Map.of(
                      text8(),
                      region.getName(),
                      text9(),
                      location == null ? region.worldName() : location.getWorldName(),
                      text10(),
                      formatCoords(location),
                      text11(),
                      region.getGroup() != null && !region.getGroup().isBlank()
                          ? region.getGroup()
                          : text12())));
      // The lambda captures this region and the final page, so each slot's handler acts on its own
      // region even though the loop variable changes.
      holder.putClickHandler(
          slot,
          (actor, event) -> {
            // Only right and shift-right clicks open the region menu; every other click type,
            // including left, shift-left and middle, teleports.
            if (event.getClick() == ClickType.RIGHT || event.getClick() == ClickType.SHIFT_RIGHT) {
              // The current page is passed along with the region id, so the region menu receives
              // the page this list was showing.
              context.openRegionMenu(actor, region.getId(), false, page, null);
            } else {
              context.teleport(actor, region);
            }
          });
    }
    // The previous button only appears from page 1 on, so page 0 never offers a move to page -1.
    if (page > 0 && context.config().isEnabled(text13(), text14())) {
      // The third argument is derived from the page size: with 45 it is 45, while the back and
      // next buttons use 49 and 53.
      int slot = context.config().slotOf(text15(), text16(), context.pageSize(inventory));
      // A negative slot from configuration skips both the item and its handler, leaving that
      // position untouched.
      if (slot >= 0) {
        inventory.setItem(
            slot,
            context
                .config()
                .buildItem(player, text18(), text19(), Material.ARROW,
                    text20(), List.of(), Map.of()));
        // The handler reopens the list at page - 1 through the context rather than changing this
        // object.
        holder.putClickHandler(slot, (actor, event) -> context.showPage(actor, page - 1));
      }
    }
    // The back button depends only on its configuration flag, not on the page number.
    if (context.config().isEnabled(text22(), text23())) {
      // With a page size of 45 this passes 49.
      int slot = context.config().slotOf(text24(), text25(), context.pageSize(inventory) + 4);
      if (slot >= 0) {
        inventory.setItem(
            slot,
            context
                .config()
                .buildItem(
                    player,
                    text26(),
                    text27(),
                    Material.BARRIER,
                    text28(),
                    List.of(),
                    Map.of()));
        // Clicking the back button leaves the paged list for the main menu.
        holder.putClickHandler(slot, (actor, event) -> context.openMainMenu(actor));
      }
    }
    // Next is offered only while regions remain beyond this page. With pageSize 45 and 90 regions,
    // page 0 gives 45 < 90 and shows it; page 1 gives 90 < 90 and hides it.
    if (((page + 1) * pageSize) < regions.size() && context.config().isEnabled(text30(), text31())) {
      // With a page size of 45 this passes 53.
      int slot = context.config().slotOf(text32(), text33(), context.pageSize(inventory) + 8);
      if (slot >= 0) {
        inventory.setItem(
            slot,
            context
                .config()
                .buildItem(
                    player,
                    text34(),
                    text35(),
                    Material.ARROW,
                    text36(),
                    List.of(),
                    Map.of()));
        // The handler opens the following page through the context, the mirror of the previous
        // button's page - 1.
        holder.putClickHandler(slot, (actor, event) -> context.showPage(actor, page + 1));
      }
    }
    // Opening comes last, so the player never sees a partly filled inventory or a slot without its
    // handler.
    context.open(player, inventory);
  }

  /**
   * A null location gives the fixed text37 string. Otherwise the block X, Y and Z are joined, with
   * text39 between X and Y and text38 between Y and Z.
   */
  private String formatCoords(LocationSnapshot location) {
    if (location == null) {
      return text37();
    }
    return location.getBlockX()
        + text39()
        + location.getBlockY()
        + text38()
        + location.getBlockZ();
  }

  /**
   * Java binds + tighter than ^, so this is (13949 + 28583) = 42532, XORed with the constant and
   * the class name's hash. Renaming or moving the class therefore changes every value that a
   * decodes.
   */
  private static int key =
          13949 + 28583 ^ 0x3764d800 ^ PagedMenu.class.getName().hashCode();

  /**
   * Immutable record of one resolution outcome, holding either a value or a LinkageError, stored
   * in the shared cells array.
   */
  private static final class CallSiteCache {
    /**
     * Cell 0 serves text0, cell 1 the bootstrap handle, and cells 2 to 40 serve text1 to text39,
     * one cell each.
     */
    static final AtomicReferenceArray<CallSiteCache> cells = new AtomicReferenceArray<>(41);
    final Object value;
    final LinkageError error;

    CallSiteCache(Object value, LinkageError error) { this.value = value; this.error = error; }
    /**
     * compareAndSet only fills an empty cell, so when two threads resolve the same cell at once
     * the first store wins and both callers get that stored instance back. Once a cell is filled,
     * it is never cleared.
     */
    static CallSiteCache keep(int cell, Object value, LinkageError error) {
      cells.compareAndSet(cell, null, new CallSiteCache(value, error));
      return cells.get(cell);
    }
    /**
     * A cached error is rethrown on every call, so a failed resolution is never retried.
     */
    Object get() {
      if (error != null) throw error;
      return value;
    }
    /**
     * Arguments are passed in a's order: lookup, name, method type, encoded text, stride, shift
     * and energy.
     */
    static Object site(MethodHandle bootstrap, Object... arguments) {
      try {
        // invokeWithArguments adapts the boxed ints back to a's int parameters.
        Object made = bootstrap.invokeWithArguments(arguments);
        // A bootstrap result that is not a CallSite is rejected here, before any cast.
        if (!(made instanceof CallSite)) throw new ClassCastException();
        // arguments[2] is the requested MethodType; matching it guarantees that the later
        // invokeExact with a ()String shape will link.
        if (!((CallSite) made).getTarget().type().equals(arguments[2])) throw new WrongMethodTypeException();
        // Errors pass through unchanged, and anything else becomes a BootstrapMethodError, which
        // is a LinkageError, so the textN catch blocks record it.
        return made;
      } catch (Error e) { throw e; } catch (Throwable t) { throw new BootstrapMethodError(t); }
    }
    /**
     * This requires a bootstrap whose first parameter is a Lookup and that takes at least two
     * parameters; otherwise it throws BootstrapMethodError before invoking anything.
     */
    static Object constant(MethodHandle bootstrap, Object... arguments) {
      try {
        if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
          throw new BootstrapMethodError();
        }
        // identity for the class in arguments[2], called with invoke, casts the bootstrap's result
        // to that class; a value of the wrong class raises ClassCastException, which the catch
        // below wraps.
        return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
      } catch (Error e) { throw e; } catch (Throwable t) { throw new BootstrapMethodError(t); }
    }
    /**
     * Turns a reflective lookup failure into the matching LinkageError. For example, a
     * NoSuchMethodException from findStatic becomes a NoSuchMethodError carrying the same message.
     */
    static LinkageError failure(ReflectiveOperationException cause) {
      // A cause that is already a LinkageError is returned as it is, with no extra wrapping.
      if (cause.getCause() instanceof LinkageError) return (LinkageError) cause.getCause();
      // IncompatibleClassChangeError is the default; the three checks below are for unrelated
      // exception types, so at most one of them replaces it.
      LinkageError error = new IncompatibleClassChangeError(cause.getMessage());
      if (cause instanceof IllegalAccessException) error = new IllegalAccessError(cause.getMessage());
      if (cause instanceof NoSuchMethodException) error = new NoSuchMethodError(cause.getMessage());
      if (cause instanceof NoSuchFieldException) error = new NoSuchFieldError(cause.getMessage());
      // The error keeps the underlying cause, or the reflective exception itself when there is
      // none.
      error.initCause(cause.getCause() == null ? cause : cause.getCause());
      return error;
    }
    /**
     * The unchecked cast to the type variable is erased, so any Throwable, checked ones included,
     * leaves textN unwrapped. The declared return type lets callers write throw in front of the
     * call.
     */
    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException pass(Throwable t) throws T { throw (T) t; }
  }
  // Looked up by name "a" in bootstrapHandle().
  private static CallSite a(MethodHandles.Lookup l, String n, MethodType t, String encoded, int stride, int shift, int energy) {
    // a reads only the encoded text and the three ints; the lookup, name and type it receives are
    // not used.
    char[] chars = encoded.toCharArray();
    // The mask term scales with the text's length, for example 5 chars with energy 7 gives 35, so
    // equal encoded chars decode differently in strings of different lengths.
    int target = chars.length * energy;
    // >> and * bind tighter than ^, so each char is XORed with key, i * stride, i >> shift and
    // target. The compound assignment narrows the result back to a 16-bit char.
    for (int i = 0; i < chars.length; i++) chars[i] ^= key ^ i * stride ^ i >> shift ^ target;
    String value = new String(chars);
    // The constant call site's target takes no arguments and returns String, which matches
    // noArgsType, so site's type check passes.
    return new ConstantCallSite(MethodHandles.constant(String.class, value));
  }
  /**
   * Every textN follows this pattern: read its cell; on the first use resolve and store the call
   * site, or store the LinkageError; then invoke the target.
   */
  private static String text0() {
    // text0 is the only text method using cell 0.
    CallSiteCache result = CallSiteCache.cells.get(0);
    if (result == null) {
      try {
        // site can throw BootstrapMethodError or the error from bootstrapHandle; both are
        // LinkageErrors and are caught below.
        result = CallSiteCache.keep((0), CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u22ee\u22eb\u22e7\u22e4\u22f7\u22ad\u22e4\u22fc\u22e3\u22b5\u22fc\u22f7\u22bf\u22ef\u22fa\u22f7\u22c0\u22c0", 2, 5, 23), null);
      } catch (LinkageError e) {
        // Storing the error means later calls rethrow it from get instead of resolving again.
        result = CallSiteCache.keep((0), null, e);
      }
    }
    // invokeExact needs the call's symbolic type to be ()String, which the (String) cast supplies;
    // pass rethrows any failure without wrapping.
    try { return (String) ((CallSite) result.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
  }
  private static String text1() {
    // Cell 2 holds the string used as the MenuHolder argument.
    CallSiteCache result = CallSiteCache.cells.get(2);
    if (result == null) {
      try {
        result = CallSiteCache.keep((2), CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u2352\u2350\u235d\u2350\u235d", 5, 5, 7), null);
      } catch (LinkageError e) {
        result = CallSiteCache.keep((2), null, e);
      }
    }
    try { return (String) ((CallSite) result.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
  }
  private static String text2() {
    // Cells 3 and 4 hold the second and third arguments of the title lookup.
    CallSiteCache result = CallSiteCache.cells.get(3);
    if (result == null) {
      try {
        result = CallSiteCache.keep((3), CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u236f\u2369\u2369\u2360\u2372", 1, 1, 6), null);
      } catch (LinkageError e) {
        result = CallSiteCache.keep((3), null, e);
      }
    }
    try { return (String) ((CallSite) result.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
  }
  private static String text3() {
    CallSiteCache result = CallSiteCache.cells.get(4);
    if (result == null) {
      try {
        result = CallSiteCache.keep((4), CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u2253\u2257\u2243\u2243\u2221\u227f\u226c\u226e\u2203\u2241\u220c\u2232\u223f\u222e\u2233\u2297\u22d9\u22cd\u22eb\u22fa\u22ec", 9, 3, 14), null);
      } catch (LinkageError e) {
        result = CallSiteCache.keep((4), null, e);
      }
    }
    try { return (String) ((CallSite) result.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
  }
  private static String text4() {
    // Cells 5 to 8 feed the string arguments of each region item's buildItem call; text7 is its
    // single list entry.
    CallSiteCache result = CallSiteCache.cells.get(5);
    if (result == null) {
      try {
        result = CallSiteCache.keep((5), CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u23e7\u23e7\u23ec\u23ff\u23e1", 7, 2, 30), null);
      } catch (LinkageError e) {
        result = CallSiteCache.keep((5), null, e);
      }
    }
    try { return (String) ((CallSite) result.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
  }
  private static String text5() {
    CallSiteCache result = CallSiteCache.cells.get(6);
    if (result == null) {
      try {
        result = CallSiteCache.keep((6), CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u230d\u2319\u231e\u231f\u231c\u231e", 3, 6, 17), null);
      } catch (LinkageError e) {
        result = CallSiteCache.keep((6), null, e);
      }
    }
    try { return (String) ((CallSite) result.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
  }
  private static String text6() {
    CallSiteCache result = CallSiteCache.cells.get(7);
    if (result == null) {
      try {
        result = CallSiteCache.keep((7), CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u221e\u2214\u2212\u2200\u2255\u223d\u223c\u222c\u223d\u2261\u225e\u2252\u2248\u224f\u2260\u2236\u226f\u2275\u226d\u229e\u2288\u22ca\u229f\u22b3\u22bb\u22b2\u22ad\u22a7\u229f\u22d0\u22c6\u22c1\u22ff", 7, 2, 11), null);
      } catch (LinkageError e) {
        result = CallSiteCache.keep((7), null, e);
      }
    }
    try { return (String) ((CallSite) result.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
  }
  private static String text7() {
    CallSiteCache result = CallSiteCache.cells.get(8);
    if (result == null) {
      try {
        result = CallSiteCache.keep((8), CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u23d0\u23dc\u23d0\u23d8\u2382\u23d4\u23df\u23d5\u23c1\u239b\u23de\u23d8\u23dd\u23d4\u23c1\u239d\u23c5\u23d9\u23cb\u23c2\u23db\u2387\u23d8\u23ce\u23c3\u23cc\u23c9\u23c9\u238e\u23cd\u23cd\u23d1\u23f8", 1, 5, 5), null);
      } catch (LinkageError e) {
        result = CallSiteCache.keep((8), null, e);
      }
    }
    try { return (String) ((CallSite) result.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
  }
  private static String text8() {
    // Cells 9 to 12 are the four placeholder keys paired with name, world, coordinates and group.
    CallSiteCache result = CallSiteCache.cells.get(9);
    if (result == null) {
      try {
        result = CallSiteCache.keep((9), CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u2315\u2307\u230a\u2301\u231c\u2310", 5, 3, 21), null);
      } catch (LinkageError e) {
        result = CallSiteCache.keep((9), null, e);
      }
    }
    try { return (String) ((CallSite) result.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
  }
  private static String text9() {
    CallSiteCache result = CallSiteCache.cells.get(10);
    if (result == null) {
      try {
        result = CallSiteCache.keep((10), CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u2359\u2344\u2356\u234d\u235e", 5, 3, 11), null);
      } catch (LinkageError e) {
        result = CallSiteCache.keep((10), null, e);
      }
    }
    try { return (String) ((CallSite) result.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
  }
  private static String text10() {
    CallSiteCache result = CallSiteCache.cells.get(11);
    if (result == null) {
      try {
        result = CallSiteCache.keep((11), CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u2305\u230c\u231c\u2322", 14, 3, 29), null);
      } catch (LinkageError e) {
        result = CallSiteCache.keep((11), null, e);
      }
    }
    try { return (String) ((CallSite) result.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
  }
  private static String text11() {
    CallSiteCache result = CallSiteCache.cells.get(12);
    if (result == null) {
      try {
        result = CallSiteCache.keep((12), CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u23f6\u23e4\u23fe\u23fe\u23f2\u23e1", 4, 1, 26), null);
      } catch (LinkageError e) {
        result = CallSiteCache.keep((12), null, e);
      }
    }
    try { return (String) ((CallSite) result.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
  }
  private static String text12() {
    // Cell 13 is the group value used when a region's group is null or blank.
    CallSiteCache result = CallSiteCache.cells.get(13);
    if (result == null) {
      try {
        result = CallSiteCache.keep((13), CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u231b\u2312\u2300\u2308\u2333", 10, 3, 22), null);
      } catch (LinkageError e) {
        result = CallSiteCache.keep((13), null, e);
      }
    }
    try { return (String) ((CallSite) result.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
  }
  private static String text13() {
    // Cells 14 and 15 are the arguments of the previous button's enabled check.
    CallSiteCache result = CallSiteCache.cells.get(14);
    if (result == null) {
      try {
        result = CallSiteCache.keep((14), CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u235c\u235d\u2354\u2342\u235d", 6, 1, 9), null);
      } catch (LinkageError e) {
        result = CallSiteCache.keep((14), null, e);
      }
    }
    try { return (String) ((CallSite) result.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
  }
  private static String text14() {
    CallSiteCache result = CallSiteCache.cells.get(15);
    if (result == null) {
      try {
        result = CallSiteCache.keep((15), CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u2349\u2342\u234e\u2354\u2375\u237a\u237b\u2374", 9, 2, 4), null);
      } catch (LinkageError e) {
        result = CallSiteCache.keep((15), null, e);
      }
    }
    try { return (String) ((CallSite) result.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
  }
  private static String text15() {
    // Cells 16 and 17 are the previous button's slot lookup arguments.
    CallSiteCache result = CallSiteCache.cells.get(16);
    if (result == null) {
      try {
        result = CallSiteCache.keep((16), CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u235c\u2359\u235c\u2356\u234d", 2, 1, 9), null);
      } catch (LinkageError e) {
        result = CallSiteCache.keep((16), null, e);
      }
    }
    try { return (String) ((CallSite) result.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
  }
  private static String text16() {
    CallSiteCache result = CallSiteCache.cells.get(17);
    if (result == null) {
      try {
        result = CallSiteCache.keep((17), CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u2361\u2369\u2360\u2379\u2350\u234c\u2358\u2324", 10, 4, 1), null);
      } catch (LinkageError e) {
        result = CallSiteCache.keep((17), null, e);
      }
    }
    try { return (String) ((CallSite) result.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
  }
  private static String text17() {
    // Cell 18 follows the same resolve-once pattern as the others.
    CallSiteCache result = CallSiteCache.cells.get(18);
    if (result == null) {
      try {
        result = CallSiteCache.keep((18), CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u2296\u2292\u229d\u2293\u228b\u22d0\u2282\u229f\u2293\u22c4\u228e\u22b8\u22fb\u22aa\u22b4\u22bc\u22a9\u22a8", 3, 4, 27), null);
      } catch (LinkageError e) {
        result = CallSiteCache.keep((18), null, e);
      }
    }
    try { return (String) ((CallSite) result.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
  }
  private static String text18() {
    // Cells 19 to 21 are the previous button's buildItem string arguments.
    CallSiteCache result = CallSiteCache.cells.get(19);
    if (result == null) {
      try {
        result = CallSiteCache.keep((19), CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u231f\u2314\u2302\u2336\u2334", 12, 5, 22), null);
      } catch (LinkageError e) {
        result = CallSiteCache.keep((19), null, e);
      }
    }
    try { return (String) ((CallSite) result.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
  }
  private static String text19() {
    CallSiteCache result = CallSiteCache.cells.get(20);
    if (result == null) {
      try {
        result = CallSiteCache.keep((20), CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u23d9\u23dd\u23c0\u23cd\u23d8\u23d8\u23f8\u23f0", 6, 4, 22), null);
      } catch (LinkageError e) {
        result = CallSiteCache.keep((20), null, e);
      }
    }
    try { return (String) ((CallSite) result.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
  }
  private static String text20() {
    CallSiteCache result = CallSiteCache.cells.get(21);
    if (result == null) {
      try {
        result = CallSiteCache.keep((21), CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u228b\u2284\u228d\u2286\u22d5\u2280\u228e\u2287\u2282\u22db\u229d\u2290\u2289\u2294\u229c\u2298\u22b3\u22ac\u22ac\u22af\u22e1\u22bd\u22b9\u22ac\u22a1\u22bc\u22bc\u22a4\u22ac\u22f3\u22b5\u22b8\u22cb\u22c1", 2, 5, 15), null);
      } catch (LinkageError e) {
        result = CallSiteCache.keep((21), null, e);
      }
    }
    try { return (String) ((CallSite) result.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
  }
  private static String text21() {
    // Cell 22 follows the same resolve-once pattern.
    CallSiteCache result = CallSiteCache.cells.get(22);
    if (result == null) {
      try {
        result = CallSiteCache.keep((22), CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u2134\u212b\u212c\u2135\u2121\u2130\u213a\u2129\u2104\u2101\u2149\u210e\u211e\u211b\u211d\u2114\u2175\u216c\u2166\u2163", 4, 6, 30), null);
      } catch (LinkageError e) {
        result = CallSiteCache.keep((22), null, e);
      }
    }
    try { return (String) ((CallSite) result.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
  }
  private static String text22() {
    // Cells 23 and 24 are the back button's enabled check arguments.
    CallSiteCache result = CallSiteCache.cells.get(23);
    if (result == null) {
      try {
        result = CallSiteCache.keep((23), CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u2324\u2322\u2323\u232a\u233a", 1, 2, 17), null);
      } catch (LinkageError e) {
        result = CallSiteCache.keep((23), null, e);
      }
    }
    try { return (String) ((CallSite) result.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
  }
  private static String text23() {
    CallSiteCache result = CallSiteCache.cells.get(24);
    if (result == null) {
      try {
        result = CallSiteCache.keep((24), CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u2303\u2303\u2304\u2303", 3, 2, 30), null);
      } catch (LinkageError e) {
        result = CallSiteCache.keep((24), null, e);
      }
    }
    try { return (String) ((CallSite) result.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
  }
  private static String text24() {
    // Cells 25 and 26 are the back button's slot lookup arguments.
    CallSiteCache result = CallSiteCache.cells.get(25);
    if (result == null) {
      try {
        result = CallSiteCache.keep((25), CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u233a\u2334\u232c\u232d\u2307", 9, 1, 15), null);
      } catch (LinkageError e) {
        result = CallSiteCache.keep((25), null, e);
      }
    }
    try { return (String) ((CallSite) result.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
  }
  private static String text25() {
    CallSiteCache result = CallSiteCache.cells.get(26);
    if (result == null) {
      try {
        result = CallSiteCache.keep((26), CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u236f\u236d\u236c\u2365", 1, 5, 5), null);
      } catch (LinkageError e) {
        result = CallSiteCache.keep((26), null, e);
      }
    }
    try { return (String) ((CallSite) result.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
  }
  private static String text26() {
    // Cells 27 to 29 are the back button's buildItem string arguments.
    CallSiteCache result = CallSiteCache.cells.get(27);
    if (result == null) {
      try {
        result = CallSiteCache.keep((27), CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u2318\u231b\u2315\u2319\u2313", 4, 5, 21), null);
      } catch (LinkageError e) {
        result = CallSiteCache.keep((27), null, e);
      }
    }
    try { return (String) ((CallSite) result.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
  }
  private static String text27() {
    CallSiteCache result = CallSiteCache.cells.get(28);
    if (result == null) {
      try {
        result = CallSiteCache.keep((28), CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u2323\u2321\u2321\u2328", 1, 1, 22), null);
      } catch (LinkageError e) {
        result = CallSiteCache.keep((28), null, e);
      }
    }
    try { return (String) ((CallSite) result.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
  }
  private static String text28() {
    CallSiteCache result = CallSiteCache.cells.get(29);
    if (result == null) {
      try {
        result = CallSiteCache.keep((29), CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u212d\u2124\u2127\u212a\u216b\u2138\u213c\u2133\u2114\u214b\u2107\u210c\u2107\u211c\u211e\u211c\u2174\u216d\u2167\u2162\u213e\u2176\u2179\u217f\u214b\u210a\u2146\u214d\u215d\u2151", 4, 4, 20), null);
      } catch (LinkageError e) {
        result = CallSiteCache.keep((29), null, e);
      }
    }
    try { return (String) ((CallSite) result.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
  }
  private static String text29() {
    // Cell 30 follows the same resolve-once pattern.
    CallSiteCache result = CallSiteCache.cells.get(30);
    if (result == null) {
      try {
        result = CallSiteCache.keep((30), CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u228a\u228f\u2293\u2280\u228d\u229a\u2287\u2298\u2288\u22d3\u2296\u229f\u229d\u2299\u2297\u22de\u22a1\u22a4\u22aa\u22ad\u22ab\u22a8", 2, 2, 23), null);
      } catch (LinkageError e) {
        result = CallSiteCache.keep((30), null, e);
      }
    }
    try { return (String) ((CallSite) result.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
  }
  private static String text30() {
    // Cells 31 and 32 are the next button's enabled check arguments.
    CallSiteCache result = CallSiteCache.cells.get(31);
    if (result == null) {
      try {
        result = CallSiteCache.keep((31), CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u2365\u236e\u2378\u234c\u234e", 12, 4, 4), null);
      } catch (LinkageError e) {
        result = CallSiteCache.keep((31), null, e);
      }
    }
    try { return (String) ((CallSite) result.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
  }
  private static String text31() {
    CallSiteCache result = CallSiteCache.cells.get(32);
    if (result == null) {
      try {
        result = CallSiteCache.keep((32), CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u2343\u2349\u2357\u235a", 1, 5, 13), null);
      } catch (LinkageError e) {
        result = CallSiteCache.keep((32), null, e);
      }
    }
    try { return (String) ((CallSite) result.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
  }
  private static String text32() {
    // Cells 33 and 34 are the next button's slot lookup arguments.
    CallSiteCache result = CallSiteCache.cells.get(33);
    if (result == null) {
      try {
        result = CallSiteCache.keep((33), CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u234d\u2341\u235e\u2361\u237a", 11, 6, 12), null);
      } catch (LinkageError e) {
        result = CallSiteCache.keep((33), null, e);
      }
    }
    try { return (String) ((CallSite) result.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
  }
  private static String text33() {
    CallSiteCache result = CallSiteCache.cells.get(34);
    if (result == null) {
      try {
        result = CallSiteCache.keep((34), CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u236f\u2361\u2373\u237a", 5, 3, 6), null);
      } catch (LinkageError e) {
        result = CallSiteCache.keep((34), null, e);
      }
    }
    try { return (String) ((CallSite) result.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
  }
  private static String text34() {
    // Cells 35 to 37 are the next button's buildItem string arguments.
    CallSiteCache result = CallSiteCache.cells.get(35);
    if (result == null) {
      try {
        result = CallSiteCache.keep((35), CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u232b\u2321\u2334\u2301\u2305", 13, 2, 18), null);
      } catch (LinkageError e) {
        result = CallSiteCache.keep((35), null, e);
      }
    }
    try { return (String) ((CallSite) result.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
  }
  private static String text35() {
    CallSiteCache result = CallSiteCache.cells.get(36);
    if (result == null) {
      try {
        result = CallSiteCache.keep((36), CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u2373\u237c\u236c\u2364", 4, 1, 1), null);
      } catch (LinkageError e) {
        result = CallSiteCache.keep((36), null, e);
      }
    }
    try { return (String) ((CallSite) result.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
  }
  private static String text36() {
    CallSiteCache result = CallSiteCache.cells.get(37);
    if (result == null) {
      try {
        result = CallSiteCache.keep((37), CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u227b\u227a\u2261\u2254\u221d\u2246\u223a\u222d\u2202\u2255\u2201\u22f2\u22f1\u22e2\u22d8\u22c2\u22a3\u22b2\u22a0\u229d\u22c9\u2285\u237a\u237b\u2343\u2315\u2341\u2332\u232a\u232e", 12, 5, 9), null);
      } catch (LinkageError e) {
        result = CallSiteCache.keep((37), null, e);
      }
    }
    try { return (String) ((CallSite) result.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
  }
  private static String text37() {
    // Cell 38 is what formatCoords returns for a null location.
    CallSiteCache result = CallSiteCache.cells.get(38);
    if (result == null) {
      try {
        result = CallSiteCache.keep((38), CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u2312\u2379\u2308", 10, 1, 23), null);
      } catch (LinkageError e) {
        result = CallSiteCache.keep((38), null, e);
      }
    }
    try { return (String) ((CallSite) result.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
  }
  private static String text38() {
    // Cell 39 is the separator placed between the Y and Z coordinates.
    CallSiteCache result = CallSiteCache.cells.get(39);
    if (result == null) {
      try {
        result = CallSiteCache.keep((39), CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u2315\u231a", 3, 2, 16), null);
      } catch (LinkageError e) {
        result = CallSiteCache.keep((39), null, e);
      }
    }
    try { return (String) ((CallSite) result.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
  }
  private static String text39() {
    // Cell 40, the last of the 41 cells, is the separator between X and Y.
    CallSiteCache result = CallSiteCache.cells.get(40);
    if (result == null) {
      try {
        result = CallSiteCache.keep((40), CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u2319\u231f", 10, 1, 22), null);
      } catch (LinkageError e) {
        result = CallSiteCache.keep((40), null, e);
      }
    }
    try { return (String) ((CallSite) result.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteCache.<RuntimeException>pass(t); }
  }
  /**
   * Must match a's parameter list exactly, or findStatic fails and a NoSuchMethodError is stored
   * in cell 1.
   */
  private static MethodType bootstrapType() { Class<?>[] parameters = { MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class }; return MethodType.methodType(CallSite.class, parameters); }
  private static MethodHandle bootstrapHandle() {
    // Cell 1 caches the handle, so the reflective lookup runs at most once per successful store.
    CallSiteCache value = CallSiteCache.cells.get((1));
    if (value == null) {
      try {
        // A lookup created inside PagedMenu has access to the private static method a.
        MethodHandle handle = MethodHandles.lookup().findStatic(PagedMenu.class, "a", bootstrapType());
        value = CallSiteCache.keep((1), handle, null);
      } catch (ReflectiveOperationException e) {
        // Reflective failures are converted through failure, so cell 1 always stores a
        // LinkageError.
        value = CallSiteCache.keep((1), null, CallSiteCache.failure(e));
      } catch (LinkageError e) {
        value = CallSiteCache.keep((1), null, e);
      }
    }
    // A stored error is rethrown here on every call, which makes each textN fail and record that
    // error in its own cell.
    return (MethodHandle) value.get();
  }
  /**
   * The ()String type that every text call site is checked against and invoked with.
   */
  private static MethodType noArgsType() { Class<?>[] parameters = {}; return MethodType.methodType(String.class, parameters); }
}
