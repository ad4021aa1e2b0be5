/*
 * Shows a player region borders as particles, redrawn once per second for a configured number of
 * ticks, either for one region through tryShowOutline or for a filtered set through showOutlines.
 * Each entry point stores an expiry time in its own per-player cooldown map. It then starts a
 * chain of scheduled steps that draws, reschedules itself after refreshTicks, and removes that
 * exact expiry entry when the chain ends or the player is offline or in another world. Drawing
 * goes from drawRegion to edge and corner-column helpers, or to chunk-border drawing for regions
 * with holes, and every particle goes through spawnPoint. The class also holds lazily linked
 * String constants built by a bootstrap method and cached, together with any linkage failure, in a
 * shared atomic array.
 */
package effects;

import config.PluginConfig;

import chunk.ChunkPos;

import region.Region;

import scheduler.TaskScheduler;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.entity.Player;

/** Draws outlines and visualisation particles for regions. */
public final class OutlineRenderer {
    /**
     * Delay between two draw steps. At 20 ticks the steps are one second apart, which is why the
     * step count comes from toSeconds.
     */
    private static final long refreshTicks = 20L;
    /**
     * Divisor for the particle stride along horizontal edges: the larger of the X and Z spans
     * divided by this, rounded up, gives the stride.
     */
    private static final int segmentLength = 48;
    /**
     * Used only by toSeconds to turn a duration in ticks into a number of one-second draw steps.
     */
    private static final int ticksPerSecond = 20;
    
    /**
     * Supplies the durations, the particles and the enabled flag read by the entry points and draw
     * steps.
     */
    private final PluginConfig settings;
    /**
     * Every draw step is run through this, and each later step is queued on it with refreshTicks
     * delay.
     */
    private final TaskScheduler scheduler;
    
    /**
     * Per-player expiry time in epoch milliseconds for tryShowOutline. An entry blocks new
     * single-region outlines until that time passes or the running draw chain removes it.
     */
    private final ConcurrentMap<UUID, Long> outlineCooldowns =
        new ConcurrentHashMap<>();
    /**
     * Same scheme for showOutlines. It is kept apart from outlineCooldowns so a single outline and
     * a multi-region display never block each other.
     */
    private final ConcurrentMap<UUID, Long> regionCooldowns =
        new ConcurrentHashMap<>();

    public OutlineRenderer(PluginConfig settings, TaskScheduler scheduler) {
        this.settings = settings;
        this.scheduler = scheduler;
    }

    /**
     * Starts a timed outline of one region for the player. Returns false without drawing while the
     * player's previous outline lock has not expired. Returns true once the first step has been
     * handed to the scheduler.
     */
    public boolean tryShowOutline(Player player, Region region) {
        long now = System.currentTimeMillis();
        UUID uuid = player.getUniqueId();
        Long lock = outlineCooldowns.get(uuid);
        if (lock != null) {
            if (lock > now) return false;
            // remove(key, value) deletes the entry only if it still holds this expired value, so
            // an entry another call wrote in between is left alone.
            outlineCooldowns.remove(uuid, lock);
        }
        int durationTicks = settings.outlineTicks();
        // 50 ms per tick plus 500 ms slack, computed in long arithmetic because of the 50L
        // literal. Example: 100 ticks gives now + 5000 + 500, a lock of 5.5 s unless the draw
        // chain clears it sooner.
        long releaseAt = now + durationTicks * 50L + 500L;
        // Stored before the first step is scheduled, because every step removes the lock by
        // matching this exact releaseAt value.
        outlineCooldowns.put(uuid, releaseAt);
        // Starts at step 0 and runs toSeconds(durationTicks) steps. Example: 100 ticks gives 5
        // draws one second apart, and 30 ticks gives 2.
        drawRegionStep(
            player, region, 0, toSeconds(durationTicks), releaseAt,
            outlineCooldowns, settings.outlineParticle()
        );
        return true;
    }

    /**
     * Shows every visible region from the collection to the player for the configured region
     * duration. Returns without any effect if the feature is off, the input is null or empty, the
     * player's region lock is still active, or nothing is visible.
     */
    public void showOutlines(Player player, Collection<Region> regions) {
        if (!settings.regionsEnabled()) return;
        if (player == null || regions == null || regions.isEmpty()) return;
        long now = System.currentTimeMillis();
        UUID uuid = player.getUniqueId();
        Long lock = regionCooldowns.get(uuid);
        if (lock != null) {
            // A running display is not restarted or extended; the call is simply dropped.
            if (lock > now) return;
            regionCooldowns.remove(uuid, lock);
        }

        // Null and hidden regions are dropped, and distinct() removes duplicates by equals, so the
        // same region is not drawn twice per step. The resulting list is reused unchanged by every
        // later step.
        List<Region> visible = regions.stream()
            .filter(
                reg -> reg != null && reg.isVisible()
            )
            .distinct()
            .toList();
        // Checked before the lock is written, so a call with nothing to show never locks the
        // player.
        if (visible.isEmpty()) return;

        int durationTicks = settings.regionTicks();
        // Same formula as tryShowOutline: 50 ms per tick plus 500 ms slack.
        long releaseAt = now + durationTicks * 50L + 500L;
        regionCooldowns.put(uuid, releaseAt);
        drawRegionsStep(player, visible, 0, toSeconds(durationTicks), releaseAt);
    }

    /**
     * One step of the single-region chain. Each run draws once, then either ends and clears its
     * lock or queues the next step refreshTicks later. The cooldown map and particle are passed
     * in, so the chain is not tied to one map.
     */
    private void drawRegionStep(
        Player player,
        Region region,
        int step,
        int total,
        long releaseAt,
        ConcurrentMap<UUID, Long> cooldownMap,
        Particle particle) {
        scheduler.runForSender(player, () -> {
            // Stops the chain if the player is offline, has no world, or is not in the region's
            // world. The name comparison is case-sensitive.
            if (!player.isOnline()
                || player.getWorld() == null
                || !player.getWorld().getName().equals(region.worldName())) {
                // Removes only the entry with this chain's releaseAt, so a lock written later by a
                // newer call survives.
                cooldownMap.remove(player.getUniqueId(), releaseAt);
                return;
            }
            drawRegion(player, region, particle);
            // step counts from 0, so with total 5 the draws happen at steps 0 through 4 and step 4
            // ends the chain.
            if (step + 1 >= total) {
                // Clearing on the last step lets the player start a new outline right away instead
                // of waiting out the 500 ms slack.
                cooldownMap.remove(player.getUniqueId(), releaseAt);
                return;
            }
            // The next step captures the same arguments with step + 1. No reference to the queued
            // task is kept here.
            scheduler.runLater(
                player,
                () -> drawRegionStep(
                    player,
                    region,
                    step + 1,
                    total,
                    releaseAt,
                    cooldownMap,
                    particle
                ),
                refreshTicks
            );
        });
    }

    /**
     * One step of the multi-region chain. Draws every listed region in the player's current world,
     * then ends or reschedules. The chain stops early if none of the regions is in that world.
     */
    private void drawRegionsStep(
        Player player, List<Region> regions,
        int step, int totalSteps, long releaseAt) {
        scheduler.runForSender(player, () -> {
            // No world check here; each region's world is tested inside the loop instead.
            if (!player.isOnline() || player.getWorld() == null) {
                regionCooldowns.remove(player.getUniqueId(), releaseAt);
                return;
            }
            String world = player.getWorld().getName();
            // Read on each step rather than once at the start, so each draw uses the value
            // settings returns at that moment.
            Particle particle = settings.regionParticle();
            boolean drew = false;
            for (
                Region region
                : regions
            ) {
                // Regions in other worlds are skipped, so a player who changes world only sees the
                // regions of the new world.
                if (
                    region.worldName().equals(
                        world
                    )
                ) { drawRegion(player, region, particle); drew = true; }
            }
            // Nothing matched the player's world, so the display ends and its lock is cleared
            // instead of running on with nothing to draw.
            if (!drew) {
                regionCooldowns.remove(player.getUniqueId(), releaseAt);
                return;
            }
            // Same step counting as drawRegionStep: steps 0 through totalSteps - 1 draw, and the
            // last one clears the lock.
            if (step + 1 < totalSteps) {
                scheduler.runLater(
                    player,
                    () -> drawRegionsStep(
                        player, regions, step + 1, totalSteps, releaseAt
                    ),
                    refreshTicks
                );
            } else {
                regionCooldowns.remove(player.getUniqueId(), releaseAt);
            }
        });
    }

    /**
     * Draws one region as a box: four horizontal edges at one height and four vertical corner
     * columns. Regions with holes are sent to chunk-border drawing instead.
     */
    private void drawRegion(Player player, Region region, Particle particle) {
        // A region with holes is not a box, so its outline follows chunk borders and skips the box
        // drawing below.
        if (region.hasHoles()) { drawHoleEdges(player, region, particle); return; }
        World world = player.getWorld();
        // The horizontal edges follow the player's block height but stay inside the region.
        // Example: player at Y 70 in a region from 10 to 40 gives 40.
        int baseY = clampY(
            player.getLocation().getBlockY(),
            region.minY(), region.maxY()
        );
        // This value is the spacing in blocks between particles, not a count; the same spacing is
        // used for all four edges.
        int horiz = computeHorizontalSegments(region);
        int verts = computeVerticalSegments(region);

        // The first two calls run along X on the min-Z and max-Z lines. The next two run along Z
        // on the min-X and max-X lines.
        drawEdge(
            player, world, region.minX(), region.maxX(),
            baseY, region.minZ(), true, horiz, particle
        );
        drawEdge(
            player, world, region.minX(), region.maxX(),
            baseY, region.maxZ(), true, horiz, particle
        );
        drawEdge(
            player, world, region.minZ(), region.maxZ(),
            baseY, region.minX(), false, horiz, particle
        );
        drawEdge(
            player, world, region.minZ(), region.maxZ(),
            baseY, region.maxX(), false, horiz, particle
        );
        // One vertical column per corner, spanning the region's full height regardless of the
        // player's height.
        drawFace(
            player, world, region.minX(), region.minZ(),
            region.minY(), region.maxY(), verts, particle
        );
        drawFace(
            player, world, region.minX(), region.maxZ(),
            region.minY(), region.maxY(), verts, particle
        );
        drawFace(
            player, world, region.maxX(), region.minZ(),
            region.minY(), region.maxY(), verts, particle
        );
        drawFace(
            player, world, region.maxX(), region.maxZ(),
            region.minY(), region.maxY(), verts, particle
        );
    }

    /**
     * Outlines a chunk-based region by drawing each chunk side whose neighbouring chunk is not in
     * the region. Borders around holes and around the outside are drawn; sides shared between two
     * region chunks are not.
     */
    private void drawHoleEdges(Player player, Region region, Particle particle) {
        World world = player.getWorld();
        // Same clamping as drawRegion: all chunk borders are drawn at the player's height, kept
        // inside minY to maxY.
        int level = clampY(
            player.getLocation().getBlockY(), region.minY(), region.maxY()
        );
        Set<
            ChunkPos
        > chunks = region.chunks();
        for (
            ChunkPos pos
            : chunks
        ) {
            // Neighbour at z - 1, so this side lies on the chunk's min-Z line. The lookup uses a
            // newly built ChunkPos, so matching depends on ChunkPos equality by coordinates.
            if (
                !chunks.contains(
                    new ChunkPos(
                        pos.x(), pos.z() - 1
                    )
                )
            ) drawEdge(
                player, world, pos.minBlockX(), pos.maxBlockX(),
                level, pos.minBlockZ(), true, 1, particle
            );
            // Neighbour at z + 1: the side on the chunk's max-Z line.
            if (
                !chunks.contains(
                    new ChunkPos(
                        pos.x(), pos.z() + 1
                    )
                )
            ) drawEdge(
                player, world, pos.minBlockX(), pos.maxBlockX(),
                level, pos.maxBlockZ(), true, 1, particle
            );
            // Neighbour at x - 1: the side on the chunk's min-X line, running along Z.
            if (
                !chunks.contains(
                    new ChunkPos(
                        pos.x() - 1, pos.z()
                    )
                )
            ) drawEdge(
                player, world, pos.minBlockZ(), pos.maxBlockZ(),
                level, pos.minBlockX(), false, 1, particle
            );
            // Neighbour at x + 1: the side on the chunk's max-X line.
            if (
                !chunks.contains(
                    new ChunkPos(
                        pos.x() + 1, pos.z()
                    )
                )
            ) drawEdge(
                player, world, pos.minBlockZ(), pos.maxBlockZ(),
                level, pos.maxBlockX(), false, 1, particle
            );
        }
    }

    /**
     * Places particles from start to end inclusive, every segments blocks, along X when horizontal
     * is true and along Z otherwise. fixed is the other horizontal coordinate. segments must be at
     * least 1 or the loop never advances.
     */
    private void drawEdge(
        Player player, World world,
        int start, int end, int y, int fixed,
        boolean horizontal, int segments, Particle particle
    ) {
        for (
            int value = start;
            value <= end;
            value += segments
        ) {
            // Adding 0.5 puts the particle in the middle of the block column instead of on its
            // corner.
            double px = horizontal ? value + 0.5 : fixed + 0.5;
            // A small lift above y so the particle sits just over the block surface at that
            // height.
            double py = y + 0.15;
            double pz = horizontal ? fixed + 0.5 : value + 0.5;
            spawnPoint(
                player,
                new Location(world, px, py, pz),
                particle
            );
        }
        // Adds a point at end when the stride skips it, so corners always get a particle. Example:
        // start 0, end 10, stride 3 draws 0, 3, 6 and 9; 10 % 3 = 1, so 10 is added. When start
        // exceeds end the loop draws nothing, but a non-zero remainder still places one point at
        // end.
        if ((end - start) % segments != 0) {
            double px = horizontal ? end + 0.5 : fixed + 0.5;
            double py = y + 0.15;
            double pz = horizontal ? fixed + 0.5 : end + 0.5;
            spawnPoint(
                player,
                new Location(world, px, py, pz),
                particle
            );
        }
    }

    /**
     * Draws one vertical column at block x, z from minY to maxY, one particle every
     * verticalSegments blocks.
     */
    private void drawFace(
        Player player, World world,
        int x, int z, int minY, int maxY, int verticalSegments,
        Particle particle) {
        for (
            int y = minY;
            y <= maxY;
            y += verticalSegments
        ) {
            spawnPoint(
                player,
                new Location(world, x + 0.5, y + 0.15, z + 0.5),
                particle
            );
        }
        // Same end-point rule as drawEdge: the top block gets a particle even when the stride
        // skips it. Example: minY 0, maxY 50, stride 3 ends the loop at 48 and adds 50.
        if ((maxY - minY) % verticalSegments != 0) {
            spawnPoint(
                player,
                new Location(world, x + 0.5, maxY + 0.15, z + 0.5),
                particle
            );
        }
    }

    /**
     * Single output point for all drawing: the particle is sent to this player only.
     */
    private void spawnPoint(
        Player player,
        Location location,
        Particle particle) {
        // Count 1 with zero offsets and zero extra, so exactly one particle appears at the
        // location with no spread.
        player.spawnParticle(
            particle,
            location,
            1, 0, 0, 0, 0
        );
    }

    /**
     * Rounds up so a partial second still gets its own draw step, and returns at least 1. Example:
     * 30 ticks gives ceil(1.5) = 2, and 0 ticks still gives 1 step.
     */
    private int toSeconds(int ticks) {
        int seconds = (int)Math.ceil(ticks / (double)ticksPerSecond);
        return Math.max(1, seconds);
    }

    /**
     * Stride for horizontal edges, sized so the longest edge gets about 49 points. Example: spans
     * 200 and 30 give ceil(200 / 48) = 5, a particle every 5 blocks. Spans of 48 or less give 1.
     */
    private int computeHorizontalSegments(Region region) {
        // Math.max(1, …) keeps a flat or inverted span from producing a zero stride, which would
        // stall drawEdge.
        int spanX = Math.max(1, region.maxX() - region.minX());
        int spanZ = Math.max(1, region.maxZ() - region.minZ());
        int largest = Math.max(spanX, spanZ);
        int segments = (int)Math.ceil(largest / (double)segmentLength);
        return Math.max(1, segments);
    }

    /**
     * Stride for corner columns, targeting about 20 steps per column. Example: minY 0, maxY 100
     * gives ceil(5.0) = 5, so particles at 0, 5, …, 100. The result is never below 1.
     */
    private int computeVerticalSegments(Region region) {
        int span = Math.max(1, region.maxY() - region.minY());
        int segments = (int)Math.ceil(span / 20.0);
        return Math.max(1, segments);
    }

    /**
     * Clamps value into min..max. If min exceeds max the outer Math.max makes the result min.
     */
    private int clampY(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Per-class key for the text decoding in a. Addition binds tighter than XOR, so the two
     * numbers are summed before the XORs, and the class name's hash code is folded in, so the key
     * depends on the class name.
     */
    private static final int key = 19800 + 24788 ^ 0x1cb61545 ^ OutlineRenderer.class.getName().hashCode();

    // Bootstrap looked up by name "a"; decodes the text into a constant call site.
    private static CallSite a(MethodHandles.Lookup lookup, String method, MethodType type, String data, int mul, int shift, int len) {
        // buffer and chars are the same array, so decoding happens in place on the copy returned
        // by toCharArray.
        char[] chars = data.toCharArray();
        char[] buffer = chars;
        int seed = key;
        int length = chars.length;
        // One salt for the whole string: the last bootstrap argument times the string's length.
        int salt = len * length;
        for (int i = 0; i < length; i++) {
            char ch = buffer[i];
            // Multiplication binds tighter than XOR, so the mask is seed XOR (i * mul), then XORed
            // with i shifted right by shift.
            int mask = seed ^ i * mul;
            mask ^= i >> shift;
            // Compound XOR on a char narrows the int result back to 16 bits, so only the mask's
            // low 16 bits affect each character.
            ch ^= mask;
            ch ^= salt;
            buffer[i] = ch;
        }
        String raw = new String(buffer);
        String result = raw;
        // A constant call site whose target takes no arguments and returns the decoded String. Its
        // type is ()String, which is what Linkage.site checks against.
        return new ConstantCallSite(MethodHandles.constant(String.class, result));
    }

    /**
     * Returns one constant String, linking it on first use. Slot 0 of Linkage.cells caches the
     * call site or the LinkageError. Later calls reuse whichever was stored, so a failure is
     * thrown again on every call without retrying.
     */
    private static String decodeText0() {
        Linkage linkage = Linkage.cells.get(0);
        if (linkage == null) {
            LinkageError failure = null;
            try {
                Object id = 0;
                String name = "_";
                // If the bootstrap handle could not be linked, its cached error is thrown here and
                // caught below, so this slot caches that same failure.
                MethodHandle bm = bootstrapHandle();
                MethodHandles.Lookup procLookup = MethodHandles.lookup();
                MethodType calleeType = emptyArgsType();
                String data = "\uad94\uad94\uad97\uad8d\uad99\uadfe\uadb8\uadb9\uadb1\uade2\uadd4\uadd6\uad89\uadd4\uadfe\uadfa\uadea\uadef";
                int step = 7;
                int shift = 5;
                int factor = 20;
                // Arguments follow a's parameter order after the handle: lookup, name, return-type
                // descriptor, encoded text, then mul, shift and len.
                Object site = Linkage.site(bm, procLookup, name, calleeType, data, step, shift, factor);
                // First writer wins: if another thread already filled the slot, its value is
                // returned and this one is discarded.
                linkage = Linkage.keep((int) id, site, failure);
            } catch (LinkageError le) {
                // Any LinkageError from linking, including BootstrapMethodError from Linkage.site,
                // is stored so later calls fail the same way.
                linkage = Linkage.keep(0, null, le);
            }
        }
        Throwable thrown = null;
        try {
            // get() throws the cached LinkageError, if any, before the call site is used.
            MethodHandle target = ((CallSite) linkage.get()).getTarget();
            // invokeExact needs the call shape to match exactly; the cast makes it ()String, the
            // type of the constant call site.
            return (String) target.invokeExact();
        } catch (Throwable t) { thrown = t; }
        // pass rethrows the original throwable unchanged, checked or not; its declared return type
        // only lets this line end with throw.
        throw Linkage.pass(thrown);
    }

    /**
     * Finds a through a lookup on this class and caches the handle, or the mapped linkage failure,
     * in slot 1. Every text method shares it.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage linkage = Linkage.cells.get(1);
        if (linkage == null) {
            ReflectiveOperationException found = null;
            try {
                Object id = 1;
                MethodHandles.Lookup procLookup = MethodHandles.lookup();
                String name = "a";
                MethodType calleeType = bootstrapType();
                // Searches by the name and type from bootstrapType; a change to a's name or
                // parameter list makes this lookup fail.
                MethodHandle bm = procLookup.findStatic(OutlineRenderer.class, name, calleeType);
                linkage = Linkage.keep((int) id, bm, null);
            } catch (ReflectiveOperationException e) {
                found = e;
                // Turns reflective lookup failures into the matching LinkageError, so this slot
                // only ever stores LinkageErrors.
                linkage = Linkage.keep(1, null, Linkage.failure(found));
            } catch (LinkageError le) {
                linkage = Linkage.keep(1, null, le);
            }
        }
        // Throws the cached error if linking failed; otherwise the shared handle.
        return (MethodHandle) linkage.get();
    }

    /**
     * Must list a's parameters in the same order as its signature, or findStatic finds nothing.
     */
    private static MethodType bootstrapType() {
        Class<?>[] m = {
            MethodHandles.Lookup.class,
            String.class,
            MethodType.class,
            String.class,
            int.class,
            int.class,
            int.class
        };
        return MethodType.methodType(CallSite.class, m);
    }

    /**
     * Type of the call site target: no parameters, returns String.
     */
    private static MethodType emptyArgsType() {
        Class<?>[] m = {};
        return MethodType.methodType(String.class, m);
    }

    /**
     * Same lazy linking as decodeText0, cached in slot 2, with its own encoded text and bootstrap
     * numbers.
     */
    private static String decodeText1() {
        Linkage linkage = Linkage.cells.get(2);
        if (linkage == null) {
            LinkageError failure = null;
            try {
                Object id = 2;
                String name = "_";
                MethodHandle bm = bootstrapHandle();
                MethodHandles.Lookup procLookup = MethodHandles.lookup();
                MethodType calleeType = emptyArgsType();
                String data = "\uadcc\uadc8\uadcb\uadc3\uadc6\uadc1\uadcf\uad82\uadcd\uaddf\uadc9\uadda\uadc5\uadcc\uadc4\uaddf";
                int step = 1;
                int shift = 3;
                int factor = 19;
                Object site = Linkage.site(bm, procLookup, name, calleeType, data, step, shift, factor);
                linkage = Linkage.keep((int) id, site, failure);
            } catch (LinkageError le) {
                linkage = Linkage.keep(2, null, le);
            }
        }
        Throwable thrown = null;
        try {
            MethodHandle target = ((CallSite) linkage.get()).getTarget();
            return (String) target.invokeExact();
        } catch (Throwable t) { thrown = t; }
        throw Linkage.pass(thrown);
    }

    /**
     * Slot 3; same linking and caching as decodeText0.
     */
    private static String decodeText2() {
        Linkage linkage = Linkage.cells.get(3);
        if (linkage == null) {
            LinkageError failure = null;
            try {
                Object id = 3;
                String name = "_";
                MethodHandle bm = bootstrapHandle();
                MethodHandles.Lookup procLookup = MethodHandles.lookup();
                MethodType calleeType = emptyArgsType();
                String data = "\uac54\uac45\uac40\uac59\uac4b\uac4e\uac4e\uac4f\uac43\uac0e\uac4d\uac75\uac78\uac7e\uac7a\uac7c";
                int step = 3;
                int shift = 6;
                int factor = 10;
                Object site = Linkage.site(bm, procLookup, name, calleeType, data, step, shift, factor);
                linkage = Linkage.keep((int) id, site, failure);
            } catch (LinkageError le) {
                linkage = Linkage.keep(3, null, le);
            }
        }
        Throwable thrown = null;
        try {
            MethodHandle target = ((CallSite) linkage.get()).getTarget();
            return (String) target.invokeExact();
        } catch (Throwable t) { thrown = t; }
        throw Linkage.pass(thrown);
    }

    /**
     * Slot 4; same linking and caching as decodeText0.
     */
    private static String decodeText3() {
        Linkage linkage = Linkage.cells.get(4);
        if (linkage == null) {
            LinkageError failure = null;
            try {
                Object id = 4;
                String name = "_";
                MethodHandle bm = bootstrapHandle();
                MethodHandles.Lookup procLookup = MethodHandles.lookup();
                MethodType calleeType = emptyArgsType();
                String data = "\uad84\uad91\uad98\uad95\uad8b\uadb2\uada6\uadbb\uadb3\uadfa\uadc5\uadc9\uadd8\uadd2\uade2\uade8";
                int step = 7;
                int shift = 4;
                int factor = 23;
                Object site = Linkage.site(bm, procLookup, name, calleeType, data, step, shift, factor);
                linkage = Linkage.keep((int) id, site, failure);
            } catch (LinkageError le) {
                linkage = Linkage.keep(4, null, le);
            }
        }
        Throwable thrown = null;
        try {
            MethodHandle target = ((CallSite) linkage.get()).getTarget();
            return (String) target.invokeExact();
        } catch (Throwable t) { thrown = t; }
        throw Linkage.pass(thrown);
    }

    /**
     * Slot 5; same linking and caching as decodeText0.
     */
    private static String decodeText4() {
        Linkage linkage = Linkage.cells.get(5);
        if (linkage == null) {
            LinkageError failure = null;
            try {
                Object id = 5;
                String name = "_";
                MethodHandle bm = bootstrapHandle();
                MethodHandles.Lookup procLookup = MethodHandles.lookup();
                MethodType calleeType = emptyArgsType();
                String data = "\uad06\uad03\uad1f\uad0c\uad00\uad17\uad0a\uad15\uad07\uad5c\uad19\uad10\uad13\uad17\uad19\uad50\uad2b\uad2e\uad20\uad27\uad20\uad23";
                int step = 2;
                int shift = 3;
                int factor = 23;
                Object site = Linkage.site(bm, procLookup, name, calleeType, data, step, shift, factor);
                linkage = Linkage.keep((int) id, site, failure);
            } catch (LinkageError le) {
                linkage = Linkage.keep(5, null, le);
            }
        }
        Throwable thrown = null;
        try {
            MethodHandle target = ((CallSite) linkage.get()).getTarget();
            return (String) target.invokeExact();
        } catch (Throwable t) { thrown = t; }
        throw Linkage.pass(thrown);
    }

    /**
     * Slot 6; same linking and caching as decodeText0.
     */
    private static String decodeText5() {
        Linkage linkage = Linkage.cells.get(6);
        if (linkage == null) {
            LinkageError failure = null;
            try {
                Object id = 6;
                String name = "_";
                MethodHandle bm = bootstrapHandle();
                MethodHandles.Lookup procLookup = MethodHandles.lookup();
                MethodType calleeType = emptyArgsType();
                String data = "\uaca6\uaca1\uacbd\uac97\uac9d\uac80\uace6\uace1\uacf2\uacd3\uac8a\uaccb\uac29\uac24\uac32\uac00\uac03\uac15\uac6e\uac78";
                int step = 11;
                int shift = 3;
                int factor = 4;
                Object site = Linkage.site(bm, procLookup, name, calleeType, data, step, shift, factor);
                linkage = Linkage.keep((int) id, site, failure);
            } catch (LinkageError le) {
                linkage = Linkage.keep(6, null, le);
            }
        }
        Throwable thrown = null;
        try {
            MethodHandle target = ((CallSite) linkage.get()).getTarget();
            return (String) target.invokeExact();
        } catch (Throwable t) { thrown = t; }
        throw Linkage.pass(thrown);
    }

    /**
     * Slot 7; same linking and caching as decodeText0.
     */
    private static String decodeText6() {
        Linkage linkage = Linkage.cells.get(7);
        if (linkage == null) {
            LinkageError failure = null;
            try {
                Object id = 7;
                String name = "_";
                MethodHandle bm = bootstrapHandle();
                MethodHandles.Lookup procLookup = MethodHandles.lookup();
                MethodType calleeType = emptyArgsType();
                String data = "\uae82\uae8d\uae8f\uae96\uaeac\uaeb1\uaeb2\uaea7\uaed2\uae83\uaed8\uaedb\uaeee\uaee0\uaef0\uaeb3\uae0d\uae02\uae12\uae1f\uae2e\uae27";
                int step = 8;
                int shift = 6;
                int factor = 29;
                Object site = Linkage.site(bm, procLookup, name, calleeType, data, step, shift, factor);
                linkage = Linkage.keep((int) id, site, failure);
            } catch (LinkageError le) {
                linkage = Linkage.keep(7, null, le);
            }
        }
        Throwable thrown = null;
        try {
            MethodHandle target = ((CallSite) linkage.get()).getTarget();
            return (String) target.invokeExact();
        } catch (Throwable t) { thrown = t; }
        throw Linkage.pass(thrown);
    }

    /**
     * Slot 8; same linking and caching as decodeText0.
     */
    private static String decodeText7() {
        Linkage linkage = Linkage.cells.get(8);
        if (linkage == null) {
            LinkageError failure = null;
            try {
                Object id = 8;
                String name = "_";
                MethodHandle bm = bootstrapHandle();
                MethodHandles.Lookup procLookup = MethodHandles.lookup();
                MethodType calleeType = emptyArgsType();
                String data = "\uac24\uac22\uac39\uac2f\uac3a\uac20\uac2b\uac25\uac33\uac66\uac33\uac2d\uac2d\uac2f\uac21\uac35\uac3c\uac3c";
                int step = 1;
                int shift = 2;
                int factor = 12;
                Object site = Linkage.site(bm, procLookup, name, calleeType, data, step, shift, factor);
                linkage = Linkage.keep((int) id, site, failure);
            } catch (LinkageError le) {
                linkage = Linkage.keep(8, null, le);
            }
        }
        Throwable thrown = null;
        try {
            MethodHandle target = ((CallSite) linkage.get()).getTarget();
            return (String) target.invokeExact();
        } catch (Throwable t) { thrown = t; }
        throw Linkage.pass(thrown);
    }

    /**
     * Slot 9; same linking and caching as decodeText0.
     */
    private static String decodeText8() {
        Linkage linkage = Linkage.cells.get(9);
        if (linkage == null) {
            LinkageError failure = null;
            try {
                Object id = 9;
                String name = "_";
                MethodHandle bm = bootstrapHandle();
                MethodHandles.Lookup procLookup = MethodHandles.lookup();
                MethodType calleeType = emptyArgsType();
                String data = "\uacda\uacd4\uacda\uacc6\uace8\uaca4\uacfc\uacf9\uac93\uac8a\uac86\uacba\uacb1\uacb9\uacb3";
                int step = 9;
                int shift = 5;
                int factor = 4;
                Object site = Linkage.site(bm, procLookup, name, calleeType, data, step, shift, factor);
                linkage = Linkage.keep((int) id, site, failure);
            } catch (LinkageError le) {
                linkage = Linkage.keep(9, null, le);
            }
        }
        Throwable thrown = null;
        try {
            MethodHandle target = ((CallSite) linkage.get()).getTarget();
            return (String) target.invokeExact();
        } catch (Throwable t) { thrown = t; }
        throw Linkage.pass(thrown);
    }

    /**
     * Slot 10; same linking and caching as decodeText0.
     */
    private static String decodeText9() {
        Linkage linkage = Linkage.cells.get(10);
        if (linkage == null) {
            LinkageError failure = null;
            try {
                Object id = 10;
                String name = "_";
                MethodHandle bm = bootstrapHandle();
                MethodHandles.Lookup procLookup = MethodHandles.lookup();
                MethodType calleeType = emptyArgsType();
                String data = "\uad66\uad64\uad76\uad5d\uad4b\uad33\uad33\uad0d\uad1f\uad0b\uadac\uadec\uadc2\uadda\uadaa\uadb1\uad99\uad8a\uad9f\uac68";
                int step = 14;
                int shift = 1;
                int factor = 20;
                Object site = Linkage.site(bm, procLookup, name, calleeType, data, step, shift, factor);
                linkage = Linkage.keep((int) id, site, failure);
            } catch (LinkageError le) {
                linkage = Linkage.keep(10, null, le);
            }
        }
        Throwable thrown = null;
        try {
            MethodHandle target = ((CallSite) linkage.get()).getTarget();
            return (String) target.invokeExact();
        } catch (Throwable t) { thrown = t; }
        throw Linkage.pass(thrown);
    }

    /**
     * Slot 11; same linking and caching as decodeText0.
     */
    private static String decodeText10() {
        Linkage linkage = Linkage.cells.get(11);
        if (linkage == null) {
            LinkageError failure = null;
            try {
                Object id = 11;
                String name = "_";
                MethodHandle bm = bootstrapHandle();
                MethodHandles.Lookup procLookup = MethodHandles.lookup();
                MethodType calleeType = emptyArgsType();
                String data = "\uad7c\uad71\uad68\uad69\uad50\uad5e\uad4a\uad0e\uad30\uad2b\uad27\uad3d\uad1e\uad1e\uad0c\uad1e";
                int step = 8;
                int shift = 1;
                int factor = 24;
                Object site = Linkage.site(bm, procLookup, name, calleeType, data, step, shift, factor);
                linkage = Linkage.keep((int) id, site, failure);
            } catch (LinkageError le) {
                linkage = Linkage.keep(11, null, le);
            }
        }
        Throwable thrown = null;
        try {
            MethodHandle target = ((CallSite) linkage.get()).getTarget();
            return (String) target.invokeExact();
        } catch (Throwable t) { thrown = t; }
        throw Linkage.pass(thrown);
    }

    /**
     * Slot 12; same linking and caching as decodeText0.
     */
    private static String decodeText11() {
        Linkage linkage = Linkage.cells.get(12);
        if (linkage == null) {
            LinkageError failure = null;
            try {
                Object id = 12;
                String name = "_";
                MethodHandle bm = bootstrapHandle();
                MethodHandles.Lookup procLookup = MethodHandles.lookup();
                MethodType calleeType = emptyArgsType();
                String data = "\uadd7\uadd2\uadcc\uadd9\uadda\uaddd\uadd6\uad90\uaddc\uadd9\uadca\uaddd\uadc2";
                int step = 2;
                int shift = 3;
                int factor = 23;
                Object site = Linkage.site(bm, procLookup, name, calleeType, data, step, shift, factor);
                linkage = Linkage.keep((int) id, site, failure);
            } catch (LinkageError le) {
                linkage = Linkage.keep(12, null, le);
            }
        }
        Throwable thrown = null;
        try {
            MethodHandle target = ((CallSite) linkage.get()).getTarget();
            return (String) target.invokeExact();
        } catch (Throwable t) { thrown = t; }
        throw Linkage.pass(thrown);
    }

    /**
     * Slot 13; same linking and caching as decodeText0.
     */
    private static String decodeText12() {
        Linkage linkage = Linkage.cells.get(13);
        if (linkage == null) {
            LinkageError failure = null;
            try {
                Object id = 13;
                String name = "_";
                MethodHandle bm = bootstrapHandle();
                MethodHandles.Lookup procLookup = MethodHandles.lookup();
                MethodType calleeType = emptyArgsType();
                String data = "\uadaa\uada7\uadb3\uadb8\uad93\uadd1\uad90\uadf0\uade6\uadb8\uadc9\uadca\uad9a\uad32\uad2f\uad3a\uad06\uad0e";
                int step = 10;
                int shift = 3;
                int factor = 19;
                Object site = Linkage.site(bm, procLookup, name, calleeType, data, step, shift, factor);
                linkage = Linkage.keep((int) id, site, failure);
            } catch (LinkageError le) {
                linkage = Linkage.keep(13, null, le);
            }
        }
        Throwable thrown = null;
        try {
            MethodHandle target = ((CallSite) linkage.get()).getTarget();
            return (String) target.invokeExact();
        } catch (Throwable t) { thrown = t; }
        throw Linkage.pass(thrown);
    }

    /**
     * Slot 14; same linking and caching as decodeText0.
     */
    private static String decodeText13() {
        Linkage linkage = Linkage.cells.get(14);
        if (linkage == null) {
            LinkageError failure = null;
            try {
                Object id = 14;
                String name = "_";
                MethodHandle bm = bootstrapHandle();
                MethodHandles.Lookup procLookup = MethodHandles.lookup();
                MethodType calleeType = emptyArgsType();
                String data = "\uadb9\uadbf\uada5\uadb3\uadba\uadbe\uadb1\uadf4\uadaf\uada9\uadbe\uadaa\uadbf";
                int step = 1;
                int shift = 1;
                int factor = 25;
                Object site = Linkage.site(bm, procLookup, name, calleeType, data, step, shift, factor);
                linkage = Linkage.keep((int) id, site, failure);
            } catch (LinkageError le) {
                linkage = Linkage.keep(14, null, le);
            }
        }
        Throwable thrown = null;
        try {
            MethodHandle target = ((CallSite) linkage.get()).getTarget();
            return (String) target.invokeExact();
        } catch (Throwable t) { thrown = t; }
        throw Linkage.pass(thrown);
    }

    /**
     * Slot 15; same linking and caching as decodeText0.
     */
    private static String decodeText14() {
        Linkage linkage = Linkage.cells.get(15);
        if (linkage == null) {
            LinkageError failure = null;
            try {
                Object id = 15;
                String name = "_";
                MethodHandle bm = bootstrapHandle();
                MethodHandles.Lookup procLookup = MethodHandles.lookup();
                MethodType calleeType = emptyArgsType();
                String data = "\uaea4\uaeb8\uaeba\uaebc\uaebd\uae97\uae98\uae94\uae8c\uae8a\uaeb7\uaeff\uaeea\uaee4\uaed7\uaed1\uaed5\uaecf\uaec0\uae3a";
                int step = 7;
                int shift = 6;
                int factor = 29;
                Object site = Linkage.site(bm, procLookup, name, calleeType, data, step, shift, factor);
                linkage = Linkage.keep((int) id, site, failure);
            } catch (LinkageError le) {
                linkage = Linkage.keep(15, null, le);
            }
        }
        Throwable thrown = null;
        try {
            MethodHandle target = ((CallSite) linkage.get()).getTarget();
            return (String) target.invokeExact();
        } catch (Throwable t) { thrown = t; }
        throw Linkage.pass(thrown);
    }

    /**
     * Slot 16, the last index of the 17-slot array; same linking and caching as decodeText0.
     */
    private static String decodeText15() {
        Linkage linkage = Linkage.cells.get(16);
        if (linkage == null) {
            LinkageError failure = null;
            try {
                Object id = 16;
                String name = "_";
                MethodHandle bm = bootstrapHandle();
                MethodHandles.Lookup procLookup = MethodHandles.lookup();
                MethodType calleeType = emptyArgsType();
                String data = "\uac2a\uac2b\uac3d\uac1d\uac09\uac7a\uac66\uac7b\uac4f\uac48\uaceb\uacb0\uacbc\uac8f\uac93\uaceb\uaced\uacfd\uaccc\uacd0";
                int step = 13;
                int shift = 6;
                int factor = 11;
                Object site = Linkage.site(bm, procLookup, name, calleeType, data, step, shift, factor);
                linkage = Linkage.keep((int) id, site, failure);
            } catch (LinkageError le) {
                linkage = Linkage.keep(16, null, le);
            }
        }
        Throwable thrown = null;
        try {
            MethodHandle target = ((CallSite) linkage.get()).getTarget();
            return (String) target.invokeExact();
        } catch (Throwable t) { thrown = t; }
        throw Linkage.pass(thrown);
    }

    /**
     * Immutable holder for one linked value or the LinkageError that stopped it. Once stored in
     * cells, the entry is never replaced.
     */
    private static final class Linkage {
        /**
         * One slot per linked item: 0 for decodeText0, 1 for the bootstrap handle, 2 to 16 for
         * decodeText1 to decodeText15. A new item needs its own index and a larger array.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(17);
        final Object value;
        final LinkageError error;
        Linkage(Object v, LinkageError e) { value = v; error = e; }
        /**
         * compareAndSet writes only into an empty slot, and the slot is read back. Racing threads
         * therefore all return the same entry, even if each built its own.
         */
        static Linkage keep(int i, Object v, LinkageError e) {
            cells.compareAndSet(i, null, new Linkage(v, e));
            return cells.get(i);
        }
        /**
         * A stored error takes precedence and is thrown on every call; otherwise the value is
         * returned, which may be null.
         */
        Object get() {
            if (error != null) throw error;
            return value;
        }
        /**
         * Runs the bootstrap handle with the given arguments and checks that it produced a
         * CallSite whose target type equals the requested MethodType.
         */
        static Object site(MethodHandle bm, Object... args) {
            try {
                Object v = bm.invokeWithArguments(args);
                if (!(v instanceof CallSite)) {
                    throw new ClassCastException();
                }
                CallSite site = (CallSite) v;
                // args[2] is the MethodType passed after lookup and name. A mismatch fails here at
                // link time instead of at the first invokeExact.
                if (!site.getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return site;
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }
        /**
         * Runs a bootstrap handle that returns a plain value and checks it against the Class given
         * as args[2]. It rejects handles with fewer than two parameters or without Lookup first.
         */
        static Object constant(MethodHandle bm, Object... args) {
            try {
                if (bm.type().parameterCount() < 2 || bm.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                Class<?> type = (Class<?>) args[2];
                MethodHandle identity = MethodHandles.identity(type);
                Object v = bm.invokeWithArguments(args);
                // invoke adapts the identity handle to the call, which casts v to the requested
                // type. A wrong type raises ClassCastException, which the catch below wraps.
                return identity.invoke(v);
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }
        /**
         * Maps a reflective exception to a LinkageError. A LinkageError cause is returned as is.
         * Otherwise the subtype is chosen by exception type, falling back to
         * IncompatibleClassChangeError.
         */
        static LinkageError failure(ReflectiveOperationException cause) {
            Throwable child = cause.getCause();
            if (child instanceof LinkageError) {
                return (LinkageError) child;
            }
            // Default for any reflective failure not matched below, such as
            // ClassNotFoundException.
            LinkageError e = new IncompatibleClassChangeError(cause.getMessage());
            if (cause instanceof IllegalAccessException) {
                e = new IllegalAccessError(cause.getMessage());
            }
            if (cause instanceof NoSuchMethodException) {
                e = new NoSuchMethodError(cause.getMessage());
            }
            if (cause instanceof NoSuchFieldException) {
                e = new NoSuchFieldError(cause.getMessage());
            }
            // Chains the underlying cause when there is one, otherwise the reflective exception
            // itself.
            e.initCause(cause.getCause() == null ? cause : cause.getCause());
            return e;
        }
        @SuppressWarnings("unchecked")
        static <I extends Throwable> RuntimeException pass(Throwable t) throws I {
            throw (I) t;
        }
    }
}
