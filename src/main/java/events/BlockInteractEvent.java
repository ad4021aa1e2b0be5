/*
 * Carries one player's interaction with a block through the server's event system. It holds the
 * player, the block, a ClaimData value and a BlockBehaviours value as final fields, plus a
 * cancelled flag that handlers can set and the caller can read back. Each accessor first runs a
 * check on the static mark value that comes to zero for any mark, so it returns its field
 * unchanged. The messages for the guarded throws are built lazily by the linkedText methods, which
 * create a constant call site through the bootstrap a and cache the result, or its failure, in the
 * Linkage cells.
 */
package events;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import app.offset.BlockBehaviours;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import app.model.ClaimData;

/**
 * The caller supplies all four values when it creates the event; after that, only the cancelled
 * flag changes.
 */
public final class BlockInteractEvent extends Event implements Cancellable {

    /**
     * All instances share one handler list, and getHandlers and the static getHandlerList both
     * return it, as the event API expects.
     */
    private static final HandlerList HANDLERS = new HandlerList();

    private final Player player;
    private final Block block;
    private final ClaimData action;
    private final BlockBehaviours data;
    /**
     * Starts false, and only setCancelled changes it.
     */
    private boolean cancelled;

    public BlockInteractEvent(final Player player, final Block block, final ClaimData action, final BlockBehaviours data) {
        this.player = player;
        this.block = block;
        this.action = action;
        this.data = data;
        // Long.bitCount(0L) is 0 and a hash XORed with itself is 0, so the condition is false and
        // the constructor never throws or builds its message.
        if ((Long.bitCount(0L) | MethodHandles.lookup().lookupClass().getName().hashCode()
                ^ MethodHandles.lookup().lookupClass().getName().hashCode()) != 0) {
            throw new IllegalArgumentException(linkedText0());
        }
    }

    public Player getPlayer() {
        int i = mark;
        // i - i and Integer.reverse(0) are both 0, so this branch never runs.
        if ((i - i | Integer.reverse(0)) != 0) {
            Integer.bitCount(i ^ i);
        }
        return this.player;
    }

    public Block getBlock() {
        int i = mark;
        // For any int, ~~i equals i, and the set bits of i and ~i add up to 32, so both sides are
        // 0 and nothing throws; the XOR below leaves mark as it was.
        if ((~~i - i | Integer.bitCount(i) + Integer.bitCount(~i) - 32) != 0) {
            throw new RuntimeException(linkedText1());
        }
        mark ^= i - i;
        return this.block;
    }

    public ClaimData getAction() {
        int i = mark;
        // The bit counts again total 32 and comparing FALSE with itself gives 0, so the check
        // fails and mark is XORed with 0.
        if ((Integer.bitCount(i) + Integer.bitCount(~i) - 32 | Boolean.FALSE.compareTo(Boolean.FALSE)) != 0) {
            throw new IllegalStateException(linkedText2());
        }
        mark ^= Integer.bitCount(i) + Integer.bitCount(~i) - 32;
        return this.action;
    }

    public BlockBehaviours getData(){
        int i = mark;
        // 32767 - 32768 + 1 and 127 - 128 + 1 are both 0, so neither branch runs.
        if (32767 - 32768 + 1 != 0) {
            Integer.numberOfLeadingZeros(i);
        }
        if (127 - 128 + 1 != 0) {
            throw new RuntimeException(linkedText3());
        }
        return this.data;
    }
    @Override
    public boolean isCancelled() {
        int i = mark;
        // Both lookupModes calls come from the same class, so their XOR is 0; Integer.compare(i,
        // i) is also 0, which keeps mark unchanged.
        if ((MethodHandles.lookup().lookupModes() ^ MethodHandles.lookup().lookupModes()) != 0) {
            i = Integer.signum(i);
        }
        mark ^= Integer.compare(i, i);
        return cancelled;
    }

    @Override
    public void setCancelled(final boolean value) {
        int i = mark;
        // String.class is not Integer.class and a plain Object is not Cloneable, so i is never
        // rewritten.
        if (String.class.equals(Integer.class) | new Object() instanceof Cloneable) {
            i = i - i & i;
        }
        this.cancelled = value;
        // The flag is stored before this check, and the check is false, so the new value always
        // takes effect.
        if (127 - 128 + 1 != 0) {
            throw new AssertionError(linkedText4());
        }
    }

    @Override
    public HandlerList getHandlers() {
        int x = mark;
        // Reversing the bytes twice gives x back and Integer.max(x, x) is x, so both differences
        // are 0.
        if (Integer.reverseBytes(Integer.reverseBytes(x)) - x != 0) {
            Integer.valueOf(x);
        }
        if (Integer.max(x, x) - x != 0) {
            throw new IllegalStateException(linkedText5());
        }

        mark ^= Integer.compare(x, x);

        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        int i = mark;
        // The max and min of i with itself are i, so the branch is skipped and mark is XORed with
        // 0.
        if ((Integer.max(i, i) - i | Integer.min(i, i) - i) != 0) {
            i = Integer.reverse(i);
        }
        mark ^= i - i;
        return HANDLERS;
    }
    /**
     * Every decoded character uses this key. It mixes in the hash of this class's name, so
     * renaming or moving the class changes every string the bootstrap produces.
     */
    private static int key = 18639 + 978 ^ 0x2afd5ba6 ^ BlockInteractEvent.class.getName().hashCode();
    /**
     * Seeded from System.nanoTime, so it differs on each run; the checks above hold for any value,
     * and the XORs with zero leave it as it is.
     */
    private static int mark = (int) System.nanoTime();

    /**
     * Bootstrap that decodes an encoded string constant into a constant call site.
     */
    private static CallSite a(MethodHandles.Lookup caller, String invokedName, MethodType invokedType, String str, int mask, int timing, int fortune) {
        char[] chars = str.toCharArray();
        int size = chars.length, brightness = size * fortune;
        for (int lighting = 0; lighting < size; lighting++) {
            // Each char is XORed with key, its index times mask, its index shifted right by
            // timing, and the length times fortune, keeping the low 16 bits. For example, with 20
            // chars, mask 9, timing 3 and fortune 4, index 5 mixes in 45, 0 and the fixed 80.
            chars[lighting] ^= key ^ lighting * mask ^ (lighting >> timing) ^ brightness;
        }
        // The decoded text becomes a constant handle of type () String, which is the type site
        // checks for.
        return new ConstantCallSite(MethodHandles.constant(String.class,new String(chars)));
    }
    private static String linkedText0(){
        // Cell 0 holds this message's call site or the error from building it; once a result is
        // stored, later calls reuse it.
        Linkage linked = Linkage.cells.get(0);
        if(linked == null){
            try{
                linked = Linkage.keep(
                        0,
                        Linkage.site(
                                linkHandle(),
                                MethodHandles.lookup(),
                                "_",
                                linkNoArgType(),
                                "\u9f82\u9f90\u9f80\u9f94\u9fa3\u9fbf\u9fa2\u9fbc\u9fdb\u9fc3\u9f8c\u9ff6\u9ff5\u9fed\u9fec\u9f18\u9f11\u9f05\u9f38\u9f30",
                                9,
                                3,
                                4
                        ),
                        null
                );
            }catch(final LinkageError error){
                // A failure is cached too, so each later call rethrows the same error instead of
                // retrying.
                linked = Linkage.keep(0, null, error);
            }
        }
        try{
            // invokeExact needs the call type to be exactly () String, and the String cast
            // supplies it.
            return (String)((CallSite)linked.get()).getTarget().invokeExact();
        }catch(final Throwable thrown){
            // pass rethrows the Throwable as it is, checked or not, without wrapping it.
            throw Linkage.pass(thrown);
        }
    }
    private static MethodHandle linkHandle(){
        Linkage linked = Linkage.cells.get(1);
        if(linked == null){
            try{
                // Looks up the static method a with the seven-parameter bootstrap type. Renaming a
                // or changing its parameters makes this fail, and the resulting error stays cached
                // in cell 1.
                linked = Linkage.keep(
                        1,
                        MethodHandles.lookup().findStatic(BlockInteractEvent.class, "a", linkBootstrapType()),
                        null
                );
            }catch(final ReflectiveOperationException error){
                // Reflective exceptions are turned into the matching LinkageError so that the cell
                // can store them.
                linked = Linkage.keep(1, null, Linkage.failure(error));
            }catch(final LinkageError error){
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle)linked.get();
    }
    private static MethodType linkBootstrapType(){
        final Class<?>[] parameters = new Class<?>[]{
                MethodHandles.Lookup.class,
                String.class,
                MethodType.class,
                String.class,
                int.class,
                int.class,
                int.class
        };
        // Must match the signature of a exactly, or findStatic fails.
        return MethodType.methodType(CallSite.class, parameters);
    }
    private static MethodType linkNoArgType(){
        final Class<?>[] parameters = new Class<?>[]{};
        return MethodType.methodType(String.class, parameters);
    }

    private static final class Linkage{
        /**
         * Seven slots: 0 and 2 to 6 hold the message call sites, and 1 holds the bootstrap handle.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(7);
        final Object value;
        final LinkageError error;
        Linkage(final Object value, final LinkageError error){
            this.value = value;
            this.error = error;
        }
        static Linkage keep(final int cell, final Object value, final LinkageError error){
            // compareAndSet lets only the first writer fill a cell; a thread that loses the race
            // gets the stored entry back, so all callers see the same result.
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }
        Object get(){
            // A stored error takes precedence over the value and is thrown on every call.
            if(this.error != null){
                throw this.error;
            }
            return this.value;
        }
        static Object site( MethodHandle bootstrap, final Object... arguments){
            try{
                // The arguments are the lookup, the name and the expected type, followed by the
                // bootstrap's own string and three ints.
                final Object made = bootstrap.invokeWithArguments(arguments);
                if(!(made instanceof CallSite)){
                    throw new ClassCastException();
                }
                // arguments[2] is the expected MethodType, so a target of any other type is
                // rejected before it can be cached.
                if(!((CallSite)made).getTarget().type().equals(arguments[2])){
                    throw new WrongMethodTypeException();
                }
                return made;
            }catch(final Error error){
                throw error;
            }catch(final Throwable thrown){
                throw new BootstrapMethodError(thrown);
            }
        }
        static Object constant( MethodHandle bootstrap,  final Object... arguments){
            try{
                // Rejects a bootstrap with fewer than two parameters or whose first parameter is
                // not a Lookup.
                if(bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class){
                    throw new BootstrapMethodError();
                }
                // Runs the bootstrap and passes its result through an identity handle for the
                // class in arguments[2], which casts it to that type.
                return MethodHandles.identity((Class<?>)arguments[2])
                        .invoke(bootstrap.invokeWithArguments(arguments));
            }catch(final Error error){
                throw error;
            }catch(final Throwable thrown){
                throw new BootstrapMethodError(thrown);
            }
        }
        static LinkageError failure(final ReflectiveOperationException thrown){
            // A LinkageError cause is returned as it is rather than wrapped.
            if(thrown.getCause() instanceof LinkageError){
                return (LinkageError)thrown.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(
                    thrown.getMessage()
            );
            // These checks replace the generic IncompatibleClassChangeError with the error type
            // that matches the reflective exception.
            if(thrown instanceof IllegalAccessException){
                error = new IllegalAccessError(thrown.getMessage());
            }
            if(thrown instanceof NoSuchMethodException){
                error = new NoSuchMethodError(thrown.getMessage());
            }
            if(thrown instanceof NoSuchFieldException){
                error = new NoSuchFieldError(thrown.getMessage());
            }
            // Chains the original cause, or the reflective exception itself when it has no cause.
            error.initCause(thrown.getCause() != null ? thrown.getCause() : thrown);
            return error;
        }
        static <T extends Throwable> RuntimeException pass(final Throwable thrown) throws T{
            // The unchecked cast lets a checked Throwable escape without a throws clause. The
            // method never returns; its return type only lets callers write throw.
            throw (T)thrown;
        }
    }
    private static String linkedText1(){
        // Follows the same pattern as linkedText0 but uses cell 2, with its own string and the
        // ints 12, 3 and 26.
        Linkage linked = Linkage.cells.get(2);
        if(linked == null){
            try{
                linked = Linkage.keep(
                        2,
                        Linkage.site(
                                linkHandle(),
                                MethodHandles.lookup(),
                                "_",
                                linkNoArgType(),
                                "\u9dcc\u9dcc\u9dd9\u9df8\u9deb\u9de1\u9d86\u9d92\u9da0\u9db6\u9df6\u9d5c\u9d57\u9d5d\u9d6a\u9d7b\u9d19\u9d08\u9d1a\u9d27",
                                12,
                                3,
                                26
                        ),
                        null
                );
            }catch(final LinkageError error){
                linked = Linkage.keep(2, null, error);
            }
        }
        try{
            return (String)((CallSite)linked.get()).getTarget().invokeExact();
        }catch(final Throwable thrown){
            throw Linkage.pass(thrown);
        }
    }
    private static String linkedText2(){
        // Cell 3, decoded with mask 1, shift 2 and length factor 8.
        Linkage linked = Linkage.cells.get(3);
        if(linked == null){
            try{
                linked = Linkage.keep(
                        3,
                        Linkage.site(
                                linkHandle(),
                                MethodHandles.lookup(),
                                "_",
                                linkNoArgType(),
                                "\u9f64\u9f69\u9f6b\u9f77\u9f76\u9f71\u9f61\u9f68\u9f63\u9f78\u9f2f\u9f78\u9f61\u9f66\u9f66\u9f6a\u9f67\u9f7b\u9f7e\u9f7e",
                                1,
                                2,
                                8
                        ),
                        null
                );
            }catch(final LinkageError error){
                linked = Linkage.keep(3, null, error);
            }
        }
        try{
            return (String)((CallSite)linked.get()).getTarget().invokeExact();
        }catch(final Throwable thrown){
            throw Linkage.pass(thrown);
        }
    }
    private static String linkedText3(){
        // Cell 4; this string has 13 chars, so with factor 3 every character is also XORed with
        // 39.
        Linkage linked = Linkage.cells.get(4);
        if(linked == null){
            try{
                linked = Linkage.keep(
                        4,
                        Linkage.site(
                                linkHandle(),
                                MethodHandles.lookup(),
                                "_",
                                linkNoArgType(),
                                "\u9fe9\u9fe9\u9ff8\u9ff4\u9ff0\u9fca\u9fce\u9f91\u9fca\u9fca\u9fa6\u9fb8\u9fb0",
                                7,
                                3,
                                3
                        ),
                        null
                );
            }catch(final LinkageError error){
                linked = Linkage.keep(4, null, error);
            }
        }
        try{
            return (String)((CallSite)linked.get()).getTarget().invokeExact();
        }catch(final Throwable thrown){
            throw Linkage.pass(thrown);
        }
    }
    private static String linkedText4(){
        // Cell 5, with shift 1, so the index term changes at every second character.
        Linkage linked = Linkage.cells.get(5);
        if(linked == null){
            try{
                linked = Linkage.keep(
                        5,
                        Linkage.site(
                                linkHandle(),
                                MethodHandles.lookup(),
                                "_",
                                linkNoArgType(),
                                "\u9ee8\u9eea\u9ef8\u9ed3\u9ec5\u9ebd\u9ebd\u9e83\u9e91\u9e85\u9e22\u9e62\u9e4c\u9e54\u9e24\u9e3f\u9e17\u9e04\u9e11\u9fe6",
                                14,
                                1,
                                15
                        ),
                        null
                );
            }catch(final LinkageError error){
                linked = Linkage.keep(5, null, error);
            }
        }
        try{
            return (String)((CallSite)linked.get()).getTarget().invokeExact();
        }catch(final Throwable thrown){
            throw Linkage.pass(thrown);
        }
    }
    private static String linkedText5(){
        // Cell 6, the last slot; 16 chars with factor 17 give the fixed term 272.
        Linkage linked = Linkage.cells.get(6);
        if(linked == null){
            try{
                linked = Linkage.keep(
                        6,
                        Linkage.site(
                                linkHandle(),
                                MethodHandles.lookup(),
                                "_",
                                linkNoArgType(),
                                "\u9ec2\u9ed1\u9ec3\u9ed6\u9ee5\u9ef8\u9ee7\u9ef8\u9e96\u9e9f\u9ec2\u9e9c\u9eb0\u9eb5\u9eb5\u9ead",
                                8,
                                1,
                                17
                        ),
                        null
                );
            }catch(final LinkageError error){
                linked = Linkage.keep(6, null, error);
            }
        }
        try{
            return (String)((CallSite)linked.get()).getTarget().invokeExact();
        }catch(final Throwable thrown){
            throw Linkage.pass(thrown);
        }
    }
}
