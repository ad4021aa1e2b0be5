package membership;

/** What a PlayerSessionEvent is about to do to a region's members. */
public enum MembershipAction {
    ADD,
    REMOVE
}
