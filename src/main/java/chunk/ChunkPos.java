/*
 * Holds a chunk coordinate pair (x, z) as an immutable record, built from a block or a location by
 * floor-dividing block coordinates by 16, or parsed from text. Instance methods give the chunk's
 * block bounds, a packed key, adjacency and an ordering by x then z. Every string constant is
 * stored masked and decoded once through a private bootstrap method. toString, hashCode and equals
 * come from record call sites built by ObjectMethods. Each decoded constant and each linked handle
 * is cached in one slot of LinkageCell.cells, so later calls reuse the first link, including a
 * failed one.
 */
package chunk;

import locationkeys.BlockKeys;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.TypeDescriptor;
import java.lang.invoke.WrongMethodTypeException;
import java.lang.runtime.ObjectMethods;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Location;
import org.bukkit.block.Block;

public record ChunkPos(int x, int z) implements Comparable {
  // Filler state, scrambled by the methods below; it never affects a result.
  private static int scramble;
  // XOR key for the masked string constants decoded in bootstrap.
  private static int stringKey = 11971 + 13559 ^ 0x531b6e0 ^ ChunkPos.class.getName().hashCode();

  static {
    scramble = (int) System.nanoTime();
  }

  /**
   * Accepts any pair of ints with no range check; 127 - 128 + 1 evaluates to 0, so the first guard
   * never throws.
   */
  public ChunkPos(int x, int z) {
    this.x = x;
    this.z = z;
    if (127 - 128 + 1 != 0) {
      throw new AssertionError(text0());
    }
    if (((z & z) + (z | z) - (z + z) | (String.class.equals(Integer.class) ? 1 : 0)) != 0) {
    }
  }

  /**
   * Changes the shared scramble value on every call, but the result depends only on the block's x
   * and z.
   */
  public static ChunkPos fromBlock(Block block) {
    int snapshot = scramble;
    scramble ^= Integer.reverse(scramble);
    if (snapshot * (snapshot + 1) % 2 != 0) {
      Integer.bitCount(snapshot);
      scramble += Integer.bitCount(scramble) << 1 | 1;
    }
    scramble ^= scramble << 13 ^ scramble >>> 17;
    // floorDiv rounds toward negative infinity, so block x = -1 maps to chunk -1 and x = 17 maps
    // to chunk 1; plain division would put x = -1 in chunk 0.
    return new ChunkPos(Math.floorDiv(block.getX(), 16), Math.floorDiv(block.getZ(), 16));
  }

  /**
   * Uses the location's floored block coordinates, so a location at x = -0.5 has block x -1 and
   * lands in chunk -1, the same chunk fromBlock gives for that block.
   */
  public static ChunkPos fromLocation(Location location) {
    if (127 - 128 + 1 != 0) {
      throw new AssertionError(text1());
    }
    if (Integer.signum(0) != 0) {
      throw new RuntimeException(text2());
    }
    return new ChunkPos(Math.floorDiv(location.getBlockX(), 16), Math.floorDiv(location.getBlockZ(),
        16));
  }

  /**
   * The packing is whatever BlockKeys.packCoords defines for the chunk's x and z.
   */
  public long key() {
    int snapshot = scramble;
    if ((MethodHandles.lookup().lookupModes() ^ MethodHandles.lookup().lookupModes()) != 0) {
      Integer.signum(snapshot);
    }
    return BlockKeys.packCoords(x, z);
  }

  public int minBlockX() {
    int snapshot = scramble;
    if (((new Object() instanceof String ? 1 : 0) | 42 + ~42 + 1) != 0) {
      Integer.valueOf(snapshot);
    }
    // x << 4 equals x * 16, so chunk -1 starts at block -16; results stay correct for x in
    // -134217728..134217727 and wrap outside that range.
    int result = x << 4;
    scramble ^= snapshot ^ snapshot;
    return result;
  }

  public int maxBlockX() {
    int snapshot = scramble;
    if (Thread.currentThread().getPriority() - Thread.currentThread().getPriority() != 0) {
      snapshot = Integer.bitCount(snapshot);
    }
    if (Integer.reverse(0) != 0) {
      throw new IllegalArgumentException(text3());
    }
    // The last block column of the chunk is 15 past its first, so chunk 2 covers blocks 32 through
    // 47 and chunk -1 covers -16 through -1.
    int result = (x << 4) + 15;
    scramble ^= snapshot ^ snapshot;
    return result;
  }

  /**
   * Like minBlockX but along z: chunk 3 starts at block 48.
   */
  public int minBlockZ() {
    int snapshot = scramble;
    if ((32767 - 32768 + 1 | Integer.compare(42, 42)
        | Integer.bitCount(snapshot) + Integer.bitCount(~snapshot) - 32) != 0) {
      Math.min(Math.max(snapshot, snapshot), snapshot);
    }
    return z << 4;
  }

  /**
   * Last block along z, so chunk -2 ends at block -17, since -32 + 15 = -17.
   */
  public int maxBlockZ() {
    int snapshot = scramble;
    if (((new Object() instanceof Runnable ? 1 : 0) | snapshot - snapshot) != 0) {
      Integer.valueOf(snapshot);
    }
    return (z << 4) + 15;
  }

  /**
   * Counts only the four edge neighbours as adjacent.
   */
  public boolean isAdjacent(ChunkPos other) {
    int snapshot = scramble;
    if ((text5().compareTo(text4()) | Integer.numberOfLeadingZeros(-1)) != 0) {
      snapshot = Integer.numberOfLeadingZeros(snapshot);
    }
    // A null argument gives false instead of an exception.
    if (other == null) {
      return false;
    }
    // Manhattan distance of exactly 1: (0,0) and (1,0) are adjacent, the diagonal (1,1) has
    // distance 2 and is not, and a chunk compared with itself has distance 0 and is not.
    boolean adjacent = Math.abs(x - other.x) + Math.abs(z - other.z) == 1;
    scramble ^= Integer.bitCount(snapshot) + Integer.bitCount(~snapshot) - 32;
    return adjacent;
  }

  /**
   * Joins x and z with the separator that text7 decodes.
   */
  public String asString() {
    if ((MethodHandles.lookup().lookupModes() ^ MethodHandles.lookup().lookupModes() | Integer.signum(0)) != 0) {
      throw new AssertionError(text6());
    }
    return x + text7() + z;
  }

  /**
   * Returns empty for null, blank, wrongly split or non-numeric input and never throws for bad
   * text.
   */
  public static Optional<ChunkPos> parse(String value) {
    int snapshot = scramble;
    if (Integer.highestOneBit(0) != 0) {
      throw new IllegalStateException(text8());
    }
    // Blank covers whitespace-only strings, which would otherwise reach split and give a single
    // part.
    if (value == null || value.isBlank()) {
      return Optional.empty();
    }
    // String.split treats the decoded separator as a regular expression and drops trailing empty
    // parts, so a value ending in the separator yields one part and is rejected below.
    String[] parts = value.trim().split(text9());
    // Exactly two parts are required; input with three separated numbers is rejected instead of
    // using the first two.
    if (parts.length != 2) {
      scramble ^= snapshot ^ snapshot;
      return Optional.empty();
    }
    Optional<ChunkPos> parsed;
    try {
      // Each part is trimmed first, so spaces around either number are allowed; values outside int
      // range also raise NumberFormatException and give empty.
      parsed = Optional.of(new ChunkPos(Integer.parseInt(parts[0].trim()),
          Integer.parseInt(parts[1].trim())));
    } catch (NumberFormatException e) {
      scramble ^= Integer.reverse(scramble);
      scramble ^= Integer.compare(snapshot, snapshot);
      return Optional.empty();
    }
    scramble ^= snapshot ^ snapshot;
    return parsed;
  }

  /**
   * Orders by x first, then by z; a null argument throws NullPointerException when other.x is
   * read.
   */
  public int compareTo(ChunkPos other) {
    if (Integer.bitCount(0) != 0) {
      throw new RuntimeException(text10());
    }
    int snapshot2 = scramble;
    Integer.bitCount(snapshot2 & ~snapshot2);
    // Integer.compare avoids the overflow that x - other.x would hit for far-apart values such as
    // Integer.MIN_VALUE and 1.
    int xCompare = Integer.compare(x, other.x);
    return xCompare != 0 ? xCompare : Integer.compare(z, other.z);
  }

  @Override
  public final String toString() {
    int snapshot = scramble;
    if (42 + ~42 + 1 != 0) {
      Integer.bitCount(snapshot);
    }
    if (Objects.hashCode(null) != 0) {
      throw new AssertionError(text11());
    }
    // Delegates to the record call site linked in text12, which formats the x and z components.
    return text12(this);
  }

  @Override
  public final int hashCode() {
    int snapshot = scramble;
    int snapshot2 = scramble;
    // Rotating an int left by 32 returns the same int, so zero is always 0 and the throw below
    // never runs.
    int zero = Integer.rotateLeft(snapshot2, 32) - snapshot2;
    if (((String.class.isAssignableFrom(Integer.class) ? 1 : 0) | snapshot ^ snapshot & ~0) != 0) {
      snapshot = Math.min(Math.max(snapshot, snapshot), snapshot);
    }
    if (zero != 0) {
      throw new IllegalArgumentException(text13());
    }
    // The hash comes from the ObjectMethods call site over the x and z getters, so two positions
    // with the same x and z always hash alike, matching equals.
    int hash = text14(this);
    scramble ^= Integer.bitCount(snapshot) + Integer.bitCount(~snapshot) - 32;
    return hash;
  }

  @Override
  public final boolean equals(Object object) {
    int snapshot = scramble;
    if (Integer.compare(7, 7) != 0) {
      snapshot = (snapshot + snapshot & snapshot & snapshot) - snapshot;
    }
    // The ObjectMethods equals site returns false for null or for objects of another class and
    // otherwise compares x and z.
    boolean equal = text15(this, object);
    scramble ^= snapshot & ~snapshot;
    return equal;
  }

  public int x() {
    int snapshot = scramble;
    if (MethodHandles.lookup().lookupClass().getModifiers() - MethodHandles.lookup().lookupClass().getModifiers()
        != 0) {
      Integer.signum(snapshot);
    }
    if (Integer.compare(58, 58) != 0) {
      throw new RuntimeException(text16());
    }
    return x;
  }

  public int z() {
    int snapshot = scramble;
    if (Integer.max(snapshot, snapshot) - snapshot != 0) {
      snapshot = Integer.bitCount(snapshot ^ snapshot);
    }
    int value = this.z;
    scramble ^= snapshot - snapshot;
    return value;
  }

  @Override
  public int compareTo(Object other) {
    int snapshot = scramble;
    if ((MethodHandles.lookup().lookupClass().getName().hashCode()
        ^ MethodHandles.lookup().lookupClass().getName().hashCode() | (new Object() instanceof Runnable ? 1 : 0))
        != 0) {
      Integer.valueOf(snapshot);
    }
    int result = compareTo((ChunkPos) other);
    scramble ^= snapshot - snapshot;
    return result;
  }

  // Unmasks the encoded constant and binds it as a constant call site.
  private static CallSite bootstrap(MethodHandles.Lookup lookup, String name, MethodType type,
      String cookedArg, int multiplier, int shift, int lengthFactor) {
    // Works on a copy of the masked text; every char is unmasked in place and then turned back
    // into a String.
    char[] chars = cookedArg.toCharArray();
    int n = chars.length;
    // The seed depends on the masked text's length, so the same multiplier and shift give a
    // different key for texts of different lengths; for example length 5 with lengthFactor 22
    // gives seed 110.
    int seed = n * lengthFactor;
    for (int i = 0; i < n; i++) {
      // Each char is XORed with stringKey, i * multiplier, i >> shift and the seed, so the key
      // changes per position; the compound assignment keeps only the low 16 bits of the int
      // result.
      chars[i] ^= stringKey ^ i * multiplier ^ i >> shift ^ seed;
    }
    String decoded = new String(chars);
    // The constant call site has type ()String, which must equal the type passed as args[2] or
    // LinkageCell.site rejects it.
    return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
  }

  /**
   * Each textN accessor links its call site on first use and caches it in its own slot; the
   * exact-type invocation needs the site type ()String to match the String cast.
   */
  private static String text0() {
    ChunkPos.LinkageCell CELL$ = ChunkPos.LinkageCell.cells.get(0);
    if (CELL$ == null) {
      try {
        CELL$ = ChunkPos.LinkageCell.keep(
            0, ChunkPos.LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgsStringType(),
                "", 7, 2, 22),
            null);
      } catch (LinkageError ERROR$) {
        CELL$ = ChunkPos.LinkageCell.keep(0, null, ERROR$);
      }
    }

    try {
      // getTarget returns the constant handle, so after the first call no decoding happens again.
      return (String) ((CallSite) CELL$.get()).getTarget().invokeExact();
    } catch (Throwable THROWABLE$) {
      throw ChunkPos.LinkageCell.pass(THROWABLE$);
    }
  }

  /**
   * Finds the private static bootstrap method, so bootstrapType must match its parameter list
   * exactly, or NoSuchMethodException becomes a cached NoSuchMethodError.
   */
  private static MethodHandle bootstrapHandle() {
    ChunkPos.LinkageCell CELL$ = ChunkPos.LinkageCell.cells.get(1);
    if (CELL$ == null) {
      try {
        // This lookup is created inside ChunkPos, which is what gives it access to the private
        // method.
        CELL$ = ChunkPos.LinkageCell.keep(1, MethodHandles.lookup().findStatic(
            ChunkPos.class,
            "bootstrap", bootstrapType()), null);
      } catch (ReflectiveOperationException EXCEPTION$) {
        CELL$ = ChunkPos.LinkageCell.keep(1, null, ChunkPos.LinkageCell.failure(EXCEPTION$));
      } catch (LinkageError ERROR$) {
        CELL$ = ChunkPos.LinkageCell.keep(1, null, ERROR$);
      }
    }

    return (MethodHandle) CELL$.get();
  }

  /**
   * Lookup, name, MethodType, masked text and three ints, returning CallSite, in the same order
   * bootstrap declares them.
   */
  private static MethodType bootstrapType() {
    return MethodType.methodType(CallSite.class, MethodHandles.Lookup.class, new Class[]{
        String.class, MethodType.class, String.class, int.class, int.class, int.class});
  }

  /**
   * The type every decoded-text call site must have: no arguments, String result.
   */
  private static MethodType noArgsStringType() {
    return MethodType.methodType(String.class, new Class[0]);
  }

  private static String text1() {
    ChunkPos.LinkageCell CELL$ = ChunkPos.LinkageCell.cells.get(2);
    if (CELL$ == null) {
      try {
        CELL$ = ChunkPos.LinkageCell.keep(
            2, ChunkPos.LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgsStringType(),
                "", 13, 4, 9),
            null);
      } catch (LinkageError ERROR$) {
        CELL$ = ChunkPos.LinkageCell.keep(2, null, ERROR$);
      }
    }

    try {
      return (String) ((CallSite) CELL$.get()).getTarget().invokeExact();
    } catch (Throwable THROWABLE$) {
      throw ChunkPos.LinkageCell.pass(THROWABLE$);
    }
  }

  private static String text2() {
    ChunkPos.LinkageCell CELL$ = ChunkPos.LinkageCell.cells.get(3);
    if (CELL$ == null) {
      try {
        CELL$ = ChunkPos.LinkageCell.keep(
            3, ChunkPos.LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgsStringType(),
                "", 6, 5, 8),
            null);
      } catch (LinkageError ERROR$) {
        CELL$ = ChunkPos.LinkageCell.keep(3, null, ERROR$);
      }
    }

    try {
      return (String) ((CallSite) CELL$.get()).getTarget().invokeExact();
    } catch (Throwable THROWABLE$) {
      throw ChunkPos.LinkageCell.pass(THROWABLE$);
    }
  }

  private static String text3() {
    ChunkPos.LinkageCell CELL$ = ChunkPos.LinkageCell.cells.get(4);
    if (CELL$ == null) {
      try {
        CELL$ = ChunkPos.LinkageCell.keep(
            4, ChunkPos.LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgsStringType(),
                "", 1, 4, 22),
            null);
      } catch (LinkageError ERROR$) {
        CELL$ = ChunkPos.LinkageCell.keep(4, null, ERROR$);
      }
    }

    try {
      return (String) ((CallSite) CELL$.get()).getTarget().invokeExact();
    } catch (Throwable THROWABLE$) {
      throw ChunkPos.LinkageCell.pass(THROWABLE$);
    }
  }

  private static String text4() {
    ChunkPos.LinkageCell CELL$ = ChunkPos.LinkageCell.cells.get(5);
    if (CELL$ == null) {
      try {
        CELL$ = ChunkPos.LinkageCell.keep(
            5, ChunkPos.LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgsStringType(),
                "", 11, 6, 27),
            null);
      } catch (LinkageError ERROR$) {
        CELL$ = ChunkPos.LinkageCell.keep(5, null, ERROR$);
      }
    }

    try {
      return (String) ((CallSite) CELL$.get()).getTarget().invokeExact();
    } catch (Throwable THROWABLE$) {
      throw ChunkPos.LinkageCell.pass(THROWABLE$);
    }
  }

  private static String text5() {
    ChunkPos.LinkageCell CELL$ = ChunkPos.LinkageCell.cells.get(6);
    if (CELL$ == null) {
      try {
        CELL$ = ChunkPos.LinkageCell.keep(
            6, ChunkPos.LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgsStringType(),
                "",
                7, 5, 26),
            null);
      } catch (LinkageError ERROR$) {
        CELL$ = ChunkPos.LinkageCell.keep(6, null, ERROR$);
      }
    }

    try {
      return (String) ((CallSite) CELL$.get()).getTarget().invokeExact();
    } catch (Throwable THROWABLE$) {
      throw ChunkPos.LinkageCell.pass(THROWABLE$);
    }
  }

  private static String text6() {
    ChunkPos.LinkageCell CELL$ = ChunkPos.LinkageCell.cells.get(7);
    if (CELL$ == null) {
      try {
        CELL$ = ChunkPos.LinkageCell.keep(
            7, ChunkPos.LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgsStringType(),
                "", 13, 1, 7),
            null);
      } catch (LinkageError ERROR$) {
        CELL$ = ChunkPos.LinkageCell.keep(7, null, ERROR$);
      }
    }

    try {
      return (String) ((CallSite) CELL$.get()).getTarget().invokeExact();
    } catch (Throwable THROWABLE$) {
      throw ChunkPos.LinkageCell.pass(THROWABLE$);
    }
  }

  private static String text7() {
    ChunkPos.LinkageCell CELL$ = ChunkPos.LinkageCell.cells.get(8);
    if (CELL$ == null) {
      try {
        CELL$ = ChunkPos.LinkageCell.keep(
            8, ChunkPos.LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgsStringType(),
                "",
                13, 3, 20),
            null);
      } catch (LinkageError ERROR$) {
        CELL$ = ChunkPos.LinkageCell.keep(8, null, ERROR$);
      }
    }

    try {
      return (String) ((CallSite) CELL$.get()).getTarget().invokeExact();
    } catch (Throwable THROWABLE$) {
      throw ChunkPos.LinkageCell.pass(THROWABLE$);
    }
  }

  private static String text8() {
    ChunkPos.LinkageCell CELL$ = ChunkPos.LinkageCell.cells.get(9);
    if (CELL$ == null) {
      try {
        CELL$ = ChunkPos.LinkageCell.keep(
            9, ChunkPos.LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgsStringType(),
                "", 2, 5, 9),
            null);
      } catch (LinkageError ERROR$) {
        CELL$ = ChunkPos.LinkageCell.keep(9, null, ERROR$);
      }
    }

    try {
      return (String) ((CallSite) CELL$.get()).getTarget().invokeExact();
    } catch (Throwable THROWABLE$) {
      throw ChunkPos.LinkageCell.pass(THROWABLE$);
    }
  }

  private static String text9() {
    ChunkPos.LinkageCell CELL$ = ChunkPos.LinkageCell.cells.get(10);
    if (CELL$ == null) {
      try {
        CELL$ = ChunkPos.LinkageCell.keep(
            10, ChunkPos.LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgsStringType(),
                "",
                13, 3, 15),
            null);
      } catch (LinkageError ERROR$) {
        CELL$ = ChunkPos.LinkageCell.keep(10, null, ERROR$);
      }
    }

    try {
      return (String) ((CallSite) CELL$.get()).getTarget().invokeExact();
    } catch (Throwable THROWABLE$) {
      throw ChunkPos.LinkageCell.pass(THROWABLE$);
    }
  }

  private static String text10() {
    ChunkPos.LinkageCell CELL$ = ChunkPos.LinkageCell.cells.get(11);
    if (CELL$ == null) {
      try {
        CELL$ = ChunkPos.LinkageCell.keep(
            11, ChunkPos.LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgsStringType(),
                "",
                14, 3, 26),
            null);
      } catch (LinkageError ERROR$) {
        CELL$ = ChunkPos.LinkageCell.keep(11, null, ERROR$);
      }
    }

    try {
      return (String) ((CallSite) CELL$.get()).getTarget().invokeExact();
    } catch (Throwable THROWABLE$) {
      throw ChunkPos.LinkageCell.pass(THROWABLE$);
    }
  }

  private static String text11() {
    ChunkPos.LinkageCell CELL$ = ChunkPos.LinkageCell.cells.get(12);
    if (CELL$ == null) {
      try {
        CELL$ = ChunkPos.LinkageCell.keep(
            12, ChunkPos.LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgsStringType(),
                "",
                14, 1, 16),
            null);
      } catch (LinkageError ERROR$) {
        CELL$ = ChunkPos.LinkageCell.keep(12, null, ERROR$);
      }
    }

    try {
      return (String) ((CallSite) CELL$.get()).getTarget().invokeExact();
    } catch (Throwable THROWABLE$) {
      throw ChunkPos.LinkageCell.pass(THROWABLE$);
    }
  }

  /**
   * Builds the record toString from the x and z getters; the names string "x;z" supplies the
   * component names in the same order as the getters.
   */
  private static String text12(final ChunkPos self) {
    ChunkPos.LinkageCell CELL$ = ChunkPos.LinkageCell.cells.get(13);
    if (CELL$ == null) {
      try {
        CELL$ = ChunkPos.LinkageCell.keep(
            13,
            ChunkPos.LinkageCell.site(objectMethodsHandle(), MethodHandles.lookup(), "toString", toStringType(),
                ChunkPos.class, "x;z", fieldGetter0(), fieldGetter1()),
            null);
      } catch (LinkageError ERROR$) {
        CELL$ = ChunkPos.LinkageCell.keep(13, null, ERROR$);
      }
    }

    try {
      return (String) ((CallSite) CELL$.get()).getTarget().invokeExact(self);
    } catch (Throwable THROWABLE$) {
      throw ChunkPos.LinkageCell.pass(THROWABLE$);
    }
  }

  /**
   * Cached handle to ObjectMethods.bootstrap, shared by the toString, hashCode and equals sites in
   * slots 13, 18 and 19.
   */
  private static MethodHandle objectMethodsHandle() {
    ChunkPos.LinkageCell CELL$ = ChunkPos.LinkageCell.cells.get(14);
    if (CELL$ == null) {
      try {
        CELL$ = ChunkPos.LinkageCell.keep(14, MethodHandles.lookup().findStatic(
            ObjectMethods.class,
            "bootstrap", objectMethodsType()), null);
      } catch (ReflectiveOperationException EXCEPTION$) {
        CELL$ = ChunkPos.LinkageCell.keep(14, null, ChunkPos.LinkageCell.failure(EXCEPTION$));
      } catch (LinkageError ERROR$) {
        CELL$ = ChunkPos.LinkageCell.keep(14, null, ERROR$);
      }
    }

    return (MethodHandle) CELL$.get();
  }

  /**
   * Passing a MethodType as the TypeDescriptor makes ObjectMethods.bootstrap return a CallSite,
   * which LinkageCell.site requires.
   */
  private static MethodType objectMethodsType() {
    return MethodType.methodType(Object.class, MethodHandles.Lookup.class, new Class[]{
        String.class, TypeDescriptor.class, Class.class, String.class, MethodHandle[].class
    });
  }

  private static MethodType toStringType() {
    return MethodType.methodType(String.class, ChunkPos.class);
  }

  /**
   * Getter handles for the x and z fields; their order matches the "x;z" names given to the
   * toString site.
   */
  private static MethodHandle fieldGetter0() {
    ChunkPos.LinkageCell CELL$ = ChunkPos.LinkageCell.cells.get(15);
    if (CELL$ == null) {
      try {
        CELL$ = ChunkPos.LinkageCell.keep(15, MethodHandles.lookup().findGetter(
            ChunkPos.class, "x",
            int.class), null);
      } catch (ReflectiveOperationException EXCEPTION$) {
        CELL$ = ChunkPos.LinkageCell.keep(15, null, ChunkPos.LinkageCell.failure(EXCEPTION$));
      } catch (LinkageError ERROR$) {
        CELL$ = ChunkPos.LinkageCell.keep(15, null, ERROR$);
      }
    }

    return (MethodHandle) CELL$.get();
  }

  private static MethodHandle fieldGetter1() {
    ChunkPos.LinkageCell CELL$ = ChunkPos.LinkageCell.cells.get(16);
    if (CELL$ == null) {
      try {
        CELL$ = ChunkPos.LinkageCell.keep(16, MethodHandles.lookup().findGetter(
            ChunkPos.class, "z",
            int.class), null);
      } catch (ReflectiveOperationException EXCEPTION$) {
        CELL$ = ChunkPos.LinkageCell.keep(16, null, ChunkPos.LinkageCell.failure(EXCEPTION$));
      } catch (LinkageError ERROR$) {
        CELL$ = ChunkPos.LinkageCell.keep(16, null, ERROR$);
      }
    }

    return (MethodHandle) CELL$.get();
  }

  private static String text13() {
    ChunkPos.LinkageCell CELL$ = ChunkPos.LinkageCell.cells.get(17);
    if (CELL$ == null) {
      try {
        CELL$ = ChunkPos.LinkageCell.keep(
            17, ChunkPos.LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgsStringType(),
                "",
                12, 6, 19),
            null);
      } catch (LinkageError ERROR$) {
        CELL$ = ChunkPos.LinkageCell.keep(17, null, ERROR$);
      }
    }

    try {
      return (String) ((CallSite) CELL$.get()).getTarget().invokeExact();
    } catch (Throwable THROWABLE$) {
      throw ChunkPos.LinkageCell.pass(THROWABLE$);
    }
  }

  /**
   * The hashCode site ignores the names argument, so an empty names string is passed; the result
   * is derived only from the two getter values.
   */
  private static int text14(final ChunkPos self) {
    ChunkPos.LinkageCell CELL$ = ChunkPos.LinkageCell.cells.get(18);
    if (CELL$ == null) {
      try {
        CELL$ = ChunkPos.LinkageCell.keep(
            18,
            ChunkPos.LinkageCell.site(objectMethodsHandle(), MethodHandles.lookup(), "hashCode", intResultType(),
                ChunkPos.class, "", fieldGetter0(), fieldGetter1()),
            null);
      } catch (LinkageError ERROR$) {
        CELL$ = ChunkPos.LinkageCell.keep(18, null, ERROR$);
      }
    }

    try {
      return (int) ((CallSite) CELL$.get()).getTarget().invokeExact(self);
    } catch (Throwable THROWABLE$) {
      throw ChunkPos.LinkageCell.pass(THROWABLE$);
    }
  }

  private static MethodType intResultType() {
    return MethodType.methodType(int.class, ChunkPos.class);
  }

  /**
   * The site type (ChunkPos, Object) boolean matches the two arguments given to invokeExact below.
   */
  private static boolean text15(final ChunkPos self, final Object other) {
    ChunkPos.LinkageCell CELL$ = ChunkPos.LinkageCell.cells.get(19);
    if (CELL$ == null) {
      try {
        CELL$ = ChunkPos.LinkageCell.keep(
            19,
            ChunkPos.LinkageCell.site(objectMethodsHandle(), MethodHandles.lookup(), "equals", equalsType(),
                ChunkPos.class, "", fieldGetter0(), fieldGetter1()),
            null);
      } catch (LinkageError ERROR$) {
        CELL$ = ChunkPos.LinkageCell.keep(19, null, ERROR$);
      }
    }

    try {
      return (boolean) ((CallSite) CELL$.get()).getTarget().invokeExact(self, other);
    } catch (Throwable THROWABLE$) {
      throw ChunkPos.LinkageCell.pass(THROWABLE$);
    }
  }

  private static MethodType equalsType() {
    return MethodType.methodType(boolean.class, ChunkPos.class, Object.class);
  }

  private static String text16() {
    ChunkPos.LinkageCell CELL$ = ChunkPos.LinkageCell.cells.get(20);
    if (CELL$ == null) {
      try {
        CELL$ = ChunkPos.LinkageCell.keep(
            20, ChunkPos.LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgsStringType(),
                "",
                1, 3, 13),
            null);
      } catch (LinkageError ERROR$) {
        CELL$ = ChunkPos.LinkageCell.keep(20, null, ERROR$);
      }
    }

    try {
      return (String) ((CallSite) CELL$.get()).getTarget().invokeExact();
    } catch (Throwable THROWABLE$) {
      throw ChunkPos.LinkageCell.pass(THROWABLE$);
    }
  }

  // Lazily linked call sites and handles, one cell per site; a link failure is cached and rethrown.
  private static final class LinkageCell {
    /**
     * One slot per linked item, indexed 0 to 20; adding a call site or handle needs a new index
     * and a larger array.
     */
    static final AtomicReferenceArray<ChunkPos.LinkageCell> cells = new AtomicReferenceArray<>(21);
    final Object value;
    final LinkageError error;

    LinkageCell(Object value, LinkageError error) {
      this.value = value;
      this.error = error;
    }

    static ChunkPos.LinkageCell keep(int cell, Object value, LinkageError error) {
      // compareAndSet only fills an empty slot, so when threads race on first use the first stored
      // cell wins and every caller returns that same cell.
      cells.compareAndSet(cell, null, new ChunkPos.LinkageCell(value, error));
      return cells.get(cell);
    }

    /**
     * A stored link failure is rethrown on every later access instead of linking again.
     */
    Object get() {
      if (this.error != null) {
        throw this.error;
      } else {
        return this.value;
      }
    }

    /**
     * args[0] is the lookup and args[2] the expected call site type; the site is checked both for
     * being a CallSite and for having exactly that type.
     */
    static Object site(MethodHandle MH$, Object... args) {
      try {
        Object CS$ = MH$.invokeWithArguments(args);
        if (!(CS$ instanceof CallSite)) {
          throw new ClassCastException();
        } else if (!((CallSite) CS$).getTarget().type().equals(args[2])) {
          throw new WrongMethodTypeException();
        } else {
          return CS$;
        }
      } catch (Error ERROR$) {
        throw ERROR$;
      } catch (Throwable THROWABLE$) {
        throw new BootstrapMethodError(THROWABLE$);
      }
    }

    /**
     * Requires a bootstrap handle whose first parameter is a Lookup and which takes at least two
     * parameters, then returns its result converted to the class in args[2].
     */
    static Object constant(MethodHandle MH$, Object... args) {
      try {
        if ((MH$.type().parameterCount() < 2) || MH$.type().parameterType(0) != MethodHandles.Lookup.class) {
          throw new BootstrapMethodError();
        } else {
          return MethodHandles.identity((Class) args[2]).invoke(MH$.invokeWithArguments(args));
        }
      } catch (Error ERROR$) {
        throw ERROR$;
      } catch (Throwable THROWABLE$) {
        throw new BootstrapMethodError(THROWABLE$);
      }
    }

    /**
     * Maps a reflective failure to the LinkageError the JVM would raise, so cached failures look
     * like normal link errors.
     */
    static LinkageError failure(ReflectiveOperationException ERROR$) {
      if (ERROR$.getCause() instanceof LinkageError) {
        return (LinkageError) ERROR$.getCause();
      } else {
        // The default is IncompatibleClassChangeError; the checks below replace it with a more
        // specific error when the exception type matches.
        LinkageError ERROR1$ = new IncompatibleClassChangeError(ERROR$.getMessage());
        if (ERROR$ instanceof IllegalAccessException) {
          ERROR1$ = new IllegalAccessError(ERROR$.getMessage());
        }

        if (ERROR$ instanceof NoSuchMethodException) {
          ERROR1$ = new NoSuchMethodError(ERROR$.getMessage());
        }

        if (ERROR$ instanceof NoSuchFieldException) {
          ERROR1$ = new NoSuchFieldError(ERROR$.getMessage());
        }

        // Keeps the original exception, or its cause when there is one, as the cause of the new
        // error.
        ERROR1$.initCause(ERROR$.getCause() == null ? ERROR$ : ERROR$.getCause());
        return ERROR1$;
      }
    }

    /**
     * T is inferred as RuntimeException at call sites, so any Throwable, checked or not, is
     * rethrown unchanged without being declared; the method never returns, and callers write throw
     * before it only so the compiler sees the path end.
     */
    static <T extends Throwable> RuntimeException pass(Throwable THROWABLE$) throws T {
      throw (T) THROWABLE$;
    }
  }
}
