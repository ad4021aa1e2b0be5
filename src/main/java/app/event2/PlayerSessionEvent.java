/*
 * Carries a player, claim data, membership action, UUID and name through a Bukkit event that
 * listeners can cancel; getHandlers and getHandlerList both return one static HandlerList. Each
 * getter reads the shared static seed, evaluates a guard expression, returns its field and xors a
 * value back into seed that always works out to zero. Exception messages are stored encoded and
 * are turned into text lazily: each stringSiteN method runs the bootstrap method a once and then
 * caches the resulting call site, or the error, in a LinkageCell slot. The bootstrap handle itself
 * is cached in slot 1 and shared by all string sites.
 */
package app.event2;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import membership.MembershipAction;

import app.model.ClaimData;

public final class PlayerSessionEvent extends Event implements Cancellable
{
   /**
    * One list is shared by every instance, so handlers registered for this event class see all of
    * its instances.
    */
   private static final HandlerList HANDLERS = new HandlerList();
   
   private final Player player;
   
   private final ClaimData claimData;
   
   private final MembershipAction target;
   
   private final UUID uuid;
   
   private final String name;
   
   /**
    * Starts false; only setCancelled writes it.
    */
   private boolean cancelled;
   
   /**
    * Shared by all instances and threads. Every update below xors in a zero (t0^t0,
    * Integer.compare(t0,t0), or the bit-count sum minus 32), so seed keeps the value it got from
    * System.nanoTime at class initialisation.
    */
   private static int seed = ((int) System.nanoTime());
   
   // Key for the string constants decoded by a(...); depends on this class's name.
   private static int mask = 7 + 10244 ^ 0x85dc340a ^ PlayerSessionEvent.class.getName().hashCode();
   
   /**
    * Arguments are stored as given with no null checks, except a null name, which becomes an empty
    * string so getName2 never returns null.
    */
   public PlayerSessionEvent(final Player player, final ClaimData claimData, final MembershipAction target, final
   UUID uuid, final String name)
   {
      this.player = player;
      this.claimData = claimData;
      this.target = target;
      this.uuid = uuid;
      this.name = (name == null) ? "" : name;
      // Integer.signum(0) is 0, so this condition is false and no message is decoded during
      // construction.
      if (Integer.signum(0) != 0)
      {
         throw new IllegalStateException(stringSite0());
      }
   }
   
   public Player getPlayer()
   {
      final Player result;
      {
         int t0 = seed;
         // Integer.compare(42, 42) is 0, and t0*(t0+1) is a product of consecutive ints, which
         // stays even even when it overflows (t0=5 gives 30, 30%2=0). The whole test is therefore
         // 0.
         if ((Integer.compare(42, 42) | t0 * (t0 + 1) % 2) != 0)
         {
            t0 = Integer.signum(t0);
         }
         result = player;
         // t0 ^ t0 is 0, so seed is left unchanged whatever the branch did to t0.
         seed ^= t0 ^ t0;
      }
      return result;
   }
   
   public ClaimData getSource()
   {
      final ClaimData result;
      {
         int t0 = seed;
         // The class-name hash xored with itself is 0, int.class.isArray() is false, and
         // max(t0,t0)-t0 is 0, so the OR is 0.
         if (((int.class.isArray() ? 1 : 0) | MethodHandles.lookup().lookupClass().getName()
                 .hashCode() ^ MethodHandles.lookup().lookupClass().getName().hashCode() |
                 Integer.max(t0, t0) - t0) != 0)
         {
            t0 = Integer.signum(t0);
         }
         // The result of highestOneBit(0) is discarded.
         Integer.highestOneBit(0);
         result = claimData;
         seed ^= Integer.compare(t0, t0);
      }
      return result;
   }
   
   public MembershipAction getTarget2()
   {
      final MembershipAction result;
      {
         final int t0 = seed;
         // max(t0,t0)-t0 is 0, and 42 + ~42 + 1 is 42 + (-43) + 1 = 0, so neither message site is
         // linked on this path.
         if ((Integer.max(t0, t0) - t0 | 42 + ~42 + 1) != 0)
         {
            throw new IllegalStateException(stringSite1());
         }
         if (Integer.highestOneBit(0) != 0)
         {
            throw new IllegalStateException(stringSite2());
         }
         result = target;
         // bitCount(t0) + bitCount(~t0) is 32 for every int; for example t0=0xFF gives 8 + 24 - 32
         // = 0.
         seed ^= Integer.bitCount(t0) + Integer.bitCount(~t0) - 32;
      }
      return result;
   }
   
   public UUID getUuid()
   {
      final UUID result;
      {
         int t0 = seed;
         // bitCount(0) is 0.
         if (Integer.bitCount(0) != 0)
         {
            t0 = Integer.bitCount(t0);
         }
         result = uuid;
         seed ^= Integer.compare(t0, t0);
      }
      return result;
   }
   
   public String getName2()
   {
      final String result;
      {
         int t0 = seed;
         // Unlike the other getters, this one decodes two strings on every call, and the first
         // call links slots 1, 4 and 5. numberOfLeadingZeros(-1) is 0, so the branch depends only
         // on compareTo, yet t0 ends up only in t0^t0 and neither outcome changes the returned
         // name.
         if ((stringSite4().compareTo(stringSite3()) | Integer.numberOfLeadingZeros(-1)) != 0)
         {
            t0 = Integer.compare(t0, t0);
         }
         result = name;
         seed ^= t0 ^ t0;
      }
      return result;
   }
   
   @Override
   public boolean isCancelled()
   {
      final boolean result;
      {
         int t0 = seed;
         // A priority xored with itself is 0, FALSE.compareTo(FALSE) is 0, and a plain Object is
         // not a Runnable, so the test is 0.
         if ((Thread.currentThread().getPriority() ^ Thread.currentThread().getPriority() |
                 Boolean.FALSE.compareTo(Boolean.FALSE) | (new Object() instanceof Runnable ? 1 : 0)) != 0)
         {
            t0 = Math.min(Math.max(t0, t0), t0);
         }
         result = cancelled;
         seed ^= t0 ^ t0;
      }
      return result;
   }
   
   @Override
   public void setCancelled(final boolean cancelled)
   {
      {
         // Integer.compare(39, 39) is 0, so the flag is always written.
         if (Integer.compare(39, 39) != 0)
         {
            throw new IllegalStateException(stringSite5());
         }
         // Only stores the flag; listeners and the code that fires the event read it afterwards
         // through isCancelled.
         this.cancelled = cancelled;
      }
   }
   
   public HandlerList getHandlers()
   {
      final HandlerList result;
      {
         int t0 = seed;
         final int t1 = seed;
         // String is not assignable from Integer and the other two terms are 0, so the test is 0.
         if (((String.class.isAssignableFrom(Integer.class) ? 1 : 0) | Boolean.FALSE.compareTo(Boolean.FALSE) |
                 (new Object() instanceof Runnable ? 1 : 0)) != 0)
         {
            t0 = Integer.bitCount(t0 ^ t0);
         }
         // t1 & ~t1 is 0 for any t1, so its bit count is 0.
         if (Integer.bitCount(t1 & (~t1)) != 0)
         {
            throw new AssertionError(stringSite6());
         }
         result = HANDLERS;
         seed ^= Integer.compare(t0, t0);
      }
      return result;
   }
   
   public static HandlerList getHandlerList()
   {
      final HandlerList result;
      {
         int t0 = seed;
         // A value minus itself is 0.
         if ((t0 >> 31) - (t0 >> 31) != 0)
         {
            t0 = Integer.bitCount(t0 ^ t0);
         }
         result = HANDLERS;
         seed ^= t0 ^ t0;
      }
      return result;
   }
   
   // Bootstrap that decodes an encoded string constant; looked up by the name "a".
   private static CallSite a(final MethodHandles.Lookup lookup, final String invokedName, final MethodType invokedType,
                             final String encrypted, final int key, final int shift, final int seed)
   {
      // Decodes a copy of the characters; the encoded constant is left untouched.
      final char[] dec = encrypted.toCharArray();
      // Int overflow is allowed here; for a 3-character constant with seed 20 this gives 60.
      final int seedMix = dec.length * seed;
      for (int x = 0; x < dec.length; x++)
      {
         // By operator precedence this is mask ^ (x*key) ^ (x>>shift) ^ seedMix, narrowed to 16
         // bits by the compound char xor. Because mask is derived from the class name hash,
         // renaming or moving this class changes every decoded string.
         dec[x] ^= mask ^ x * key ^ (x >> shift) ^ seedMix;
      }
      final String decoded = new String(dec);
      // The target takes no arguments and returns String, matching noArgStringType, so the type
      // check in LinkageCell.site accepts it.
      return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
   }
   
   private static String stringSite0()
   {
      // Slot 0 belongs to this site; null means it has not been linked yet.
      LinkageCell cell = LinkageCell.cells.get(0);
      if (cell == null)
      {
         try
         {
            // The arguments after the handle match a's parameters in order: lookup, name, type,
            // encoded text, key, shift and seed. If two threads race, keep returns whichever cell
            // was stored first.
            cell = LinkageCell.keep(
                    0,
                    LinkageCell.site(
                            bootstrapHandle(),
                            MethodHandles.lookup(),
                            "_",
                            noArgStringType(),
                            "\u993a\u992c\u9930\u9910\u990b\u996b\u9962\u9960\u9942\u995e\u99ed\u99a3\u99bc\u9988\u999d\u99e5\u99eb\u99fb\u99ca\u99d6",
                            13, 6, 20),
                    null);
         }
         catch (final LinkageError error)
         {
            // The failure is cached, so later calls rethrow the same error instead of linking
            // again.
            cell = LinkageCell.keep(0, null, error);
         }
      }
      try
      {
         // cell.get rethrows a cached error. invokeExact needs the call shape ()String exactly,
         // which the (String) cast supplies.
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      }
      catch (final Throwable throwable)
      {
         // Rethrows the original throwable unwrapped, checked ones included.
         throw LinkageCell.pass(throwable);
      }
   }
   
   private static MethodHandle bootstrapHandle()
   {
      // Every stringSite method obtains the handle for a through this single slot.
      LinkageCell cell = LinkageCell.cells.get(1);
      if (cell == null)
      {
         try
         {
            // findStatic fails unless bootstrapType matches a's declared signature exactly.
            cell = LinkageCell.keep(
                    1,
                    MethodHandles.lookup().findStatic(
                            PlayerSessionEvent.class,
                            "a",
                            bootstrapType()),
                    null);
         }
         catch (final ReflectiveOperationException failure)
         {
            // The reflective exception is converted to a LinkageError so it fits the cell's error
            // field and gets cached.
            cell = LinkageCell.keep(1, null, LinkageCell.failure(failure));
         }
         catch (final LinkageError error)
         {
            cell = LinkageCell.keep(1, null, error);
         }
      }
      return (MethodHandle) cell.get();
   }
   
   private static MethodType bootstrapType()
   {
      // The seven parameter types must stay in the same order as a's parameters.
      return MethodType.methodType(
              CallSite.class,
              new Class<?>[]{MethodHandles.Lookup.class, String.class, MethodType.class, String.class,
                      int.class, int.class, int.class});
   }
   
   private static MethodType noArgStringType()
   {
      return MethodType.methodType(String.class, new Class<?>[0]);
   }
   
   private static String stringSite1()
   {
      // Same linkage as stringSite0, but in slot 2 with its own key, shift and seed; stringSite2
      // through stringSite6 use slots 3 through 7 in the same way.
      LinkageCell cell = LinkageCell.cells.get(2);
      if (cell == null)
      {
         try
         {
            cell = LinkageCell.keep(
                    2,
                    LinkageCell.site(
                            bootstrapHandle(),
                            MethodHandles.lookup(),
                            "_",
                            noArgStringType(),
                            "\u9970\u997e\u9979\u9966\u996e\u996a\u997f\u9975\u996f\u9977\u9925\u9971\u9961\u9965\u9960\u996f\u9943\u995c\u995c\u995f",
                            2, 2, 23),
                    null);
         }
         catch (final LinkageError error)
         {
            cell = LinkageCell.keep(2, null, error);
         }
      }
      try
      {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      }
      catch (final Throwable throwable)
      {
         throw LinkageCell.pass(throwable);
      }
   }
   
   private static String stringSite2()
   {
      // Slot 3; its key, shift and seed are 11, 3 and 22.
      LinkageCell cell = LinkageCell.cells.get(3);
      if (cell == null)
      {
         try
         {
            cell = LinkageCell.keep(
                    3,
                    LinkageCell.site(
                            bootstrapHandle(),
                            MethodHandles.lookup(),
                            "_",
                            noArgStringType(),
                            "\u9904\u9903\u991f\u9935\u993f\u9922\u9944\u9943\u9950\u9971\u9928\u9969\u998b\u9986\u9990\u99a2\u99a1\u99b7\u99cc\u99da",
                            11, 3, 22),
                    null);
         }
         catch (final LinkageError error)
         {
            cell = LinkageCell.keep(3, null, error);
         }
      }
      try
      {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      }
      catch (final Throwable throwable)
      {
         throw LinkageCell.pass(throwable);
      }
   }
   
   private static String stringSite3()
   {
      // Slot 4, read by getName2 on every call.
      LinkageCell cell = LinkageCell.cells.get(4);
      if (cell == null)
      {
         try
         {
            cell = LinkageCell.keep(
                    4,
                    LinkageCell.site(
                            bootstrapHandle(),
                            MethodHandles.lookup(),
                            "_",
                            noArgStringType(),
                            "\u9888\u988a\u9882",
                            12, 4, 20),
                    null);
         }
         catch (final LinkageError error)
         {
            cell = LinkageCell.keep(4, null, error);
         }
      }
      try
      {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      }
      catch (final Throwable throwable)
      {
         throw LinkageCell.pass(throwable);
      }
   }
   
   private static String stringSite4()
   {
      // Slot 5, the other constant compared in getName2.
      LinkageCell cell = LinkageCell.cells.get(5);
      if (cell == null)
      {
         try
         {
            cell = LinkageCell.keep(
                    5,
                    LinkageCell.site(
                            bootstrapHandle(),
                            MethodHandles.lookup(),
                            "_",
                            noArgStringType(),
                            "\u98e5\u98ef\u98ff",
                            4, 6, 27),
                    null);
         }
         catch (final LinkageError error)
         {
            cell = LinkageCell.keep(5, null, error);
         }
      }
      try
      {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      }
      catch (final Throwable throwable)
      {
         throw LinkageCell.pass(throwable);
      }
   }
   
   private static String stringSite5()
   {
      // Slot 6, referenced only from setCancelled.
      LinkageCell cell = LinkageCell.cells.get(6);
      if (cell == null)
      {
         try
         {
            cell = LinkageCell.keep(
                    6,
                    LinkageCell.site(
                            bootstrapHandle(),
                            MethodHandles.lookup(),
                            "_",
                            noArgStringType(),
                            "\u9814\u9819\u981f\u9802\u9826\u9827\u9821\u9854\u985b\u9805\u986d\u9878\u9869\u9890\u9893\u989c\u98bc\u98b7",
                            10, 2, 9),
                    null);
         }
         catch (final LinkageError error)
         {
            cell = LinkageCell.keep(6, null, error);
         }
      }
      try
      {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      }
      catch (final Throwable throwable)
      {
         throw LinkageCell.pass(throwable);
      }
   }
   
   private static String stringSite6()
   {
      // Slot 7, referenced only from getHandlers.
      LinkageCell cell = LinkageCell.cells.get(7);
      if (cell == null)
      {
         try
         {
            cell = LinkageCell.keep(
                    7,
                    LinkageCell.site(
                            bootstrapHandle(),
                            MethodHandles.lookup(),
                            "_",
                            noArgStringType(),
                            "\u9808\u980c\u9814\u9801\u983d\u9833\u9839\u9839\u9841\u9853\u981e\u9840\u9864\u986a\u9870\u9875\u9897\u9882\u989d\u9894",
                            8, 1, 9),
                    null);
         }
         catch (final LinkageError error)
         {
            cell = LinkageCell.keep(7, null, error);
         }
      }
      try
      {
         return (String) ((CallSite) cell.get()).getTarget().invokeExact();
      }
      catch (final Throwable throwable)
      {
         throw LinkageCell.pass(throwable);
      }
   }
   
   // Caches a resolved value or the linkage error it failed with, once per slot.
   private static final class LinkageCell
   {
      /**
       * Eight slots: 0 and 2 to 7 hold string sites and 1 holds the bootstrap handle. A new site
       * needs a new index and a larger array.
       */
      static final AtomicReferenceArray<LinkageCell> cells = new AtomicReferenceArray<LinkageCell>(8);
      final Object value;
      final LinkageError error;
      
      LinkageCell(final Object value, final LinkageError error)
      {
         this.value = value;
         this.error = error;
      }
      
      static LinkageCell keep(final int id, final Object value, final LinkageError error)
      {
         // compareAndSet stores only into an empty slot, and reading the slot back returns
         // whichever cell won, so every caller sees one shared result.
         cells.compareAndSet(id, null, new LinkageCell(value, error));
         return cells.get(id);
      }
      
      Object get()
      {
         // A cached error takes precedence and is rethrown on every call.
         if (error != null)
         {
            throw error;
         }
         return value;
      }
      
      static Object site(final MethodHandle original, final Object... args)
      {
         try
         {
            // The varargs are spread into the bootstrap call, so args[0] is the lookup, args[1]
            // the name and args[2] the requested MethodType.
            final Object result = original.invokeWithArguments(args);
            if (!(result instanceof CallSite))
            {
               throw new ClassCastException();
            }
            // Rejects a call site whose target type differs from the requested type.
            if (!((CallSite) result).getTarget().type().equals(args[2]))
            {
               throw new WrongMethodTypeException();
            }
            return result;
         }
         catch (Error e)
         {
            throw e;
         }
         catch (Throwable e)
         {
            throw new BootstrapMethodError(e);
         }
      }
      
      static Object constant(final MethodHandle original, final Object... args)
      {
         try
         {
            // Requires a handle with at least two parameters whose first is a Lookup; in this path
            // args[2] must be a Class, since identity uses it as the value type.
            if (original.type().parameterCount() < 2
                    || original.type().parameterType(0) != MethodHandles.Lookup.class)
            {
               throw new BootstrapMethodError();
            }
            return MethodHandles.identity((Class<?>) args[2]).invoke(original.invokeWithArguments(args));
         }
         catch (Error e)
         {
            throw e;
         }
         catch (Throwable e)
         {
            throw new BootstrapMethodError(e);
         }
      }
      
      static LinkageError failure(final ReflectiveOperationException failure)
      {
         // A LinkageError cause is returned directly rather than wrapped.
         if (failure.getCause() instanceof LinkageError)
         {
            return (LinkageError) failure.getCause();
         }
         // Starts with IncompatibleClassChangeError; the checks below replace it with the more
         // specific error for access, method or field failures.
         LinkageError error = new IncompatibleClassChangeError(failure.getMessage());
         if (failure instanceof IllegalAccessException)
         {
            error = new IllegalAccessError(failure.getMessage());
         }
         if (failure instanceof NoSuchMethodException)
         {
            error = new NoSuchMethodError(failure.getMessage());
         }
         if (failure instanceof NoSuchFieldException)
         {
            error = new NoSuchFieldError(failure.getMessage());
         }
         // The cause becomes the underlying cause when one exists, otherwise the reflective
         // exception itself.
         error.initCause(failure.getCause() == null ? failure : failure.getCause());
         return error;
      }
      
      // Rethrows any throwable without declaring it.
      @SuppressWarnings("unchecked")
      static <T extends Throwable> RuntimeException pass(final Throwable throwable) throws T
      {
         // T is erased, so this cast is not checked at run time and the throwable escapes as it
         // is. The RuntimeException return type lets callers write throw pass(...).
         throw (T) throwable;
      }
   }
}
