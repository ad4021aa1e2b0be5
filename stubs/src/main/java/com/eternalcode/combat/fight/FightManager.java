// Stand-in for EternalCombat's FightManager (the real plugin can't be had here).
package com.eternalcode.combat.fight;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class FightManager {
    /**
     * Never filled, so isInCombat is always false; EternalCombat's reports real fights.
     */
    private final Set<UUID> fighting = ConcurrentHashMap.newKeySet();

    public boolean isInCombat(UUID player) { return fighting.contains(player); }
}
