/*
 * Tests the per-player language set with axo lang, refusal of an unknown language, and a help list
 * whose length depends on permissions. Each check reads the chat lines captured by the Shown
 * extension.
 */
package locale;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.junit.jupiter.api.io.TempDir;
import testkit.Shown;
import testkit.TestServer;

class LanguageTest {

    @TempDir
    Path dir;

    @RegisterExtension
    final Shown shown = new Shown();

    @Test
    void aChosenLanguageIsUsedForThePlayersMessagesUntilReset() {
        try (TestServer server = new TestServer(dir)) {
            server.join("Alice");
            // The short code de is answered with de_de, and from then on the usage line comes in
            // German.
            server.command("Alice", "axo lang de");
            assertEquals(List.of("Deine Sprache ist jetzt de_de."), shown.chat("Alice"));
            server.command("Alice", "axo lang");
            assertTrue(shown.chat("Alice").getFirst().startsWith("Aufruf: /axo lang"));
            // no German text: config.yml's message
            server.command("Alice", "axo info");
            assertEquals(List.of("You are not standing in a region."), shown.chat("Alice"));

            // After the reset the usage line is in English again. getLast is read, so any reply to
            // the reset itself comes before it.
            server.command("Alice", "axo lang reset");
            server.command("Alice", "axo lang");
            assertTrue(shown.chat("Alice").getLast().startsWith("Usage: /axo lang"));
        }
    }

    @Test
    void anUnknownLanguageIsRefused() {
        try (TestServer server = new TestServer(dir)) {
            server.join("Alice");
            server.command("Alice", "axo lang xx");
            // The refusal lists the available languages de_de and en_us, and the player's language
            // stays English.
            assertEquals(List.of("Unknown language xx. Available: de_de, en_us"), shown.chat("Alice"));
            server.command("Alice", "axo lang");
            assertTrue(shown.chat("Alice").getFirst().startsWith("Usage: /axo lang"));
        }
    }

    @Test
    void theHelpListShowsAnAdminMoreLinesThanAPlayerWithoutPermissions() {
        try (TestServer server = new TestServer(dir)) {
            server.join("Alice");
            // Bob is op and Alice has no permissions. The bare axo and axo help both produce the
            // help list, and Bob must get at least one line more than Alice, who must get one or
            // more.
            server.join("Bob").setOp(true);
            server.command("Alice", "axo");
            int player = shown.chat("Alice").size();
            server.command("Bob", "axo help");
            int admin = shown.chat("Bob").size();
            assertTrue(player >= 1 && admin > player, player + " / " + admin);
        }
    }
}
