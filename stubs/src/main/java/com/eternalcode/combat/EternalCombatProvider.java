// Stand-in for EternalCombat's EternalCombatProvider (the real plugin can't be had here).
package com.eternalcode.combat;

public final class EternalCombatProvider {
    private static EternalCombatApi api;

    private EternalCombatProvider() {
    }

    // Set by the plugin when it enables.
    public static void initialize(EternalCombatApi loaded) {
        api = loaded;
    }

    public static EternalCombatApi provide() {
        if (api == null) throw new IllegalStateException("EternalCombat is not loaded");
        return api;
    }
}
