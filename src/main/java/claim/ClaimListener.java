/*
 * Turns the placing of a recognised protection block into a new region. It builds the region
 * around the block and fires a BlockInteractEvent so other listeners may veto it. Only then does
 * it fill in the configured flags and messages, store and save the region, start an automatic
 * backup and tell the player.
 */
package claim;

import app.backup.BackupManager;
import app.model.ClaimData;
import app.offset.BlockBehaviours;
import app.shape.ShapeSpec;
import bl.FlagChecker;
import commands.chat.ChatCommandHandler;
import config.PluginConfig;
import events.BlockInteractEvent;
import region.Region;
import storage.RegionManager;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

/** Placing a protection block claims the region its type's radii give, owned by the placer. */
public final class ClaimListener implements Listener {

    private final PluginConfig config;
    private final FlagChecker items;
    private final RegionManager regions;
    private final ChatCommandHandler messenger;
    private final BackupManager backups;

    public ClaimListener(PluginConfig config, FlagChecker items, RegionManager regions, ChatCommandHandler messenger,
                         BackupManager backups) {
        this.config = config;
        this.items = items;
        this.regions = regions;
        this.messenger = messenger;
        this.backups = backups;
    }

    // Runs after the protection checks, which may have cancelled the placing already.
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onPlace(BlockPlaceEvent event) {
        // Items that match no configured type leave the placing alone.
        BlockBehaviours type = items.typeOf(event.getItemInHand()).orElse(null);
        if (type == null) {
            return;
        }
        Player player = event.getPlayer();
        Block block = event.getBlockPlaced();
        Region region = shape(player, block, type);
        // Listeners get a ClaimData copy, not the Region itself.
        BlockInteractEvent claim = new BlockInteractEvent(player, block, ClaimData.fromSource(region), type);
        Bukkit.getPluginManager().callEvent(claim);
        if (claim.isCancelled()) {
            // A vetoed claim also stops the block from being placed, and nothing of the region is
            // kept.
            event.setCancelled(true);
            return;
        }
        // putAll overwrites any flag of the same name already on the region.
        region.flags().putAll(config.flagDefaults());
        region.setEntryMessage(config.regionEntryMessage());
        region.setExitMessage(config.regionExitMessage());
        // Stored and saved before the backup, so the region is already held by the manager when
        // autoBackupRegion gets it.
        regions.add(region);
        regions.save();
        backups.autoBackupRegion(region);
        messenger.sendComponents(player, "region-created", Map.of(
                "name", region.getName(), "id", region.getId(),
                "min", region.minX() + " " + region.minY() + " " + region.minZ(),
                "max", region.maxX() + " " + region.maxY() + " " + region.maxZ()));
    }

    private Region shape(Player player, Block block, BlockBehaviours type) {
        ShapeSpec shape = new ShapeSpec(type);
        int x = block.getX(), y = block.getY(), z = block.getZ();
        // The first number no region's name holds yet (a region given up or handed on keeps its name).
        List<String> taken = regions.getAll().stream().map(Region::getName).toList();
        int n = 1;
        while (taken.contains(player.getName() + "-" + n)) n++;
        // The box is the block plus and minus each axis radius: x 100 with an x radius of 5 spans
        // 95 to 105, eleven blocks.
        return new Region(UUID.randomUUID(), player.getName() + "-" + n, player.getUniqueId(), player.getName(),
                block.getWorld().getName(), type.getName(), x, y, z,
                x - shape.xRadius(), y - shape.yRadius(), z - shape.zRadius(),
                x + shape.xRadius(), y + shape.yRadius(), z + shape.zRadius());
    }
}
