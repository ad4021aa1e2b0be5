// Stand-in for EternalCombat's EternalCombatApi (the real plugin can't be had here).
package com.eternalcode.combat;

import com.eternalcode.combat.fight.FightManager;

public interface EternalCombatApi {
    FightManager getFightManager();
}
