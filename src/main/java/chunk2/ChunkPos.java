/*
 * Holds a chunk coordinate pair and converts between block positions, locations and a
 * `chunk.ChunkPos` of the same shape. Block coordinates map to chunks by floor division by 16, and
 * chunks map back to their first and last block on each axis. Ordering compares x and then z.
 * `toString`, `hashCode` and `equals` come from `ObjectMethods.bootstrap` at run time, and message
 * strings are decoded by the private bootstrap `a`. Both paths cache their linked results in one
 * shared table of cells with fixed slot numbers, and each slot is filled at most once by
 * compare-and-set.
 */
package chunk2;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.TypeDescriptor;
import java.lang.invoke.WrongMethodTypeException;
import java.lang.runtime.ObjectMethods;
import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.block.Block;

/**
 * Each component counts chunks, not blocks, and one chunk spans 16 blocks per axis, as the
 * conversions and block bounds below show.
 */
public record ChunkPos(int x, int z) implements Comparable
{
   /**
    * The cast keeps only the low 32 bits of the nanosecond clock.
    */
   private static int __seedState = (int)System.nanoTime();

   // The last term is the hash of the class name the payloads were encoded under.
   private static final int __classKeyMask =
      27652 + 20317 ^ 0x52572012 ^ 0x0624B2A3;

   /**
    * Any int pair is accepted, negatives included, because `z & ~z` is zero for every `z`.
    */
   public ChunkPos
   {
      if ((z & ~z) != 0)
         throw new AssertionError($(0, "\u3892\u3889\u3892\u388d\u38a5\u38aa\u38ac\u38a3\u38d5\u3882\u38cf\u38f1\u38f6\u38ea\u38e8\u3810", 9, 4, 23));

      if ((x + z - z - x | Integer.bitCount(z) + Integer.bitCount(~z) - 32
            | Integer.min(x, x) + Integer.max(x, x) - x - x) != 0)
         Integer.reverse(z);
   }

   // Bootstrap that decodes an encoded payload into a constant String call site.
   private static CallSite a(
         MethodHandles.Lookup callerLookup,
         String callSiteName,
         MethodType callSiteType,
         String encodedPayload,
         int multiplier,
         int shift,
         int offset)
   {
      // The copied array is rewritten in place, so the input string itself is left as it was.
      char[] payload = encodedPayload.toCharArray();

      int length = payload.length;

      // This term depends only on the length and `offset`, so it is the same for every character
      // of one payload. For example, length 3 with offset 3 gives 9.
      int tableSeed = length * offset;

      for (int index = 0; index < length; index++)
      {
         // Multiplication binds tighter than XOR, so this is the mask XORed with `index *
         // multiplier`. For index 2 and multiplier 13 that term is 26.
         int keyStream = __classKeyMask ^ index * multiplier;

         // With shift 3, indexes 0 to 7 add nothing here and indexes 8 to 15 add 1.
         keyStream ^= index >> shift;

         keyStream ^= tableSeed;

         // Only the low 16 bits of the key stream survive the char cast. Because XOR undoes
         // itself, the same key stream would also turn decoded text back into the payload.
         payload[index] = (char)(payload[index] ^ keyStream);
      }

      String decoded = new String(payload);

      // The handle takes no arguments and returns a `String`, which is exactly the `()String` type
      // that `site` checks and that `$` invokes.
      return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
   }

   @SuppressWarnings("all")
   private static final class CallSiteLinkage
   {
      /**
       * The table has 16 slots, and slots 0 to 15 are all claimed by fixed indexes in this class.
       * An index of 16 or more would throw `IndexOutOfBoundsException`.
       */
      static final java.util.concurrent.atomic.AtomicReferenceArray<
         CallSiteLinkage> cells =
            new java.util.concurrent.atomic.AtomicReferenceArray<>(16);

      final Object value;

      final LinkageError error;

      CallSiteLinkage(Object value, LinkageError error)
      {
         this.value = value;
         this.error = error;
      }

      /**
       * The compare-and-set installs a cell only into an empty slot. The following read returns
       * whichever cell won, so threads that race on first use all continue with the same result or
       * the same error.
       */
      static CallSiteLinkage keep(int cell, Object value, LinkageError error)
      {
         cells.compareAndSet(cell, null, new CallSiteLinkage(value, error));

         return cells.get(cell);
      }

      Object get()
      {
         // The same stored error instance is rethrown on every later call.
         if (error != null)
            throw error;

         return value;
      }

      /**
       * Index 2 of `arguments` must be the `MethodType` the caller expects. The bootstrap's result
       * has to be a `CallSite` whose target has exactly that type.
       */
      static Object site(MethodHandle bootstrap, Object... arguments)
      {
         try
         {
            Object made = bootstrap.invokeWithArguments(arguments);

            if (!(made instanceof CallSite))
               throw new ClassCastException();

            if (!((CallSite)made).getTarget().type().equals(arguments[2]))
               throw new WrongMethodTypeException();

            return made;
         }
         catch (Error error)
         {
            throw error;
         }
         catch (Throwable ex)
         {
            throw new BootstrapMethodError(ex);
         }
      }

      /**
       * Requires a bootstrap whose first parameter is a `Lookup` and which takes at least two
       * parameters. Its result is then passed through an identity handle for the class at
       * `arguments[2]`, so the call fails with `ClassCastException` when the result has another
       * type.
       */
      static Object constant(MethodHandle bootstrap, Object... arguments)
      {
         try
         {
            if (bootstrap.type().parameterCount() < 2 ||
                  bootstrap.type().parameterType(0) != MethodHandles.Lookup.class)
               throw new BootstrapMethodError();

            return MethodHandles.identity((Class<?>)arguments[2])
                  .invoke(bootstrap.invokeWithArguments(arguments));
         }
         catch (Error error)
         {
            throw error;
         }
         catch (Throwable ex)
         {
            throw new BootstrapMethodError(ex);
         }
      }

      /**
       * Maps a reflective exception to the matching `LinkageError` subclass. The later checks
       * override the `IncompatibleClassChangeError` default, and a cause that is already a
       * `LinkageError` is returned as it stands.
       */
      static LinkageError failure(ReflectiveOperationException ex)
      {
         if (ex.getCause() instanceof LinkageError)
            return (LinkageError)ex.getCause();

         LinkageError err = new IncompatibleClassChangeError(ex.getMessage());

         if (ex instanceof IllegalAccessException)
            err = new IllegalAccessError(ex.getMessage());

         if (ex instanceof NoSuchMethodException)
            err = new NoSuchMethodError(ex.getMessage());

         if (ex instanceof NoSuchFieldException)
            err = new NoSuchFieldError(ex.getMessage());

         // Each new error was built with only a message and so has no cause yet; `initCause` may
         // be called just once. The cause becomes the underlying cause, or the exception itself
         // when there is none.
         err.initCause(ex.getCause() == null ? ex : ex.getCause());

         return err;
      }

      /**
       * The unchecked cast lets any throwable, including checked ones, leave without a `throws`
       * clause. At `throw pass(ex)` call sites `T` is inferred as `RuntimeException`, and the
       * return value is never produced.
       */
      static <T extends Throwable> RuntimeException pass(Throwable throwable)
            throws T
      {
         throw (T)throwable;
      }
   }

   private static MethodHandle _getMethodHandleOfBootstrap()
   {
      CallSiteLinkage cell = CallSiteLinkage.cells.get(1);

      if (cell == null)
         try
         {
            // The type must match the seven parameters of `a` exactly, or `findStatic` fails. That
            // failure is stored in slot 1 as a `NoSuchMethodError` and rethrown on every later
            // call.
            MethodHandle handle = MethodHandles.lookup().findStatic(
               ChunkPos.class, "a", MethodType.methodType(
                  CallSite.class,
                  new Class<?>[] {
                     MethodHandles.Lookup.class,
                     String.class,
                     MethodType.class,
                     String.class,
                     int.class,
                     int.class,
                     int.class
                  }
               )
            );

            cell = CallSiteLinkage.keep(1, handle, null);
         }
         catch (ReflectiveOperationException ex)
         {
            cell = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(ex));
         }
         catch (LinkageError err)
         {
            cell = CallSiteLinkage.keep(1, null, err);
         }

      return (MethodHandle)cell.get();
   }

   // Links the payload once per cell and returns the decoded constant.
   private static String $(int cellIndex, String encodedPayload, int multiplier,
                           int shift, int offset)
   {
      // Each payload owns its own slot, so it is decoded once and later calls reuse the constant
      // call site.
      CallSiteLinkage cell = CallSiteLinkage.cells.get(cellIndex);

      if (cell == null)
         try
         {
            cell = CallSiteLinkage.keep(cellIndex, CallSiteLinkage.site(
               _getMethodHandleOfBootstrap(),
               MethodHandles.lookup(),
               "_",
               MethodType.methodType(String.class,
                  new Class<?>[] {
                     }),
               encodedPayload,
               multiplier,
               shift,
               offset
            ), null);
         }
         catch (LinkageError err)
         {
            cell = CallSiteLinkage.keep(cellIndex, null, err);
         }

      try
      {
         // `invokeExact` needs the call type `()String` exactly, and the `(String)` cast is what
         // gives the call that return type.
         return (String)((CallSite)cell.get()).getTarget().invokeExact();
      }
      catch (Throwable ex)
      {
         // Whatever the target throws is rethrown as is, without wrapping.
         throw CallSiteLinkage.pass(ex);
      }
   }

   public static ChunkPos fromInternal(chunk.ChunkPos original)
   {
      int state = __seedState;

      __seedState = state ^ 0;
      // Only the two coordinates are copied; nothing else is read from the source object.
      ChunkPos copy = new ChunkPos(original.x(), original.z());
      __seedState = state ^ 0;

      return copy;
   }

   public static ChunkPos fromBlock(Block block)
   {
      int state = __seedState;

      java.util.Objects.hash(0, 0);

      if ((0 ^ state) != state)
         java.lang.Integer.numberOfLeadingZeros(0);

      // `floorDiv` rounds toward negative infinity, which keeps negative blocks in the right
      // chunk. For example, block x -1 gives chunk -1 and block -17 gives -2, whereas plain `/`
      // would give 0 and -1.
      return new ChunkPos(
         Math.floorDiv(block.getX(), 16),
         Math.floorDiv(block.getZ(), 16)
      );
   }

   public static ChunkPos fromLocation(Location location)
   {
      int state = __seedState;

      __seedState ^= (int)System.nanoTime();

      int drift = (state ^ state & ~0);
      if (drift != 0)
         throw new IllegalArgumentException($(2, "\u39a2\u39a8\u39a7\u398d\u398d\u39e3\u39e4\u39fe\u39d7\u399e\u393f\u392d\u3938\u390e\u391c\u397c\u397e\u3972", 13, 6, 4));

      // `getBlockX` and `getBlockZ` already return whole block coordinates, so the same floor
      // division as in `fromBlock` applies.
      ChunkPos created = new ChunkPos(
         Math.floorDiv(location.getBlockX(), 16),
         Math.floorDiv(location.getBlockZ(), 16)
      );

      __seedState ^= (0x0 & ~0x0);

      return created;
   }

   public chunk.ChunkPos toInternal()
   {
      int state = __seedState;
      __seedState ^= 0;

      if (("".length() | new int[0].length | Objects.hashCode(null)) != 0)
         throw new AssertionError($(3, "\u38ba\u38b6\u38ad\u38ad\u3890\u389f\u3889\u38cc\u38fb\u38f1\u38ef\u38c4\u38d3\u38c2\u38c2\u3821", 9, 3, 21));

      // The components are handed over unchanged, which makes this the inverse of `fromInternal`.
      chunk.ChunkPos internal = new chunk.ChunkPos(x, z);

      __seedState ^= (state ^ state);

      return internal;
   }

   public int minBlockX()
   {
      int state = __seedState;

      if (((0x20 - 0x1 - java.lang.Integer.bitCount(__seedState)) !=
            state - state))
         java.lang.Integer.numberOfLeadingZeros(state);

      // A left shift by 4 equals multiplying by 16, negatives included, so chunk -2 starts at
      // block -32. Values whose magnitude is beyond 2^27 wrap around.
      return x << 4;
   }

   public int maxBlockX()
   {
      int state = __seedState;

      if ((state - state + (0x2a - 0x2a)) != 0x0)
         java.util.Objects.hash((0x1 >> 1) - 0x0, state);

      // The last block is 15 past the first, so chunk -2 covers blocks -32 to -17 and chunk 0
      // covers 0 to 15.
      int result = (x << 4) + 0xF;

      __seedState ^= ((0x23846a60 >> 0x1e) & 0x80000000);

      return result;
   }

   public int minBlockZ()
   {
      int state = __seedState;

      if (((0 | (state - state)) & (0x0)) != 0)
         state = java.lang.Math
            .min(java.lang.Math.max(state, state), state);

      // The same shift as `minBlockX`, applied to z.
      int result = z << 0x4;

      __seedState ^= (0x0 & ~0x0);

      return result;
   }

   public int maxBlockZ()
   {
      int state = __seedState;

      if (((0x4F / 0x20 + (0x4F & 0x20)) + (0x7 - 0x8 - 0x1)) !=
            state - state)
         java.lang.Integer.hashCode(__seedState);


      if ((1 - 1) != 0x0)
         throw new AssertionError($(4, "\u380e\u380c\u3819\u380d\u3814\u380c\u3810\u3830\u3836\u386a\u3836\u3838\u383e\u3845\u384a\u380c\u3850\u3852\u3855\u3855\u3867\u386b", 5, 4, 22));

      // Together with `minBlockZ`, this gives an inclusive range of 16 blocks.
      int result = (z << 4) + 0xF;

      __seedState ^= java.lang.Integer.compare(state, state);

      return result;
   }

   public String asString()
   {
      int state = __seedState;

      __seedState ^= 0;

      boolean left = (state != state);

      if ((0 | (Number.class.isArray() ? 1 : 0)) != 0)
         Integer.reverse(0);

      if (left != (0 != 0))
         throw new AssertionError($(5, "\u3bd0\u3bdf\u3bdb\u3bc9\u3bcb\u3bce\u3bc0\u3bcf\u3bc4\u3bdd\u3b8c\u3be5\u3bff\u3bfa\u3bf4\u3bfe\u3bf5\u3beb\u3be8\u3be6", 3, 3, 28));

      // Evaluation runs left to right, and the second operand is a `String`, so both ints are
      // turned into decimal text around the separator from slot 6 rather than added together.
      return (x + $(6, "\u39ac", 13, 3, 3) + z);
   }

   public int compareChunk(ChunkPos other)
   {
      int state = __seedState;

      // x takes precedence. z is compared only when the x values are equal.
      int cmpX = Integer.compare(this.x, other.x);


      if (((state - state) | java.lang.Integer.bitCount(state ^ state)) !=
            state - state)
         throw new IllegalArgumentException($(7, "\u3832\u3831\u3828\u3839\u3834\u3875\u383a\u3832\u3813\u3817\u381c\u381d\u3805\u3810\u381d", 4, 6, 30));

      // `state ^ state` is zero, so any x difference decides the result. For example, (1,5)
      // against (1,3) gives cmpX 0, then `Integer.compare(5, 3)`, which returns 1.
      int cmp = (cmpX != (state ^ state)) ?
         cmpX :
         Integer.compare(z, other.z);

      __seedState ^= (java.lang.Integer.bitCount(state) +
         java.lang.Integer.bitCount(~state) - 0x20);

      return cmp;
   }

   @Override
   public final String toString()
   {
      int state = __seedState;

      if (((0x0 | 0) ^ java.lang.Integer.bitCount(__seedState ^ state)) !=
            state - state)
         java.lang.Integer.numberOfLeadingZeros(state);


      // The text is built by the `ObjectMethods` implementation from the x and z components.
      return recordToString(this);
   }

   @Override
   public final int hashCode()
   {
      int state = __seedState;


      if (~((64 & 31) & (0x13 + 0x4)) != (0 >> 31) + (0 ^ 0))
         state = java.lang.Integer.compare(state, state);

      // The hash is computed from x and z in that order by the `ObjectMethods` implementation, so
      // equal positions hash alike.
      int hash = recordHashCode(this);

      __seedState ^= (0x0 ^ state);

      return hash;
   }

   @Override
   public final boolean equals(Object other)
   {
      int state = __seedState;


      if ((0x0 & ~(1 >> 5)) != (53 >> 4) >> 3)
         Integer.bitCount((1 ^ 1) + 0x0);

      if ((MethodHandles.lookup().lookupClass().getName().hashCode() ^
            MethodHandles.lookup().lookupClass().getName().hashCode()) !=
            state - state)
         java.lang.Integer.bitCount(state);

      __seedState ^= (0x0 ^ 0);

      // Equality is true only for another `ChunkPos` with the same x and z. Null or any other type
      // gives false.
      return recordEquals(this, other);
   }

   public int x()
   {
      int state = __seedState;

      if (String.class.isInterface())
         throw new IllegalStateException($(14, "\u38fe\u38f3\u38f9\u38e6\u38c2\u389d\u38d1\u38a7\u38ab\u38a1\u3899\u3896\u3887\u386c\u3862", 10, 1, 18));

      // The field is read directly rather than through the accessor, so this is not recursive.
      int result = x;

      __seedState ^= java.lang.Integer.bitCount(state) +
         java.lang.Integer.bitCount(~state) - 0x20;

      return result;
   }

   public int z()
   {



      if ((0x1 % 0x5 + 0x1) - (0x2 & 0x2) != 0x0)
         throw new AssertionError($(15, "\u39d2\u39c5\u39ca\u39d9\u39d4\u39df\u39c5\u39fe\u39f7\u39bc\u39e5\u39e7\u39e5\u399d\u3993\u399f", 5, 2, 3));

      return z;
   }

   /**
    * `Comparable` is used raw, so the argument arrives as an `Object`. A non-`ChunkPos` throws
    * `ClassCastException`, and null throws `NullPointerException` once `compareChunk` reads
    * `other.x`.
    */
   @Override
   public int compareTo(Object other)
   {
      int state = __seedState;


      if (((0x1 - 0x1) | (state ^ state) | 32 - state) != 0)
         java.lang.Integer.numberOfLeadingZeros(__seedState);


      return compareChunk((ChunkPos)other);
   }

   private static MethodHandle _getMethodHandleOfObjectMethods()
   {
      CallSiteLinkage cell = CallSiteLinkage.cells.get(9);

      if (cell == null)
         try
         {
            // The type must match the parameter list of `ObjectMethods.bootstrap` exactly. The
            // handle is cached in slot 9 and shared by the `toString`, `hashCode` and `equals`
            // links.
            MethodHandle handle = MethodHandles.lookup().findStatic(
               ObjectMethods.class, "bootstrap", MethodType.methodType(
                  Object.class,
                  new Class<?>[] {
                     MethodHandles.Lookup.class,
                     String.class,
                     TypeDescriptor.class,
                     Class.class,
                     String.class,
                     MethodHandle[].class
                  }
               )
            );

            cell = CallSiteLinkage.keep(9, handle, null);
         }
         catch (ReflectiveOperationException ex)
         {
            cell = CallSiteLinkage.keep(9, null, CallSiteLinkage.failure(ex));
         }
         catch (LinkageError err)
         {
            cell = CallSiteLinkage.keep(9, null, err);
         }

      return (MethodHandle)cell.get();
   }

   private static MethodHandle _getMethodHandleOfXGetter()
   {
      CallSiteLinkage cell = CallSiteLinkage.cells.get(10);

      if (cell == null)
         try
         {
            // `findGetter` reads the private final component field directly. This lookup works
            // because it is created inside `ChunkPos` itself.
            cell = CallSiteLinkage.keep(10, MethodHandles.lookup()
               .findGetter(ChunkPos.class, "x", int.class), null);
         }
         catch (ReflectiveOperationException ex)
         {
            cell = CallSiteLinkage.keep(10, null, CallSiteLinkage.failure(ex));
         }
         catch (LinkageError err)
         {
            cell = CallSiteLinkage.keep(10, null, err);
         }

      return (MethodHandle)cell.get();
   }

   private static MethodHandle _getMethodHandleOfZGetter()
   {
      CallSiteLinkage cell = CallSiteLinkage.cells.get(11);

      if (cell == null)
         try
         {
            cell = CallSiteLinkage.keep(11, MethodHandles.lookup()
               .findGetter(ChunkPos.class, "z", int.class), null);
         }
         catch (ReflectiveOperationException ex)
         {
            cell = CallSiteLinkage.keep(11, null, CallSiteLinkage.failure(ex));
         }
         catch (LinkageError err)
         {
            cell = CallSiteLinkage.keep(11, null, err);
         }

      return (MethodHandle)cell.get();
   }

   private static String recordToString(ChunkPos instance)
   {
      CallSiteLinkage cell = CallSiteLinkage.cells.get(8);

      if (cell == null)
         try
         {
            // The names in "x;z" must line up one for one with the getter handles that follow, and
            // the `MethodType` must be `(ChunkPos)String` for the check in `site` to pass.
            cell = CallSiteLinkage.keep(8, CallSiteLinkage.site(
               _getMethodHandleOfObjectMethods(),
               MethodHandles.lookup(),
               "toString",
               MethodType
                  .methodType(
                     String.class,
                     new Class<?>[] {
                        ChunkPos.class
                     }
                  ),
               ChunkPos.class,
               "x;z",
               _getMethodHandleOfXGetter(),
               _getMethodHandleOfZGetter()
            ), null);
         }
         catch (LinkageError err)
         {
            cell = CallSiteLinkage.keep(8, null, err);
         }

      try
      {
         return (String)((CallSite)cell.get()).getTarget()
            .invokeExact(instance);
      }
      catch (Throwable ex)
      {
         throw CallSiteLinkage.pass(ex);
      }
   }

   private static int recordHashCode(ChunkPos instance)
   {
      CallSiteLinkage cell = CallSiteLinkage.cells.get(12);

      if (cell == null)
         try
         {
            // The same components are used with the type `(ChunkPos)int`. The linked site is kept
            // in slot 12, apart from the `toString` site in slot 8.
            cell = CallSiteLinkage.keep(12, CallSiteLinkage.site(
               _getMethodHandleOfObjectMethods(),
               MethodHandles.lookup(),
               "hashCode",
               MethodType
                  .methodType(
                     int.class,
                     new Class<?>[] {
                        ChunkPos.class
                     }
                  ),
               ChunkPos.class,
               "x;z",
               _getMethodHandleOfXGetter(),
               _getMethodHandleOfZGetter()
            ), null);
         }
         catch (LinkageError err)
         {
            cell = CallSiteLinkage.keep(12, null, err);
         }

      try
      {
         return (int)((CallSite)cell.get()).getTarget().invokeExact(instance);
      }
      catch (Throwable ex)
      {
         throw CallSiteLinkage.pass(ex);
      }
   }

   private static boolean recordEquals(
         ChunkPos instance,
         Object arg0)
   {
      CallSiteLinkage cell = CallSiteLinkage.cells.get(13);

      if (cell == null)
         try
         {
            // The `equals` link takes the instance and an `Object`, so the comparison itself deals
            // with arguments of other types.
            cell = CallSiteLinkage.keep(13, CallSiteLinkage.site(
               _getMethodHandleOfObjectMethods(),
               MethodHandles.lookup(),
               "equals",
               MethodType
                  .methodType(
                     boolean.class,
                     new Class<?>[] {
                        ChunkPos.class,
                        Object.class
                     }
                  ),
               ChunkPos.class,
               "x;z",
               _getMethodHandleOfXGetter(),
               _getMethodHandleOfZGetter()
            ), null);
         }
         catch (LinkageError err)
         {
            cell = CallSiteLinkage.keep(13, null, err);
         }

      try
      {
         // The receiver and argument are passed with their declared types so that `invokeExact`
         // matches `(ChunkPos,Object)boolean`.
         return (boolean)((CallSite)cell.get()).getTarget()
            .invokeExact(instance, arg0);
      }
      catch (Throwable ex)
      {
         throw CallSiteLinkage.pass(ex);
      }
   }
}
