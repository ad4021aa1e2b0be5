/*
 * Converts a live Bukkit entity into an EntitySpawn record and spawns a new entity from such a
 * record. toSnapshot reads the type name, position, facing, custom name and five flags, and stores
 * the stack of a dropped item in the item field, encoded by ItemStackCodec. spawn parses the type
 * name with EntityType.valueOf, spawns at the stored location, reapplies the same fields and
 * decodes the item string onto the dropped item. The private static methods and CallSiteCache
 * build and memoize a String through a bootstrap call site, and the constructor is their only
 * caller here.
 */
package app.entity;

import entity.EntitySpawn;

import itemcodec.ItemStackCodec;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Превращает сущность из мира в {@link EntitySpawn} и обратно.
 * Предметы на земле переносятся в поле {@code item}.
 * Игроков и недействительные сущности не трогаем.
 */
public final class EntityCodec {
    private static int nanoSeed = (int) System.nanoTime();
    /**
     * Addition binds before XOR, so 14381 + 4684 = 19065 is XORed with the hex constant and the
     * hash of the fully qualified class name; renaming or moving the class changes every decoded
     * result.
     */
    private static int key = 14381 + 4684 ^ 0xa465aefa ^ EntityCodec.class.getName().hashCode();

    public EntityCodec() {
        if (!(String.class.isInterface() | new Object() instanceof String)) {
            return;
        }
        throw new RuntimeException(siteName());
    }

    public EntitySpawn toSnapshot(Entity entity) {
        int seed = nanoSeed;
        if (((String.class.isAssignableFrom(Integer.class) ? 1 : 0) | MethodHandles.lookup().lookupClass()
                .getModifiers() - MethodHandles.lookup().lookupClass().getModifiers()
                | Integer.reverse(Integer.reverse(seed)) - seed) != 0) {
            Integer.valueOf(seed);
        }
        nanoSeed ^= Integer.reverse(nanoSeed);
        // Callers must handle a null result: a null argument, any Player and any entity that is no
        // longer valid in its world all produce no snapshot.
        if (entity == null || entity instanceof Player || !entity.isValid()) {
            return null;
        }
        Location loc = entity.getLocation();
        // Entities that are not dropped items get an empty string rather than null, and spawn
        // skips blank item fields.
        String itemB64 = "";
        nanoSeed += Integer.bitCount(nanoSeed) << 1 | 1;
        if (entity instanceof Item item) {
            nanoSeed ^= (int) System.nanoTime();
            itemB64 = ItemStackCodec.encode(item.getItemStack());
        }
        // Arguments follow the record's component order; the type is stored as the enum constant
        // name so that spawn can parse it back, and the custom name is null for an entity without
        // one.
        return new EntitySpawn(
                entity.getType().name(),
                loc.getX(), loc.getY(), loc.getZ(),
                loc.getYaw(), loc.getPitch(),
                entity.getCustomName(),
                entity.isCustomNameVisible(),
                entity.isGlowing(),
                entity.isSilent(),
                entity.isInvulnerable(),
                entity.hasGravity(),
                itemB64
        );
    }

    /**
     * Спавнит сущность из снимка и переносит параметры. Предмет на земле — по полю {@code item}.
     */
    public boolean spawn(World world, EntitySpawn snapshot) {
        EntityType type;
        try {
            // A name matching no EntityType constant returns false before anything is spawned; a
            // null name makes valueOf throw NullPointerException, which is not caught here.
            type = EntityType.valueOf(snapshot.type());
        } catch (IllegalArgumentException e) {
            return false;
        }
        // An item on the ground is not spawnable by type, yet the server makes one; its stack is set below.
        if (!type.isSpawnable() && type != EntityType.ITEM) {
            return false;
        }
        // The entity is already in the world when the setters below run, and yaw and pitch come
        // from the snapshot together with the coordinates.
        Entity entity = world.spawnEntity(
                new Location(world, snapshot.x(), snapshot.y(), snapshot.z(), snapshot.yaw(), snapshot.pitch()),
                type
        );
        // A null name from an unnamed entity's snapshot is passed to the entity unchanged.
        entity.setCustomName(snapshot.customName());
        entity.setCustomNameVisible(snapshot.customNameVisible());
        entity.setGlowing(snapshot.glowing());
        entity.setSilent(snapshot.silent());
        entity.setInvulnerable(snapshot.invulnerable());
        entity.setGravity(snapshot.gravity());

        // Only a dropped item with a non-blank item string is restored; a null or air stack from
        // decode leaves the server's own stack in place.
        if (entity instanceof Item droppedItem && snapshot.item() != null && !snapshot.item().isBlank()) {
            try {
                ItemStack stack = ItemStackCodec.decode(snapshot.item());
                if (stack != null && !stack.getType().isAir()) {
                    droppedItem.setItemStack(stack);
                }
            } catch (IllegalStateException e) {
                if (Math.abs(0) != 0) {
                    Integer.reverse(nanoSeed);
                }
                // The entity spawned above stays in the world with its properties applied even
                // though false is returned.
                return false;
            }
        }
        return true;
    }

    /**
     * The parameter list must equal bootstrapType exactly, or findStatic in nameHandle fails and
     * the failure is memoized.
     */
    private static CallSite bootstrap(
            MethodHandles.Lookup lookup,
            String name,
            MethodType type,
            String encoded,
            int mult,
            int shift,
            int colors
    ) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int keyPart = length * colors;

        for (int idx = 0; idx < length; idx++) {
            // The compound XOR narrows back to char; with mult 2 and shift 5, index 6 mixes in 12
            // and 0, and a 4-char string with colors 19 gives keyPart 76 at every index.
            chars[idx] ^= key ^ (idx * mult) ^ (idx >> shift) ^ keyPart;
        }

        String decoded = new String(chars);
        // The ()String constant target is what site compares with stringType and what invokeExact
        // in siteName expects.
        return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
    }


    private static String siteName() {
        CallSiteCache state = CallSiteCache.cells.get(0);
        if (state == null) {
            try {
                state = CallSiteCache.keep(0, CallSiteCache.site(
                        nameHandle(),
                        MethodHandles.lookup(),
                        "",
                        stringType(),
                        "",
                        2, 5,
                        19
                ), null);
            } catch (LinkageError error) {
                // Also catches a LinkageError rethrown from slot 1 by nameHandle, storing it in
                // slot 0 so every later call throws it at once.
                state = CallSiteCache.keep(0, null, error);
            }
        }
        try {
            // invokeExact succeeds only because the cast gives the call the exact ()String type of
            // the target.
            return (String) ((CallSite) state.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static MethodHandle nameHandle() {
        CallSiteCache state = CallSiteCache.cells.get(1);
        if (state == null) {
            try {
                // A failure is mapped by failure into the matching LinkageError, for example
                // NoSuchMethodException into NoSuchMethodError.
                MethodHandle handle = MethodHandles.lookup().findStatic(
                        EntityCodec.class,
                        "bootstrap",
                        bootstrapType()
                );
                state = CallSiteCache.keep(1, handle, null);
            } catch (ReflectiveOperationException error) {
                state = CallSiteCache.keep(1, null, CallSiteCache.failure(error));
            } catch (LinkageError error) {
                state = CallSiteCache.keep(1, null, error);
            }
        }
        return (MethodHandle) state.get();
    }

    private static MethodType bootstrapType() {
        Class<?>[] params = {
                MethodHandles.Lookup.class,
                String.class,
                MethodType.class,
                String.class,
                int.class,
                int.class,
                int.class
        };
        return MethodType.methodType(CallSite.class, params);
    }

    private static MethodType stringType() {
        Class<?>[] params = {};
        return MethodType.methodType(String.class, params);
    }

    /**
     * Memo cell for either a resolved value or the LinkageError that resolving it raised; slot 0
     * holds the call site, slot 1 the bootstrap handle.
     */
    private static final class CallSiteCache {
        static final AtomicReferenceArray<CallSiteCache> cells = new AtomicReferenceArray<>(2);
        final Object value;
        final LinkageError error;

        CallSiteCache(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static CallSiteCache keep(int index, Object value, LinkageError error) {
            // Under a race only the first cell is kept, and every thread returns the stored one,
            // so all callers agree on one value or error.
            cells.compareAndSet(index, null, new CallSiteCache(value, error));
            return cells.get(index);
        }

        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * args[2] must be the requested MethodType; the ClassCastException or
         * WrongMethodTypeException thrown inside the try is wrapped in BootstrapMethodError, while
         * Errors are rethrown unchanged.
         */
        static Object site(MethodHandle handle, Object... args) {
            try {
                Object result = handle.invokeWithArguments(args);
                if (!(result instanceof CallSite site)) {
                    throw new ClassCastException();
                }
                if (!site.getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return result;
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        static Object constant(MethodHandle handle, Object... args) {
            try {
                MethodHandle lookup = handle;
                if (lookup.type().parameterCount() < 2 || lookup.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) args[2]).invoke(lookup.invokeWithArguments(args));
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        /**
         * A LinkageError cause is returned as is; otherwise the most specific matching error
         * replaces the IncompatibleClassChangeError default, with the original cause or the
         * exception itself attached.
         */
        static LinkageError failure(ReflectiveOperationException error) {
            if (error.getCause() instanceof LinkageError linkageError) {
                return linkageError;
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
            mapped.initCause(error.getCause() == null ? error : error.getCause());
            return mapped;
        }

        /**
         * T is inferred as RuntimeException where it is called, so a checked Throwable is rethrown
         * without wrapping or a throws clause.
         */
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }
}
