/*
 * Keeps a plain-text trail of actions per region. logAction formats one pipe-separated line and
 * appends it to the region's file, and lines reads the whole file back. Both methods synchronize
 * on this instance, so a write and a read in this process do not interleave. I/O failures are
 * logged as warnings rather than thrown to the caller.
 */
package logging;

import actions.FlagAction;

import region.Region;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;

/** Appends each logged action of a region to that region's log file, logs/REGION_ID.log in the data folder. */
public final class LogManager {

    /**
     * Local server time to the second, with no zone shown.
     */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Path folder;
    private final Logger logger;

    public LogManager(File dataFolder, Logger logger) {
        this.folder = dataFolder.toPath().resolve("logs");
        this.logger = logger;
    }

    public synchronized void logAction(Player player, Region region, FlagAction action, Location location,
                                       Material material, int amount, String extra) {
        // A line reads like: time | Name (uuid) | ACTION | world 10 64 -3 | STONE x1 | extra. The
        // last field is empty when extra is null.
        String line = String.join(" | ",
            TIME.format(LocalDateTime.now()),
            player.getName() + " (" + player.getUniqueId() + ")",
            action.name(),
            location.getWorld().getName() + " " + location.getBlockX() + " " + location.getBlockY() + " " + location.getBlockZ(),
            material.name() + " x" + amount,
            extra == null ? "" : extra) + System.lineSeparator();
        try {
            // The logs folder is made on first write. CREATE with APPEND starts a new file or adds
            // to the end of an existing one.
            Files.createDirectories(folder);
            Files.writeString(logFile(region), line, StandardCharsets.UTF_8,
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            // A failed write loses only that line; the caller carries on.
            logger.log(Level.WARNING, "Could not write the log of region " + region.getId(), e);
        }
    }

    /** The region's logged lines, oldest first; none while nothing was logged. */
    public synchronized List<String> lines(Region region) {
        try {
            Path file = logFile(region);
            // A region with no file yet gives an empty list. The whole file is read into memory at
            // once.
            return Files.exists(file) ? Files.readAllLines(file, StandardCharsets.UTF_8) : List.of();
        } catch (IOException e) {
            logger.log(Level.WARNING, "Could not read the log of region " + region.getId(), e);
            return List.of();
        }
    }

    private Path logFile(Region region) {
        return folder.resolve(region.getId() + ".log");
    }
}
