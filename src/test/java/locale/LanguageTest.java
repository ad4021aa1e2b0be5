package locale;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import testkit.TestServer;

class LanguageTest {

    @TempDir
    Path dir;

    private final ByteArrayOutputStream shown = new ByteArrayOutputStream();
    private PrintStream out;

    @BeforeEach
    void capture() {
        out = System.out;
        System.setOut(new PrintStream(shown, true));
    }

    @AfterEach
    void restore() {
        System.setOut(out);
    }

    /** The chat lines a player was shown since the last call. */
    private List<String> chat(String name) {
        String prefix = "[chat " + name + "] ";
        List<String> lines = shown.toString().lines().filter(l -> l.startsWith(prefix)).map(l -> l.substring(prefix.length())).toList();
        shown.reset();
        return lines;
    }

    @Test
    void aChosenLanguageIsUsedForThePlayersMessagesUntilReset() {
        try (TestServer server = new TestServer(dir)) {
            server.join("Alice");
            server.command("Alice", "axo lang de");
            assertEquals(List.of("Deine Sprache ist jetzt de_de."), chat("Alice"));
            server.command("Alice", "axo lang");
            assertTrue(chat("Alice").getFirst().startsWith("Aufruf: /axo lang"));
            // no German text: config.yml's message
            server.command("Alice", "axo info");
            assertEquals(List.of("You are not standing in a region."), chat("Alice"));

            server.command("Alice", "axo lang reset");
            server.command("Alice", "axo lang");
            assertTrue(chat("Alice").getLast().startsWith("Usage: /axo lang"));
        }
    }

    @Test
    void anUnknownLanguageIsRefused() {
        try (TestServer server = new TestServer(dir)) {
            server.join("Alice");
            server.command("Alice", "axo lang xx");
            assertEquals(List.of("Unknown language xx. Available: de_de, en_us"), chat("Alice"));
            server.command("Alice", "axo lang");
            assertTrue(chat("Alice").getFirst().startsWith("Usage: /axo lang"));
        }
    }

    @Test
    void theHelpListShowsAnAdminMoreLinesThanAPlayerWithoutPermissions() {
        try (TestServer server = new TestServer(dir)) {
            server.join("Alice");
            server.join("Bob").setOp(true);
            server.command("Alice", "axo");
            int player = chat("Alice").size();
            server.command("Bob", "axo help");
            int admin = chat("Bob").size();
            assertTrue(player >= 1 && admin > player, player + " / " + admin);
        }
    }
}
