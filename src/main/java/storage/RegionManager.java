/*
 * Holds regions in memory keyed by id and mirrors them to a JSON file. load replaces the map with
 * the file's list and save writes the whole map back. The lookups read only the map, so add and
 * remove reach disk only when save is called. Each method that reads or changes the map directly
 * is synchronized on the manager.
 */
package storage;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import region.Region;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Location;

/** Keeps all regions by id, finds them by location, and saves them to regions.json in the data folder. */
public final class RegionManager {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    private final File file;
    private final Logger logger;
    /**
     * Insertion order is kept, so getAll and save list regions in load and add order; re-adding an
     * existing id replaces the value but keeps its position.
     */
    private final Map<UUID, Region> regions = new LinkedHashMap<>();

    public RegionManager(File dataFolder, Logger logger) {
        this.file = new File(dataFolder, "regions.json");
        this.logger = logger;
    }

    public synchronized void load() {
        // Clearing first means a missing file, or an empty one where Gson yields null, leaves the
        // manager empty rather than holding the previous regions.
        regions.clear();
        if (!file.isFile()) {
            return;
        }
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            List<Region> loaded = GSON.fromJson(reader, new TypeToken<List<Region>>() { }.getType());
            if (loaded != null) {
                loaded.forEach(r -> regions.put(r.getId(), r));
            }
        } catch (IOException | RuntimeException e) {
            // Read and parse errors are logged, not thrown.
            logger.log(Level.SEVERE, "Could not read " + file, e);
        }
    }

    public synchronized void save() {
        // Writing to a sibling .tmp file and then moving it over regions.json leaves the previous
        // file in place if the write fails.
        File tmp = new File(file.getPath() + ".tmp");
        try {
            Files.createDirectories(file.getParentFile().toPath());
            try (Writer writer = Files.newBufferedWriter(tmp.toPath(), StandardCharsets.UTF_8)) {
                // The values are copied into a list so the file holds a JSON array, the shape load
                // reads back.
                GSON.toJson(new ArrayList<>(regions.values()), writer);
            }
            Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            logger.log(Level.SEVERE, "Could not write " + file, e);
        }
    }

    public synchronized void add(Region region) {
        regions.put(region.getId(), region);
    }

    public synchronized void remove(Region region) {
        regions.remove(region.getId());
    }

    public synchronized Optional<Region> findById(UUID id) {
        return Optional.ofNullable(regions.get(id));
    }

    public synchronized List<Region> getAll() {
        // Returns a copy, so callers can change the list without touching the map.
        return new ArrayList<>(regions.values());
    }

    /** All regions holding the location, highest priority first. */
    public synchronized List<Region> regionsAt(Location location) {
        String world = location.getWorld().getName();
        // Sorted by descending priority; sorting an ordered stream is stable, so equal priorities
        // keep map order. The result is unmodifiable.
        return regions.values().stream()
                .filter(r -> r.contains(world, location.getBlockX(), location.getBlockY(), location.getBlockZ()))
                .sorted(Comparator.comparingInt(Region::priority).reversed())
                .toList();
    }

    /** The highest priority region holding the location. */
    public Optional<Region> regionAt(Location location) {
        // The lock is taken inside regionsAt; the result is empty when no region holds the
        // location.
        return regionsAt(location).stream().findFirst();
    }
}
