/*
 * Contract for asking a combat plugin whether a player is fighting.
 */
package api2;

import java.util.Optional;

import org.bukkit.entity.Player;

public interface CombatChecker {

    String getPluginName();

    Optional<Boolean> isInCombat(Player player);

}
