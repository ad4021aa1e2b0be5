/*
 * Supplies the no-op implementation of ProtectionHandler: it overrides none of the interface
 * defaults, so every check answers false and getItemFor answers null. Its constructor holds two
 * guards whose conditions are always false; each would throw with a message from decodeFirst or
 * decodeSecond. Those messages are built lazily. A method handle to the bootstrap a is looked up
 * once and invoked with an encoded string and three integers. The resulting constant call site is
 * stored in a shared three-slot cache, so later calls reuse it or rethrow the same linkage
 * failure.
 */
package protect.api;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReferenceArray;

public class NoOpProtectionHooks implements ProtectionHandler {
  private static int startTime = (int)System.nanoTime();
  /**
   * Addition binds tighter than XOR, so the sum is taken first. Mixing in the class name hash
   * means renaming or moving the class changes the key that every decoded character depends on.
   */
  private static int key = 24465 + 21309 ^ 0x14117ac1 ^ NoOpProtectionHooks.class.getName().hashCode();

  public NoOpProtectionHooks(){
    // Objects.hashCode(null) returns 0, so this branch is never taken.
    if (Objects.hashCode(null) != 0) {
      throw new RuntimeException(decodeFirst());
    }
    // numberOfLeadingZeros(-1) and compare(7, 7) are both 0, so this guard never throws either.
    if ((Integer.numberOfLeadingZeros(-1) | Integer.compare(7, 7)) != 0) {
      throw new IllegalStateException(decodeSecond());
    }
  }
  // Bootstrap that decodes an encoded string into a constant call site.
  private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type, String encoded, int mul, int shift, int factor) {
    // toCharArray returns a fresh array, so the encoded constant itself stays untouched.
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    int total = length * factor;

    for (int idx = 0; idx < length; idx++) {
      // Each character is XORed with the key, its index times mul, its index shifted right by
      // shift, and length times factor; for decodeFirst's 20 characters (mul 11, shift 4, factor
      // 17) the last term is 340, and at index 5 the index terms are 55 and 0.
      chars[idx] ^= key ^ (idx * mul) ^ (idx >> shift) ^ total;
    }

    String decoded = new String(chars);
    // A constant handle of type ()String matches the MethodType passed as the third argument,
    // which site checks.
    return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
  }

  private static String decodeFirst() {
    // The bootstrap runs only while slot 0 is still empty.
    CallSiteCache linked = CallSiteCache.cells.get(0);
    if (linked == null) {
      try {
        // Arguments after the handle follow a's parameters in order: lookup, name, type, encoded
        // text, mul, shift, factor.
        linked = CallSiteCache.keep(0, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringNoArgsType(), "\ubd28\ubd2f\ubd33\ubd19\ubd13\ubd0e\ubd68\ubd6f\ubd7d\ubd5c\ubd05\ubd44\ubda6\ubdab\ubdbd\ubd8f\ubd8e\ubd98\ubde3\ubdf5", 11, 4, 17), null);
      } catch (LinkageError error) {
        // A failed link is cached too, so later calls rethrow the same error instead of retrying.
        linked = CallSiteCache.keep(0, null, error);
      }
    }
    try {
      // invokeExact needs the call type ()String to match the target exactly, which the cast to
      // String supplies.
      return (String)((CallSite)linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }
  private static MethodHandle bootstrapHandle() {
    CallSiteCache linked = CallSiteCache.cells.get(1);
    if (linked == null) {
      try {
        // findStatic resolves a against bootstrapType, which must list a's exact parameter types.
        linked = CallSiteCache.keep(1, MethodHandles.lookup().findStatic(NoOpProtectionHooks.class, "a", bootstrapType()), null);
      } catch (ReflectiveOperationException error) {
        // Reflective exceptions become the matching LinkageError, so the cache stores only one
        // kind of failure.
        linked = CallSiteCache.keep(1, null, CallSiteCache.failure(error));
      } catch (LinkageError error) {
        linked = CallSiteCache.keep(1, null, error);
      }
    }
    return (MethodHandle)linked.get();
  }
  private static MethodType bootstrapType() {
    Class[] parameters = new Class[]{MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class};
    return MethodType.methodType(CallSite.class, parameters);
  }
  private static MethodType stringNoArgsType() {
    Class[] parameters = new Class[0];
    return MethodType.methodType(String.class, parameters);
  }
  private static String decodeSecond() {
    CallSiteCache linked = CallSiteCache.cells.get(2);
    if (linked == null) {
      try {
        // Same path as decodeFirst in slot 2: 16 characters with mul 7, shift 2 and factor 8 give
        // a total of 128.
        linked = CallSiteCache.keep(2, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringNoArgsType(), "\ubcea\ubcf6\ubcf4\ubcf2\ubcf2\ubcd8\ubcd7\ubcdb\ubcc0\ubcc6\ubcfb\ubca6\ubca9\ubcab\ubc8b\ubc90", 7, 2, 8), null);
      } catch (LinkageError error) {
        linked = CallSiteCache.keep(2, null, error);
      }
    }
    try {
      return (String)((CallSite)linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }
  private static final class CallSiteCache {
    /**
     * Slots 0 and 2 hold the two messages' call sites, slot 1 the bootstrap handle.
     */
    static final AtomicReferenceArray<CallSiteCache> cells;
    final Object value;
    final LinkageError error;
    CallSiteCache(Object value, LinkageError error) {
      this.value = value;
      this.error = error;
    }
    static CallSiteCache keep(int cell, Object value, LinkageError error) {
      // compareAndSet keeps the first entry stored, and the following get returns it even to a
      // thread that lost the race.
      cells.compareAndSet(cell, null, new CallSiteCache(value, error));
      return cells.get(cell);
    }
    Object get() {
      if (error != null) {
        throw error;
      }
      return value;
    }
    static Object site(MethodHandle bootstrap, Object... arguments) {
      try {
        Object value = bootstrap.invokeWithArguments(arguments);
        if (!(value instanceof CallSite)) {
          throw new ClassCastException();
        } else if (!((CallSite)value).getTarget().type().equals(arguments[2])) {
          throw new WrongMethodTypeException();
        } else {
          return value;
        }
      }
      catch (Error error) {
        // Errors pass through unchanged; any other throwable is wrapped in BootstrapMethodError.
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
          return MethodHandles.identity(((Class)arguments[2])).invoke(bootstrap.invokeWithArguments(arguments));
        }
      } catch (Error error) {
        throw error;
      } catch (Throwable thrown) {
        throw new BootstrapMethodError(thrown);
      }
    }
    static LinkageError failure(ReflectiveOperationException thrown) {
      // A LinkageError cause is returned as is; otherwise the exception type picks
      // IllegalAccessError, NoSuchMethodError, NoSuchFieldError or, by default,
      // IncompatibleClassChangeError.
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
        // The cause is the exception's own cause when present, otherwise the exception itself.
        error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
        return error;
      }
    }
    static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
      // The cast to T is erased, so checked throwables leave unwrapped; the RuntimeException
      // return type lets callers write throw pass(...) so the compiler sees the method end.
      throw (T)thrown;
    }
    static {
      cells = new AtomicReferenceArray<>(3);
    }
  }
}
