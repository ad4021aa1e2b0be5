/*
 * Holds whether cross-server messaging is switched on and which server id to use, built either
 * directly or from a Bukkit FileConfiguration. Every config key, default value and returned name
 * comes from a private linkedStringN method. Each of those decodes an encoded string once through
 * the bootstrap method a and a constant call site, then caches the result in a shared
 * thirteen-slot array in CallSiteCache. Slot 1 holds the handle to a itself, so bootstrapHandle
 * must link before any string slot can. A linking failure is stored and rethrown on every later
 * call rather than retried.
 */
package app.channel;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodHandles.Lookup;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.configuration.file.FileConfiguration;

public final class CrossServerChannel {
   public static final String bungeeChannel = "BungeeCord";
   public static final String crossServerChannel = "axopb:cross_server";
   /**
    * Starts as the low 32 bits of System.nanoTime; every update in the getters XORs in a term that
    * works out to zero, so it keeps its load-time value.
    */
   private static int keySeed = (int)System.nanoTime();
   /**
    * Addition binds tighter than XOR, so 23061 + 31405 is summed first and then XORed with the
    * mask and the class-name hash. Because the hash comes from the fully qualified class name,
    * renaming or moving this class changes every decoded string.
    */
   private static int HASH_KEY = 23061 + 31405 ^ 0x1054c92f ^ CrossServerChannel.class.getName().hashCode();
   private final boolean enabled;
   private final String serverId;

   public CrossServerChannel(boolean enabled, String serverId) {
      this.enabled = enabled;
      // A null id skips the trim and falls through to the default from slot 2.
      if (serverId != null) {
         boolean blank = serverId.isBlank();
         // This evaluates to 0 | 0, because Number.class is not an array type and
         // Objects.hashCode(null) returns 0, so construction never throws here.
         if (((Number.class.isArray() ? 1 : 0) | Objects.hashCode(null)) != 0) {
            throw new IllegalArgumentException(linkedString0());
         }

         // A blank id also takes the default; for example "  lobby " is stored as "lobby", while "
         // " gets the slot 2 value.
         if (!blank) {
            this.serverId = serverId.trim();
            return;
         }
      }

      this.serverId = linkedString1();
   }

   public static CrossServerChannel fromConfig(FileConfiguration config) {
      // The first boolean key defaults to false, so a missing key takes the fallback branch; only
      // when it is true is the second boolean read as the enabled flag.
      if (config != null && config.getBoolean(linkedString2(), false)) {
         return new CrossServerChannel(config.getBoolean(linkedString3(), false), config.getString(linkedString4(), linkedString5()));
      } else {
         Object sink = new Object();
         // A freshly created plain Object never implements Runnable, so control always reaches the
         // return below.
         if (sink instanceof Runnable) {
            throw new IllegalStateException(linkedString6());
         } else {
            // The fallback always builds a disabled channel; with a null config it uses the slot 8
            // string and never touches config, which avoids a NullPointerException.
            return new CrossServerChannel(false, config == null ? linkedString7() : config.getString(linkedString8(), linkedString9()));
         }
      }
   }

   public boolean isEnabled() {
      int fileMask = app.channel.CrossServerChannel.keySeed;
      // Every term is zero: x & ~x has no set bits, numberOfTrailingZeros(-1) is 0, and 17 | ~17
      // is -1, so adding 1 gives 0. The branch is skipped and fileMask keeps the seed.
      if ((Integer.bitCount(fileMask & ~fileMask) | Integer.numberOfTrailingZeros(-1) | (0x11 | ~17) + 1) != 0) {
         fileMask = Integer.compare(fileMask, fileMask);
      }

      boolean value = this.enabled;
      // For any int f, bitCount(f) + bitCount(~f) is 32, so this XORs keySeed with 0 and leaves it
      // unchanged.
      keySeed ^= Integer.bitCount(fileMask) + Integer.bitCount(~fileMask) - 32;
      return value;
   }

   public String getServerId() {
      int fileMask = app.channel.CrossServerChannel.keySeed;
      // Long.bitCount(0L) is 0, so the shift never runs.
      if (Long.bitCount(0L) != 0) {
         fileMask = (fileMask & fileMask) << fileMask;
      }

      String value = this.serverId;
      // Integer.compare of a value with itself is 0, so keySeed is unchanged.
      keySeed ^= Integer.compare(fileMask, fileMask);
      return value;
   }

   public String getChannelName() {
      int fileMask = app.channel.CrossServerChannel.keySeed;
      // Math.abs(0) is 0, so fileMask is left as the seed.
      if (Math.abs(0) != 0) {
         fileMask = Integer.signum(fileMask);
      }

      // The returned name comes from slot 11, not from either public channel constant.
      String value = linkedString10();
      keySeed ^= Integer.bitCount(fileMask) + Integer.bitCount(~fileMask) - 32;
      return value;
   }

   public String getLabel() {
      int fileMask = app.channel.CrossServerChannel.keySeed;
      // Each part is zero: f ^ f is 0, String.class is not Integer.class, and f * (f + 1) is a
      // product of consecutive ints, so it stays even even after overflow and % 2 gives 0.
      if ((Integer.signum(fileMask ^ fileMask) | (String.class.equals(Integer.class) ? 1 : 0) | fileMask * (fileMask + 1) % 2) != 0) {
         Integer.numberOfLeadingZeros(fileMask);
      }

      Objects.hashCode(null);
      return linkedString11();
   }

   // Decodes an encoded string into a constant call site; looked up by name in bootstrapHandle().
   private static CallSite a(Lookup caller, String name, MethodType type, String encoded, int keyMod, int keyShift, int keyAdd) {
      // The name and type arguments are ignored; only the encoded text and the three ints shape
      // the output.
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      // The mix term depends only on length; for a 16-char input with keyAdd 17 it is 272 for
      // every character.
      int mix = length * keyAdd;

      for (int i = 0; i < length; i++) {
         // Multiplication and shift bind tighter than XOR, so each char is XORed with HASH_KEY, i
         // * keyMod, i >> keyShift and mix. For example, at i = 5 with keyMod 11 and keyShift 2,
         // the two position terms are 55 and 1.
         chars[i] = (char)(chars[i] ^ HASH_KEY ^ i * keyMod ^ i >> keyShift ^ mix);
      }

      String value = new String(chars);
      // The call site always returns the same String instance, so later invocations skip the
      // decoding loop.
      return new ConstantCallSite(MethodHandles.constant(String.class, value));
   }

   private static String linkedString0() {
      // Each linkedString method owns one fixed slot; ids 0 and 2 to 12 are strings and 1 is
      // reserved for bootstrapHandle, so a new string needs a new id and a larger array.
      int id = 0;
      app.channel.CrossServerChannel.CallSiteCache cache = CallSiteCache.cells.get(id);
      if (cache == null) {
         Lookup lookup = MethodHandles.lookup();

         try {
            // The arguments after the handle follow a's parameter order: lookup, name, type,
            // encoded text, then keyMod, keyShift and keyAdd. site reads the MethodType at index 2
            // to check the linked target.
            Object target = CallSiteCache.site(bootstrapHandle(), lookup, "_", noArgsStringType(), "\u4108\u4111\u410c\u412d\u4136\u412b\u4143\u414a\u415d\u4128\u4163\u4173\u4187\u4189\u4195\u41ab", 11, 2, 17);
            // keep may return a cache written by another thread that linked the same slot first;
            // that stored entry is what gets used.
            cache = CallSiteCache.keep(id, target, null);
         } catch (LinkageError error) {
            cache = CallSiteCache.keep(id, null, error);
         }
      }

      try {
         // get rethrows a stored LinkageError. The (String) cast is required because invokeExact
         // matches the call's declared return type against the target's ()String type.
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         // pass rethrows the original Throwable unwrapped; the throw keyword only satisfies the
         // compiler.
         throw CallSiteCache.pass(thrown);
      }
   }

   private static MethodHandle bootstrapHandle() {
      int id = 1;
      app.channel.CrossServerChannel.CallSiteCache cache = CallSiteCache.cells.get(id);
      if (cache == null) {
         try {
            Lookup lookup = MethodHandles.lookup();
            // The lookup belongs to this class, which is what lets findStatic reach the private
            // method a.
            Object target = lookup.findStatic(CrossServerChannel.class, "a", bootstrapType());
            cache = CallSiteCache.keep(id, target, null);
         } catch (ReflectiveOperationException error) {
            // A reflective failure such as a missing method is converted to the matching
            // LinkageError so it can be cached the same way as one thrown directly.
            cache = CallSiteCache.keep(id, null, CallSiteCache.failure(error));
         } catch (LinkageError error) {
            cache = CallSiteCache.keep(id, null, error);
         }
      }

      return (MethodHandle)cache.get();
   }

   private static MethodType bootstrapType() {
      // This list must match a's signature exactly, or findStatic fails and every string slot
      // fails with it.
      Class<?>[] parameterTypes = new Class[]{Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class};
      return MethodType.methodType(CallSite.class, parameterTypes);
   }

   private static MethodType noArgsStringType() {
      Class<?>[] parameterTypes = new Class[0];
      return MethodType.methodType(String.class, parameterTypes);
   }

   private static String linkedString1() {
      int id = 2;
      app.channel.CrossServerChannel.CallSiteCache cache = CallSiteCache.cells.get(id);
      if (cache == null) {
         Lookup lookup = MethodHandles.lookup();

         try {
            Object target = CallSiteCache.site(bootstrapHandle(), lookup, "_", noArgsStringType(), "\u404c\u404d\u4042\u405d\u4048\u4068\u4077\u4061\u405c\u4035", 7, 1, 7);
            cache = CallSiteCache.keep(id, target, null);
         } catch (LinkageError error) {
            cache = CallSiteCache.keep(id, null, error);
         }
      }

      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   private static String linkedString2() {
      int id = 3;
      app.channel.CrossServerChannel.CallSiteCache cache = CallSiteCache.cells.get(id);
      if (cache == null) {
         Lookup lookup = MethodHandles.lookup();

         try {
            Object target = CallSiteCache.site(bootstrapHandle(), lookup, "_", noArgsStringType(), "\u41a4\u41aa\u41b5\u41b3\u41b3\u41a3\u41bc\u41c4\u4183\u418d\u419c\u419a\u419c\u41e8\u41ef", 5, 1, 29);
            cache = CallSiteCache.keep(id, target, null);
         } catch (LinkageError error) {
            cache = CallSiteCache.keep(id, null, error);
         }
      }

      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   private static String linkedString3() {
      int id = 4;
      app.channel.CrossServerChannel.CallSiteCache cache = CallSiteCache.cells.get(id);
      if (cache == null) {
         Lookup lookup = MethodHandles.lookup();

         try {
            Object target = CallSiteCache.site(bootstrapHandle(), lookup, "_", noArgsStringType(), "\u41d5\u41d5\u41d9\u41ed\u41f9\u41ff\u4193\u41d9\u4184\u41b4\u41b6\u41a2\u4150\u4152\u4146", 11, 2, 30);
            cache = CallSiteCache.keep(id, target, null);
         } catch (LinkageError error) {
            cache = CallSiteCache.keep(id, null, error);
         }
      }

      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   private static String linkedString4() {
      int id = 5;
      app.channel.CrossServerChannel.CallSiteCache cache = CallSiteCache.cells.get(id);
      if (cache == null) {
         Lookup lookup = MethodHandles.lookup();

         try {
            Object target = CallSiteCache.site(bootstrapHandle(), lookup, "_", noArgsStringType(), "\u40ac\u40ac\u40a0\u4094\u4080\u4086\u40ea\u40a0\u40eb\u40c6\u40dc\u40cf\u4020\u403c\u4076\u400d\u4012", 11, 2, 11);
            cache = CallSiteCache.keep(id, target, null);
         } catch (LinkageError error) {
            cache = CallSiteCache.keep(id, null, error);
         }
      }

      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   private static String linkedString5() {
      int id = 6;
      app.channel.CrossServerChannel.CallSiteCache cache = CallSiteCache.cells.get(id);
      if (cache == null) {
         Lookup lookup = MethodHandles.lookup();

         try {
            Object target = CallSiteCache.site(bootstrapHandle(), lookup, "_", noArgsStringType(), "\u40b4\u40b4\u40b9\u40a3\u40b6\u40af\u4082\u4081\u40a8\u40c0", 6, 4, 19);
            cache = CallSiteCache.keep(id, target, null);
         } catch (LinkageError error) {
            cache = CallSiteCache.keep(id, null, error);
         }
      }

      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   private static String linkedString6() {
      int id = 7;
      app.channel.CrossServerChannel.CallSiteCache cache = CallSiteCache.cells.get(id);
      if (cache == null) {
         Lookup lookup = MethodHandles.lookup();

         try {
            Object target = CallSiteCache.site(bootstrapHandle(), lookup, "_", noArgsStringType(), "\u400e\u4001\u4005\u4017\u4015\u4010\u401e\u4011\u401a\u4003\u4052\u403b\u4021\u4024\u402a\u4020\u402b\u4035\u4036\u4038", 3, 3, 1);
            cache = CallSiteCache.keep(id, target, null);
         } catch (LinkageError error) {
            cache = CallSiteCache.keep(id, null, error);
         }
      }

      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   private static String linkedString7() {
      int id = 8;
      app.channel.CrossServerChannel.CallSiteCache cache = CallSiteCache.cells.get(id);
      if (cache == null) {
         Lookup lookup = MethodHandles.lookup();

         try {
            Object target = CallSiteCache.site(bootstrapHandle(), lookup, "_", noArgsStringType(), "\u40d8\u40d8\u40d4\u40ce\u40d8\u40c1\u40ed\u40ee\u40c0\u40a8", 6, 1, 21);
            cache = CallSiteCache.keep(id, target, null);
         } catch (LinkageError error) {
            cache = CallSiteCache.keep(id, null, error);
         }
      }

      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   private static String linkedString8() {
      int id = 9;
      app.channel.CrossServerChannel.CallSiteCache cache = CallSiteCache.cells.get(id);
      if (cache == null) {
         Lookup lookup = MethodHandles.lookup();

         try {
            Object target = CallSiteCache.site(bootstrapHandle(), lookup, "_", noArgsStringType(), "\u41fa\u41f9\u41f0\u41fb\u41db\u41ce\u41cf\u4182\u41a7\u41b9\u41b6\u41ba\u4191\u418e\u41c9\u4185\u4170", 8, 6, 29);
            cache = CallSiteCache.keep(id, target, null);
         } catch (LinkageError error) {
            cache = CallSiteCache.keep(id, null, error);
         }
      }

      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   private static String linkedString9() {
      int id = 10;
      app.channel.CrossServerChannel.CallSiteCache cache = CallSiteCache.cells.get(id);
      if (cache == null) {
         Lookup lookup = MethodHandles.lookup();

         try {
            Object target = CallSiteCache.site(bootstrapHandle(), lookup, "_", noArgsStringType(), "\u4086\u4083\u4081\u408a\u4091\u408d\u4087\u408d\u40b0\u40dd", 3, 2, 14);
            cache = CallSiteCache.keep(id, target, null);
         } catch (LinkageError error) {
            cache = CallSiteCache.keep(id, null, error);
         }
      }

      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   private static String linkedString10() {
      int id = 11;
      app.channel.CrossServerChannel.CallSiteCache cache = CallSiteCache.cells.get(id);
      if (cache == null) {
         Lookup lookup = MethodHandles.lookup();

         try {
            Object target = CallSiteCache.site(bootstrapHandle(), lookup, "_", noArgsStringType(), "\u407d\u404c\u405d\u404a\u4043\u4045\u4059\u407b\u407f\u406f", 6, 2, 7);
            cache = CallSiteCache.keep(id, target, null);
         } catch (LinkageError error) {
            cache = CallSiteCache.keep(id, null, error);
         }
      }

      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   private static String linkedString11() {
      int id = 12;
      app.channel.CrossServerChannel.CallSiteCache cache = CallSiteCache.cells.get(id);
      if (cache == null) {
         Lookup lookup = MethodHandles.lookup();

         try {
            Object target = CallSiteCache.site(bootstrapHandle(), lookup, "_", noArgsStringType(), "\u4186\u4193\u4190\u41b3\u41b4\u41e0\u41cd\u41c0\u41ea\u41fa\u41ee\u413e\u4107\u411d\u413e\u4126\u4146\u415d", 12, 2, 23);
            cache = CallSiteCache.keep(id, target, null);
         } catch (LinkageError error) {
            cache = CallSiteCache.keep(id, null, error);
         }
      }

      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCache.pass(thrown);
      }
   }

   // Links each slot once and remembers either the linked value or the linkage failure.
   private static final class CallSiteCache {
      /**
       * Thirteen cells cover ids 0 to 12; an empty cell means not yet linked, and once filled a
       * cell is never replaced.
       */
      static final AtomicReferenceArray<app.channel.CrossServerChannel.CallSiteCache> cells = new AtomicReferenceArray(13);
      final Object value;
      final LinkageError error;

      CallSiteCache(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      static app.channel.CrossServerChannel.CallSiteCache keep(int id, Object value, LinkageError error) {
         // compareAndSet succeeds only on an empty cell, so when threads race the first result
         // wins and the others read it back with get.
         cells.compareAndSet(id, null, new app.channel.CrossServerChannel.CallSiteCache(value, error));
         return cells.get(id);
      }

      Object get() {
         if (this.error != null) {
            // A failed slot throws the same error object on every access instead of linking again.
            throw this.error;
         } else {
            return this.value;
         }
      }

      static Object site(MethodHandle bootstrap, Object... args) {
         try {
            Object callSite = bootstrap.invokeWithArguments(args);
            // Anything other than a CallSite from the bootstrap is rejected before it can be
            // cached.
            if (!(callSite instanceof CallSite)) {
               throw new ClassCastException();
            } else if (!((CallSite)callSite).getTarget().type().equals(args[2])) {
               throw new WrongMethodTypeException();
            } else {
               return callSite;
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            // Errors pass through unchanged, while checked and runtime exceptions are wrapped so
            // callers only need to catch LinkageError.
            throw new BootstrapMethodError(thrown);
         }
      }

      static Object constant(MethodHandle bootstrap, Object... args) {
         try {
            if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != Lookup.class) {
               throw new BootstrapMethodError();
            } else {
               MethodHandle identity = MethodHandles.identity((Class<?>)args[2]);
               return identity.invoke(bootstrap.invokeWithArguments(args));
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      static LinkageError failure(ReflectiveOperationException cause) {
         // A LinkageError wrapped inside the reflective exception is returned as is rather than
         // wrapped again.
         if (cause.getCause() instanceof LinkageError) {
            return (LinkageError)cause.getCause();
         } else {
            // IncompatibleClassChangeError is the default; each later check replaces it when the
            // exception type matches, such as NoSuchMethodException becoming NoSuchMethodError.
            LinkageError result = new IncompatibleClassChangeError(cause.getMessage());
            if (cause instanceof IllegalAccessException) {
               result = new IllegalAccessError(cause.getMessage());
            }

            if (cause instanceof NoSuchMethodException) {
               result = new NoSuchMethodError(cause.getMessage());
            }

            if (cause instanceof NoSuchFieldException) {
               result = new NoSuchFieldError(cause.getMessage());
            }

            // The cause chain keeps the deepest available cause, or the reflective exception
            // itself when it has none.
            result.initCause(cause.getCause() == null ? cause : cause.getCause());
            return result;
         }
      }

      static <T extends Throwable> RuntimeException pass(Throwable error) throws T {
         // The unchecked cast to T is erased, so a checked Throwable escapes without being
         // declared or wrapped; this method never actually returns.
         throw (T)error;
      }
   }
}
