// Stand-in for the Bukkit server's player (the real server can't be had here): what a client would see is printed.
package host;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import net.kyori.adventure.title.Title;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.messaging.StandardMessenger;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class StandInPlayer extends StandInEntity implements Player {
    private static final PlainTextComponentSerializer PLAIN = PlainTextComponentSerializer.plainText();
    private final String name;
    private final Map<String, Boolean> permissions = new HashMap<>();
    private final PlayerInv inventory = new PlayerInv();
    private boolean op;
    private boolean online = true;
    private boolean playedBefore;
    private Locale locale = Locale.US;
    private View openView;

    public StandInPlayer(String name, UUID id, Location location) {
        super(EntityType.PLAYER, id, location);
        this.name = name;
        if (location.getWorld() instanceof StandInWorld w) w.entities.add(this);
    }

    private void show(String kind, String text) {
        System.out.println("[" + kind + " " + name + "] " + text);
    }

    @Override public String getName() { return name; }
    @Override public boolean isOnline() { return online; }
    @Override public Player getPlayer() { return online ? this : null; }
    @Override public boolean hasPlayedBefore() { return playedBefore; }
    public void setPlayedBefore(boolean playedBefore) { this.playedBefore = playedBefore; }

    // Leaves the world (the player quit); the host fires the quit event.
    public void setOnline(boolean online) {
        this.online = online;
        if (!online) remove();
    }

    public void setPermission(String permission, boolean value) { permissions.put(permission.toLowerCase(Locale.ROOT), value); }

    // Explicit settings win; otherwise operators have every permission, as with Bukkit's default "op".
    @Override
    public boolean hasPermission(String permission) {
        Boolean set = permissions.get(permission.toLowerCase(Locale.ROOT));
        return set != null ? set : op;
    }

    public void setOp(boolean op) { this.op = op; }
    @Override public Locale locale() { return locale; }

    @Override public void sendMessage(String message) { show("chat", message); }
    @Override public void sendMessage(Component message) { show("chat", PLAIN.serialize(message)); }
    @Override public void sendActionBar(Component message) { show("actionbar", PLAIN.serialize(message)); }

    @Override
    public void showTitle(Title title) {
        show("title", PLAIN.serialize(title.title()) + " | " + PLAIN.serialize(title.subtitle()));
    }

    // Goes out through the server's messenger, which checks the plugin registered the channel.
    @Override
    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        ((StandardMessenger) Bukkit.getMessenger()).sendOutgoing(source, this, channel, message);
    }

    private int particlesShown;

    @Override
    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        // Particles are too many to print; the client would only draw them, so they are only counted.
        // As the server, a particle that takes data can't be spawned without it.
        if (particle.getDataType() != Void.class) throw new IllegalArgumentException("Particle " + particle + " needs data");
        particlesShown++;
    }

    public int particlesShown() { return particlesShown; }

    // As on the server: PlayerTeleportEvent first, then the move to its (possibly changed) destination.
    @Override
    public boolean teleport(Location to) { return teleport(to, PlayerTeleportEvent.TeleportCause.PLUGIN); }

    public boolean teleport(Location to, PlayerTeleportEvent.TeleportCause cause) {
        PlayerTeleportEvent event = new PlayerTeleportEvent(this, getLocation(), to.clone(), cause);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled() || event.getTo() == null) return false;
        setLocation(event.getTo());
        return true;
    }

    // Moves without firing events: for the host, after it fired the move/teleport event itself.
    public void setLocation(Location to) { super.teleport(to); }

    @Override
    public CompletableFuture<Boolean> teleportAsync(Location location) { return teleportAsync(location, PlayerTeleportEvent.TeleportCause.PLUGIN); }

    @Override
    public CompletableFuture<Boolean> teleportAsync(Location location, PlayerTeleportEvent.TeleportCause cause) {
        return CompletableFuture.completedFuture(teleport(location, cause));
    }

    @Override public PlayerInventory getInventory() { return inventory; }

    // Prints the menu as the client would show it and keeps it as the open view.
    @Override
    public InventoryView openInventory(Inventory top) {
        if (openView != null) closeInventory();
        StandInInventory shown = (StandInInventory) top;
        show("menu", PLAIN.serialize(shown.title()));
        shown.describe().forEach(System.out::println);
        openView = new View(shown);
        return openView;
    }

    @Override public InventoryView getOpenInventory() { return openView != null ? openView : new View(null); }

    @Override
    public void closeInventory() {
        View closed = openView;
        openView = null;
        if (closed != null) Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(closed, this));
    }

    @Override public String toString() { return "StandInPlayer{" + name + "}"; }

    // With nothing open, the top inventory is the player's crafting grid, here the player's own inventory.
    final class View implements InventoryView {
        final Inventory top;
        View(Inventory top) { this.top = top; }
        @Override public Inventory getTopInventory() { return top != null ? top : inventory; }
    }

    final class PlayerInv extends StandInInventory implements PlayerInventory {
        PlayerInv() { super(null, 36, "Inventory"); }
        @Override public HumanEntity getHolder() { return StandInPlayer.this; }
    }
}
