/*
 * Loads a plugin's YAML config file and fills in any keys, comments, header and footer it lacks
 * from a bundled default resource. The file is written back only when it is new or something was
 * added. loadOrCreate reads the defaults through loadDefaults, then runs mergeHeaderFooter and the
 * recursive mergeSections/mergeComments pair, and finally ensureParentDirs before saving. Message
 * texts come from small static methods that decode a char array once through the bootstrap method
 * a. Each decoded text is cached in a shared CallSiteCache slot, so every later call reuses the
 * same CallSite.
 */
package config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Each instance holds only the plugin; all caching and the seed counter are static and shared by
 * every instance.
 */
public final class ConfigLoader {

    /**
     * Used for resource lookup and for the logger that reports load, save and mkdirs problems.
     */
    private final JavaPlugin plugin;
    // 執行期混合用的狀態值
    private static int seed = (int) System.nanoTime();
    // 字串解碼用的金鑰
    private static int key = 22108 + 21838 ^ 0x8beb3863 ^ ConfigLoader.class.getName().hashCode();

    /**
     * The checks here compare values fixed by the language, such as an int[1] always having length
     * 1, so on a normal JVM the constructor only stores the plugin.
     */
    public ConfigLoader(JavaPlugin plugin) {
        this.plugin = plugin;
        boolean marker = Integer.compare(42, 42) == 0;
        if (String.class.isInterface()) {
            marker = !marker;
        }
        if (marker) {
            if (new int[1].length != 1)
                throw new IllegalArgumentException(constructorMessage());
        }
    }

    /** 載入設定檔：不存在則建立；存在則補齊預設鍵/註解。若補過即存回。 */
    public YamlConfiguration loadOrCreate(String resourcePath, File outFile) {
        // seed is static, so every call and every instance overwrites the same value; the
        // configuration returned below does not depend on it.
        seed ^= (int) System.nanoTime();
        int snapshot = seed;
        seed ^= Integer.reverse(seed);
        // 完整性檢查
        if ((MethodHandles.lookup().lookupClass().getModifiers() - MethodHandles.lookup().lookupClass().getModifiers()
                | (new Object() instanceof Cloneable ? 1 : 0)) != 0) {
            throw new IllegalStateException(loadOrCreateStateMessage());
        }
        // Runs first so a missing default resource fails with an exception before the user file is
        // touched.
        YamlConfiguration defaults = loadDefaults(resourcePath);
        YamlConfiguration yml = new YamlConfiguration();
        // If the file is absent, yml stays empty; every default key is then merged in and the file
        // is created by the save below.
        if (outFile.exists()) {
            try {
                // A load failure returns defaults early, so a broken user file is never
                // overwritten by this method.
                yml.load(outFile);
            } catch (IOException | InvalidConfigurationException ex) {
                // An unreadable user file is left as it is on disk; only the defaults apply in memory.
                plugin.getLogger().warning("Could not load " + outFile.getName() + warningSeparator() + ex.getMessage());
                return defaults;
            }
        }

        // 保留註解：開啟 parse comments
        yml.options().parseComments(true);
        defaults.options().parseComments(true);

        // 設定 defaults -> 讓 getter 未找到鍵時會取 defaults
        yml.setDefaults(defaults);

        // 複製 defaults 的表頭/表尾（若 user 目前沒有）
        seed = seed * 1812433253 + 1;
        int bitCount = Integer.bitCount(snapshot & ~snapshot);
        seed ^= (int) System.nanoTime();
        if (bitCount != 0) throw new RuntimeException(saveCheckMessage());
        // Header and footer are copied before the key merge; both results feed the single save
        // decision below.
        boolean headerFooterAdded = mergeHeaderFooter(defaults, yml);

        // 逐鍵補齊缺失值與 per-key 註解；以及逐節補齊
        seed = seed * 1812433253 + 1;
        // The non-short-circuit | makes mergeSections run even when the header or footer already
        // changed; with || the key merge would be skipped on that path.
        boolean merged = headerFooterAdded | mergeSections(defaults, yml);

        // Saves a new file even when nothing was merged, for example when defaults are empty, so
        // that the file then exists on disk.
        if (!outFile.exists() || merged) {
            // Creates the folder chain first because yml.save cannot write into a directory that
            // does not exist.
            ensureParentDirs(outFile);
            try {
                // A save failure is only logged; the merged configuration is still returned and
                // used in memory.
                yml.save(outFile);
            } catch (IOException ex) {
                plugin.getLogger().warning(saveFailedPrefix() + outFile.getName() + warningSeparator() + ex.getMessage());
            }
        }
        // yml carries the defaults as fallback, so getters for keys missing on disk still resolve.
        return yml;
    }

    /** 從插件資源載入預設 YAML（保留註解） */
    private YamlConfiguration loadDefaults(String resourcePath) {
        int mixed = seed;
        int snapshot = seed;
        // getResource reads from the plugin's own jar; a null return means the path is not
        // packaged there.
        InputStream in = plugin.getResource(resourcePath);
        if (new Object() instanceof Cloneable) {
            mixed = Integer.reverse(mixed);
        }
        // A missing resource is a packaging error, so it throws instead of falling back to an
        // empty default.
        if (in == null) {
            throw new IllegalArgumentException(resourceNotFoundPrefix() + resourcePath + resourceNotFoundSuffix());
        }
        YamlConfiguration loaded;
        // The try-with-resources closes the reader and, with it, the resource stream, whether
        // parsing succeeds or not.
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            YamlConfiguration cfg = YamlConfiguration.loadConfiguration(reader);
            cfg.options().parseComments(true);
            loaded = cfg;
        } catch (IOException e) {
            // The IOException here can only come from closing the reader; it is rethrown unchecked
            // with the resource path for context.
            throw new IllegalStateException(loadFailedPrefix() + resourcePath, e);
        }
        if ((~~mixed - mixed | (String.class.isAssignableFrom(Integer.class) ? 1 : 0)) != 0) {
            throw new IllegalStateException(loadDefaultsStateMessage());
        }
        if ((snapshot ^ snapshot) != 0) {
            throw new IllegalStateException(loadDefaultsCheckMessage());
        }
        return loaded;
    }

    /**
     * Fills only what the user lacks: a header or footer is copied when the user's is empty and
     * the default's is not, and a user's own text is never replaced.
     */
    private boolean mergeHeaderFooter(YamlConfiguration defaults, YamlConfiguration user) {
        boolean changed = false;
        List<String> defHeader = defaults.options().getHeader();
        List<String> usrHeader = user.options().getHeader();
        // An empty user header with an empty default header leaves changed false, so no save is
        // triggered by this step alone.
        boolean needHeader = usrHeader.isEmpty();
        if (needHeader && !defHeader.isEmpty()) {
            user.options().setHeader(defHeader);
            changed = true;
        }
        List<String> defFooter = defaults.options().getFooter();
        List<String> usrFooter = user.options().getFooter();
        if (usrFooter.isEmpty() && !defFooter.isEmpty()) {
            user.options().setFooter(defFooter);
            changed = true;
        }
        return changed;
    }

    /**
     * Recurses through defaults depth first and returns true if any key, section or comment was
     * added at any level. Example: defaults {a: 1, b: {c: 2}} against user {b: {}} sets a to 1,
     * recurses into b and sets c to 2, returning true.
     */
    private boolean mergeSections(ConfigurationSection defaults, ConfigurationSection user) {
        int mixed = seed;
        int snapshot = seed;
        boolean changed = false;
        // getKeys(false) lists only direct children; deeper keys are reached through the recursive
        // calls.
        for (String key : defaults.getKeys(false)) {
            if (defaults.isConfigurationSection(key)) {
                // Both sides are sections, so comments are merged at this level and the recursion
                // continues into the pair of subsections.
                if (user.isConfigurationSection(key)) {
                    // The | operators evaluate every operand, so the recursive merge still runs
                    // after changed is already true.
                    changed = changed
                            | mergeComments(defaults, user, key)
                            | mergeSections(defaults.getConfigurationSection(key), user.getConfigurationSection(key));
                    if (Integer.rotateLeft(snapshot, 32) - snapshot != 0) {
                        throw new RuntimeException(mergeSectionsError());
                    }
                } else {
                    // 使用者沒有此 section → 建立並逐鍵補入
                    boolean alreadySet = user.isSet(key);
                    if (((int.class.isArray() ? 1 : 0) | Integer.max(mixed, mixed) - mixed | Integer.reverse(0)) != 0) {
                        throw new RuntimeException(mergeSectionsTypeError());
                    }
                    // If the user holds a plain value where defaults have a section (for example
                    // b: 5), the user value is kept and nothing beneath it is merged.
                    if (!alreadySet) {
                        // The new empty section gives the recursive call a non-null target to fill
                        // with every default key below it.
                        user.createSection(key);
                        changed = true;
                        changed = changed
                                | mergeComments(defaults, user, key)
                                | mergeSections(defaults.getConfigurationSection(key), user.getConfigurationSection(key));
                    }
                }
            } else {
                // 不是 section → 缺少時直接 set 預設值
                if (!user.isSet(key)) {
                    // Only missing keys are set; an existing user value is kept even if its type
                    // differs from the default.
                    user.set(key, defaults.get(key));
                    changed = true;
                }
                // Comments are merged for existing keys too, so comments added to the defaults
                // reach files saved earlier.
                changed = changed | mergeComments(defaults, user, key);
            }
        }
        seed ^= mixed - mixed;
        return changed;
    }

    /**
     * Copies full-line and inline comments for one key independently, each only when the user's
     * list is empty; the result is true if either list was copied.
     */
    private boolean mergeComments(ConfigurationSection defaults, ConfigurationSection user, String key) {
        boolean changed = false;
        // full-line comments
        List<String> defComments = defaults.getComments(key);
        List<String> usrComments = user.getComments(key);
        if (usrComments.isEmpty() && !defComments.isEmpty()) {
            user.setComments(key, defComments);
            changed = true;
        }
        // inline comments
        List<String> defInline = defaults.getInlineComments(key);
        List<String> usrInline = user.getInlineComments(key);
        if (usrInline.isEmpty() && !defInline.isEmpty()) {
            user.setInlineComments(key, defInline);
            changed = true;
        }
        return changed;
    }

    /**
     * Missing parent folders are created; a null parent means the path has no directory part and
     * nothing is created.
     */
    private void ensureParentDirs(File f) {
        File parent = f.getParentFile();
        // Objects.hashCode(null) is defined as 0, so this assertion is not reached on a conforming
        // runtime.
        int probe = Objects.hashCode(null);
        if (probe != 0) {
            throw new AssertionError(ensureParentAssertion());
        }
        if (parent != null && !parent.exists()) {
            // mkdirs returns false on failure; this is logged only and the following save reports
            // its own error if writing fails.
            if (!parent.mkdirs()) {
                plugin.getLogger().warning(mkdirsFailedPrefix() + parent.getAbsolutePath());
            }
        }
    }

    // 以 XOR 解出字串常數並包成常數 CallSite
    private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type, String enc, int k1, int k2, int k3) {
        // Bootstrap method: decodes enc into a String and wraps it as a constant CallSite whose
        // target takes no arguments and returns that String.
        char[] data = enc.toCharArray();
        // tweak depends on the text length, so each char's mask changes with the array length as
        // well as with k3. Example: a length of 2 with k3 = 9 gives tweak 18.
        int tweak = data.length * k3;
        for (int i = 0; i < data.length; i++) {
            // key is set once at class load as 43946 (22108 + 21838, since + binds tighter than ^)
            // XOR a constant XOR the class name's hashCode. Renaming or moving the class changes
            // key and therefore every decoded text. At i = 0 both index terms are 0, so the mask
            // is key ^ tweak.
            int mask = key ^ (i * k1) ^ (i >> k2) ^ tweak;
            data[i] ^= mask;
        }
        String value = new String(data);
        // A ConstantCallSite never changes its target, so the cached site keeps returning the same
        // String instance.
        return new ConstantCallSite(MethodHandles.constant(String.class, value));
    }

    /**
     * Supplies the message for the constructor's exception, cached in slot 0.
     */
    private static String constructorMessage() {
        // The fast path reads the cell; only the first callers, and possibly several racing ones,
        // run the bootstrap.
        CallSiteCache linked = CallSiteCache.cells.get(0);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(0,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u42fa\u42f9\u42e0\u42f1\u42fc\u42bd\u42f2\u42fa\u42db\u42df\u42d4\u42d5\u42cd\u42d8\u42d5", 4,
                        6, 28), null);
            } catch (LinkageError error) {
                // A linking failure is cached as well, so later calls rethrow the same error
                // instead of retrying.
                linked = CallSiteCache.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the call's type to match the target exactly, ()String, which
            // stringType supplies and site checks.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            // pass rethrows t unchanged and never returns; the throw keyword only satisfies the
            // compiler.
            throw CallSiteCache.pass(t);
        }
    }

    /**
     * Memo cell holding either a linked value or the LinkageError from linking it, stored in a
     * fixed static array.
     */
    private static final class CallSiteCache {
        /**
         * Fifteen slots: index 1 holds the bootstrap handle, and 0 and 2 through 14 each hold one
         * message's CallSite.
         */
        static final AtomicReferenceArray<CallSiteCache> cells = new AtomicReferenceArray<>(15);
        final Object value;
        final LinkageError error;

        CallSiteCache(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static CallSiteCache keep(int idx, Object value, LinkageError error) {
            // compareAndSet lets only the first value into an empty slot; later callers get the
            // stored entry back, so racing threads end up with the same result.
            cells.compareAndSet(idx, null, new CallSiteCache(value, error));
            return cells.get(idx);
        }

        Object get() {
            // A stored error is thrown again on every access, so one failed link fails every later
            // access the same way.
            if (error != null) throw error;
            return value;
        }

        /**
         * Calls the bootstrap with args in its parameter order: lookup, name, type, encoded text,
         * then three ints.
         */
        static Object site(MethodHandle boot, Object... args) {
            try {
                Object value = boot.invokeWithArguments(args);
                if (!(value instanceof CallSite)) throw new ClassCastException();
                CallSite callSite = (CallSite) value;
                // args[2] is the requested MethodType; a target of any other type would make
                // invokeExact fail later, so it is rejected here.
                if (!callSite.getTarget().type().equals(args[2])) throw new WrongMethodTypeException();
                return value;
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        static Object constant(MethodHandle boot, Object... args) {
            try {
                if (boot.type().parameterCount() >= 2 && boot.type().parameterType(0) == MethodHandles.Lookup.class) {
                    return MethodHandles.identity((Class<?>) args[2]).invoke(boot.invokeWithArguments(args));
                }
                throw new BootstrapMethodError();
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        /**
         * Turns a reflective exception into the matching LinkageError, such as IllegalAccessError
         * or NoSuchMethodError, defaulting to IncompatibleClassChangeError.
         */
        static LinkageError failure(ReflectiveOperationException exception) {
            // A LinkageError that is already the cause is returned as it is, without wrapping it
            // again.
            if (exception.getCause() instanceof LinkageError) {
                return (LinkageError) exception.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(exception.getMessage());
            if (exception instanceof IllegalAccessException) error = new IllegalAccessError(exception.getMessage());
            if (exception instanceof NoSuchMethodException) error = new NoSuchMethodError(exception.getMessage());
            if (exception instanceof NoSuchFieldException) error = new NoSuchFieldError(exception.getMessage());
            // The cause, or the exception itself when it has none, is attached so the stack trace
            // shows the original failure.
            error.initCause(exception.getCause() == null ? exception : exception.getCause());
            return error;
        }

        /**
         * Throws any Throwable without declaring it: the unchecked cast to T is erased at runtime.
         * The RuntimeException return type lets callers write throw pass(t).
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }

    /**
     * Resolves the handle for the private method a once and caches it in slot 1; every message
     * method depends on it.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteCache linked = CallSiteCache.cells.get(1);
        if (linked == null) {
            try {
                // A lookup created inside this class can see private members, which findStatic
                // needs to reach a.
                linked = CallSiteCache.keep(1, MethodHandles.lookup().findStatic(ConfigLoader.class, "a", bootstrapType()), null);
            } catch (ReflectiveOperationException exception) {
                // The reflective exception is converted and cached, so get throws a LinkageError
                // on this and every later call.
                linked = CallSiteCache.keep(1, null, CallSiteCache.failure(exception));
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Matches a's signature exactly; findStatic fails with NoSuchMethodException if the two drift
     * apart.
     */
    private static MethodType bootstrapType() {
        Class<?>[] params = new Class<?>[] { MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class };
        return MethodType.methodType(CallSite.class, params);
    }

    /**
     * Type of every message target: no parameters, returns String.
     */
    private static MethodType stringType() {
        Class<?>[] params = new Class<?>[] {  };
        return MethodType.methodType(String.class, params);
    }

    /**
     * Supplies the message for the first check in loadOrCreate, cached in slot 2.
     */
    private static String loadOrCreateStateMessage() {
        CallSiteCache linked = CallSiteCache.cells.get(2);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(2,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u423e\u423c\u4238\u423c\u4239\u426c\u4225\u4202\u420f\u425e\u420f\u4203\u424d\u4262\u4277\u4275\u4268\u426f",
                        5, 1, 21), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }

    /**
     * Supplies the RuntimeException message in loadOrCreate's second check, cached in slot 3.
     */
    private static String saveCheckMessage() {
        CallSiteCache linked = CallSiteCache.cells.get(3);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(3,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u422c\u4220\u4224\u4204\u4219\u4219\u4265\u4265\u426d\u4202\u4258\u4250\u42a8\u42a0\u42b9\u4293\u4298\u4292",
                        11, 1, 20), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(3, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }

    /**
     * Supplies the text placed between the file name and the exception message in load and save
     * warnings, cached in slot 4.
     */
    private static String warningSeparator() {
        CallSiteCache linked = CallSiteCache.cells.get(4);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(4,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4305\u4315", 10, 5, 9),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }

    /**
     * Supplies the text placed before the file name when a save fails, cached in slot 5.
     */
    private static String saveFailedPrefix() {
        CallSiteCache linked = CallSiteCache.cells.get(5);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(5,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4144\u416b\u4136\u4153\u4157\u416c\u412e\u411d\u411e\u411b\u41a6\u41f7\u41d7\u41dd\u41bc\u41bc\u418a\u4197\u41d7",
                        14, 4, 29), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(5, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }

    /**
     * Supplies the text appended after the path when a default resource is missing, cached in slot
     * 6.
     */
    private static String resourceNotFoundSuffix() {
        CallSiteCache linked = CallSiteCache.cells.get(6);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(6,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u42e3\u42a2\u42ac\u42a2\u42a2\u42a9\u42b3\u42c1\u428d\u4289\u429f\u42d6\u428c\u42ed\u42f3\u42ec\u42fe\u42fc\u42b3",
                        5, 2, 26), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }

    /**
     * Supplies the text placed before the path when a default resource is missing, cached in slot
     * 7.
     */
    private static String resourceNotFoundPrefix() {
        CallSiteCache linked = CallSiteCache.cells.get(7);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(7,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u431d\u4339\u4379\u4339\u433e\u4322\u433f\u4305\u431c\u435c\u4306\u430a\u434c\u4363\u4373\u4378\u4372\u4370\u437e\u4367\u4312",
                        5, 2, 6), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }

    /**
     * Supplies the prefix for the exception thrown when reading a default resource fails, cached
     * in slot 8.
     */
    private static String loadFailedPrefix() {
        CallSiteCache linked = CallSiteCache.cells.get(8);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(8,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4332\u431f\u4344\u432b\u4329\u4360\u4344\u435d\u4378\u437f\u4324\u4394\u4389\u4385\u43a6\u43e8\u43d9\u43dc\u4384\u43ea\u43e9\u43e3\u4201\u421a\u422f\u423f\u4264",
                        12, 6, 3), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(8, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }

    /**
     * Supplies the message for the first check in loadDefaults, cached in slot 9.
     */
    private static String loadDefaultsStateMessage() {
        CallSiteCache linked = CallSiteCache.cells.get(9);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(9,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u42e8\u42f5\u42f5\u42f6\u42f7\u42e4\u42d9\u42c0\u42cc\u42cb\u4284\u42ac\u42b2\u42b9\u42bb\u42a5",
                        6, 1, 27), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(9, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }

    /**
     * Supplies the message for the second check in loadDefaults, cached in slot 10.
     */
    private static String loadDefaultsCheckMessage() {
        CallSiteCache linked = CallSiteCache.cells.get(10);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(10,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4310\u4310\u4303\u4309\u4317\u4334\u4332\u4324\u4361\u4323\u434d\u4346\u4342\u4350", 7, 6, 6),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(10, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }

    /**
     * Supplies the message for the check in mergeSections' existing-section branch, cached in slot
     * 11.
     */
    private static String mergeSectionsError() {
        CallSiteCache linked = CallSiteCache.cells.get(11);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(11,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4302\u430b\u4303\u4324\u4320\u4342\u435f\u4364\u4339\u4372\u4397\u4381\u43af\u43ac", 14, 2,
                        5), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(11, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }

    /**
     * Supplies the message for the check in mergeSections' missing-section branch, cached in slot
     * 12.
     */
    private static String mergeSectionsTypeError() {
        CallSiteCache linked = CallSiteCache.cells.get(12);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(12,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u42c8\u42c7\u42d5\u42dc\u42f9\u42a9\u42fe\u42ec\u4295\u42c9\u429e\u429f\u42e1\u42bb\u42b0\u42b7\u4246\u424c",
                        8, 5, 22), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(12, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }

    /**
     * Supplies the AssertionError message in ensureParentDirs, cached in slot 13.
     */
    private static String ensureParentAssertion() {
        CallSiteCache linked = CallSiteCache.cells.get(13);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(13,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u433a\u4334\u4335\u432d\u4305\u4310\u4304\u4300\u433b\u4367\u437b\u4342\u4350\u4354", 9, 6, 9),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(13, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }

    /**
     * Supplies the text placed before the folder path when mkdirs fails, cached in slot 14, the
     * last index of the 15-slot array.
     */
    private static String mkdirsFailedPrefix() {
        CallSiteCache linked = CallSiteCache.cells.get(14);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(14,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u41e7\u41cc\u419d\u41c4\u41e4\u41bb\u41e5\u419a\u419d\u419c\u41ed\u41a4\u41a3\u414e\u4144\u414d\u4129\u416f\u417c\u4137\u4102\u411a\u4107\u413f\u413c\u4127\u40cc\u4087",
                        10, 6, 23), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(14, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }

}
