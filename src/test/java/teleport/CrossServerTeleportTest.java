package teleport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import app.position.LocationSnapshot;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import teleport.CrossServerTeleportListener.PendingCrossServerTp;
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
            Player alice = server.join("Alice");
            server.tick(40);
            assertTrue(server.place("Alice", Material.IRON_BLOCK, 100, 64, -20));
            server.teleport("Alice", 500, 64, 500);

            server.command("Alice", "/axo home");
            assertEquals(List.of(100.5, 65.0, -19.5), xyz(alice));
        }
    }

    @Test
    void aReceivedTeleportIsAppliedOnJoinAndAnOldOneIsDropped() throws Exception {
        try (TestServer server = new TestServer(dir)) {
            CrossServerTeleportListener teleports = server.plugin(AxoProtectionBlock.class).teleports();
            // The switch, the server id and the channel names are read through hidden strings.
            assumeTrue(teleports.getChannels().isEnabled(), "cross-server channel is off: its config keys are hidden strings");
            String label = teleports.getChannels().getLabel();
            Map<String, byte[]> sent = new HashMap<>();
            server.getMessenger().setOutgoing((player, channel, message) -> sent.put(channel, message));
            Player alice = server.join("Alice");
            UUID id = alice.getUniqueId();
            assertTrue(teleports.handleTeleportCommand(alice, "elsewhere", new LocationSnapshot("world", 5.5, 70, 5.5, 90f, 0f)));
            byte[] forwarded = unwrap(sent.get(label));
            server.quit("Alice");
            Player bob = server.join("Bob");

            server.getMessenger().dispatchIncomingMessage(bob, label, forwarded);
            alice = server.join("Alice");
            server.tick(10);
            assertEquals(List.of(5.5, 70.0, 5.5), xyz(alice));

            server.quit("Alice");
            server.getMessenger().dispatchIncomingMessage(bob, label, forwarded);
            age(teleports, id);
            alice = server.join("Alice");
            server.tick(10);
            Location spawn = server.getWorlds().getFirst().getSpawnLocation();
            assertEquals(List.of(spawn.getX(), spawn.getY(), spawn.getZ()), xyz(alice));
        }
    }

    /** What the proxy does with a forward: drops the sub-channel and target server, keeps the length-prefixed payload. */
    private static byte[] unwrap(byte[] message) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
        in.readUTF();
        in.readUTF();
        return in.readNBytes(in.readInt());
    }

    /** Makes the stored teleport a minute and a second old. */
    @SuppressWarnings("unchecked")
    private static void age(CrossServerTeleportListener teleports, UUID id) throws ReflectiveOperationException {
        Field field = CrossServerTeleportListener.class.getDeclaredField("pendingTeleports");
        field.setAccessible(true);
        ((Map<UUID, PendingCrossServerTp>) field.get(teleports)).computeIfPresent(id, (k, tp) -> new PendingCrossServerTp(k,
                tp.getWorldName(), tp.getX(), tp.getY(), tp.getZ(), tp.getYaw(), tp.getPitch(), tp.getCreatedAt() - 61_000));
    }
}
