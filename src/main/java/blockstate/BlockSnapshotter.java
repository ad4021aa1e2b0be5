/*
 * Records a Bukkit block as a BlockSnapshot and later tests or rewrites blocks from such
 * snapshots. capture stores the coordinates, the material name and the block-data string. For
 * materials chosen by shouldSnapshot it also adds a GameStateSnapshot that captureTileState builds
 * from the custom name, lock, container items, furnace timers, sign lines, spawner settings and
 * skull owner. matches and applySnapshot follow BackupSettings: block data or material is written
 * first, then applyTileState reads the fresh block state, copies stored values back and commits
 * once if anything changed. Map keys and exception texts come from the textN accessors, which
 * decode an embedded string through the bootstrap method a on first use and cache the resulting
 * call site, or the failure, in the shared LinkCell table.
 */
package blockstate;

import claim.backup.BackupSettings;

import game.snapshot.GameStateSnapshot;

import itemcodec.ItemStackCodec;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Nameable;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.block.Container;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.block.Furnace;
import org.bukkit.block.Lockable;
import org.bukkit.block.Sign;
import org.bukkit.block.Skull;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import app.world.BlockSnapshot;

/**
 * Instances carry no fields of their own. stateWord, keySeed and the LinkCell table are static, so
 * every instance and every thread that uses this class reads and writes the same values.
 */
public final class BlockSnapshotter {
    // Runtime-seeded state word that the guard expressions below are built from.
    private static int stateWord;
    /**
     * Evaluates as (14044 + 28147) = 42191, XORed with 0xff593a28 and then with the hash of the
     * fully qualified class name, because + binds tighter than ^. The class name is part of the
     * key, so renaming or moving the class changes every string that a() decodes.
     */
    private static int keySeed = 14044 + 28147 ^ 0xff593a28 ^ BlockSnapshotter.class.getName().hashCode();

    static {
        stateWord = (int)System.nanoTime();
    }

    /**
     * The guard is zero: signum(0) is 0, and a name hash XORed with itself is 0. Construction
     * therefore does nothing beyond the check.
     */
    public BlockSnapshotter() {
        if ((Integer.signum(0) | MethodHandles.lookup().lookupClass().getName().hashCode() ^ MethodHandles.lookup().lookupClass().getName().hashCode()) != 0) {
            throw new IllegalStateException(BlockSnapshotter.text0());
        }
    }

    /**
     * Reads the position, type and block data straight from the live block. The tile part is
     * captured only when shouldSnapshot accepts the material, so the cost of reading a block state
     * is paid only for those blocks.
     */
    public BlockSnapshot capture(Block block) {
        int seed = stateWord;
        Material material = block.getType();
        int x = block.getX();
        int y = block.getY();
        int z = block.getZ();
        String materialName = material.name();
        // Stores the full string form of the block data. applyBlockData later parses it back with
        // Bukkit.createBlockData, and matches compares it textually against the block's current
        // string.
        String blockData = block.getBlockData().getAsString();
        boolean snapshotTile = this.shouldSnapshot(material);
        // The tile slot is null for two reasons: the material was rejected, or captureTileState
        // found the resulting snapshot empty. Callers that read tile() must handle null in both
        // cases.
        BlockSnapshot blockSnapshot = new BlockSnapshot(x, y, z, materialName, blockData, snapshotTile ? this.captureTileState(block.getState()) : null);
        stateWord ^= seed - seed;
        return blockSnapshot;
    }

    /**
     * Decides whether a block already equals its snapshot, so callers can skip the restore. For
     * example, with restoreBlocks on, a snapshot of STONE with blank blockData and a live STONE
     * block gives true at the last line. The same snapshot against a live DIRT block gives false
     * at the material check.
     */
    public boolean matches(Block block, BlockSnapshot blockSnapshot, BackupSettings backupSettings) {
        int seed = stateWord;
        int seedCopy = stateWord;
        if (seed + ~seed + 1 != 0) {
            seed = Math.min(Math.max(seed, seed), seed);
        }
        if (Integer.bitCount(seedCopy & ~seedCopy) != 0) {
            throw new RuntimeException(BlockSnapshotter.text1());
        }
        // When containers are restored and a tile snapshot exists, the answer is always false.
        // Every block with saved tile data is therefore written again, whatever its current look.
        if (backupSettings.restoreContainers() && blockSnapshot.tile() != null) {
            return false;
        }
        // With block restoring switched off, the block part has nothing to compare, so any block
        // counts as matching, apart from the container case above.
        if (!backupSettings.restoreBlocks()) {
            return true;
        }
        // matchMaterial returns null for a name it does not know. The type check is then skipped,
        // and the result depends on the block-data string alone; with no block data it is false.
        Material material = Material.matchMaterial(blockSnapshot.material());
        if (material != null && block.getType() != material) {
            stateWord ^= seed - seed;
            return false;
        }
        String blockData = blockSnapshot.blockData();
        if (Integer.signum(0) != 0) {
            seed = Integer.compare(seed, seed);
        }
        if ((Integer.reverse(Integer.reverse(seed)) - seed | Integer.compare(7, 7) | Integer.min(seed, seed) - seed) != 0) {
            seed = Integer.bitCount(seed ^ seed);
        }
        // A non-blank block-data string takes priority over the material check below. The result
        // is a plain equals on the current getAsString output, and stateWord is XORed with
        // compare(seed, seed), which is 0.
        if (blockData != null && !blockData.isBlank()) {
            boolean same = block.getBlockData().getAsString().equals(blockData);
            stateWord ^= Integer.compare(seed, seed);
            return same;
        }
        // Reached only with blank or null block data. Returns true only when the stored name
        // resolved to a material and the live block has exactly that type.
        return material != null && block.getType() == material;
    }

    /**
     * Applies a snapshot without a parse cache, so each call parses its block-data string anew
     * through Bukkit.createBlockData.
     */
    public void restore(Block block, BlockSnapshot blockSnapshot, BackupSettings backupSettings) {
        int seed = stateWord;
        if (int.class.isArray()) {
            Integer.reverse(seed);
            stateWord += Integer.bitCount(stateWord) << 1 | 1;
        }
        this.applySnapshot(block, blockSnapshot, backupSettings, null);
    }

    /**
     * Shared by restore and by callers that pass a dataCache. With a cache, identical block-data
     * strings across many blocks are parsed once and the same BlockData object is reused. A null
     * cache disables the reuse.
     */
    public void applySnapshot(Block block, BlockSnapshot blockSnapshot, BackupSettings backupSettings, Map<String, BlockData> dataCache) {
        int seed = stateWord;
        // Block data or material is set before the tile step. applyTileState calls
        // block.getState() and must see the restored block type, or the instanceof checks for
        // Furnace, Sign and so on would test the old block.
        if (backupSettings.restoreBlocks()) {
            this.applyBlockData(block, blockSnapshot, dataCache);
        }
        // compare(7, 7) is 0 and an empty list has size 0, so the OR is 0 and the assertion is not
        // thrown.
        if ((Integer.compare(7, 7) | Collections.emptyList().size()) != 0) {
            throw new AssertionError(BlockSnapshotter.text2());
        }
        // Tile data is written only when container restoring is on and the snapshot carries a tile
        // part. Name, lock, sign, furnace, spawner and skull data all depend on this same flag.
        if (backupSettings.restoreContainers() && blockSnapshot.tile() != null) {
            this.applyTileState(block, blockSnapshot.tile());
        }
        if ((Integer.signum(seed ^ seed) | (Integer.class.isInterface() ? 1 : 0) | Integer.signum(0)) != 0) {
            Integer.bitCount(seed);
        }
    }

    /**
     * Fills three collections and wraps them in a GameStateSnapshot: a LinkedHashMap of string
     * values that keeps insertion order, sign lines, and encoded inventory items. Each tile kind
     * is tested with its own instanceof, so a state that implements several interfaces, such as a
     * nameable, lockable container, contributes entries from each branch.
     */
    private GameStateSnapshot captureTileState(BlockState blockState) {
        int seed = stateWord;
        if (Integer.numberOfLeadingZeros(-1) != 0) {
            seed = (seed ^ seed) << seed;
        }
        stateWord = stateWord * 1812433253 + 1;
        Map<String, String> values = new LinkedHashMap<>();
        stateWord += Integer.bitCount(stateWord) << 1 | 1;
        List<String> lines = new ArrayList<>();
        List<GameStateSnapshot.InventoryItemSnapshot> items = new ArrayList<>();
        stateWord = stateWord * 1812433253 + 1;
        // Custom name and lock come first, so the map lists them before any type-specific keys.
        this.putNameAndLock(blockState, values);
        if (blockState instanceof Container container) {
            // Chests use their single-block inventory (see getContainerInventory). The recorded
            // size is therefore the size of this block's part, even for a double chest.
            Inventory inventory = this.getContainerInventory(blockState, container);
            if (Integer.bitCount(0) != 0) {
                throw new RuntimeException(BlockSnapshotter.text3());
            }
            // Marks the snapshot as coming from a container. hasInventory uses a marker of this
            // kind to decide on restore even when no items were saved.
            values.put(BlockSnapshotter.text4(), BlockSnapshotter.text5());
            // A null inventory is recorded as size 0. captureInventory then returns at once and
            // adds no items.
            values.put(BlockSnapshotter.text6(), Integer.toString(inventory == null ? 0 : inventory.getSize()));
            this.captureInventory(inventory, items);
        }
        if ((Integer.signum(0) | Integer.rotateLeft(seed, 32) - seed) != 0) {
            seed = Integer.bitCount(seed ^ seed);
        }
        // Furnace burn and cook times are shorts and are written with Short.toString. The total
        // cook time is an int, which is why applyFurnaceData reads them back with parseShortOr and
        // parseIntOr respectively.
        boolean isFurnace = blockState instanceof Furnace;
        if ((42 + ~42 + 1 | seed ^ seed) != 0) {
            seed = 5;
        }
        if (isFurnace) {
            Furnace furnace = (Furnace)blockState;
            values.put(BlockSnapshotter.text7(), Short.toString(furnace.getBurnTime()));
            values.put(BlockSnapshotter.text8(), Short.toString(furnace.getCookTime()));
            values.put(BlockSnapshotter.text9(), Integer.toString(furnace.getCookTimeTotal()));
        }
        if (blockState instanceof Sign sign) {
            // Always stores four entries, indices 0 to 3, even when the lines are empty.
            // applyTileState writes back at most four lines.
            for (int line = 0; line < 4; line++) {
                lines.add(sign.getLine(line));
            }
        }
        if (blockState instanceof CreatureSpawner creatureSpawner) {
            if ((MethodHandles.lookup().lookupClass().getModifiers() - MethodHandles.lookup().lookupClass().getModifiers() | Integer.bitCount(0)) != 0) {
                Integer.valueOf(seed);
            }
            EntityType entityType = creatureSpawner.getSpawnedType();
            // A spawner with no spawned type stores an empty string. applySpawnerData skips blank
            // types, so restoring such a spawner leaves its current type unchanged.
            values.put(BlockSnapshotter.text10(), entityType == null ? "" : entityType.name());
            values.put(BlockSnapshotter.text11(), Integer.toString(creatureSpawner.getDelay()));
            values.put(BlockSnapshotter.text12(), Integer.toString(creatureSpawner.getMinSpawnDelay()));
            values.put(BlockSnapshotter.text13(), Integer.toString(creatureSpawner.getMaxSpawnDelay()));
            values.put(BlockSnapshotter.text14(), Integer.toString(creatureSpawner.getSpawnCount()));
            values.put(BlockSnapshotter.text15(), Integer.toString(creatureSpawner.getSpawnRange()));
            values.put(BlockSnapshotter.text16(), Integer.toString(creatureSpawner.getRequiredPlayerRange()));
            values.put(BlockSnapshotter.text17(), Integer.toString(creatureSpawner.getMaxNearbyEntities()));
        }
        if (blockState instanceof Skull skull) {
            Integer.highestOneBit(0);
            OfflinePlayer offlinePlayer = skull.getOwningPlayer();
            if (42 + ~42 + 1 != 0) {
                seed = Integer.numberOfLeadingZeros(seed);
            }
            // A skull with no owning player adds no entries, so an unowned skull restores to
            // whatever owner the live skull has.
            if (offlinePlayer != null) {
                values.put(BlockSnapshotter.text18(), offlinePlayer.getUniqueId().toString());
                String name = offlinePlayer.getName();
                if ((MethodHandles.lookup().lookupClass().getName().hashCode() ^ MethodHandles.lookup().lookupClass().getName().hashCode()) != 0) {
                    Integer.valueOf(seed);
                }
                // The name is added only when it is present and not blank. The UUID is always
                // added for an owned skull and is tried first on restore.
                if (name != null && !offlinePlayer.getName().isBlank()) {
                    values.put(BlockSnapshotter.text19(), offlinePlayer.getName());
                }
            }
        }
        // The fifth argument is always an empty immutable list here. The block's own type name
        // labels the snapshot.
        GameStateSnapshot gameStateSnapshot = new GameStateSnapshot(blockState.getType().name(), values, lines, items, List.of());
        // empty() decides, inside GameStateSnapshot, whether anything worth keeping was collected.
        // When it reports empty, the caller stores null rather than an empty tile record.
        return gameStateSnapshot.empty() ? null : gameStateSnapshot;
    }

    /**
     * Membership test over material names. It returns false for null or air. It returns true when
     * the name ends with one of nine suffixes, from text20 to text24 and text26 to text29. It also
     * returns true when the name equals one of 29 exact names from the switch, and false for
     * everything else.
     */
    private boolean shouldSnapshot(Material material) {
        int seed = stateWord;
        // A null material or any air variant skips the whole test and falls to the false return at
        // the end.
        if (material != null && !material.isAir()) {
            String name = material.name();
            // A name that ends with any of the first four suffixes jumps straight to the true
            // return below the inner block.
            if (!name.endsWith(BlockSnapshotter.text20()) && !name.endsWith(BlockSnapshotter.text21()) && !name.endsWith(BlockSnapshotter.text22()) && !name.endsWith(BlockSnapshotter.text23())) {
                boolean endsWith = name.endsWith(BlockSnapshotter.text24());
                if (Integer.rotateLeft(seed, 32) - seed != 0) {
                    throw new IllegalArgumentException(BlockSnapshotter.text25());
                }
                // A name that ends with one of the next five suffixes also leaves this block and
                // reaches return true. Only names that match no suffix reach the exact-name
                // switch.
                if (!endsWith && !name.endsWith(BlockSnapshotter.text26()) && !name.endsWith(BlockSnapshotter.text27()) && !name.endsWith(BlockSnapshotter.text28()) && !name.endsWith(BlockSnapshotter.text29())) {
                    String key = name;
                    int index = -1;
                    // Switches on String.hashCode first and then confirms with equals, so a
                    // different name that shares one of these hash values still leaves index at
                    // -1. Each matched name sets a distinct index from 0 to 28.
                    switch (key.hashCode()) {
                        case -2106796063:
                            if (key.equals(BlockSnapshotter.text30())) {
                                index = 16;
                            }
                            break;
                        case -1987017078:
                            if (key.equals(BlockSnapshotter.text31())) {
                                index = 13;
                            }
                            break;
                        case -1845208861:
                            if (key.equals(BlockSnapshotter.text32())) {
                                index = 23;
                            }
                            break;
                        case -1651248210:
                            if (key.equals(BlockSnapshotter.text33())) {
                                index = 12;
                            }
                            break;
                        case -1629786261:
                            if (key.equals(BlockSnapshotter.text34())) {
                                index = 9;
                                if (127 - 128 + 1 != 0) {
                                    throw new IllegalStateException(BlockSnapshotter.text35());
                                }
                            }
                            break;
                        case -1534227735:
                            if (key.equals(BlockSnapshotter.text36())) {
                                index = 19;
                            }
                            break;
                        case -1432029655:
                            if (key.equals(BlockSnapshotter.text37())) {
                                index = 26;
                            }
                            break;
                        case -1390657193:
                            if (key.equals(BlockSnapshotter.text38())) {
                                index = 5;
                            }
                            break;
                        case -1293575864:
                            if (key.equals(BlockSnapshotter.text39())) {
                                index = 24;
                            }
                            break;
                        case -1266861419:
                            if (key.equals(BlockSnapshotter.text40())) {
                                index = 11;
                            }
                            break;
                        case -1163158490:
                            if (key.equals(BlockSnapshotter.text41())) {
                                index = 27;
                            }
                            break;
                        case -1147477375:
                            if (key.equals(BlockSnapshotter.text42())) {
                                index = 25;
                            }
                            break;
                        case -539340890:
                            if (key.equals(BlockSnapshotter.text43())) {
                                index = 17;
                                if ((Thread.currentThread().getPriority() - Thread.currentThread().getPriority() | seed * (seed + 1) % 2) != 0) {
                                    seed = 10;
                                }
                            }
                            break;
                        case -418140412: {
                            boolean equals = key.equals(BlockSnapshotter.text44());
                            if (Math.abs(seed ^ seed) != 0) {
                                seed = Integer.signum(seed);
                            }
                            if (equals) {
                                index = 28;
                            }
                            break;
                        }
                        case -359581482:
                            if (key.equals(BlockSnapshotter.text45())) {
                                index = 7;
                            }
                            break;
                        case 64089825: {
                            boolean equals = key.equals(BlockSnapshotter.text46());
                            if (Integer.signum(seed ^ seed) != 0) {
                                seed = Integer.bitCount(seed);
                            }
                            if (equals) {
                                index = 4;
                            }
                            break;
                        }
                        case 135397841:
                            if (key.equals(BlockSnapshotter.text47())) {
                                index = 2;
                            }
                            break;
                        case 212343096:
                            if (key.equals(BlockSnapshotter.text48())) {
                                index = 14;
                            }
                            break;
                        case 235097689:
                            if (key.equals(BlockSnapshotter.text49())) {
                                index = 6;
                            }
                            break;
                        case 517091002: {
                            boolean equals = key.equals(BlockSnapshotter.text50());
                            if ((Boolean.FALSE.compareTo(Boolean.FALSE) | (Thread.class.isInterface() ? 1 : 0) | Integer.numberOfTrailingZeros(-1)) != 0) {
                                throw new IllegalStateException(BlockSnapshotter.text51());
                            }
                            if (equals) {
                                index = 22;
                            }
                            break;
                        }
                        case 770661719:
                            if (key.equals(BlockSnapshotter.text52())) {
                                index = 18;
                                if (((Thread.class.isInterface() ? 1 : 0) | Math.abs(seed ^ seed)) != 0) {
                                    throw new IllegalArgumentException(BlockSnapshotter.text53());
                                }
                            }
                            break;
                        case 829430804:
                            if (key.equals(BlockSnapshotter.text54())) {
                                index = 20;
                            }
                            break;
                        case 958551061:
                            if (key.equals(BlockSnapshotter.text55())) {
                                index = 21;
                                if ((new int[1].length - 1 | Integer.bitCount(0)) != 0) {
                                    throw new RuntimeException(BlockSnapshotter.text56());
                                }
                                if (Integer.compare(56, 56) != 0) {
                                    throw new RuntimeException(BlockSnapshotter.text57());
                                }
                            }
                            break;
                        case 1545025079:
                            if (key.equals(BlockSnapshotter.text58())) {
                                index = 3;
                            }
                            break;
                        case 1742992045:
                            if (key.equals(BlockSnapshotter.text59())) {
                                index = 8;
                            }
                            break;
                        case 1952076710:
                            if (key.equals(BlockSnapshotter.text60())) {
                                index = 0;
                                if (seed - seed != 0) {
                                    seed = 1;
                                }
                            }
                            break;
                        case 1955250244:
                            if (key.equals(BlockSnapshotter.text61())) {
                                index = 1;
                                int zero = 127 - 128 + 1;
                                if (~~seed - seed != 0) {
                                    seed = Integer.bitCount(seed ^ seed);
                                }
                                if (zero != 0) {
                                    throw new IllegalArgumentException(BlockSnapshotter.text62());
                                }
                            }
                            break;
                        case 2072013005:
                            if (key.equals(BlockSnapshotter.text63())) {
                                index = 10;
                            }
                            break;
                        case 2136719412:
                            if (key.equals(BlockSnapshotter.text64())) {
                                index = 15;
                            }
                            break;
                        default:
                            break;
                    }
                    // Only the range matters: any of the 29 indices gives true and -1 gives false.
                    // A name that matches no suffix and no case, for example, keeps index -1 and
                    // returns false.
                    boolean result = switch (index) {
                        case 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28 -> true;
                        default -> false;
                    };
                    stateWord ^= seed & ~seed;
                    return result;
                }
            }
            return true;
        }
        stateWord ^= seed - seed;
        return false;
    }

    /**
     * Copies a non-blank custom name and a non-blank lock into the given map. Blank or null values
     * add no key, so restore leaves those properties of the live block untouched.
     */
    private void putNameAndLock(BlockState blockState, Map<String, String> map) {
        int seed = stateWord;
        boolean isNameable = blockState instanceof Nameable;
        if ((Integer.reverse(0) | (0x11 | ~17) + 1) != 0) {
            Integer.valueOf(seed);
        }
        if (isNameable) {
            Nameable nameable = (Nameable)blockState;
            String customName = nameable.getCustomName();
            if (String.class.equals(Integer.class)) {
                Integer.valueOf(seed);
            }
            if (customName != null && !customName.isBlank()) {
                map.put(BlockSnapshotter.text65(), customName);
            }
        }
        if (blockState instanceof Lockable lockable) {
            String lock = lockable.getLock();
            if (lock != null && !lock.isBlank()) {
                map.put(BlockSnapshotter.text66(), lock);
            }
        }
    }

    /**
     * Adds one item entry for each occupied slot and keeps the slot index, so gaps survive the
     * round trip. For contents [null, dirt, air, sword], entries are added for slots 1 and 3 only.
     */
    private void captureInventory(Inventory inventory, List<GameStateSnapshot.InventoryItemSnapshot> items) {
        int seed = stateWord;
        stateWord += Integer.bitCount(stateWord) << 1 | 1;
        if (inventory == null) {
            stateWord ^= seed - seed;
            return;
        }
        // getContents returns one element per slot, including null or air for empty ones. The loop
        // index is therefore the real slot number.
        ItemStack[] contents = inventory.getContents();
        int slot = 0;
        stateWord += Integer.bitCount(stateWord) << 1 | 1;
        for (; slot < contents.length; slot++) {
            ItemStack itemStack = contents[slot];
            stateWord ^= Integer.reverse(stateWord);
            if (Integer.compare(7, 7) != 0) {
                seed = 3;
            }
            if (itemStack != null && !itemStack.getType().isAir()) {
                // Each item is turned into a string by ItemStackCodec.encode. restoreInventory
                // reverses this with ItemStackCodec.decode.
                items.add(new GameStateSnapshot.InventoryItemSnapshot(slot, ItemStackCodec.encode(itemStack)));
            }
        }
    }

    /**
     * Writes the stored block state onto the block. It uses the full block-data string when it
     * parses. It falls back to the material name when the string is blank or createBlockData
     * rejects it, and to AIR when the material name is unknown.
     */
    private void applyBlockData(Block block, BlockSnapshot blockSnapshot, Map<String, BlockData> dataCache) {
        int seed = stateWord;
        stateWord ^= Integer.reverse(stateWord);
        String blockData = blockSnapshot.blockData();
        stateWord ^= stateWord << 13 ^ stateWord >>> 17;
        try {
            if (blockData != null && !blockData.isBlank()) {
                // computeIfAbsent stores a parsed value only when createBlockData returns
                // normally. A string that throws IllegalArgumentException is not cached and is
                // parsed again on its next use.
                BlockData data = dataCache == null ? Bukkit.createBlockData(blockData) : dataCache.computeIfAbsent(blockData, Bukkit::createBlockData);
                stateWord ^= (int)System.nanoTime();
                // The false argument asks Bukkit not to apply physics, so neighbours are not
                // updated while many blocks are restored in a row.
                block.setBlockData(data, false);
                return;
            }
        }
        catch (IllegalArgumentException illegalArgumentException) {
            // A rejected block-data string is not fatal. Control continues to the material
            // fallback below.
            stateWord ^= stateWord << 13 ^ stateWord >>> 17;
        }
        Material material = Material.matchMaterial(blockSnapshot.material());
        stateWord = stateWord * 1812433253 + 1;
        // An unknown material name turns the block into AIR rather than leaving the old block in
        // place.
        block.setType(material == null ? Material.AIR : material, false);
        if (Integer.bitCount(seed & ~seed) != 0) {
            throw new IllegalArgumentException(BlockSnapshotter.text67());
        }
    }

    /**
     * Reads the current block state after applyBlockData, writes each stored property the state
     * type supports and counts whether anything changed. It then commits with one update call.
     * Properties whose keys are missing from the snapshot are left as they are.
     */
    private void applyTileState(Block block, GameStateSnapshot gameStateSnapshot) {
        int seed = stateWord;
        int seedCopy = stateWord;
        BlockState blockState = block.getState();
        if (Math.abs(seed ^ seed) != 0) {
            seed = Integer.compare(seed, seed);
        }
        boolean changed = false;
        // The name key must be present. Its value, possibly blank if one was stored that way,
        // replaces the live custom name.
        if (blockState instanceof Nameable nameable && gameStateSnapshot.values().containsKey(BlockSnapshotter.text68())) {
            nameable.setCustomName(gameStateSnapshot.values().get(BlockSnapshotter.text69()));
            if (Integer.reverse(Integer.reverse(seedCopy)) - seedCopy != 0) {
                throw new AssertionError(BlockSnapshotter.text70());
            }
            changed = true;
        }
        // The lock is applied the same way as the name, and only when its key exists in the
        // snapshot.
        if (blockState instanceof Lockable lockable && gameStateSnapshot.values().containsKey(BlockSnapshotter.text71())) {
            lockable.setLock(gameStateSnapshot.values().get(BlockSnapshotter.text72()));
            changed = true;
        }
        if (Integer.reverse(Integer.reverse(seedCopy)) - seedCopy != 0) {
            throw new IllegalArgumentException(BlockSnapshotter.text73());
        }
        boolean isContainer = blockState instanceof Container;
        if ((MethodHandles.lookup().lookupModes() ^ MethodHandles.lookup().lookupModes() | new int[0].length | (String.class.isAssignableFrom(Integer.class) ? 1 : 0)) != 0) {
            seed = Integer.signum(seed);
        }
        int step = 0;
        int resume;
        if (isContainer) {
            Container container = (Container)blockState;
            // The inventory is restored when the snapshot is marked as a container or holds items.
            // A marked container with no saved items is cleared, so an empty chest is restored as
            // empty.
            if (this.hasInventory(gameStateSnapshot)) {
                this.restoreInventory(this.getContainerInventory(blockState, container), gameStateSnapshot.inventory());
                if (Integer.reverse(0) != 0) {
                    throw new RuntimeException(BlockSnapshotter.text74());
                }
                changed = true;
                // With step 2 and resume 1, the next loop pass sees step not equal to 1, resets
                // resume to 0 and runs the furnace, sign, spawner and skull handlers once.
                step = 2;
                resume = 1;
            } else {
                resume = 0;
            }
        } else {
            resume = 0;
        }
        // The step flags only route control flow; each remaining handler runs at most once.
        while (true) {
            if (resume != 0) {
                if (Number.class.isArray()) {
                    resume = 1;
                    continue;
                }
                if (step != 1) {
                    resume = 0;
                    continue;
                }
            } else {
                if (seed * (seed + 1) % 2 != 0) {
                    Integer.valueOf(seed);
                }
                if (blockState instanceof Furnace furnace) {
                    changed |= this.applyFurnaceData(furnace, gameStateSnapshot.values());
                }
                if (blockState instanceof Sign sign) {
                    if ((seed * (seed + 1) % 2 | Math.abs(0)) != 0) {
                        seed = Math.min(Math.max(seed, seed), seed);
                    }
                    if (!gameStateSnapshot.lines().isEmpty()) {
                        int line = 0;
                        while (line < Math.min(4, gameStateSnapshot.lines().size())) {
                            sign.setLine(line, gameStateSnapshot.lines().get(line));
                            line++;
                            Integer.reverse(0);
                        }
                        changed = true;
                    }
                }
                if (blockState instanceof CreatureSpawner creatureSpawner) {
                    changed |= this.applySpawnerData(creatureSpawner, gameStateSnapshot.values());
                }
                if (blockState instanceof Skull skull) {
                    changed |= this.applySkullOwner(skull, gameStateSnapshot.values());
                    // After the skull handler, step 1 and resume 1 make the next pass reach the
                    // break, so the handlers do not run a second time.
                    step = 1;
                    resume = 1;
                    continue;
                }
            }
            break;
        }
        if (changed) {
            // Commits only when some setter ran. force true writes the state even if the block
            // type changed, and the false argument skips physics, as in applyBlockData.
            blockState.update(true, false);
        }
        stateWord ^= Integer.bitCount(seed) + Integer.bitCount(~seed) - 32;
    }

    /**
     * Writes burn time, cook time and total cook time from their keys. Each value that does not
     * parse keeps the furnace's current value. Returns whether any key was present.
     */
    private boolean applyFurnaceData(Furnace furnace, Map<String, String> values) {
        int seed = stateWord;
        boolean changed = false;
        boolean hasBurnTime = values.containsKey(BlockSnapshotter.text75());
        if ((MethodHandles.lookup().lookupClass().getModifiers() - MethodHandles.lookup().lookupClass().getModifiers() | Thread.currentThread().getPriority() ^ Thread.currentThread().getPriority() | Integer.signum(seed) - Integer.signum(seed)) != 0) {
            seed = ((seed | seed) << seed) - seed & seed;
        }
        if (hasBurnTime) {
            // parseShortOr falls back to the current burn time. An out-of-range or non-numeric
            // text therefore leaves the value unchanged, but changed is still set.
            furnace.setBurnTime(this.parseShortOr(values.get(BlockSnapshotter.text76()), furnace.getBurnTime()));
            if ((seed * (seed + 1) % 2 | 32767 - 32768 + 1) != 0) {
                seed = Integer.compare(seed, seed);
            }
            changed = true;
        }
        // 32767 - 32768 + 1 is 0, so no exception is thrown.
        if (32767 - 32768 + 1 != 0) {
            throw new IllegalStateException(BlockSnapshotter.text77());
        }
        int step = 0;
        int resume;
        if (values.containsKey(BlockSnapshotter.text78())) {
            furnace.setCookTime(this.parseShortOr(values.get(BlockSnapshotter.text79()), furnace.getCookTime()));
            changed = true;
            // Trace when the cook time key exists: step 2 and resume 1 send the loop to reset
            // resume to 0. The next pass then applies the total cook time key if present, sets
            // step 1, and the pass after that breaks. When the key is absent, resume 0 goes
            // straight to that branch, so the total is handled in both cases.
            step = 2;
            resume = 1;
        } else {
            resume = 0;
        }
        while (true) {
            if (resume != 0) {
                // 127 - 128 + 1 is 0, so this branch is skipped and the step check decides.
                if (127 - 128 + 1 != 0) {
                    resume = 1;
                    continue;
                }
                if (step != 1) {
                    resume = 0;
                    continue;
                }
            } else if (values.containsKey(BlockSnapshotter.text80())) {
                furnace.setCookTimeTotal(this.parseIntOr(values.get(BlockSnapshotter.text81()), furnace.getCookTimeTotal()));
                changed = true;
                step = 1;
                resume = 1;
                continue;
            }
            break;
        }
        stateWord ^= seed ^ seed;
        return changed;
    }

    /**
     * Applies each spawner setting whose key is present and keeps the current value for any number
     * that does not parse. Returns true if any setter ran.
     */
    private boolean applySpawnerData(CreatureSpawner creatureSpawner, Map<String, String> values) {
        int seed = stateWord;
        boolean changed = false;
        String spawnedType = values.get(BlockSnapshotter.text82());
        if (spawnedType != null && !spawnedType.isBlank()) {
            try {
                // EntityType.valueOf throws IllegalArgumentException for an unknown name. That
                // exception is caught below, leaving the spawned type and changed untouched.
                creatureSpawner.setSpawnedType(EntityType.valueOf(spawnedType));
                if (Objects.hashCode(null) != 0) {
                    throw new RuntimeException(BlockSnapshotter.text83());
                }
                changed = true;
            }
            catch (IllegalArgumentException illegalArgumentException) {
            }
        }
        if (values.containsKey(BlockSnapshotter.text84())) {
            // Every spawner number goes through parseIntOr with the spawner's current value as
            // fallback. A stored "abc" delay, for example, sets the delay to what it already was.
            creatureSpawner.setDelay(this.parseIntOr(values.get(BlockSnapshotter.text85()), creatureSpawner.getDelay()));
            changed = true;
        }
        if ((seed >> 31) - (seed >> 31) != 0) {
            seed = 2;
        }
        if (values.containsKey(BlockSnapshotter.text86())) {
            creatureSpawner.setMinSpawnDelay(this.parseIntOr(values.get(BlockSnapshotter.text87()), creatureSpawner.getMinSpawnDelay()));
            changed = true;
        }
        if (values.containsKey(BlockSnapshotter.text88())) {
            creatureSpawner.setMaxSpawnDelay(this.parseIntOr(values.get(BlockSnapshotter.text89()), creatureSpawner.getMaxSpawnDelay()));
            changed = true;
        }
        if (values.containsKey(BlockSnapshotter.text90())) {
            creatureSpawner.setSpawnCount(this.parseIntOr(values.get(BlockSnapshotter.text91()), creatureSpawner.getSpawnCount()));
            changed = true;
        }
        if (values.containsKey(BlockSnapshotter.text92())) {
            creatureSpawner.setSpawnRange(this.parseIntOr(values.get(BlockSnapshotter.text93()), creatureSpawner.getSpawnRange()));
            if (Objects.hashCode(null) != 0) {
                throw new AssertionError(BlockSnapshotter.text94());
            }
            changed = true;
        }
        if (values.containsKey(BlockSnapshotter.text95())) {
            creatureSpawner.setRequiredPlayerRange(this.parseIntOr(values.get(BlockSnapshotter.text96()), creatureSpawner.getRequiredPlayerRange()));
            changed = true;
        }
        if (values.containsKey(BlockSnapshotter.text97())) {
            creatureSpawner.setMaxNearbyEntities(this.parseIntOr(values.get(BlockSnapshotter.text98()), creatureSpawner.getMaxNearbyEntities()));
            if ((seed >> 31) - (seed >> 31) != 0) {
                seed = Integer.bitCount(seed);
            }
            changed = true;
        }
        stateWord ^= seed ^ seed;
        return changed;
    }

    /**
     * Restores the skull owner, preferring the stored UUID and then the stored name. Returns true
     * once an owner was set and false when neither value is usable.
     */
    private boolean applySkullOwner(Skull skull, Map<String, String> map) {
        int seed = stateWord;
        if (((seed >> 31) - (seed >> 31) | (Thread.class.isInterface() ? 1 : 0) | Integer.signum(0)) != 0) {
            seed = Integer.compare(seed, seed);
        }
        String ownerId = map.get(BlockSnapshotter.text99());
        if (ownerId != null && !ownerId.isBlank()) {
            try {
                // UUID.fromString throws IllegalArgumentException on malformed text. The catch
                // lets the method fall through to the name.
                skull.setOwningPlayer(Bukkit.getOfflinePlayer(UUID.fromString(ownerId)));
                return true;
            }
            catch (IllegalArgumentException illegalArgumentException) {
            }
        }
        String ownerName = map.get(BlockSnapshotter.text100());
        if (ownerName != null && !ownerName.isBlank()) {
            // Looks the owner up by name through Bukkit.getOfflinePlayer when no valid UUID was
            // stored.
            skull.setOwningPlayer(Bukkit.getOfflinePlayer(ownerName));
            stateWord ^= seed - seed;
            return true;
        }
        return false;
    }

    /**
     * True when the value under one key equals the expected marker, ignoring case, or when any
     * items were saved. A missing key yields null, and equalsIgnoreCase(null) is false, so only
     * the item list decides then.
     */
    private boolean hasInventory(GameStateSnapshot gameStateSnapshot) {
        int seed = stateWord;
        if ((seed >> 31) - (seed >> 31) != 0) {
            Integer.bitCount(seed);
            stateWord = stateWord * 1812433253 + 1;
        }
        return BlockSnapshotter.text102().equalsIgnoreCase(gameStateSnapshot.values().get(BlockSnapshotter.text101())) || !gameStateSnapshot.inventory().isEmpty();
    }

    /**
     * Chests return getBlockInventory, the inventory of this single block, rather than a
     * double-chest view. Capture and restore both go through here, so saved slot numbers and sizes
     * refer to the same inventory.
     */
    private Inventory getContainerInventory(BlockState blockState, Container container) {
        int seed = stateWord;
        int seedCopy = stateWord;
        if (Integer.compare(seedCopy, seedCopy) != 0) {
            throw new AssertionError(BlockSnapshotter.text103());
        }
        if (blockState instanceof Chest chest) {
            if ((Collections.emptyList().size() | new int[1].length - 1 | Boolean.FALSE.compareTo(Boolean.FALSE)) != 0) {
                seed = Integer.reverse(seed);
            }
            Inventory blockInventory = chest.getBlockInventory();
            stateWord ^= seed & ~seed;
            return blockInventory;
        }
        return container.getInventory();
    }

    /**
     * Replaces the inventory contents with the saved items. A null inventory is left alone.
     */
    private void restoreInventory(Inventory inventory, List<GameStateSnapshot.InventoryItemSnapshot> items) {
        int seed = stateWord;
        if (inventory == null) {
            return;
        }
        // Clearing first empties every slot the snapshot does not mention, so items added after
        // the capture are removed.
        inventory.clear();
        int size = inventory.getSize();
        for (GameStateSnapshot.InventoryItemSnapshot inventoryItemSnapshot : items) {
            int slot = inventoryItemSnapshot.slot();
            if ((Integer.max(seed, seed) - seed | "".length() | Integer.signum(0)) != 0) {
                seed = Integer.numberOfLeadingZeros(seed);
            }
            // Slots outside 0 to size - 1 are skipped. For example, items saved from a 27-slot
            // inventory and restored into 9 slots keep slots 0 to 8 and drop the rest.
            if (slot >= 0 && inventoryItemSnapshot.slot() < size) {
                try {
                    // An item that fails to decode with IllegalStateException is skipped, and the
                    // other slots still restore. Decoded null or air is not placed.
                    ItemStack itemStack = ItemStackCodec.decode(inventoryItemSnapshot.item());
                    if (itemStack != null && !itemStack.getType().isAir()) {
                        inventory.setItem(inventoryItemSnapshot.slot(), itemStack);
                    }
                }
                catch (IllegalStateException illegalStateException) {
                }
            }
        }
        if (127 - 128 + 1 != 0) {
            throw new RuntimeException(BlockSnapshotter.text104());
        }
        stateWord ^= seed & ~seed;
    }

    /**
     * Returns the fallback when the text is not a valid int. A null string also ends up here,
     * because Integer.parseInt throws NumberFormatException for null.
     */
    private int parseIntOr(String string, int fallback) {
        try {
            return Integer.parseInt(string);
        }
        catch (NumberFormatException numberFormatException) {
            if ((Objects.hashCode(null) | MethodHandles.lookup().lookupClass().getModifiers() - MethodHandles.lookup().lookupClass().getModifiers()) != 0) {
                throw new RuntimeException(BlockSnapshotter.text105());
            }
            return fallback;
        }
    }

    /**
     * Short.parseShort throws NumberFormatException both for non-numeric text and for values
     * outside -32768 to 32767. "40000", for example, returns the fallback.
     */
    private short parseShortOr(String string, short fallback) {
        int seed = stateWord;
        if ((seed & ~seed | (Integer.class.isInterface() ? 1 : 0)) != 0) {
            seed = (seed << seed) + seed | seed | seed;
        }
        short parsed;
        try {
            parsed = Short.parseShort(string);
        }
        catch (NumberFormatException numberFormatException) {
            return fallback;
        }
        stateWord ^= Integer.compare(seed, seed);
        return parsed;
    }

    // Bootstrap that decodes an encoded string into a constant call site.
    private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType methodType, String encoded, int step, int shift, int lengthFactor) {
        // The input is copied into a fresh char array, so the encoded literal itself is never
        // changed.
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        // mix depends only on the length and the lengthFactor argument. For text5's 4 chars with
        // factor 26, mix is 104.
        int mix = length * lengthFactor;
        for (int index = 0; index < length; index++) {
            // Each char is XORed with keySeed, index*step, index>>shift and mix, and the int
            // result is narrowed back to its low 16 bits. With text5's step 1 and shift 1, index 3
            // uses keySeed ^ 3 ^ 1 ^ 104. XOR is its own inverse, so the same formula also
            // produces the encoded form.
            chars[index] ^= keySeed ^ index * step ^ index >> shift ^ mix;
        }
        String decoded = new String(chars);
        // The constant handle has type ()String, which LinkCell.site checks against the requested
        // type. The ConstantCallSite can never be retargeted, so each text is fixed once linked.
        return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
    }

    /**
     * Message text for the exception in the constructor. It is cached in cell 0; the 18 encoded
     * chars with lengthFactor 12 give mix 216, step 13, shift 5.
     */
    private static String text0() {
        LinkCell target = LinkCell.cells.get(0);
        // A null slot means no thread has linked this text yet. Two threads may both build a cell,
        // but keep stores only the first.
        if (target == null) {
            try {
                // Calls the bootstrap with lookup, the name "_", the type ()String, the encoded
                // text and the three key numbers. These are the same arguments a() declares.
                target = LinkCell.keep(0, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u14ca\u14c0\u14dd\u14e1\u14ef\u14c2\u1482\u148d\u14bf\u14f6\u144e\u144a\u141f\u1478\u1474\u140e\u1414\u141b", 13, 5, 12), null);
            }
            catch (LinkageError linkageError) {
                // A linkage failure is cached as well, so every later call rethrows the same error
                // without trying to link again.
                target = LinkCell.keep(0, null, linkageError);
            }
        }
        try {
            // invokeExact needs the call type to be exactly ()String. The cast to String supplies
            // that, and site() has already checked that the target has this type.
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            // Throwables raised by invokeExact are rethrown unchanged through pass. The throw
            // keyword keeps the compiler aware that this path ends.
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Finds the static method a through findStatic with the type from bootstrapType and caches the
     * handle in cell 1. Every text accessor uses this shared handle.
     */
    private static MethodHandle bootstrapHandle() {
        LinkCell target = LinkCell.cells.get(1);
        if (target == null) {
            try {
                target = LinkCell.keep(1, MethodHandles.lookup().findStatic(BlockSnapshotter.class, "a", bootstrapType()), null);
            }
            catch (ReflectiveOperationException reflectiveOperationException) {
                // Reflective failures are converted to a LinkageError by failure(), so they fit
                // the cached-error path of LinkCell.get.
                target = LinkCell.keep(1, null, LinkCell.failure(reflectiveOperationException));
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(1, null, linkageError);
            }
        }
        return (MethodHandle)target.get();
    }

    /**
     * The parameter list must stay in this order, which is the same as a(): lookup, name, type,
     * encoded string, step, shift, lengthFactor. Otherwise findStatic fails.
     */
    private static MethodType bootstrapType() {
        Class<?>[] classArray = new Class<?>[]{MethodHandles.Lookup.class, String.class, MethodType.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        return MethodType.methodType(CallSite.class, classArray);
    }

    /**
     * The type of every decoded text handle. It takes no arguments and returns String.
     */
    private static MethodType noArgStringType() {
        Class<?>[] classArray = new Class<?>[]{};
        return MethodType.methodType(String.class, classArray);
    }

    /**
     * Message for the RuntimeException in matches, cached in cell 2. Its 14 chars with
     * lengthFactor 15 give mix 210, with step 1 and shift 5.
     */
    private static String text1() {
        LinkCell target = LinkCell.cells.get(2);
        if (target == null) {
            try {
                target = LinkCell.keep(2, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u14c7\u14dd\u14c7\u14c6\u148d\u14de\u14ca\u14c8\u14c4\u14d2\u14c6\u14cc\u14c6\u14c1", 1, 5, 15), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(2, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Message for the AssertionError in applySnapshot, cached in cell 3. Its 20 chars with factor
     * 28 give mix 560, step 11, shift 3.
     */
    private static String text2() {
        LinkCell target = LinkCell.cells.get(3);
        if (target == null) {
            try {
                target = LinkCell.keep(3, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u163e\u162e\u1638\u1612\u1617\u1619\u166a\u1672\u1677\u164d\u1604\u1650\u16a1\u16ab\u16b4\u1686\u168d\u169b\u16e0\u16f6", 11, 3, 28), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(3, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Message for the RuntimeException in captureTileState, cached in cell 4. Its 15 chars with
     * factor 16 give mix 240.
     */
    private static String text3() {
        LinkCell target = LinkCell.cells.get(4);
        if (target == null) {
            try {
                target = LinkCell.keep(4, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u14f8\u14f4\u14fc\u14de\u14c2\u149c\u14aa\u14a9\u14a1\u149a\u1490\u1482\u147b\u1461\u1475", 11, 6, 16), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(4, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Key under which captureTileState stores the container marker, with text5 as its value,
     * cached in cell 5. Its 9 chars with factor 29 give mix 261.
     */
    private static String text4() {
        LinkCell target = LinkCell.cells.get(5);
        if (target == null) {
            try {
                target = LinkCell.keep(5, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u151d\u151b\u1504\u1514\u1537\u1525\u152c\u155d\u155c", 10, 6, 29), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(5, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Value stored under the text4 key for containers, cached in cell 6. Its 4 chars with factor
     * 26 give mix 104, with step 1 and shift 1.
     */
    private static String text5() {
        LinkCell target = LinkCell.cells.get(6);
        if (target == null) {
            try {
                target = LinkCell.keep(6, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u1467\u1460\u1465\u1474", 1, 1, 26), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(6, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Key for the recorded inventory size, cached in cell 7. Its 14 chars with factor 1 give mix
     * 14, step 10, shift 4.
     */
    private static String text6() {
        LinkCell target = LinkCell.cells.get(7);
        if (target == null) {
            try {
                target = LinkCell.keep(7, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u1416\u1410\u140f\u141f\u143c\u142e\u1427\u1456\u1457\u1402\u1462\u1472\u1477\u1492", 10, 4, 1), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(7, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Key for the furnace burn time written by captureTileState, cached in cell 8. Its 17 chars
     * with factor 27 give mix 459. applyFurnaceData reads the value back only if text75 and text76
     * decode to the same text.
     */
    private static String text7() {
        LinkCell target = LinkCell.cells.get(8);
        if (target == null) {
            try {
                target = LinkCell.keep(8, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u15d6\u15c0\u15c8\u15d1\u15c5\u15ca\u15cb\u15be\u15fa\u15e8\u15f0\u15e9\u15a1\u1585\u159f\u1596\u1584", 5, 4, 27), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(8, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Key for the furnace cook time on capture, cached in cell 9. Its 17 chars with factor 16 give
     * mix 272; the restore side uses text78 and text79.
     */
    private static String text8() {
        LinkCell target = LinkCell.cells.get(9);
        if (target == null) {
            try {
                target = LinkCell.keep(9, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u150d\u1516\u1508\u151c\u1528\u1522\u153d\u157d\u154c\u1548\u1551\u155d\u1520\u1571\u1575\u1579\u1586", 8, 1, 16), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(9, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Key for the total furnace cook time on capture, cached in cell 10. Its 23 chars with factor
     * 25 give mix 575; the restore side uses text80 and text81.
     */
    private static String text9() {
        LinkCell target = LinkCell.cells.get(10);
        if (target == null) {
            try {
                target = LinkCell.keep(10, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u1622\u1638\u1624\u1631\u1601\u160a\u1617\u1656\u166f\u167a\u1671\u164c\u1605\u1645\u1653\u16ae\u16b1\u16f0\u1692\u1680\u1684\u1698\u16ee", 9, 5, 25), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(10, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Key for the spawner's entity type name on capture, cached in cell 11. Its 12 chars with
     * factor 13 give mix 156; applySpawnerData reads text82.
     */
    private static String text10() {
        LinkCell target = LinkCell.cells.get(11);
        if (target == null) {
            try {
                target = LinkCell.keep(11, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u1494\u1492\u148c\u149f\u149d\u149b\u148b\u14e9\u14ba\u14b2\u14a4\u14b4", 5, 3, 13), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(11, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Key for the spawner delay on capture, cached in cell 12. Its 13 chars with factor 15 give
     * mix 195; the restore side checks text84 and reads text85.
     */
    private static String text11() {
        LinkCell target = LinkCell.cells.get(12);
        if (target == null) {
            try {
                target = LinkCell.keep(12, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u14cb\u14cd\u14d3\u14c0\u14c2\u14c4\u14d4\u14b6\u14f4\u14f0\u14e6\u14ee\u14fd", 5, 5, 15), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(12, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Key for the minimum spawn delay, cached in cell 13. Its 17 chars with factor 15 give mix
     * 255; the restore pair is text86 and text87.
     */
    private static String text12() {
        LinkCell target = LinkCell.cells.get(13);
        if (target == null) {
            try {
                target = LinkCell.keep(13, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u14f7\u14f8\u14fd\u14d7\u14da\u14dd\u14be\u14fd\u1489\u1481\u1492\u142d\u1470\u147d\u1440\u1451\u143d", 12, 5, 15), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(13, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Key for the maximum spawn delay, cached in cell 14. Its 17 chars with factor 4 give mix 68;
     * the restore pair is text88 and text89.
     */
    private static String text13() {
        LinkCell target = LinkCell.cells.get(14);
        if (target == null) {
            try {
                target = LinkCell.keep(14, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u144c\u144d\u145a\u144e\u1459\u1450\u1441\u141c\u1443\u144d\u1452\u1405\u1442\u1441\u144e\u1441\u1464", 2, 3, 4), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(14, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Key for the spawn count, cached in cell 15. Its 13 chars with factor 12 give mix 156; the
     * restore pair is text90 and text91.
     */
    private static String text14() {
        LinkCell target = LinkCell.cells.get(15);
        if (target == null) {
            try {
                target = LinkCell.keep(15, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u1494\u149d\u1492\u148e\u14a1\u14b0\u14a9\u148c\u14d4\u14d2\u14f6\u14e7\u14eb", 10, 4, 12), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(15, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Key for the spawn range, cached in cell 16. Its 13 chars with factor 12 also give mix 156,
     * but step 12 and shift 6 differ from text14; the restore pair is text92 and text93.
     */
    private static String text15() {
        LinkCell target = LinkCell.cells.get(16);
        if (target == null) {
            try {
                target = LinkCell.keep(16, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u1494\u149b\u149e\u14b4\u14b9\u14be\u14dd\u149e\u14f5\u14ea\u14f1\u1404\u1412", 12, 6, 12), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(16, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Key for the required player range, cached in cell 17. Its 22 chars with factor 22 give mix
     * 484; the restore pair is text95 and text96.
     */
    private static String text16() {
        LinkCell target = LinkCell.cells.get(17);
        if (target == null) {
            try {
                target = LinkCell.keep(17, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u15ec\u15e8\u15f0\u15fd\u15ed\u15d9\u15c7\u1583\u15d4\u15c4\u15a9\u15a6\u15a3\u15b7\u1599\u1593\u15c0\u1598\u1582\u1576\u1576\u156b", 7, 3, 22), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(17, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Key for the maximum nearby entities, cached in cell 18. Its 18 chars with factor 25 give mix
     * 450; the restore pair is text97 and text98.
     */
    private static String text17() {
        LinkCell target = LinkCell.cells.get(18);
        if (target == null) {
            try {
                target = LinkCell.keep(18, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u15ca\u15c1\u15c8\u15d6\u15f7\u15f4\u15fb\u15ac\u1594\u1590\u1591\u15cc\u15b7\u15b4\u15a8\u15b3\u155b\u1548", 8, 5, 25), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(18, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Key for the skull owner's UUID on capture, cached in cell 19. Its 16 chars with factor 14
     * give mix 224; applySkullOwner reads text99.
     */
    private static String text18() {
        LinkCell target = LinkCell.cells.get(19);
        if (target == null) {
            try {
                target = LinkCell.keep(19, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u14e8\u14fc\u14f6\u14d3\u14c7\u148a\u14bc\u14b8\u1495\u1492\u1491\u1432\u147e\u1472\u145a\u144b", 12, 4, 14), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(19, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Key for the skull owner's name on capture, cached in cell 20. Its 16 chars with factor 26
     * give mix 416; applySkullOwner reads text100.
     */
    private static String text19() {
        LinkCell target = LinkCell.cells.get(20);
        if (target == null) {
            try {
                target = LinkCell.keep(20, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u15a8\u15be\u15b2\u159d\u158f\u15b0\u15e0\u15ce\u15c5\u15c0\u1525\u156c\u151d\u150c\u1572\u156c", 14, 5, 26), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(20, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * First material-name suffix that makes shouldSnapshot return true, cached in cell 21. Its 11
     * chars with factor 22 give mix 242.
     */
    private static String text20() {
        LinkCell target = LinkCell.cells.get(21);
        if (target == null) {
            try {
                target = LinkCell.keep(21, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u14da\u14cf\u14c0\u14ef\u14fa\u148a\u148f\u14b4\u14bb\u14b8\u145d", 14, 6, 22), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(21, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Second accepted suffix in shouldSnapshot, cached in cell 22. Its 5 chars with factor 14 give
     * mix 70, step 5, shift 2.
     */
    private static String text21() {
        LinkCell target = LinkCell.cells.get(22);
        if (target == null) {
            try {
                target = LinkCell.keep(22, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u1462\u146b\u147e\u1475\u1466", 5, 2, 14), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(22, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Third accepted suffix, cached in cell 23. Its 10 chars with factor 22 give mix 220, step 2,
     * shift 6.
     */
    private static String text22() {
        LinkCell target = LinkCell.cells.get(23);
        if (target == null) {
            try {
                target = LinkCell.keep(23, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u14f8\u14f2\u14e2\u14ed\u14e3\u14f2\u14f8\u14e0\u14f0\u14fb", 2, 6, 22), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(23, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Fourth accepted suffix in the first group, cached in cell 24. Its 13 chars with factor 12
     * give mix 156.
     */
    private static String text23() {
        LinkCell target = LinkCell.cells.get(24);
        if (target == null) {
            try {
                target = LinkCell.keep(24, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u14b8\u14a2\u14bc\u148e\u1495\u14ee\u14e6\u14fa\u14d2\u14c3\u142e\u142d\u1436", 13, 2, 12), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(24, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Suffix tested before the second group of endsWith checks, cached in cell 25. Its 18 chars
     * with factor 28 give mix 504.
     */
    private static String text24() {
        LinkCell target = LinkCell.cells.get(25);
        if (target == null) {
            try {
                target = LinkCell.keep(25, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u15dc\u15de\u15d6\u15d1\u15e7\u15ee\u15f7\u1584\u159d\u159e\u15ae\u15a3\u15bc\u155e\u155c\u155c\u1564\u1567", 10, 5, 28), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(25, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Message for the IllegalArgumentException between the two suffix groups in shouldSnapshot,
     * cached in cell 26. Its 18 chars with factor 27 give mix 486.
     */
    private static String text25() {
        LinkCell target = LinkCell.cells.get(26);
        if (target == null) {
            try {
                target = LinkCell.keep(26, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u15f4\u15f5\u15f5\u15ea\u15fd\u15a3\u15d6\u15c2\u15d9\u158b\u15ce\u15b9\u15f5\u15a1\u15a8\u15a9\u159a\u159e", 6, 6, 27), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(26, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Accepted suffix in the second group, cached in cell 27. Its 5 chars with factor 15 give mix
     * 75, step 7, shift 2.
     */
    private static String text26() {
        LinkCell target = LinkCell.cells.get(27);
        if (target == null) {
            try {
                target = LinkCell.keep(27, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u146f\u147f\u147b\u1464\u1469", 7, 2, 15), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(27, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Accepted suffix in the second group, cached in cell 28. Its 10 chars with factor 23 give mix
     * 230.
     */
    private static String text27() {
        LinkCell target = LinkCell.cells.get(28);
        if (target == null) {
            try {
                target = LinkCell.keep(28, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u14c2\u14cd\u14d2\u14c4\u14cd\u14e1\u14ff\u14e9\u14e5\u14e7", 7, 3, 23), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(28, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Accepted suffix in the second group, cached in cell 29. Its 6 chars with factor 19 give mix
     * 114.
     */
    private static String text28() {
        LinkCell target = LinkCell.cells.get(29);
        if (target == null) {
            try {
                target = LinkCell.keep(29, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u1456\u145c\u144e\u144e\u145d\u145b", 6, 5, 19), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(29, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Last accepted suffix, cached in cell 30. Its 11 chars with factor 19 give mix 209, step 11,
     * shift 2.
     */
    private static String text29() {
        LinkCell target = LinkCell.cells.get(30);
        if (target == null) {
            try {
                target = LinkCell.keep(30, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u14f5\u14f6\u14fd\u14c7\u14cb\u14c3\u14ba\u14ad\u14a5\u1487\u148a", 11, 2, 19), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(30, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Exact name that sets index 16 when the name hash is -2106796063, cached in cell 31. Its 6
     * chars with factor 15 give mix 90.
     */
    private static String text30() {
        LinkCell target = LinkCell.cells.get(31);
        if (target == null) {
            try {
                target = LinkCell.keep(31, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u146b\u146a\u1462\u1474\u1468\u147c", 2, 6, 15), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(31, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Exact name for hash case -1987017078, index 13, cached in cell 32. Its 11 chars with factor
     * 5 give mix 55.
     */
    private static String text31() {
        LinkCell target = LinkCell.cells.get(32);
        if (target == null) {
            try {
                target = LinkCell.keep(32, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u1409\u1405\u1406\u141c\u1402\u1430\u1425\u1435\u1431\u1420\u145e", 7, 5, 5), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(32, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Exact name for hash case -1845208861, index 23, cached in cell 33. Its 6 chars with factor
     * 21 give mix 126.
     */
    private static String text32() {
        LinkCell target = LinkCell.cells.get(33);
        if (target == null) {
            try {
                target = LinkCell.keep(33, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u1456\u1445\u1450\u1469\u1474\u1416", 13, 4, 21), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(33, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Exact name for hash case -1651248210, index 12, cached in cell 34. Its 7 chars with factor
     * 28 give mix 196.
     */
    private static String text33() {
        LinkCell target = LinkCell.cells.get(34);
        if (target == null) {
            try {
                target = LinkCell.keep(34, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u14fb\u14e9\u14f8\u14e3\u14ff\u14ee\u14f5", 4, 3, 28), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(34, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Exact name for hash case -1629786261, index 9, cached in cell 35. Its 17 chars with factor
     * 22 give mix 374.
     */
    private static String text34() {
        LinkCell target = LinkCell.cells.get(35);
        if (target == null) {
            try {
                target = LinkCell.keep(35, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u1549\u1548\u155c\u154d\u1554\u155e\u155d\u1545\u1572\u156d\u1560\u1575\u1578\u157a\u1561\u157e\u151f", 4, 6, 22), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(35, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Message for the IllegalStateException in the index 9 case, cached in cell 36. Its 18 chars
     * with factor 25 give mix 450.
     */
    private static String text35() {
        LinkCell target = LinkCell.cells.get(36);
        if (target == null) {
            try {
                target = LinkCell.keep(36, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u15d0\u15d1\u15d1\u15ce\u15d9\u1587\u15f2\u15e6\u15fd\u15af\u15ea\u159d\u15d1\u1585\u158c\u158d\u15be\u15ba", 6, 6, 25), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(36, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Exact name for hash case -1534227735, index 19, cached in cell 37. Its 11 chars with factor
     * 10 give mix 110.
     */
    private static String text36() {
        LinkCell target = LinkCell.cells.get(37);
        if (target == null) {
            try {
                target = LinkCell.keep(37, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u1458\u145f\u145d\u1445\u1452\u145c\u144a\u1461\u1472\u147c\u1474", 5, 3, 10), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(37, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Exact name for hash case -1432029655, index 26, cached in cell 38. Its 17 chars with factor
     * 22 give mix 374.
     */
    private static String text37() {
        LinkCell target = LinkCell.cells.get(38);
        if (target == null) {
            try {
                target = LinkCell.keep(38, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u155e\u155b\u1558\u1554\u1548\u1541\u1556\u1557\u1541\u1544\u154d\u156a\u157a\u156a\u1570\u1564\u1573", 3, 3, 22), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(38, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Exact name for hash case -1390657193, index 5, cached in cell 39. Its 18 chars with factor
     * 28 give mix 504, step 7, shift 1.
     */
    private static String text38() {
        LinkCell target = LinkCell.cells.get(39);
        if (target == null) {
            try {
                target = LinkCell.keep(39, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u15c0\u15cc\u15c5\u15c4\u15d8\u15ee\u15ef\u15f5\u15e0\u15fa\u158f\u1584\u159a\u158d\u15ae\u15a8\u15b7\u15ba", 7, 1, 28), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(39, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Exact name for hash case -1293575864, index 24, cached in cell 40. Its 7 chars with factor 6
     * give mix 42.
     */
    private static String text39() {
        LinkCell target = LinkCell.cells.get(40);
        if (target == null) {
            try {
                target = LinkCell.keep(40, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u1402\u140a\u1406\u1427\u1432\u1422\u1440", 11, 2, 6), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(40, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Exact name for hash case -1266861419, index 11, cached in cell 41. Its 9 chars with factor
     * 10 give mix 90.
     */
    private static String text40() {
        LinkCell target = LinkCell.cells.get(41);
        if (target == null) {
            try {
                target = LinkCell.keep(41, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u1465\u146f\u147c\u1464\u1478\u144c\u1458\u1455\u144b", 7, 4, 10), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(41, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Exact name for hash case -1163158490, index 27, cached in cell 42. Its 15 chars with factor
     * 28 give mix 420.
     */
    private static String text41() {
        LinkCell target = LinkCell.cells.get(42);
        if (target == null) {
            try {
                target = LinkCell.keep(42, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u158c\u1581\u159a\u15ae\u15ba\u15ab\u15d4\u15dd\u15d2\u15ef\u15ee\u15f5\u151a\u151e\u1501", 11, 6, 28), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(42, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Exact name for hash case -1147477375, index 25, cached in cell 43. Its 15 chars with factor
     * 30 give mix 450.
     */
    private static String text42() {
        LinkCell target = LinkCell.cells.get(43);
        if (target == null) {
            try {
                target = LinkCell.keep(43, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u15ea\u15eb\u15e7\u15fe\u15e2\u15f3\u15c8\u15c1\u15cc\u15d0\u15c7\u15b7\u15be\u15b4\u15a6", 6, 4, 30), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(43, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Exact name for hash case -539340890, index 17, cached in cell 44. Its 7 chars with factor 21
     * give mix 147.
     */
    private static String text43() {
        LinkCell target = LinkCell.cells.get(44);
        if (target == null) {
            try {
                target = LinkCell.keep(44, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u14a2\u14b4\u14b1\u14b6\u148e\u148a\u1486", 9, 6, 21), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(44, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Exact name for hash case -418140412, index 28, cached in cell 45. Its 13 chars with factor
     * 21 give mix 273.
     */
    private static String text44() {
        LinkCell target = LinkCell.cells.get(45);
        if (target == null) {
            try {
                target = LinkCell.keep(45, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u153e\u1533\u153d\u151b\u1516\u1518\u156c\u1578\u1571\u1541\u1541\u1540\u15ba", 11, 4, 21), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(45, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Exact name for hash case -359581482, index 7, cached in cell 46. Its 10 chars with factor 7
     * give mix 70.
     */
    private static String text45() {
        LinkCell target = LinkCell.cells.get(46);
        if (target == null) {
            try {
                target = LinkCell.keep(46, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u147e\u147b\u1462\u1476\u1458\u1442\u144a\u1456\u143a\u143e", 9, 6, 7), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(46, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Exact name for hash case 64089825, index 4, cached in cell 47. Its 5 chars with factor 25
     * give mix 125.
     */
    private static String text46() {
        LinkCell target = LinkCell.cells.get(47);
        if (target == null) {
            try {
                target = LinkCell.keep(47, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u1445\u1444\u1457\u144b\u147b", 10, 2, 25), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(47, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Exact name for hash case 135397841, index 2, cached in cell 48. Its 13 chars with factor 26
     * give mix 338.
     */
    private static String text47() {
        LinkCell target = LinkCell.cells.get(48);
        if (target == null) {
            try {
                target = LinkCell.keep(48, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u156b\u1566\u156e\u1573\u1571\u1579\u157d\u1569\u1563\u157c\u1576\u154b\u1548", 3, 6, 26), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(48, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Exact name for hash case 212343096, index 14, cached in cell 49. Its 7 chars with factor 3
     * give mix 21, step 1, shift 4.
     */
    private static String text48() {
        LinkCell target = LinkCell.cells.get(49);
        if (target == null) {
            try {
                target = LinkCell.keep(49, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u1428\u143a\u143e\u1423\u142b\u1428\u142d", 1, 4, 3), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(49, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Exact name for hash case 235097689, index 6, cached in cell 50. Its 13 chars with factor 21
     * give mix 273, step 2, shift 2.
     */
    private static String text49() {
        LinkCell target = LinkCell.cells.get(50);
        if (target == null) {
            try {
                target = LinkCell.keep(50, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u1529\u1527\u1523\u1521\u1522\u152f\u1523\u153a\u153a\u1536\u1533\u153d\u153a", 2, 2, 21), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(50, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Exact name for hash case 517091002, index 22, cached in cell 51. Its 14 chars with factor 27
     * give mix 378.
     */
    private static String text50() {
        LinkCell target = LinkCell.cells.get(51);
        if (target == null) {
            try {
                target = LinkCell.keep(51, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u1552\u1546\u155c\u1541\u155a\u154a\u154a\u1555\u1573\u156c\u156c\u1566\u1574\u1567", 4, 4, 27), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(51, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Message for the IllegalStateException in the index 22 case, cached in cell 52. Its 20 chars
     * with factor 5 give mix 100.
     */
    private static String text51() {
        LinkCell target = LinkCell.cells.get(52);
        if (target == null) {
            try {
                target = LinkCell.keep(52, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u146a\u1470\u1478\u1464\u146b\u147f\u147a\u146c\u1472\u1472\u1435\u1477\u147c\u147c\u1475\u1479\u147b\u1467\u1462\u1462", 1, 5, 5), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(52, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Exact name for hash case 770661719, index 18, cached in cell 53. Its 7 chars with factor 4
     * give mix 28, step 6, shift 1.
     */
    private static String text52() {
        LinkCell target = LinkCell.cells.get(53);
        if (target == null) {
            try {
                target = LinkCell.keep(53, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u142b\u1424\u1429\u1420\u1438\u1429\u140e", 6, 1, 4), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(53, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Message for the IllegalArgumentException in the index 18 case, cached in cell 54. Its 20
     * chars with factor 15 give mix 300.
     */
    private static String text53() {
        LinkCell target = LinkCell.cells.get(54);
        if (target == null) {
            try {
                target = LinkCell.keep(54, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u1522\u153f\u153e\u153d\u153e\u152d\u1511\u1508\u1500\u1507\u1549\u1574\u1573\u1574\u1564\u1567\u1547\u155c\u1550\u154f", 6, 2, 15), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(54, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Exact name for hash case 829430804, index 20, cached in cell 55. Its 14 chars with factor 18
     * give mix 252.
     */
    private static String text54() {
        LinkCell target = LinkCell.cells.get(55);
        if (target == null) {
            try {
                target = LinkCell.keep(55, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u14d4\u14ce\u14c6\u14d5\u14e4\u14ea\u14f8\u1480\u1482\u149d\u14ae\u14b1\u14ad\u1450", 10, 3, 18), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(55, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Exact name for hash case 958551061, index 21, cached in cell 56. Its 12 chars with factor 2
     * give mix 24, step 2, shift 2.
     */
    private static String text55() {
        LinkCell target = LinkCell.cells.get(56);
        if (target == null) {
            try {
                target = LinkCell.keep(56, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u1430\u1422\u1432\u1429\u1421\u1437\u143d\u1429\u143f\u1420\u143a\u1425", 2, 2, 2), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(56, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Message for the first RuntimeException in the index 21 case, cached in cell 57. Its 20 chars
     * with factor 16 give mix 320.
     */
    private static String text56() {
        LinkCell target = LinkCell.cells.get(57);
        if (target == null) {
            try {
                target = LinkCell.keep(57, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u154e\u1551\u1556\u154f\u155b\u154a\u1540\u1553\u157e\u157b\u1533\u1574\u1564\u1561\u1567\u156e\u150f\u1516\u151c\u1519", 4, 5, 16), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(57, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Message for the second RuntimeException in the index 21 case, cached in cell 58. Its 14
     * chars with factor 26 give mix 364.
     */
    private static String text57() {
        LinkCell target = LinkCell.cells.get(58);
        if (target == null) {
            try {
                target = LinkCell.keep(58, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u1579\u156e\u1563\u155f\u1507\u1559\u153a\u1525\u1512\u1509\u150a\u15fd\u15e4\u15ee", 12, 6, 26), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(58, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Exact name for hash case 1545025079, index 3, cached in cell 59. Its 13 chars with factor 21
     * give mix 273, step 3, shift 1.
     */
    private static String text58() {
        LinkCell target = LinkCell.cells.get(59);
        if (target == null) {
            try {
                target = LinkCell.keep(59, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u1528\u153b\u1528\u1535\u152d\u1529\u153c\u1523\u1525\u1521\u1530\u1500\u150c", 3, 1, 21), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(59, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Exact name for hash case 1742992045, index 8, cached in cell 60. Its 7 chars with factor 26
     * give mix 182.
     */
    private static String text59() {
        LinkCell target = LinkCell.cells.get(60);
        if (target == null) {
            try {
                target = LinkCell.keep(60, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u148e\u149c\u148a\u1482\u1495\u1487\u148d", 3, 3, 26), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(60, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Exact name for hash case 1952076710, index 0, cached in cell 61. Its 6 chars with factor 25
     * give mix 150.
     */
    private static String text60() {
        LinkCell target = LinkCell.cells.get(61);
        if (target == null) {
            try {
                target = LinkCell.keep(61, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u14af\u14a9\u14b4\u14b1\u14be\u14ba", 5, 1, 25), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(61, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Exact name for hash case 1955250244, index 1, cached in cell 62. Its 6 chars with factor 17
     * give mix 102.
     */
    private static String text61() {
        LinkCell target = LinkCell.cells.get(62);
        if (target == null) {
            try {
                target = LinkCell.keep(62, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u145f\u1450\u144c\u1446\u1472\u147b", 8, 6, 17), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(62, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Message for the IllegalArgumentException in the index 1 case, cached in cell 63. Its 18
     * chars with factor 22 give mix 396.
     */
    private static String text62() {
        LinkCell target = LinkCell.cells.get(63);
        if (target == null) {
            try {
                target = LinkCell.keep(63, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u159e\u159a\u1595\u159b\u1583\u15d8\u158a\u1597\u159b\u15cc\u1586\u15b0\u15f3\u15a2\u15bc\u15b4\u15a1\u15a0", 3, 4, 22), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(63, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Exact name for hash case 2072013005, index 10, cached in cell 64. Its 13 chars with factor 5
     * give mix 65, step 14, shift 3.
     */
    private static String text63() {
        LinkCell target = LinkCell.cells.get(64);
        if (target == null) {
            try {
                target = LinkCell.keep(64, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u147e\u1471\u1465\u145f\u1450\u143d\u143a\u141d\u140f\u141a\u14e7\u14ee\u14c7", 14, 3, 5), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(64, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Exact name for hash case 2136719412, index 15, cached in cell 65. Its 6 chars with factor 30
     * give mix 180.
     */
    private static String text64() {
        LinkCell target = LinkCell.cells.get(65);
        if (target == null) {
            try {
                target = LinkCell.keep(65, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u1487\u1485\u1495\u1490\u149e\u1484", 5, 4, 30), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(65, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Key under which putNameAndLock stores a non-blank custom name, cached in cell 66. Its 11
     * chars with factor 17 give mix 187; applyTileState looks the name up through text68 and
     * text69.
     */
    private static String text65() {
        LinkCell target = LinkCell.cells.get(66);
        if (target == null) {
            try {
                target = LinkCell.keep(66, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u14a3\u14b1\u14bb\u14b8\u14bf\u14b9\u14f5\u14b2\u1481\u1489\u148d", 4, 5, 17), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(66, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Key under which putNameAndLock stores a non-blank lock, cached in cell 67. Its 4 chars with
     * factor 25 give mix 100; the restore side uses text71 and text72.
     */
    private static String text66() {
        LinkCell target = LinkCell.cells.get(67);
        if (target == null) {
            try {
                target = LinkCell.keep(67, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u1473\u1471\u147e\u1477", 1, 4, 25), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(67, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Message for the IllegalArgumentException at the end of applyBlockData, cached in cell 68.
     * Its 18 chars with factor 7 give mix 126.
     */
    private static String text67() {
        LinkCell target = LinkCell.cells.get(68);
        if (target == null) {
            try {
                target = LinkCell.keep(68, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u146c\u1469\u1465\u1466\u1475\u142f\u1466\u147e\u1461\u1437\u147e\u1475\u143d\u146d\u1478\u1475\u1442\u1442", 2, 5, 7), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(68, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Key whose presence lets applyTileState set the custom name, cached in cell 69. Its 11 chars
     * with factor 4 give mix 44.
     */
    private static String text68() {
        LinkCell target = LinkCell.cells.get(69);
        if (target == null) {
            try {
                target = LinkCell.keep(69, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u1434\u142f\u143e\u1404\u140c\u147b\u1434\u1462\u145e\u144f\u14b0", 13, 5, 4), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(69, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Key read for the custom name value, cached in cell 70. Its 11 chars with factor 7 give mix
     * 77. If it decodes differently from text68, the name is set to null.
     */
    private static String text69() {
        LinkCell target = LinkCell.cells.get(70);
        if (target == null) {
            try {
                target = LinkCell.keep(70, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u1455\u1444\u144b\u1457\u1445\u1478\u1431\u1469\u146f\u1464\u1415", 7, 6, 7), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(70, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Message for the AssertionError after the name step in applyTileState, cached in cell 71. Its
     * 16 chars with factor 6 give mix 96.
     */
    private static String text70() {
        LinkCell target = LinkCell.cells.get(71);
        if (target == null) {
            try {
                target = LinkCell.keep(71, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u146e\u1473\u1472\u1471\u1473\u1460\u145c\u1445\u144f\u1448\u1406\u142e\u1433\u1438\u143b\u1425", 6, 3, 6), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(71, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Key whose presence lets applyTileState set the lock, cached in cell 72. Its 4 chars with
     * factor 30 give mix 120.
     */
    private static String text71() {
        LinkCell target = LinkCell.cells.get(72);
        if (target == null) {
            try {
                target = LinkCell.keep(72, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u146f\u1464\u1470\u1470", 8, 5, 30), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(72, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Key read for the lock value, cached in cell 73. Its 4 chars with factor 24 give mix 96, with
     * step 1 and shift 1.
     */
    private static String text72() {
        LinkCell target = LinkCell.cells.get(73);
        if (target == null) {
            try {
                target = LinkCell.keep(73, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u1477\u1475\u147b\u1472", 1, 1, 24), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(73, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Message for the IllegalArgumentException after the lock step, cached in cell 74. Its 20
     * chars with factor 28 give mix 560.
     */
    private static String text73() {
        LinkCell target = LinkCell.cells.get(74);
        if (target == null) {
            try {
                target = LinkCell.keep(74, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u1628\u1623\u162b\u162d\u1623\u161a\u1600\u1613\u161d\u1600\u162d\u1670\u1676\u167f\u1645\u1643\u164f\u1655\u165a\u16a0", 7, 6, 28), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(74, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Message for the RuntimeException after the inventory restore, cached in cell 75. Its 15
     * chars with factor 25 give mix 375.
     */
    private static String text74() {
        LinkCell target = LinkCell.cells.get(75);
        if (target == null) {
            try {
                target = LinkCell.keep(75, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u157f\u1575\u1577\u155f\u155d\u156d\u1521\u1538\u1516\u150b\u15fb\u15f3\u15e4\u15c0\u15de", 13, 4, 25), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(75, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Key tested for the furnace burn time in applyFurnaceData, cached in cell 76. Its 17 chars
     * with factor 26 give mix 442.
     */
    private static String text75() {
        LinkCell target = LinkCell.cells.get(76);
        if (target == null) {
            try {
                target = LinkCell.keep(76, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u15a7\u15b3\u15bd\u15ba\u15bd\u1580\u158f\u15dc\u1599\u1589\u15f7\u15e0\u15bb\u15ed\u15c9\u15c6\u15d0", 7, 2, 26), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(76, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Key read for the burn time value, cached in cell 77. Its 17 chars with factor 16 give mix
     * 272, step 14, shift 1.
     */
    private static String text76() {
        LinkCell target = LinkCell.cells.get(77);
        if (target == null) {
            try {
                target = LinkCell.keep(77, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u150d\u1510\u1504\u152e\u1530\u154c\u1559\u1527\u157d\u1564\u1590\u159a\u15e8\u15af\u15c1\u15d3\u15e6", 14, 1, 16), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(77, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Message for the IllegalStateException in applyFurnaceData, cached in cell 78. Its 14 chars
     * with factor 22 give mix 308.
     */
    private static String text77() {
        LinkCell target = LinkCell.cells.get(78);
        if (target == null) {
            try {
                target = LinkCell.keep(78, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u1526\u1525\u1532\u1527\u152f\u1537\u1535\u153c\u154b\u150a\u1510\u1514\u1516\u150f", 4, 1, 22), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(78, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Key tested for the cook time in applyFurnaceData, cached in cell 79. Its 17 chars with
     * factor 24 give mix 408.
     */
    private static String text78() {
        LinkCell target = LinkCell.cells.get(79);
        if (target == null) {
            try {
                target = LinkCell.keep(79, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u1585\u1592\u1599\u1581\u1592\u1594\u159e\u15d2\u15a0\u15a8\u15a4\u15a4\u15fe\u15a3\u15b2\u15b2\u15c6", 4, 6, 24), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(79, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Key read for the cook time value, cached in cell 80. Its 17 chars with factor 21 give mix
     * 357.
     */
    private static String text79() {
        LinkCell target = LinkCell.cells.get(80);
        if (target == null) {
            try {
                target = LinkCell.keep(80, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u1578\u156c\u1562\u1565\u1563\u155e\u1551\u1502\u1545\u154e\u1537\u1538\u1567\u1531\u1515\u151a\u150b", 7, 5, 21), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(80, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Key tested for the total cook time, cached in cell 81. Its 23 chars with factor 29 give mix
     * 667, step 1, shift 6.
     */
    private static String text80() {
        LinkCell target = LinkCell.cells.get(81);
        if (target == null) {
            try {
                target = LinkCell.keep(81, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u1686\u1694\u1690\u168d\u1685\u1686\u1683\u16ca\u168b\u1686\u1685\u1680\u16c1\u1699\u1687\u1682\u1695\u16dc\u1686\u169c\u1680\u1694\u169a", 1, 6, 29), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(81, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Key read for the total cook time value, cached in cell 82. Its 23 chars with factor 20 give
     * mix 460, step 13, shift 3.
     */
    private static String text81() {
        LinkCell target = LinkCell.cells.get(82);
        if (target == null) {
            try {
                target = LinkCell.keep(82, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u15d1\u15cf\u15df\u15fe\u15e2\u1595\u159c\u15c1\u15bd\u15ac\u155b\u1552\u1507\u156b\u1569\u1518\u1500\u1545\u152b\u152d\u14c5\u14c5\u14c7", 13, 3, 20), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(82, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Key read for the spawned entity type name in applySpawnerData, cached in cell 83. Its 12
     * chars with factor 7 give mix 84.
     */
    private static String text82() {
        LinkCell target = LinkCell.cells.get(83);
        if (target == null) {
            try {
                target = LinkCell.keep(83, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u145c\u1459\u1442\u144a\u1459\u1454\u1479\u1428\u146b\u1460\u1463\u1408", 6, 5, 7), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(83, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Message for the RuntimeException after setting the spawned type, cached in cell 84. Its 14
     * chars with factor 26 give mix 364.
     */
    private static String text83() {
        LinkCell target = LinkCell.cells.get(84);
        if (target == null) {
            try {
                target = LinkCell.keep(84, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u1579\u1566\u1573\u1577\u1527\u1571\u156a\u156d\u1552\u1541\u155a\u1555\u1544\u1546", 4, 4, 26), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(84, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Key tested for the spawner delay, cached in cell 85. Its 13 chars with factor 29 give mix
     * 377.
     */
    private static String text84() {
        LinkCell target = LinkCell.cells.get(85);
        if (target == null) {
            try {
                target = LinkCell.keep(85, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u1571\u157f\u1578\u1553\u155a\u1524\u153d\u1577\u150a\u1516\u15e9\u15e9\u15e1", 13, 1, 29), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(85, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Key read for the spawner delay value, cached in cell 86. Its 13 chars with factor 19 give
     * mix 247.
     */
    private static String text85() {
        LinkCell target = LinkCell.cells.get(86);
        if (target == null) {
            try {
                target = LinkCell.keep(86, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u14ff\u14f7\u14fb\u14da\u14ce\u14de\u14bc\u14ec\u14b0\u148a\u148e\u1494\u1471", 11, 6, 19), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(86, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Key tested for the minimum spawn delay, cached in cell 87. Its 17 chars with factor 29 give
     * mix 493.
     */
    private static String text86() {
        LinkCell target = LinkCell.cells.get(87);
        if (target == null) {
            try {
                target = LinkCell.keep(87, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u15e5\u15e3\u15fd\u15ee\u15ec\u15ea\u15fa\u1598\u15d3\u15d2\u15ca\u158c\u15ce\u15b2\u15bc\u15bc\u15bf", 5, 5, 29), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(87, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Key read for the minimum spawn delay value, cached in cell 88. Its 17 chars with factor 24
     * give mix 408.
     */
    private static String text87() {
        LinkCell target = LinkCell.cells.get(88);
        if (target == null) {
            try {
                target = LinkCell.keep(88, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u1590\u159a\u1590\u158f\u15a8\u15aa\u15a6\u15f0\u15c4\u15d9\u15d5\u15af\u15e8\u15f0\u15f2\u1506\u150e", 9, 2, 24), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(88, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Key tested for the maximum spawn delay, cached in cell 89. Its 17 chars with factor 1 give
     * mix 17.
     */
    private static String text88() {
        LinkCell target = LinkCell.cells.get(89);
        if (target == null) {
            try {
                target = LinkCell.keep(89, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u1419\u1412\u141b\u1405\u1424\u1427\u1428\u147f\u1447\u1443\u1442\u141f\u146e\u1467\u1476\u1473\u1493", 8, 6, 1), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(89, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Key read for the maximum spawn delay value, cached in cell 90. Its 17 chars with factor 11
     * give mix 187.
     */
    private static String text89() {
        LinkCell target = LinkCell.cells.get(90);
        if (target == null) {
            try {
                target = LinkCell.keep(90, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u14b3\u14b7\u14af\u14a2\u14b3\u1487\u1499\u14dd\u1497\u149c\u14fc\u14a2\u14f3\u14fd\u14cd\u14cb\u14cd", 7, 2, 11), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(90, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Key tested for the spawn count, cached in cell 91. Its 13 chars with factor 17 give mix 221,
     * step 1, shift 2.
     */
    private static String text90() {
        LinkCell target = LinkCell.cells.get(91);
        if (target == null) {
            try {
                target = LinkCell.keep(91, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u14d5\u14d7\u14c5\u14d2\u14cd\u14c7\u14d3\u148d\u14cf\u14c2\u14db\u14c1\u14dd", 1, 2, 17), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(91, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Key read for the spawn count value, cached in cell 92. Its 13 chars with factor 9 give mix
     * 117.
     */
    private static String text91() {
        LinkCell target = LinkCell.cells.get(92);
        if (target == null) {
            try {
                target = LinkCell.keep(92, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u147d\u147b\u1465\u1476\u1474\u1472\u1462\u1400\u1444\u144d\u1448\u1456\u1447", 5, 3, 9), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(92, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Key tested for the spawn range, cached in cell 93. Its 13 chars with factor 10 give mix 130.
     */
    private static String text92() {
        LinkCell target = LinkCell.cells.get(93);
        if (target == null) {
            try {
                target = LinkCell.keep(93, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u148a\u148a\u149e\u1487\u149b\u1493\u1499\u14c1\u1492\u1482\u1488\u14be\u14b9", 3, 3, 10), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(93, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Key read for the spawn range value, cached in cell 94. Its 13 chars with factor 9 give mix
     * 117, step 4, shift 3.
     */
    private static String text93() {
        LinkCell target = LinkCell.cells.get(94);
        if (target == null) {
            try {
                target = LinkCell.keep(94, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u147d\u147a\u1467\u1475\u1470\u147f\u1464\u143f\u145d\u144a\u1449\u1444\u145a", 4, 3, 9), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(94, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Message for the AssertionError after the spawn range step, cached in cell 95. Its 13 chars
     * with factor 15 give mix 195.
     */
    private static String text94() {
        LinkCell target = LinkCell.cells.get(95);
        if (target == null) {
            try {
                target = LinkCell.keep(95, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u14d1\u14db\u14d4\u14fe\u14e0\u1490\u1492\u14c3\u14a2\u14b8\u145a\u1442\u1440", 13, 3, 15), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(95, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Key tested for the required player range, cached in cell 96. Its 22 chars with factor 19
     * give mix 418.
     */
    private static String text95() {
        LinkCell target = LinkCell.cells.get(96);
        if (target == null) {
            try {
                target = LinkCell.keep(96, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u15aa\u15aa\u15be\u15a7\u15bb\u15b3\u15b9\u15e1\u15b3\u15a7\u15b6\u158d\u1594\u158c\u1596\u1590\u15c5\u1599\u158f\u158f\u1583\u1582", 3, 4, 19), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(96, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Key read for the required player range value, cached in cell 97. Its 22 chars with factor 5
     * give mix 110.
     */
    private static String text96() {
        LinkCell target = LinkCell.cells.get(97);
        if (target == null) {
            try {
                target = LinkCell.keep(97, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u1466\u1462\u147b\u1476\u1465\u1451\u144e\u140a\u145b\u144b\u1427\u1428\u142e\u143a\u1415\u141f\u1440\u1418\u1403\u14f7\u14f4\u14e9", 7, 1, 5), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(97, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Key tested for the maximum nearby entities, cached in cell 98. Its 18 chars with factor 15
     * give mix 270.
     */
    private static String text97() {
        LinkCell target = LinkCell.cells.get(98);
        if (target == null) {
            try {
                target = LinkCell.keep(98, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u1506\u150c\u1507\u1518\u153d\u153f\u1532\u1564\u1554\u1541\u1552\u153e\u1571\u1563\u156d\u1587\u158f\u159d", 9, 1, 15), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(98, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Key read for the maximum nearby entities value, cached in cell 99. Its 18 chars with factor
     * 27 give mix 486.
     */
    private static String text98() {
        LinkCell target = LinkCell.cells.get(99);
        if (target == null) {
            try {
                target = LinkCell.keep(99, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u15ee\u15e4\u15ee\u15f1\u15d7\u15d5\u15d9\u158f\u15b8\u15ad\u15bf\u15d3\u159f\u158d\u1582\u1568\u156f\u157d", 9, 5, 27), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(99, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Key read for the skull owner's UUID in applySkullOwner, cached in cell 100. Its 16 chars
     * with factor 1 give mix 16.
     */
    private static String text99() {
        LinkCell target = LinkCell.cells.get(100);
        if (target == null) {
            try {
                target = LinkCell.keep(100, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u1418\u1404\u1416\u140b\u1417\u1452\u141c\u1400\u1425\u142a\u1431\u146a\u142e\u142a\u143a\u1433", 4, 6, 1), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(100, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Key read for the skull owner's name, cached in cell 101. Its 16 chars with factor 25 give
     * mix 400.
     */
    private static String text100() {
        LinkCell target = LinkCell.cells.get(101);
        if (target == null) {
            try {
                target = LinkCell.keep(101, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u1598\u1587\u1591\u1593\u1599\u15e7\u15ad\u15ae\u15b9\u15b5\u15da\u158e\u15d7\u15d7\u15e3\u15e0", 7, 1, 25), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(101, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Key whose value hasInventory compares with text102, cached in cell 102. Its 9 chars with
     * factor 2 give mix 18.
     */
    private static String text101() {
        LinkCell target = LinkCell.cells.get(102);
        if (target == null) {
            try {
                target = LinkCell.keep(102, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u140a\u140b\u141d\u143a\u143c\u1441\u1449\u1457\u1473", 13, 6, 2), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(102, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Marker value that hasInventory accepts, ignoring case, cached in cell 103. Its 4 chars with
     * factor 18 give mix 72.
     */
    private static String text102() {
        LinkCell target = LinkCell.cells.get(103);
        if (target == null) {
            try {
                target = LinkCell.keep(103, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u1447\u144a\u1450\u1477", 11, 2, 18), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(103, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Message for the AssertionError in getContainerInventory, cached in cell 104. Its 15 chars
     * with factor 29 give mix 435.
     */
    private static String text103() {
        LinkCell target = LinkCell.cells.get(104);
        if (target == null) {
            try {
                target = LinkCell.keep(104, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u15bb\u15bb\u15a7\u15a9\u15b1\u15cb\u1581\u1596\u1582\u1585\u15fb\u15f5\u15e8\u15f6\u15ce", 7, 4, 29), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(104, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Message for the RuntimeException at the end of restoreInventory, cached in cell 105. Its 18
     * chars with factor 14 give mix 252.
     */
    private static String text104() {
        LinkCell target = LinkCell.cells.get(105);
        if (target == null) {
            try {
                target = LinkCell.keep(105, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u14ee\u14e3\u14e5\u14f8\u14dd\u14dc\u14da\u14af\u14a3\u14fd\u1495\u1480\u1490\u1469\u146a\u1465\u1442\u1449", 10, 5, 14), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(105, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Message for the RuntimeException in parseIntOr, cached in cell 106, the last slot of the
     * table. Its 20 chars with factor 26 give mix 520.
     */
    private static String text105() {
        LinkCell target = LinkCell.cells.get(106);
        if (target == null) {
            try {
                target = LinkCell.keep(106, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u1610\u1616\u1609\u161e\u162f\u1633\u162e\u165c\u164d\u165d\u1637\u166b\u1662\u169e\u1693\u1684\u16a6\u16b1\u16a9\u16a2", 10, 4, 26), null);
            }
            catch (LinkageError linkageError) {
                target = LinkCell.keep(106, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)target.get()).getTarget().invokeExact();
        }
        catch (Throwable throwable) {
            throw LinkCell.pass(throwable);
        }
    }

    /**
     * Holds either a linked object or the LinkageError raised while linking it. A slot therefore
     * settles once and never retries.
     */
    private static final class LinkCell {
        /**
         * There are 107 slots: 0 for text0, 1 for the bootstrap handle, and 2 to 106 for text1 to
         * text105. Adding a text accessor means growing this length.
         */
        static final AtomicReferenceArray<LinkCell> cells = new AtomicReferenceArray<>(107);
        final Object value;
        final LinkageError error;

        LinkCell(Object value, LinkageError linkageError) {
            this.value = value;
            this.error = linkageError;
        }

        static LinkCell keep(int cell, Object value, LinkageError linkageError) {
            // compareAndSet installs the new cell only into an empty slot. Reading the slot back
            // returns whichever cell won, so racing callers all use one result.
            cells.compareAndSet(cell, null, new LinkCell(value, linkageError));
            return cells.get(cell);
        }

        Object get() {
            // Returns the value on success. Otherwise it rethrows the stored error to every
            // caller.
            if (this.error == null) return this.value;
            throw this.error;
        }

        /**
         * Runs a bootstrap handle with the given arguments and validates the result before it is
         * cached.
         */
        static Object site(MethodHandle methodHandle, Object ... objectArray) {
            try {
                Object made = methodHandle.invokeWithArguments(objectArray);
                if (!(made instanceof CallSite)) throw new ClassCastException();
                // objectArray[2] is the requested MethodType, ()String from the text accessors.
                // The call site target must have exactly that type, or WrongMethodTypeException is
                // raised and then wrapped below.
                if (((CallSite)made).getTarget().type().equals(objectArray[2])) return made;
                throw new WrongMethodTypeException();
            }
            catch (Error error) {
                // Errors, including any LinkageError from the bootstrap, pass through unchanged.
                throw error;
            }
            catch (Throwable throwable) {
                // Any other throwable, such as the ClassCastException or WrongMethodTypeException
                // above, is wrapped in BootstrapMethodError. That is a LinkageError, so the text
                // accessors catch and cache it.
                throw new BootstrapMethodError(throwable);
            }
        }

        static Object constant(MethodHandle methodHandle, Object ... objectArray) {
            try {
                if (methodHandle.type().parameterCount() < 2) {
                    throw new BootstrapMethodError();
                }
                if (methodHandle.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                MethodHandle identity = MethodHandles.identity((Class<?>)objectArray[2]);
                return identity.invoke(methodHandle.invokeWithArguments(objectArray));
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        /**
         * Turns a reflective lookup failure into the matching LinkageError subtype.
         * IllegalAccessException becomes IllegalAccessError, NoSuchMethodException becomes
         * NoSuchMethodError, NoSuchFieldException becomes NoSuchFieldError, and anything else
         * becomes IncompatibleClassChangeError.
         */
        static LinkageError failure(ReflectiveOperationException reflectiveOperationException) {
            // When the cause is already a LinkageError, that cause is returned as it is.
            if (reflectiveOperationException.getCause() instanceof LinkageError) {
                return (LinkageError)reflectiveOperationException.getCause();
            }
            LinkageError linkageError = new IncompatibleClassChangeError(reflectiveOperationException.getMessage());
            if (reflectiveOperationException instanceof IllegalAccessException) {
                linkageError = new IllegalAccessError(reflectiveOperationException.getMessage());
            }
            if (reflectiveOperationException instanceof NoSuchMethodException) {
                linkageError = new NoSuchMethodError(reflectiveOperationException.getMessage());
            }
            if (reflectiveOperationException instanceof NoSuchFieldException) {
                linkageError = new NoSuchFieldError(reflectiveOperationException.getMessage());
            }
            // The cause is set to the underlying cause when one exists, and otherwise to the
            // reflective exception itself.
            linkageError.initCause(reflectiveOperationException.getCause() == null ? reflectiveOperationException : reflectiveOperationException.getCause());
            return linkageError;
        }

        /**
         * Rethrows any throwable, checked or not, without wrapping it. The unchecked cast to T is
         * erased at run time. The RuntimeException return type only lets callers write throw
         * pass(t).
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T)throwable;
        }
    }
}
