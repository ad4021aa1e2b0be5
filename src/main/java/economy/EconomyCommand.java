/*
 * Handles one economy chat command: handleCommand lower-cases the second argument, matches it
 * against decoded keywords and calls one private handler. Each handler checks, in a fixed order,
 * whether the sender is a player (where needed), whether it holds a permission node, and whether
 * there are enough arguments. Only then does it pass the raw argument strings to AccountManager or
 * open a ShopMenu view. Every keyword, permission node, status word and reply comes from a private
 * static accessor that decodes its text once through bootstrap and caches the call site in a
 * shared CallSiteCell slot. All replies go through ChatCommandHandler.sendSimple, and no handler
 * changes account data directly.
 */
package economy;

import commands.chat.ChatCommandHandler;

import accounts.AccountManager;

import shop.ShopMenu;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Arrays;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * The only instance state is the three collaborators set in the constructor; every cache this
 * class uses is static and lives in CallSiteCell.cells, so all instances share it.
 */
public final class EconomyCommand {
   /**
    * The single output channel: every players-only, denied, usage, invalid and unknown-command
    * reply is sent with sendSimple on this object.
    */
   private final ChatCommandHandler messenger;
   /**
    * Receives each validated operation; handlers pass argument strings through unchanged, except
    * setPrice, which first parses the price and time.
    */
   private final AccountManager accounts;
   /**
    * Used only to open views for a Player: personal entries from showBalance and public entries
    * from the subcommand path, both with 0 as the second argument.
    */
   private final ShopMenu economy;
   // String decoding key; the last term is the hash of the class name the constants were encoded under
   private static int key = 15571 + 22262 ^ 0xe8990955 ^ 97285405;

   /**
    * Stores the references without checks, so a null collaborator fails with NullPointerException
    * only when a branch that uses it runs.
    */
   public EconomyCommand(ChatCommandHandler messenger, AccountManager accounts, ShopMenu economy) {
      this.messenger = messenger;
      this.accounts = accounts;
      this.economy = economy;
   }

   /**
    * args[0] is never read; the keyword is args[1]. With fewer than two elements the call falls
    * straight into showBalance, so an empty array or a one-element array behaves like the balance
    * keyword.
    */
   public void handleCommand(CommandSender sender, String[] args) {
      if (args.length < 2) {
         this.showBalance(sender);
      } else {
         // toLowerCase() uses the default locale, and each keyword is compared to this lower-cased
         // text, so a keyword can only ever match if its decoded text is itself lower case.
         String sub = args[1].toLowerCase();
         // -1 is the "no keyword matched" marker; it reaches the default branch of the second
         // switch and produces the unknown-command reply.
         int choice = -1;
         // A string switch in two steps: hashCode() only selects a bucket, and equals() against
         // the decoded keyword confirms it, because different strings can share a hash. Input
         // whose hash matches a label but whose text differs keeps choice at -1.
         switch (sub.hashCode()) {
            case -1367724422:
               if (sub.equals(payKey())) {
                  choice = 5;
               }
               break;
            case -934610812:
               if (sub.equals(resetAccountKey())) {
                  choice = 2;
               }
               break;
            case 97926:
               if (sub.equals(depositKey())) {
                  choice = 4;
               }
               break;
            case 113762:
               if (sub.equals(setPriceKey())) {
                  choice = 1;
               }
               break;
            case 3237038:
               if (sub.equals(showInfoKey())) {
                  choice = 3;
               }
               break;
            case 3347807:
               if (sub.equals(showBalanceKey())) {
                  choice = 0;
               }
               break;
            case 92668751:
               if (sub.equals(subcommandKey())) {
                  choice = 8;
               }
               break;
            case 108399245:
               if (sub.equals(withdrawKey())) {
                  choice = 6;
               }
               break;
            case 1678402110:
               if (sub.equals(accountStatusKey())) {
                  choice = 7;
               }
               break;
            default:
               break;
         }
         // The choice numbers exist only to link the two switches; reordering or adding a keyword
         // means changing the number in both places together.
         switch (choice) {
            case 0:
               this.showBalance(sender);
               break;
            case 1:
               this.setPrice(sender, args);
               break;
            case 2:
               this.resetAccount(sender, args);
               break;
            case 3:
               this.showInfo(sender, args);
               break;
            case 4:
               this.deposit(sender, args);
               break;
            case 5:
               this.pay(sender, args);
               break;
            case 6:
               this.withdraw(sender, args);
               break;
            case 7:
               this.setAccountStatus(sender, args);
               break;
            case 8:
               // Drops the root label and the subcommand keyword so the nested handler sees its
               // own action at index 0. For args of length 2 the range 2..2 yields an empty array,
               // which handleSubcommand answers with missingActionMessage.
               this.handleSubcommand(sender, Arrays.copyOfRange(args, 2, args.length));
               break;
            default:
               // Reached for any keyword that matched nothing, including one whose hash bucket
               // exists but whose text differs.
               this.messenger.sendSimple(sender, unknownCommandMessage());
         }

      }
   }

   /**
    * The player check runs before the permission check, so console senders always get the
    * players-only reply, never the denial. No argument count is needed because this path runs even
    * when args has fewer than two elements.
    */
   private void showBalance(CommandSender sender) {
      Player player = this.asPlayer(sender);
      if (player != null) {
         // Passes when the sender holds either this node or the catch-all node from
         // allPermissionsNode; see checkPermission.
         if (!this.checkPermission(sender, showBalancePermission())) {
            this.messenger.sendSimple(sender, showBalanceDeniedMessage());
         } else {
            this.economy.openPersonalEntries(player, 0);
         }
      }
   }

   /**
    * Needs at least five arguments: args[2] is passed as the target string, args[3] is the price
    * and args[4] is the time, both parsed before anything is forwarded.
    */
   private void setPrice(CommandSender sender, String[] args) {
      Player player = this.asPlayer(sender);
      if (player != null) {
         if (!this.checkPermission(sender, setPricePermission())) {
            this.messenger.sendSimple(sender, setPriceDeniedMessage());
         } else if (args.length < 5) {
            this.messenger.sendSimple(sender, setPriceUsageMessage());
         } else {
            // Both values are parsed before either is checked, so a single invalid reply covers a
            // bad price, a bad time or both.
            Optional<Double> priceOpt = this.parseAmount(args[3]);
            Optional<Long> timeOpt = AccountManager.parseTime(args[4]);
            // If either Optional is empty the method replies and returns without calling
            // AccountManager, so no partial update is made.
            if (priceOpt.isEmpty() || timeOpt.isEmpty()) {
               this.messenger.sendSimple(sender, setPriceInvalidMessage());
               return;
            }

            // get() cannot throw here because both Optionals were checked non-empty just above;
            // the Double and Long are unboxed or passed as AccountManager.setPrice declares.
            this.accounts.setPrice(player, args[2], priceOpt.get(), timeOpt.get());
         }

      }
   }

   /**
    * Same guard order as the other player handlers: players-only, then permission, then count.
    * Three elements are enough because only args[2] is read.
    */
   private void resetAccount(CommandSender sender, String[] args) {
      Player player = this.asPlayer(sender);
      if (player != null) {
         if (!this.checkPermission(sender, resetAccountPermission())) {
            this.messenger.sendSimple(sender, resetAccountDeniedMessage());
         } else if (args.length < 3) {
            this.messenger.sendSimple(sender, resetAccountUsageMessage());
         } else {
            // args[2] is forwarded as typed, with no lower-casing or parsing; any interpretation
            // of it happens in AccountManager.
            this.accounts.resetAccount(player, args[2]);
         }

      }
   }

   /**
    * Unlike the other direct handlers, this one calls asPlayer nowhere, so console senders can use
    * it; the CommandSender itself is handed to AccountManager.showInfo for the reply.
    */
   private void showInfo(CommandSender sender, String[] args) {
      if (!this.checkPermission(sender, showInfoPermission())) {
         this.messenger.sendSimple(sender, showInfoDeniedMessage());
      } else if (args.length < 3) {
         this.messenger.sendSimple(sender, showInfoUsageMessage());
      } else {
         // Passes the sender rather than a Player, so AccountManager decides how to answer
         // non-player senders.
         this.accounts.showInfo(sender, args[2]);
      }
   }

   /**
    * Requires a Player sender and at least three arguments; the amount or target in args[2] is
    * passed as a raw string, so any parsing and validation happens in AccountManager.deposit.
    */
   private void deposit(CommandSender sender, String[] args) {
      Player player = this.asPlayer(sender);
      if (player != null) {
         if (!this.checkPermission(sender, depositPermission())) {
            this.messenger.sendSimple(sender, depositDeniedMessage());
         } else if (args.length < 3) {
            this.messenger.sendSimple(sender, depositUsageMessage());
         } else {
            // Unlike setPrice, no parseAmount call is made here, so malformed numbers reach
            // AccountManager unchanged.
            this.accounts.deposit(player, args[2]);
         }

      }
   }

   /**
    * Same shape as deposit: players-only, permission, then at least three arguments, with args[2]
    * forwarded unparsed to AccountManager.pay along with the paying Player.
    */
   private void pay(CommandSender sender, String[] args) {
      Player player = this.asPlayer(sender);
      if (player != null) {
         if (!this.checkPermission(sender, payPermission())) {
            this.messenger.sendSimple(sender, payDeniedMessage());
         } else if (args.length < 3) {
            this.messenger.sendSimple(sender, payUsageMessage());
         } else {
            this.accounts.pay(player, args[2]);
         }

      }
   }

   /**
    * Mirrors deposit with its own permission node and messages; args[2] goes to
    * AccountManager.withdraw as typed.
    */
   private void withdraw(CommandSender sender, String[] args) {
      Player player = this.asPlayer(sender);
      if (player != null) {
         if (!this.checkPermission(sender, withdrawPermission())) {
            this.messenger.sendSimple(sender, withdrawDeniedMessage());
         } else if (args.length < 3) {
            this.messenger.sendSimple(sender, withdrawUsageMessage());
         } else {
            this.accounts.withdraw(player, args[2]);
         }

      }
   }

   /**
    * Needs four arguments: args[2] is forwarded as the target string and args[3] is reduced to a
    * boolean by isValidStatus before the call.
    */
   private void setAccountStatus(CommandSender sender, String[] args) {
      Player player = this.asPlayer(sender);
      if (player != null) {
         if (!this.checkPermission(sender, accountStatusPermission())) {
            this.messenger.sendSimple(sender, accountStatusDeniedMessage());
         } else if (args.length < 4) {
            this.messenger.sendSimple(sender, accountStatusUsageMessage());
         } else {
            // An unrecognised status word is not rejected here; isValidStatus returns false for
            // it, and that false is passed on exactly as a recognised word mapping to false would
            // be.
            this.accounts.setAccountStatus(player, args[2], this.isValidStatus(args[3]));
         }

      }
   }

   /**
    * Receives the argument array already shifted by two, so args[0] is the action and later
    * indices are its operands. The permission check comes first and applies to every action.
    */
   private void handleSubcommand(CommandSender sender, String[] args) {
      if (!this.checkPermission(sender, subcommandPermission())) {
         this.messenger.sendSimple(sender, subcommandDeniedMessage());
      } else if (args.length == 0) {
         this.messenger.sendSimple(sender, missingActionMessage());
      } else {
         // Lower-cased with the default locale, like the top-level keyword, so the action keys
         // must be lower case to match.
         String action = args[0].toLowerCase();
         int choice = -1;
         // The same hash-then-equals pattern as handleCommand, with its own choice numbers 0 to 2;
         // these are separate from the top-level numbers.
         switch (action.hashCode()) {
            case -1367724422:
               if (action.equals(updateEntryKey())) {
                  choice = 2;
               }
               break;
            case 3347807:
               if (action.equals(openEntriesKey())) {
                  choice = 0;
               }
               break;
            case 94627080:
               if (action.equals(showEntryKey())) {
                  choice = 1;
               }
               break;
            default:
               break;
         }
         switch (choice) {
            // The only action here that needs a Player; because permission was already checked, a
            // console sender with the node gets the players-only reply at this point.
            case 0: {
               Player player = this.asPlayer(sender);
               if (player != null) {
                  this.economy.openPublicEntries(player, 0);
               }
               break;
            }
            // Needs the action plus one operand; args[1] is the identifier forwarded to
            // AccountManager.showPublicEntry together with the raw sender.
            case 1:
               if (args.length < 2) {
                  this.messenger.sendSimple(sender, showEntryUsageMessage());
               } else {
                  this.accounts.showPublicEntry(sender, args[1]);
               }
               break;
            // Needs the action plus two operands, args[1] and args[2], both forwarded unparsed;
            // extra trailing arguments are ignored.
            case 2:
               if (args.length < 3) {
                  this.messenger.sendSimple(sender, updateEntryUsageMessage());
               } else {
                  this.accounts.updatePublicEntry(sender, args[1], args[2]);
               }
               break;
            // Covers both an unknown action word and a hash collision whose text differs from the
            // key.
            default:
               this.messenger.sendSimple(sender, invalidActionMessage());
         }

      }
   }

   /**
    * Returns empty only when Double.parseDouble throws NumberFormatException. Inputs such as
    * "NaN", "Infinity", "1e3" (which becomes 1000.0) and text with surrounding spaces all parse
    * and come back present.
    */
   private Optional<Double> parseAmount(String amount) {
      try {
         double value = Double.parseDouble(amount);
         return Optional.of(value);
      } catch (NumberFormatException e) {
         return Optional.empty();
      }
   }

   /**
    * Maps a status word to true only if its lower-cased form equals one of the six decoded
    * accepted strings; every other word, including one that shares a hash with a case label,
    * yields false. There is no third result for unknown words.
    */
   private boolean isValidStatus(String status) {
      String value = status.toLowerCase();
      // Each hash bucket holds exactly one candidate, so every matching case returns the equals()
      // result directly instead of setting a choice.
      switch (value.hashCode()) {
         case -1609594047:
            return value.equals(fourthAcceptedStatus());
         case -1298848381:
            return value.equals(thirdAcceptedStatus());
         case 3551:
            return value.equals(secondAcceptedStatus());
         case 3670:
            return value.equals(fifthAcceptedStatus());
         case 3802:
            return value.equals(sixthAcceptedStatus());
         case 3569038:
            return value.equals(firstAcceptedStatus());
         default:
            return false;
      }
   }

   /**
    * A null return means the players-only reply has already been sent; every caller simply stops
    * on null and adds no further message.
    */
   private Player asPlayer(CommandSender sender) {
      // Pattern-matching instanceof both tests and binds, so the returned reference is the same
      // sender object typed as Player.
      if (sender instanceof Player player) {
         return player;
      } else {
         this.messenger.sendSimple(sender, playersOnlyMessage());
         return null;
      }
   }

   /**
    * Uses short-circuit OR, so the catch-all node is queried only when the specific node is
    * absent; the result depends entirely on what the platform's hasPermission reports.
    */
   private boolean checkPermission(CommandSender sender, String permission) {
      return sender.hasPermission(permission) || sender.hasPermission(allPermissionsNode());
   }

   // Decodes an encrypted string constant into a constant call site
   private static CallSite bootstrap(MethodHandles.Lookup lookup, String name, MethodType type, String encrypted, int multiplier, int shift, int lengthFactor) {
      // toCharArray returns a new array, so the in-place XOR below changes only this copy and
      // never the string passed in.
      char[] chars = encrypted.toCharArray();
      int length = chars.length;
      // The mask is the same for every character of one string. For example, a length of 6 with
      // lengthFactor 4 gives a mask of 24.
      int mask = length * lengthFactor;
      for (int i = 0; i < length; i++) {
         // Java precedence makes this key ^ (i * multiplier) ^ (i >> shift) ^ mask. For i = 5,
         // multiplier 6 and shift 2, the terms are 30 and 1. The compound ^= narrows the int back
         // to char, so only the low 16 bits affect each character.
         chars[i] ^= key ^ i * multiplier ^ i >> shift ^ mask;
      }
      // The constant handle has type ()String, which matches noArgStringType(); that is what lets
      // CallSiteCell.site accept it and lets callers use invokeExact with a String cast.
      return new ConstantCallSite(MethodHandles.constant(String.class, new String(chars)));
   }

   /**
    * Slot 1 holds the MethodHandle for bootstrap rather than a CallSite; every accessor calls this
    * first, so a failure here makes each of them fail too.
    */
   private static MethodHandle bootstrapHandle() {
      CallSiteCell cell = CallSiteCell.cells.get(1);
      if (cell == null) {
         try {
            // findStatic needs bootstrapType() to match bootstrap's declared signature exactly;
            // renaming bootstrap or changing its parameters turns every later lookup into a cached
            // NoSuchMethodError.
            cell = CallSiteCell.keep(1, MethodHandles.lookup().findStatic(EconomyCommand.class, "bootstrap", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            // A reflective failure is converted to an equivalent LinkageError and cached, so later
            // calls rethrow the same error instead of searching again.
            cell = CallSiteCell.keep(1, null, CallSiteCell.failure(error));
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(1, null, error);
         }
      }
      // get() throws the cached error when linkage failed; otherwise the stored object is the
      // handle, so the cast cannot fail.
      return (MethodHandle) cell.get();
   }

   /**
    * Seven parameters, in the same order as the argument list each accessor passes to
    * CallSiteCell.site: lookup, name, type, encrypted text, multiplier, shift and length factor.
    */
   private static MethodType bootstrapType() {
      Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class};
      return MethodType.methodType(CallSite.class, parameters);
   }

   /**
    * The exact type every decoded call site must have; CallSiteCell.site compares the target's
    * type to this value and rejects anything else.
    */
   private static MethodType noArgStringType() {
      Class<?>[] parameters = {};
      return MethodType.methodType(String.class, parameters);
   }

   /**
    * The template for every string accessor below. Look up its own slot; on first use, link a call
    * site through bootstrap and cache it, or cache the LinkageError. Then invoke the site's
    * target. The decoded text is a keyword for handleCommand.
    */
   private static String payKey() {
      CallSiteCell cell = CallSiteCell.cells.get(2);
      if (cell == null) {
         try {
            // The arguments become bootstrap's parameters in order; the last three ints are the
            // multiplier, shift and length factor, and changing any of them changes the decoded
            // text.
            cell = CallSiteCell.keep(2, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 5, 3, 20), null);
         } catch (LinkageError error) {
            // Caching the error means a failed decode is never retried; every later call to this
            // accessor rethrows the same LinkageError.
            cell = CallSiteCell.keep(2, null, error);
         }
      }
      try {
         // invokeExact demands that the call's symbolic type match the handle's type exactly; the
         // (String) cast and the empty argument list make it ()String, and without them it fails
         // with WrongMethodTypeException.
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         // invokeExact declares Throwable; pass rethrows whatever arrived without wrapping it and
         // without a throws clause on this method.
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 3; compared to the lower-cased top-level keyword, this selects resetAccount through
    * choice 2.
    */
   private static String resetAccountKey() {
      CallSiteCell cell = CallSiteCell.cells.get(3);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(3, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 6, 4, 9), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(3, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 5; selects deposit (choice 4). Slots need not be consecutive, but each accessor must own
    * a distinct index below the array length of 65.
    */
   private static String depositKey() {
      CallSiteCell cell = CallSiteCell.cells.get(5);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(5, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 5, 4, 4), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(5, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 6; selects setPrice through choice 1, which then reads three more arguments.
    */
   private static String setPriceKey() {
      CallSiteCell cell = CallSiteCell.cells.get(6);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(6, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 14, 3, 28), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(6, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 7; selects showInfo, the one top-level handler that accepts non-player senders.
    */
   private static String showInfoKey() {
      CallSiteCell cell = CallSiteCell.cells.get(7);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(7, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 8, 4, 10), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(7, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 8; selects showBalance explicitly, the same handler reached implicitly when fewer than
    * two arguments are given.
    */
   private static String showBalanceKey() {
      CallSiteCell cell = CallSiteCell.cells.get(8);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(8, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 1, 3, 10), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(8, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 9; selects the nested action path (choice 8), whose arguments are shifted by two before
    * dispatch.
    */
   private static String subcommandKey() {
      CallSiteCell cell = CallSiteCell.cells.get(9);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(9, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 12, 3, 15), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(9, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 10; selects withdraw (choice 6).
    */
   private static String withdrawKey() {
      CallSiteCell cell = CallSiteCell.cells.get(10);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(10, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 6, 4, 1), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(10, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 13; selects setAccountStatus (choice 7), which needs four arguments.
    */
   private static String accountStatusKey() {
      CallSiteCell cell = CallSiteCell.cells.get(13);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(13, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 9, 2, 7), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(13, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 14; the reply for any top-level keyword that left choice at -1.
    */
   private static String unknownCommandMessage() {
      CallSiteCell cell = CallSiteCell.cells.get(14);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(14, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 5, 3, 3), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(14, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 16; the node that showBalance checks alongside the catch-all node.
    */
   private static String showBalancePermission() {
      CallSiteCell cell = CallSiteCell.cells.get(16);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(16, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 10, 6, 30), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(16, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 18; sent by showBalance to players who hold neither node.
    */
   private static String showBalanceDeniedMessage() {
      CallSiteCell cell = CallSiteCell.cells.get(18);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(18, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 1, 1, 7), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(18, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 19; the permission checked before setPrice looks at its argument count.
    */
   private static String setPricePermission() {
      CallSiteCell cell = CallSiteCell.cells.get(19);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(19, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 1, 5, 4), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(19, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 20; the denial sent by setPrice, which takes priority over the usage message.
    */
   private static String setPriceDeniedMessage() {
      CallSiteCell cell = CallSiteCell.cells.get(20);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(20, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 10, 5, 15), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(20, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 21; sent when setPrice has fewer than five arguments.
    */
   private static String setPriceUsageMessage() {
      CallSiteCell cell = CallSiteCell.cells.get(21);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(21, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 10, 1, 16), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(21, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 22; sent when either the price or the time fails to parse, with no detail on which one.
    */
   private static String setPriceInvalidMessage() {
      CallSiteCell cell = CallSiteCell.cells.get(22);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(22, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 1, 1, 1), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(22, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 23; checked by resetAccount after the players-only test.
    */
   private static String resetAccountPermission() {
      CallSiteCell cell = CallSiteCell.cells.get(23);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(23, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 8, 4, 11), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(23, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 24; resetAccount's denial reply.
    */
   private static String resetAccountDeniedMessage() {
      CallSiteCell cell = CallSiteCell.cells.get(24);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(24, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 3, 4, 17), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(24, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 25; resetAccount's reply when args[2] is absent.
    */
   private static String resetAccountUsageMessage() {
      CallSiteCell cell = CallSiteCell.cells.get(25);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(25, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 9, 4, 20), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(25, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 27; the showInfo node, which console senders can also satisfy because showInfo never
    * calls asPlayer.
    */
   private static String showInfoPermission() {
      CallSiteCell cell = CallSiteCell.cells.get(27);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(27, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 6, 5, 20), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(27, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 28; showInfo's denial reply.
    */
   private static String showInfoDeniedMessage() {
      CallSiteCell cell = CallSiteCell.cells.get(28);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(28, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 4, 3, 10), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(28, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 29; showInfo's reply when no target argument is given.
    */
   private static String showInfoUsageMessage() {
      CallSiteCell cell = CallSiteCell.cells.get(29);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(29, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 2, 4, 30), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(29, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 30; the node that deposit checks.
    */
   private static String depositPermission() {
      CallSiteCell cell = CallSiteCell.cells.get(30);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(30, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 10, 2, 3), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(30, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 31; deposit's denial reply.
    */
   private static String depositDeniedMessage() {
      CallSiteCell cell = CallSiteCell.cells.get(31);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(31, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 12, 3, 1), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(31, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 32; deposit's reply when args[2] is missing.
    */
   private static String depositUsageMessage() {
      CallSiteCell cell = CallSiteCell.cells.get(32);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(32, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 14, 2, 24), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(32, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 33; the node that pay checks.
    */
   private static String payPermission() {
      CallSiteCell cell = CallSiteCell.cells.get(33);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(33, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 12, 2, 11), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(33, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 34; pay's denial reply.
    */
   private static String payDeniedMessage() {
      CallSiteCell cell = CallSiteCell.cells.get(34);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(34, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 8, 5, 8), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(34, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 35; pay's reply when args[2] is missing.
    */
   private static String payUsageMessage() {
      CallSiteCell cell = CallSiteCell.cells.get(35);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(35, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 1, 4, 20), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(35, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 36; the node that withdraw checks.
    */
   private static String withdrawPermission() {
      CallSiteCell cell = CallSiteCell.cells.get(36);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(36, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 13, 2, 2), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(36, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 37; withdraw's denial reply.
    */
   private static String withdrawDeniedMessage() {
      CallSiteCell cell = CallSiteCell.cells.get(37);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(37, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 11, 2, 9), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(37, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 38; withdraw's reply when args[2] is missing.
    */
   private static String withdrawUsageMessage() {
      CallSiteCell cell = CallSiteCell.cells.get(38);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(38, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 10, 4, 9), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(38, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 41; the node that setAccountStatus checks.
    */
   private static String accountStatusPermission() {
      CallSiteCell cell = CallSiteCell.cells.get(41);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(41, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 14, 2, 23), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(41, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 42; setAccountStatus's denial reply.
    */
   private static String accountStatusDeniedMessage() {
      CallSiteCell cell = CallSiteCell.cells.get(42);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(42, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 2, 3, 3), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(42, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 43; sent when setAccountStatus has fewer than four arguments.
    */
   private static String accountStatusUsageMessage() {
      CallSiteCell cell = CallSiteCell.cells.get(43);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(43, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 12, 3, 21), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(43, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 45; one node gates all three nested actions, checked before the action word is read.
    */
   private static String subcommandPermission() {
      CallSiteCell cell = CallSiteCell.cells.get(45);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(45, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 12, 2, 10), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(45, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 46; the denial for the nested action path.
    */
   private static String subcommandDeniedMessage() {
      CallSiteCell cell = CallSiteCell.cells.get(46);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(46, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 14, 3, 22), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(46, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 47; sent when the nested path receives an empty shifted array.
    */
   private static String missingActionMessage() {
      CallSiteCell cell = CallSiteCell.cells.get(47);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(47, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 12, 2, 2), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(47, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 48; nested action key for choice 2. Its switch label equals payKey's, which is harmless
    * because the two are compared in different switches.
    */
   private static String updateEntryKey() {
      CallSiteCell cell = CallSiteCell.cells.get(48);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(48, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 6, 5, 15), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(48, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 49; nested action key that opens the public entries view (choice 0). It shares a hash
    * label with showBalanceKey, but in a separate switch.
    */
   private static String openEntriesKey() {
      CallSiteCell cell = CallSiteCell.cells.get(49);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(49, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 5, 4, 29), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(49, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 50; nested action key for showing one public entry (choice 1).
    */
   private static String showEntryKey() {
      CallSiteCell cell = CallSiteCell.cells.get(50);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(50, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 8, 6, 8), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(50, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 51; sent when the show-entry action has no operand.
    */
   private static String showEntryUsageMessage() {
      CallSiteCell cell = CallSiteCell.cells.get(51);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(51, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 3, 6, 10), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(51, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 52; sent when the update action has fewer than two operands.
    */
   private static String updateEntryUsageMessage() {
      CallSiteCell cell = CallSiteCell.cells.get(52);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(52, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 1, 5, 18), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(52, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 53; sent for any unmatched nested action word.
    */
   private static String invalidActionMessage() {
      CallSiteCell cell = CallSiteCell.cells.get(53);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(53, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 14, 4, 18), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(53, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 55; one of the six words isValidStatus accepts as true, compared after lower-casing the
    * input.
    */
   private static String fourthAcceptedStatus() {
      CallSiteCell cell = CallSiteCell.cells.get(55);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(55, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 7, 5, 2), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(55, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 56; another accepted status word, used only inside isValidStatus.
    */
   private static String thirdAcceptedStatus() {
      CallSiteCell cell = CallSiteCell.cells.get(56);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(56, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 5, 5, 22), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(56, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 57; an accepted status word checked under its own hash label.
    */
   private static String secondAcceptedStatus() {
      CallSiteCell cell = CallSiteCell.cells.get(57);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(57, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 2, 4, 28), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(57, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 58; an accepted status word for isValidStatus.
    */
   private static String fifthAcceptedStatus() {
      CallSiteCell cell = CallSiteCell.cells.get(58);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(58, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 14, 3, 3), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(58, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 61; an accepted status word for isValidStatus.
    */
   private static String sixthAcceptedStatus() {
      CallSiteCell cell = CallSiteCell.cells.get(61);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(61, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 6, 1, 18), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(61, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 62; an accepted status word for isValidStatus.
    */
   private static String firstAcceptedStatus() {
      CallSiteCell cell = CallSiteCell.cells.get(62);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(62, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 11, 5, 20), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(62, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 63; sent by asPlayer, and so by every handler that needs a Player, whenever the sender
    * is not one.
    */
   private static String playersOnlyMessage() {
      CallSiteCell cell = CallSiteCell.cells.get(63);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(63, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 5, 1, 23), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(63, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   /**
    * Slot 64, the highest index used, which is why the array has 65 entries. This node grants
    * every check made through checkPermission.
    */
   private static String allPermissionsNode() {
      CallSiteCell cell = CallSiteCell.cells.get(64);
      if (cell == null) {
         try {
            cell = CallSiteCell.keep(64, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 1, 4, 29), null);
         } catch (LinkageError error) {
            cell = CallSiteCell.keep(64, null, error);
         }
      }
      try {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteCell.pass(thrown);
      }
   }

   // Caches each linked call site (or its linkage failure) by slot index
   private static final class CallSiteCell {
      /**
       * Indexed by the slot numbers hard-coded in the accessors; entries start null and are
       * written at most once each, through keep.
       */
      static final AtomicReferenceArray<CallSiteCell> cells = new AtomicReferenceArray<>(65);
      /**
       * Holds a MethodHandle in slot 1 and a CallSite in every other slot used here; it is null
       * whenever error is set.
       */
      final Object value;
      /**
       * When non-null, get() throws this instead of returning value, so a failed link stays failed
       * for the life of the class.
       */
      final LinkageError error;

      CallSiteCell(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      /**
       * compareAndSet writes only if the slot is still null, and the method then returns whatever
       * the slot holds. If two threads link the same slot at once, both get the first stored cell
       * and the other result is discarded.
       */
      static CallSiteCell keep(int cell, Object value, LinkageError error) {
         cells.compareAndSet(cell, null, new CallSiteCell(value, error));
         return cells.get(cell);
      }

      /**
       * Throwing the stored error lets callers treat a cached failure exactly like a fresh one,
       * with no null checks on value.
       */
      Object get() {
         if (this.error != null) {
            throw this.error;
         } else {
            return this.value;
         }
      }

      /**
       * Runs the bootstrap handle with the given arguments and accepts the result only if it is a
       * CallSite whose target type equals the requested MethodType. Any other outcome becomes an
       * Error, so accessors see only Errors here.
       */
      static Object site(MethodHandle bootstrap, Object... arguments) {
         try {
            Object made = bootstrap.invokeWithArguments(arguments);
            // Thrown inside the try, so the Throwable branch below wraps it in
            // BootstrapMethodError.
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
            // BootstrapMethodError is a LinkageError, so any non-Error failure ends up cached by
            // the accessor's catch block.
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

      /**
       * Turns a reflective lookup failure into the matching LinkageError for bootstrapHandle. If
       * the exception's cause is already a LinkageError, that cause is returned unchanged.
       */
      static LinkageError failure(ReflectiveOperationException thrown) {
         if (thrown.getCause() instanceof LinkageError) {
            return (LinkageError)thrown.getCause();
         } else {
            // The default for exception types not tested below; for example, a plain
            // ReflectiveOperationException with no cause becomes an IncompatibleClassChangeError
            // with the same message.
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
               error = new IllegalAccessError(thrown.getMessage());
            }

            // The checks run in sequence, and a NoSuchMethodException, which is what findStatic
            // reports when bootstrap's name or type changes, ends as NoSuchMethodError.
            if (thrown instanceof NoSuchMethodException) {
               error = new NoSuchMethodError(thrown.getMessage());
            }

            if (thrown instanceof NoSuchFieldException) {
               error = new NoSuchFieldError(thrown.getMessage());
            }

            // The cause is the original exception's cause when it has one, otherwise the exception
            // itself; for example, a cause-less NoSuchMethodException becomes the cause of the new
            // NoSuchMethodError.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
         }
      }

      // Rethrows any throwable without declaring it
      static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
         // The cast to T is unchecked and erased to Throwable, so any checked exception is
         // rethrown as is. The RuntimeException return type only lets callers write "throw
         // pass(...)"; the method never returns normally.
         throw (T) thrown;
      }
   }
}
