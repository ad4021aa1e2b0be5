/*
 * Finds the player, if any, responsible for an entity that dealt damage. It follows shooter, owner
 * and source links from projectiles, tamed animals, area effect clouds, evoker fangs and primed
 * TNT back to a Player. findResponsiblePlayer starts a recursive search with a fresh set of
 * visited entity UUIDs, so a cycle of links ends the walk. The messages for the constructor and
 * search errors are built lazily through CallSites made by the static method a. Each result, or
 * the linkage failure hit while making it, is cached once in a shared three-slot CallSiteCell
 * array: slots 0 and 2 hold the message call sites and slot 1 holds the bootstrap handle.
 */
package app.entity2;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.entity.AreaEffectCloud;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EvokerFangs;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.entity.Tameable;
import org.bukkit.projectiles.ProjectileSource;

/**
 * プレイヤーからの攻撃かを判定する。
 */
public final class PlayerSourceResolver {
    /**
     * The constructor is private, so the class is used only through its static methods.
     */
    private PlayerSourceResolver() {
        Integer.numberOfLeadingZeros(-1);
        if (((String.class.isInterface() ? 1 : 0) | MethodHandles.lookup()
                .lookupClass()
                .getModifiers() - MethodHandles.lookup()
                .lookupClass()
                .getModifiers()) != 0) {
            throw new AssertionError(decodeMessageA());
        }
    }

    /**
     * The key mixes a constant with the hash of the class's binary name, so the text that a
     * produces depends on this class keeping its name and package; renaming or moving the class
     * changes every message.
     */
    private static int keySeed = 0x67CD2EAC ^ (24523 + 21587)
            ^ PlayerSourceResolver.class.getName().hashCode();
    private static int scrambleState = (int) System.nanoTime();

    /**
     * Returns the responsible player, or null when none is found: a null dealer, a non-entity
     * shooter such as a block source, or an entity type that is not handled. Each call gets its
     * own visited set, so separate lookups never share state.
     */
    public static Player findResponsiblePlayer(Entity dealer) {
        int state = scrambleState;
        scrambleState = scrambleState * 0x6C078965 + 1;
        if (127 - 128 + 1 != 0) {
            Integer.valueOf(state);
        }
        return searchResponsiblePlayer(dealer, new HashSet<>());
    }

    /**
     * visitedEntities.add returns false for a UUID already seen, so a repeated entity ends that
     * branch with null instead of recursing forever. The checks run in order and the first match
     * decides. For example, a TNTPrimed whose source is a player recurses once, and the Player
     * check then returns that player.
     */
    private static Player searchResponsiblePlayer(Entity dealer, Set<UUID> visitedEntities) {
        int state = scrambleState;
        if (dealer != null && visitedEntities.add(dealer.getUniqueId())) {
            if (dealer instanceof Player player) {
                scrambleState ^= Integer.bitCount(state) + Integer.bitCount(~state) - 32;
                return player;
            }

            // A player shooter is returned directly. A non-player entity shooter is followed
            // recursively. A shooter that is not an entity at all yields null.
            if (dealer instanceof Projectile projectile) {
                ProjectileSource shooter = projectile.getShooter();
                boolean shotByPlayer = shooter instanceof Player;
                if (Boolean.FALSE.compareTo(Boolean.FALSE) != 0) {
                    state = Math.min(Math.max(state, state), state);
                }
                if (shotByPlayer) {
                    Player shooterPlayer = (Player) shooter;
                    return shooterPlayer;
                }
                if (shooter instanceof Entity shooterEntity) {
                    Player found = searchResponsiblePlayer(shooterEntity, visitedEntities);
                    scrambleState ^= state ^ state;
                    return found;
                }
                scrambleState ^= state & ~state;
                return null;
            }

            boolean tamed = dealer instanceof Tameable;
            if (String.class.isInterface()) {
                state = Integer.reverse(state);
            }
            // Only an owner that is an online Player instance is returned; any other owner falls
            // through to the remaining checks, which end in null for a tameable.
            if (tamed) {
                Tameable tameable = (Tameable) dealer;
                if (tameable.getOwner() instanceof Player owner) {
                    scrambleState ^= state - state;
                    return owner;
                }
            }
            // A cloud's source is followed like a projectile's shooter: a player is returned, an
            // entity is searched recursively, and anything else gives null.
            if (dealer instanceof AreaEffectCloud areaEffectCloud) {
                if ((Integer.compare(state, state) | Objects.hashCode(null)) != 0) {
                    throw new IllegalStateException(decodeMessageB());
                }
                ProjectileSource source = areaEffectCloud.getSource();
                if (source instanceof Player sourcePlayer) {
                    scrambleState ^= Integer.bitCount(state) + Integer.bitCount(~state) - 32;
                    return sourcePlayer;
                }
                boolean sourceIsEntity = source instanceof Entity;
                if (("".length() | Integer.reverse(0) | Integer.reverse(Integer.reverse(state)) - state) != 0) {
                    state ^= state;
                }
                if (sourceIsEntity) {
                    Entity sourceEntity = (Entity) source;
                    Player found = searchResponsiblePlayer(sourceEntity, visitedEntities);
                    scrambleState ^= state - state;
                    return found;
                }
                scrambleState ^= state & ~state;
                return null;
            }

            if (dealer instanceof EvokerFangs evokerFangs) {
                // getOwner may be null; the recursive call handles a null dealer by returning
                // null.
                Player found = searchResponsiblePlayer(evokerFangs.getOwner(), visitedEntities);
                scrambleState ^= state ^ state;
                return found;
            }

            if (dealer instanceof TNTPrimed tntPrimed) {
                Integer.reverse(0);
                // A null source returns null through the same null check, and chains such as TNT
                // primed by other TNT are followed link by link.
                Player found = searchResponsiblePlayer(tntPrimed.getSource(), visitedEntities);
                scrambleState ^= state - state;
                return found;
            }

            scrambleState ^= state ^ state;
            return null;
        }
        return null;
    }

    /**
     * Caches either a value or the LinkageError raised while making it. get rethrows a stored
     * error, so a failed link fails the same way on every later call.
     */
    private static final class CallSiteCell {
        static final AtomicReferenceArray<CallSiteCell> cells = new AtomicReferenceArray<>(3);

        final Object value;

        final LinkageError error;

        CallSiteCell(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static CallSiteCell keep(int index, Object value, LinkageError error) {
            // compareAndSet stores a cell only when the slot is empty. Under concurrent callers
            // the first stored cell wins, and every caller returns that same cell.
            cells.compareAndSet(index, null, new CallSiteCell(value, error));
            return cells.get(index);
        }

        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * The unchecked cast lets any Throwable, checked or not, escape without being declared.
         * The RuntimeException return type lets callers write it after throw.
         */
        static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
            throw (T) throwable;
        }

        /**
         * The bootstrap must take at least two parameters with a Lookup first. Its result passes
         * through an identity handle of the class in args[2], which casts it to that type. Errors
         * propagate unchanged; other throwables are wrapped in BootstrapMethodError.
         */
        static Object makeConstant(MethodHandle bootstrapMethod, Object... args) {
            try {
                if (!(bootstrapMethod.type().parameterCount() >= 2
                        && bootstrapMethod.type().parameterType(0) == MethodHandles.Lookup.class)) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrapMethod.invokeWithArguments(args));
            } catch (Error ex) {
                throw ex;
            } catch (Throwable ex) {
                throw new BootstrapMethodError(ex);
            }
        }

        /**
         * The result must be a CallSite whose target type equals args[2]. The
         * WrongMethodTypeException or ClassCastException thrown otherwise are not Errors, so the
         * catch below wraps them in BootstrapMethodError.
         */
        static Object makeCallSite(MethodHandle bootstrapMethod, Object... args) {
            try {
                Object callSite = bootstrapMethod.invokeWithArguments(args);
                if (callSite instanceof CallSite) {
                    if (((CallSite) callSite).getTarget().type().equals(args[2])) {
                        return callSite;
                    }

                    throw new WrongMethodTypeException();
                }

                throw new ClassCastException();
            } catch (Error ex) {
                throw ex;
            } catch (Throwable ex) {
                throw new BootstrapMethodError(ex);
            }
        }

        /**
         * A cause that is already a LinkageError is returned as is. Otherwise the matching error
         * is chosen: IllegalAccessError, NoSuchMethodError, NoSuchFieldError, or
         * IncompatibleClassChangeError for anything else. The error's cause is the exception's
         * cause when present, or else the exception itself.
         */
        static LinkageError toLinkageError(ReflectiveOperationException exception) {
            if (exception.getCause() instanceof LinkageError) {
                return (LinkageError) exception.getCause();
            }

            LinkageError error = new IncompatibleClassChangeError(exception.getMessage());
            if (exception instanceof IllegalAccessException) {
                error = new IllegalAccessError(exception.getMessage());
            }
            if (exception instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(exception.getMessage());
            }
            if (exception instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(exception.getMessage());
            }

            error.initCause(exception.getCause() == null ? exception : exception.getCause());
            return error;
        }
    }

    /**
     * These parameters must match the signature of a exactly, or findStatic fails and that failure
     * is cached in slot 1.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {
                MethodHandles.Lookup.class,
                String.class,
                MethodType.class,
                String.class,
                int.class,
                int.class,
                int.class
        };
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * A no-argument method returning String; makeCallSite compares the call site's target against
     * this, and invokeExact needs it to match exactly.
     */
    private static MethodType stringSupplierType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Slot 1 caches the handle to a, or the lookup failure, which get then rethrows on every call.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteCell constant = CallSiteCell.cells.get(1);
        if (constant == null) {
            try {
                constant = CallSiteCell.keep(1,
                        MethodHandles.lookup()
                                .findStatic(PlayerSourceResolver.class, "a", bootstrapType()),
                        null);
            } catch (ReflectiveOperationException exception) {
                constant = CallSiteCell.keep(1, null, CallSiteCell.toLinkageError(exception));
            } catch (LinkageError error) {
                constant = CallSiteCell.keep(1, null, error);
            }
        }
        return (MethodHandle) constant.get();
    }

    private static String decodeMessageA() {
        CallSiteCell constant = CallSiteCell.cells.get(0);
        if (constant == null) {
            try {
                // The three ints are passed to a as stride, keyOffset and seed.
                constant = CallSiteCell.keep(0,
                        CallSiteCell.makeCallSite(bootstrapHandle(),
                                MethodHandles.lookup(),
                                "_",
                                stringSupplierType(),
                                "\u3e04\u3e00\u3e1f\u3e01\u3e12\u3e0d\u3e1f\u3e15\u3e57\u3e11\u3e03\u3e3c\u3e25\u3e3b",
                                3,
                                2,
                                14),
                        null);
            } catch (LinkageError error) {
                constant = CallSiteCell.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the (String) cast and the empty argument list to match the
            // ()String target type exactly.
            return (String) ((CallSite) constant.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCell.rethrow(throwable);
        }
    }

    // Bootstrap looked up by name: XOR-decodes the payload and binds it as a constant string.
    @SuppressWarnings("unused")
    private static CallSite a(MethodHandles.Lookup lookup, String decodeKey, MethodType method, String payload,
            int stride,
            int keyOffset, int seed) {
        char[] decrypted = payload.toCharArray();
        int length = decrypted.length;
        // Each char is XORed with keySeed, stride*i, i>>keyOffset and length*seed, and the
        // compound assignment keeps only the low 16 bits. For the 14-char payload with stride 3,
        // keyOffset 2 and seed 14, mutator is 196, and at i=5 the other terms are 15 and 1. XOR is
        // its own inverse, so the same formula maps text to payload.
        int mutator = length * seed;
        for (int i = 0; i < length; i++) {
            decrypted[i] ^= keySeed
                    ^ (stride * i)
                    ^ (i >> keyOffset)
                    ^ (mutator);
        }
        String message = new String(decrypted);
        // The ConstantCallSite's target cannot be replaced, so caching the call site also caches
        // the message.
        MethodHandle constant = MethodHandles.constant(String.class, message);
        return new ConstantCallSite(constant);
    }

    private static String decodeMessageB() {
        CallSiteCell constant = CallSiteCell.cells.get(2);
        if (constant == null) {
            try {
                // Slot 2 follows the same path; its 18-char payload with stride 12, keyOffset 1
                // and seed 3 gives a mutator of 54.
                constant = CallSiteCell.keep(2,
                        CallSiteCell.makeCallSite(bootstrapHandle(),
                                MethodHandles.lookup(),
                                "_",
                                stringSupplierType(),
                                "\u3ef6\u3efd\u3ee2\u3edf\u3ed5\u3e81\u3ebb\u3ebd\u3e8f\u3ed7\u3e8d\u3e78\u3e29\u3e77\u3e51\u3e42\u3e30\u3e3e",
                                12,
                                1,
                                3),
                        null);
            } catch (LinkageError error) {
                constant = CallSiteCell.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) constant.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCell.rethrow(throwable);
        }
    }
}
