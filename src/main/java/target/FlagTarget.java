package target;

/** Whose rule decided a PlayerActionEvent: the owner may do all, a member what their own flags allow, a visitor what the region's flags allow. */
public enum FlagTarget {
    /**
     * Constants run from most to least allowed, as listed above.
     */
    OWNER,
    MEMBER,
    VISITOR
}
