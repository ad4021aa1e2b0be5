/*
 * Tests menus opened through the menu context: the owner's region menu and its title toggle,
 * refusal of strangers, members who may neither give up nor rename the owner's region, the confirm
 * menu, and paging in the region list. server.menu gives the open top inventory or null, and
 * clickSlot returns false for a cancelled click, as menu clicks are.
 */
package service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import menu3.ButtonMenu;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import region.Region;
import testkit.TestServer;

class MenuContextTest {

    @TempDir
    Path dir;

    @Test
    void theOwnersRegionMenuOpensAndItsEntryToggleFlipsTheRegion() {
        try (TestServer server = new TestServer(dir)) {
            server.claim("Alice", 100, 64, -20);
            Region region = server.plugin(AxoProtectionBlock.class).regionManager().getAll().getFirst();
            assertTrue(server.command("Alice", "/axo region"));
            Inventory menu = server.menu("Alice");
            // Slot 19 is lime while the enter title is enabled. A click turns isEnterTitleEnabled
            // false and redraws the slot in gray.
            assertEquals(Material.LIME_DYE, menu.getItem(19).getType());

            assertFalse(server.clickSlot("Alice", 19, ClickType.LEFT));
            assertFalse(region.isEnterTitleEnabled());
            assertEquals(Material.GRAY_DYE, server.menu("Alice").getItem(19).getType());
        }
    }

    @Test
    void aStrangerIsRefusedTheRegionMenu() {
        try (TestServer server = new TestServer(dir)) {
            server.claim("Alice", 100, 64, -20);
            server.join("Bob");
            // 101 65 -20 lies inside x 90..110 and z -30..-10, but Bob is not a member, so no menu
            // opens.
            server.teleport("Bob", 101, 65, -20);
            server.command("Bob", "/axo region");
            assertEquals(null, server.menu("Bob"));
        }
    }

    @Test
    void aMemberCannotGiveUpTheOwnersRegion() {
        try (TestServer server = new TestServer(dir)) {
            server.claim("Alice", 100, 64, -20);
            server.join("Bob");
            server.command("Alice", "/axo add Bob");
            server.teleport("Bob", 101, 65, -20);
            server.command("Bob", "/axo region");
            // Whatever these two clicks select in a member's menu, the owner's region must remain
            // the only one.
            server.clickSlot("Bob", 16, ClickType.LEFT);
            server.clickSlot("Bob", 12, ClickType.LEFT);
            assertEquals(1, server.plugin(AxoProtectionBlock.class).regionManager().getAll().size());
        }
    }

    @Test
    void aMemberCannotRenameTheOwnersRegion() {
        try (TestServer server = new TestServer(dir)) {
            server.claim("Alice", 100, 64, -20);
            Player bob = server.join("Bob");
            server.command("Alice", "/axo add Bob");
            AxoProtectionBlock plugin = server.plugin(AxoProtectionBlock.class);
            Region region = plugin.regionManager().getAll().getFirst();
            String name = region.displayName();
            // The rename prompt is opened for Bob directly. chat returns true, so his message is
            // not taken as a new name, and the display name stays as it was.
            plugin.menuContext().openRename(bob, region.getId(), false, 0, null);
            assertTrue(server.chat("Bob", "Taken"));
            assertEquals(name, region.displayName());
        }
    }

    @Test
    void theConfirmScreenRunsConfirmAndNotCancel() {
        try (TestServer server = new TestServer(dir)) {
            Player alice = server.join("Alice");
            AtomicInteger confirmed = new AtomicInteger();
            AtomicInteger cancelled = new AtomicInteger();
            // ButtonMenu takes a title and then the confirm and cancel actions. A click on slot 12
            // must run confirm once and cancel never.
            new ButtonMenu("Sure?", confirmed::incrementAndGet, cancelled::incrementAndGet)
                    .open(server.plugin(AxoProtectionBlock.class).menuContext(), alice);
            server.clickSlot("Alice", 12, ClickType.LEFT);
            assertEquals(1, confirmed.get());
            assertEquals(0, cancelled.get());
        }
    }

    @Test
    void theRegionListPagesOnWhenMoreRegionsThanFit() {
        try (TestServer server = new TestServer(dir)) {
            Player alice = server.join("Alice");
            var regions = server.plugin(AxoProtectionBlock.class).regionManager();
            String world = server.getWorlds().getFirst().getName();
            // 46 regions, each 11 blocks wide and 100 blocks apart along x so none overlap, are
            // named r00 to r45 with two-digit numbers and all belong to Alice.
            for (int i = 0; i < 46; i++) {
                int x = i * 100;
                regions.add(new Region(UUID.randomUUID(), String.format("r%02d", i), alice.getUniqueId(), "Alice", world, "small",
                        x, 64, 0, x - 5, 60, -5, x + 5, 70, 5));
            }
            // Slot 10 of the main menu opens the region list. The first page shows a region in its
            // last content slot 44, and slot 53 moves on.
            server.command("Alice", "/axo menu");
            server.clickSlot("Alice", 10, ClickType.LEFT);
            Inventory first = server.menu("Alice");
            assertEquals(Material.EMERALD_BLOCK, first.getItem(44).getType());

            server.clickSlot("Alice", 53, ClickType.LEFT);
            Inventory second = server.menu("Alice");
            assertNotEquals(first, second);
            // The second page holds the 46th region at slot 0, a gray pane in the free slot 1, and
            // an arrow at slot 45.
            assertEquals(Material.EMERALD_BLOCK, second.getItem(0).getType());
            assertEquals(Material.GRAY_STAINED_GLASS_PANE, second.getItem(1).getType());
            assertEquals(Material.ARROW, second.getItem(45).getType());
        }
    }
}
