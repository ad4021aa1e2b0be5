/*
 * Tests member handling in Alice's region: adding members with /axo add, per-member flags set in a
 * member's details menu, and three plugin events whose cancelling stops a membership, a flag
 * change or an action. Each test starts from claimed, where Bob and Carol have no rights until
 * they are added. toggleBobsPlaceFlag is shared by the flag tests, and the slot colour it leaves
 * behind shows whether the change went through.
 */
package menus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import access.AccessLevel;
import app.event2.PlayerSessionEvent;
import app.event3.CustomPlayerEvent;
import event2.PlayerActionEvent;
import java.nio.file.Path;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import region.Region;
import testkit.TestServer;

/** Alice claims -10..10 / 54..74 / -10..10 around her protection block at 0 64 0; Bob and Carol join. */
class MemberMenuTest {

    /** In a member's flags screen the toggle takes slot 0 and the flags follow in their order: BLOCK_PLACE is slot 2. */
    private static final int BLOCK_PLACE_SLOT = 2;

    @TempDir
    Path dir;

    /**
     * Bob and Carol join after the claim, so both start as strangers to the region.
     */
    private static TestServer claimed(Path dir) {
        TestServer server = new TestServer(dir);
        server.claim("Alice", 0, 64, 0);
        server.join("Bob");
        server.join("Carol");
        return server;
    }

    /** Alice opens Bob's flags, as a click on his head in the members list does, and clicks BLOCK_PLACE. */
    private static void toggleBobsPlaceFlag(TestServer server) {
        AxoProtectionBlock plugin = server.plugin(AxoProtectionBlock.class);
        Region region = plugin.regionManager().getAll().getFirst();
        // The region comes from getFirst because claimed makes only one, and Bob's UUID chooses
        // which member's flags are shown.
        plugin.menuContext().openDetails(server.player("Alice"), region.getId(), server.player("Bob").getUniqueId(), false, 0, 0,
            AccessLevel.MAIN, false);
        // The slot starts lime, so a newly added member may place blocks before the click flips
        // it.
        assertEquals(Material.LIME_DYE, server.player("Alice").getOpenInventory().getTopInventory().getItem(BLOCK_PLACE_SLOT).getType());
        server.clickSlot("Alice", BLOCK_PLACE_SLOT, ClickType.LEFT);
    }

    @Test
    void anAddedMemberIsKeptAndMayBuildWhereStrangersMayNot() {
        try (TestServer server = claimed(dir)) {
            // Bob is refused before /axo add and allowed after it, while Carol, never added, is
            // still refused. The members map stores Bob's name under his UUID.
            assertFalse(server.place("Bob", Material.DIRT, 3, 64, 3));
            assertTrue(server.command("Alice", "/axo add Bob"));
            assertTrue(server.place("Bob", Material.DIRT, 3, 64, 3));
            assertFalse(server.place("Carol", Material.DIRT, 4, 64, 4));
            assertEquals("Bob", server.plugin(AxoProtectionBlock.class).regionManager().getAll().getFirst().getMembers()
                .get(server.player("Bob").getUniqueId()));
        }
    }

    @Test
    void aFlagToggledForOneMemberChangesWhatThatMemberMayDo() {
        try (TestServer server = claimed(dir)) {
            server.command("Alice", "/axo add Bob");
            server.command("Alice", "/axo add Carol");
            toggleBobsPlaceFlag(server);
            // The slot turns gray and Bob may no longer place, while Carol, added but not changed,
            // still may.
            assertEquals(Material.GRAY_DYE, server.player("Alice").getOpenInventory().getTopInventory().getItem(BLOCK_PLACE_SLOT).getType());
            assertFalse(server.place("Bob", Material.DIRT, 3, 64, 3));
            assertTrue(server.place("Carol", Material.DIRT, 4, 64, 4));
            // Bob may still break Carol's dirt at 4 64 4, so only the place right was taken from
            // him.
            assertTrue(server.breakBlock("Bob", 4, 64, 4));
        }
    }

    @Test
    void aCancelledSessionEventKeepsTheMemberOut() {
        try (TestServer server = claimed(dir)) {
            // Every PlayerSessionEvent is cancelled, so /axo add adds nobody: the members map
            // stays empty and Bob is still refused.
            server.getPluginManager().registerEvents(new Listener() {
                @EventHandler
                public void onSession(PlayerSessionEvent event) {
                    event.setCancelled(true);
                }
            }, server.plugin());
            server.command("Alice", "/axo add Bob");
            assertTrue(server.plugin(AxoProtectionBlock.class).regionManager().getAll().getFirst().getMembers().isEmpty());
            assertFalse(server.place("Bob", Material.DIRT, 3, 64, 3));
        }
    }

    @Test
    void aCancelledFlagEventKeepsTheFlag() {
        try (TestServer server = claimed(dir)) {
            server.command("Alice", "/axo add Bob");
            // This listener is registered after Bob is added, so it cancels only the flag change.
            // The slot stays lime and Bob may still place.
            server.getPluginManager().registerEvents(new Listener() {
                @EventHandler
                public void onFlag(CustomPlayerEvent event) {
                    event.setCancelled(true);
                }
            }, server.plugin());
            toggleBobsPlaceFlag(server);
            assertEquals(Material.LIME_DYE, server.player("Alice").getOpenInventory().getTopInventory().getItem(BLOCK_PLACE_SLOT).getType());
            assertTrue(server.place("Bob", Material.DIRT, 3, 64, 3));
        }
    }

    @Test
    void aCancelledActionEventStopsEvenTheOwner() {
        try (TestServer server = claimed(dir)) {
            server.getPluginManager().registerEvents(new Listener() {
                @EventHandler
                public void onAction(PlayerActionEvent event) {
                    // Only events that would allow an action are cancelled, which turns every
                    // allowed action into a refusal, so even the owner cannot place in her own
                    // region.
                    event.setCancelled(event.isAllowed());
                }
            }, server.plugin());
            assertFalse(server.place("Alice", Material.DIRT, 3, 64, 3));
        }
    }
}
