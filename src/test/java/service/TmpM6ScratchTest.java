package service;

import java.nio.file.Path;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import testkit.TestServer;

class TmpM6ScratchTest {
    @TempDir Path dir;
    @Test
    void walk() {
        try (TestServer server = new TestServer(dir)) {
            Player alice = server.join("Alice");
            server.tick(40);
            server.place("Alice", Material.IRON_BLOCK, 100, 64, -20);
            server.place("Alice", Material.STONE, 101, 64, -20);
            var r = server.plugin(AxoProtectionBlock.class).regionManager().getAll().getFirst();
            for (int slot : new int[]{11, 12, 13, 24, 10}) { server.command("Alice", "/axo region"); System.out.println("=== click " + slot); server.clickSlot("Alice", slot, ClickType.LEFT); }
            System.out.println("=== at " + alice.getLocation());
            server.command("Alice", "/axo region"); server.clickSlot("Alice", 21, ClickType.LEFT); server.tick(40);
            server.command("Alice", "/axo region"); server.clickSlot("Alice", 15, ClickType.LEFT);
            server.getPluginManager().callEvent(new AsyncPlayerChatEvent(true, alice, "<gold>Home"));
            server.tick(2);
            System.out.println("=== name " + r.displayName());
            server.clickSlot("Alice", 22, ClickType.LEFT);
            server.getPluginManager().callEvent(new AsyncPlayerChatEvent(true, alice, "Welcome!"));
            server.tick(2);
            System.out.println("=== entry " + r.entryMessage() + " " + r.entryMessagesEnabled());
            server.plugin(AxoProtectionBlock.class).menuContext().openMap(alice, r.getId(), false, 0, null);
            server.command("Alice", "/axo menu");
        }
    }
}
