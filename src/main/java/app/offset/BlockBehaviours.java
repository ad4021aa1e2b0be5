package app.offset;

import java.util.List;

import org.bukkit.Material;

/** One protection block type as config.yml defines it under blocks.NAME. */
public final class BlockBehaviours {

    private final String name;
    private final Material material;
    private final String displayName;
    private final List<String> lore;
    /**
     * The radii are kept as read; nothing here checks them or fills one from another.
     */
    private final int radius;
    private final int xRadius;
    private final int yRadius;
    private final int zRadius;
    private final String customItem;

    public BlockBehaviours(String name, Material material, String displayName, List<String> lore,
                           int radius, int xRadius, int yRadius, int zRadius, String customItem) {
        this.name = name;
        this.material = material;
        this.displayName = displayName;
        // Copied, so later changes to the caller's list do not show; a null list or a null line
        // throws here.
        this.lore = List.copyOf(lore);
        this.radius = radius;
        this.xRadius = xRadius;
        this.yRadius = yRadius;
        this.zRadius = zRadius;
        this.customItem = customItem;
    }

    public String getName() { return name; }
    public Material getMaterial() { return material; }
    /** The item's name as MiniMessage or legacy text. */
    public String getDisplayName() { return displayName; }
    /** Lore lines; {@code <player>} stands for the player the item is made for. */
    public List<String> getLore() { return lore; }
    /** The custom-content item id (custom-item) that is this type's item, or null. */
    public String getCustomItem() { return customItem; }

    // The names below are the ones app/shape/ShapeSpec reads.
    /** The general radius (radius). */
    public int getCapacity() { return radius; }
    /** The radius along x (x-radius). */
    public int getMinSize() { return xRadius; }
    /** The radius along y (y-radius). */
    public int getRadius() { return yRadius; }
    /** The radius along z (z-radius). */
    public int getMaxSize() { return zRadius; }
}
