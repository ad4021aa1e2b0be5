package access;

/** The section a region's menu was opened from; its back button returns there. */
public enum AccessLevel {
    /** Opened from the hub. */
    MAIN,
    /** Opened from the list of one's regions. */
    PROTECTIONS;

    /** A manager's view comes from a region list, a player's own from the hub. */
    public static AccessLevel defaultFor(boolean manager) {
        return manager ? PROTECTIONS : MAIN;
    }
}
