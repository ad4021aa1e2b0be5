/*
 * Turns a Bukkit ItemStack into Base64 text through a BukkitObjectOutputStream, and back through a
 * BukkitObjectInputStream, wrapping stream failures in IllegalStateException. The exception texts
 * come from the messageN methods. On its first call, each one runs the bootstrap method a through
 * the handle from bootstrapHandle; a XORs a char payload into a String and wraps it in a
 * ConstantCallSite. Each built site, handle or linkage error is kept in its own slot of the shared
 * LinkCell.cells array, so later calls reuse it or rethrow the same error. bootstrapHandle must
 * resolve before any site can be built.
 */
package itemcodec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.inventory.ItemStack;
import org.bukkit.util.io.BukkitObjectInputStream;
import org.bukkit.util.io.BukkitObjectOutputStream;

/**
 * Holds only static members; the private constructor keeps it from being instantiated.
 */
public final class ItemStackCodec {

    /**
     * Returns the empty string for null or an air type instead of serializing, and decode turns
     * that back into null, so an empty slot round-trips as null rather than as an air stack.
     */
    public static String encode(ItemStack itemStack) {
        if (itemStack == null || itemStack.getType().isAir()) {
            return "";
        }

        try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream(); BukkitObjectOutputStream dataOutput = new BukkitObjectOutputStream(outputStream)) {
            dataOutput.writeObject(itemStack);
            // The object stream buffers its output, and toByteArray runs before try-with-resources
            // closes the streams, so without this flush the tail of the serialized bytes could be
            // missing from the Base64 text.
            dataOutput.flush();
            return Base64.getEncoder().encodeToString(outputStream.toByteArray());
        } catch (IOException exception) {
            // If message2 cannot build its text it throws that LinkageError instead, and the
            // IllegalStateException is never created.
            throw new IllegalStateException(message2(), exception);
        }
    }

    public static ItemStack decode(String encoded) {
        // Whitespace-only text also counts as no item, mirroring the empty string encode writes
        // for null or air.
        if (encoded == null || encoded.isBlank()) {
            return null;
        }

        // Base64.getDecoder rejects characters outside the standard alphabet with
        // IllegalArgumentException, which is not caught here and reaches the caller unwrapped.
        try (ByteArrayInputStream inputStream = new ByteArrayInputStream(Base64.getDecoder().decode(encoded)); BukkitObjectInputStream dataInput = new BukkitObjectInputStream(inputStream)) {

            Object object = dataInput.readObject();

            // A stream holding some other serializable object yields null rather than an error, so
            // callers cannot tell it apart from empty input.
            if (object instanceof ItemStack itemStack) {
                return itemStack;
            }

            return null;
        } catch (IOException | ClassNotFoundException exception) {
            throw new IllegalStateException(message7(), exception);
        }
    }

    // Bootstrap looked up by name; decodes a message string into a constant call site.
    @SuppressWarnings("unused")
    private static CallSite a(MethodHandles.Lookup caller, String name, MethodType type, String payload, int key, int shift, int mix) {
        char[] data = payload.toCharArray();
        // salt and acc stay fixed for the whole loop; acc is mix times the payload length, so the
        // same payload with a different mix or length gets a different mask.
        for (int i = 0, len = data.length, salt = xorKey, acc = mix * len; i < len; i++) {
            // Multiply and shift bind tighter than XOR, so each char is XORed with xorKey, i*key,
            // i>>shift and acc; with key 14 and shift 1, position 3 mixes in 42 and 1. The
            // compound assignment narrows back to char, so only the low 16 bits of the mask count,
            // and applying the same mask twice restores the input.
            data[i] ^= salt ^ i * key ^ i >> shift ^ acc;
        }

        String decoded = new String(data);
        return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
    }

    // Mixing key the encoded message strings were built with.
    private static final int xorKey =
        1557 + 11038
            ^ 0x7578c991
            ^ 0x05DA8CDB;

    /**
     * Holds either one resolved value or the LinkageError met while resolving it, and never
     * changes once built.
     */
    private static final class LinkCell {
        /**
         * Nine slots: 0 for message0, 1 for bootstrapHandle, 2 through 8 for message1 through
         * message7; a null slot means not yet resolved.
         */
        static final AtomicReferenceArray<LinkCell> cells = new AtomicReferenceArray<LinkCell>(9);
        final Object value;
        final LinkageError error;
        LinkCell(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }
        static LinkCell keep(int id, Object value, LinkageError error) {
            // compareAndSet installs the new cell only while the slot is still null, and the
            // re-read returns whichever cell won, so threads racing on first use all get the same
            // value or the same error.
            cells.compareAndSet(id, null, new LinkCell(value, error));
            return cells.get(id);
        }
        Object get() {
            // A cached failure is rethrown as the same instance on every call; resolution is never
            // retried.
            if (error != null) throw error;
            return value;
        }
        /**
         * args follows the bootstrap's parameter order, so args[2] is the MethodType the site's
         * target must match.
         */
        static Object makeSite(MethodHandle bootstrap, Object... args) {
            try {
                Object site = bootstrap.invokeWithArguments(args);
                if (!(site instanceof CallSite callSite)) {
                    // This ClassCastException and the WrongMethodTypeException below are caught by
                    // the Throwable clause and reach the caller as a BootstrapMethodError.
                    throw new ClassCastException();
                }
                if (!callSite.getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return site;
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }
        static Object makeConstant(MethodHandle bootstrap, Object... args) {
            try {
                // Refuses to invoke a bootstrap with fewer than two parameters or whose first
                // parameter is not a Lookup.
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                // Passing the result through an identity handle for the requested class converts
                // it to that type, so a value of the wrong class fails with ClassCastException and
                // becomes a BootstrapMethodError.
                return MethodHandles.identity((Class<?>) args[2])
                        .invoke(bootstrap.invokeWithArguments(args));
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }
        static LinkageError failure(ReflectiveOperationException ex) {
            // A LinkageError already carried as the cause is returned as is rather than wrapped
            // again.
            if (ex.getCause() instanceof LinkageError caused) {
                return caused;
            }
            // Default for any reflective failure not matched below, for example
            // ClassNotFoundException.
            LinkageError mapped = new IncompatibleClassChangeError(ex.getMessage());
            if (ex instanceof IllegalAccessException) {
                mapped = new IllegalAccessError(ex.getMessage());
            } else if (ex instanceof NoSuchMethodException) {
                mapped = new NoSuchMethodError(ex.getMessage());
            } else if (ex instanceof NoSuchFieldException) {
                mapped = new NoSuchFieldError(ex.getMessage());
            }
            // The new error has no cause yet, so initCause succeeds; it points at the underlying
            // cause when there is one, otherwise at the reflective exception itself.
            mapped.initCause(ex.getCause() == null ? ex : ex.getCause());
            return mapped;
        }
        /**
         * The cast to T is erased, so any Throwable, checked or not, escapes undeclared; the
         * RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler
         * treats the call as ending the method.
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }

    private static String message0() {
        // Slot 0 is read without locking; two threads may both build the site, and keep keeps only
        // the first.
        LinkCell bridge = LinkCell.cells.get(0);
        if (bridge == null) {
            try {
                bridge = LinkCell.keep(
                    0,
                    LinkCell.makeSite(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_",
                        emptyStringType(),
                        "\u74c0\u74cb\u74d8\u74e7\u74f4\u748c\u7492\u74e8\u74bc\u74a1\u7447\u7443\u746a\u747c\u7404\u7408",
                        14,
                        1,
                        13
                    ),
                    null
                );
            } catch (LinkageError e) {
                // A BootstrapMethodError from makeSite or a LinkageError from bootstrapHandle is
                // cached, so every later call fails the same way.
                bridge = LinkCell.keep(0, null, e);
            }
        }
        try {
            // The (String) cast makes the invokeExact call type ()String, which must exactly equal
            // the constant site's target type; any error from get() or the call is rethrown
            // unchanged through sneakyThrow.
            return (String) ((CallSite) bridge.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw LinkCell.sneakyThrow(throwable);
        }
    }

    private static MethodHandle bootstrapHandle() {
        // Every site is built with this one handle, so a failed lookup cached here also fails each
        // messageN that has not yet built its site.
        LinkCell bridge = LinkCell.cells.get(1);
        if (bridge == null) {
            try {
                bridge = LinkCell.keep(
                    1,
                    MethodHandles.lookup()
                        .findStatic(ItemStackCodec.class, "a", bootstrapType()),
                    null
                );
            } catch (ReflectiveOperationException e) {
                // Reflective lookup failures become the matching LinkageError before caching, so
                // get() can throw them unchecked.
                bridge = LinkCell.keep(1, null, LinkCell.failure(e));
            } catch (LinkageError e) {
                bridge = LinkCell.keep(1, null, e);
            }
        }
        return (MethodHandle) bridge.get();
    }

    /**
     * Must list a's parameters exactly and in order, since findStatic matches the full type; a
     * mismatch surfaces as NoSuchMethodError through failure.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameterTypes = new Class<?>[] {
            MethodHandles.Lookup.class,
            String.class,
            MethodType.class,
            String.class,
            int.class,
            int.class,
            int.class
        };
        return MethodType.methodType(CallSite.class, parameterTypes);
    }

    /**
     * The type every message site must have; it is rebuilt on each call and compared with equals,
     * not identity.
     */
    private static MethodType emptyStringType() {
        Class<?>[] parameterTypes = new Class<?>[] { };
        return MethodType.methodType(String.class, parameterTypes);
    }

    private static String message1() {
        // Same pattern as message0, on slot 2 with its own payload and key, shift and mix
        // arguments.
        LinkCell bridge = LinkCell.cells.get(2);
        if (bridge == null) {
            try {
                bridge = LinkCell.keep(
                    2,
                    LinkCell.makeSite(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_",
                        emptyStringType(),
                        "\u7508\u751c\u7516\u751e\u7502\u7502\u7525\u752d\u7535\u757d\u7531\u7548\u754b\u7548\u755b\u7554",
                        6,
                        2,
                        17
                    ),
                    null
                );
            } catch (LinkageError e) {
                bridge = LinkCell.keep(2, null, e);
            }
        }
        try {
            return (String) ((CallSite) bridge.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw LinkCell.sneakyThrow(throwable);
        }
    }

    private static String message2() {
        // Slot 3; supplies the text of the exception thrown when encode fails to write.
        LinkCell bridge = LinkCell.cells.get(3);
        if (bridge == null) {
            try {
                bridge = LinkCell.keep(
                    3,
                    LinkCell.makeSite(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_",
                        emptyStringType(),
                        "\u74e5\u74c7\u748d\u74d1\u74c2\u7484\u74c9\u74cb\u74d7\u74df\u7495\u74f9\u74ea\u74fe\u74e8\u74e7\u74f6\u74f0\u74e6\u74f2\u74e4\u74b5\u748d\u7483\u74c2\u74a8\u7490\u749e\u7493\u74ae\u7484\u7496\u74aa\u74a1\u74e1",
                        3,
                        4,
                        6
                    ),
                    null
                );
            } catch (LinkageError e) {
                bridge = LinkCell.keep(3, null, e);
            }
        }
        try {
            return (String) ((CallSite) bridge.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw LinkCell.sneakyThrow(throwable);
        }
    }

    private static String message3() {
        // Slot 4, built the same way with its own payload and arguments.
        LinkCell bridge = LinkCell.cells.get(4);
        if (bridge == null) {
            try {
                bridge = LinkCell.keep(
                    4,
                    LinkCell.makeSite(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_",
                        emptyStringType(),
                        "\u7555\u755e\u7552\u7579\u7560\u7569\u7510\u7548\u752f\u7524\u7525\u75cc\u75c9",
                        12,
                        5,
                        25
                    ),
                    null
                );
            } catch (LinkageError e) {
                bridge = LinkCell.keep(4, null, e);
            }
        }
        try {
            return (String) ((CallSite) bridge.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw LinkCell.sneakyThrow(throwable);
        }
    }

    private static String message4() {
        // Slot 5, built the same way with its own payload and arguments.
        LinkCell bridge = LinkCell.cells.get(5);
        if (bridge == null) {
            try {
                bridge = LinkCell.keep(
                    5,
                    LinkCell.makeSite(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_",
                        emptyStringType(),
                        "\u744a\u7443\u7449\u7468\u7468\u740d\u7417\u742e\u7425\u747f\u74db\u74d2\u74e7\u74fa\u7485\u7486\u74a2\u74ad",
                        14,
                        2,
                        5
                    ),
                    null
                );
            } catch (LinkageError e) {
                bridge = LinkCell.keep(5, null, e);
            }
        }
        try {
            return (String) ((CallSite) bridge.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw LinkCell.sneakyThrow(throwable);
        }
    }

    private static String message5() {
        // Slot 6, built the same way with its own payload and arguments.
        LinkCell bridge = LinkCell.cells.get(6);
        if (bridge == null) {
            try {
                bridge = LinkCell.keep(
                    6,
                    LinkCell.makeSite(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_",
                        emptyStringType(),
                        "\u75b4\u75a4\u75b2\u7598\u759d\u7593\u75e0\u75f8\u75fc\u75c6\u758f\u75db\u752a\u7520\u753f\u750d\u7504\u7512\u7569\u757f",
                        11,
                        4,
                        22
                    ),
                    null
                );
            } catch (LinkageError e) {
                bridge = LinkCell.keep(6, null, e);
            }
        }
        try {
            return (String) ((CallSite) bridge.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw LinkCell.sneakyThrow(throwable);
        }
    }

    private static String message6() {
        // Slot 7, built the same way with its own payload and arguments.
        LinkCell bridge = LinkCell.cells.get(7);
        if (bridge == null) {
            try {
                bridge = LinkCell.keep(
                    7,
                    LinkCell.makeSite(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_",
                        emptyStringType(),
                        "\u7536\u753b\u7539\u7525\u7525\u7522\u7532\u753b\u7533\u7528\u757f\u7528\u7530\u7537\u7537\u753b\u7531\u752d\u7528\u7528",
                        1,
                        6,
                        15
                    ),
                    null
                );
            } catch (LinkageError e) {
                bridge = LinkCell.keep(7, null, e);
            }
        }
        try {
            return (String) ((CallSite) bridge.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw LinkCell.sneakyThrow(throwable);
        }
    }

    private static String message7() {
        // Slot 8; supplies the text of the exception thrown when decode fails to read.
        LinkCell bridge = LinkCell.cells.get(8);
        if (bridge == null) {
            try {
                bridge = LinkCell.keep(
                    8,
                    LinkCell.makeSite(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_",
                        emptyStringType(),
                        "\u7667\u764f\u761b\u7641\u7669\u7625\u766e\u7662\u7607\u7615\u7651\u762c\u7623\u762c\u7631\u76df\u76d4\u76d5\u76e3\u76ef\u76e2\u76f0\u7698\u76c3\u7692\u76a2\u76e5\u7695\u76a6\u774e\u774d\u776a\u7775\u7769\u7770\u7771\u774a",
                        9,
                        2,
                        16
                    ),
                    null
                );
            } catch (LinkageError e) {
                bridge = LinkCell.keep(8, null, e);
            }
        }
        try {
            return (String) ((CallSite) bridge.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw LinkCell.sneakyThrow(throwable);
        }
    }

    /**
     * Private so the class is never instantiated; all state lives in static fields.
     */
    private ItemStackCodec() {
    }
}
