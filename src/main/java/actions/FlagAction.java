package actions;

/** An action written to a region's log. */
public enum FlagAction {
    BLOCK_BREAK,
    BLOCK_PLACE,
    CONTAINER_TAKE,
    CONTAINER_PUT
}
