/*
 * Holds the outcome of an access check as an immutable record and turns it into a placeholder map
 * for message text. The compact constructor replaces null text with empty strings and null region
 * lists with empty immutable copies, so the accessors never see null there. The placeholder keys
 * come from private string constants that the method a unmasks on first use and binds to constant
 * call sites. Each result is cached in a slot of a shared atomic array. Before filling the map,
 * placeholders compares two of these constants and throws if they differ.
 */
package access;

import flags.RegionFlag;

import region.Region;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceArray;

/** Verdict of an access check: the flag, the message key, the reason and the regions involved. */
public record AccessDecision(boolean allowed, RegionFlag flag, String messageKey, String reason, List<Region> matchedRegions, List<Region> blockingRegions) {

 /**
  * List.copyOf makes unmodifiable copies, so later changes to the caller's lists do not show here,
  * and a null element throws NullPointerException; flag is left as given and may be null.
  */
 public AccessDecision {
  messageKey = messageKey == null ? "" : messageKey;
  reason = reason == null ? "" : reason;
  matchedRegions = matchedRegions == null ? List.of() : List.copyOf(matchedRegions);
  blockingRegions = blockingRegions == null ? List.of() : List.copyOf(blockingRegions);
 }

 /**
  * An allowed verdict always has an empty message key and no blocking regions.
  */
 public static AccessDecision allow(RegionFlag flag, String reason, List<Region> matched) {
  return new AccessDecision(true, flag, "", reason, matched, List.of());
 }

 public static AccessDecision deny(RegionFlag flag, String messageKey, String reason,
                                   List<Region> matched, List<Region> blocking) {
  return new AccessDecision(false, flag, messageKey, reason, matched, blocking);
 }

 public boolean denied() {
  return !allowed;
 }

 /**
  * Returns the first region in the order the caller supplied, or null when none matched.
  */
 public Region primaryRegion() {
  return matchedRegions.isEmpty() ? null : matchedRegions.get(0);
 }

 public Region blockingRegion() {
  return blockingRegions.isEmpty() ? null : blockingRegions.get(0);
 }

 /**
  * Builds a new LinkedHashMap on each call, so the keys keep their insertion order: the flag entry
  * first, then the region id and name only when a blocking region exists.
  */
 public Map<String, String> placeholders() {
  Map<String, String> m = new LinkedHashMap<>();
  // A LinkageError cached for any key slot is rethrown here or at the later lookups, so this
  // method fails rather than returning a partial map.
  String flagKey = flagKey();
  // Consistency check between two encoded constants
  if (guardLeft().compareTo(guardRight()) != 0) {
   throw new IllegalStateException(guardMessage());
  }
  // A null flag becomes an empty value instead of leaving the key out.
  m.put(flagKey, flag == null ? "" : flag.name());
  Region r = blockingRegion();
  if (r != null) {
   // Throws NullPointerException if the region's id is null.
   m.put(regionIdKey(), r.getId().toString());
   m.put(regionNameKey(), r.displayName());
  }
  return m;
 }

 // Salt the encoded string constants below were made with
 private static int keyMask = (11179 + 18954) ^ 0xc738fa64 ^ 834725341;

 /**
  * Must list exactly the parameters of a in order (Lookup, String, MethodType, String, int, int,
  * int) and the CallSite return, or findStatic in bootstrapHandle fails.
  */
 private static MethodType bootstrapType() {
    Class<?> bootstrapParam0[] = {
        java.lang.invoke.MethodHandles.Lookup.class,
        java.lang.String.class,
        java.lang.invoke.MethodType.class,
        java.lang.String.class,
        java.lang.Integer.TYPE,
        java.lang.Integer.TYPE,
        java.lang.Integer.TYPE
    };
    return java.lang.invoke.MethodType.methodType(java.lang.invoke.CallSite.class, bootstrapParam0);
}

 /**
  * The ()String type that every constant call site's target must have; site compares the target
  * against it.
  */
 private static MethodType noArgStringType() {
    Class<?> bootstrapParam0[] = {};
    return java.lang.invoke.MethodType.methodType(java.lang.String.class, bootstrapParam0);
}

 /**
  * Slot 1 holds the handle to a. A lookup failure is stored as a LinkageError, so every later call
  * rethrows that same error.
  */
 private static MethodHandle bootstrapHandle() {
    CallSiteCache cache = CallSiteCache.cells.get(1);
    if (cache == null) {
        try {
            // The name "a" is looked up by string, so renaming a breaks every key method at run
            // time.
            cache = CallSiteCache.keep(1, java.lang.invoke.MethodHandles.lookup().findStatic(access.AccessDecision.class, "a", bootstrapType()), null);
        } catch (ReflectiveOperationException e) {
            cache = CallSiteCache.keep(1, null, CallSiteCache.failure(e));
        } catch (LinkageError e) {
            cache = CallSiteCache.keep(1, null, e);
        }
    }
    return (java.lang.invoke.MethodHandle)cache.get();
}

 /**
  * Slot 5 holds the call site. The arguments go to a in order, with noArgStringType at index 2,
  * where site reads it back for its type check.
  */
 private static java.lang.String flagKey() {
    CallSiteCache cache = CallSiteCache.cells.get(5);
    if (cache == null) {
        try {
            cache = CallSiteCache.keep(5, CallSiteCache.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\ud365\ud362\ud378\ud343", 13, 2, 30), null);
        } catch (LinkageError e) {
            cache = CallSiteCache.keep(5, null, e);
        }
    }
    try {
        // The String cast fixes the exact ()String descriptor that invokeExact needs; without it
        // the call would fail with WrongMethodTypeException.
        return (java.lang.String)((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact();
    } catch (Throwable t) {
        // Rethrows the original throwable unchanged, with no wrapping.
        throw CallSiteCache.pass(t);
    }
}

 /**
  * Same pattern as flagKey, using slot 6.
  */
 private static java.lang.String guardRight() {
    CallSiteCache cache = CallSiteCache.cells.get(6);
    if (cache == null) {
        try {
            cache = CallSiteCache.keep(6, CallSiteCache.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\ud305\ud306\ud30d", 13, 4, 7), null);
        } catch (LinkageError e) {
            cache = CallSiteCache.keep(6, null, e);
        }
    }
    try {
        return (java.lang.String)((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact();
    } catch (Throwable t) {
        throw CallSiteCache.pass(t);
    }
}

 /**
  * Same pattern, slot 7; placeholders compares its result with guardRight.
  */
 private static java.lang.String guardLeft() {
    CallSiteCache cache = CallSiteCache.cells.get(7);
    if (cache == null) {
        try {
            cache = CallSiteCache.keep(7, CallSiteCache.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\ud30e\ud305\ud317", 5, 1, 10), null);
        } catch (LinkageError e) {
            cache = CallSiteCache.keep(7, null, e);
        }
    }
    try {
        return (java.lang.String)((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact();
    } catch (Throwable t) {
        throw CallSiteCache.pass(t);
    }
}

 /**
  * Same pattern, slot 8; gives the IllegalStateException message in placeholders.
  */
 private static java.lang.String guardMessage() {
    CallSiteCache cache = CallSiteCache.cells.get(8);
    if (cache == null) {
        try {
            cache = CallSiteCache.keep(8, CallSiteCache.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\ud36c\ud368\ud377\ud369\ud37a\ud365\ud377\ud37d\ud33f\ud379\ud36b\ud354\ud34d\ud353", 3, 2, 9), null);
        } catch (LinkageError e) {
            cache = CallSiteCache.keep(8, null, e);
        }
    }
    try {
        return (java.lang.String)((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact();
    } catch (Throwable t) {
        throw CallSiteCache.pass(t);
    }
}

 /**
  * Same pattern, slot 9.
  */
 private static java.lang.String regionIdKey() {
    CallSiteCache cache = CallSiteCache.cells.get(9);
    if (cache == null) {
        try {
            cache = CallSiteCache.keep(9, CallSiteCache.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\ud369\ud373\ud366\ud355\ud340\ud334", 13, 6, 16), null);
        } catch (LinkageError e) {
            cache = CallSiteCache.keep(9, null, e);
        }
    }
    try {
        return (java.lang.String)((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact();
    } catch (Throwable t) {
        throw CallSiteCache.pass(t);
    }
}

 /**
  * Same pattern, slot 10.
  */
 private static java.lang.String regionNameKey() {
    CallSiteCache cache = CallSiteCache.cells.get(10);
    if (cache == null) {
        try {
            cache = CallSiteCache.keep(10, CallSiteCache.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\ud339\ud32f\ud324\ud319\ud31d", 14, 2, 9), null);
        } catch (LinkageError e) {
            cache = CallSiteCache.keep(10, null, e);
        }
    }
    try {
        return (java.lang.String)((java.lang.invoke.CallSite)cache.get()).getTarget().invokeExact();
    } catch (Throwable t) {
        throw CallSiteCache.pass(t);
    }
}

 // Unmasks an encoded string constant and binds it to a constant call site
 private static CallSite a(MethodHandles.Lookup caller, String name, MethodType type, String encoded, int mul, int shift, int marker) {
     char[] raw = encoded.toCharArray();
     int len = raw.length;
     // For flagKey the length is 4 and the marker 30, so the salt is 120.
     int salt = len * marker;
     for (int i = 0; i < len; i++) {
         // With flagKey's mul 13 and shift 2, at i = 3 the first two terms are 39 and 3 >> 2 = 0,
         // XORed with 120 and keyMask. XOR undoes itself, so the same step on the output gives
         // back the input.
         int step = (i * mul) ^ (i >> shift) ^ salt ^ keyMask;
         // The cast keeps only the low 16 bits of step.
         raw[i] = (char)(raw[i] ^ step);
     }
     String decoded = new String(raw);
     // The ConstantCallSite target returns the same decoded string on every call, and its ()String
     // type passes the check in site.
     return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
 }

 /**
  * Holds either a value or a LinkageError; get returns the value or rethrows the stored error.
  */
 private static final class CallSiteCache {
     /**
      * 25 slots indexed by call site number; this class uses 1 and 5 through 10.
      */
     static final AtomicReferenceArray<CallSiteCache> cells = new AtomicReferenceArray<>(25);
     final Object value;
     final LinkageError error;
     CallSiteCache(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
     }
     /**
      * compareAndSet stores only into an empty slot, and the re-read returns whichever entry won.
      * Racing threads therefore share one result, and a stored error stays for good.
      */
     static CallSiteCache keep(int index, Object value, LinkageError error) {
         cells.compareAndSet(index, null, new CallSiteCache(value, error));
         return cells.get(index);
     }
     Object get() {
         if (error != null) {
             throw error;
         }
         return value;
     }
     /**
      * args[2] must be the expected MethodType. A non-CallSite result or a mismatched target type
      * becomes a BootstrapMethodError, while Errors from the bootstrap pass through unchanged.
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
         } catch (Error e) {
             throw e;
         } catch (Throwable t) {
             throw new BootstrapMethodError(t);
         }
     }
     /**
      * Requires a bootstrap whose first of at least two parameters is Lookup. The result is
      * converted through identity on the class at args[2], so a mismatch becomes a
      * BootstrapMethodError.
      */
     static Object constant(MethodHandle bootstrap, Object... args) {
         try {
             if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                 throw new BootstrapMethodError();
             }
             return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
         } catch (Error e) {
             throw e;
         } catch (Throwable t) {
             throw new BootstrapMethodError(t);
         }
     }
     /**
      * A LinkageError cause is returned as is. Otherwise the error type follows the exception, for
      * example NoSuchMethodException to NoSuchMethodError with the same message.
      */
     static LinkageError failure(ReflectiveOperationException exception) {
         if (exception.getCause() instanceof LinkageError) {
             return (LinkageError) exception.getCause();
         }
         LinkageError result = new IncompatibleClassChangeError(exception.getMessage());
         if (exception instanceof IllegalAccessException) {
             result = new IllegalAccessError(exception.getMessage());
         }
         if (exception instanceof NoSuchMethodException) {
             result = new NoSuchMethodError(exception.getMessage());
         }
         if (exception instanceof NoSuchFieldException) {
             result = new NoSuchFieldError(exception.getMessage());
         }
         // The cause is the exception's own cause when present, else the exception itself.
         result.initCause(exception.getCause() == null ? exception : exception.getCause());
         return result;
     }
     /**
      * The cast to T is erased, so any throwable leaves without a checked declaration. The return
      * type lets callers write throw pass(t), though it never returns.
      */
     static <T extends Throwable> RuntimeException pass(Throwable error) throws T {
         throw (T) error;
     }
 }
}
