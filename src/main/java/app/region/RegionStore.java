/*
 * Keeps per-owner region snapshots on disk as gzip-compressed JSON files, with a YAML index of
 * their metadata, under a folder inside the plugin's data folder. saveRegion compares an incoming
 * snapshot with the newest stored one and skips the write when blocks, entities, bounds, world and
 * capture flag all match. Otherwise it writes the file, trims the oldest entries beyond the
 * retention count, and rewrites the index. listRegions reads only the index, while loadRegion and
 * hasRegion go straight to the snapshot files. Each public method other than the constructor
 * synchronizes on the store instance. File names, keys and messages come from static accessors
 * that decode an embedded char sequence once through a method-handle bootstrap, then cache the
 * result, or its linkage error, in an atomic array shared with the nested stream class.
 */
package app.region;

import region.snapshot.RegionSnapshot;

import entity.EntitySpawn;

import game.snapshot.GameStateSnapshot;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonWriter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.zip.Deflater;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

import world2.ChunkSnapshot;

import app.world.BlockSnapshot;

/**
 * Locking is per instance, so two stores built over the same data folder would not exclude each
 * other. Within one instance, saveRegion calls listRegions and loadRegion while already holding
 * the monitor, which works because Java monitors are reentrant.
 */
public final class RegionStore {

    private static final String FILE_SUFFIX = ".json.gz";
    /**
     * 64 * 1024 = 65536 bytes. The same size is used for the BufferedOutputStream and for the
     * deflater buffer of FastGzipOutputStream, so each layer hands data on in blocks of up to this
     * size.
     */
    private static final int BUFFER_SIZE = 64 * 1024;

    /**
     * Sorts by createdAt descending, with ties broken by id ascending, so the order is stable
     * across calls. Example: entries (100,"b"), (200,"a") and (100,"a") sort to (200,"a"),
     * (100,"a"), (100,"b"). saveRegion relies on index 0 being the newest entry and on the last
     * element being the first one to drop.
     */
    private static final Comparator<RegionSnapshot> NEWEST_FIRST = Comparator.comparingLong(RegionSnapshot::createdAt)
            .reversed()
            .thenComparing(RegionSnapshot::id);

    /**
     * Used for the nullable string fields of EntitySpawn, so a null type, custom name or item
     * sorts before any non-null value instead of throwing.
     */
    private static final Comparator<String> NULLS_FIRST = Comparator.nullsFirst(String::compareTo);

    /**
     * A total order over every EntitySpawn field that sameEntities checks, so two lists holding
     * the same spawns in different orders sort into the same sequence. Boolean fields compare
     * through Boolean.compareTo, which puts false before true. Ties on every field leave equal
     * spawns next to each other, and the equals comparison that follows still decides the result.
     */
    private static final Comparator<EntitySpawn> ENTRY_ORDER = Comparator.comparing(EntitySpawn::type, NULLS_FIRST)
            .thenComparingDouble(EntitySpawn::x)
            .thenComparingDouble(EntitySpawn::y)
            .thenComparingDouble(EntitySpawn::z)
            .thenComparingDouble(EntitySpawn::yaw)
            .thenComparingDouble(EntitySpawn::pitch)
            .thenComparing(EntitySpawn::customName, NULLS_FIRST)
            .thenComparing(EntitySpawn::customNameVisible)
            .thenComparing(EntitySpawn::glowing)
            .thenComparing(EntitySpawn::silent)
            .thenComparing(EntitySpawn::invulnerable)
            .thenComparing(EntitySpawn::gravity)
            .thenComparing(EntitySpawn::item, NULLS_FIRST);

    /**
     * Source of the data folder at construction and of the logger used for skipped index entries,
     * failed deletions and failed comparisons.
     */
    private final JavaPlugin plugin;
    /**
     * Root of all stored data: one subdirectory per UUID, each holding an index file and the
     * snapshot files.
     */
    private final File dataDir;
    /**
     * Used only to read snapshots back in loadRegion. Writing goes field by field through a
     * JsonWriter, so the keys that writeRegion emits must match the field names Gson maps onto
     * ChunkSnapshot and its nested types.
     */
    private final Gson gson;
    private static int scramble;
    /**
     * Because + binds tighter than ^, this is 45341 ^ 0x66413f30 ^ the hash of the fully qualified
     * class name (32031 + 13310 = 45341). Every encoded constant is XORed with this key in a(), so
     * renaming or moving the class changes every decoded string.
     */
    private static int decodeKey = 32031 + 13310 ^ 0x66413f30 ^ RegionStore.class.getName().hashCode();

    static {
        scramble = (int) System.nanoTime();
    }

    /**
     * Builds the data directory once. Calling dataFolderName() here means a decoding or linkage
     * failure for that constant surfaces when the store is constructed, not on the first read or
     * write.
     */
    public RegionStore(JavaPlugin plugin) {
        this.plugin = plugin;
        this.gson = new GsonBuilder().disableHtmlEscaping().create();
        this.dataDir = new File(plugin.getDataFolder(), dataFolderName());
    }

    /**
     * Reads the owner's index file and returns its entries newest first as an immutable list. A
     * null owner, a missing index file or a missing root section each yield an empty list. An
     * entry whose metadata cannot be parsed is logged and skipped, so one bad entry does not hide
     * the others.
     */
    public synchronized List<RegionSnapshot> listRegions(UUID owner) {
        if (owner == null) {
            return List.of();
        }
        File dir = ownerDir(owner);
        if (dir == null) {
            throw new RuntimeException();
        }
        File indexFile = indexFile(dir);
        if (indexFile == null) {
            throw new RuntimeException();
        }
        // With no index file yet, the owner has no stored snapshots; this is the normal state
        // before the first save.
        if (!indexFile.exists()) {
            return List.of();
        }
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(indexFile);
        // Entries live as child sections under one root key. Without that section there is nothing
        // to list.
        ConfigurationSection regions = cfg.getConfigurationSection(indexRootKey());
        if (regions == null) {
            return List.of();
        }
        List<RegionSnapshot> out = new ArrayList<>();
        // getKeys(false) returns only the direct children, and each child key is a snapshot id.
        // The nested field keys are not visited as ids.
        for (String id : regions.getKeys(false)) {
            ConfigurationSection section = regions.getConfigurationSection(id);
            // A key whose value is a plain scalar instead of a section is not a snapshot entry and
            // is ignored without a warning.
            if (section == null) continue;
            // readMetadata throws IllegalArgumentException when the stored region id is not a
            // UUID. A missing region id reads as "", which UUID.fromString rejects, so such an
            // entry is logged with owner, id and message and then left out.
            try {
                out.add(readMetadata(id, section));
            } catch (IllegalArgumentException ex) {
                plugin.getLogger().warning(skippedEntryPrefix() + owner + skippedEntryIdSeparator() + id
                        + skippedEntryReasonSeparator() + ex.getMessage());
            }
        }
        // The index file itself is unordered, so the newest-first order comes entirely from this
        // sort.
        out.sort(NEWEST_FIRST);
        // Callers receive an immutable copy. saveRegion wraps it in a new ArrayList before
        // changing it.
        return List.copyOf(out);
    }

    /**
     * Returns false without touching disk when the newest stored snapshot matches, and true after
     * a write. retention is the number of snapshots kept, with anything below 1 treated as 1. The
     * write sequence is snapshot file, then deletion of trimmed files, then index. If the snapshot
     * write throws, the index stays as it was.
     */
    public synchronized boolean saveRegion(ChunkSnapshot snapshot, int retention) throws IOException {
        // A snapshot without metadata has no id or directory key, so it is rejected before any
        // file work.
        if (snapshot == null || snapshot.metadata() == null) {
            throw new IOException(missingMetadataMessage());
        }
        // The metadata's regionId is the directory key here and in the listRegions and isUnchanged
        // calls below, so all three resolve to the same folder that listRegions(owner) and
        // loadRegion(owner, id) use for that UUID.
        File dir = ownerDir(snapshot.metadata().regionId());
        scramble = scramble * 1812433253 + 1;
        // Copied into a mutable list because listRegions returns an immutable one, and the list is
        // edited below to build the new index.
        List<RegionSnapshot> regions = new ArrayList<>(listRegions(snapshot.metadata().regionId()));
        scramble = scramble * 1812433253 + 1;
        // Only the newest entry is compared. An older identical snapshot does not stop the write.
        // isUnchanged reports false on any read failure, so an unreadable stored file never blocks
        // a save.
        if (!regions.isEmpty() && isUnchanged(snapshot, regions.getFirst())) {
            return false;
        }
        // The directory is created only once a write is certain, so an unchanged save leaves no
        // empty folder behind.
        ensureDir(dir);

        // Files.newOutputStream with no options creates or truncates, so saving an id that already
        // exists overwrites its file in place.
        File target = regionFile(dir, snapshot.metadata().id());
        // Resources close in reverse order: the writer first, which finishes the gzip stream and
        // writes its trailer, then the buffer and the file. An exception inside the block still
        // closes the chain, but the partly written file remains on disk.
        try (OutputStream raw = Files.newOutputStream(target.toPath());
             BufferedOutputStream buffered = new BufferedOutputStream(raw, BUFFER_SIZE);
             GZIPOutputStream gzip = new FastGzipOutputStream(buffered);
             OutputStreamWriter writer = new OutputStreamWriter(gzip, StandardCharsets.UTF_8)) {
            scramble ^= Integer.reverse(retention);
            JsonWriter json = new JsonWriter(writer);
            scramble ^= Integer.reverse(scramble);
            // Streams the whole snapshot as one JSON object without building it in memory first.
            writeRegion(json, snapshot);
            // JsonWriter keeps its own buffer. Flushing pushes it into the writer before the try
            // block closes the chain.
            json.flush();
        }

        // Drops any index entry with the same id, ignoring case, so re-saving an id replaces its
        // entry instead of listing it twice.
        regions.removeIf(it -> it.id().equalsIgnoreCase(snapshot.metadata().id()));
        regions.add(snapshot.metadata());
        // The new entry is placed by its createdAt. If it is older than the existing entries it
        // sorts last, and the trim below removes it first, deleting the file just written.
        regions.sort(NEWEST_FIRST);
        // Math.max(1, retention) keeps at least one entry. Example: three stored plus the new one
        // makes four; with retention 2 the loop removes the two oldest from the end and deletes
        // their files. With retention 0 or -5, three are removed.
        while (regions.size() > Math.max(1, retention)) {
            RegionSnapshot old = regions.removeLast();
            File oldFile = regionFile(dir, old.id());
            // A failed delete is only logged. The entry is still dropped from the index, so the
            // file stays on disk without being listed.
            if (oldFile.exists() && !oldFile.delete()) {
                plugin.getLogger().warning(deleteFailedPrefix() + oldFile.getAbsolutePath());
            }
        }
        // The index is rewritten from the trimmed list, which also drops entries whose files were
        // already deleted above.
        writeIndex(dir, regions);
        return true;
    }

    /**
     * Reads one snapshot by owner and id. A null owner, or an id that is null or blank, is
     * rejected with IOException, as is a missing file or a body that is malformed, JSON null or has
     * no metadata.
     */
    public synchronized ChunkSnapshot loadRegion(UUID owner, String id) throws IOException {
        if (owner == null) {
            throw new IOException(invalidLookupMessage());
        }
        if (id == null || id.isBlank()) {
            throw new IOException(invalidLookupMessage());
        }
        // Unlike saveRegion, this lookup uses the owner argument directly, so the caller must pass
        // the same UUID that was the metadata regionId at save time.
        File dir = ownerDir(owner);
        File file = regionFile(dir, id);
        if (!file.exists()) {
            throw new IOException(snapshotNotFoundPrefix() + id + snapshotNotFoundSuffix());
        }

        ChunkSnapshot snapshot;
        // GZIPInputStream reads the gzip header in its constructor, so a file that is not gzip
        // fails here with an IOException from the library.
        try (GZIPInputStream raw = new GZIPInputStream(Files.newInputStream(file.toPath()));
             InputStreamReader reader = new InputStreamReader(raw, StandardCharsets.UTF_8)) {
            scramble = scramble * 1812433253 + 1;
            // Malformed JSON becomes an IOException; any other throwable is rethrown unchanged, and
            // precise rethrow keeps the declared type at IOException.
            try {
                // Gson fills ChunkSnapshot by field name with no naming policy, so the JSON keys
                // written by writeRegion and its helpers must equal those field names or the
                // fields stay at their defaults. A body that is the literal JSON null makes
                // fromJson return null, which the next check rejects.
                snapshot = gson.fromJson(reader, ChunkSnapshot.class);
                scramble = scramble * 1812433253 + 1;
                if (snapshot == null || snapshot.metadata() == null) {
                    throw new IOException(invalidSnapshotMessage());
                }
            } catch (JsonParseException ex) {
                throw new IOException(ex.getMessage(), ex);
            } catch (Throwable ex) {
                scramble ^= Integer.reverse(scramble);
                throw ex;
            }
        }
        scramble = scramble * 1812433253 + 1;
        return snapshot;
    }

    /**
     * Checks only that the snapshot file exists for this owner and id. The index is not consulted,
     * and the file is not opened, so a corrupt or unindexed file still yields true. Null or blank
     * input yields false instead of throwing.
     */
    public synchronized boolean hasRegion(UUID owner, String id) {
        if (owner == null) {
            return false;
        }
        if (id == null || id.isBlank()) {
            return false;
        }
        File dir = ownerDir(owner);
        File file = regionFile(dir, id);
        if (!file.exists()) {
            return false;
        }
        return true;
    }

    /**
     * Loads the stored snapshot named by the newest index entry and compares it with the incoming
     * one. Any IOException, including a missing file or malformed JSON wrapped by loadRegion, is
     * logged with the region name and treated as a change, so saveRegion goes on and writes.
     */
    private boolean isUnchanged(ChunkSnapshot snapshot, RegionSnapshot stored) {
        try {
            ChunkSnapshot existing = loadRegion(snapshot.metadata().regionId(), stored.id());
            return sameSnapshot(snapshot, existing);
        } catch (IOException ex) {
            plugin.getLogger().warning(compareFailedPrefix() + snapshot.metadata().regionName()
                    + compareFailedSeparator() + ex.getMessage());
            return false;
        }
    }

    /**
     * Compares only content: the entitiesCaptured flag, the bounds, the world name, the block list
     * by equals, and the entities regardless of order. Id, createdAt, names, source and block
     * count are ignored, so a new snapshot that differs only in those is reported as unchanged and
     * not saved.
     */
    private boolean sameSnapshot(ChunkSnapshot left, ChunkSnapshot right) {
        return left.entitiesCaptured() == right.entitiesCaptured()
                && sameBounds(left.metadata(), right.metadata())
                && Objects.equals(left.metadata().worldName(), right.metadata().worldName())
                && Objects.equals(left.blocks(), right.blocks())
                && sameEntities(left.entities(), right.entities());
    }

    /**
     * Order-insensitive multiset comparison. Example: [A, B] against [B, A] fails the direct
     * equals, has equal sizes, and both sort to [A, B], so the result is true. [A, A, B] against
     * [A, B, B] sorts to different lists and yields false.
     */
    private boolean sameEntities(List<EntitySpawn> left, List<EntitySpawn> right) {
        // Fast path: lists already equal in order need no sorting.
        if (Objects.equals(left, right)) return true;
        // Lists of different lengths cannot match, and this check avoids copying and sorting them.
        if (left.size() != right.size()) return false;
        // The sorts run on copies so the snapshots' own lists keep their order.
        List<EntitySpawn> sortedLeft = new ArrayList<>(left);
        List<EntitySpawn> sortedRight = new ArrayList<>(right);
        sortedLeft.sort(ENTRY_ORDER);
        sortedRight.sort(ENTRY_ORDER);
        return sortedLeft.equals(sortedRight);
    }

    /**
     * Matches on volume and all six corner coordinates. Example: equal minimum corners with maxY
     * 64 against maxY 65 fails, whatever the volumes are.
     */
    private boolean sameBounds(RegionSnapshot left, RegionSnapshot right) {
        return left.volume() == right.volume()
                && left.minX() == right.minX()
                && left.minY() == right.minY()
                && left.minZ() == right.minZ()
                && left.maxX() == right.maxX()
                && left.maxY() == right.maxY()
                && left.maxZ() == right.maxZ();
    }

    /**
     * Builds one index entry from its YAML section, with the id taken from the section's key.
     * Missing strings become "", a missing createdAt becomes 0 (the epoch in milliseconds), a
     * missing source becomes defaultSource(), and missing counts and coordinates become 0. The
     * region id is the one required field: UUID.fromString throws IllegalArgumentException on a
     * missing or malformed value.
     */
    private RegionSnapshot readMetadata(String id, ConfigurationSection section) {
        return new RegionSnapshot(
                id,
                UUID.fromString(section.getString(readRegionIdKey(), "")),
                section.getString(readRegionNameKey(), ""),
                section.getString(readOwnerNameKey(), ""),
                section.getString(readWorldNameKey(), ""),
                section.getLong(readCreatedAtKey(), Instant.EPOCH.toEpochMilli()),
                section.getString(readSourceKey(), defaultSource()),
                section.getInt(readBlockCountKey(), 0),
                section.getLong(readVolumeKey(), 0L),
                section.getInt(readMinXKey(), 0),
                section.getInt(readMinYKey(), 0),
                section.getInt(readMinZKey(), 0),
                section.getInt(readMaxXKey(), 0),
                section.getInt(readMaxYKey(), 0),
                section.getInt(readMaxZKey(), 0)
        );
    }

    /**
     * Rebuilds the index from the given list and overwrites the file, so any entry not in the list
     * disappears from disk. Each entry's path is indexEntryPrefix() + id + a write key. These
     * paths must resolve to the same places that listRegions reads through indexRootKey() and the
     * read keys, or saved entries will not list back.
     */
    private void writeIndex(File dir, List<RegionSnapshot> regions) throws IOException {
        // Starts from an empty configuration instead of loading the old file, so nothing is merged
        // in from the previous index.
        YamlConfiguration cfg = new YamlConfiguration();
        for (RegionSnapshot region : regions) {
            scramble ^= scramble << 13 ^ scramble >>> 17;
            // The id becomes part of a YAML path. With Bukkit's default '.' path separator, an id
            // containing a dot would be split into nested sections.
            String base = indexEntryPrefix() + region.id();
            scramble ^= Integer.reverse(scramble);
            // Stored as the UUID's text so that readMetadata can parse it back with
            // UUID.fromString.
            cfg.set(base + writeRegionIdKey(), region.regionId().toString());
            cfg.set(base + writeRegionNameKey(), region.regionName());
            cfg.set(base + writeOwnerNameKey(), region.ownerName());
            scramble += Integer.bitCount(scramble) << 1 | 1;
            cfg.set(base + writeWorldNameKey(), region.worldName());
            cfg.set(base + writeCreatedAtKey(), region.createdAt());
            cfg.set(base + writeSourceKey(), region.source());
            scramble ^= Integer.reverse(scramble);
            cfg.set(base + writeBlockCountKey(), region.blockCount());
            scramble ^= scramble << 13 ^ scramble >>> 17;
            cfg.set(base + writeVolumeKey(), region.volume());
            cfg.set(base + writeMinXKey(), region.minX());
            cfg.set(base + writeMinYKey(), region.minY());
            cfg.set(base + writeMinZKey(), region.minZ());
            cfg.set(base + writeMaxXKey(), region.maxX());
            cfg.set(base + writeMaxYKey(), region.maxY());
            cfg.set(base + writeMaxZKey(), region.maxZ());
        }
        // An IOException here reaches saveRegion's caller after the snapshot file is already
        // written and old files are already deleted, leaving the index out of step with the
        // folder.
        cfg.save(indexFile(dir));
    }

    /**
     * Emits one object: metadata, then the blocks array, then the entities array, then the
     * entitiesCaptured flag. Block and entity order follows the snapshot's lists, which
     * sameSnapshot relies on for blocks because those are compared in order.
     */
    private void writeRegion(JsonWriter json, ChunkSnapshot snapshot) throws IOException {
        json.beginObject();

        json.name(jsonMetadataKey());
        // Nested metadata object, written before the arrays so it appears first in the file.
        writeMetadata(json, snapshot.metadata());
        json.name(jsonBlocksKey());
        json.beginArray();
        // One object per block, in list order. An empty list writes [].
        for (BlockSnapshot block : snapshot.blocks()) {
            writeBlock(json, block);
        }
        json.endArray();

        json.name(jsonEntitiesKey());
        json.beginArray();
        for (EntitySpawn entity : snapshot.entities()) {
            writeEntity(json, entity);
        }
        json.endArray();
        // Written last. sameSnapshot compares this flag, so two snapshots with identical entities
        // but different flags count as changed.
        json.name(jsonEntitiesCapturedKey()).value(snapshot.entitiesCaptured());
        json.endObject();
    }

    /**
     * Writes every RegionSnapshot field as a nested object. Null string fields become JSON null
     * through JsonWriter.value(String).
     */
    private void writeMetadata(JsonWriter json, RegionSnapshot metadata) throws IOException {
        json.beginObject();
        json.name(jsonIdKey()).value(metadata.id());
        // The UUID is written as its text form, so on read Gson must be able to turn a string back
        // into the regionId field's type.
        json.name(jsonRegionIdKey()).value(metadata.regionId().toString());
        json.name(jsonRegionNameKey()).value(metadata.regionName());
        json.name(jsonOwnerNameKey()).value(metadata.ownerName());
        json.name(jsonWorldNameKey()).value(metadata.worldName());
        json.name(jsonCreatedAtKey()).value(metadata.createdAt());
        json.name(jsonSourceKey()).value(metadata.source());
        json.name(jsonBlockCountKey()).value(metadata.blockCount());
        json.name(jsonVolumeKey()).value(metadata.volume());
        json.name(jsonMinXKey()).value(metadata.minX());
        json.name(jsonMinYKey()).value(metadata.minY());
        json.name(jsonMinZKey()).value(metadata.minZ());
        json.name(jsonMaxXKey()).value(metadata.maxX());
        json.name(jsonMaxYKey()).value(metadata.maxY());
        json.name(jsonMaxZKey()).value(metadata.maxZ());
        json.endObject();
    }

    /**
     * Writes coordinates, material, block data and the tile state. The tile key is always present,
     * with JSON null when the block has no tile state.
     */
    private void writeBlock(JsonWriter json, BlockSnapshot block) throws IOException {
        json.beginObject();
        if (json != null) {
            json.name(jsonBlockXKey()).value(block.x());
        } else {
            throw new RuntimeException();
        }
        if (json != null) {
            json.name(jsonBlockYKey()).value(block.y());
        } else {
            throw new RuntimeException();
        }
        if (json != null) {
            json.name(jsonBlockZKey()).value(block.z());
        } else {
            throw new RuntimeException();
        }
        if (json != null) {
            json.name(jsonMaterialKey()).value(block.material());
        } else {
            throw new RuntimeException();
        }
        if (json != null) {
            json.name(jsonBlockDataKey()).value(block.blockData());
        } else {
            throw new RuntimeException();
        }
        // The name is written before writeTile so that a null tile still leaves a key with a null
        // value.
        json.name(jsonTileKey());
        writeTile(json, block.tile());
        json.endObject();
    }

    /**
     * Writes a tile state as an object with its type, key-value map, line list, inventory entries
     * and banner patterns, or JSON null when there is no state. Each nested list is iterated
     * directly, so a null list inside a non-null tile throws.
     */
    private void writeTile(JsonWriter json, GameStateSnapshot tile) throws IOException {
        // A block without tile state writes null here. writeBlock has already written the key.
        if (tile == null) {
            json.nullValue();
            return;
        }
        json.beginObject();
        json.name(jsonStateTypeKey()).value(tile.stateType());
        json.name(jsonValuesKey());
        // Written as a JSON object whose keys are the map keys, in the map's own iteration order.
        writeValues(json, tile.values());
        json.name(jsonLinesKey());
        writeLines(json, tile.lines());
        json.name(jsonInventoryKey());
        json.beginArray();
        // Each inventory entry becomes an object with its slot and its item.
        for (GameStateSnapshot.InventoryItemSnapshot item : tile.inventory()) {
            json.beginObject();
            json.name(jsonSlotKey()).value(item.slot());
            json.name(jsonItemKey()).value(item.item());
            json.endObject();
        }
        json.endArray();
        json.name(jsonBannerPatternsKey());
        json.beginArray();
        // Each banner pattern becomes an object with its color and its pattern.
        for (GameStateSnapshot.BannerPatternSnapshot pattern : tile.bannerPatterns()) {
            json.beginObject();
            json.name(jsonColorKey()).value(pattern.color());
            json.name(jsonPatternKey()).value(pattern.pattern());
            json.endObject();
        }
        json.endArray();
        json.endObject();
    }

    /**
     * Writes every field that ENTRY_ORDER and sameEntities compare, so a snapshot read back
     * carries the same data the comparison uses. JsonWriter rejects a NaN or infinite number
     * unless it is lenient, so an entity with such a coordinate or angle fails the whole save with
     * an exception.
     */
    private void writeEntity(JsonWriter json, EntitySpawn entity) throws IOException {
        json.beginObject();
        json.name(jsonEntityTypeKey()).value(entity.type());
        json.name(jsonEntityXKey()).value(entity.x());
        json.name(jsonEntityYKey()).value(entity.y());
        json.name(jsonEntityZKey()).value(entity.z());
        json.name(jsonYawKey()).value(entity.yaw());
        json.name(jsonPitchKey()).value(entity.pitch());
        // A null custom name is written as JSON null, which matches the nulls-first handling in
        // ENTRY_ORDER.
        json.name(jsonCustomNameKey()).value(entity.customName());
        json.name(jsonCustomNameVisibleKey()).value(entity.customNameVisible());
        json.name(jsonGlowingKey()).value(entity.glowing());
        json.name(jsonSilentKey()).value(entity.silent());
        json.name(jsonInvulnerableKey()).value(entity.invulnerable());
        json.name(jsonGravityKey()).value(entity.gravity());
        json.name(jsonEntityItemKey()).value(entity.item());
        json.endObject();
    }

    /**
     * An empty map writes {}. JsonWriter.name rejects a null key, so a map with a null key fails
     * the save.
     */
    private void writeValues(JsonWriter json, Map<String, String> values) throws IOException {
        json.beginObject();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            scramble ^= (int) System.nanoTime();
            json.name(entry.getKey()).value(entry.getValue());
        }

        json.endObject();
    }

    /**
     * Writes each line as a JSON string in list order. An empty list writes [] and a null line
     * writes null.
     */
    private void writeLines(JsonWriter json, List<String> lines) throws IOException {
        json.beginArray();
        if (json != null) {
            for (String line : lines) {
                if (json == null) {
                    throw new RuntimeException();
                }
                json.value(line);
                if (json == null) {
                    throw new RuntimeException();
                }
            }
            if (json != null) {
                json.endArray();
                return;
            }
        }
        throw new RuntimeException();
    }

    /**
     * Uses UUID.toString, the canonical lowercase hyphenated form, so the same UUID always maps to
     * the same folder.
     */
    private File ownerDir(UUID owner) {
        return new File(dataDir, owner.toString());
    }

    /**
     * Each owner folder has one index file, named by indexFileName().
     */
    private File indexFile(File dir) {
        return new File(dir, indexFileName());
    }

    /**
     * The file name is the id with snapshotFileSuffix() appended. saveRegion, loadRegion,
     * hasRegion and the retention trim all build paths here, so they agree on names.
     */
    private File regionFile(File dir, String id) {
        return new File(dir, id + snapshotFileSuffix());
    }

    /**
     * mkdirs also creates missing parents such as dataDir itself. A false result from it is turned
     * into an IOException naming the path.
     */
    private void ensureDir(File dir) throws IOException {
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException(createDirFailedPrefix() + dir.getAbsolutePath());
        }
    }

    // Bootstrap for the encoded string constants; looked up by name in bootstrapHandle().
    private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type, String encoded, int step,
            int shift, int factor) {
        // mask depends only on the length and the factor argument. Example: a 7-char input with
        // factor 19 gives mask 133. The output has the same number of chars as the input, since
        // each char is transformed in place.
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int mask = length * factor;
        for (int index = 0; index < length; index++) {
            // With Java precedence this XORs decodeKey, index * step, index >> shift and mask.
            // Example: index 3, step 10, shift 6 gives 30 and 0 for the two index terms. The
            // compound ^= narrows the int result back to char, keeping the low 16 bits.
            chars[index] ^= decodeKey ^ index * step ^ index >> shift ^ mask;
        }
        String decoded = new String(chars);
        // A ConstantCallSite always returns the same decoded String, so decoding happens once per
        // cell.
        return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
    }

    /**
     * Cell 0: the subfolder name under the plugin data folder. Every accessor below follows this
     * pattern: read its cell; on the first call, link a call site through a(); store the site or
     * the LinkageError; then invoke the site. Because errors are stored too, a failed link fails
     * the same way on every later call.
     */
    private static String dataFolderName() {
        // A null cell means not yet linked. Concurrent first calls may both link, and keep()
        // retains whichever result arrives first.
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                // site() runs a() with the encoded chars and the three int arguments. Step, shift
                // and factor differ per constant, so changing them breaks that constant only.
                linked = Linkage.keep(0,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u98f6\u98ff\u98e3\u98e1\u98c9\u98d6\u98db", 10, 6, 19), null);
            } catch (LinkageError error) {
                // The error is cached instead of rethrown here; linked.get() below throws it on
                // this call and on each later one.
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the exact ()String type, which is why the result is cast to
            // String; constantType() supplies that type at link time.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // pass() rethrows any throwable unchanged without wrapping it, including the cached
            // LinkageError from get().
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 1: a handle to this class's static method a() with the seven-parameter bootstrap
     * signature. Every RegionStore accessor calls this before linking, so a failure here makes all
     * of them fail.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                // The name and the type must match a() exactly. If either changes, lookup fails
                // with NoSuchMethodException, which failure() turns into NoSuchMethodError.
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(RegionStore.class, "a", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                // Reflective lookup errors are checked exceptions; failure() turns them into
                // LinkageError so they can be cached like any other linkage error.
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        // Throws the cached error if the lookup failed, otherwise returns the handle.
        return (MethodHandle) linked.get();
    }

    /**
     * Must mirror a(): Lookup, String, MethodType, String and three ints, returning CallSite.
     * findStatic matches on this type.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class,
                int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * No parameters, returning String. site() checks the linked target against this type, and
     * invokeExact in the accessors relies on it.
     */
    private static MethodType constantType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Cell 2: the root section under which listRegions finds index entries. It must agree with
     * indexEntryPrefix(), which writeIndex uses to place entries, or saved entries will never list
     * back.
     */
    private static String indexRootKey() {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u98e0\u98ef\u98f9\u98cd\u98c6\u98cf\u98b8", 12, 2, 21), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 3: placed between the id and the exception message in the warning for a skipped index
     * entry.
     */
    private static String skippedEntryReasonSeparator() {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(), "\u9817\u9800", 13, 4, 30),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 4: placed between the owner UUID and the entry id in the skipped-entry warning.
     */
    private static String skippedEntryIdSeparator() {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(), "\u982d", 3, 5, 19), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 5: opens the warning logged when listRegions drops an entry whose metadata fails to
     * parse. With factor 20 and a 42-char input, mask is 840.
     */
    private static String skippedEntryPrefix() {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(5,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u9b02\u9b1d\u9b34\u9b28\u9b2a\u9b32\u9b0d\u9b00\u9b35\u9b4e\u9b21\u9b74\u9b64\u9b64\u9b6d\u9b66\u9b5a\u9b1d\u9b53\u9b4c\u9b03\u9b4c\u9bb1\u9bb5\u9ba3\u9baf\u9ba3\u9bd8\u9b9b\u9b9a\u9b98\u9b81\u9bf1\u9bf2\u9bf5\u9bee\u9ba5\u9bf3\u9bd8\u9bc5\u9bcd\u9b8a",
                        6, 3, 20), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(5, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 6: precedes the absolute path in the warning logged when an old snapshot file cannot be
     * deleted during the retention trim.
     */
    private static String deleteFailedPrefix() {
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage.keep(6,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u9ce6\u9cf4\u9ccb\u9cfe\u9cf8\u9cfd\u9c8c\u9c80\u9cbc\u9cfa\u9c98\u9cae\u9c1f\u9c47\u9c45\u9c3f\u9c75\u9c7b\u9c16\u9c0a\u9c4b\u9c35\u9c28\u9c22\u9dd4\u9dcb\u9dc0\u9df8\u9df5\u9dac\u9d9a\u9d86\u9dae\u9dad\u9daf\u9d5d\u9d03\u9d59\u9d62\u9d77\u9d78\u9d0d\u9d13\u9d1e\u9d75\u9d64",
                        11, 1, 26), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 7: message of the IOException from saveRegion for a null snapshot or a snapshot without
     * metadata.
     */
    private static String missingMetadataMessage() {
        Linkage linked = Linkage.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage.keep(7,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u992a\u990c\u9901\u990c\u9909\u9901\u9956\u993d\u9921\u9926\u9933\u9930\u997a", 5, 4, 29),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 8: message of the IOException from loadRegion when the parsed body is JSON null or has
     * no metadata.
     */
    private static String invalidSnapshotMessage() {
        Linkage linked = Linkage.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage.keep(8,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u981c\u9831\u9871\u9837\u9828\u982e\u982a\u9830\u9809\u985d\u9814\u9806\u981d\u980c\u9841\u9806\u9877\u986e\u9862\u9861\u9878\u9878\u986f\u982a",
                        4, 4, 3), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(8, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 9: follows the id in loadRegion's not-found message. The prefix comes from cell 10,
     * which links separately.
     */
    private static String snapshotNotFoundSuffix() {
        Linkage linked = Linkage.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage.keep(9,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(), "\u9824", 1, 3, 27), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(9, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 10: precedes the id in the IOException loadRegion throws when the snapshot file does
     * not exist.
     */
    private static String snapshotNotFoundPrefix() {
        Linkage linked = Linkage.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage.keep(10,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u9bdf\u9bf6\u9ba1\u9bec\u9bc9\u9bd0\u9bd2\u9bdd\u9bb4\u9bf9\u9ba4\u9ba5\u9bd1\u9b98\u9b93\u9b8a\u9b79\u9b70\u9b77\u9b66\u9b11\u9b5d\u9b44\u9b45\u9b71\u9b3b\u9b20\u9b2a\u9b1a\u9b0c\u9b11\u9b49",
                        8, 6, 28), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(10, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 11: shared message for loadRegion's two rejected lookups, a null owner and a null or
     * blank id, so callers cannot tell the two apart from the text.
     */
    private static String invalidLookupMessage() {
        Linkage linked = Linkage.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage.keep(11,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u9863\u984d\u9859\u986c\u9862\u9812\u984c\u9810\u9823\u9826\u98c7\u98c7\u98d2\u98ea\u98ff\u98cb",
                        13, 1, 3), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(11, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 12: placed between the region name and the exception message in the warning from
     * isUnchanged.
     */
    private static String compareFailedSeparator() {
        Linkage linked = Linkage.cells.get(12);
        if (linked == null) {
            try {
                linked = Linkage.keep(12,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(), "\u982d\u983e", 9, 1, 3), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(12, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 13: opens the warning logged when isUnchanged cannot load the stored snapshot and
     * treats the new one as changed.
     */
    private static String compareFailedPrefix() {
        Linkage linked = Linkage.cells.get(13);
        if (linked == null) {
            try {
                linked = Linkage.keep(13,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u9892\u9889\u98ac\u98ac\u98ab\u98b7\u98b4\u98b5\u9886\u98f9\u9891\u98b2\u98f2\u98a3\u98b3\u98f4\u989d\u989a\u988d\u9884\u98c4\u9885\u988f\u988f\u988f\u989c\u9889\u9898\u9884\u98d4\u9891\u989f\u98ef\u98a3\u98e0\u98eb\u98a8\u98ff\u98e0\u98fa\u98fa\u98fc\u98f8\u98b5\u98f8\u98f9\u98fd\u98f7\u98d0\u98d7\u9881\u98c7\u98c9\u988e",
                        2, 2, 4), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(13, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 14: the only index field readMetadata requires. Its value must parse as a UUID or the
     * entry is skipped. It must name the same path that writeRegionIdKey() writes under.
     */
    private static String readRegionIdKey() {
        Linkage linked = Linkage.cells.get(14);
        if (linked == null) {
            try {
                linked = Linkage.keep(14,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u98fa\u98eb\u98e3\u98f3\u98ff\u98f8\u9881\u98cb\u98dd", 6, 3, 17), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(14, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 15: key for the region name read from an index entry, defaulting to "". It must match
     * writeRegionNameKey().
     */
    private static String readRegionNameKey() {
        Linkage linked = Linkage.cells.get(15);
        if (linked == null) {
            try {
                linked = Linkage.keep(15,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u98d8\u98ca\u98c7\u98cc\u98d1\u98dd\u9899\u98e7\u98e3\u98ea\u98fd", 5, 6, 17), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(15, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 16: key for the owner name read from an index entry, defaulting to "". It must match
     * writeOwnerNameKey().
     */
    private static String readOwnerNameKey() {
        Linkage linked = Linkage.cells.get(16);
        if (linked == null) {
            try {
                linked = Linkage.keep(16,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u983f\u982d\u982a\u982b\u980a", 10, 5, 13), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(16, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 17: key for the world name read from an index entry, defaulting to "". It must match
     * writeWorldNameKey().
     */
    private static String readWorldNameKey() {
        Linkage linked = Linkage.cells.get(17);
        if (linked == null) {
            try {
                linked = Linkage.keep(17,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u987f\u986f\u986a\u987c\u984c", 8, 6, 5), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(17, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 18: key for createdAt in milliseconds. A missing value becomes 0, which sorts the entry
     * last under NEWEST_FIRST and makes it the first to be trimmed.
     */
    private static String readCreatedAtKey() {
        Linkage linked = Linkage.cells.get(18);
        if (linked == null) {
            try {
                linked = Linkage.keep(18,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u9866\u9879\u987c\u984e\u9849\u9826\u9835\u984a\u9814\u980f", 14, 6, 2), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(18, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 19: key for the source text read from an index entry. When it is absent,
     * defaultSource() fills in.
     */
    private static String readSourceKey() {
        Linkage linked = Linkage.cells.get(19);
        if (linked == null) {
            try {
                linked = Linkage.keep(19,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u987a\u9867\u987e\u9878\u986e\u9869", 1, 5, 4), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(19, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 20: the source value given to index entries that have no stored source.
     */
    private static String defaultSource() {
        Linkage linked = Linkage.cells.get(20);
        if (linked == null) {
            try {
                linked = Linkage.keep(20,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u981c\u9819\u980d\u981f\u9834\u9830", 9, 4, 16), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(20, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 21: key for the block count read from an index entry, defaulting to 0. It must match
     * writeBlockCountKey().
     */
    private static String readBlockCountKey() {
        Linkage linked = Linkage.cells.get(21);
        if (linked == null) {
            try {
                linked = Linkage.keep(21,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u980a\u9802\u980b\u9819\u981b\u985b\u982f\u982d\u982c\u9831\u9821", 6, 3, 11), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(21, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 22: key for the volume read as a long, defaulting to 0. sameBounds compares the volume,
     * but only on the metadata loaded from snapshot files, not from the index.
     */
    private static String readVolumeKey() {
        Linkage linked = Linkage.cells.get(22);
        if (linked == null) {
            try {
                linked = Linkage.keep(22,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u98f1\u98e2\u98ff\u98ec\u98c3\u98d1", 10, 2, 25), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(22, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 23: key for minX in the index, defaulting to 0. It must match writeMinXKey().
     */
    private static String readMinXKey() {
        Linkage linked = Linkage.cells.get(23);
        if (linked == null) {
            try {
                linked = Linkage.keep(23,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u98ed\u98e2\u98f8\u988f\u98d4", 11, 6, 29), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(23, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 24: key for minY in the index, defaulting to 0. It must match writeMinYKey().
     */
    private static String readMinYKey() {
        Linkage linked = Linkage.cells.get(24);
        if (linked == null) {
            try {
                linked = Linkage.keep(24,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u9854\u985b\u9841\u9836\u986c", 11, 3, 8), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(24, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 25: key for minZ in the index, defaulting to 0. It must match writeMinZKey().
     */
    private static String readMinZKey() {
        Linkage linked = Linkage.cells.get(25);
        if (linked == null) {
            try {
                linked = Linkage.keep(25,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u9840\u984f\u9854\u9823\u9879", 11, 1, 12), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(25, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 26: key for maxX in the index, defaulting to 0. It must match writeMaxXKey().
     */
    private static String readMaxXKey() {
        Linkage linked = Linkage.cells.get(26);
        if (linked == null) {
            try {
                linked = Linkage.keep(26,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u9829\u9826\u983a\u9863\u9831", 3, 2, 17), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(26, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 27: key for maxY in the index, defaulting to 0. It must match writeMaxYKey().
     */
    private static String readMaxYKey() {
        Linkage linked = Linkage.cells.get(27);
        if (linked == null) {
            try {
                linked = Linkage.keep(27,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u984b\u9849\u9842\u9822\u9866", 14, 2, 11), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(27, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 28: key for maxZ in the index, defaulting to 0. It must match writeMaxZKey().
     */
    private static String readMaxZKey() {
        Linkage linked = Linkage.cells.get(28);
        if (linked == null) {
            try {
                linked = Linkage.keep(28,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u983d\u9833\u982c\u9878\u9822", 2, 3, 13), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(28, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 29: text placed before each id to form an entry's YAML path in writeIndex. It must lead
     * to the section listRegions opens with indexRootKey(), plus the path separator.
     */
    private static String indexEntryPrefix() {
        Linkage linked = Linkage.cells.get(29);
        if (linked == null) {
            try {
                linked = Linkage.keep(29,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u980b\u9802\u981e\u981c\u9835\u982a\u9827\u9800", 10, 2, 15), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(29, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 30: appended to the entry path to store the region UUID. Together with the prefix and
     * id, it must land where readRegionIdKey() looks, including any separator it carries.
     */
    private static String writeRegionIdKey() {
        Linkage linked = Linkage.cells.get(30);
        if (linked == null) {
            try {
                linked = Linkage.keep(30,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u9803\u985b\u9840\u9846\u9854\u9856\u985b\u981c\u9864\u986d", 4, 4, 6), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(30, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 31: appended to the entry path for the region name, which must land where
     * readRegionNameKey() reads. With factor 24 and a 12-char input, mask is 288.
     */
    private static String writeRegionNameKey() {
        Linkage linked = Linkage.cells.get(31);
        if (linked == null) {
            try {
                linked = Linkage.keep(31,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u991f\u9942\u9956\u9955\u995d\u995a\u9958\u991a\u9955\u995b\u9954\u995d", 1, 2, 24), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(31, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 32: appended to the entry path for the owner name, which must land where
     * readOwnerNameKey() reads.
     */
    private static String writeOwnerNameKey() {
        Linkage linked = Linkage.cells.get(32);
        if (linked == null) {
            try {
                linked = Linkage.keep(32,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u98af\u98e5\u98e0\u98ce\u98c8\u98c4", 11, 5, 24), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(32, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 33: appended to the entry path for the world name, which must land where
     * readWorldNameKey() reads.
     */
    private static String writeWorldNameKey() {
        Linkage linked = Linkage.cells.get(33);
        if (linked == null) {
            try {
                linked = Linkage.keep(33,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u9891\u98cb\u98d6\u98c4\u98de\u98d5", 3, 2, 29), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(33, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 34: appended to the entry path for createdAt. A mismatch with readCreatedAtKey() would
     * read every entry as 0 and break the newest-first order.
     */
    private static String writeCreatedAtKey() {
        Linkage linked = Linkage.cells.get(34);
        if (linked == null) {
            try {
                linked = Linkage.keep(34,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u9884\u98cf\u98d4\u98dd\u98d3\u98c0\u98eb\u98e4\u98b7\u98fd\u98e2", 6, 4, 17), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(34, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 35: appended to the entry path for the source, which must land where readSourceKey()
     * reads, or every entry falls back to defaultSource().
     */
    private static String writeSourceKey() {
        Linkage linked = Linkage.cells.get(35);
        if (linked == null) {
            try {
                linked = Linkage.keep(35,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u9823\u9873\u9878\u985f\u984b\u982f\u9826", 13, 6, 4), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(35, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 36: appended to the entry path for the block count, which must land where
     * readBlockCountKey() reads.
     */
    private static String writeBlockCountKey() {
        Linkage linked = Linkage.cells.get(36);
        if (linked == null) {
            try {
                linked = Linkage.keep(36,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u9877\u9838\u9833\u983f\u9836\u983d\u9866\u982f\u982e\u9837\u9829\u980c", 3, 5, 6), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(36, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 37: appended to the entry path for the volume, which must land where readVolumeKey()
     * reads.
     */
    private static String writeVolumeKey() {
        Linkage linked = Linkage.cells.get(37);
        if (linked == null) {
            try {
                linked = Linkage.keep(37,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u9815\u984f\u9850\u9851\u9846\u985c\u9852", 2, 5, 6), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(37, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 38: appended to the entry path for minX, which must land where readMinXKey() reads.
     */
    private static String writeMinXKey() {
        Linkage linked = Linkage.cells.get(38);
        if (linked == null) {
            try {
                linked = Linkage.keep(38,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u989d\u98d5\u98cc\u98fc\u98b1\u98fc", 11, 5, 27), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(38, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 39: appended to the entry path for minY, which must land where readMinYKey() reads.
     */
    private static String writeMinYKey() {
        Linkage linked = Linkage.cells.get(39);
        if (linked == null) {
            try {
                linked = Linkage.keep(39,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u9815\u985b\u9849\u9873\u9823\u9801", 13, 1, 7), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(39, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 40: appended to the entry path for minZ, which must land where readMinZKey() reads.
     */
    private static String writeMinZKey() {
        Linkage linked = Linkage.cells.get(40);
        if (linked == null) {
            try {
                linked = Linkage.keep(40,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u9815\u9852\u985b\u9858\u9807\u9857", 4, 1, 7), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(40, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 41: appended to the entry path for maxX, which must land where readMaxXKey() reads.
     */
    private static String writeMaxXKey() {
        Linkage linked = Linkage.cells.get(41);
        if (linked == null) {
            try {
                linked = Linkage.keep(41,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u9853\u981b\u980a\u9824\u987f\u9832", 11, 4, 18), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(41, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 42: appended to the entry path for maxY, which must land where readMaxYKey() reads.
     */
    private static String writeMaxYKey() {
        Linkage linked = Linkage.cells.get(42);
        if (linked == null) {
            try {
                linked = Linkage.keep(42,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u9859\u981b\u9814\u980c\u985d\u980b", 1, 4, 17), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(42, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 43: appended to the entry path for maxZ, which must land where readMaxZKey() reads.
     */
    private static String writeMaxZKey() {
        Linkage linked = Linkage.cells.get(43);
        if (linked == null) {
            try {
                linked = Linkage.keep(43,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u98af\u98e6\u98f4\u98e7\u9887\u98c9", 10, 6, 24), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(43, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 44: top-level JSON key for the metadata object. It must equal ChunkSnapshot's metadata
     * field name, or loadRegion finds no metadata and throws.
     */
    private static String jsonMetadataKey() {
        Linkage linked = Linkage.cells.get(44);
        if (linked == null) {
            try {
                linked = Linkage.keep(44,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u982c\u982d\u9827\u983b\u9801\u980d\u9803\u981f", 9, 5, 10), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(44, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 45: top-level JSON key for the blocks array, which Gson maps onto ChunkSnapshot's block
     * list by field name.
     */
    private static String jsonBlocksKey() {
        Linkage linked = Linkage.cells.get(45);
        if (linked == null) {
            try {
                linked = Linkage.keep(45,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u98f7\u98f5\u98e2\u98d2\u98cf\u98db", 12, 2, 22), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(45, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 46: top-level JSON key for the entities array, which Gson maps onto ChunkSnapshot's
     * entity list by field name.
     */
    private static String jsonEntitiesKey() {
        Linkage linked = Linkage.cells.get(46);
        if (linked == null) {
            try {
                linked = Linkage.keep(46,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u98dc\u98d2\u98c6\u98de\u98db\u98cb\u98c1\u98ea", 5, 1, 21), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(46, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 47: top-level JSON key for the entitiesCaptured flag. If it does not match the field
     * name, the flag reads back as false and sameSnapshot reports a change.
     */
    private static String jsonEntitiesCapturedKey() {
        Linkage linked = Linkage.cells.get(47);
        if (linked == null) {
            try {
                linked = Linkage.keep(47,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u9974\u997a\u996e\u9976\u9973\u9963\u9969\u9942\u997e\u9959\u9956\u9957\u995e\u9924\u9935\u9939",
                        5, 1, 16), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(47, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 48: JSON key for the snapshot id inside the metadata object.
     */
    private static String jsonIdKey() {
        Linkage linked = Linkage.cells.get(48);
        if (linked == null) {
            try {
                linked = Linkage.keep(48,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(), "\u986a\u9864", 3, 3, 9), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(48, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 49: JSON key for the region UUID inside the metadata object, written as text.
     */
    private static String jsonRegionIdKey() {
        Linkage linked = Linkage.cells.get(49);
        if (linked == null) {
            try {
                linked = Linkage.keep(49,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u98bb\u98a0\u98b6\u9884\u9896\u989b\u98c8\u98f9", 12, 5, 27), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(49, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 50: JSON key for the region name inside the metadata object.
     */
    private static String jsonRegionNameKey() {
        Linkage linked = Linkage.cells.get(50);
        if (linked == null) {
            try {
                linked = Linkage.keep(50,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u9869\u9872\u9864\u9856\u9845\u9848\u981c\u982f\u9814\u9810", 12, 2, 1), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(50, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 51: JSON key for the owner name inside the metadata object.
     */
    private static String jsonOwnerNameKey() {
        Linkage linked = Linkage.cells.get(51);
        if (linked == null) {
            try {
                linked = Linkage.keep(51,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u982f\u983a\u9834\u9802\u9806\u984f\u986f\u9876\u984d", 13, 4, 9), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(51, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 52: JSON key for the world name inside the metadata object. sameSnapshot compares that
     * value, so a mismatch with the field name would make every comparison see null.
     */
    private static String jsonWorldNameKey() {
        Linkage linked = Linkage.cells.get(52);
        if (linked == null) {
            try {
                linked = Linkage.keep(52,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u988c\u9896\u988c\u9890\u9895\u98bd\u9895\u989b\u988a", 2, 1, 26), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(52, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 53: JSON key for createdAt inside the metadata object.
     */
    private static String jsonCreatedAtKey() {
        Linkage linked = Linkage.cells.get(53);
        if (linked == null) {
            try {
                linked = Linkage.keep(53,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u98d0\u98c4\u98dc\u98dd\u98d2\u98ce\u98c8\u98d0\u98ed", 5, 2, 18), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(53, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 54: JSON key for the source inside the metadata object.
     */
    private static String jsonSourceKey() {
        Linkage linked = Linkage.cells.get(54);
        if (linked == null) {
            try {
                linked = Linkage.keep(54,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u98d6\u98ce\u98d8\u98db\u98d6\u98d4", 4, 3, 30), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(54, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 55: JSON key for the block count inside the metadata object.
     */
    private static String jsonBlockCountKey() {
        Linkage linked = Linkage.cells.get(55);
        if (linked == null) {
            try {
                linked = Linkage.keep(55,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u98cd\u98c7\u98c8\u98c0\u98d4\u98f8\u98d8\u98c6\u98e1\u98ff", 4, 4, 19), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(55, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 56: JSON key for the volume, one of the values sameBounds compares after loading.
     */
    private static String jsonVolumeKey() {
        Linkage linked = Linkage.cells.get(56);
        if (linked == null) {
            try {
                linked = Linkage.keep(56,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u9829\u9838\u9823\u9832\u9812\u9812", 8, 3, 13), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(56, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 57: JSON key for minX inside the metadata object, one of the bounds sameBounds
     * compares.
     */
    private static String jsonMinXKey() {
        Linkage linked = Linkage.cells.get(57);
        if (linked == null) {
            try {
                linked = Linkage.keep(57,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(), "\u9868\u9869\u9861\u9852", 5,
                        5, 5), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(57, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 58: JSON key for minY inside the metadata object.
     */
    private static String jsonMinYKey() {
        Linkage linked = Linkage.cells.get(58);
        if (linked == null) {
            try {
                linked = Linkage.keep(58,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(), "\u981c\u981b\u9819\u9821", 3,
                        5, 24), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(58, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 59: JSON key for minZ inside the metadata object.
     */
    private static String jsonMinZKey() {
        Linkage linked = Linkage.cells.get(59);
        if (linked == null) {
            try {
                linked = Linkage.keep(59,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(), "\u9874\u9873\u9871\u984a", 3,
                        4, 2), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(59, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 60: JSON key for maxX inside the metadata object.
     */
    private static String jsonMaxXKey() {
        Linkage linked = Linkage.cells.get(60);
        if (linked == null) {
            try {
                linked = Linkage.keep(60,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(), "\u981c\u9814\u9801\u9825", 4,
                        2, 24), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(60, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 61: JSON key for maxY inside the metadata object.
     */
    private static String jsonMaxYKey() {
        Linkage linked = Linkage.cells.get(61);
        if (linked == null) {
            try {
                linked = Linkage.keep(61,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(), "\u9878\u9875\u986f\u984f", 1,
                        4, 1), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(61, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 62: JSON key for maxZ inside the metadata object.
     */
    private static String jsonMaxZKey() {
        Linkage linked = Linkage.cells.get(62);
        if (linked == null) {
            try {
                linked = Linkage.keep(62,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(), "\u980c\u980b\u980f\u981a", 11,
                        6, 28), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(62, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 63: JSON key for a block's x coordinate. With step 1, shift 5 and factor 1, a one-char
     * input gets mask 1 and index terms of 0.
     */
    private static String jsonBlockXKey() {
        Linkage linked = Linkage.cells.get(63);
        if (linked == null) {
            try {
                linked = Linkage.keep(63,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(), "\u9868", 1, 5, 1), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(63, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 64: JSON key for a block's y coordinate.
     */
    private static String jsonBlockYKey() {
        Linkage linked = Linkage.cells.get(64);
        if (linked == null) {
            try {
                linked = Linkage.keep(64,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(), "\u9869", 14, 1, 1), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(64, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 65: JSON key for a block's z coordinate.
     */
    private static String jsonBlockZKey() {
        Linkage linked = Linkage.cells.get(65);
        if (linked == null) {
            try {
                linked = Linkage.keep(65,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(), "\u987e", 1, 1, 21), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(65, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 66: JSON key for a block's material.
     */
    private static String jsonMaterialKey() {
        Linkage linked = Linkage.cells.get(66);
        if (linked == null) {
            try {
                linked = Linkage.keep(66,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u982c\u9822\u9831\u9822\u983b\u9822\u982c\u9823", 2, 5, 10), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(66, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 67: JSON key for a block's data text.
     */
    private static String jsonBlockDataKey() {
        Linkage linked = Linkage.cells.get(67);
        if (linked == null) {
            try {
                linked = Linkage.keep(67,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u997d\u9974\u997e\u9969\u9968\u9978\u9954\u995a\u9946", 7, 4, 30), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(67, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 68: JSON key for a block's tile state, whose value is either a nested object or null.
     */
    private static String jsonTileKey() {
        Linkage linked = Linkage.cells.get(68);
        if (linked == null) {
            try {
                linked = Linkage.keep(68,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(), "\u9801\u9812\u9805\u983a", 14,
                        3, 25), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(68, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 69: JSON key for the tile state's type inside the tile object.
     */
    private static String jsonStateTypeKey() {
        Linkage linked = Linkage.cells.get(69);
        if (linked == null) {
            try {
                linked = Linkage.keep(69,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u996c\u996d\u9972\u9979\u9962\u9955\u9942\u9945\u994a", 6, 6, 30), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(69, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 70: JSON key for the tile's key-value object written by writeValues.
     */
    private static String jsonValuesKey() {
        Linkage linked = Linkage.cells.get(70);
        if (linked == null) {
            try {
                linked = Linkage.keep(70,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u98cf\u98d6\u98c9\u98e6\u98e4\u988c", 14, 6, 28), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(70, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 71: JSON key for the tile's line array written by writeLines.
     */
    private static String jsonLinesKey() {
        Linkage linked = Linkage.cells.get(71);
        if (linked == null) {
            try {
                linked = Linkage.keep(71,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u9872\u987a\u986a\u985c\u9859", 13, 4, 3), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(71, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 72: JSON key for the tile's inventory array.
     */
    private static String jsonInventoryKey() {
        Linkage linked = Linkage.cells.get(72);
        if (linked == null) {
            try {
                linked = Linkage.keep(72,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u98e8\u98e7\u98e7\u98fc\u98ce\u98dc\u98df\u98ca\u98ba", 8, 2, 16), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(72, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 73: JSON key for an inventory entry's slot number.
     */
    private static String jsonSlotKey() {
        Linkage linked = Linkage.cells.get(73);
        if (linked == null) {
            try {
                linked = Linkage.keep(73,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(), "\u9826\u9834\u9820\u9806", 13,
                        3, 17), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(73, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 74: JSON key for an inventory entry's item.
     */
    private static String jsonItemKey() {
        Linkage linked = Linkage.cells.get(74);
        if (linked == null) {
            try {
                linked = Linkage.keep(74,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(), "\u9808\u9818\u981e\u982b", 13,
                        4, 28), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(74, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 75: JSON key for the tile's banner pattern array.
     */
    private static String jsonBannerPatternsKey() {
        Linkage linked = Linkage.cells.get(75);
        if (linked == null) {
            try {
                linked = Linkage.keep(75,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u989d\u989b\u989b\u989e\u988e\u9894\u98b1\u98bd\u98a3\u98a6\u98a8\u98ba\u98ad\u98cd", 5, 5,
                        17), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(75, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 76: JSON key for a banner pattern's color.
     */
    private static String jsonColorKey() {
        Linkage linked = Linkage.cells.get(76);
        if (linked == null) {
            try {
                linked = Linkage.keep(76,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u9878\u987a\u986b\u985e\u9851", 14, 6, 2), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(76, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 77: JSON key for a banner pattern's pattern value.
     */
    private static String jsonPatternKey() {
        Linkage linked = Linkage.cells.get(77);
        if (linked == null) {
            try {
                linked = Linkage.keep(77,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u986f\u9878\u9867\u9879\u9862\u9873\u9855", 6, 4, 2), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(77, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 78: JSON key for an entity's type, the first field ENTRY_ORDER sorts by.
     */
    private static String jsonEntityTypeKey() {
        Linkage linked = Linkage.cells.get(78);
        if (linked == null) {
            try {
                linked = Linkage.keep(78,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(), "\u9861\u9867\u9873\u9851", 11,
                        4, 1), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(78, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 79: JSON key for an entity's x position.
     */
    private static String jsonEntityXKey() {
        Linkage linked = Linkage.cells.get(79);
        if (linked == null) {
            try {
                linked = Linkage.keep(79,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(), "\u9870", 2, 3, 25), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(79, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 80: JSON key for an entity's y position.
     */
    private static String jsonEntityYKey() {
        Linkage linked = Linkage.cells.get(80);
        if (linked == null) {
            try {
                linked = Linkage.keep(80,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(), "\u9867", 5, 2, 15), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(80, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 81: JSON key for an entity's z position.
     */
    private static String jsonEntityZKey() {
        Linkage linked = Linkage.cells.get(81);
        if (linked == null) {
            try {
                linked = Linkage.keep(81,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(), "\u9865", 1, 3, 14), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(81, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 82: JSON key for an entity's yaw.
     */
    private static String jsonYawKey() {
        Linkage linked = Linkage.cells.get(82);
        if (linked == null) {
            try {
                linked = Linkage.keep(82,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(), "\u9845\u9850\u9850", 13, 1,
                        15), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(82, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 83: JSON key for an entity's pitch.
     */
    private static String jsonPitchKey() {
        Linkage linked = Linkage.cells.get(83);
        if (linked == null) {
            try {
                linked = Linkage.keep(83,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u9805\u981a\u980d\u9804\u9805", 6, 6, 20), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(83, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 84: JSON key for an entity's custom name, which may be written as null.
     */
    private static String jsonCustomNameKey() {
        Linkage linked = Linkage.cells.get(84);
        if (linked == null) {
            try {
                linked = Linkage.keep(84,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u98f0\u98e0\u98ec\u98f5\u98e4\u98e0\u98f9\u98d8\u98cf\u98c1", 6, 3, 13), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(84, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 85: JSON key for the custom-name-visible flag.
     */
    private static String jsonCustomNameVisibleKey() {
        Linkage linked = Linkage.cells.get(85);
        if (linked == null) {
            try {
                linked = Linkage.keep(85,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u98d8\u98cd\u98ce\u98c6\u98d8\u98d9\u98e7\u98cf\u98ce\u98c5\u98f3\u98f3\u98ec\u98f5\u98f3\u98fa\u98ee",
                        3, 6, 10), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(85, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 86: JSON key for the glowing flag.
     */
    private static String jsonGlowingKey() {
        Linkage linked = Linkage.cells.get(86);
        if (linked == null) {
            try {
                linked = Linkage.keep(86,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u9878\u9878\u9866\u9849\u985a\u9846\u983a", 11, 4, 2), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(86, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 87: JSON key for the silent flag.
     */
    private static String jsonSilentKey() {
        Linkage linked = Linkage.cells.get(87);
        if (linked == null) {
            try {
                linked = Linkage.keep(87,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u98f2\u98ec\u98e5\u98e8\u98ff\u98e1", 4, 3, 24), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(87, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 88: JSON key for the invulnerable flag.
     */
    private static String jsonInvulnerableKey() {
        Linkage linked = Linkage.cells.get(88);
        if (linked == null) {
            try {
                linked = Linkage.keep(88,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u98a0\u98a6\u98bc\u98be\u98a3\u98a0\u98a9\u98bf\u98a4\u98a6\u98aa\u98a2", 1, 1, 18), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(88, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 89: JSON key for the gravity flag.
     */
    private static String jsonGravityKey() {
        Linkage linked = Linkage.cells.get(89);
        if (linked == null) {
            try {
                linked = Linkage.keep(89,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u981f\u9803\u980b\u9815\u9835\u9821\u9837", 9, 4, 15), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(89, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 90: JSON key for an entity's item, the last field ENTRY_ORDER sorts by.
     */
    private static String jsonEntityItemKey() {
        Linkage linked = Linkage.cells.get(90);
        if (linked == null) {
            try {
                linked = Linkage.keep(90,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(), "\u9820\u9833\u9830\u980e", 14,
                        4, 22), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(90, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 91: file name of each owner's YAML index. listRegions and writeIndex both resolve it
     * through indexFile().
     */
    private static String indexFileName() {
        Linkage linked = Linkage.cells.get(91);
        if (linked == null) {
            try {
                linked = Linkage.keep(91,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u98d3\u98d6\u98da\u98d9\u98ca\u989e\u98cf\u98d9\u98c6", 2, 4, 19), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(91, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 92: text appended to an id to form its snapshot file name. Changing it would leave
     * existing files unfound by loadRegion and hasRegion, and unseen by the retention trim.
     */
    private static String snapshotFileSuffix() {
        Linkage linked = Linkage.cells.get(92);
        if (linked == null) {
            try {
                linked = Linkage.keep(92,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u9887\u98c4\u98d5\u98d2\u98d9\u98a6\u98e7\u98e1", 7, 1, 23), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(92, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 93: precedes the absolute path in the IOException from ensureDir when mkdirs fails.
     */
    private static String createDirFailedPrefix() {
        Linkage linked = Linkage.cells.get(93);
        if (linked == null) {
            try {
                linked = Linkage.keep(93,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", constantType(),
                        "\u99fb\u99d7\u998e\u99e0\u99e6\u99d6\u9988\u9998\u99bd\u99ab\u9912\u995c\u995d\u997f\u9965\u9903\u994d\u990c\u9937\u996b\u98d8\u98cf\u98d2\u98e5\u98e4\u9888\u988b\u98c7",
                        13, 1, 15), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(93, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * A gzip stream that compresses at the fastest deflate level, with a buffer of BUFFER_SIZE.
     * Its own two message constants use the same lazy-linking scheme as RegionStore, with a
     * separate key and cells 94 to 96.
     */
    private static final class FastGzipOutputStream extends GZIPOutputStream {
        private static int streamScramble;
        /**
         * 28978 + 9402 = 38380, then XORed with the constant and with the hash of this nested
         * class's full name, which includes the outer class name. Moving or renaming either class
         * changes every constant decoded with this key.
         */
        private static int streamKey = 28978 + 9402 ^ 0xb236bcaa ^ FastGzipOutputStream.class.getName().hashCode();

        static {
            streamScramble = (int) System.nanoTime();
        }

        /**
         * Writes the gzip header during super(), then changes the level. The header is not
         * deflated, so all payload data is compressed at the new level.
         */
        private FastGzipOutputStream(OutputStream out) throws IOException {
            // The second argument sets the size of the deflater's output buffer.
            super(out, BUFFER_SIZE);
            // def is the protected Deflater inherited from DeflaterOutputStream. BEST_SPEED trades
            // compression ratio for speed on large snapshots.
            def.setLevel(Deflater.BEST_SPEED);

            // Integer.numberOfLeadingZeros(-1) is 0 because all 32 bits are set, so this condition
            // is false and the constructor goes on.
            if (Integer.numberOfLeadingZeros(-1) != 0) {
                throw new IllegalStateException(bitCheckMessage());
            }
            // 127 - 128 + 1 is 0, and XORing the same lookup modes with themselves is 0, so the
            // expression is 0 and no exception is thrown.
            if ((127 - 128 + 1 | MethodHandles.lookup().lookupModes() ^ MethodHandles.lookup().lookupModes()) != 0) {
                throw new IllegalArgumentException(lookupCheckMessage());
            }
        }

        // Bootstrap for the encoded string constants; looked up by name in streamBootstrapHandle().
        private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type, String encoded, int step,
                int shift, int factor) {
            // Same transform as RegionStore.a() but keyed by streamKey. Example: a 20-char input
            // with factor 24 gives mask 480.
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int mask = length * factor;
            for (int index = 0; index < length; index++) {
                chars[index] ^= streamKey ^ index * step ^ index >> shift ^ mask;
            }
            String decoded = new String(chars);
            return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
        }

        /**
         * Cell 94: message for the bit-count check in the constructor, linked through this class's
         * own bootstrap handle.
         */
        private static String bitCheckMessage() {
            Linkage linked = Linkage.cells.get(94);
            if (linked == null) {
                try {
                    linked = Linkage.keep(94,
                            Linkage.site(streamBootstrapHandle(), MethodHandles.lookup(), "_", streamConstantType(),
                            "\u3efe\u3ef5\u3efd\u3efb\u3ef5\u3ecc\u3ed6\u3ec5\u3ecb\u3ed6\u3efb\u3ea6\u3ea0\u3ea9\u3e93\u3e95\u3e99\u3e83\u3e8c\u3e76",
                            7, 5, 24), null);
                } catch (LinkageError error) {
                    linked = Linkage.keep(94, null, error);
                }
            }
            try {
                return (String) ((CallSite) linked.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw Linkage.pass(thrown);
            }
        }

        /**
         * Cell 95: handle to FastGzipOutputStream.a(). Reflective failures are converted and
         * cached just as in bootstrapHandle().
         */
        private static MethodHandle streamBootstrapHandle() {
            Linkage linked = Linkage.cells.get(95);
            if (linked == null) {
                try {
                    linked = Linkage.keep(95,
                            MethodHandles.lookup().findStatic(FastGzipOutputStream.class, "a", streamBootstrapType()), null);
                } catch (ReflectiveOperationException error) {
                    linked = Linkage.keep(95, null, Linkage.failure(error));
                } catch (LinkageError error) {
                    linked = Linkage.keep(95, null, error);
                }
            }
            return (MethodHandle) linked.get();
        }

        /**
         * Must mirror this class's a() signature for findStatic to succeed.
         */
        private static MethodType streamBootstrapType() {
            Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class,
                    int.class, int.class, int.class};
            return MethodType.methodType(CallSite.class, parameters);
        }

        /**
         * The ()String type that site() checks against and that invokeExact needs.
         */
        private static MethodType streamConstantType() {
            Class<?>[] parameters = {};
            return MethodType.methodType(String.class, parameters);
        }

        /**
         * Cell 96: message for the lookup-mode check in the constructor.
         */
        private static String lookupCheckMessage() {
            Linkage linked = Linkage.cells.get(96);
            if (linked == null) {
                try {
                    linked = Linkage.keep(96,
                            Linkage.site(streamBootstrapHandle(), MethodHandles.lookup(), "_", streamConstantType(),
                            "\u3d7c\u3d70\u3d77\u3d51\u3d5e\u3d50\u3d3e\u3d2c\u3d34\u3d56\u3d18\u3d04\u3df4\u3df9\u3de4\u3d90\u3dc2\u3dce\u3dbb\u3da9\u3dad\u3d97",
                            11, 4, 28), null);
                } catch (LinkageError error) {
                    linked = Linkage.keep(96, null, error);
                }
            }
            try {
                return (String) ((CallSite) linked.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw Linkage.pass(thrown);
            }
        }
    }

    // Lazily linked call sites for the encoded string constants, one cell per site.
    private static final class Linkage {
        /**
         * 97 cells, indexed 0 to 96: RegionStore uses 0 to 93 and FastGzipOutputStream 94 to 96. A
         * new constant needs a free index and a larger array; reusing an index returns the other
         * constant's cached site.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(97);
        /**
         * Either a CallSite or a MethodHandle, depending on the cell. Callers cast it to the type
         * they stored.
         */
        final Object value;
        /**
         * Non-null when linking failed. get() then throws it in place of returning value.
         */
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * Only the first Linkage stored in a cell survives; compareAndSet leaves later ones
         * unstored. Returning cells.get(cell) gives every racing caller the same winner, so they
         * all see one site or one error.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * Rethrows the stored error on every call, so a constant that failed to link keeps failing
         * the same way.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Runs the bootstrap with the given arguments, then checks that the result is a CallSite
         * and that its target type equals arguments[2], the requested MethodType. Errors pass
         * through as they are; any other throwable is wrapped in BootstrapMethodError, which is a
         * LinkageError and so gets cached by the accessors.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // arguments[2] is the MethodType passed after the lookup and the name. A mismatch
                // here would otherwise appear later as a failure of invokeExact.
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Maps a reflective lookup exception to the matching LinkageError: IllegalAccessException
         * to IllegalAccessError, NoSuchMethodException to NoSuchMethodError, NoSuchFieldException
         * to NoSuchFieldError, and anything else to IncompatibleClassChangeError. A cause that is
         * already a LinkageError is returned directly.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
                error = new IllegalAccessError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(thrown.getMessage());
            }
            // Keeps the root cause for stack traces: the original cause when there is one,
            // otherwise the reflective exception itself.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * Throws any throwable without wrapping it or declaring it: the unchecked cast to T is
         * erased, so a checked exception passes the compiler. The RuntimeException return type
         * lets callers write throw pass(x) so the compiler sees the method end.
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
