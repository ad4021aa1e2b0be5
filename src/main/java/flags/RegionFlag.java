package flags;

/** What a region allows to those who are neither owner nor member; true allows it. */
public enum RegionFlag {
    /**
     * Each argument is the flag's default, and only PLAYER_DAMAGE, ENTRY and MOB_DAMAGE start
     * allowed. PluginConfig reads the lower-cased names from config.yml, so renaming one leaves
     * its setting unread.
     */
    BLOCK_BREAK(false),
    BLOCK_PLACE(false),
    INTERACT(false),
    CONTAINER_ACCESS(false),
    DOORS(false),
    BUTTONS(false),
    LEVERS(false),
    PVP(false),
    PLAYER_DAMAGE(true),
    ENTITY_DAMAGE(false),
    EXPLOSIONS(false),
    LIQUID_FLOW(false),
    PISTONS(false),
    ENTRY(true),
    INVINCIBLE(false),
    MOB_DAMAGE(true),
    FIRE_SPREAD(false),
    LIGHTER(false),
    ENDERMAN_GRIEF(false),
    TRAMPLE_BLOCKS(false),
    CREEPER_EXPLOSION(false),
    WITHER_DAMAGE(false),
    GHAST_FIREBALL(false);

    private final boolean defaultState;

    RegionFlag(boolean defaultState) {
        this.defaultState = defaultState;
    }

    /** The value used when neither config.yml nor the region sets one. */
    public boolean defaultState() {
        return defaultState;
    }
}
