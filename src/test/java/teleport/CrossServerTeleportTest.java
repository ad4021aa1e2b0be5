/*
 * Tests that /axo home, run on the server the player is on, brings the player back to the home of
 * their claimed region.
 */
package teleport;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import testkit.TestServer;

class CrossServerTeleportTest {

    @TempDir
    Path dir;

    private static List<Double> xyz(Player player) {
        Location at = player.getLocation();
        return List.of(at.getX(), at.getY(), at.getZ());
    }

    @Test
    void homeOnThisServerMovesThePlayerToTheRegionsHome() {
        try (TestServer server = new TestServer(dir)) {
            Player alice = server.claim("Alice", 100, 64, -20);
            // Sends Alice far from her claim first, so only the command can bring her back.
            server.teleport("Alice", 500, 64, 500);

            server.command("Alice", "/axo home");
            // The expected home is the centre of the block above the claim at 100 64 -20: x+0.5,
            // y+1, z+0.5.
            assertEquals(List.of(100.5, 65.0, -19.5), xyz(alice));
        }
    }
}
