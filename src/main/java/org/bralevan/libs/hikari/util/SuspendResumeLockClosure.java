/*
 * Provides a SuspendResumeLock whose acquire, release, suspend and resume never wait; each reads
 * the static seed field and computes values that cancel out, so seed keeps its value. The guard
 * conditions in the constructor and the four operations work out to zero for any input, so their
 * AssertionError branches are not taken. The messages for those errors come from the site methods,
 * which build each string through the bootstrap method a and cache the linked call site, or the
 * linkage failure, in a LinkageCell slot.
 */
package org.bralevan.libs.hikari.util;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReferenceArray;

// Lock whose operations never block and leave the lock state untouched.
public class SuspendResumeLockClosure extends SuspendResumeLock {
   public SuspendResumeLockClosure(boolean enabled) {
      super(enabled);
      // Objects.hashCode(null) is defined as 0, so the second check below does not fire.
      int nullHash = Objects.hashCode(null);
      // Math.abs(0) is 0 and String.class never equals Integer.class, so the or is 0 and the
      // branch is skipped.
      if ((Math.abs(0) | (String.class.equals(Integer.class) ? 1 : 0)) != 0) {
         throw new AssertionError(site$0());
      }
      if (nullHash != 0) {
         throw new AssertionError(site$1());
      }
   }

   @Override
   public void acquire() {
      int current = seed;
      // (0x11 | ~17) is 17 | -18 = -1, and adding 1 gives 0; reversing bytes twice returns
      // current, so the difference is 0 and the whole condition is 0.
      if (((0x11 | ~17) + 1 | Integer.reverseBytes(Integer.reverseBytes(current)) - current) != 0) {
         Integer.valueOf(current);
      }
      int snapshot = seed;
      // current ^ current is 0, so this xor leaves seed as it was.
      seed ^= current ^ current;
   }

   @Override
   public void release() {
      int current = seed;
      int snapshot = seed;
      Integer.signum(0);
      // Java masks an int rotation distance to its low five bits, so a distance of 32 rotates by 0
      // and the difference is 0.
      if (Integer.rotateLeft(current, 32) - current != 0) {
         current = Integer.numberOfLeadingZeros(current);
      }
      // Integer.compare of a value with itself is 0, so seed is unchanged.
      seed ^= Integer.compare(current, current);
   }

   @Override
   public void suspend() {
      int current = seed;
      int snapshot = seed;
      // Reversing the bit order twice returns the original value, so this difference is always 0.
      if (Integer.reverse(Integer.reverse(current)) - current != 0) {
         throw new AssertionError(site$2());
      }
   }

   @Override
   public void resume() {
      int current = seed;
      int snapshot = seed;
      // A value and its complement share no bits, so cleared is 0 for any snapshot.
      int cleared = snapshot & ~snapshot;
      // FALSE compared with FALSE is 0, and a plain Object implements neither Runnable nor
      // Cloneable, so this branch is skipped.
      if ((Boolean.FALSE.compareTo(Boolean.FALSE) | (new Object() instanceof Runnable ? 1 : 0)
              | (new Object() instanceof Cloneable ? 1 : 0)) != 0) {
         current = Integer.bitCount(current ^ current);
      }
      if (cleared != 0) {
         throw new AssertionError(site$3());
      }
      seed ^= Integer.compare(current, current);
   }

   /**
    * Shared by every instance; the int cast keeps only the low 32 bits of the nanosecond reading.
    */
   private static int seed = (int)System.nanoTime();
   /**
    * The + binds tighter than ^, so the constant mixed in is 0xe5850c72 ^ 33384 (22686 + 10698).
    */
   private static int hashKey = SuspendResumeLockClosure.class.getName().hashCode() ^ 0xe5850c72 ^ 22686 + 10698;

   // Bootstrap that decodes an encoded string into a constant call site.
   private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type, String encoded, int multiplier, int shift, int lengthFactor) {
      char[] chars = encoded.toCharArray();
      int count = chars.length;
      int index = 0;

      while(index < count) {
         // The key for each character mixes hashKey, the index times multiplier, the index shifted
         // right by shift and the string length times lengthFactor, so the same text with other
         // parameters gives other output.
         chars[index] = (char)(chars[index] ^ hashKey ^ index * multiplier ^ index >> shift ^ count * lengthFactor);
         ++index;
      }

      // The call site's target takes no arguments and returns the built String, which is the type
      // site$N checks against type$1.
      return new ConstantCallSite(MethodHandles.constant(String.class, new String(chars)));
   }

   private static String site$0() {
      LinkageCell cached = LinkageCell.cells.get(0);
      String result;
      CallSite callSite;
      LinkageCell linked;
      // Only an empty slot triggers linking; once a cell is stored, later calls reuse it,
      // including a stored failure.
      if ((linked = cached) == null) {
         try {
            // The arguments follow the bootstrap order: lookup, name, call type, encoded text,
            // multiplier, shift and length factor.
            linked = LinkageCell.keep(0, LinkageCell.site(handle$0(), MethodHandles.lookup(), "_", type$1(), "\u5dc4\u5dda\u5dce\u5de4\u5de7\u5ded\u5d84\u5d9e\u5dab\u5de9\u5dbb\u5d40\u5d5c\u5d55\u5d68\u5d75", 12, 5, 10), (LinkageError)null);
         } catch (LinkageError error) {
            linked = LinkageCell.keep(0, (Object)null, error);
         }
      }

      LinkageCell cell = linked;

      Throwable caught;
      resolve: {
         try {
            // get rethrows a cached LinkageError, which pass then propagates unchanged.
            callSite = (CallSite)cell.get();
            break resolve;
         } catch (Throwable thrown) {
            caught = thrown;
         }

         throw LinkageCell.pass(caught);
      }

      try {
         // invokeExact needs the (String) cast to match the target type ()String exactly, or it
         // throws WrongMethodTypeException.
         result = (String)callSite.getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw LinkageCell.pass(thrown);
      }

      return result;
   }

   private static MethodHandle handle$0() {
      // Slot 1 holds the bootstrap handle shared by all four site methods; slots 0, 2, 3 and 4
      // hold their call sites.
      LinkageCell cached = LinkageCell.cells.get(1);
      LinkageCell linked;
      if ((linked = cached) == null) {
         try {
            linked = LinkageCell.keep(1, MethodHandles.lookup().findStatic(SuspendResumeLockClosure.class, "a", type$0()), (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            // Reflective lookup failures become LinkageErrors so a LinkageCell can store them.
            linked = LinkageCell.keep(1, (Object)null, LinkageCell.failure(error));
         } catch (LinkageError error) {
            linked = LinkageCell.keep(1, (Object)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType type$0() {
      return MethodType.methodType(CallSite.class, new Class[]{MethodHandles.Lookup.class, String.class, MethodType.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE});
   }

   private static MethodType type$1() {
      return MethodType.methodType(String.class, new Class[0]);
   }

   private static String site$1() {
      LinkageCell cached = LinkageCell.cells.get(2);
      String result;
      CallSite callSite;
      LinkageCell linked;
      if ((linked = cached) == null) {
         try {
            linked = LinkageCell.keep(2, LinkageCell.site(handle$0(), MethodHandles.lookup(), "_", type$1(), "\u5cf0\u5ce1\u5cf4\u5ce3\u5cdc\u5cd3\u5cdb\u5cb6\u5cb2\u5cb9\u5cc3\u5c9f\u5c9f\u5c68\u5c7f\u5c75", 10, 2, 24), (LinkageError)null);
         } catch (LinkageError error) {
            linked = LinkageCell.keep(2, (Object)null, error);
         }
      }

      LinkageCell cell = linked;

      Throwable caught;
      resolve: {
         try {
            callSite = (CallSite)cell.get();
            break resolve;
         } catch (Throwable thrown) {
            caught = thrown;
         }

         throw LinkageCell.pass(caught);
      }

      try {
         result = (String)callSite.getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw LinkageCell.pass(thrown);
      }

      return result;
   }

   private static String site$2() {
      LinkageCell cached = LinkageCell.cells.get(3);
      String result;
      CallSite callSite;
      LinkageCell linked;
      if ((linked = cached) == null) {
         try {
            linked = LinkageCell.keep(3, LinkageCell.site(handle$0(), MethodHandles.lookup(), "_", type$1(), "\u5c7e\u5c7f\u5c69\u5c49\u5c5d\u5c2e\u5c32\u5c2f\u5c1a\u5c1d\u5cbe\u5ce5\u5ce9\u5cda\u5cc6\u5cbe\u5cbb\u5cab\u5c9a\u5c86", 13, 3, 14), (LinkageError)null);
         } catch (LinkageError error) {
            linked = LinkageCell.keep(3, (Object)null, error);
         }
      }

      LinkageCell cell = linked;

      Throwable caught;
      resolve: {
         try {
            callSite = (CallSite)cell.get();
            break resolve;
         } catch (Throwable thrown) {
            caught = thrown;
         }

         throw LinkageCell.pass(caught);
      }

      try {
         result = (String)callSite.getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw LinkageCell.pass(thrown);
      }

      return result;
   }

   private static String site$3() {
      LinkageCell cached = LinkageCell.cells.get(4);
      String result;
      CallSite callSite;
      LinkageCell linked;
      if ((linked = cached) == null) {
         try {
            linked = LinkageCell.keep(4, LinkageCell.site(handle$0(), MethodHandles.lookup(), "_", type$1(), "\u5c04\u5c13\u5c1c\u5c0f\u5c03\u5c08\u5c12\u5c29\u5c23\u5c68\u5c31\u5c33\u5c30\u5c48\u5c46\u5c4a", 5, 5, 22), (LinkageError)null);
         } catch (LinkageError error) {
            linked = LinkageCell.keep(4, (Object)null, error);
         }
      }

      LinkageCell cell = linked;

      Throwable caught;
      resolve: {
         try {
            callSite = (CallSite)cell.get();
            break resolve;
         } catch (Throwable thrown) {
            caught = thrown;
         }

         throw LinkageCell.pass(caught);
      }

      try {
         result = (String)callSite.getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw LinkageCell.pass(thrown);
      }

      return result;
   }

   private static final class LinkageCell {
      /**
       * Five slots, one per cached link; an empty slot means not yet linked.
       */
      static final AtomicReferenceArray<LinkageCell> cells = new AtomicReferenceArray<>(5);
      final Object value;
      final LinkageError error;

      LinkageCell(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      static LinkageCell keep(int cell, Object value, LinkageError error) {
         // Only the first cell stored in a slot wins a race; the loser's value is dropped and the
         // winner is returned, so all callers see one result.
         cells.compareAndSet(cell, (LinkageCell)null, new LinkageCell(value, error));
         return cells.get(cell);
      }

      Object get() {
         if (this.error != null) {
            throw this.error;
         } else {
            return this.value;
         }
      }

      static Object site(MethodHandle bootstrap, Object... arguments) {
         try {
            Object made = bootstrap.invokeWithArguments(arguments);
            if (!(made instanceof CallSite)) {
               throw new ClassCastException();
            } else if (!((CallSite)made).getTarget().type().equals(arguments[2])) {
               throw new WrongMethodTypeException();
            } else {
               return made;
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      static Object constant(MethodHandle bootstrap, Object... arguments) {
         try {
            if (bootstrap.type().parameterCount() >= 2 && bootstrap.type().parameterType(0) == MethodHandles.Lookup.class) {
               return MethodHandles.identity((Class<?>)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } else {
               throw new BootstrapMethodError();
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      static LinkageError failure(ReflectiveOperationException thrown) {
         // A LinkageError cause is returned as it is; otherwise the error class is chosen by the
         // exception type, with IncompatibleClassChangeError as the default.
         if (thrown.getCause() instanceof LinkageError) {
            return (LinkageError)thrown.getCause();
         } else {
            IncompatibleClassChangeError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
               error = new IllegalAccessError(thrown.getMessage());
            }

            if (thrown instanceof NoSuchMethodException) {
               error = new NoSuchMethodError(thrown.getMessage());
            }

            if (thrown instanceof NoSuchFieldException) {
               error = new NoSuchFieldError(thrown.getMessage());
            }

            // The cause is the exception's own cause when present, else the exception itself, so
            // the chain keeps the reflective detail.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
         }
      }

      @SuppressWarnings("unchecked")
      static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
         throw (T)thrown;
      }
   }
}
