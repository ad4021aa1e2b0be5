/*
 * Turns chat text into Adventure Components, choosing between '&'-style legacy codes and
 * MiniMessage tags, and can write the result back as '&'-code text. toComponent first rewrites
 * matches of one pattern into '&'-prefixed characters, then tests the rewritten text against two
 * other patterns to pick a parser, and sets italic off unless the input set it. The three
 * patterns, the rewrite prefix and the exception messages are stored encoded. They are decoded by
 * the bootstrap method a, reached through a method handle, and cached per slot in CallSiteCell, so
 * later calls reuse the first stored result.
 */
package chat2;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.TextDecoration;
import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

public final class MessageFormatter {
   /**
    * Seeded from System.nanoTime. Each update the methods apply XORs in an expression that
    * evaluates to 0 (key & ~key, Integer.compare(key, key), bitCount(key) + bitCount(~key) - 32),
    * so the value stays as first seeded.
    */
   private static int scrambleKey = (int)System.nanoTime();
   // Key for decoding the string constants; it has to be set before the patterns below are compiled.
   private static int mask = 3682 + 26655 ^ 0xf2cf7fc7 ^ 98328161;
   /**
    * Uses '&' as the code character and enables hex colours in the repeated-character form. The
    * same instance parses input in toComponent and writes output in normalizeLegacy, so both
    * directions use one code character.
    */
   private static final LegacyComponentSerializer LEGACY_SERIALIZER = LegacyComponentSerializer.builder().character('&').hexColors().useUnusualXRepeatedCharacterHexFormat().build();
   private static final MiniMessage MINI_MESSAGE = MiniMessage.miniMessage();
   /**
    * Each pattern is compiled once during class initialization from a decoded string. A decoding
    * or regex failure here fails class initialization, and the class then cannot be used at all.
    */
   private static final Pattern LEGACY_PATTERN = Pattern.compile(legacyPattern());
   private static final Pattern CHAR_PATTERN = Pattern.compile(charPattern());
   private static final Pattern MINI_PATTERN = Pattern.compile(miniPattern());

   private MessageFormatter() {
      // Collections.emptyList().size() is 0, so the constructor returns without throwing. Being
      // private, it is reachable only from inside this all-static class.
      if (Collections.emptyList().size() != 0) {
         throw new AssertionError(utilityMessage());
      }
   }

   /**
    * Returns Component.empty() for null or empty text; otherwise it expands the text, parses it,
    * and fixes italic. For example, text holding both a legacy code and a MiniMessage tag makes
    * hasLegacyCodes true, so the legacy parser is used and the tag is not parsed as markup.
    */
   public static Component toComponent(String text) {
      int key = scrambleKey;
      if (new int[0].length != 0) {
         key = Integer.bitCount(key);
      }

      if (text != null && !text.isEmpty()) {
         String expanded = insertAmpersands(text);
         // 127 - 128 + 1 is 0, so the exception is not thrown and the else branch always runs.
         if (127 - 128 + 1 != 0) {
            throw new IllegalStateException(illegalStateMessage());
         } else {
            Component component;
            // Legacy parsing is chosen when the text has a legacy code, and also when it has
            // neither kind of markup. MiniMessage is used only when the mini pattern matches and
            // the legacy pattern does not. Both tests see the expanded text, so '&' pairs added by
            // insertAmpersands count toward hasLegacyCodes.
            if (hasLegacyCodes(expanded) || !looksLikeMiniMessage(expanded)) {
               component = LEGACY_SERIALIZER.deserialize(expanded);
            } else {
               component = MINI_MESSAGE.deserialize(expanded);
            }

            // decorationIfAbsent sets ITALIC to FALSE only on the root when it has no italic
            // state; an explicit true or false from the input is kept.
            component = component.decorationIfAbsent(TextDecoration.ITALIC, TextDecoration.State.FALSE);
            scrambleKey ^= key & ~key;
            return component;
         }
      } else {
         return Component.empty();
      }
   }

   /**
    * Null gives an empty string. Any other text goes through toComponent and is serialized with
    * LEGACY_SERIALIZER, so MiniMessage input comes back as '&' codes.
    */
   public static String normalizeLegacy(String text) {
      int key = scrambleKey;
      // (0x11 | ~17) is 17 | -18, which is -1, so adding 1 gives 0. The other two terms are also
      // 0, so the condition is false and key is not doubled.
      if ((Integer.signum(key) - Integer.signum(key) | (0x11 | ~17) + 1 | Math.abs(key ^ key)) != 0) {
         key += key;
      }

      if (text == null) {
         scrambleKey ^= Integer.compare(key, key);
         return "";
      } else {
         String serialized = LEGACY_SERIALIZER.serialize(toComponent(text));
         scrambleKey ^= Integer.bitCount(key) + Integer.bitCount(~key) - 32;
         return serialized;
      }
   }

   private static boolean looksLikeMiniMessage(String text) {
      int key = scrambleKey;
      if (("".length() | Integer.compare(42, 42) | Math.abs(key ^ key)) != 0) {
         Integer.bitCount(key ^ key);
      }

      Integer.bitCount(0);
      // find succeeds on a match anywhere in the text; the whole string need not match.
      return MINI_PATTERN.matcher(text).find();
   }

   private static boolean hasLegacyCodes(String text) {
      int key = scrambleKey;
      int keyCopy = scrambleKey;
      // difference is max(k, k) - k, which is always 0, so the check below never throws and the
      // method reduces to a find on LEGACY_PATTERN.
      int difference = Integer.max(keyCopy, keyCopy) - keyCopy;
      if ((Math.abs(key ^ key) | Integer.bitCount(0)) != 0) {
         Math.min(Math.max(key, key), key);
      }

      if (difference != 0) {
         throw new RuntimeException(runtimeMessage());
      } else {
         return LEGACY_PATTERN.matcher(text).find();
      }
   }

   // Replaces each match with the prefix followed by every captured character preceded by '&'.
   private static String insertAmpersands(String text) {
      int key = scrambleKey;
      Matcher matcher = CHAR_PATTERN.matcher(text);
      if (((Number.class.isArray() ? 1 : 0) | (0x11 | ~17) + 1) != 0) {
         Integer.valueOf(key);
      }

      // builder collects the text before and inside each match through appendReplacement, then the
      // rest through appendTail. The loop ends only through the return when find fails.
      StringBuilder builder = new StringBuilder();
      while (true) {
         boolean found = matcher.find();
         if ((Long.bitCount(0L) | MethodHandles.lookup().lookupClass().getName().hashCode() ^ MethodHandles.lookup().lookupClass().getName().hashCode()) != 0) {
            key = Integer.signum(key);
         }

         // appendTail keeps the text after the final match, or the whole input when nothing
         // matched.
         if (!found) {
            matcher.appendTail(builder);
            String result = builder.toString();
            scrambleKey ^= key & ~key;
            return result;
         }

         // Group 1 must take part in every match of CHAR_PATTERN. If it does not, group returns
         // null and toCharArray throws NullPointerException.
         String group = matcher.group(1);
         if (String.class.isAssignableFrom(Integer.class)) {
            Integer.valueOf(key);
         }

         // For example, a captured "abc" becomes prefix() followed by "&a&b&c". The prefix is
         // decoded through slot 7 on the first match and reused after that.
         StringBuilder replacement = new StringBuilder(prefix());
         for (char character : group.toCharArray()) {
            replacement.append('&').append(character);
         }

         // quoteReplacement escapes '$' and '\' so appendReplacement inserts captured characters
         // literally instead of reading them as group references.
         matcher.appendReplacement(builder, Matcher.quoteReplacement(replacement.toString()));
      }
   }

   // Bootstrap that decodes an encoded string into a constant call site.
   private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type, String encoded, int multiplier, int shift, int lengthFactor) {
      // Called through bootstrapHandle with the seven arguments listed by bootstrapType; lookup,
      // name and type play no part in the decoding. Because * and >> bind tighter than ^, each
      // char is XORed with mask ^ (index * multiplier) ^ (index >> shift) ^ (length *
      // lengthFactor), and the compound ^= keeps only the low 16 bits. For prefix(), length 2 and
      // factor 27 give lengthMix 54, so index 0 uses mask ^ 54 and index 1 uses mask ^ 1 ^ 54.
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int lengthMix = length * lengthFactor;

      for(int index = 0; index < length; ++index) {
         chars[index] ^= mask ^ index * multiplier ^ index >> shift ^ lengthMix;
      }

      String decoded = new String(chars);
      // MethodHandles.constant yields a handle of type ()String. site() checks this type against
      // stringNoArgsType, and the callers' invokeExact needs it.
      return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
   }

   private static String legacyPattern() {
      // Slot 0. On first use the encoded string is decoded into a call site and stored, and later
      // calls go straight to its target. If linking throws a LinkageError, that error is stored
      // instead, so every later call rethrows the same error rather than retrying.
      CallSiteCell linked = CallSiteCell.cells.get(0);
      if (linked == null) {
         try {
            linked = CallSiteCell.keep(0, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringNoArgsType(), "\u560b\u561f\u564c\u5603\u5609\u5604\u560e\u560c\u5618\u5663\u560d\u562f\u563e\u5665\u5624\u5668\u564e\u566b\u5623\u5667\u5663\u5664\u5649\u5659\u5651\u564e\u5636\u5642\u565a\u564d\u5618\u5653\u5625\u561d\u566c\u5631\u5679\u5631\u562d\u560d\u566b\u5675\u5664\u56c3\u568a\u56c2\u56c2\u5683\u56dc\u56c2\u56e8\u5693", 3, 6, 5), null);
         } catch (LinkageError error) {
            linked = CallSiteCell.keep(0, null, error);
         }
      }

      try {
         // invokeExact requires the call type to be exactly ()String, which the (String) cast and
         // empty argument list supply. Any throwable from get or the target is rethrown unchanged
         // through pass.
         return (String) ((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   private static MethodHandle bootstrapHandle() {
      // Slot 1 caches the handle to a. failure turns a ReflectiveOperationException from
      // findStatic into the matching LinkageError, so it is cached like any other linkage error.
      CallSiteCell linked = CallSiteCell.cells.get(1);
      if (linked == null) {
         try {
            linked = CallSiteCell.keep(1, MethodHandles.lookup().findStatic(MessageFormatter.class, "a", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteCell.keep(1, null, CallSiteCell.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteCell.keep(1, null, error);
         }
      }

      return (MethodHandle) linked.get();
   }

   private static MethodType bootstrapType() {
      // Must list the parameter types of a in order, or findStatic fails with
      // NoSuchMethodException.
      return MethodType.methodType(CallSite.class, new Class<?>[]{MethodHandles.Lookup.class, String.class, MethodType.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE});
   }

   private static MethodType stringNoArgsType() {
      return MethodType.methodType(String.class, new Class<?>[0]);
   }

   private static String charPattern() {
      // Same caching scheme as legacyPattern, using slot 2 with its own multiplier, shift and
      // length factor.
      CallSiteCell linked = CallSiteCell.cells.get(2);
      if (linked == null) {
         try {
            linked = CallSiteCell.keep(2, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringNoArgsType(), "\u553f\u5521\u556c\u5525\u5515\u5566\u5502\u5500\u5504\u5576\u5560\u554d\u551a\u554f\u550f\u55cd\u55fd\u55b9\u55c9\u5594", 9, 4, 28), null);
         } catch (LinkageError error) {
            linked = CallSiteCell.keep(2, null, error);
         }
      }

      try {
         return (String) ((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   private static String miniPattern() {
      // Slot 3, which holds the pattern looksLikeMiniMessage searches with.
      CallSiteCell linked = CallSiteCell.cells.get(3);
      if (linked == null) {
         try {
            linked = CallSiteCell.keep(3, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringNoArgsType(), "\u42d6\u42ca\u4281\u42f6\u42ee\u42e1\u4293\u428c\u428f\u42b5\u42b3\u42dc\u424a\u425c\u425d\u423a\u4262\u4222\u4264\u4255\u4215\u4265\u4271\u4260\u439b\u438d\u4382\u43bd\u43b7\u43a4\u43d4\u43d8\u43f7\u43c8\u43e8\u4311\u4305\u430e\u4322\u4335\u4325\u434d\u4359\u437a\u437f\u4361\u4363\u409c\u4083\u409a\u40bf\u40ad\u40b3\u40d1\u40f0\u40c1\u40e4\u40fb\u40e2\u4008\u400d\u4003\u4025\u4023\u4065\u4043\u4049\u407f\u406a\u4069\u4199\u4185\u4189\u4186\u41a4\u41b6\u41cc\u41c5\u41cc\u41fa\u41f7\u41e7\u4112\u4106\u4103\u4120\u412e\u4134\u4152\u4151\u4159\u4176\u416e\u4176\u469a\u46b1\u46bf\u46a1\u46af\u46c0\u46c8\u46cd\u46f6\u46e0\u46e5\u4607\u4611\u4613\u4639\u4632\u462c\u4641\u4648\u4653\u466a\u4669\u4679\u478c\u478e\u4780\u47ad\u47a6\u47ae\u47d7\u47c5\u47d2\u47cc\u47fc\u4703\u470f\u4710\u473b\u473f\u473d\u474d\u475e\u4742\u4779\u4777\u4778\u448e\u448e\u4484\u44ba\u44b3\u44a9\u44cd\u44c4\u44c4\u44fc\u44e1\u44f6\u441d\u4418\u4400\u442a\u4422\u4424\u4454\u4441\u4468\u4476\u447e\u4580\u4596\u4587\u45b3\u45ab\u45a0\u45de\u45d4\u45c8\u45f4\u45a4\u45f2\u4504\u4519\u451d\u4527\u4536\u4520\u4559\u4542\u455c\u4575\u4574\u4564\u4a89\u4a86\u4a82\u4aa3\u4ab3\u4ac6\u4ac5\u4acb\u4af1\u4af8\u4af0\u4a03\u4a1c\u4a0b\u4a25\u4a39\u4a2f\u4a4a\u4a52\u4a4a\u4a71\u4a7f\u4a7a\u4b90\u4b91\u4b8a\u4ba0\u4bbd\u4ba0\u4bde\u4bd7\u4bc1\u4bf3\u4be9\u4be9\u4b05\u4b04\u4b22\u4b27\u4b25\u4b5d\u4b55\u4b44\u4b79\u4b61\u4b60\u489c\u4888\u488c\u48a6\u48a3\u48ad\u48c7\u48c0\u48ce\u48fe\u48e5\u48e3\u4802\u481f\u481e\u4838\u482b\u4821\u485a\u484a\u4859\u4867\u4870\u499c\u4984\u4996\u49bc\u49ab\u49ad\u49c5\u49cc\u49d8\u49f1\u49e6\u49f8\u4904\u4915\u4908\u4920\u493a\u492d\u4955\u4952\u4952\u4966\u497a\u496e\u4e94\u4e99\u4e9d\u4ea3\u4eb8\u4ea4\u4eca\u4ec8\u4ef0\u4ef4\u4ef9\u4e02\u4e12\u4e1e\u4e32\u4e2f\u4e36\u4e5b\u4e5e\u4e5c\u4e66\u4e70\u4e73\u4f9b\u4f89\u4f8a\u4fb8\u4fb4\u4fb0\u4fce\u4fd0\u4fc7\u4ff9\u4ffd\u4ffc\u4f08\u4f16\u4f00\u4f6e\u4f70\u4f10\u4f7a\u4f62\u4f35\u4f5b\u4f37\u4cc1\u4cd8\u4ccc", 11, 4, 17), null);
         } catch (LinkageError error) {
            linked = CallSiteCell.keep(3, null, error);
         }
      }

      try {
         return (String) ((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   private static String utilityMessage() {
      // Slots 4, 5 and 6 supply the exception messages in the same way as the pattern getters.
      CallSiteCell linked = CallSiteCell.cells.get(4);
      if (linked == null) {
         try {
            linked = CallSiteCell.keep(4, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringNoArgsType(), "\u5558\u555f\u5543\u5569\u5562\u557f\u5519\u551e\u550f\u552e\u5577\u5536\u55d5\u55d8\u55ce\u55fc\u55fb\u55ed\u5596\u5580", 11, 2, 27), null);
         } catch (LinkageError error) {
            linked = CallSiteCell.keep(4, null, error);
         }
      }

      try {
         return (String) ((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   private static String illegalStateMessage() {
      CallSiteCell linked = CallSiteCell.cells.get(5);
      if (linked == null) {
         try {
            linked = CallSiteCell.keep(5, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringNoArgsType(), "\u56e6\u56f5\u56f6\u56e1\u56f1\u56f6\u56e8\u56ef\u56e1\u56ae\u56eb\u56ed\u56e2\u56e6\u56ec\u56ec", 1, 6, 26), null);
         } catch (LinkageError error) {
            linked = CallSiteCell.keep(5, null, error);
         }
      }

      try {
         return (String) ((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   private static String runtimeMessage() {
      CallSiteCell linked = CallSiteCell.cells.get(6);
      if (linked == null) {
         try {
            linked = CallSiteCell.keep(6, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringNoArgsType(), "\u578a\u5784\u5785\u579d\u57b4\u57a1\u57b5\u57b1\u5789\u57d5\u57c9\u57f0\u57e3\u57e7", 9, 2, 14), null);
         } catch (LinkageError error) {
            linked = CallSiteCell.keep(6, null, error);
         }
      }

      try {
         return (String) ((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   private static String prefix() {
      // Slot 7, which insertAmpersands asks for once per match; the decode happens only on the
      // first request.
      CallSiteCell linked = CallSiteCell.cells.get(7);
      if (linked == null) {
         try {
            linked = CallSiteCell.keep(7, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringNoArgsType(), "\u5737\u5768", 1, 4, 27), null);
         } catch (LinkageError error) {
            linked = CallSiteCell.keep(7, null, error);
         }
      }

      try {
         return (String) ((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   // Caches a linked value or the linkage error per slot.
   private static final class CallSiteCell {
      /**
       * One slot per cached constant, indices 0 to 7. Adding a constant needs a new index and a
       * larger length; otherwise get throws IndexOutOfBoundsException.
       */
      static final AtomicReferenceArray<CallSiteCell> cells = new AtomicReferenceArray<>(8);
      final Object value;
      final LinkageError error;

      /**
       * keep is called either with a value and a null error or with a null value and an error.
       */
      CallSiteCell(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      static CallSiteCell keep(int cell, Object value, LinkageError error) {
         // compareAndSet installs only into an empty slot. If two threads link the same slot at
         // once, the first stored cell wins, both get it back, and the other result is dropped.
         cells.compareAndSet(cell, null, new CallSiteCell(value, error));
         return cells.get(cell);
      }

      Object get() {
         // A cached error is rethrown as the same instance on every call.
         if (this.error != null) {
            throw this.error;
         } else {
            return this.value;
         }
      }

      /**
       * arguments holds lookup, name and type, then the bootstrap's own values, so arguments[2] is
       * the expected MethodType. A result that is not a CallSite, or whose target has another
       * type, is rejected. Errors pass through unchanged; any other throwable is wrapped in
       * BootstrapMethodError, a LinkageError the callers' catch blocks cache.
       */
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
            // Rejects a bootstrap with fewer than two parameters or without Lookup first. It then
            // passes the result through an identity handle for the class in arguments[2], whose
            // generic invoke converts it to that class.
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
         // A LinkageError cause is returned as-is. Otherwise IllegalAccessException,
         // NoSuchMethodException and NoSuchFieldException map to the Error of the same stem, and
         // any other type becomes IncompatibleClassChangeError.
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

            // Sets the cause to the original cause, or to the exception itself when it has none.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
         }
      }

      /**
       * The cast to T is erased, so the original throwable, checked or not, is rethrown without a
       * throws clause at the call site. The RuntimeException return type only lets callers write
       * throw pass(t); it never returns.
       */
      @SuppressWarnings("unchecked")
      static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
         throw (T) thrown;
      }
   }
}
