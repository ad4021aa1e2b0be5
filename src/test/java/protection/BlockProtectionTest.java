/*
 * Tests that the region's listeners protect it and log what happens in it. Break, place, door-use
 * and bucket events from the non-member Bob are refused and he is told why, while Alice's own
 * break goes through and is written to the log. Lava and pistons may not move blocks from outside
 * the region into it, but water may flow out. Items Alice takes from or puts into a chest in the
 * region are logged with their counts. Moves in her own inventory are not logged. Each test builds
 * its server with claimed() and reads the log file through log().
 */
package protection;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Chest;
import org.bukkit.block.data.Openable;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPistonRetractEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.junit.jupiter.api.io.TempDir;
import testkit.Shown;
import testkit.TestServer;

/** Alice claims the region -10..10 / 54..74 / -10..10 around her protection block at 0 64 0. */
class BlockProtectionTest {

    @TempDir
    Path dir;

    /**
     * Shown records what players are shown; its toString holds lines such as "[chat Bob] ...",
     * which the first test searches.
     */
    @RegisterExtension
    final Shown shown = new Shown();

    /**
     * The caller owns the returned server and closes it through try-with-resources.
     */
    private static TestServer claimed(Path dir) {
        TestServer server = new TestServer(dir);
        server.claim("Alice", 0, 64, 0);
        return server;
    }

    private static String log(TestServer server) throws Exception {
        // Only the first file found in the logs folder is read, so each test expects one log file.
        try (var files = Files.list(server.dataFolder().toPath().resolve("logs"))) {
            Path file = files.findFirst().orElseThrow();
            return Files.readString(file);
        }
    }

    @Test
    void strangersAreRefusedWithAMessageWhileTheOwnersBreakGoesThroughAndIsLogged() throws Exception {
        try (TestServer server = claimed(dir)) {
            World world = server.getWorlds().getFirst();
            world.getBlockAt(3, 64, 3).setType(Material.STONE);
            Block door = world.getBlockAt(4, 64, 4);
            door.setType(Material.OAK_DOOR);
            server.join("Bob");

            assertFalse(server.breakBlock("Bob", 3, 64, 3));
            assertFalse(server.place("Bob", Material.DIRT, 5, 64, 5));
            // A refused click on the door also leaves it closed, as the next assertion checks.
            assertFalse(server.click("Bob", 4, 64, 4));
            assertFalse(((Openable) door.getBlockData()).isOpen());
            // The bucket event is built and called directly. Its target at 6 64 6 is inside the
            // region, so Bob's bucket is cancelled.
            PlayerBucketEmptyEvent bucket = new PlayerBucketEmptyEvent(server.player("Bob"), world.getBlockAt(6, 64, 6),
                world.getBlockAt(6, 63, 6), BlockFace.UP, Material.LAVA_BUCKET, new ItemStack(Material.LAVA_BUCKET));
            server.getPluginManager().callEvent(bucket);
            assertTrue(bucket.isCancelled());
            assertTrue(shown.toString().contains("[chat Bob] You may not do that in this region."), shown.toString());

            assertTrue(server.breakBlock("Alice", 3, 64, 3));
            String log = log(server);
            // Logged entries give the world, the coordinates and "MATERIAL xCount"; Bob's refused
            // attempts leave no entry.
            assertTrue(log.contains("Alice") && log.contains("BLOCK_BREAK") && log.contains("world 3 64 3 | STONE x1"), log);
            assertFalse(log.contains("Bob"), log);
        }
    }

    @Test
    void liquidsAndPistonsCannotCarryBlocksIntoTheRegionFromOutside() {
        try (TestServer server = claimed(dir)) {
            World world = server.getWorlds().getFirst();
            // Position 11 64 0 is one block outside the region's x limit of 10, so lava flowing
            // from there into 10 64 0 is cancelled. Water flowing from 10 64 1 out to 11 64 1 is
            // allowed.
            Block outside = world.getBlockAt(11, 64, 0);
            outside.setType(Material.LAVA);
            BlockFromToEvent inflow = new BlockFromToEvent(outside, world.getBlockAt(10, 64, 0));
            server.getPluginManager().callEvent(inflow);
            assertTrue(inflow.isCancelled());

            Block inside = world.getBlockAt(10, 64, 1);
            inside.setType(Material.WATER);
            BlockFromToEvent outflow = new BlockFromToEvent(inside, world.getBlockAt(11, 64, 1));
            server.getPluginManager().callEvent(outflow);
            assertFalse(outflow.isCancelled());

            world.getBlockAt(11, 64, 2).setType(Material.STONE);
            // The piston at 12 64 2 pushes the stone at 11 64 2 west into the region, so the push
            // is cancelled.
            BlockPistonExtendEvent push = new BlockPistonExtendEvent(world.getBlockAt(12, 64, 2),
                List.of(world.getBlockAt(11, 64, 2)), BlockFace.WEST);
            server.getPluginManager().callEvent(push);
            assertTrue(push.isCancelled());

            world.getBlockAt(11, 64, 3).setType(Material.STONE);
            // The piston at 9 64 3 is inside the region and pulls the stone at 11 64 3 from
            // outside toward itself; this pull is cancelled too.
            BlockPistonRetractEvent pull = new BlockPistonRetractEvent(world.getBlockAt(9, 64, 3),
                List.of(world.getBlockAt(11, 64, 3)), BlockFace.WEST);
            server.getPluginManager().callEvent(pull);
            assertTrue(pull.isCancelled());
        }
    }

    @Test
    void itemsTakenFromAndPutIntoAChestInTheRegionAreWrittenToTheLog() throws Exception {
        try (TestServer server = claimed(dir)) {
            Block block = server.getWorlds().getFirst().getBlockAt(2, 64, 2);
            block.setType(Material.CHEST);
            ((Chest) block.getState()).getInventory().setItem(0, new ItemStack(Material.DIAMOND, 5));

            // Opening the chest and left-clicking slot 0 takes all five diamonds, which is logged
            // as CONTAINER_TAKE.
            assertTrue(server.click("Alice", 2, 64, 2));
            assertTrue(server.clickSlot("Alice", 0, ClickType.LEFT));
            String log = log(server);
            assertTrue(log.contains("CONTAINER_TAKE") && log.contains("world 2 64 2 | DIAMOND x5"), log);

            // Into her own first slot (raw 27, below the chest's 27), then shift-clicked back into the chest.
            assertTrue(server.clickSlot("Alice", 27, ClickType.LEFT));
            assertTrue(server.clickSlot("Alice", 27, ClickType.SHIFT_LEFT));
            log = log(server);
            assertTrue(log.contains("CONTAINER_PUT | world 2 64 2 | DIAMOND x5"), log);

            // A hotbar key on her own slot and a drag adding 3 diamonds to the 5 in the chest.
            Player alice = server.player("Alice");
            alice.getInventory().setItem(1, new ItemStack(Material.EMERALD));
            // Raw slot 28 is in Alice's own inventory, so this hotbar swap does not touch the
            // chest and no EMERALD entry may appear.
            server.getPluginManager().callEvent(new InventoryClickEvent(alice.getOpenInventory(), alice, 28,
                ClickType.NUMBER_KEY, InventoryAction.HOTBAR_MOVE_AND_READD));
            // Slot 0 goes from 5 to 8 diamonds, and the entry records the 3 added rather than the
            // new total.
            server.getPluginManager().callEvent(new InventoryDragEvent(alice.getOpenInventory(), alice, null,
                new ItemStack(Material.DIAMOND, 3), false, Map.of(0, new ItemStack(Material.DIAMOND, 8))));
            log = log(server);
            assertFalse(log.contains("EMERALD"), log);
            assertTrue(log.contains("CONTAINER_PUT | world 2 64 2 | DIAMOND x3"), log);
        }
    }
}
