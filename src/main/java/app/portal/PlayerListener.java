/*
 * Enforces region entry rules when players move, teleport, use portals or join, and pushes them
 * out of regions they may not occupy. The move and teleport handlers run at HIGHEST priority and
 * compare the regions at the origin and the destination. When the regions differ, checkEntry
 * decides; a denial cancels the event, sends a rate-limited deny message and checks whether the
 * player must be ejected from where they stand. When the regions are the same, the ENTRY flag at
 * the destination is rechecked instead. MONITOR handlers show exit and entry messages for
 * teleports that went through, and ejection searches outward from the blocking regions for a safe,
 * permitted column, falling back to world spawn.
 */
package app.portal;

import combattag.CombatTagListener;

import config.PluginConfig;

import commands.chat.ChatCommandHandler;

import access.AccessDecision;

import protection.ProtectionManager;

import flags.RegionFlag;

import app.event.PlayerPayloadEvent;

import region.Region;

import world.WorldPosition;

import effects.OutlineRenderer;

import scheduler.TaskScheduler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.title.Title;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

import app.model.ClaimData;

/**
 * Обрабатывает проверку входа и выхода игроков
 */
public final class PlayerListener implements Listener {
    
    /**
     * Minimum gap between two deny messages to the same player. sendDenyMessage drops any message
     * that comes less than 1000 ms after the last one sent.
     */
    private static final long MESSAGE_COOLDOWN_MS = 1000;
    /**
     * Number of rings tried outside a region's bounds when looking for an exit. Candidates lie 1
     * to 16 blocks beyond its edges.
     */
    private static final int MAX_SEARCH_RADIUS = 16;
    // Key for the placeholder names kept below in encoded form
    private static final int TEXT_KEY = 0x676519F3;
    
    private final PluginConfig settings;
    private final ChatCommandHandler messenger;
    private final ProtectionManager regionManager;
    private final CombatTagListener bypassChecker;
    private final OutlineRenderer ejectionService;
    private final TaskScheduler taskScheduler;
    
    /**
     * Maps a player UUID to the epoch-millisecond time of the last deny message actually sent.
     * Only sendDenyMessage reads or writes it, so the cooldown is shared by every handler.
     */
    private final Map<UUID, Long> lastMessageTimes = new ConcurrentHashMap<>();
    
    public PlayerListener(
            PluginConfig settings,
            ChatCommandHandler messenger,
            ProtectionManager regionManager,
            CombatTagListener bypassChecker,
            OutlineRenderer ejectionService,
            TaskScheduler taskScheduler
    ) {
        this.settings = settings;
        this.messenger = messenger;
        this.regionManager = regionManager;
        this.bypassChecker = bypassChecker;
        this.ejectionService = ejectionService;
        this.taskScheduler = taskScheduler;
    }
    
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onPlayerMove(PlayerMoveEvent event) {
        // Rotation or movement within the same block returns here, so region lookups run at most
        // once per block boundary crossed.
        if (!event.hasChangedBlock()) {
            return;
        }
        
        Location from = event.getFrom();
        Location to = event.getTo();
        
        // The destination may be null, and either world may be missing; no region lookup is
        // possible in those cases.
        if (to == null || to.getWorld() == null || from.getWorld() == null) {
            return;
        }
        
        WorldPosition fromPosition = regionManager.positionAt(from);
        WorldPosition toPosition = regionManager.positionAt(to);
        Player player = event.getPlayer();
        
        // An unchanged set of regions is not a transition, but the ENTRY flag at the destination
        // is still checked. A denial then stops the move and also schedules an ejection.
        if (fromPosition.sameRegionsAs(toPosition)) {
            AccessDecision exitDecision = regionManager.checkFlag(player, toPosition, RegionFlag.ENTRY);
            
            if (exitDecision.denied()) {
                denyMove(event, player, from, exitDecision);
                ejectPlayer(player, exitDecision);
            }
            
            return;
        }
        
        // For an allowed transition, the origin's exit messages are shown before the destination's
        // entry messages. Either call does nothing when its primary region is null.
        AccessDecision entryDecision = checkEntry(player, fromPosition, toPosition);

        if (entryDecision.allowed()) {
            showExitMessages(player, fromPosition.primaryRegion());
            showEntryMessages(player, toPosition.primaryRegion());
            return;
        }

        // After the move is put back, checkArrival tests the origin as well, so a player already
        // standing somewhere they are denied is ejected rather than held in place.
        denyMove(event, player, from, entryDecision);
        checkArrival(player, fromPosition);
    }
    
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onPlayerTeleport(PlayerTeleportEvent event) {
        handleTeleport(event);
    }
    
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onPlayerPortal(PlayerPortalEvent event) {
        handleTeleport(event);
    }
    
    /**
     * Serves both teleport and portal events, since PlayerPortalEvent is a PlayerTeleportEvent.
     * Messages for allowed teleports are not shown here but in the MONITOR handler, so they appear
     * only if no later listener cancels the event.
     */
    private void handleTeleport(PlayerTeleportEvent event) {
        Location to = event.getTo();
        Location from = event.getFrom();
        
        if (to == null || to.getWorld() == null || from.getWorld() == null) {
            return;
        }
        
        WorldPosition fromPosition = regionManager.positionAt(from);
        WorldPosition toPosition = regionManager.positionAt(to);
        Player player = event.getPlayer();
        
        if (fromPosition.sameRegionsAs(toPosition)) {
            AccessDecision exitDecision = regionManager.checkFlag(player, toPosition, RegionFlag.ENTRY);
            
            if (exitDecision.denied()) {
                event.setCancelled(true);
                sendDenyMessage(player, exitDecision);
                ejectPlayer(player, exitDecision);
            }
            
            return;
        }
        
        AccessDecision entryDecision = checkEntry(player, fromPosition, toPosition);

        if (entryDecision.allowed()) {
            return;
        }

        event.setCancelled(true);
        sendDenyMessage(player, entryDecision);
        checkArrival(player, fromPosition);
    }
    
    /**
     * MONITOR with ignoreCancelled runs after every other priority and only for teleports that
     * were not cancelled.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onTeleportMonitor(PlayerTeleportEvent event) {
        handleTeleportMonitor(event);
    }
    
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onPortalMonitor(PlayerPortalEvent event) {
        handleTeleportMonitor(event);
    }
    
    private void handleTeleportMonitor(PlayerTeleportEvent event) {
        Location to = event.getTo();
        Location from = event.getFrom();
        
        if (to == null || to.getWorld() == null || from.getWorld() == null) {
            return;
        }
        
        WorldPosition fromPosition = regionManager.positionAt(from);
        WorldPosition toPosition = regionManager.positionAt(to);

        if (fromPosition.sameRegionsAs(toPosition)) {
            return;
        }
        
        Player player = event.getPlayer();
        
        showExitMessages(player, fromPosition.primaryRegion());
        showEntryMessages(player, toPosition.primaryRegion());
        
        // Deferred to the player's scheduler. It reads the player's location when the task runs
        // rather than reusing the destination.
        taskScheduler.runForSender(player, () -> {
            checkArrival(player, regionManager.positionAt(player.getLocation()));
        });
    }
    
    @EventHandler(priority = EventPriority.MONITOR)
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();

        // Waits one tick after join, then checks the ENTRY flag wherever the player is and ejects
        // them if that spot is denied.
        taskScheduler.runLater(player, () -> {
            checkArrival(player, regionManager.positionAt(player.getLocation()));
        }, 1L);
    }

    /**
     * Combat-tagged players face a bypass-transition check first. A denial there fires
     * notifyDenied and is returned as is; otherwise checkTransition decides. For untagged players
     * this method never calls notifyDenied.
     */
    private AccessDecision checkEntry(Player player, WorldPosition fromPosition, WorldPosition toPosition) {
        if (bypassChecker.isTagged(player)) {
            AccessDecision bypassDecision = regionManager.checkBypassTransition(player, fromPosition, toPosition);

            if (bypassDecision.denied()) {
                notifyDenied(player, bypassDecision);
                return bypassDecision;
            }
        }

        return regionManager.checkTransition(player, fromPosition, toPosition);
    }

    /**
     * Fires PlayerPayloadEvent with the regions converted by ClaimData.fromSource and the
     * decision's reason. Outlines are drawn only when no listener cancels that event.
     */
    private void notifyDenied(Player player, AccessDecision decision) {
        List<Region> notificationRegions = collectRegions(decision);

        PlayerPayloadEvent apiEvent = new PlayerPayloadEvent(
            player,
            notificationRegions.stream().map(ClaimData::fromSource).toList(),
            decision.reason()
        );
        Bukkit.getPluginManager().callEvent(apiEvent);

        if (!apiEvent.isCancelled()) {
            ejectionService.showOutlines(player, notificationRegions);
        }
    }

    /**
     * Prefers the blocking regions and uses the matched regions only when the blocking list is
     * empty.
     */
    private List<Region> collectRegions(AccessDecision decision) {
        return decision.blockingRegions().isEmpty()
                ? decision.matchedRegions()
                : decision.blockingRegions();
    }

    /**
     * Cancels the move and also sets the destination to the exact origin, including its yaw and
     * pitch, before sending the rate-limited message.
     */
    private void denyMove(
        PlayerMoveEvent event,
        Player player,
        Location exactPreviousLocation,
        AccessDecision decision
    ) {
        event.setCancelled(true);
        event.setTo(exactPreviousLocation);

        sendDenyMessage(player, decision);
    }

    /**
     * Treats the ENTRY flag at the current position as the test for being allowed to stay there.
     */
    private void checkArrival(Player player, WorldPosition currentPosition) {
        AccessDecision occupancyDecision = regionManager.checkFlag(
            player,
            currentPosition,
            RegionFlag.ENTRY
        );

        if (occupancyDecision.denied()) {
            ejectPlayer(player, occupancyDecision);
        }
    }

    /**
     * Runs on the player's scheduler, so the state may have changed by then. The task does nothing
     * for a player who went offline, and re-evaluates the flag at the player's current location,
     * leaving them alone if they are now allowed.
     */
    private void ejectPlayer(Player player, AccessDecision decision) {
        taskScheduler.runForSender(player, () -> {
            if (player.isOnline()) {
                AccessDecision currentDecision = regionManager.checkFlagAt(
                    player,
                    player.getLocation(),
                    RegionFlag.ENTRY
                );

                if (currentDecision.allowed()) {
                    return;
                }

                // Uses the regions blocking right now when there are any, else those recorded in
                // the original decision.
                List<Region> regions = currentDecision.blockingRegions().isEmpty()
                    ? decision.blockingRegions()
                    : currentDecision.blockingRegions();

                findSafeLocation(player, regions).ifPresent(safeLocation -> {
                    player.teleportAsync(safeLocation, PlayerTeleportEvent.TeleportCause.PLUGIN);
                });
            }
        });
    }

    /**
     * Tries regions in list order and returns the first exit found. A null or empty list falls
     * back to every region at the player's position. If no region yields an exit, the spawn
     * fallback decides, and an empty result there means no teleport happens.
     */
    private Optional<Location> findSafeLocation(Player player, List<Region> regions) {
        Location fallback = player.getLocation();
        World world = fallback.getWorld();

        if (world == null) {
            return Optional.empty();
        }

        List<Region> sources = regions == null || regions.isEmpty()
            ? regionManager.positionAt(fallback).regions()
            : regions;

        for (Region region : sources) {
            Optional<Location> location = findExitInRegion(player, region, fallback);

            if (location.isPresent()) {
                return location;
            }
        }

        return spawnFallback(player, world, fallback);
    }

    private Optional<Location> findExitInRegion(Player player, Region region, Location fallback) {
        World world = fallback.getWorld();

        // Regions in another world yield nothing, and the next region is tried.
        if (region == null || world == null || !region.worldName().equals(world.getName())) {
            return Optional.empty();
        }

        // Rings grow by one block at a time. Within a ring, candidates are tried nearest first by
        // horizontal distance from the player, so the closest edge wins. That makes at most 16 × 4
        // = 64 columns per region.
        for (int distance = 1; distance <= MAX_SEARCH_RADIUS; distance++) {
            List<ExitCandidate> candidates = buildCandidates(region, fallback, distance);
            candidates.sort(Comparator.comparingDouble(candidate -> candidate.distanceSquared(fallback)));

            for (ExitCandidate candidate : candidates) {
                Optional<Location> location = tryExit(
                    player,
                    region,
                    world,
                    candidate.x(),
                    candidate.z(),
                    fallback
                );

                if (location.isPresent()) {
                    return location;
                }
            }
        }

        return Optional.empty();
    }

    private List<ExitCandidate> buildCandidates(Region region, Location fallback, int distance) {
        int playerX = fallback.getBlockX();
        int playerZ = fallback.getBlockZ();
        // Clamping the player's block coordinate into the region bounds gives the nearest point of
        // its footprint. For example, with minX 10, maxX 20 and the player at x 25, nearestX =
        // max(10, min(20, 25)) = 20. With distance 3, the x-side candidates are x 7 and x 23 at
        // nearestZ.
        int nearestX = Math.max(region.minX(), Math.min(region.maxX(), playerX));
        int nearestZ = Math.max(region.minZ(), Math.min(region.maxZ(), playerZ));
        List<ExitCandidate> candidates = new ArrayList<>(4);

        addCandidate(candidates, region.minX() - distance, nearestZ);
        addCandidate(candidates, region.maxX() + distance, nearestZ);
        addCandidate(candidates, nearestX, region.minZ() - distance);
        addCandidate(candidates, nearestX, region.maxZ() + distance);

        return candidates;
    }

    /**
     * Record equality skips an (x, z) pair that is already in the list.
     */
    private void addCandidate(List<ExitCandidate> candidates, int x, int z) {
        ExitCandidate candidate = new ExitCandidate(x, z);
        
        if (!candidates.contains(candidate)) {
            candidates.add(candidate);
        }
    }

    private Optional<Location> tryExit(
        Player player,
        Region region,
        World world,
        int blockX,
        int blockZ,
        Location fallback
    ) {
        // The target stands one block above the highest block, clamped to between minHeight + 1
        // and maxHeight - 2. With heights of -64 and 320, that range is -63 to 318. A clamped
        // value therefore always passes isSafe's bound, which rejects y <= -64 or y >= 319.
        int y = world.getHighestBlockYAt(blockX, blockZ) + 1;
        y = Math.max(world.getMinHeight() + 1, Math.min(world.getMaxHeight() - 2, y));

        Location target = new Location(
            world,
            blockX + 0.5,
            y,
            blockZ + 0.5,
            fallback.getYaw(),
            fallback.getPitch()
        );

        // The column is rejected if the target block, checked at its computed height, still lies
        // inside the region being left.
        if (region.contains(world.getName(), target.getBlockX(), target.getBlockY(), target.getBlockZ())) {
            return Optional.empty();
        }

        if (!isSafe(target)) {
            return Optional.empty();
        }

        // The target must also pass the ENTRY check for whatever regions cover it, so an exit
        // never lands the player in another region that denies them.
        AccessDecision targetDecision = regionManager.checkFlag(
            player,
            regionManager.positionAt(target),
            RegionFlag.ENTRY
        );

        return targetDecision.denied() ? Optional.empty() : Optional.of(target);
    }

    /**
     * Applies the same height clamp and block centering as tryExit to a copy of the world spawn.
     * If the spawn is unsafe or denied, no further search is made.
     */
    private Optional<Location> spawnFallback(Player player, World world, Location fallback) {
        Location target = world.getSpawnLocation().clone();

        target.setY(Math.max(
            world.getMinHeight() + 1,
            Math.min(
                world.getMaxHeight() - 2,
                world.getHighestBlockYAt(target.getBlockX(), target.getBlockZ()) + 1
            )
        ));
        target.setX(target.getBlockX() + 0.5);
        target.setZ(target.getBlockZ() + 0.5);
        target.setYaw(fallback.getYaw());
        target.setPitch(fallback.getPitch());

        if (!isSafe(target)) {
            return Optional.empty();
        }

        AccessDecision targetDecision = regionManager.checkFlag(
            player,
            regionManager.positionAt(target),
            RegionFlag.ENTRY
        );

        return targetDecision.denied() ? Optional.empty() : Optional.of(target);
    }

    /**
     * The feet and head blocks must be passable and not liquid, and the ground must be solid and
     * not liquid. None of the three may be a hazard.
     */
    private boolean isSafe(Location location) {
        World world = location.getWorld();

        if (world == null || location.getY() <= world.getMinHeight() || location.getY() >= world.getMaxHeight() - 1) {
            return false;
        }

        Block feet = location.getBlock();
        Block head = feet.getRelative(BlockFace.UP);
        Block ground = feet.getRelative(BlockFace.DOWN);

        return feet.isPassable()
            && head.isPassable()
            && !feet.isLiquid()
            && !head.isLiquid()
            && !ground.isLiquid()
            && ground.getType().isSolid()
            && !isHazard(feet)
            && !isHazard(head)
            && !isHazard(ground);
    }

    /**
     * Materials rejected for the feet, head or ground block of an exit location.
     */
    private boolean isHazard(Block block) {
        Material type = block.getType();

        return type == Material.LAVA
            || type == Material.FIRE
            || type == Material.SOUL_FIRE
            || type == Material.CAMPFIRE
            || type == Material.SOUL_CAMPFIRE
            || type == Material.CACTUS
            || type == Material.MAGMA_BLOCK
            || type == Material.POWDER_SNOW;
    }

    /**
     * One cooldown covers all of a player's deny messages, whatever the region. With no entry yet
     * the default is 0, so the first message is sent. Example: sent at t = 5000, dropped at 5500
     * (gap 500 < 1000), sent at 6000.
     */
    private void sendDenyMessage(Player player, AccessDecision decision) {
        long now = System.currentTimeMillis();
        long lastMessageTime = lastMessageTimes.getOrDefault(player.getUniqueId(), 0L);
        
        if (now - lastMessageTime < MESSAGE_COOLDOWN_MS) {
            return;
        }
        
        lastMessageTimes.put(player.getUniqueId(), now);

        messenger.sendComponents(player, decision.messageKey(), decision.placeholders());
    }
    
    /**
     * The region's own toggle gates everything. The chat text comes from the region, while the
     * title, subtitle and action-bar templates come from global settings; all use the same
     * placeholders.
     */
    private void showEntryMessages(Player player, Region region) {
        if (region == null || !region.entryMessagesEnabled()) {
            return;
        }
        
        Map<String, String> placeholders = buildPlaceholders(player, region);
        
        if (settings.entryChatEnabled()) {
            messenger.sendFormatted(player, region.entryMessage(), placeholders);
        }
        
        sendTitle(
            player,
            settings.entryTitleEnabled(),
            settings.entryTitle(),
            settings.entrySubtitleEnabled(),
            settings.entrySubtitle(),
            placeholders
        );
        
        if (settings.entryActionBarEnabled()) {
            player.sendActionBar(messenger.format(player, settings.entryActionBar(), placeholders));
        }
    }
    
    /**
     * Mirrors showEntryMessages, using the region's exit toggle and text and the exit settings.
     */
    private void showExitMessages(Player player, Region region) {
        if (region == null || !region.exitMessagesEnabled()) {
            return;
        }
        
        Map<String, String> placeholders = buildPlaceholders(player, region);
        
        if (settings.exitChatEnabled()) {
            messenger.sendFormatted(player, region.exitMessage(), placeholders);
        }
        
        sendTitle(
            player,
            settings.exitTitleEnabled(),
            settings.exitTitle(),
            settings.exitSubtitleEnabled(),
            settings.exitSubtitle(),
            placeholders
        );
        
        if (settings.exitActionBarEnabled()) {
            player.sendActionBar(messenger.format(player, settings.exitActionBar(), placeholders));
        }
    }
    
    private void sendTitle(
            Player player,
            boolean showTitle,
            String title,
            boolean showSubtitle,
            String subtitle,
            Map<String, String> placeholders
    ) {
        // When only one of the two lines is enabled, the other is shown as an empty component.
        if (!showTitle && !showSubtitle) {
            return;
        }
        
        Title titleObject = Title.title(
            showTitle ? messenger.format(player, title, placeholders) : Component.empty(),
            showSubtitle ? messenger.format(player, subtitle, placeholders) : Component.empty(),
            Title.Times.times(
                ticksToDuration(settings.titleFadeIn()),
                ticksToDuration(settings.titleStay()),
                ticksToDuration(settings.titleFadeOut())
            )
        );
        
        player.showTitle(titleObject);
    }
    
    /**
     * One game tick is 50 ms, so 20 ticks gives 1000 ms. The long literal keeps large tick counts
     * from overflowing int.
     */
    private Duration ticksToDuration(int ticks) {
        return Duration.ofMillis(ticks * 50L);
    }
    
    /**
     * Builds an immutable map of seven keys produced by the decode helpers. Region sizes and
     * priority are turned into decimal strings.
     */
    private Map<String, String> buildPlaceholders(Player player, Region region) {
        return Map.of(
            decodedText23(), player.getName(),
            decodedText24(), region.displayName(),
            decodedText25(), region.getId().toString(),
            decodedText26(), Integer.toString(region.sizeX()),
            decodedText27(), Integer.toString(region.sizeY()),
            decodedText28(), Integer.toString(region.sizeZ()),
            decodedText29(), Integer.toString(region.priority())
        );
    }

    private static String decodedText23() {
        return decodeText("\u191f\u190f\u1916\u1932\u193b\u1920", 12, 2, 26);
    }

    private static String decodedText24() {
        return decodeText("\u191d\u190f\u1902\u1909\u1914\u1918", 5, 4, 26);
    }

    private static String decodedText25() {
        return decodeText("\u19c3\u19d1\u19d7\u19d6\u19f4", 10, 1, 19);
    }

    private static String decodedText26() {
        return decodeText("\u190b\u1910\u190c\u1909\u192e\u1920", 8, 1, 23);
    }

    private static String decodedText27() {
        return decodeText("\u199b\u19b4\u1980\u199b\u19a5\u19a0\u19a5\u19ab", 8, 1, 2);
    }

    private static String decodedText28() {
        return decodeText("\u19ea\u19cd\u19e3\u19f1\u19f3\u19ff\u19e0\u19e7", 1, 5, 12);
    }

    private static String decodedText29() {
        return decodeText("\u1921\u1908\u1931\u191e\u190e\u190f\u1967\u197d", 12, 2, 21);
    }

    /**
     * Each char is XORed with the key, index * step, index >> shift and length * lengthFactor.
     * Both * and >> bind tighter than ^, so these are four separate terms. The compound assignment
     * keeps the low 16 bits, and applying the same call to its own output gives back the input.
     */
    private static String decodeText(String encoded, int step, int shift, int lengthFactor) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int lengthKey = length * lengthFactor;

        for (int index = 0; index < length; index++) {
            chars[index] ^= TEXT_KEY ^ index * step ^ index >> shift ^ lengthKey;
        }

        return new String(chars);
    }

    /**
     * A candidate column in block coordinates. distanceSquared measures from the column's center
     * to the location in the horizontal plane only, ignoring Y.
     */
    private record ExitCandidate(int x, int z) {

        private double distanceSquared(Location location) {
            double dx = x + 0.5 - location.getX();
            double dz = z + 0.5 - location.getZ();
            return dx * dx + dz * dz;
        }
    }
}
