package api;

import access.AccessLevel;
import app.model.ClaimData;
import app.offset.BlockBehaviours;
import chat2.MessageFormatter;
import chunk2.ChunkPos;
import flags.RegionFlag;
import menu3.ButtonMenu;
import message.MessageType;
import policy.Verdict;
import protection.ProtectionManager;
import region.Region;
import region.snapshot.RegionSnapshot;
import results.OperationResult;
import service.MenuContext;
import storage.RegionManager;
import world.WorldPosition;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.kyori.adventure.key.Key;
import net.kyori.adventure.sound.Sound;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.title.Title;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * The plugin's RegionService: lookups through RegionManager, checks through ProtectionManager, member
 * and flag changes through the same MenuContext calls (and events) the menus use, items through
 * FlagChecker, screens through MenuContext, backups through BackupManager, confirmations through ButtonMenu.
 * Changes the region model has no place for answer {@code failed("unsupported")}.
 */
public final class RegionServiceImpl implements RegionService {

    private final AxoProtectionBlock plugin;

    public RegionServiceImpl(AxoProtectionBlock plugin) {
        this.plugin = plugin;
    }

    private RegionManager regions() { return plugin.regionManager(); }
    private ProtectionManager protection() { return plugin.protectionManager(); }
    private MenuContext menus() { return plugin.menuContext(); }

    private static List<ClaimData> claims(Collection<Region> regions) {
        return regions.stream().map(ClaimData::fromSource).toList();
    }

    private List<ClaimData> claims(Predicate<Region> filter) {
        return claims(regions().getAll().stream().filter(filter).toList());
    }

    // ---- lookups ----

    @Override public String getName() { return plugin.getName(); }
    @Override public boolean isEnabled() { return plugin.isEnabled(); }

    @Override
    public Optional<ClaimData> findAt(Location location) {
        return regions().regionAt(location).map(ClaimData::fromSource);
    }

    @Override
    public List<ClaimData> findAllAt(Location location) {
        return claims(regions().regionsAt(location));
    }

    @Override
    public Optional<ClaimData> findByBlock(Block block) {
        return findAt(block.getLocation());
    }

    @Override
    public Optional<ClaimData> findById(UUID claimId) {
        return regions().findById(claimId).map(ClaimData::fromSource);
    }

    /** By the region's name or the name it was given since. */
    @Override
    public Optional<ClaimData> findByName(String name) {
        return claims(r -> r.getName().equalsIgnoreCase(name) || r.displayName().equalsIgnoreCase(name)).stream().findFirst();
    }

    @Override public List<ClaimData> getAll() { return claims(regions().getAll()); }
    @Override public List<ClaimData> findAllOwnedBy(UUID playerUuid) { return claims(r -> playerUuid.equals(r.ownerId())); }
    @Override public List<ClaimData> findAllMemberOf(UUID playerUuid) { return claims(r -> r.getMembers().containsKey(playerUuid)); }
    @Override public int countOwned(UUID playerUuid) { return findAllOwnedBy(playerUuid).size(); }
    @Override public boolean existsAt(Location location) { return findAt(location).isPresent(); }
    @Override public boolean isClaimed(Block block) { return findByBlock(block).isPresent(); }

    @Override
    public boolean isOwnerAt(UUID playerUuid, Location location) {
        return findAt(location).map(claim -> playerUuid.equals(claim.ownerId())).orElse(false);
    }

    // ---- checks ----

    @Override
    public Verdict checkBuild(Player player, Location location, RegionFlag flag) {
        return Verdict.of(protection().checkFlagAt(player, location, flag));
    }

    /** What the flag allows where no player acts. */
    @Override
    public Verdict checkFlag(Location location, RegionFlag flag) {
        return Verdict.of(protection().checkBlock(location.getBlock(), flag));
    }

    @Override public boolean canBuild(Player player, Location location, RegionFlag flag) { return checkBuild(player, location, flag).allowed(); }
    @Override public boolean hasFlag(Location location, RegionFlag flag) { return checkFlag(location, flag).allowed(); }

    /** The player may place blocks in every region the cuboid touches. */
    @Override
    public Verdict checkArea(Player player, Location first, Location second) {
        return Verdict.of(protection().checkFlag(player, regionsIn(first, second), RegionFlag.BLOCK_PLACE));
    }

    /** The player may enter every region the cuboid touches. */
    @Override
    public Verdict checkAreaAccess(Player player, Location first, Location second) {
        return Verdict.of(protection().checkFlag(player, regionsIn(first, second), RegionFlag.ENTRY));
    }

    /** The player (through the acting entity) may hurt the target where the target stands. */
    @Override
    public Verdict checkEntityAccess(Player player, Entity actor, Player target) {
        return Verdict.of(protection().checkFlagAt(player, target.getLocation(), RegionFlag.PVP));
    }

    private WorldPosition regionsIn(Location first, Location second) {
        String world = first.getWorld().getName();
        int minX = Math.min(first.getBlockX(), second.getBlockX()), maxX = Math.max(first.getBlockX(), second.getBlockX());
        int minY = Math.min(first.getBlockY(), second.getBlockY()), maxY = Math.max(first.getBlockY(), second.getBlockY());
        int minZ = Math.min(first.getBlockZ(), second.getBlockZ()), maxZ = Math.max(first.getBlockZ(), second.getBlockZ());
        return new WorldPosition(regions().getAll().stream().filter(r -> r.worldName().equals(world)
                && r.minX() <= maxX && r.maxX() >= minX && r.minY() <= maxY && r.maxY() >= minY
                && r.minZ() <= maxZ && r.maxZ() >= minZ).toList());
    }

    // ---- changes ----

    /** Applies the change to the region, reporting a missing region or a refused change. */
    private OperationResult change(UUID claimId, Predicate<Region> change) {
        Region region = regions().findById(claimId).orElse(null);
        if (region == null) return OperationResult.failed("no-region");
        return change.test(region) ? OperationResult.ok() : OperationResult.failed("refused");
    }

    /** A change the menus make without an event: only who may edit the region makes it; then it is saved. */
    private OperationResult edit(UUID claimId, Player player, Consumer<Region> edit) {
        return change(claimId, region -> {
            if (!menus().canEdit(player, region)) return false;
            edit.accept(region);
            regions().save();
            return true;
        });
    }

    private OperationResult flag(UUID claimId, RegionFlag flag, boolean enabled, Player player) {
        return change(claimId, region -> menus().setFlag(player, region, null, flag, enabled));
    }

    private OperationResult member(UUID claimId, UUID target, boolean add, Player player) {
        String name = Objects.requireNonNullElse(Bukkit.getOfflinePlayer(target).getName(), target.toString());
        return change(claimId, region -> menus().setMember(player, region, target, name, add));
    }

    private static OperationResult unsupported() {
        return OperationResult.failed("unsupported");
    }

    /** Flips the named flag of the region at the block. */
    @Override
    public OperationResult resolveFlag(Player player, Block block, String name) {
        RegionFlag flag = Arrays.stream(RegionFlag.values()).filter(f -> f.name().equalsIgnoreCase(name)).findFirst().orElse(null);
        Region region = regions().regionAt(block.getLocation()).orElse(null);
        if (flag == null) return OperationResult.failed("unknown-flag");
        if (region == null) return OperationResult.failed("no-region");
        return flag(region.getId(), flag, !region.hasFlag(flag), player);
    }

    @Override public OperationResult resolveBlockRule(Player player, Block block, BlockBehaviours spec) { return unsupported(); }
    @Override public OperationResult resolveBlockList(Player player, Block block, Collection<ChunkPos> blocks, Material material, String name) { return unsupported(); }
    @Override public OperationResult setOwnerAccess(UUID claimId, Player player, boolean value) { return unsupported(); }

    /** New x, y and z radii around the region's centre. */
    @Override
    public OperationResult resizeArea(UUID claimId, int x, int y, int z, Player player) {
        return edit(claimId, player, region -> region.resize(x, y, z));
    }

    @Override public OperationResult setAdminFlag(UUID claimId, boolean value, Player player) { return unsupported(); }

    /** The name the region shows, as the rename screen sets it. */
    @Override
    public OperationResult setNameFlag(UUID claimId, String name, Player player) {
        return edit(claimId, player, region -> region.setDisplayName(name));
    }

    @Override public OperationResult setMemberRole(UUID claimId, UUID target, String value, Player player) { return unsupported(); }
    @Override public OperationResult setSpawnAt(UUID claimId, Location location, Player player) { return unsupported(); }

    /** The player leaves the region's members. */
    @Override
    public OperationResult removeMember(UUID claimId, Player player) {
        return member(claimId, player.getUniqueId(), false, player);
    }

    @Override public OperationResult setMaterialRule(UUID claimId, Material material, boolean enabled, Player player) { return unsupported(); }
    @Override public OperationResult setPvpFlag(UUID claimId, boolean enabled, Player player) { return flag(claimId, RegionFlag.PVP, enabled, player); }
    @Override public OperationResult setExplosionFlag(UUID claimId, boolean enabled, Player player) { return flag(claimId, RegionFlag.EXPLOSIONS, enabled, player); }

    /** Sets the region's entry or exit message. */
    @Override
    public OperationResult setTypedRule(UUID claimId, MessageType category, String code, Player player) {
        return edit(claimId, player, region -> {
            if (category == MessageType.ENTRY) region.setEntryMessage(code);
            else region.setExitMessage(code);
        });
    }

    /** Turns the region's entry or exit title on or off. */
    @Override
    public OperationResult setTypedToggle(UUID claimId, MessageType category, boolean enabled, Player player) {
        return edit(claimId, player, region -> {
            if (category == MessageType.ENTRY) region.setEnterTitleEnabled(enabled);
            else region.setLeaveTitleEnabled(enabled);
        });
    }

    /** The region-wide value (what strangers may do). */
    @Override
    public OperationResult setActionFlag(UUID claimId, RegionFlag flag, boolean enabled, Player player) {
        return flag(claimId, flag, enabled, player);
    }

    /** The region-wide value and every member's. */
    @Override
    public OperationResult setActionFlagAll(UUID claimId, RegionFlag flag, boolean enabled, Player player) {
        OperationResult result = flag(claimId, flag, enabled, player);
        return result.success() ? setGroupFlag(claimId, flag, enabled, player) : result;
    }

    /** Entry for visitors. */
    @Override
    public OperationResult setPublicFlag(UUID claimId, boolean enabled, Player player) {
        return flag(claimId, RegionFlag.ENTRY, enabled, player);
    }

    @Override
    public OperationResult setPlayerFlag(UUID claimId, UUID target, RegionFlag flag, boolean enabled, Player player) {
        return change(claimId, region -> menus().setFlag(player, region, target, flag, enabled));
    }

    /** Makes the target a member (true) or no longer one. */
    @Override
    public OperationResult setPlayerAccess(UUID claimId, UUID target, boolean enabled, Player player) {
        return member(claimId, target, enabled, player);
    }

    /** Every member's value. */
    @Override
    public OperationResult setGroupFlag(UUID claimId, RegionFlag flag, boolean enabled, Player player) {
        return change(claimId, region -> List.copyOf(region.getMembers().keySet()).stream()
                .allMatch(member -> menus().setFlag(player, region, member, flag, enabled)));
    }

    @Override public OperationResult setInheritFlag(UUID claimId, boolean enabled, Player player) { return unsupported(); }
    @Override public OperationResult setRoleFor(UUID claimId, UUID target, String role, Player player) { return unsupported(); }
    @Override public OperationResult addMember(UUID claimId, UUID target, Player player) { return member(claimId, target, true, player); }
    @Override public OperationResult setTrustLevel(UUID claimId, UUID target, String level, Player player) { return unsupported(); }

    /** Regions trust their members only. */
    @Override public OperationResult addTrusted(UUID claimId, UUID target, Player player) { return addMember(claimId, target, player); }

    @Override public OperationResult setManagerRole(UUID claimId, UUID target, String role, Player player) { return unsupported(); }
    @Override public OperationResult addManager(UUID claimId, UUID target, Player player) { return unsupported(); }

    /** Back to config.yml's default for the flag. */
    @Override
    public OperationResult clearFlag(UUID claimId, RegionFlag flag, Player player) {
        return flag(claimId, flag, plugin.pluginConfig().flagDefaults().get(flag), player);
    }

    @Override public OperationResult applyBlockList(UUID claimId, Collection<ChunkPos> blocks, Block block, Material material, Player player) { return unsupported(); }
    @Override public OperationResult applyBlockRule(UUID claimId, ChunkPos position, Block block, Material material, Player player) { return unsupported(); }
    @Override public OperationResult applyBlockRuleAll(UUID claimId, ChunkPos position, Block block, Material material, Player player) { return unsupported(); }

    // ---- players ----

    @Override
    public boolean isOwner(Player player, UUID claimId) {
        return regions().findById(claimId).map(r -> player.getUniqueId().equals(r.ownerId())).orElse(false);
    }

    @Override
    public boolean isMember(Player player, UUID claimId) {
        return regions().findById(claimId).map(r -> r.getMembers().containsKey(player.getUniqueId())).orElse(false);
    }

    /** Tells each listed member who is online what the actor's name is (message member-notice). */
    @Override
    public void notifyMembers(Player actor, Collection<UUID> members) {
        members.stream().map(Bukkit::getPlayer).filter(Objects::nonNull)
                .forEach(member -> plugin.messenger().sendComponents(member, "member-notice", Map.of("player", actor.getName())));
    }

    @Override
    public boolean hasClaim(Player player) {
        return countOwned(player.getUniqueId()) > 0;
    }

    /** Hands the region the player stands in and owns to the new owner, who stops being one of its members. */
    @Override
    public void transferOwnership(Player player, Player newOwner) {
        regions().regionsAt(player.getLocation()).stream().filter(r -> player.getUniqueId().equals(r.ownerId())).findFirst()
                .ifPresent(region -> {
                    menus().setMember(player, region, newOwner.getUniqueId(), newOwner.getName(), false);
                    region.setOwner(newOwner.getUniqueId(), newOwner.getName());
                    regions().save();
                });
    }

    /** As the info subcommand. */
    @Override
    public void showInfo(Player player) {
        plugin.onCommand(player, plugin.getCommand("axo"), "axo", new String[] {"info"});
    }

    // ---- protection block types and items ----

    @Override public List<BlockBehaviours> listAll() { return plugin.pluginConfig().blockTypes(); }
    @Override public Optional<BlockBehaviours> findTemplate(String key) { return plugin.flagChecker().findItem(key); }

    /** The type's item; its names are the configured ones whatever the locale. */
    @Override
    public Optional<ItemStack> findItemTemplate(String key, String locale) {
        return findTemplate(key).map(type -> plugin.flagChecker().createItem("", type));
    }

    @Override
    public ItemStack createItem(String key, int amount) {
        ItemStack item = findItemTemplate(key, null).orElseThrow();
        item.setAmount(amount);
        return item;
    }

    @Override
    public boolean isClaimTool(ItemStack item) {
        return plugin.flagChecker().typeOf(item).isPresent();
    }

    /** The backups kept under this id (the backup store keys them by region id). */
    @Override
    public List<RegionSnapshot> listRegions(UUID worldId) {
        return plugin.backupManager().getBackups(worldId);
    }

    // ---- screens ----

    /** The confirm screen; confirming runs the action while the region still stands, cancelling closes it. */
    @Override
    public void confirmAction(CommandSender sender, UUID regionId, Runnable action) {
        if (sender instanceof Player player) {
            new ButtonMenu(null, () -> regions().findById(regionId).ifPresent(region -> {
                player.closeInventory();
                action.run();
            }), player::closeInventory).open(menus(), player);
        }
    }

    @Override public void openMenu(Player player) { menus().openMainMenu(player); }
    @Override public void showPage(Player player, int page) { menus().showPage(player, page); }

    // The update calls show the screen again: enabled is the menus' manager view, page the list page.
    @Override
    public void sendFlagUpdate(Player player, UUID claimId, boolean enabled, int page) {
        menus().openSettings(player, claimId, enabled, page, AccessLevel.defaultFor(enabled));
    }

    @Override
    public void sendMemberUpdate(Player player, UUID claimId, boolean enabled, int page) {
        menus().openPage(player, claimId, enabled, 0, page, AccessLevel.defaultFor(enabled));
    }

    @Override public void sendRoleUpdate(Player player, UUID claimId, boolean enabled, int page) { sendMemberUpdate(player, claimId, enabled, page); }
    @Override public void sendTrustUpdate(Player player, UUID claimId, boolean enabled, int page) { sendMemberUpdate(player, claimId, enabled, page); }

    @Override
    public void sendBorderUpdate(Player player, UUID claimId, boolean enabled, int page) {
        menus().openPreview(player, claimId, enabled, page, AccessLevel.defaultFor(enabled));
    }

    /** types is a sum of 1 (chat), 2 (action bar) and 4 (title); content is MiniMessage or legacy text. */
    @Override
    public void sendMessageAt(Player player, int types, String content) {
        Component text = MessageFormatter.toComponent(content);
        if ((types & 1) != 0) player.sendMessage(text);
        if ((types & 2) != 0) player.sendActionBar(text);
        if ((types & 4) != 0) player.showTitle(Title.title(text, Component.empty()));
    }

    /** effect is the index of a Particle, shown around the player; one that needs data (dust, block, item) has none given and is skipped. */
    @Override
    public void playEffect(Player player, int effect) {
        Particle particle = Particle.values()[effect];
        if (particle.getDataType() == Void.class) player.spawnParticle(particle, player.getLocation(), 10, 0.5, 0.5, 0.5, 0);
    }

    /** sound is a note block note (0 to 24), played as a pling to the player. */
    @Override
    public void playSound(Player player, int sound) {
        player.playSound(Sound.sound(Key.key("block.note_block.pling"), Sound.Source.MASTER, 1f, (float) Math.pow(2, (sound - 12) / 12.0)));
    }
}
