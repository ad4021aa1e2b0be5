package menus;

import gui3.MenuHolder;
import java.nio.file.Path;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import region.Region;
import testkit.TestServer;
import access.AccessLevel;

class ScratchF7Test {
    @TempDir Path dir;

    @Test
    void scratch() {
        try (TestServer server = new TestServer(dir)) {
            Player alice = server.join("Alice");
            server.tick(40);
            server.place("Alice", Material.IRON_BLOCK, 0, 64, 0);
            Player bob = server.join("Bob");
            server.command("Alice", "/axo add Bob");
            AxoProtectionBlock p = server.plugin(AxoProtectionBlock.class);
            Region region = p.regionManager().getAll().getFirst();
            try { p.menuContext().openPage(alice, region.getId(), false, 0, 0, AccessLevel.MAIN); } catch (Throwable t) { t.printStackTrace(System.out); }
            System.out.println("OPEN6 " + alice.getOpenInventory().getTopInventory());
            p.menuContext().openDetails(alice, region.getId(), bob.getUniqueId(), false, 0, 0, AccessLevel.MAIN, false);
            Inventory inv = alice.getOpenInventory().getTopInventory();
            System.out.println("OPEN " + inv.getSize() + " " + (inv.getHolder() instanceof MenuHolder));
            for (int i = 0; i < inv.getSize(); i++) System.out.println(i + " " + inv.getItem(i));
        }
    }
}
