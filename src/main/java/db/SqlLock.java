/*
 * Serializes database work: runSynchronized runs a caller's SqlRunnable while holding one static
 * monitor, so within the class loader that loaded SqlLock only one such block runs at a time. The
 * class also holds a string decoder. The private constructor's message is decoded by the bootstrap
 * method a, reached through a method handle, and both are cached in CallSiteCell's two slots.
 */
package db;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SqlLock {
   /**
    * The one monitor every runSynchronized call shares. It is private and final, so only this
    * class can lock on it.
    */
   private static final Object LOCK = new Object();
   private static int scrambleKey = (int)System.nanoTime();
   // Key for decoding the string constants of this class.
   private static int mask = 12149 + 2049 ^ 0x783e97a6 ^ 98298369;

   private SqlLock() {
      // 127 - 128 + 1 is 0, so the constructor does not throw. Being private, it is reachable only
      // from inside the class.
      int check = 127 - 128 + 1;

      if (check != 0) {
         throw new IllegalArgumentException(message());
      }
   }

   public static void runSynchronized(SqlRunnable runnable) throws SQLException {
      // Monitors are reentrant, so a runnable that calls runSynchronized again on the same thread
      // proceeds without deadlock. Other threads block until execute returns. A SQLException or
      // runtime exception from execute propagates after the monitor is released.
      synchronized(LOCK) {
         runnable.execute();
      }
   }

   // Bootstrap that decodes an encoded string into a constant call site.
   private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type, String encoded, int multiplier, int shift, int lengthFactor) {
      // Each char is XORed with mask ^ (index * multiplier) ^ (index >> shift) ^ (length *
      // lengthFactor), keeping the low 16 bits. For message(), length 15 and factor 25 give 375.
      // With multiplier 12 and shift 1, index 1 uses mask ^ 12 ^ 375 and index 2 uses mask ^ 24 ^
      // 1 ^ 375.
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int lengthMix = length * lengthFactor;

      for(int index = 0; index < length; ++index) {
         chars[index] ^= mask ^ index * multiplier ^ index >> shift ^ lengthMix;
      }

      String decoded = new String(chars);
      return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
   }

   private static String message() {
      // Slot 0. The decoded call site is stored on first use, or the LinkageError is stored if
      // linking fails, so later calls either reuse the site or rethrow that same error.
      CallSiteCell linked = CallSiteCell.cells.get(0);
      if (linked == null) {
         try {
            linked = CallSiteCell.keep(0, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringNoArgsType(), "\u4bd5\u4bde\u4bde\u4bf7\u4bf1\u4bb8\u4b8e\u4b9e\u4bb0\u4bbc\u4bae\u4b57\u4b44\u4b59\u4b6d", 12, 1, 25), null);
         } catch (LinkageError error) {
            linked = CallSiteCell.keep(0, null, error);
         }
      }

      try {
         return (String) ((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   private static MethodHandle bootstrapHandle() {
      // Slot 1 caches the handle to a; findStatic failures are converted by failure and cached as
      // errors.
      CallSiteCell linked = CallSiteCell.cells.get(1);
      if (linked == null) {
         try {
            linked = CallSiteCell.keep(1, MethodHandles.lookup().findStatic(SqlLock.class, "a", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteCell.keep(1, null, CallSiteCell.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteCell.keep(1, null, error);
         }
      }

      return (MethodHandle) linked.get();
   }

   private static MethodType bootstrapType() {
      return MethodType.methodType(CallSite.class, new Class<?>[]{MethodHandles.Lookup.class, String.class, MethodType.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE});
   }

   private static MethodType stringNoArgsType() {
      return MethodType.methodType(String.class, new Class<?>[0]);
   }

   @FunctionalInterface
   public interface SqlRunnable {
      void execute() throws SQLException;
   }

   // Caches a linked value or the linkage error per slot.
   private static final class CallSiteCell {
      /**
       * Two slots: 0 for message and 1 for the bootstrap handle.
       */
      static final AtomicReferenceArray<CallSiteCell> cells = new AtomicReferenceArray<>(2);
      final Object value;
      final LinkageError error;

      CallSiteCell(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      static CallSiteCell keep(int cell, Object value, LinkageError error) {
         // Only an empty slot is filled, so when threads race, all of them return the first stored
         // cell.
         cells.compareAndSet(cell, null, new CallSiteCell(value, error));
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
            // A result that is not a CallSite, or whose target type differs from arguments[2], is
            // rejected. Non-Error throwables are wrapped in BootstrapMethodError so callers can
            // cache them as LinkageErrors.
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
            if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
               throw new BootstrapMethodError();
            } else {
               return MethodHandles.identity((Class<?>)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      static LinkageError failure(ReflectiveOperationException thrown) {
         // Maps reflective exceptions to LinkageErrors, reusing a LinkageError cause when there is
         // one.
         if (thrown.getCause() instanceof LinkageError) {
            return (LinkageError)thrown.getCause();
         } else {
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
               error = new IllegalAccessError(thrown.getMessage());
            }

            if (thrown instanceof NoSuchMethodException) {
               error = new NoSuchMethodError(thrown.getMessage());
            }

            if (thrown instanceof NoSuchFieldException) {
               error = new NoSuchFieldError(thrown.getMessage());
            }

            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
         }
      }

      /**
       * Rethrows any throwable unchecked through the erased cast; it never returns normally.
       */
      @SuppressWarnings("unchecked")
      static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
         throw (T) thrown;
      }
   }
}
