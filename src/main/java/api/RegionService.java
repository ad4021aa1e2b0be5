/*
 * Declares the region-claim contract that plugins fetch from Bukkit's service registry. It has
 * four groups: read-only lookups of ClaimData by location, block, id, name or player; permission
 * queries; setters keyed by claim UUID that report an OperationResult; and player-facing menu,
 * message and sound calls. An interface holds no state, so every rule about claims, flags and
 * roles lives in whichever class registers as the provider.
 */
package api;

import flags.RegionFlag;

import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import region.snapshot.RegionSnapshot;

import app.offset.BlockBehaviours;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import results.OperationResult;

import app.model.ClaimData;

import message.MessageType;

import policy.Verdict;

import chunk2.ChunkPos;


/**
 * Facade for region operations.
 *
 * <p>Plugin integrators obtain this service through Bukkit's service registry.
 */
public interface RegionService {
    String getName();

    boolean isEnabled();

    /**
     * Single-result lookups return Optional, so callers must handle an absent claim rather than
     * test for null; findAllAt returns a List where more than one match is expected.
     */
    Optional<ClaimData> findAt(Location location);

    List<ClaimData> findAllAt(Location location);

    Optional<ClaimData> findByBlock(Block block);

    Optional<ClaimData> findById(UUID claimId);

    Optional<ClaimData> findByName(String name);

    List<ClaimData> getAll();

    List<ClaimData> findAllOwnedBy(UUID playerUuid);

    List<ClaimData> findAllMemberOf(UUID playerUuid);

    /**
     * Returns a bare count, so a caller that also needs the claims themselves should use
     * findAllOwnedBy instead.
     */
    int countOwned(UUID playerUuid);

    boolean existsAt(Location location);

    boolean isClaimed(Block block);

    /**
     * Parameter order varies across this interface: this takes the player UUID first, while
     * isOwner and isMember take the Player first and the claim id second.
     */
    boolean isOwnerAt(UUID playerUuid, Location location);

    /**
     * checkBuild and canBuild take identical arguments, but only checkBuild returns a Verdict;
     * checkFlag and hasFlag pair up the same way.
     */
    Verdict checkBuild(Player player, Location location, RegionFlag flag);

    Verdict checkFlag(Location location, RegionFlag flag);

    boolean canBuild(Player player, Location location, RegionFlag flag);

    boolean hasFlag(Location location, RegionFlag flag);

    /**
     * Area checks take two corner Locations instead of a claim id, so the caller supplies the
     * region bounds.
     */
    Verdict checkArea(Player player, Location first, Location second);

    Verdict checkAreaAccess(Player player, Location first, Location second);

    Verdict checkEntityAccess(Player player, Entity actor, Player target);

    /**
     * The resolve methods work from a Block and the acting player, not from a claim UUID, unlike
     * the setters below.
     */
    OperationResult resolveFlag(Player player, Block block, String name);

    OperationResult resolveBlockRule(Player player, Block block, BlockBehaviours spec);

    OperationResult resolveBlockList(Player player, Block block, Collection<ChunkPos> blocks, Material material, String name);

    /**
     * Most mutators take the claim UUID first and the acting Player last. This one is the
     * exception, with the Player before the boolean, so argument order must be checked here.
     */
    OperationResult setOwnerAccess(UUID claimId, Player player, boolean value);

    OperationResult resizeArea(UUID claimId, int x, int y, int z, Player player);

    OperationResult setAdminFlag(UUID claimId, boolean value, Player player);

    OperationResult setNameFlag(UUID claimId, String name, Player player);

    /**
     * Role and trust values here and in setRoleFor, setTrustLevel and setManagerRole are free-form
     * Strings; the accepted values are not fixed by this interface.
     */
    OperationResult setMemberRole(UUID claimId, UUID target, String value, Player player);

    OperationResult setSpawnAt(UUID claimId, Location location, Player player);

    OperationResult removeMember(UUID claimId, Player player);

    OperationResult setMaterialRule(UUID claimId, Material material, boolean enabled, Player player);

    OperationResult setPvpFlag(UUID claimId, boolean enabled, Player player);

    OperationResult setExplosionFlag(UUID claimId, boolean enabled, Player player);

    OperationResult setTypedRule(UUID claimId, MessageType category, String code, Player player);

    OperationResult setTypedToggle(UUID claimId, MessageType category, boolean enabled, Player player);

    /**
     * setActionFlag and setActionFlagAll share one signature, as do applyBlockRule and
     * applyBlockRuleAll, so only the method name selects the variant.
     */
    OperationResult setActionFlag(UUID claimId, RegionFlag flag, boolean enabled, Player player);

    OperationResult setActionFlagAll(UUID claimId, RegionFlag flag, boolean enabled, Player player);

    OperationResult setPublicFlag(UUID claimId, boolean enabled, Player player);

    OperationResult setPlayerFlag(UUID claimId, UUID target, RegionFlag flag, boolean enabled, Player player);

    OperationResult setPlayerAccess(UUID claimId, UUID target, boolean enabled, Player player);

    OperationResult setGroupFlag(UUID claimId, RegionFlag flag, boolean enabled, Player player);

    OperationResult setInheritFlag(UUID claimId, boolean enabled, Player player);

    OperationResult setRoleFor(UUID claimId, UUID target, String role, Player player);

    OperationResult addMember(UUID claimId, UUID target, Player player);

    OperationResult setTrustLevel(UUID claimId, UUID target, String level, Player player);

    OperationResult addTrusted(UUID claimId, UUID target, Player player);

    OperationResult setManagerRole(UUID claimId, UUID target, String role, Player player);

    OperationResult addManager(UUID claimId, UUID target, Player player);

    OperationResult clearFlag(UUID claimId, RegionFlag flag, Player player);

    OperationResult applyBlockList(UUID claimId, Collection<ChunkPos> blocks, Block block, Material material, Player player);

    OperationResult applyBlockRule(UUID claimId, ChunkPos position, Block block, Material material, Player player);

    OperationResult applyBlockRuleAll(UUID claimId, ChunkPos position, Block block, Material material, Player player);

    /**
     * Note the reversed order here compared with the setters: Player first, claim id second.
     */
    boolean isOwner(Player player, UUID claimId);

    boolean isMember(Player player, UUID claimId);

    void notifyMembers(Player actor, Collection<UUID> members);

    boolean hasClaim(Player player);

    /**
     * Takes two players and no claim id, and returns void, so success or failure is not reported
     * to the caller.
     */
    void transferOwnership(Player player, Player newOwner);

    void showInfo(Player player);

    List<BlockBehaviours> listAll();

    Optional<BlockBehaviours> findTemplate(String key);

    /**
     * findItemTemplate is keyed by key and locale and may find nothing, while createItem takes a
     * key and amount and returns an ItemStack directly.
     */
    Optional<ItemStack> findItemTemplate(String key, String locale);

    ItemStack createItem(String key, int amount);

    boolean isClaimTool(ItemStack item);

    List<RegionSnapshot> listRegions(UUID worldId);

    /**
     * The action is passed as a Runnable, so the caller hands over the work to run instead of
     * receiving a result.
     */
    void confirmAction(CommandSender sender, UUID regionId, Runnable action);

    void openMenu(Player player);

    void showPage(Player player, int page);

    /**
     * sendFlagUpdate, sendMemberUpdate, sendRoleUpdate, sendTrustUpdate and sendBorderUpdate all
     * share the (player, claimId, enabled, page) signature.
     */
    void sendFlagUpdate(Player player, UUID claimId, boolean enabled, int page);

    void sendMemberUpdate(Player player, UUID claimId, boolean enabled, int page);

    void sendRoleUpdate(Player player, UUID claimId, boolean enabled, int page);

    void sendTrustUpdate(Player player, UUID claimId, boolean enabled, int page);

    /**
     * The int arguments here and in playEffect and playSound are bare codes whose meaning this
     * interface does not define.
     */
    void sendMessageAt(Player player, int types, String content);

    void playEffect(Player player, int sound);
    void playSound(Player player, int sound);

    void sendBorderUpdate(Player player, UUID claimId, boolean enabled, int page);
}
