/*
 * Keeps each player's chosen locale in a YAML file in the plugin folder, and turns message keys
 * into text, lists or Adventure components in the locale that fits a command sender. A player's
 * locale comes from the stored choice first, then the client's own locale when the config allows
 * it, then the configured default. Each of these goes through the message store's resolveLocale
 * against the enabled locales. Text then runs through formatMessage or replaceVariables, which
 * insert a prefix message and named placeholders. enable() must run before lookups so the message
 * store and the player map are loaded, and setLocale and clearLocale rewrite the whole file on
 * each change.
 */
package locale;

import config.PluginConfig;

import app.locale.LocaleMessages;

import chat2.MessageFormatter;

import java.io.File;
import java.io.IOException;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.kyori.adventure.text.Component;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Holds one LocaleMessages and one player map. The map is a ConcurrentHashMap, but loadLocales
 * clears and refills it and saveLocales copies it, neither under a lock of its own.
 */
public final class PlayerLocaleService {
   /**
    * Key that bootstrap mixes into every decoded character. It includes the hash of this class's
    * fully qualified name, so moving or renaming the class changes every decoded string. Because +
    * binds tighter than ^, the two decimal numbers are added before the XORs are applied.
    */
   private static int xorKey = 9420 + 20103 ^ 0x9952c2a5 ^ PlayerLocaleService.class.getName().hashCode();

   // Scratch value shuffled by the guard checks; carries no real state.
   private static int tick = (int) System.nanoTime();

   /**
    * Owning plugin, used here only for its data folder and its logger.
    */
   private final JavaPlugin plugin;

   /**
    * Config source for the default locale, the enabled locale list and whether the client's own
    * locale is honoured.
    */
   private final PluginConfig settings;

   /**
    * Message store created by this service. Every text lookup, key check and locale resolution
    * goes through it, and enable and reload reload it.
    */
   private final LocaleMessages translator;

   /**
    * YAML file in the plugin's data folder holding one top-level entry per player UUID. Its file
    * name comes from text0().
    */
   private final File dataFile;

   /**
    * Player UUID to chosen locale. Values are never blank, because loadLocales skips blank ones
    * and setLocale refuses them.
    */
   private final Map<UUID, String> playerLocales = new ConcurrentHashMap<>();

   public PlayerLocaleService(JavaPlugin plugin, PluginConfig settings) {
      this.plugin = plugin;
      this.settings = settings;
      // Nothing is read from disk here. enable() later loads both the messages and the stored
      // player locales.
      this.translator = new LocaleMessages(plugin);

      // The file is only referenced here and need not exist. loadLocales treats a missing file as
      // no stored choices, and saveLocales writes it on the first change.
      this.dataFile = new File(plugin.getDataFolder(), PlayerLocaleService.text0());
      if (((String.class.equals(Integer.class) ? 1 : 0) | 32767 - 32768 + 1) != 0) throw new IllegalStateException(PlayerLocaleService.text1());
   }

   public void enable() {
      int state = tick;
      if ((state & ~state | MethodHandles.lookup().lookupModes() ^ MethodHandles.lookup().lookupModes()) != 0) state = Math.min(Math.max(state, state), state);
      // Messages are reloaded before the player file because loadLocales normalizes each stored
      // value through resolveLocale, which should see the current message set.
      this.translator.reload();
      this.loadLocales();
      tick ^= state & ~state;
   }

   public void reload() {
      int state = tick;
      // Same order as enable(): messages first, then the player map is cleared and refilled from
      // disk. Any change whose save failed is therefore replaced by what the file holds.
      this.translator.reload();
      this.loadLocales();
      if (Number.class.isArray()) state += state;
      tick ^= state & ~state;
   }

   public Set<String> getAvailableLocales() {
      int state = tick;
      if ((state * (state + 1) % 2 | Objects.hashCode(null)) != 0) state = (state + state << state) - state;
      Objects.hashCode(null);
      // Returns the message store's whole locale set, not the config-filtered list that
      // getSupportedLocales builds.
      Set<String> result = this.translator.getLocales();
      tick ^= state ^ state;
      return result;
   }

   public boolean setLocale(Player player, String locale) {
      int state = tick;
      // matchLocale returns "" for null, blank or unmatched input, so a blank result means no
      // usable locale was found.
      String normalized = this.matchLocale(locale);
      boolean blank = normalized.isBlank();
      if (Number.class.isArray()) state = Integer.reverse(state);
      // An unknown locale leaves the stored choice and the file untouched and reports false.
      if (blank) {
         tick ^= state ^ state;
         return false;
      }

      // The matched value is stored as it is. getPlayerLocale normalizes it again on every read,
      // so a later change to the enabled list still applies to it.
      this.playerLocales.put(player.getUniqueId(), normalized);
      // The whole map is written out again on every change, on the calling thread.
      this.saveLocales();
      tick ^= Integer.bitCount(state) + Integer.bitCount(~state) - 32;
      return true;
   }

   public void clearLocale(Player player) {
      int state = tick;
      if ((Integer.reverse(Integer.reverse(state)) - state | Integer.compare(42, 42)) != 0) Integer.signum(state);
      // Removing an absent player does no harm, and the file is still rewritten. Afterwards
      // getPlayerLocale falls through to the client locale or the default.
      this.playerLocales.remove(player.getUniqueId());
      this.saveLocales();
   }

   public String getSenderLocale(CommandSender sender) {
      int state = tick;
      if ((Integer.numberOfLeadingZeros(-1) | Integer.reverse(0)) != 0) throw new RuntimeException(PlayerLocaleService.text2());
      // Only players have a per-player locale. The console and every other sender get the
      // configured default, normalized.
      if (sender instanceof Player player) {
         String locale = this.getPlayerLocale(player);
         tick ^= state ^ state;
         return locale;
      }

      String result = this.normalizeLocale(this.settings.getDefaultLocale());
      tick ^= state ^ state;
      return result;
   }

   public String getPlayerLocale(Player player) {
      int state = tick;
      int signum = Integer.signum(0);
      if (signum != 0) throw new IllegalStateException(PlayerLocaleService.text3());
      // First tier: an explicit stored choice. It is normalized again here instead of being used
      // as stored, because the enabled locales may have changed since it was saved.
      String direct = this.playerLocales.get(player.getUniqueId());
      if (direct != null && !direct.isBlank()) {
         String result = this.normalizeLocale(direct);
         tick ^= state & ~state;
         return result;
      }

      // Second tier, only when the config enables it: the client's Locale. Its toString form, such
      // as en_US, is passed to normalizeLocale.
      if (this.settings.isClientLocaleEnabled()) {
         Locale playerLocale = player.locale();
         // A null client locale becomes null here, and normalizeLocale then substitutes the
         // configured default, so this branch can also return the default.
         String normalized = this.normalizeLocale(playerLocale == null ? null : playerLocale.toString());
         // A blank resolution drops through to the default instead of returning an empty locale.
         if (!normalized.isBlank()) {
            return normalized;
         }
      }

      // Third tier: the configured default, resolved the same way as the other tiers.
      String settingsLocale = this.settings.getDefaultLocale();
      return this.normalizeLocale(settingsLocale);
   }

   public String translate(CommandSender sender, String key) {
      int state = tick;
      if ((Integer.compare(state, state) | 127 - 128 + 1) != 0) Integer.valueOf(state);
      // The sender's locale and the enabled list are both handed to getTextFromList. Which of them
      // supplies the text, and how it falls back, is decided inside LocaleMessages.
      String playerLocale = this.getSenderLocale(sender);
      List<String> availableLocales = this.getSupportedLocales();
      String result = this.translator.getTextFromList(playerLocale, key, availableLocales);
      tick ^= Integer.compare(state, state);
      return result;
   }

   public String translateWithDefault(String key) {
      int state = tick;
      if (127 - 128 + 1 != 0) {
         Integer.valueOf(state);
         tick += Integer.bitCount(tick) << 1 | 1;
      }
      tick += Integer.bitCount(tick) << 1 | 1;
      // The default locale from config is passed raw here, not through normalizeLocale as
      // getSenderLocale does for non-players.
      String defaultLocale = this.settings.getDefaultLocale();
      List<String> availableLocales = this.getSupportedLocales();
      return this.translator.getTextFromList(defaultLocale, key, availableLocales);
   }

   public List<String> getLocalizedList(CommandSender sender, String key) {
      int state = tick;
      int snapshot = tick;
      tick ^= Integer.reverse(tick);
      if (Integer.min(state, state) - state != 0) state = Integer.compare(state, state);
      int compare = Integer.compare(snapshot, snapshot);
      tick ^= (int) System.nanoTime();
      if (compare != 0) throw new RuntimeException(PlayerLocaleService.text4());
      // Same locale choice as translate, but the key is read as a list through getListFrom.
      String playerLocale = this.getSenderLocale(sender);
      List<String> availableLocales = this.getSupportedLocales();
      List<String> result = this.translator.getListFrom(playerLocale, key, availableLocales);
      tick ^= state - state;
      return result;
   }

   public Component getComponent(CommandSender sender, String key, Map<String, String> replacements) {
      int state = tick;
      if ((new int[0].length | (0x11 | ~17) + 1 | (new Object() instanceof Cloneable ? 1 : 0)) != 0) Integer.valueOf(state);
      // Three steps: text for the sender's locale, then prefix and placeholder substitution, then
      // MessageFormatter turns the string into a Component.
      String localized = this.translate(sender, key);
      String formatted = this.formatMessage(localized, replacements, sender);
      Component component = MessageFormatter.toComponent(formatted);
      tick ^= state ^ state;
      return component;
   }

   public List<Component> getComponents(CommandSender sender, String key, Map<String, String> replacements) {
      int state = tick;
      // The raw stored value is fetched first so that its shape decides the output: nothing, one
      // component per list item, or one component.
      Object localized = this.translator.findObject(this.getSenderLocale(sender), key, this.getSupportedLocales());
      // A false Boolean, a blank or marker-word string, or a list made only of such values gives
      // an empty list, so that value produces no message at all.
      boolean empty = this.isEmptyValue(localized);
      if (empty) {
         List<Component> result = List.of();
         tick ^= state & ~state;
         return result;
      }

      // For a list, the items are fetched again through getLocalizedList, and each one is
      // formatted and converted on its own. Example: a list of three strings, one of them blank,
      // yields two components.
      if (localized instanceof List<?>) {
         return this.getLocalizedList(sender, key).stream()
               .filter(item -> {
                  int innerState = tick;
                  tick += Integer.bitCount(tick) << 1 | 1;
                  if (int.class.isArray()) {
                     Math.min(Math.max(innerState, innerState), innerState);
                     tick ^= (int) System.nanoTime();
                  }

                  // Blank and marker-word items are dropped before formatting, so they never
                  // become empty components.
                  return !this.isAffirmative(item);
               })
               .map(item -> {
                  int innerState = tick;
                  if ((innerState ^ innerState & ~0) != 0) Integer.bitCount(innerState ^ innerState);
                  // Each item gets the same prefix and placeholders as a single message would.
                  String formatted = this.formatMessage(item, replacements, sender);
                  return MessageFormatter.toComponent(formatted);
               })
               .toList();
      }

      // Any other value, null included, is treated as one text and goes through getComponent.
      List<Component> result = List.of(this.getComponent(sender, key, replacements));
      return result;
   }

   public String translatePlain(CommandSender sender, String key) {
      int state = tick;
      tick ^= (int) System.nanoTime();
      if (127 - 128 + 1 != 0) state = Integer.bitCount(state ^ state);
      // Like getComponent without the Component step and with no placeholders, so only the prefix
      // token is replaced.
      String translated = this.translate(sender, key);
      String formatted = this.formatMessage(translated, Map.of(), sender);
      tick ^= state - state;
      return formatted;
   }

   public String translateForConsole(String key) {
      int state = tick;
      if ((Integer.bitCount(state & ~state) | MethodHandles.lookup().lookupClass().getName().hashCode()
            ^ MethodHandles.lookup().lookupClass().getName().hashCode() | 42 + ~42 + 1) != 0) Integer.reverse(state);
      Objects.hashCode(null);
      // The console has no sender, so the default locale is used here. formatMessage also gets
      // null, which makes it take the prefix from the default locale.
      String localized = this.translateWithDefault(key);
      return this.formatMessage(localized, Map.of(), null);
   }

   public String translateReference(CommandSender sender, String key, Map<String, String> replacements) {
      int state = tick;
      if (state * (state + 1) % 2 != 0) Integer.valueOf(state);
      // A null key yields an empty string instead of an exception.
      if (key == null) {
         tick ^= state & ~state;
         return "";
      }

      // A value starting with the text5() marker is a reference: what follows the marker, trimmed,
      // is looked up as a key for the sender. The number of characters cut off is taken from
      // text6(), not from text5(), so the two must stay the same length.
      if (key.startsWith(PlayerLocaleService.text5())) {
         String localizedKey = key.substring(PlayerLocaleService.text6().length()).trim();
         String translated = this.translate(sender, localizedKey);
         String result = this.formatMessage(translated, replacements, sender);
         tick ^= Integer.compare(state, state);
         return result;
      }

      // Anything else is treated as literal message text and only formatted.
      String result = this.formatMessage(key, replacements, sender);
      tick ^= state & ~state;
      return result;
   }

   public String translateWithPrefix(String key, String value, Map<String, String> replacements) {
      int state = tick;
      // A null value yields "" before any locale work is done.
      if (value == null) {
         tick ^= Integer.compare(state, state);
         return "";
      }

      // The first argument is used as the locale and resolved against the enabled list. The value
      // is either a reference or literal text.
      String selectedLocale = this.translator.resolveLocale(key, this.getSupportedLocales());
      boolean startsWith = value.startsWith(PlayerLocaleService.text7());
      if ((Integer.compare(state, state) | (0x11 | ~17) + 1) != 0) state = Integer.reverse(state);
      // For a reference, the text after the marker (cut by the length of text8()), trimmed, must
      // exist in the selected locale. Otherwise "" is returned, so a missing key never shows any
      // text.
      if (startsWith) {
         String resolvedKey = value.substring(PlayerLocaleService.text8().length()).trim();
         tick += Integer.bitCount(tick) << 1 | 1;
         tick ^= Integer.reverse(tick);
         boolean hasKey = this.translator.hasKey(selectedLocale, resolvedKey);
         if (((new Object() instanceof String ? 1 : 0) | ~~state - state
               | (String.class.equals(Integer.class) ? 1 : 0)) != 0) {
         }
         if (!hasKey) return "";
         // An empty list is passed, so getTextFromList is offered no locales besides the selected
         // one.
         String translated = this.translator.getTextFromList(selectedLocale, resolvedKey, List.of());
         return this.replaceVariables(selectedLocale, translated, replacements);
      }

      // Literal values get the locale-based prefix and placeholders from replaceVariables, not the
      // sender-based ones of formatMessage.
      String result = this.replaceVariables(selectedLocale, value, replacements);
      tick ^= state - state;
      return result;
   }

   public List<String> translateList(CommandSender sender, List<String> values, Map<String, String> replacements) {
      int state = tick;
      tick ^= Integer.reverse(tick);
      if ((Integer.bitCount(state) + Integer.bitCount(~state) - 32 | MethodHandles.lookup().lookupClass()
            .getName().hashCode() ^ MethodHandles.lookup().lookupClass().getName().hashCode()) != 0) {
         state = Integer.bitCount(state ^ state);
      }
      int snapshot = tick;
      int compare = Integer.compare(snapshot, snapshot);
      tick ^= (int) System.nanoTime();
      if (compare != 0) throw new RuntimeException(PlayerLocaleService.text9());
      // Builds a new mutable list. The input list itself must not be null, while null entries in
      // it are skipped.
      List<String> result = new ArrayList<>();
      for (String value : values) {
         if (value == null) {
            continue;
         }

         // A reference entry is expanded in place. If the stored value for the key is a list, each
         // of its items becomes its own output line, so one input entry can yield several lines.
         if (value.startsWith(PlayerLocaleService.text10())) {
            String key = value.substring(PlayerLocaleService.text11().length()).trim();
            tick += Integer.bitCount(tick) << 1 | 1;

            if (this.translator.findObject(this.getSenderLocale(sender), key, this.getSupportedLocales()) instanceof List<?>) {
               for (String item : this.getLocalizedList(sender, key)) {
                  result.add(this.formatMessage(item, replacements, sender));
               }

               continue;
            }

            // A reference whose value is not a list becomes one translated and formatted line.
            String translated = this.translate(sender, key);
            result.add(this.formatMessage(translated, replacements, sender));
            continue;
         }

         // Plain entries are formatted as literal text with the same prefix and placeholders.
         result.add(this.formatMessage(value, replacements, sender));
      }

      tick ^= state & ~state;
      return result;
   }

   public List<String> expandList(String locale, List<String> values, Map<String, String> replacements) {
      int state = tick;
      // The locale is resolved once for the whole list. Unlike translateList, no sender is
      // involved, and the prefix comes from replaceVariables.
      String selectedLocale = this.translator.resolveLocale(locale, this.getSupportedLocales());
      List<String> result = new ArrayList<>();
      tick ^= (int) System.nanoTime();
      tick ^= tick << 13 ^ tick >>> 17;
      for (String value : values) {
         if (value == null) {
            continue;
         }

         boolean startsWith = value.startsWith(PlayerLocaleService.text12());
         if ((new int[0].length | Integer.compare(state, state) | Integer.compare(7, 7)) != 0) throw new IllegalStateException(PlayerLocaleService.text13());
         if (startsWith) {
            String key = value.substring(PlayerLocaleService.text14().length()).trim();
            tick ^= (int) System.nanoTime();
            // References whose key is absent in the selected locale are dropped entirely, so the
            // output can be shorter than the input. Example: three entries with one unknown
            // reference give two lines.
            if (!this.translator.hasKey(selectedLocale, key)) continue;

            // A list-valued key expands into one line per item, each with its placeholders
            // replaced.
            if (this.translator.findObject(selectedLocale, key, List.of()) instanceof List<?>) {
               for (String item : this.translator.getListFrom(selectedLocale, key, List.of())) {
                  if ((MethodHandles.lookup().lookupClass().getName().hashCode()
                        ^ MethodHandles.lookup().lookupClass().getName().hashCode() | state - state
                        | Integer.signum(state ^ state)) != 0) {
                     Integer.valueOf(state);
                  }
                  result.add(this.replaceVariables(selectedLocale, item, replacements));
               }

               continue;
            }

            // A single-text key yields one line, read only from the selected locale because no
            // other locales are offered.
            String translated = this.translator.getTextFromList(selectedLocale, key, List.of());
            result.add(this.replaceVariables(selectedLocale, translated, replacements));
            continue;
         }

         // Literal entries pass through with placeholders replaced.
         result.add(this.replaceVariables(selectedLocale, value, replacements));
      }

      return result;
   }

   public String formatMessage(String value, Map<String, String> replacements, CommandSender sender) {
      int state = tick;
      int snapshot = tick;
      if (((String.class.equals(Integer.class) ? 1 : 0) | state * (state + 1) % 2) != 0) state = Integer.bitCount(state);
      Integer.bitCount(snapshot & ~snapshot);
      // A null message becomes "" so the replace calls below always work on a string.
      String base = value == null ? "" : value;
      // The prefix is itself a translated message: the default-locale one for a null sender,
      // otherwise the sender's own. Each call to this method therefore does one extra lookup.
      String prefix = sender == null
            ? this.translateWithDefault(PlayerLocaleService.text15())
            : this.translate(sender, PlayerLocaleService.text16());
      // The prefix token is replaced first, so any placeholder tokens inside the prefix text are
      // also filled by the loop below.
      String replaced = base.replace(PlayerLocaleService.text17(), prefix);
      // Each entry replaces every occurrence of text19() + key + text18() with its value, and a
      // null value becomes "". The map is walked in its own order, so a value that contains
      // another entry's token may or may not be replaced again. replacements must not be null;
      // callers pass Map.of() for none.
      for (Map.Entry<String, String> entry : replacements.entrySet()) {
         if ((Integer.compare(7, 7) | Integer.numberOfLeadingZeros(-1)) != 0) Integer.valueOf(state);
         replaced = replaced.replace(
               PlayerLocaleService.text19() + entry.getKey() + PlayerLocaleService.text18(),
               entry.getValue() == null ? "" : entry.getValue());
      }

      tick ^= state - state;
      return replaced;
   }

   private String replaceVariables(String locale, String value, Map<String, String> replacements) {
      int state = tick;
      if ((0x11 | ~17) + 1 != 0) state = Integer.reverse(state);
      if ((state & ~state) != 0) state = (state ^ state) - state - state;
      String base = value == null ? "" : value;
      Integer.numberOfLeadingZeros(-1);
      // The locale is resolved again even when a caller has already resolved it, so a raw locale
      // code also works here.
      String selectedLocale = this.translator.resolveLocale(locale, this.getSupportedLocales());
      // The prefix comes from the selected locale only if it has the text20() key. Otherwise the
      // default-locale translation of text22() is used. The key tested and the key read come from
      // different constants, text20() and text21().
      String prefix = this.translator.hasKey(selectedLocale, PlayerLocaleService.text20())
            ? this.translator.getTextFromList(selectedLocale, PlayerLocaleService.text21(), List.of())
            : this.translateWithDefault(PlayerLocaleService.text22());
      // As in formatMessage, the prefix goes in before the placeholders, so the prefix's own
      // placeholders get filled too.
      String replaced = base.replace(PlayerLocaleService.text23(), prefix);
      if ((state ^ state | Math.abs(0)) != 0) Integer.bitCount(state ^ state);
      // Same token form and null handling as formatMessage, but on a path that has no sender.
      for (Map.Entry<String, String> entry : replacements.entrySet()) {
         replaced = replaced.replace(PlayerLocaleService.text25() + entry.getKey() + PlayerLocaleService.text24(),
               entry.getValue() == null ? "" : entry.getValue());
      }

      return replaced;
   }

   private boolean isEmptyValue(Object localized) {
      int state = tick;
      if ((Thread.currentThread().getPriority() ^ Thread.currentThread().getPriority() | state ^ state & ~0
            | (String.class.isAssignableFrom(Integer.class) ? 1 : 0)) != 0)
         Integer.valueOf(state);
      if ("".length() != 0) throw new AssertionError(PlayerLocaleService.text26());
      // A Boolean counts as empty when it is false, so true counts as content.
      if (localized instanceof Boolean bool) {
         boolean result = !bool;
         tick ^= state & ~state;
         return result;
      }

      // A string is empty when it is blank or a marker word, as isAffirmative decides.
      if (localized instanceof String value) {
         return this.isAffirmative(value);
      }

      // A list is empty when it has no elements or when every element is empty by these same
      // rules, checked recursively. The cast is only for streaming; elements are not assumed to be
      // strings.
      if (localized instanceof List<?>) {
         @SuppressWarnings("unchecked")
         List<Object> values = (List<Object>) localized;
         return values.isEmpty() || values.stream().allMatch(this::isEmptyValue);
      }

      // Everything else counts as content, including null, since instanceof is false for null.
      tick ^= state & ~state;
      return false;
   }

   // True for the blank value and a fixed set of marker words.
   private boolean isAffirmative(String value) {
      int state = tick;
      int snapshot = tick;
      if ((Integer.min(state, state) - state | Integer.signum(state ^ state)) != 0)
         throw new IllegalArgumentException(PlayerLocaleService.text27());
      // Null is not a marker, unlike the blank string.
      if (value == null) {
         tick ^= state ^ state;
         return false;
      }

      // Trimming lets padded values match. Locale.ROOT keeps lowercasing independent of the
      // server's default locale, for example the Turkish dotted and dotless i.
      String normalized = value.trim().toLowerCase(Locale.ROOT);
      int index = -1;
      // The hash code only narrows the choice, and each case still calls equals against its
      // decoded constant because different strings can share a hash. Case 0 is the hash of the
      // empty string, so input that is blank after trimming lands there.
      switch (normalized.hashCode()) {
         case 0:
            if (normalized.equals("")) {
               index = 0;
            }
            break;
         case 109935:
            if (normalized.equals(PlayerLocaleService.text28())) {
               index = 4;
            }
            break;
         case 3387192:
            if (normalized.equals(PlayerLocaleService.text29())) {
               index = 1;
            }
            break;
         case 3392903:
            if (normalized.equals(PlayerLocaleService.text30())) {
               index = 2;
               if (Thread.class.isInterface()) {
                  Integer.valueOf(state);
               }
            }
            break;
         case 97196323:
            if (normalized.equals(PlayerLocaleService.text31())) {
               index = 3;
            }
            break;
         case 270940796: {
            boolean equals = normalized.equals(PlayerLocaleService.text32());
            if (state + ~state + 1 != 0) {
               throw new IllegalStateException(PlayerLocaleService.text33());
            }
            if (equals) {
               index = 6;
            }
            break;
         }
         case 1671308008:
            if (normalized.equals(PlayerLocaleService.text34())) {
               index = 5;
            }
            break;
         default:
            break;
      }
      if (Integer.reverse(Integer.reverse(snapshot)) - snapshot != 0) {
         throw new IllegalStateException(PlayerLocaleService.text35());
      }
      boolean matched;
      // All seven indexes count as a match. A value that fell through every case keeps index -1
      // and is not a marker.
      switch (index) {
         case 0:
         case 1:
         case 2:
         case 3:
         case 4:
         case 5:
         case 6:
            matched = true;
            break;
         default:
            matched = false;
            break;
      }
      tick ^= state ^ state;
      return matched;
   }

   private void loadLocales() {
      int state = tick;
      if ((Long.bitCount(0L) | Boolean.FALSE.compareTo(Boolean.FALSE)) != 0) Math.min(Math.max(state, state), state);
      // Clearing first means entries removed from the file since the last load also disappear from
      // memory.
      this.playerLocales.clear();
      // No file means no stored choices, and nothing is created here.
      if (!this.dataFile.exists()) {
         return;
      }

      YamlConfiguration yaml = YamlConfiguration.loadConfiguration(this.dataFile);
      // Only top-level keys are read, and each is expected to be a player UUID.
      for (String key : yaml.getKeys(false)) {
         try {
            UUID uuid = UUID.fromString(key);
            String value = yaml.getString(key, "");
            // Blank values are skipped, which keeps the map free of blank locales. All others are
            // normalized on load.
            if (!value.isBlank()) {
               this.playerLocales.put(uuid, this.normalizeLocale(value));
            }

         } catch (IllegalArgumentException ignored) {
            if ((MethodHandles.lookup().lookupClass().getName().hashCode()
                  ^ MethodHandles.lookup().lookupClass().getName().hashCode()) != 0)
               throw new IllegalArgumentException(PlayerLocaleService.text36());
            // An IllegalArgumentException from parsing the key, or from anything else in the try
            // block, is logged with the key and skips that entry. Loading goes on with the next
            // key.
            this.plugin.getLogger().warning(PlayerLocaleService.text37() + key);

         }

         if (Integer.compare(16, 16) != 0) throw new IllegalStateException(PlayerLocaleService.text38());
      }

   }

   private void saveLocales() {
      int state = tick;
      if ((Math.abs(state ^ state)
            | Thread.currentThread().getPriority() ^ Thread.currentThread().getPriority()) != 0) {
         state = Integer.reverse(state);
      }
      // A fresh YAML document is built from the map alone, so anything in the file that is not in
      // the map is gone after the write.
      YamlConfiguration yaml = new YamlConfiguration();
      Map<String, String> values = new LinkedHashMap<>();
      // The map is copied into an insertion-ordered map first. ConcurrentHashMap iteration order
      // is unspecified, so the order of entries in the file can differ between saves.
      for (Map.Entry<UUID, String> entry : this.playerLocales.entrySet()) {
         int length = new int[0].length;
         if ((new byte[0].length | Integer.bitCount(state & ~state) | (Integer.class.isInterface() ? 1 : 0)) != 0) {
            Integer.valueOf(state);
         }
         if (length != 0) {
            throw new IllegalStateException(PlayerLocaleService.text39());
         }
         values.put(entry.getKey().toString(), entry.getValue());
      }
      values.forEach(yaml::set);
      try {
         // A failed write is only logged, and the in-memory change stays. The next successful
         // save, or the next reload, decides what ends up on disk.
         yaml.save(this.dataFile);
      } catch (IOException exception) {
         this.plugin.getLogger().warning(PlayerLocaleService.text40() + exception.getMessage());
      }

      tick ^= state & ~state;
   }

   public String normalizeLocale(String value) {
      int state = tick;
      if (Integer.compare(state, state) != 0) Integer.reverse(state);
      // Null or blank input is replaced by the configured default before resolution. Example:
      // normalizeLocale(null) resolves the default locale against the enabled list.
      String input = value != null && !value.isBlank() ? value : this.settings.getDefaultLocale();
      tick = tick * 1812433253 + 1;
      // Resolution is always against the enabled list from config, rebuilt on every call.
      return this.translator.resolveLocale(input, this.getSupportedLocales());
   }

   private List<String> getSupportedLocales() {
      int state = tick;
      if (((Number.class.isArray() ? 1 : 0) | Math.abs(state ^ state)) != 0)
         throw new AssertionError(PlayerLocaleService.text41());
      // Read from config on each call, so config changes apply without reloading this service.
      // Each entry goes through the store's normalizeLocale, and null or blank results are
      // dropped. The returned list is unmodifiable, as Stream.toList makes it.
      return this.settings.getEnabledLocales().stream()
            .map(this.translator::normalizeLocale)
            .filter(value -> {
               int innerState = tick;
               if (value != null) {
                  boolean blank = value.isBlank();
                  if ((Integer.reverse(0) | new int[0].length | Integer.compare(innerState, innerState)) != 0)
                     throw new RuntimeException(PlayerLocaleService.text42());
                  if (!blank) {
                     return true;
                  }
               }
               return false;
            })
            .toList();
   }

   private String matchLocale(String value) {
      int state = tick;
      if ((Integer.compare(state, state) | (new Object() instanceof Runnable ? 1 : 0) | (0x11 | ~17) + 1) != 0) {
         state = Math.min(Math.max(state, state), state);
      }

      // Null or blank input returns "" at once, which setLocale treats as a refusal.
      if (value != null && !value.isBlank()) {
         String normalized = this.translator.normalizeLocale(value);
         // An exactly supported locale wins over any partial match.
         if (this.translator.isSupported(normalized)) {
            tick ^= Integer.compare(state, state);
            return normalized;
         }

         // Falls back to the first known locale that shares the language part.
         return this.translator.getLocales().stream()
               .filter(candidate -> {
                  int innerState = tick;
                  if (((Thread.class.isInterface() ? 1 : 0) | ~~innerState - innerState
                        | Thread.currentThread().getPriority() - Thread.currentThread().getPriority()) != 0) {
                     innerState = Integer.bitCount(innerState ^ innerState);
                  }
                  int innerSnapshot = tick;
                  if ((innerSnapshot ^ innerSnapshot) != 0)
                     throw new IllegalStateException(PlayerLocaleService.text43());

                  // A candidate matches in three cases: it equals the input ignoring case; it is
                  // the input followed by the text44() separator and more; or the input is the
                  // candidate followed by the text45() separator and more. Example: input xx
                  // matches candidate xx, separator, yy by the second test. Which candidate wins
                  // depends on the iteration order of getLocales().
                  boolean direct = candidate.equalsIgnoreCase(normalized);
                  if (direct || candidate.toLowerCase(Locale.ROOT).startsWith(
                        normalized.toLowerCase(Locale.ROOT) + PlayerLocaleService.text44()))
                     direct = true;
                  if (direct || normalized.toLowerCase(Locale.ROOT).startsWith(
                        candidate.toLowerCase(Locale.ROOT) + PlayerLocaleService.text45()))
                     direct = true;
                  tick ^= innerState & ~innerState;
                  return direct;
               })
               .findFirst()
               .orElse("");
      }

      tick ^= state & ~state;
      return "";
   }

   // Decodes an encoded string constant and binds it to a constant call site.
   private static CallSite bootstrap(MethodHandles.Lookup lookup, String name, MethodType type, String encoded, int step, int shift,
         int salt) {
      // Each character is XORed with xorKey, its index times step, its index shifted right by
      // shift, and the string length times salt; * and >> bind tighter than ^. XOR undoes itself,
      // so the same formula both encodes and decodes. Example: at index 3 with step 6, shift 1,
      // salt 15 and length 4, the mask is xorKey ^ 18 ^ 1 ^ 60, and the cast keeps the low 16
      // bits.
      char[] buffer = encoded.toCharArray();
      int length = buffer.length;
      for (int i = 0; i < length; i++) {
         buffer[i] = (char) (buffer[i] ^ xorKey ^ i * step ^ i >> shift ^ length * salt);
      }
      String value = new String(buffer);
      // The decoded string is bound once into a constant call site, so later invocations return
      // the same String object.
      return new ConstantCallSite(MethodHandles.constant(String.class, value));
   }

   private static String text0() {
      // Each textN method follows this pattern: look in its own cell, link on first use, then
      // invoke. Cell numbers are the text number plus one, except text0, which uses cell 0,
      // because cell 1 holds the bootstrap handle.
      CallSiteCache cache = CallSiteCache.cells.get(0);
      if (cache == null) {
         try {
            // The argument order must match bootstrapType: lookup, a name that bootstrap never
            // reads, the ()String type, the encoded text and the three numbers.
            cache = CallSiteCache.keep(0, CallSiteCache.site(PlayerLocaleService.bootstrapHandle(), MethodHandles.lookup(), "", PlayerLocaleService.noArgsType(), "", 6, 6, 22), null);
         }
         catch (LinkageError error) {
            // A LinkageError is stored instead of thrown, so every later call on this cell
            // rethrows the same error without trying to link again.
            cache = CallSiteCache.keep(0, null, error);
         }
      }
      try {
         // invokeExact needs the call site type to be exactly ()String, which noArgsType gives and
         // site checks. The cast to String is part of that exact type.
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      }
      catch (Throwable error) {
         // pass rethrows the original throwable without wrapping it.
         throw CallSiteCache.pass(error);
      }
   }

   private static MethodHandle bootstrapHandle() {
      // Cell 1 caches the handle to bootstrap, which every textN method shares. It is looked up by
      // name and type, so renaming bootstrap or changing its parameters breaks every string.
      CallSiteCache cache = CallSiteCache.cells.get(1);
      if (cache == null) {
         try {
            cache = CallSiteCache.keep(1, MethodHandles.lookup().findStatic(PlayerLocaleService.class, "bootstrap", PlayerLocaleService.bootstrapType()), null);
         }
         catch (ReflectiveOperationException error) {
            // Reflection failures become the matching LinkageError through failure, so a cell only
            // ever stores LinkageErrors.
            cache = CallSiteCache.keep(1, null, CallSiteCache.failure(error));
         }
         catch (LinkageError error) {
            cache = CallSiteCache.keep(1, null, error);
         }
      }
      // get throws the cached error when the lookup failed, and each textN method then fails while
      // linking.
      return (MethodHandle)cache.get();
   }

   private static MethodType bootstrapType() {
      // Must list the seven bootstrap parameter types in declaration order; Integer.TYPE is the
      // primitive int.
      Class<?>[] types = new Class[]{MethodHandles.Lookup.class, String.class, MethodType.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE};
      return MethodType.methodType(CallSite.class, types);
   }

   private static MethodType noArgsType() {
      Class<?>[] types = new Class[0];
      // The type every string call site must have: no arguments, returning String.
      return MethodType.methodType(String.class, types);
   }

   private static String text1() {
      CallSiteCache cache = CallSiteCache.cells.get(2);
      if (cache == null) {
         try {
            // Cell 2 holds text1, used only as the constructor check's exception message.
            cache = CallSiteCache.keep(2, CallSiteCache.site(PlayerLocaleService.bootstrapHandle(), MethodHandles.lookup(), "", PlayerLocaleService.noArgsType(), "", 10, 5, 14), null);
         }
         catch (LinkageError error) {
            cache = CallSiteCache.keep(2, null, error);
         }
      }
      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      }
      catch (Throwable error) {
         throw CallSiteCache.pass(error);
      }
   }

   private static String text2() {
      CallSiteCache cache = CallSiteCache.cells.get(3);
      if (cache == null) {
         try {
            cache = CallSiteCache.keep(3, CallSiteCache.site(PlayerLocaleService.bootstrapHandle(), MethodHandles.lookup(), "", PlayerLocaleService.noArgsType(), "", 6, 1, 15), null);
         }
         catch (LinkageError error) {
            cache = CallSiteCache.keep(3, null, error);
         }
      }
      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      }
      catch (Throwable error) {
         throw CallSiteCache.pass(error);
      }
   }

   private static String text3() {
      CallSiteCache cache = CallSiteCache.cells.get(4);
      if (cache == null) {
         try {
            cache = CallSiteCache.keep(4, CallSiteCache.site(PlayerLocaleService.bootstrapHandle(), MethodHandles.lookup(), "", PlayerLocaleService.noArgsType(), "", 6, 2, 23), null);
         }
         catch (LinkageError error) {
            cache = CallSiteCache.keep(4, null, error);
         }
      }
      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      }
      catch (Throwable error) {
         throw CallSiteCache.pass(error);
      }
   }

   private static String text4() {
      CallSiteCache cache = CallSiteCache.cells.get(5);
      if (cache == null) {
         try {
            cache = CallSiteCache.keep(5, CallSiteCache.site(PlayerLocaleService.bootstrapHandle(), MethodHandles.lookup(), "", PlayerLocaleService.noArgsType(), "", 12, 5, 26), null);
         }
         catch (LinkageError error) {
            cache = CallSiteCache.keep(5, null, error);
         }
      }
      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      }
      catch (Throwable error) {
         throw CallSiteCache.pass(error);
      }
   }

   private static String text5() {
      CallSiteCache cache = CallSiteCache.cells.get(6);
      if (cache == null) {
         try {
            // text5 is the marker that translateReference tests for at the start of a key.
            cache = CallSiteCache.keep(6, CallSiteCache.site(PlayerLocaleService.bootstrapHandle(), MethodHandles.lookup(), "", PlayerLocaleService.noArgsType(), "", 14, 6, 18), null);
         }
         catch (LinkageError error) {
            cache = CallSiteCache.keep(6, null, error);
         }
      }
      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      }
      catch (Throwable error) {
         throw CallSiteCache.pass(error);
      }
   }

   private static String text6() {
      CallSiteCache cache = CallSiteCache.cells.get(7);
      if (cache == null) {
         try {
            // text6 supplies only a length: the number of characters translateReference strips
            // after finding the text5 marker.
            cache = CallSiteCache.keep(7, CallSiteCache.site(PlayerLocaleService.bootstrapHandle(), MethodHandles.lookup(), "", PlayerLocaleService.noArgsType(), "", 1, 6, 30), null);
         }
         catch (LinkageError error) {
            cache = CallSiteCache.keep(7, null, error);
         }
      }
      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      }
      catch (Throwable error) {
         throw CallSiteCache.pass(error);
      }
   }

   private static String text7() {
      CallSiteCache cache = CallSiteCache.cells.get(8);
      if (cache == null) {
         try {
            // text7 is the marker that translateWithPrefix tests for. text8 in the next method
            // supplies the number of characters stripped after it.
            cache = CallSiteCache.keep(8, CallSiteCache.site(PlayerLocaleService.bootstrapHandle(), MethodHandles.lookup(), "", PlayerLocaleService.noArgsType(), "", 11, 5, 6), null);
         }
         catch (LinkageError error) {
            cache = CallSiteCache.keep(8, null, error);
         }
      }
      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      }
      catch (Throwable error) {
         throw CallSiteCache.pass(error);
      }
   }

   private static String text8() {
      CallSiteCache cache = CallSiteCache.cells.get(9);
      if (cache == null) {
         try {
            cache = CallSiteCache.keep(9, CallSiteCache.site(PlayerLocaleService.bootstrapHandle(), MethodHandles.lookup(), "", PlayerLocaleService.noArgsType(), "", 5, 3, 13), null);
         }
         catch (LinkageError error) {
            cache = CallSiteCache.keep(9, null, error);
         }
      }
      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      }
      catch (Throwable error) {
         throw CallSiteCache.pass(error);
      }
   }

   private static String text9() {
      CallSiteCache cache = CallSiteCache.cells.get(10);
      if (cache == null) {
         try {
            cache = CallSiteCache.keep(10, CallSiteCache.site(PlayerLocaleService.bootstrapHandle(), MethodHandles.lookup(), "", PlayerLocaleService.noArgsType(), "", 7, 6, 18), null);
         }
         catch (LinkageError error) {
            cache = CallSiteCache.keep(10, null, error);
         }
      }
      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      }
      catch (Throwable error) {
         throw CallSiteCache.pass(error);
      }
   }

   private static String text10() {
      CallSiteCache cache = CallSiteCache.cells.get(11);
      if (cache == null) {
         try {
            // text10 is the marker translateList tests for, and text11 below gives the strip
            // length. expandList uses text12 and text14 the same way.
            cache = CallSiteCache.keep(11, CallSiteCache.site(PlayerLocaleService.bootstrapHandle(), MethodHandles.lookup(), "", PlayerLocaleService.noArgsType(), "", 8, 5, 23), null);
         }
         catch (LinkageError error) {
            cache = CallSiteCache.keep(11, null, error);
         }
      }
      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      }
      catch (Throwable error) {
         throw CallSiteCache.pass(error);
      }
   }

   private static String text11() {
      CallSiteCache cache = CallSiteCache.cells.get(12);
      if (cache == null) {
         try {
            cache = CallSiteCache.keep(12, CallSiteCache.site(PlayerLocaleService.bootstrapHandle(), MethodHandles.lookup(), "", PlayerLocaleService.noArgsType(), "", 12, 3, 9), null);
         }
         catch (LinkageError error) {
            cache = CallSiteCache.keep(12, null, error);
         }
      }
      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      }
      catch (Throwable error) {
         throw CallSiteCache.pass(error);
      }
   }

   private static String text12() {
      CallSiteCache cache = CallSiteCache.cells.get(13);
      if (cache == null) {
         try {
            cache = CallSiteCache.keep(13, CallSiteCache.site(PlayerLocaleService.bootstrapHandle(), MethodHandles.lookup(), "", PlayerLocaleService.noArgsType(), "", 3, 3, 17), null);
         }
         catch (LinkageError error) {
            cache = CallSiteCache.keep(13, null, error);
         }
      }
      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      }
      catch (Throwable error) {
         throw CallSiteCache.pass(error);
      }
   }

   private static String text13() {
      CallSiteCache cache = CallSiteCache.cells.get(14);
      if (cache == null) {
         try {
            cache = CallSiteCache.keep(14, CallSiteCache.site(PlayerLocaleService.bootstrapHandle(), MethodHandles.lookup(), "", PlayerLocaleService.noArgsType(), "", 4, 4, 3), null);
         }
         catch (LinkageError error) {
            cache = CallSiteCache.keep(14, null, error);
         }
      }
      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      }
      catch (Throwable error) {
         throw CallSiteCache.pass(error);
      }
   }

   private static String text14() {
      CallSiteCache cache = CallSiteCache.cells.get(15);
      if (cache == null) {
         try {
            cache = CallSiteCache.keep(15, CallSiteCache.site(PlayerLocaleService.bootstrapHandle(), MethodHandles.lookup(), "", PlayerLocaleService.noArgsType(), "", 9, 1, 6), null);
         }
         catch (LinkageError error) {
            cache = CallSiteCache.keep(15, null, error);
         }
      }
      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      }
      catch (Throwable error) {
         throw CallSiteCache.pass(error);
      }
   }

   private static String text15() {
      CallSiteCache cache = CallSiteCache.cells.get(16);
      if (cache == null) {
         try {
            // text15 is the prefix message key looked up in the default locale when formatMessage
            // has no sender. text16 is the key looked up for a sender.
            cache = CallSiteCache.keep(16, CallSiteCache.site(PlayerLocaleService.bootstrapHandle(), MethodHandles.lookup(), "", PlayerLocaleService.noArgsType(), "", 3, 3, 5), null);
         }
         catch (LinkageError error) {
            cache = CallSiteCache.keep(16, null, error);
         }
      }
      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      }
      catch (Throwable error) {
         throw CallSiteCache.pass(error);
      }
   }

   private static String text16() {
      CallSiteCache cache = CallSiteCache.cells.get(17);
      if (cache == null) {
         try {
            cache = CallSiteCache.keep(17, CallSiteCache.site(PlayerLocaleService.bootstrapHandle(), MethodHandles.lookup(), "", PlayerLocaleService.noArgsType(), "", 11, 4, 10), null);
         }
         catch (LinkageError error) {
            cache = CallSiteCache.keep(17, null, error);
         }
      }
      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      }
      catch (Throwable error) {
         throw CallSiteCache.pass(error);
      }
   }

   private static String text17() {
      CallSiteCache cache = CallSiteCache.cells.get(18);
      if (cache == null) {
         try {
            // text17 is the prefix token that formatMessage replaces with the prefix message.
            cache = CallSiteCache.keep(18, CallSiteCache.site(PlayerLocaleService.bootstrapHandle(), MethodHandles.lookup(), "", PlayerLocaleService.noArgsType(), "", 9, 6, 14), null);
         }
         catch (LinkageError error) {
            cache = CallSiteCache.keep(18, null, error);
         }
      }
      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      }
      catch (Throwable error) {
         throw CallSiteCache.pass(error);
      }
   }

   private static String text18() {
      CallSiteCache cache = CallSiteCache.cells.get(19);
      if (cache == null) {
         try {
            // text18 closes and text19 opens each placeholder token built around a replacement key
            // in formatMessage. text24 and text25 do the same in replaceVariables.
            cache = CallSiteCache.keep(19, CallSiteCache.site(PlayerLocaleService.bootstrapHandle(), MethodHandles.lookup(), "", PlayerLocaleService.noArgsType(), "", 9, 2, 2), null);
         }
         catch (LinkageError error) {
            cache = CallSiteCache.keep(19, null, error);
         }
      }
      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      }
      catch (Throwable error) {
         throw CallSiteCache.pass(error);
      }
   }

   private static String text19() {
      CallSiteCache cache = CallSiteCache.cells.get(20);
      if (cache == null) {
         try {
            cache = CallSiteCache.keep(20, CallSiteCache.site(PlayerLocaleService.bootstrapHandle(), MethodHandles.lookup(), "", PlayerLocaleService.noArgsType(), "", 4, 3, 24), null);
         }
         catch (LinkageError error) {
            cache = CallSiteCache.keep(20, null, error);
         }
      }
      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      }
      catch (Throwable error) {
         throw CallSiteCache.pass(error);
      }
   }

   private static String text20() {
      CallSiteCache cache = CallSiteCache.cells.get(21);
      if (cache == null) {
         try {
            // text20 is the key whose presence replaceVariables checks in the selected locale
            // before reading text21 from it.
            cache = CallSiteCache.keep(21, CallSiteCache.site(PlayerLocaleService.bootstrapHandle(), MethodHandles.lookup(), "", PlayerLocaleService.noArgsType(), "", 12, 3, 29), null);
         }
         catch (LinkageError error) {
            cache = CallSiteCache.keep(21, null, error);
         }
      }
      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      }
      catch (Throwable error) {
         throw CallSiteCache.pass(error);
      }
   }

   private static String text21() {
      CallSiteCache cache = CallSiteCache.cells.get(22);
      if (cache == null) {
         try {
            cache = CallSiteCache.keep(22, CallSiteCache.site(PlayerLocaleService.bootstrapHandle(), MethodHandles.lookup(), "", PlayerLocaleService.noArgsType(), "", 4, 5, 15), null);
         }
         catch (LinkageError error) {
            cache = CallSiteCache.keep(22, null, error);
         }
      }
      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      }
      catch (Throwable error) {
         throw CallSiteCache.pass(error);
      }
   }

   private static String text22() {
      CallSiteCache cache = CallSiteCache.cells.get(23);
      if (cache == null) {
         try {
            cache = CallSiteCache.keep(23, CallSiteCache.site(PlayerLocaleService.bootstrapHandle(), MethodHandles.lookup(), "", PlayerLocaleService.noArgsType(), "", 10, 3, 30), null);
         }
         catch (LinkageError error) {
            cache = CallSiteCache.keep(23, null, error);
         }
      }
      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      }
      catch (Throwable error) {
         throw CallSiteCache.pass(error);
      }
   }

   private static String text23() {
      CallSiteCache cache = CallSiteCache.cells.get(24);
      if (cache == null) {
         try {
            cache = CallSiteCache.keep(24, CallSiteCache.site(PlayerLocaleService.bootstrapHandle(), MethodHandles.lookup(), "", PlayerLocaleService.noArgsType(), "", 4, 5, 9), null);
         }
         catch (LinkageError error) {
            cache = CallSiteCache.keep(24, null, error);
         }
      }
      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      }
      catch (Throwable error) {
         throw CallSiteCache.pass(error);
      }
   }

   private static String text24() {
      CallSiteCache cache = CallSiteCache.cells.get(25);
      if (cache == null) {
         try {
            cache = CallSiteCache.keep(25, CallSiteCache.site(PlayerLocaleService.bootstrapHandle(), MethodHandles.lookup(), "", PlayerLocaleService.noArgsType(), "", 12, 2, 28), null);
         }
         catch (LinkageError error) {
            cache = CallSiteCache.keep(25, null, error);
         }
      }
      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      }
      catch (Throwable error) {
         throw CallSiteCache.pass(error);
      }
   }

   private static String text25() {
      CallSiteCache cache = CallSiteCache.cells.get(26);
      if (cache == null) {
         try {
            cache = CallSiteCache.keep(26, CallSiteCache.site(PlayerLocaleService.bootstrapHandle(), MethodHandles.lookup(), "", PlayerLocaleService.noArgsType(), "", 11, 1, 29), null);
         }
         catch (LinkageError error) {
            cache = CallSiteCache.keep(26, null, error);
         }
      }
      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      }
      catch (Throwable error) {
         throw CallSiteCache.pass(error);
      }
   }

   private static String text26() {
      CallSiteCache cache = CallSiteCache.cells.get(27);
      if (cache == null) {
         try {
            cache = CallSiteCache.keep(27, CallSiteCache.site(PlayerLocaleService.bootstrapHandle(), MethodHandles.lookup(), "", PlayerLocaleService.noArgsType(), "", 11, 1, 9), null);
         }
         catch (LinkageError error) {
            cache = CallSiteCache.keep(27, null, error);
         }
      }
      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      }
      catch (Throwable error) {
         throw CallSiteCache.pass(error);
      }
   }

   private static String text27() {
      CallSiteCache cache = CallSiteCache.cells.get(28);
      if (cache == null) {
         try {
            cache = CallSiteCache.keep(28, CallSiteCache.site(PlayerLocaleService.bootstrapHandle(), MethodHandles.lookup(), "", PlayerLocaleService.noArgsType(), "", 14, 2, 2), null);
         }
         catch (LinkageError error) {
            cache = CallSiteCache.keep(28, null, error);
         }
      }
      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      }
      catch (Throwable error) {
         throw CallSiteCache.pass(error);
      }
   }

   private static String text28() {
      CallSiteCache cache = CallSiteCache.cells.get(29);
      if (cache == null) {
         try {
            // text28 through text34 are the marker words that isAffirmative compares against after
            // matching their hash codes.
            cache = CallSiteCache.keep(29, CallSiteCache.site(PlayerLocaleService.bootstrapHandle(), MethodHandles.lookup(), "", PlayerLocaleService.noArgsType(), "", 12, 6, 22), null);
         }
         catch (LinkageError error) {
            cache = CallSiteCache.keep(29, null, error);
         }
      }
      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      }
      catch (Throwable error) {
         throw CallSiteCache.pass(error);
      }
   }

   private static String text29() {
      CallSiteCache cache = CallSiteCache.cells.get(30);
      if (cache == null) {
         try {
            cache = CallSiteCache.keep(30, CallSiteCache.site(PlayerLocaleService.bootstrapHandle(), MethodHandles.lookup(), "", PlayerLocaleService.noArgsType(), "", 13, 4, 11), null);
         }
         catch (LinkageError error) {
            cache = CallSiteCache.keep(30, null, error);
         }
      }
      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      }
      catch (Throwable error) {
         throw CallSiteCache.pass(error);
      }
   }

   private static String text30() {
      CallSiteCache cache = CallSiteCache.cells.get(31);
      if (cache == null) {
         try {
            cache = CallSiteCache.keep(31, CallSiteCache.site(PlayerLocaleService.bootstrapHandle(), MethodHandles.lookup(), "", PlayerLocaleService.noArgsType(), "", 11, 5, 2), null);
         }
         catch (LinkageError error) {
            cache = CallSiteCache.keep(31, null, error);
         }
      }
      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      }
      catch (Throwable error) {
         throw CallSiteCache.pass(error);
      }
   }

   private static String text31() {
      CallSiteCache cache = CallSiteCache.cells.get(32);
      if (cache == null) {
         try {
            cache = CallSiteCache.keep(32, CallSiteCache.site(PlayerLocaleService.bootstrapHandle(), MethodHandles.lookup(), "", PlayerLocaleService.noArgsType(), "", 14, 1, 26), null);
         }
         catch (LinkageError error) {
            cache = CallSiteCache.keep(32, null, error);
         }
      }
      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      }
      catch (Throwable error) {
         throw CallSiteCache.pass(error);
      }
   }

   private static String text32() {
      CallSiteCache cache = CallSiteCache.cells.get(33);
      if (cache == null) {
         try {
            cache = CallSiteCache.keep(33, CallSiteCache.site(PlayerLocaleService.bootstrapHandle(), MethodHandles.lookup(), "", PlayerLocaleService.noArgsType(), "", 3, 2, 22), null);
         }
         catch (LinkageError error) {
            cache = CallSiteCache.keep(33, null, error);
         }
      }
      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      }
      catch (Throwable error) {
         throw CallSiteCache.pass(error);
      }
   }

   private static String text33() {
      CallSiteCache cache = CallSiteCache.cells.get(34);
      if (cache == null) {
         try {
            cache = CallSiteCache.keep(34, CallSiteCache.site(PlayerLocaleService.bootstrapHandle(), MethodHandles.lookup(), "", PlayerLocaleService.noArgsType(), "", 7, 2, 19), null);
         }
         catch (LinkageError error) {
            cache = CallSiteCache.keep(34, null, error);
         }
      }
      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      }
      catch (Throwable error) {
         throw CallSiteCache.pass(error);
      }
   }

   private static String text34() {
      CallSiteCache cache = CallSiteCache.cells.get(35);
      if (cache == null) {
         try {
            cache = CallSiteCache.keep(35, CallSiteCache.site(PlayerLocaleService.bootstrapHandle(), MethodHandles.lookup(), "", PlayerLocaleService.noArgsType(), "", 10, 6, 6), null);
         }
         catch (LinkageError error) {
            cache = CallSiteCache.keep(35, null, error);
         }
      }
      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      }
      catch (Throwable error) {
         throw CallSiteCache.pass(error);
      }
   }

   private static String text35() {
      CallSiteCache cache = CallSiteCache.cells.get(36);
      if (cache == null) {
         try {
            cache = CallSiteCache.keep(36, CallSiteCache.site(PlayerLocaleService.bootstrapHandle(), MethodHandles.lookup(), "", PlayerLocaleService.noArgsType(), "", 12, 6, 24), null);
         }
         catch (LinkageError error) {
            cache = CallSiteCache.keep(36, null, error);
         }
      }
      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      }
      catch (Throwable error) {
         throw CallSiteCache.pass(error);
      }
   }

   private static String text36() {
      CallSiteCache cache = CallSiteCache.cells.get(37);
      if (cache == null) {
         try {
            cache = CallSiteCache.keep(37, CallSiteCache.site(PlayerLocaleService.bootstrapHandle(), MethodHandles.lookup(), "", PlayerLocaleService.noArgsType(), "", 11, 1, 12), null);
         }
         catch (LinkageError error) {
            cache = CallSiteCache.keep(37, null, error);
         }
      }
      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      }
      catch (Throwable error) {
         throw CallSiteCache.pass(error);
      }
   }

   private static String text37() {
      CallSiteCache cache = CallSiteCache.cells.get(38);
      if (cache == null) {
         try {
            // text37 starts the warning logged for a data file key that could not be loaded. The
            // key itself is appended to it.
            cache = CallSiteCache.keep(38, CallSiteCache.site(PlayerLocaleService.bootstrapHandle(), MethodHandles.lookup(), "", PlayerLocaleService.noArgsType(), "", 1, 3, 30), null);
         }
         catch (LinkageError error) {
            cache = CallSiteCache.keep(38, null, error);
         }
      }
      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      }
      catch (Throwable error) {
         throw CallSiteCache.pass(error);
      }
   }

   private static String text38() {
      CallSiteCache cache = CallSiteCache.cells.get(39);
      if (cache == null) {
         try {
            cache = CallSiteCache.keep(39, CallSiteCache.site(PlayerLocaleService.bootstrapHandle(), MethodHandles.lookup(), "", PlayerLocaleService.noArgsType(), "", 2, 2, 25), null);
         }
         catch (LinkageError error) {
            cache = CallSiteCache.keep(39, null, error);
         }
      }
      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      }
      catch (Throwable error) {
         throw CallSiteCache.pass(error);
      }
   }

   private static String text39() {
      CallSiteCache cache = CallSiteCache.cells.get(40);
      if (cache == null) {
         try {
            cache = CallSiteCache.keep(40, CallSiteCache.site(PlayerLocaleService.bootstrapHandle(), MethodHandles.lookup(), "", PlayerLocaleService.noArgsType(), "", 12, 2, 3), null);
         }
         catch (LinkageError error) {
            cache = CallSiteCache.keep(40, null, error);
         }
      }
      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      }
      catch (Throwable error) {
         throw CallSiteCache.pass(error);
      }
   }

   private static String text40() {
      CallSiteCache cache = CallSiteCache.cells.get(41);
      if (cache == null) {
         try {
            // text40 starts the warning logged when the data file cannot be saved, followed by the
            // IOException message.
            cache = CallSiteCache.keep(41, CallSiteCache.site(PlayerLocaleService.bootstrapHandle(), MethodHandles.lookup(), "", PlayerLocaleService.noArgsType(), "", 10, 4, 29), null);
         }
         catch (LinkageError error) {
            cache = CallSiteCache.keep(41, null, error);
         }
      }
      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      }
      catch (Throwable error) {
         throw CallSiteCache.pass(error);
      }
   }

   private static String text41() {
      CallSiteCache cache = CallSiteCache.cells.get(42);
      if (cache == null) {
         try {
            cache = CallSiteCache.keep(42, CallSiteCache.site(PlayerLocaleService.bootstrapHandle(), MethodHandles.lookup(), "", PlayerLocaleService.noArgsType(), "", 3, 2, 7), null);
         }
         catch (LinkageError error) {
            cache = CallSiteCache.keep(42, null, error);
         }
      }
      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      }
      catch (Throwable error) {
         throw CallSiteCache.pass(error);
      }
   }

   private static String text42() {
      CallSiteCache cache = CallSiteCache.cells.get(43);
      if (cache == null) {
         try {
            cache = CallSiteCache.keep(43, CallSiteCache.site(PlayerLocaleService.bootstrapHandle(), MethodHandles.lookup(), "", PlayerLocaleService.noArgsType(), "", 8, 2, 30), null);
         }
         catch (LinkageError error) {
            cache = CallSiteCache.keep(43, null, error);
         }
      }
      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      }
      catch (Throwable error) {
         throw CallSiteCache.pass(error);
      }
   }

   private static String text43() {
      CallSiteCache cache = CallSiteCache.cells.get(44);
      if (cache == null) {
         try {
            cache = CallSiteCache.keep(44, CallSiteCache.site(PlayerLocaleService.bootstrapHandle(), MethodHandles.lookup(), "", PlayerLocaleService.noArgsType(), "", 7, 3, 27), null);
         }
         catch (LinkageError error) {
            cache = CallSiteCache.keep(44, null, error);
         }
      }
      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      }
      catch (Throwable error) {
         throw CallSiteCache.pass(error);
      }
   }

   private static String text44() {
      CallSiteCache cache = CallSiteCache.cells.get(45);
      if (cache == null) {
         try {
            // text44 is the separator used when a known locale is longer than the input in
            // matchLocale, and text45 when the input is longer.
            cache = CallSiteCache.keep(45, CallSiteCache.site(PlayerLocaleService.bootstrapHandle(), MethodHandles.lookup(), "", PlayerLocaleService.noArgsType(), "", 13, 3, 7), null);
         }
         catch (LinkageError error) {
            cache = CallSiteCache.keep(45, null, error);
         }
      }
      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      }
      catch (Throwable error) {
         throw CallSiteCache.pass(error);
      }
   }

   private static String text45() {
      CallSiteCache cache = CallSiteCache.cells.get(46);
      if (cache == null) {
         try {
            cache = CallSiteCache.keep(46, CallSiteCache.site(PlayerLocaleService.bootstrapHandle(), MethodHandles.lookup(), "", PlayerLocaleService.noArgsType(), "", 1, 6, 29), null);
         }
         catch (LinkageError error) {
            cache = CallSiteCache.keep(46, null, error);
         }
      }
      try {
         return (String)((CallSite)cache.get()).getTarget().invokeExact();
      }
      catch (Throwable error) {
         throw CallSiteCache.pass(error);
      }
   }

   // Lazily linked call sites, one cell per decoded constant.
   private static final class CallSiteCache {
      /**
       * 47 cells: cell 1 for the bootstrap handle and one per text method for text0 through
       * text45. An index past 46 would throw IndexOutOfBoundsException.
       */
      static final AtomicReferenceArray<CallSiteCache> cells = new AtomicReferenceArray<CallSiteCache>(47);
      /**
       * Exactly one of value and error is set by the callers shown, and the other is null.
       */
      final Object value;
      final LinkageError error;

      CallSiteCache(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      static CallSiteCache keep(int cell, Object value, LinkageError error) {
         // Only the first store into a cell wins. A thread that loses the race gets back the
         // winner's entry, so all threads share one call site or one error per cell.
         CallSiteCache.cells.compareAndSet(cell, null, new CallSiteCache(value, error));
         return CallSiteCache.cells.get(cell);
      }

      Object get() {
         // A cached failure is rethrown on every access, so a cell never links again after an
         // error.
         if (this.error != null) {
            throw this.error;
         }
         return this.value;
      }

      static Object site(MethodHandle bootstrap, Object ... arguments) {
         try {
            // arguments[0] is the Lookup and arguments[2] the expected MethodType, matching the
            // order in which bootstrap declares its parameters.
            Object callSite = bootstrap.invokeWithArguments(arguments);
            if (!(callSite instanceof CallSite)) {
               throw new ClassCastException();
            }
            // The target's type must equal the requested type exactly, because callers use
            // invokeExact.
            if (!((CallSite)callSite).getTarget().type().equals(arguments[2])) {
               throw new WrongMethodTypeException();
            }
            return callSite;
         }
         catch (Error error) {
            // Errors pass through unchanged, and any other throwable is wrapped in
            // BootstrapMethodError.
            throw error;
         }
         catch (Throwable bootError) {
            throw new BootstrapMethodError(bootError);
         }
      }

      static Object constant(MethodHandle bootstrap, Object ... arguments) {
         try {
            // Requires a bootstrap that takes at least two parameters, the first a Lookup.
            // arguments[2] is taken as the constant's class, and the result is passed through an
            // identity handle of that class, which converts or rejects it.
            if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
               throw new BootstrapMethodError();
            }
            return MethodHandles.identity((Class<?>)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
         }
         catch (Error error) {
            throw error;
         }
         catch (Throwable bootError) {
            throw new BootstrapMethodError(bootError);
         }
      }

      static LinkageError failure(ReflectiveOperationException error) {
         // A LinkageError cause is returned as it is. Otherwise the exception type picks the
         // error: IllegalAccessError, NoSuchMethodError, NoSuchFieldError, or
         // IncompatibleClassChangeError for anything else.
         if (error.getCause() instanceof LinkageError) {
            return (LinkageError)error.getCause();
         }
         LinkageError mapped = new IncompatibleClassChangeError(error.getMessage());
         if (error instanceof IllegalAccessException) {
            mapped = new IllegalAccessError(error.getMessage());
         }
         if (error instanceof NoSuchMethodException) {
            mapped = new NoSuchMethodError(error.getMessage());
         }
         if (error instanceof NoSuchFieldException) {
            mapped = new NoSuchFieldError(error.getMessage());
         }
         // The new error's cause is the original exception's own cause when it has one, otherwise
         // the exception itself.
         mapped.initCause(error.getCause() == null ? error : error.getCause());
         return mapped;
      }

      @SuppressWarnings("unchecked")
      static <T extends Throwable> RuntimeException pass(Throwable error) throws T {
         // The unchecked cast to T is erased, so any throwable, checked ones included, leaves
         // without wrapping. The RuntimeException return type only lets callers write throw
         // pass(error); the method never returns.
         throw (T) error;
      }
   }
}
