package protection;

import access.AccessDecision;

import app.model.ClaimData;

import config.PluginConfig;

import event2.PlayerActionEvent;

import flags.RegionFlag;

import region.Region;

import storage.RegionManager;

import target.FlagTarget;

import world.WorldPosition;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * Answers whether something may happen where regions stand. A region's flag says what it allows to
 * players who are neither owner nor member (config.yml's flags give the value a region lacks); the
 * owner may do everything, a member what their own member flags allow.
 */
public final class ProtectionManager {

    private final RegionManager regions;
    private final PluginConfig config;

    public ProtectionManager(RegionManager regions, PluginConfig config) {
        this.regions = regions;
        this.config = config;
    }

    public WorldPosition positionAt(Location location) {
        return new WorldPosition(regions.regionsAt(location));
    }

    public WorldPosition regionsAt(Block block) {
        return positionAt(block.getLocation());
    }

    /** Blocks listed under exempt-blocks in config.yml are neither protected nor logged. */
    public boolean isExempt(Block block) {
        // Matched against the block's Material name ignoring case, so an entry of stone matches
        // STONE. The whole list is walked on each call.
        return config.exemptBlocks().stream().anyMatch(name -> name.equalsIgnoreCase(block.getType().name()));
    }

    public AccessDecision checkPlayer(Player player, Block block, RegionFlag flag) {
        return checkFlag(player, regionsAt(block), flag);
    }

    public AccessDecision checkFlagAt(Player player, Location location, RegionFlag flag) {
        return checkFlag(player, positionAt(location), flag);
    }

    public AccessDecision checkFlag(Player player, WorldPosition position, RegionFlag flag) {
        // Every region at the position is both reported and checked, so one region that refuses is
        // enough to deny.
        return decide(flag, keyFor(flag), position.regions(), position.regions(), region -> allows(region, player, flag));
    }

    /** Checks what happens to a block where no player acts (fire, trampling mobs...). */
    public AccessDecision checkBlock(Block block, RegionFlag flag) {
        List<Region> matched = regionsAt(block).regions();
        // No player acts, so owner and member standing play no part: only the region's flag, or
        // its config default, decides.
        return decide(flag, keyFor(flag), matched, matched, region -> flagValue(region, flag));
    }

    /** Liquid may flow within a region and out of it, but only into a region that allows it. */
    public AccessDecision checkFlow(Block from, Block to) {
        WorldPosition target = regionsAt(to);
        // Only regions the liquid enters are checked, so flow inside a region, or out of one, is
        // never blocked by that region.
        return decide(RegionFlag.LIQUID_FLOW, "action-denied", target.regions(), entered(regionsAt(from), target),
            region -> flagValue(region, RegionFlag.LIQUID_FLOW));
    }

    /** A piston may move a block across a region's border, in or out, only where the region allows it. */
    public AccessDecision checkMove(Block source, Block dest) {
        WorldPosition from = regionsAt(source);
        WorldPosition to = regionsAt(dest);
        // Regions entered plus regions left. A region holding both blocks is in neither list and
        // is not checked.
        List<Region> crossed = new ArrayList<>(entered(from, to));
        crossed.addAll(entered(to, from));
        // The regions reported are those at the destination, so a region left behind may block
        // without being among them.
        return decide(RegionFlag.PISTONS, "action-denied", to.regions(), crossed, region -> flagValue(region, RegionFlag.PISTONS));
    }

    /** Moving from one place to another: each region entered must let the player in. */
    public AccessDecision checkTransition(Player player, WorldPosition from, WorldPosition to) {
        // Regions already around the player at from are skipped, so moving within a region never
        // asks its ENTRY flag.
        return decide(RegionFlag.ENTRY, "entry-denied", to.regions(), entered(from, to), region -> allows(region, player, RegionFlag.ENTRY));
    }

    /** A combat-tagged player may enter no region that forbids PVP, whoever they are there. */
    public AccessDecision checkBypassTransition(Player player, WorldPosition from, WorldPosition to) {
        // Uses the bare flag, not allows, so owners and members are kept out as well.
        return decide(RegionFlag.PVP, "combat-entry-denied", to.regions(), entered(from, to),
            region -> flagValue(region, RegionFlag.PVP));
    }

    /** Denies, naming the message key as the reason, when one of the checked regions does not allow it. */
    private static AccessDecision decide(RegionFlag flag, String messageKey, List<Region> matched, List<Region> checked,
                                         Predicate<Region> allowed) {
        // Every checked region is tested, with no early stop, so allows fires its event once per
        // region. An empty checked list allows: the reason is no-region when nothing matched, else
        // allowed.
        List<Region> blocking = checked.stream().filter(allowed.negate()).toList();
        return blocking.isEmpty()
            ? AccessDecision.allow(flag, matched.isEmpty() ? "no-region" : "allowed", matched)
            : AccessDecision.deny(flag, messageKey, messageKey, matched, blocking);
    }

    private static String keyFor(RegionFlag flag) {
        // Every flag but ENTRY shares the action-denied message.
        return flag == RegionFlag.ENTRY ? "entry-denied" : "action-denied";
    }

    /** The decision for one region, told to PlayerActionEvent's listeners (not silent: callers tell the player); a cancelled event denies. */
    private boolean allows(Region region, Player player, RegionFlag flag) {
        UUID id = player.getUniqueId();
        // Owner wins over member, and member over visitor.
        FlagTarget target = id.equals(region.ownerId()) ? FlagTarget.OWNER
            : region.getMembers().containsKey(id) ? FlagTarget.MEMBER : FlagTarget.VISITOR;
        boolean allowed = switch (target) {
            // The owner is allowed here, yet a cancelled event below still denies.
            case OWNER -> true;
            // A member's own flag decides, or allowed when they have none; the region-wide flag is
            // not consulted.
            case MEMBER -> region.flagValue(id, flag).orElse(true);
            case VISITOR -> flagValue(region, flag);
        };
        PlayerActionEvent event = new PlayerActionEvent(player, ClaimData.fromSource(region), target, id, flag, allowed, false);
        Bukkit.getPluginManager().callEvent(event);
        // Listeners can only turn an allow into a deny; a denied result stays denied whatever they
        // do.
        return allowed && !event.isCancelled();
    }

    private boolean flagValue(Region region, RegionFlag flag) {
        Boolean value = region.flags().get(flag);
        // A region's own value wins. Otherwise config.flagDefaults must hold the flag, since a
        // missing value cannot be unboxed to boolean.
        return value != null ? value : config.flagDefaults().get(flag);
    }

    /** The regions at {@code to} that are not at {@code from}. */
    private static List<Region> entered(WorldPosition from, WorldPosition to) {
        // Compared by id, so two Region objects with the same id count as one region.
        List<UUID> before = from.regions().stream().map(Region::getId).toList();
        return to.regions().stream().filter(region -> !before.contains(region.getId())).toList();
    }
}
