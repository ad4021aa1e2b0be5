/*
 * Wraps the Vault Economy service held by Bukkit's services manager, so callers can read balances,
 * check funds, withdraw, deposit and format amounts without touching the provider directly.
 * reloadEconomy looks the provider up and stores it in a volatile field. Until that call has run
 * and found a provider, the other methods return defaults such as 0.0, false, or true for
 * non-positive amounts. The Player overloads cast to OfflinePlayer and forward to the
 * OfflinePlayer versions, which copy the field once before using it. Failed transactions are
 * logged through the plugin's logger with a name from displayName. Every message, the plugin name
 * and the number pattern come from small static helpers that link a constant call site through the
 * bootstrap method a and cache it in Linkage's shared slots.
 */
package economy.vault;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public final class VaultEconomy {

    /**
     * Used only for its logger, when a withdrawal or deposit fails.
     */
    private final JavaPlugin plugin;
    /**
     * Null until reloadEconomy finds a provider, and set back to null when it does not find one.
     * It is volatile so a reload on one thread is seen by the others. Methods that call the
     * provider copy it into a local first, so a concurrent reload can't make it null between the
     * null check and the call.
     */
    private volatile Economy economy;

    private static int noiseSeed = (int) System.nanoTime();

    /**
     * Only stores the plugin and looks up no provider, so hasEconomy stays false and balances read
     * 0.0 until reloadEconomy is called.
     */
    public VaultEconomy(JavaPlugin plugin) {
        this.plugin = plugin;
        int chaos = Integer.bitCount(0);
        if ((Boolean.FALSE.compareTo(Boolean.FALSE) | Integer.reverse(0)
                | (int.class.isArray() ? 1 : 0)) != 0) {
            throw new RuntimeException(ctorRuntimeMessage());
        }
        if (chaos != 0) throw new AssertionError(ctorAssertionMessage());
    }

    /**
     * Resolves the provider from scratch on each call, so calling it again after plugins load or
     * unload picks up the change. The plugin check comes first, and when it fails the service
     * registration is not consulted at all.
     */
    public void reloadEconomy() {
        int baseSeed = noiseSeed;
        if (Integer.numberOfLeadingZeros(-1) != 0) {
            baseSeed = Integer.signum(baseSeed);
        }


        // pluginName() supplies the plugin whose enabled state gates the lookup; when that plugin
        // is off, the previous provider is dropped.
        if (!Bukkit.getPluginManager().isPluginEnabled(pluginName())) {
            economy = null;
            noiseSeed ^= (Integer.compare(baseSeed, baseSeed));
            return;
        }

        // getRegistration returns the highest-priority registration, or null when nothing has
        // registered an Economy service.
        RegisteredServiceProvider<Economy> rsp =
                Bukkit.getServicesManager().getRegistration(Economy.class);

        // A missing registration stores null rather than keeping the old provider.
        economy = rsp == null ? null : rsp.getProvider();
    }

    public boolean hasEconomy() {
        int baseSeed = noiseSeed;

        if ((Integer.signum(0) | (new Object() instanceof String ? 1 : 0)) != 0) {
            baseSeed = Integer.numberOfLeadingZeros(baseSeed);
        }

        int chaosB = noiseSeed;

        int noise = Integer.bitCount(chaosB & ~chaosB);
        if (noise != 0) {
            if (noise != 0) throw new RuntimeException(hasEconomyMessage());
        }

        // Reflects only the state left by the last reloadEconomy call; Bukkit is not asked again
        // here.
        boolean result = (economy != null);

        noiseSeed ^= (baseSeed - baseSeed);
        return result;
    }

    public double getBalance(Player player) {
        int baseSeed = noiseSeed;

        int baseSeedClone = noiseSeed;
        Integer.signum(baseSeedClone ^ baseSeedClone);

        if (((int.class.isArray() ? 1 : 0)
                | compareOperandB().compareTo(compareOperandA())
                | Objects.hashCode(null)) != 0) {
            Integer.valueOf(baseSeed);
        }

        // Player extends OfflinePlayer, and the cast makes the compiler pick the OfflinePlayer
        // overload; without it the call would bind to this method and recurse. A null player
        // passes through the cast and yields 0.0.
        double balance = getBalance((OfflinePlayer) player);
        noiseSeed ^= (baseSeed & ~baseSeed);
        return balance;
    }

    public double getBalance(OfflinePlayer player) {
        int baseSeed = noiseSeed;

        // Local copy, so the null check below and the provider call use the same reference.
        Economy economy = this.economy;

        if ((Number.class.isArray() ? 1 : 0) != 0 | ((MethodHandles.lookup().lookupModes() ^ MethodHandles.lookup().lookupModes()) | (new Object() instanceof Cloneable ? 1 : 0)) != 0) {
            throw new IllegalStateException(getBalanceStateMessage());
        }

        if ((new int[1].length - 1) != 0) {
            throw new IllegalArgumentException(getBalanceArgMessage());
        }

        // A missing provider and a null player both give 0.0, so callers can't tell them apart
        // from an empty account.
        if (economy == null || player == null) {
            noiseSeed ^= (baseSeed & ~baseSeed);
            return 0.0;
        }

        // The balance comes straight from the provider, unrounded; pass it to format for display.
        double balance = economy.getBalance(player);
        return balance;
    }

    public boolean hasAmount(Player player, double amount) {
        int baseSeed = noiseSeed;



        Integer.compare(14, 14);

        // The cast selects the OfflinePlayer overload, as in getBalance.
        boolean result = hasAmount((OfflinePlayer) player, amount);
        noiseSeed ^= (baseSeed & ~baseSeed);
        return result;
    }

    public boolean hasAmount(OfflinePlayer player, double amount) {
        int baseSeed = noiseSeed;
        if (Integer.reverse(Integer.reverse(baseSeed)) - baseSeed != 0) {
            noiseSeed ^= (int) System.nanoTime();
        }

        noiseSeed ^= (int) System.nanoTime();

        // Maps the amount to its sign: -5 gives -1, 0 gives 0 and 2.5 gives 1. NaN fails both
        // comparisons and maps to 1, so it reaches the provider.
        int neededSign = (amount < 0) ? -1 : (amount == 0) ? 0 : 1;


        // Zero or negative amounts count as affordable before the provider or player is looked at,
        // so this returns true even with no economy loaded.
        if (neededSign <= 0) {
            return true;
        }

        Economy economy = this.economy;

        // A positive amount with nothing to check it against is reported as unaffordable.
        if (economy == null || player == null) {
            return false;
        }

        boolean result = economy.has(player, amount);
        return result;
    }

    public boolean withdraw(Player player, double amount) {

        if ((MethodHandles.lookup().lookupModes() ^ MethodHandles.lookup().lookupModes()
                | MethodHandles.lookup().lookupClass().getName().hashCode() ^
                MethodHandles.lookup().lookupClass().getName().hashCode()) != 0) {
            throw new IllegalArgumentException(withdrawArgMessage());
        }


        // The cast selects the OfflinePlayer overload; without it this method would call itself.
        return withdraw((OfflinePlayer) player, amount);
    }

    public boolean withdraw(OfflinePlayer player, double amount) {
        int baseSeed = noiseSeed;


        // Non-positive amounts succeed without calling the provider, so withdrawing 0 or -3
        // changes nothing and returns true. NaN is not <= 0, so it goes on to the provider.
        if (amount <= 0) {
            noiseSeed ^= (baseSeed & ~baseSeed);
            return true;
        }

        Economy economy = this.economy;

        int numSign = Objects.hashCode(null);
        if (numSign != 0) {
            baseSeed = Integer.signum(baseSeed);
        }

        // Checked after the amount test, so a null player with amount 0 still returns true.
        if (economy == null || player == null) {
            return false;
        }

        // The provider performs the withdrawal. No balance is checked here first, so any refusal
        // shows up only in the response.
        EconomyResponse resp = economy.withdrawPlayer(player, amount);

        // A failure is logged as prefix, amount, middle, player name, suffix and the provider's
        // error message, then returned as false. For amount 12.5 the number appears as
        // StringBuilder appends a double, "12.5", not through format.
        if (!resp.transactionSuccess()) {
            plugin.getLogger().warning(new StringBuilder()
                    .append(withdrawWarnPrefix())
                    .append(amount)
                    .append(withdrawWarnMiddle())
                    .append(displayName(player))
                    .append(withdrawWarnSuffix())
                    .append(resp.errorMessage)
                    .toString());
        }

        int resultPrime = (Integer.bitCount(0) != 0) ? ((127 - 128 + 1) & 255) : ((127 - 128 + 1) & 255);

        int noise = Integer.max(baseSeed, baseSeed) - baseSeed;
        noise = Math.abs(noise ^ noise);

        if (noise != 0) {
            Integer.valueOf(baseSeed);
        }

        if (resultPrime != 0) {
            if (resultPrime != 0) {
                throw new IllegalArgumentException(withdrawAssertMessage());
            }
        }

        // The same success flag that decided the warning becomes the result.
        boolean result = resp.transactionSuccess();
        noiseSeed ^= (Integer.compare(baseSeed, baseSeed));
        return result;
    }

    /**
     * There is no Player overload; a Player argument binds here directly, since Player extends
     * OfflinePlayer.
     */
    public boolean deposit(OfflinePlayer player, double amount) {
        int baseSeed = noiseSeed;
        if (Integer.reverse(Integer.reverse(baseSeed)) - baseSeed != 0) {
            throw new RuntimeException(depositRuntimeMessage());
        }


        // As in withdraw, amounts of zero or less are a no-op that reports success; NaN continues
        // to the provider.
        if (amount <= 0) {
            return true;
        }

        Economy economy = this.economy;

        // Here the provider is checked before the player, the reverse of withdraw, but either
        // missing value returns false.
        if (economy == null) {
            noiseSeed ^= (baseSeed - baseSeed);
            return false;
        }

        boolean magicFlag = compareOperandD().compareTo(compareOperandC()) != 0;
        if (magicFlag) {
            baseSeed = Integer.bitCount(baseSeed);
        }

        if (player == null) {
            noiseSeed ^= (baseSeed - baseSeed);
            return false;
        }

        // Any refusal by the provider is known only from the response.
        EconomyResponse resp = economy.depositPlayer(player, amount);
        // Same message layout as withdraw, built from the deposit pieces, with the provider's
        // error message last.
        if (!resp.transactionSuccess()) {
            plugin.getLogger().warning(new StringBuilder()
                    .append(depositWarnPrefix())
                    .append(amount)
                    .append(depositWarnMiddle())
                    .append(displayName(player))
                    .append(depositWarnSuffix())
                    .append(resp.errorMessage)
                    .toString());
        }

        boolean result = resp.transactionSuccess();
        noiseSeed ^= (Integer.compare(baseSeed, baseSeed));
        return result;
    }

    /**
     * Produces display text for an amount: whole numbers print without decimals, and other values
     * go through formatPattern.
     */
    public String format(double v) {
        int baseSeed = noiseSeed;
        noiseSeed ^= (Integer.reverse(noiseSeed));

        // A value within one millionth of the nearest integer counts as whole: 12.0000004 is near
        // and prints "12", while 2.5 is not. For NaN and the infinities the difference is NaN, so
        // the test is false and they go to String.format.
        boolean near = Math.abs(v - Math.rint(v)) < 1e-6;

        int risky = Integer.min(baseSeed, baseSeed) - baseSeed;
        risky = (risky == 0) ? ((new Object() instanceof Runnable ? 1 : 0) | risky) : (risky * 1);

        if (near) {
            // Math.round clamps values beyond the long range to Long.MAX_VALUE or Long.MIN_VALUE,
            // so 1e20 counts as whole and prints as 9223372036854775807.
            String s = Long.toString(Math.round(v));
            noiseSeed ^= (baseSeed - baseSeed);
            return s;
        }

        // Locale.US fixes the decimal separator to a dot whatever the server's default locale is;
        // the pattern receives exactly one double argument.
        return String.format(Locale.US, formatPattern(), v);
    }

    /**
     * Returns the name used in log lines: the player's name when it is non-blank, otherwise the
     * UUID's string form, and displayNameFallback's text when the player itself is null.
     */
    private String displayName(OfflinePlayer player) {
        int baseSeed = noiseSeed;

        if (String.class.isInterface()) {
            throw new AssertionError(displayNameAssertMessage());
        }

        String name = (player == null) ? null : player.getName();
        // isBlank treats whitespace-only names like missing ones, so "  " falls back to the UUID.
        // String.valueOf receives either the fallback String or the UUID, and converts the UUID
        // with toString.
        String result = (name == null || name.isBlank()) ? String.valueOf((player == null) ? displayNameFallback() : player.getUniqueId()) : name;

        noiseSeed ^= (Integer.bitCount(baseSeed) + Integer.bitCount(~baseSeed) - 32);
        return result;
    }

    // Fixed salt the encoded string constants below were produced with.
    private static final int key = 23902 + 15858 ^ 0x6e0c05a5 ^ 97642938;

    // Bootstrap that decodes an encoded string into a constant call site; looked up by name.
    private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type, String encoded, int step,
            int shift, int lengthFactor) {
        // The XOR below works on the copy made by toCharArray, so the encoded argument itself is
        // left unchanged.
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        // The salt depends only on length, so it is the same for every index: 20 chars with
        // lengthFactor 15 give 300.
        int salt = length * lengthFactor;
        for (int index = 0; index < length; index++) {
            // Multiplication and shift bind tighter than ^, so the mask is key ^ (index*step) ^
            // (index >> shift) ^ salt. With step 12 and shift 4, index 17 contributes 204 and 1.
            // The compound assignment narrows the int result back to char, keeping its low 16
            // bits.
            chars[index] ^= key ^ index * step ^ index >> shift ^ salt;
        }
        String decoded = new String(chars);
        // MethodHandles.constant yields a handle of type ()String that always returns the same
        // String. This matches stringSupplierType, which Linkage.site checks.
        return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
    }

    private static String ctorRuntimeMessage() {
        // Uses slot 0 of Linkage.cells; the first call links the call site and later calls reuse
        // it.
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                // The arguments after the bootstrap handle are spread into a's parameters in
                // order: lookup, the name "_", the expected type, the encoded text, step, shift
                // and lengthFactor.
                linked = Linkage.keep(0,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(),
                        "\u7616\u7601\u761e\u763f\u7623\u763a\u7648\u7643\u7666\u766b\u763b\u7684\u769c\u7691\u76af\u76be\u76d6\u76c7\u76d5\u76e8",
                        12, 4, 15), null);
            } catch (LinkageError error) {
                // A linkage failure is cached as well, so every later call rethrows the same error
                // instead of retrying.
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact requires the call's symbolic type to equal the target's ()String
            // exactly, and the (String) cast supplies that return type.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // pass rethrows whatever the target raised, without wrapping it.
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle bootstrapHandle() {
        // Slot 1 caches the handle to a, which every helper shares. The handle is looked up by
        // name, so renaming a or changing its parameters makes the lookup fail.
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(VaultEconomy.class, "a", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                // A reflective failure such as NoSuchMethodException is converted to the matching
                // LinkageError and cached like any other error.
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        // get throws the cached error, so callers see it on every attempt.
        return (MethodHandle) linked.get();
    }

    /**
     * Must list a's parameter types in order, with CallSite as the return type, or findStatic in
     * bootstrapHandle finds nothing.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class,
                int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * Takes no parameters and returns String: the type every call site must have and the type
     * invokeExact is called with.
     */
    private static MethodType stringSupplierType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    private static String ctorAssertionMessage() {
        // Slot 2; same link-once pattern as ctorRuntimeMessage, supplying the constructor's
        // AssertionError message.
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(),
                        "\u7710\u7716\u770d\u771b\u770f\u7715\u771e\u7710\u7705\u7750\u7705\u771b\u771a\u7718\u7716\u7702\u770c\u770c",
                        1, 5, 3), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slot 3; its result is the plugin name reloadEconomy checks with isPluginEnabled, so it must
     * resolve before any provider can be found.
     */
    private static String pluginName() {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(),
                        "\u7777\u7741\u7756\u774e\u7751", 1, 6, 22), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slot 4; the message for the RuntimeException in hasEconomy.
     */
    private static String hasEconomyMessage() {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(),
                        "\u77aa\u77aa\u77b6\u77b8\u77a0\u77da\u7790\u7787\u7793\u7794\u77ea\u77e4\u77f9\u77e7\u77df", 7,
                        5, 10), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slot 5; the argument of the compareTo in getBalance(Player).
     */
    private static String compareOperandA() {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(5,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\u7761\u7769\u777e", 6, 1, 23),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(5, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slot 6; the receiver of that compareTo.
     */
    private static String compareOperandB() {
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage.keep(6,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\u7727\u7721\u7725", 8, 4, 1),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slot 7; the IllegalStateException message in getBalance(OfflinePlayer).
     */
    private static String getBalanceStateMessage() {
        Linkage linked = Linkage.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage.keep(7,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(),
                        "\u7666\u766e\u7679\u764d\u765c\u762f\u762d\u7674\u7606\u7608\u76ea\u76f5\u76fe\u76c3\u76d7\u76b8",
                        13, 6, 20), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slot 8; the IllegalArgumentException message in getBalance(OfflinePlayer).
     */
    private static String getBalanceArgMessage() {
        Linkage linked = Linkage.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage.keep(8,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(),
                        "\u752c\u7523\u7522\u753d\u7515\u7506\u7517\u7510\u7575\u7529\u7566\u7571\u754c\u7547\u7553\u754e\u75a8\u75a1",
                        8, 1, 29), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(8, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slot 9; the IllegalArgumentException message in withdraw(Player).
     */
    private static String withdrawArgMessage() {
        Linkage linked = Linkage.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage.keep(9,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(),
                        "\u757e\u756f\u757a\u756d\u7552\u755d\u7555\u7538\u753c\u7537\u754d\u7504\u751f\u75e4\u75e0\u75f7\u75db\u75cc\u75d4\u75df",
                        10, 2, 29), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(9, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slot 10; text appended after the player name in the withdraw warning, just before the
     * provider's error message.
     */
    private static String withdrawWarnSuffix() {
        Linkage linked = Linkage.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage.keep(10,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\u776f\u7772", 7, 1, 13),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(10, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slot 11; text between the amount and the player name in the withdraw warning.
     */
    private static String withdrawWarnMiddle() {
        Linkage linked = Linkage.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage.keep(11,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\u7724\u776e\u7732", 11, 2,
                        25), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(11, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slot 12; the first part of the withdraw warning, before the amount.
     */
    private static String withdrawWarnPrefix() {
        Linkage linked = Linkage.cells.get(12);
        if (linked == null) {
            try {
                linked = Linkage.keep(12,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(),
                        "\u77a9\u7798\u7786\u7781\u7792\u77c0\u77b4\u77bb\u77ed\u77bb\u77b4\u77db\u77db\u7792\u77da\u77c3\u77ef\u77f4\u77e5\u77e8\u77f0\u77a4",
                        6, 2, 8), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(12, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slot 13; the message for the IllegalArgumentException in withdraw(OfflinePlayer).
     */
    private static String withdrawAssertMessage() {
        Linkage linked = Linkage.cells.get(13);
        if (linked == null) {
            try {
                linked = Linkage.keep(13,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(),
                        "\u779e\u778f\u778a\u7793\u7781\u7784\u7784\u7785\u7788\u77c5\u7786\u77be\u77b3\u77b5\u77b1\u77b7",
                        3, 3, 11), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(13, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slot 14; the RuntimeException message in deposit.
     */
    private static String depositRuntimeMessage() {
        Linkage linked = Linkage.cells.get(14);
        if (linked == null) {
            try {
                linked = Linkage.keep(14,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(),
                        "\u760e\u7616\u7608\u7614\u7635\u7629\u763a\u7646\u7651\u7615\u766d\u7660\u767e\u7681\u7686\u769d",
                        10, 4, 18), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(14, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slot 15; the argument of the compareTo in deposit.
     */
    private static String compareOperandC() {
        Linkage linked = Linkage.cells.get(15);
        if (linked == null) {
            try {
                linked = Linkage.keep(15,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\u777e\u777d\u7776", 13, 3,
                        30), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(15, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slot 16; the receiver of that compareTo in deposit.
     */
    private static String compareOperandD() {
        Linkage linked = Linkage.cells.get(16);
        if (linked == null) {
            try {
                linked = Linkage.keep(16,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\u7775\u777f\u776f", 4, 3, 27),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(16, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slot 17; deposit warning text between the player name and the provider's error message.
     */
    private static String depositWarnSuffix() {
        Linkage linked = Linkage.cells.get(17);
        if (linked == null) {
            try {
                linked = Linkage.keep(17,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\u7761\u777d", 6, 1, 10),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(17, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slot 18; deposit warning text between the amount and the player name.
     */
    private static String depositWarnMiddle() {
        Linkage linked = Linkage.cells.get(18);
        if (linked == null) {
            try {
                linked = Linkage.keep(18,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\u7760\u772f\u777c", 14, 6, 5),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(18, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slot 19; the first part of the deposit warning.
     */
    private static String depositWarnPrefix() {
        Linkage linked = Linkage.cells.get(19);
        if (linked == null) {
            try {
                linked = Linkage.keep(19,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(),
                        "\u7559\u756b\u7570\u756c\u756f\u7536\u757f\u7543\u7507\u7552\u7548\u755c\u755c\u756e\u752d\u7521\u752f\u7535\u7526\u7539\u751f\u7507\u7513\u755c",
                        5, 5, 24), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(19, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slot 20; the format string that format passes to String.format with a single double.
     */
    private static String formatPattern() {
        Linkage linked = Linkage.cells.get(20);
        if (linked == null) {
            try {
                linked = Linkage.keep(20,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(), "\u7752\u7757\u7759\u773b", 14,
                        2, 14), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(20, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slot 21; the AssertionError message in displayName.
     */
    private static String displayNameAssertMessage() {
        Linkage linked = Linkage.cells.get(21);
        if (linked == null) {
            try {
                linked = Linkage.keep(21,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(),
                        "\u77e5\u77e3\u77f8\u77ee\u77e4\u77e0\u77ee\u77ab\u77f7\u77f1\u77e7\u77f3\u77e5", 1, 4, 15),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(21, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slot 22, the last index cells can hold; the text displayName uses for a null player.
     */
    private static String displayNameFallback() {
        Linkage linked = Linkage.cells.get(22);
        if (linked == null) {
            try {
                linked = Linkage.keep(22,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(),
                        "\u7734\u772d\u772e\u7729\u7726\u773c\u7723", 2, 3, 2), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(22, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    // Caches each resolved call site, or the linkage failure, in its own slot.
    private static final class Linkage {
        /**
         * One slot per helper, indexed 0 to 22. A new helper needs an unused index and a larger
         * length: index 23 throws IndexOutOfBoundsException, and a shared index would hand one
         * helper's cached result to the other.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(23);
        /**
         * Holds the linked object when error is null; the failure entries store null here.
         */
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet stores only into an empty slot, and the slot is then read back. When two
         * threads race, both use whichever entry landed first and the loser's result is dropped,
         * so an entry, once stored, is never replaced.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * Throws the stored error itself, the same instance each time, rather than a new one.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Calls the bootstrap with the spread arguments, then checks that the result is a CallSite
         * whose target type equals arguments[2], the expected MethodType.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                // Errors pass through unchanged, including a BootstrapMethodError raised by the
                // bootstrap.
                throw error;
            } catch (Throwable thrown) {
                // The ClassCastException or WrongMethodTypeException thrown above, like any other
                // non-Error, is wrapped in BootstrapMethodError, which the helpers catch as a
                // LinkageError and cache.
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Requires a bootstrap with at least two parameters, the first a Lookup. It calls the
         * bootstrap and passes the result through an identity handle for the Class in
         * arguments[2], which converts the value to that type or fails with ClassCastException,
         * wrapped like other exceptions.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Maps a reflective exception to the LinkageError for the same problem, and reuses a
         * LinkageError cause directly.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            // IncompatibleClassChangeError is the default for types not matched below, such as a
            // plain ReflectiveOperationException.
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
            // The new error has no cause yet, so initCause succeeds. The cause is the original's
            // cause if it has one, otherwise the original exception.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * T is inferred as RuntimeException at each call, so the unchecked cast, erased at run
         * time, lets a checked Throwable leave without a throws clause. The RuntimeException
         * return type lets callers write throw pass(...) so the compiler sees that path end,
         * though the method itself always throws.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

}
