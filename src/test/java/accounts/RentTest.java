/*
 * Tests renting a claimed region through the plugin's account manager, with money moved by the
 * Vault economy registered on the test server. Each test builds its server with listed, which
 * lists the region Alice-1 for a price of 100 over a parsed period and gives Bob a starting
 * balance. The tests then check balances and whether Bob may place a block inside the region.
 * Try-with-resources closes each server when its test ends.
 */
package accounts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.StandInInventory;
import java.nio.file.Path;
import net.milkbowl.vault.economy.Economy;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import testkit.TestServer;

/** Alice claims the region Alice-1 (-10..10 / 54..74 / -10..10) and puts it up for rent; Bob has money through Vault. */
class RentTest {

    @TempDir
    Path dir;

    /**
     * The claim at 0 64 0 creates Alice-1, and setPrice runs last so the listing is in place
     * before any test acts. parseTime gives an Optional, and orElseThrow makes a bad period string
     * fail here instead of leaving the region unlisted.
     */
    private static TestServer listed(Path dir, String period, double bobsMoney) {
        TestServer server = new TestServer(dir);
        server.join("Bob");
        server.claim("Alice", 0, 64, 0);
        economy(server).depositPlayer(server.player("Bob"), bobsMoney);
        accounts(server).setPrice(server.player("Alice"), "Alice-1", 100, AccountManager.parseTime(period).orElseThrow());
        return server;
    }

    /**
     * Uses whichever Economy provider is registered with the services manager, so every balance
     * read and deposit goes through the same account store.
     */
    private static Economy economy(TestServer server) {
        return server.getServicesManager().getRegistration(Economy.class).getProvider();
    }

    private static AccountManager accounts(TestServer server) {
        return server.plugin(AxoProtectionBlock.class).accounts();
    }

    @Test
    void aRenterPaysTheOwnerThroughVaultAndMayBuildWhileTheRentRuns() {
        try (TestServer server = listed(dir, "1d", 150)) {
            Player bob = server.player("Bob");
            // Before renting, Bob is a stranger, so placing inside the region is refused.
            assertFalse(server.place("Bob", Material.DIRT, 5, 64, 5));

            accounts(server).deposit(bob, "Alice-1");

            // Bob's 150 less the price of 100 leaves 50, and those 100 land on Alice's account.
            assertEquals(50, economy(server).getBalance(bob));
            assertEquals(100, economy(server).getBalance(server.player("Alice")));
            assertTrue(server.place("Bob", Material.DIRT, 5, 64, 5));
            server.player("Bob").setOp(true);
            server.command("Bob", "/axo rent");
            // The rent screen opened by the command must name the rented region in quotes, and the
            // whole description is printed when it does not.
            String screen = String.join("\n", ((StandInInventory) bob.getOpenInventory().getTopInventory()).describe());
            assertTrue(screen.contains("\"Alice-1\""), screen);
        }
    }

    @Test
    void aMemberWhoRentsUnderTheShownNameStaysAMemberAfterCancelling() {
        try (TestServer server = listed(dir, "1d", 150)) {
            server.command("Alice", "/axo add Bob");
            server.plugin(AxoProtectionBlock.class).regionManager().getAll().getFirst().setDisplayName("Market");

            // Deposit and pay both use the display name Market instead of the generated name, so
            // the account manager must find the region by the name it shows.
            accounts(server).deposit(server.player("Bob"), "Market");
            accounts(server).pay(server.player("Bob"), "Market");

            // The balance shows one charge of 100 from 150, and Bob, added as a member before
            // renting, may still place.
            assertEquals(50, economy(server).getBalance(server.player("Bob")));
            assertTrue(server.place("Bob", Material.DIRT, 5, 64, 5));
        }
    }

    @Test
    void withTooLittleMoneyTheRentIsRefused() {
        try (TestServer server = listed(dir, "1d", 99)) {
            // 99 is one below the price of 100, so the deposit is refused, the balance is
            // untouched and Bob gets no build rights.
            accounts(server).deposit(server.player("Bob"), "Alice-1");

            assertEquals(99, economy(server).getBalance(server.player("Bob")));
            assertFalse(server.place("Bob", Material.DIRT, 5, 64, 5));
        }
    }

    @Test
    void anExpiredRentThatIsNotRenewedTakesTheRightsAway() throws Exception {
        try (TestServer server = listed(dir, "1s", 150)) {
            accounts(server).deposit(server.player("Bob"), "Alice-1");
            assertTrue(server.place("Bob", Material.DIRT, 5, 64, 5));

            // The period is one second, so a sleep of 1100 ms lets it run out on the wall clock,
            // and 45 ticks give scheduled work time to act. The second placement uses 6 64 6
            // because 5 64 5 already holds the dirt placed before. Bob's balance stays at 50, so
            // no renewal was charged.
            Thread.sleep(1100);
            server.tick(45);

            assertFalse(server.place("Bob", Material.DIRT, 6, 64, 6));
            assertEquals(50, economy(server).getBalance(server.player("Bob")));
        }
    }
}
