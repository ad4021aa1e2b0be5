/*
 * Tests the settings and flag menus of the menu service: a limit typed at a chat prompt that is
 * kept over a restart, a prompt that ends when its player quits, a flag toggle, and the guard that
 * blocks inventory clicks while a menu is open. findConfig gives the player's stored menu
 * settings, whose limit and flagStates fields the tests read directly.
 */
package menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import flags.RegionFlag;
import guard.GuardRules;
import java.nio.file.Path;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import testkit.TestServer;

class MenuServiceTest {

    @TempDir
    Path dir;

    @Test
    void aLimitTypedAtThePromptIsKeptAndShownAfterARestart() {
        try (TestServer server = new TestServer(dir)) {
            Player ann = server.join("Ann");
            server.command("Ann", "/axo settings");
            // Slot 13 shows a chest before any limit is set and a hopper once one is; a left click
            // on slot 14 opens the chat prompt.
            assertEquals(Material.CHEST, server.menu("Ann").getItem(13).getType());
            server.clickSlot("Ann", 14, ClickType.LEFT);
            // The message 7 is taken by the prompt, so chat returns false instead of passing it
            // on, and the limit becomes 7.
            assertFalse(server.chat("Ann", "7"));
            assertEquals(7, server.plugin(AxoProtectionBlock.class).menuService().findConfig(ann).limit);
            assertEquals(Material.HOPPER, server.menu("Ann").getItem(13).getType());

            // After the restart Ann must join again; both the stored limit 7 and the hopper are
            // still there.
            server.restart();
            ann = server.join("Ann");
            server.command("Ann", "/axo settings");
            assertEquals(7, server.plugin(AxoProtectionBlock.class).menuService().findConfig(ann).limit);
            assertEquals(Material.HOPPER, server.menu("Ann").getItem(13).getType());
        }
    }

    @Test
    void aPromptLeftUnansweredAtQuittingTakesNoChatAfterJoiningAgain() {
        try (TestServer server = new TestServer(dir)) {
            server.join("Ann");
            server.command("Ann", "/axo settings");
            server.clickSlot("Ann", 14, ClickType.LEFT);
            // The prompt is left open at quitting, and after joining again a normal message must
            // go through to chat.
            server.quit("Ann");
            server.join("Ann");
            assertTrue(server.chat("Ann", "hello everyone"));
        }
    }

    @Test
    void aToggleInTheCreatorFlagMenuFlipsThatFlag() {
        try (TestServer server = new TestServer(dir)) {
            Player ann = server.join("Ann");
            server.command("Ann", "/axo flags");
            // Slot 10 holds the first RegionFlag, gray while off. One left click stores it as true
            // and redraws the slot in lime.
            assertEquals(Material.GRAY_DYE, server.menu("Ann").getItem(10).getType());
            server.clickSlot("Ann", 10, ClickType.LEFT);
            assertTrue(server.plugin(AxoProtectionBlock.class).menuService().findConfig(ann).flagStates.get(RegionFlag.values()[0]));
            assertEquals(Material.LIME_DYE, server.menu("Ann").getItem(10).getType());
        }
    }

    @Test
    void aGuardedPlayersOwnInventoryClickIsCancelledAndQuittingReleases() {
        try (TestServer server = new TestServer(dir)) {
            Player ann = server.join("Ann");
            GuardRules rules = server.plugin(AxoProtectionBlock.class).guardRules();
            // The stone sits in slot 9 of Ann's own inventory. With the 54-slot settings menu on
            // top, raw slot 54 + 9 reaches it, so the click is refused, the stone stays and the
            // menu closes.
            ann.getInventory().setItem(9, new ItemStack(Material.STONE));
            server.command("Ann", "/axo settings");
            assertTrue(rules.isGuarded(ann));
            assertFalse(server.clickSlot("Ann", 54 + 9, ClickType.LEFT));
            assertEquals(Material.STONE, ann.getInventory().getItem(9).getType());
            assertNull(server.menu("Ann"));

            // Opening the menu again guards Ann again, and quitting releases the guard.
            server.command("Ann", "/axo settings");
            assertTrue(rules.isGuarded(ann));
            server.quit("Ann");
            assertFalse(rules.isGuarded(ann));
        }
    }
}
