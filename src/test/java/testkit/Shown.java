package testkit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import org.junit.jupiter.api.extension.AfterEachCallback;
import org.junit.jupiter.api.extension.BeforeEachCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

/**
 * What the stand-in players were shown (lines like {@code [chat NAME] text} on System.out), captured during each test:
 * {@code @RegisterExtension final Shown shown = new Shown();}. {@link #toString()} is everything printed so far.
 */
public final class Shown implements BeforeEachCallback, AfterEachCallback {
    private final ByteArrayOutputStream shown = new ByteArrayOutputStream();
    private PrintStream out;

    @Override
    public void beforeEach(ExtensionContext context) {
        // The real stream is kept so afterEach can put it back; otherwise later tests would print
        // into this buffer.
        out = System.out;
        // Autoflush, so each println lands in the buffer before toString reads it.
        System.setOut(new PrintStream(shown, true));
    }

    @Override
    public void afterEach(ExtensionContext context) {
        System.setOut(out);
    }

    /** The chat lines a player was shown since the last call. */
    public List<String> chat(String name) {
        String prefix = "[chat " + name + "] ";
        List<String> lines = shown.toString().lines().filter(l -> l.startsWith(prefix)).map(l -> l.substring(prefix.length())).toList();
        // This clears the whole buffer, so lines for other players and everything toString would
        // return are dropped too.
        shown.reset();
        return lines;
    }

    @Override
    public String toString() { return shown.toString(); }
}
