/*
 * Models a lease as a mutable record: an id, a session id, a name, a non-negative balance, a TTL,
 * a timestamp and a LeaseState, with charge and reset moving it between DEBT and CURRENT. Each
 * text the class needs, such as the default name and the exception messages, is stored encoded and
 * produced on demand. A text helper reads its Linkage cell; on first use it links the cell by
 * calling the decoder a through a method handle, then invokes the constant call site stored there.
 * Whatever outcome is stored first, value or error, is what every later call replays. A static
 * noise counter is shared by all instances and read or updated by most accessors.
 */
package app.lease;

import app.state.LeaseState;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Instance fields are neither volatile nor guarded, and no method here synchronizes, so callers
 * sharing one Lease across threads must coordinate access themselves.
 */
public final class Lease {
    /**
     * Stored exactly as passed, so it may be null; the constructor does not check it.
     */
    private final UUID id;
    private UUID sessionId;
    private String name;
    /**
     * Kept at zero or above: the constructor clamps it, charge only adds positive amounts, and
     * reset sets it back to 0.0.
     */
    private double balance;
    /**
     * Clamped to zero or above both here in the constructor and in setTtl.
     */
    private long ttl;
    /**
     * Marks when the current run of charges started: charge writes it only when the balance was
     * zero, and reset clears it.
     */
    private long timestamp;
    /**
     * Never null: the constructor and setState map null to CURRENT, and charge and reset assign
     * fixed constants.
     */
    private LeaseState state;
    /**
     * Static, so one value is shared by every Lease and seeded once per class load from
     * System.nanoTime.
     */
    private static int noise;

    static {
        noise = (int) System.nanoTime();
    }

    /**
     * A null or blank name becomes the decoded default name, and negative numbers are clamped to
     * zero, so a Lease built from (id, null, " ", -5.0, -1, 7, null) holds the default name,
     * balance 0.0, ttl 0, timestamp 7 and state CURRENT.
     */
    public Lease(UUID id, UUID sessionId, String name, double balance, long ttl, long timestamp, LeaseState state) {
        this.id = id;
        this.sessionId = sessionId;
        String chosenName;
        if (name != null) {
            boolean blank = name.isBlank();
            if ((new int[0].length | Integer.numberOfLeadingZeros(-1)) != 0) {
                throw new RuntimeException(constructorErrorText());
            }
            // isBlank is true for "" and for whitespace-only text such as "  ", so both fall back
            // to the default name just like null.
            chosenName = blank ? defaultNameText() : name;
        } else {
            chosenName = defaultNameText();
        }
        this.name = chosenName;
        this.balance = Math.max(0.0, balance);
        this.ttl = Math.max(0L, ttl);
        this.timestamp = Math.max(0L, timestamp);
        this.state = state == null ? LeaseState.CURRENT : state;
        "".length();
    }

    public UUID getId() {
        int noise = Lease.noise;
        if (Thread.class.isInterface()) {
            noise = Integer.signum(noise);
        }
        if (new int[0].length != 0) {
            throw new AssertionError(getIdErrorText());
        }
        Lease.noise ^= noise & ~noise;
        return this.id;
    }

    public UUID getSessionId() {
        int noise = Lease.noise;
        if (Integer.bitCount(noise & ~noise) != 0) {
            Integer.bitCount(noise ^ noise);
        }
        return this.sessionId;
    }

    /**
     * Accepts null and stores it as is, unlike the name and state setters, which filter their
     * input.
     */
    public void setSessionId(UUID sessionId) {
        int noise = Lease.noise;
        this.sessionId = sessionId;
        if (Integer.signum(noise) - Integer.signum(noise) != 0) {
            throw new RuntimeException(setSessionIdErrorText());
        }
        Lease.noise ^= noise - noise;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Unlike the constructor, a null or blank argument is ignored here, so the previous name stays
     * rather than being replaced by the default.
     */
    public void setName(String name) {
        int noise = Lease.noise;
        if (Objects.hashCode(null) != 0) {
            noise = Integer.signum(noise);
        }
        if (name != null && !name.isBlank()) {
            this.name = name;
        }
        Lease.noise ^= Integer.bitCount(noise) + Integer.bitCount(~noise) - 32;
    }

    public double getBalance() {
        int noise = Lease.noise;
        if ((noise & ~noise | Math.abs(0)) != 0) {
            throw new IllegalArgumentException(getBalanceErrorText());
        }
        return this.balance;
    }

    /**
     * Adds a positive amount and marks the lease as DEBT. Zero or negative amounts return before
     * any field changes. For example, with balance 0, charge(5, 100) gives balance 5 and timestamp
     * 100; a later charge(3, 200) gives balance 8, and the timestamp stays 100.
     */
    public void charge(double amount, long at) {
        int noise = Lease.noise;
        if (Integer.class.isInterface()) {
            Integer.valueOf(noise);
            Lease.noise = Lease.noise * 1812433253 + 1;
        }
        Lease.noise += Integer.bitCount(Lease.noise) << 1 | 1;
        if (amount <= 0.0) {
            Lease.noise ^= noise ^ noise;
            return;
        }
        // The test uses the raw balance, not the hasBalance threshold, and at is stored without
        // the clamp that setTimestamp applies.
        if (this.balance <= 0.0) {
            this.timestamp = at;
        }
        this.balance += amount;
        // Assigned on every positive charge, whatever the earlier state was, including REMOVED.
        this.state = LeaseState.DEBT;
    }

    /**
     * Clears the balance and the timestamp, so the next positive charge starts a new run and
     * records its own time.
     */
    public void reset() {
        int noise = Lease.noise;
        int noiseCopy = Lease.noise;
        this.balance = 0.0;
        this.timestamp = 0L;
        if ((Integer.bitCount(0) | Integer.highestOneBit(0) | Integer.reverse(Integer.reverse(noise)) - noise) != 0) {
            noise = Integer.signum(noise);
        }
        // REMOVED survives a reset; every other state returns to CURRENT.
        if (this.state != LeaseState.REMOVED) {
            this.state = LeaseState.CURRENT;
        }
        if ((noiseCopy & ~noiseCopy) != 0) {
            throw new RuntimeException(resetErrorText());
        }
        Lease.noise ^= noise - noise;
    }

    public long getTtl() {
        int noiseCopy = Lease.noise;
        int zeroCheck = Integer.bitCount(noiseCopy) + Integer.bitCount(~noiseCopy) - 32;
        if (zeroCheck != 0) {
            throw new IllegalStateException(getTtlErrorText());
        }
        return this.ttl;
    }

    /**
     * A negative TTL is stored as 0, the same rule the constructor applies.
     */
    public void setTtl(long ttl) {
        this.ttl = Math.max(0L, ttl);
        if (Thread.currentThread().getPriority() - Thread.currentThread().getPriority() != 0) {
            throw new RuntimeException(setTtlErrorText());
        }
    }

    public long getTimestamp() {
        int noise = Lease.noise;
        if (Long.bitCount(0L) != 0) {
            noise = Math.min(Math.max(noise, noise), noise);
        }
        Lease.noise ^= noise ^ noise;
        return this.timestamp;
    }

    /**
     * The timestamp is stored first; the text comparison after it only affects the local noise
     * value. Even so, each call looks up cells 9 and 10, so the first call links both texts.
     */
    public void setTimestamp(long timestamp) {
        int noise = Lease.noise;
        this.timestamp = Math.max(0L, timestamp);
        if ((timestampProbeText().compareTo(timestampBaseText())
                | MethodHandles.lookup().lookupModes() ^ MethodHandles.lookup().lookupModes()) != 0) {
            noise = Integer.bitCount(noise ^ noise);
        }
        Lease.noise ^= noise - noise;
    }

    public LeaseState getState() {
        int noise = Lease.noise;
        if ((Integer.bitCount(noise) + Integer.bitCount(~noise) - 32 | (Number.class.isArray() ? 1 : 0)) != 0) {
            throw new RuntimeException(getStateErrorText());
        }
        Lease.noise ^= Integer.bitCount(noise) + Integer.bitCount(~noise) - 32;
        return this.state;
    }

    /**
     * Null is stored as CURRENT, keeping the rule that the state is never null.
     */
    public void setState(LeaseState state) {
        int noise = Lease.noise;
        if (((String.class.equals(Integer.class) ? 1 : 0) | MethodHandles.lookup().lookupClass().getModifiers()
                - MethodHandles.lookup().lookupClass().getModifiers()
                | Thread.currentThread().getPriority() ^ Thread.currentThread().getPriority()) != 0) {
            Integer.compare(noise, noise);
        }
        if (Integer.highestOneBit(0) != 0) {
            throw new RuntimeException(setStateErrorText());
        }
        this.state = state == null ? LeaseState.CURRENT : state;
    }

    /**
     * Uses a small threshold rather than zero, so a balance of 5.0E-7 reports false here even
     * though charge would treat it as positive.
     */
    public boolean hasBalance() {
        int noise = Lease.noise;
        "".length();
        if (Integer.reverseBytes(Integer.reverseBytes(noise)) - noise != 0) {
            noise = Math.min(Math.max(noise, noise), noise);
        }
        Lease.noise ^= Integer.bitCount(noise) + Integer.bitCount(~noise) - 32;
        return this.balance > 1.0E-6;
    }

    /**
     * Addition binds tighter than ^, so 10861 + 9841 is summed before the XORs. Because the key
     * mixes in the hash of the class's own name, renaming or moving the class changes the key, and
     * with it every decoded text.
     */
    private static int textKey = 10861 + 9841 ^ 0xF1993048 ^ Lease.class.getName().hashCode();

    // Decodes an encoded text into a constant call site.
    private static CallSite a(MethodHandles.Lookup lk, String name, MethodType type, String desc, int step, int shift, int scale) {
        char[] temp = desc.toCharArray();
        int len = temp.length;
        int scaled = len * scale;
        for (int i = 0; i < len; i++)
            temp[i] = (char) (temp[i] ^ (textKey ^ ((i * step) ^ (i >> shift)) ^ scaled));
        String decoded = new String(temp);
        return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
    }

    /**
     * Holds the outcome of a one-time lookup for one slot: either the linked value or the
     * LinkageError the lookup raised.
     */
    private static final class Linkage {
        /**
         * Thirteen slots, indexed 0 to 12: slot 1 holds the decoder handle, and each other slot
         * holds one text helper's call site.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(13);

        final Object value;

        /**
         * Kept so that a failed link stays failed: every later get rethrows the same error instead
         * of retrying.
         */
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet lets only the first writer store a result. A thread that loses a race
         * discards its own Linkage and returns the one already stored, so all callers see a single
         * outcome per slot.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        Object get() {
            if (this.error != null)
                throw this.error;
            return this.value;
        }

        /**
         * Calls the bootstrap with the arguments (Lookup, name, MethodType, encoded text, step,
         * shift, scale) and accepts only a CallSite whose target type equals the MethodType at
         * index 2.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite))
                    throw new ClassCastException();
                if (!((CallSite) made).getTarget().type().equals(arguments[2]))
                    throw new WrongMethodTypeException();
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Requires a bootstrap taking a Lookup first and at least two parameters. It treats
         * arguments[2] as a Class and passes the bootstrap's result through an identity handle of
         * that class, which forces a cast to it.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class)
                    throw new BootstrapMethodError();
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Maps a reflective exception to the matching LinkageError: IllegalAccessException becomes
         * IllegalAccessError, NoSuchMethodException becomes NoSuchMethodError,
         * NoSuchFieldException becomes NoSuchFieldError, and anything else becomes
         * IncompatibleClassChangeError. A cause that is already a LinkageError is returned
         * directly.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError)
                return (LinkageError) thrown.getCause();
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException)
                error = new IllegalAccessError(thrown.getMessage());
            if (thrown instanceof NoSuchMethodException)
                error = new NoSuchMethodError(thrown.getMessage());
            if (thrown instanceof NoSuchFieldException)
                error = new NoSuchFieldError(thrown.getMessage());
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Cell 0. As in every text helper, the cell is linked once through decoderHandle and
     * Linkage.site, a link error is cached in place of a value, and each call then invokes the
     * cached target.
     */
    private static String constructorErrorText() {
        Linkage site = Linkage.cells.get(0);
        if (site == null)
            try {
                site = Linkage.keep(0, Linkage.site(decoderHandle(), MethodHandles.lookup(), "_", textType(), "\u796e\u797c\u796c\u7978\u794f\u7953\u794e\u7950\u7936\u792e\u7961\u790e\u7916\u7902\u7910\u79f9", 9, 5, 29), null);
            } catch (LinkageError e) {
                site = Linkage.keep(0, null, e);
            }
        try {
            // invokeExact needs the call's type to match the target exactly; the (String) cast
            // with no arguments produces ()String, matching textType.
            return (String) ((CallSite) site.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 1, shared by all the text helpers, so the static a is looked up only once. A failed
     * lookup is converted by Linkage.failure and cached, so every later text request fails with
     * that same error.
     */
    private static MethodHandle decoderHandle() {
        Linkage site = Linkage.cells.get(1);
        if (site == null)
            try {
                site = Linkage.keep(1, MethodHandles.lookup().findStatic(Lease.class, "a", decoderType()), null);
            } catch (ReflectiveOperationException e) {
                site = Linkage.keep(1, null, Linkage.failure(e));
            } catch (LinkageError e) {
                site = Linkage.keep(1, null, e);
            }
        return (MethodHandle) site.get();
    }

    /**
     * Must match the signature of a exactly. A mismatch makes findStatic throw
     * NoSuchMethodException, which is cached as NoSuchMethodError.
     */
    private static MethodType decoderType() {
        return MethodType.methodType(CallSite.class, new Class[] { MethodHandles.Lookup.class, String.class, MethodType.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE });
    }

    /**
     * The no-argument String type serves two checks: Linkage.site compares the call site's target
     * against it, and invokeExact is called with it.
     */
    private static MethodType textType() {
        return MethodType.methodType(String.class, new Class[0]);
    }

    /**
     * Cell 2; supplies the name the constructor uses for null or blank input.
     */
    private static String defaultNameText() {
        Linkage site = Linkage.cells.get(2);
        if (site == null)
            try {
                site = Linkage.keep(2, Linkage.site(decoderHandle(), MethodHandles.lookup(), "_", textType(), "\u78e0\u78da\u78dc\u78d8\u78de\u78c7\u78dd", 1, 6, 18), null);
            } catch (LinkageError e) {
                site = Linkage.keep(2, null, e);
            }
        try {
            return (String) ((CallSite) site.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 3; message for the exception in getId.
     */
    private static String getIdErrorText() {
        Linkage site = Linkage.cells.get(3);
        if (site == null)
            try {
                site = Linkage.keep(3, Linkage.site(decoderHandle(), MethodHandles.lookup(), "_", textType(), "\u7aa8\u7aaa\u7abd\u7aaf\u7aa7\u7ab1\u7abe\u7a8c\u7a9c\u7acd\u7a84\u7a9e\u7a93\u7aed\u7ae7\u7aff\u7af6\u7af2", 5, 3, 29), null);
            } catch (LinkageError e) {
                site = Linkage.keep(3, null, e);
            }
        try {
            return (String) ((CallSite) site.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 4; message for the exception in setSessionId.
     */
    private static String setSessionIdErrorText() {
        Linkage site = Linkage.cells.get(4);
        if (site == null)
            try {
                site = Linkage.keep(4, Linkage.site(decoderHandle(), MethodHandles.lookup(), "_", textType(), "\u79b3\u79bd\u79be\u79a0\u7992\u799e\u7988\u79c5\u79e0\u79fe\u79e0\u79cc\u79d2", 9, 3, 21), null);
            } catch (LinkageError e) {
                site = Linkage.keep(4, null, e);
            }
        try {
            return (String) ((CallSite) site.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 5; message for the exception in getBalance.
     */
    private static String getBalanceErrorText() {
        Linkage site = Linkage.cells.get(5);
        if (site == null)
            try {
                site = Linkage.keep(5, Linkage.site(decoderHandle(), MethodHandles.lookup(), "_", textType(), "\u78b0\u78b9\u78a1\u7896\u7899\u78bf\u78e2\u78ce\u78dd\u7887\u783a\u7825\u7851\u781d\u787c\u7865\u785e\u7852", 14, 6, 1), null);
            } catch (LinkageError e) {
                site = Linkage.keep(5, null, e);
            }
        try {
            return (String) ((CallSite) site.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 6; message for the exception in reset.
     */
    private static String resetErrorText() {
        Linkage site = Linkage.cells.get(6);
        if (site == null)
            try {
                site = Linkage.keep(6, Linkage.site(decoderHandle(), MethodHandles.lookup(), "_", textType(), "\u78ca\u78c0\u78cf\u78e5\u78fb\u788b\u7889\u78d8\u78b9\u78a3\u7841\u7859\u785b", 13, 3, 8), null);
            } catch (LinkageError e) {
                site = Linkage.keep(6, null, e);
            }
        try {
            return (String) ((CallSite) site.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 7; message for the exception in getTtl.
     */
    private static String getTtlErrorText() {
        Linkage site = Linkage.cells.get(7);
        if (site == null)
            try {
                site = Linkage.keep(7, Linkage.site(decoderHandle(), MethodHandles.lookup(), "_", textType(), "\u78a6\u78a9\u78a4\u78b9\u7890\u78dd\u7886\u7882\u78e7\u78ef\u78f0\u78fd\u78c1\u78d8\u78c1", 8, 5, 2), null);
            } catch (LinkageError e) {
                site = Linkage.keep(7, null, e);
            }
        try {
            return (String) ((CallSite) site.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 8; message for the exception in setTtl.
     */
    private static String setTtlErrorText() {
        Linkage site = Linkage.cells.get(8);
        if (site == null)
            try {
                site = Linkage.keep(8, Linkage.site(decoderHandle(), MethodHandles.lookup(), "_", textType(), "\u7990\u7995\u7999\u799a\u7989\u79d3\u799a\u7982\u799c\u79ca\u7983\u7988\u79c0\u7990\u7985\u7988\u79bc\u79bc", 2, 3, 17), null);
            } catch (LinkageError e) {
                site = Linkage.keep(8, null, e);
            }
        try {
            return (String) ((CallSite) site.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 9; the right-hand text in setTimestamp's compareTo.
     */
    private static String timestampBaseText() {
        Linkage site = Linkage.cells.get(9);
        if (site == null)
            try {
                site = Linkage.keep(9, Linkage.site(decoderHandle(), MethodHandles.lookup(), "_", textType(), "\u78af\u78a4\u78b7", 5, 2, 5), null);
            } catch (LinkageError e) {
                site = Linkage.keep(9, null, e);
            }
        try {
            return (String) ((CallSite) site.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 10; the left-hand text in setTimestamp's compareTo.
     */
    private static String timestampProbeText() {
        Linkage site = Linkage.cells.get(10);
        if (site == null)
            try {
                site = Linkage.keep(10, Linkage.site(decoderHandle(), MethodHandles.lookup(), "_", textType(), "\u78e2\u78ed\u78f2", 1, 6, 22), null);
            } catch (LinkageError e) {
                site = Linkage.keep(10, null, e);
            }
        try {
            return (String) ((CallSite) site.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 11; message for the exception in getState.
     */
    private static String getStateErrorText() {
        Linkage site = Linkage.cells.get(11);
        if (site == null)
            try {
                site = Linkage.keep(11, Linkage.site(decoderHandle(), MethodHandles.lookup(), "_", textType(), "\u78cc\u78c4\u78c9\u78d0\u78cb\u78c9\u78d6\u78da\u78e1\u78ff\u78a7\u78f5\u78f6\u78f4\u78fb\u78f2\u789a\u7883\u7889\u788c", 4, 4, 5), null);
            } catch (LinkageError e) {
                site = Linkage.keep(11, null, e);
            }
        try {
            return (String) ((CallSite) site.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 12, the last slot of Linkage.cells; message for the exception in setState.
     */
    private static String setStateErrorText() {
        Linkage site = Linkage.cells.get(12);
        if (site == null)
            try {
                site = Linkage.keep(12, Linkage.site(decoderHandle(), MethodHandles.lookup(), "_", textType(), "\u792d\u792b\u793d\u7929\u793f\u797b\u793b\u7936\u7924\u7925\u7921\u7925\u7926\u7936\u7934", 1, 4, 27), null);
            } catch (LinkageError e) {
                site = Linkage.keep(12, null, e);
            }
        try {
            return (String) ((CallSite) site.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
}
