// Stand-in for the Bukkit server's offline player (the real server can't be had here).
package host;

import java.util.Objects;
import java.util.UUID;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

// A player known by name and id who is not online; playedBefore says whether the server has seen them.
public record StandInOfflinePlayer(String name, UUID id, boolean playedBefore) implements OfflinePlayer {
    @Override public String getName() { return name; }
    @Override public UUID getUniqueId() { return id; }
    @Override public boolean isOnline() { return false; }
    @Override public boolean hasPlayedBefore() { return playedBefore; }
    @Override public Player getPlayer() { return null; }

    @Override
    public boolean equals(Object o) {
        return o instanceof OfflinePlayer p && Objects.equals(id, p.getUniqueId());
    }

    @Override public int hashCode() { return Objects.hashCode(id); }
}
