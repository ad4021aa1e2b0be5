package app.state;

/** Where a rent stands: paid up, owing its price, or ended. */
public enum LeaseState {
    CURRENT,
    DEBT,
    REMOVED
}
