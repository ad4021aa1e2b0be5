package combattag;

import api2.CombatChecker;

import java.util.List;

import org.bukkit.entity.Player;

/** Tells whether a player is combat-tagged, asking each combat plugin hook in turn. */
public final class CombatTagListener {

    private final List<CombatChecker> hooks;

    public CombatTagListener(List<CombatChecker> hooks) {
        this.hooks = List.copyOf(hooks);
    }

    public boolean isTagged(Player player) {
        for (CombatChecker hook : hooks) {
            // A hook with no answer counts as not tagged, and the first hook that reports combat
            // settles it.
            if (hook.isInCombat(player).orElse(false)) {
                return true;
            }
        }
        return false;
    }
}
