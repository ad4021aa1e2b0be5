/*
 * Hands out the ProtectionHandler used with the plugin: getHandler returns the shared default from
 * ProtectionHandler.getDefault after a guard whose condition is always false. That guard and the
 * one in the private constructor would throw with a message built lazily by decodeSecond or
 * decodeFirst. These invoke the bootstrap a through a cached method handle and keep the resulting
 * constant call sites in a three-slot cache shared by all calls. Each slot is filled once and
 * afterwards reused, or its stored failure rethrown.
 */
package protect.impl;

import protect.api.ProtectionHandler;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bralevan.axoprotectionblock.AxoProtectionBlock;

public final class ProtectionFactory {
  private static int startTime = (int)System.nanoTime();
  /**
   * Addition binds tighter than XOR; because the class name hash is mixed in, renaming or moving
   * the class changes the key every decoded character depends on.
   */
  private static int key = 15005 + 20123 ^ 0x235b4471 ^ ProtectionFactory.class.getName().hashCode();

  private ProtectionFactory(){
    // Integer.signum(0) is 0, so the private constructor never throws here.
    if (Integer.signum(0) != 0) {
      throw new RuntimeException(decodeFirst());
    }
  }
  public static ProtectionHandler getHandler(AxoProtectionBlock plugin) {
    int start = startTime;
    int otherStart = startTime;
    // Rotating left by 32 is a full turn that returns start, so the difference is 0, and start &
    // ~start has no set bits, so the condition is false for every startTime.
    if ((Integer.rotateLeft(start, 32) - start | Integer.bitCount(start & ~start)) != 0) {
      throw new IllegalStateException(decodeSecond());
    }
    Integer.signum(otherStart ^ otherStart);
    // Every caller receives the same shared instance held by ProtectionHandler.
    return ProtectionHandler.getDefault();
  }
  // Bootstrap that decodes an encoded string into a constant call site.
  private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type, String encoded, int mul, int shift, int factor) {
    // toCharArray returns a fresh array, so the encoded constant stays untouched.
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    int total = length * factor;

    for (int idx = 0; idx < length; idx++) {
      // Each character is XORed with the key, index times mul, index shifted right by shift, and
      // length times factor; decodeFirst's 14 characters (mul 12, shift 1, factor 26) give a total
      // of 364, and at index 3 the index terms are 36 and 1.
      chars[idx] ^= key ^ (idx * mul) ^ (idx >> shift) ^ total;
    }

    String decoded = new String(chars);
    // The ()String constant handle matches the MethodType that site compares against.
    return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
  }

  private static String decodeFirst() {
    // The bootstrap runs only while slot 0 is empty.
    CallSiteCache linked = CallSiteCache.cells.get(0);
    if (linked == null) {
      try {
        // After the handle, arguments follow a's parameters: lookup, name, type, encoded text,
        // mul, shift, factor.
        linked = CallSiteCache.keep(0, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringNoArgsType(), "\u243a\u2431\u243e\u2413\u2413\u2403\u2479\u2468\u2417\u245e\u245c\u24a0\u24aa\u24bb", 12, 1, 26), null);
      } catch (LinkageError error) {
        // Caching the failure means every later call rethrows it rather than relinking.
        linked = CallSiteCache.keep(0, null, error);
      }
    }
    try {
      // The String cast makes the call type ()String, which invokeExact requires to match the
      // target exactly.
      return (String)((CallSite)linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }
  private static MethodHandle bootstrapHandle() {
    CallSiteCache linked = CallSiteCache.cells.get(1);
    if (linked == null) {
      try {
        // bootstrapType must list a's exact parameter types for findStatic to resolve it.
        linked = CallSiteCache.keep(1, MethodHandles.lookup().findStatic(ProtectionFactory.class, "a", bootstrapType()), null);
      } catch (ReflectiveOperationException error) {
        // Reflective exceptions are converted to LinkageError so the cache holds one failure kind.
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
        // Slot 2 follows decodeFirst's path: 20 characters with mul 4, shift 1 and factor 14 give
        // a total of 280.
        linked = CallSiteCache.keep(2, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringNoArgsType(), "\u2444\u244c\u2440\u2459\u2441\u2443\u245d\u2451\u246d\u2473\u242a\u2478\u2478\u247a\u2474\u247d\u241b\u2402\u2409\u240c", 4, 1, 14), null);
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
     * Slots 0 and 2 hold the messages' call sites, slot 1 the bootstrap handle.
     */
    static final AtomicReferenceArray<CallSiteCache> cells;
    final Object value;
    final LinkageError error;
    CallSiteCache(Object value, LinkageError error) {
      this.value = value;
      this.error = error;
    }
    static CallSiteCache keep(int cell, Object value, LinkageError error) {
      // The first stored entry wins; losers of a race receive that entry from the following get.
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
        // Errors propagate unchanged; other throwables are wrapped in BootstrapMethodError.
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
      // A LinkageError cause is reused; otherwise the exception type selects the matching error,
      // with IncompatibleClassChangeError as the default.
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
        // The cause is the original cause if present, else the exception itself.
        error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
        return error;
      }
    }
    static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
      // Erasure makes the cast unchecked, so checked throwables escape as is; returning
      // RuntimeException lets callers write throw pass(...).
      throw (T)thrown;
    }
    static {
      cells = new AtomicReferenceArray<>(3);
    }
  }
}
