package results;

/** Whether a change asked through the API was applied, and if not, why (a short reason key). */
public record OperationResult(boolean success, String reason) {

    /**
     * Success carries an empty reason, so read reason only when success is false.
     */
    public static OperationResult ok() {
        return new OperationResult(true, "");
    }

    public static OperationResult failed(String reason) {
        return new OperationResult(false, reason);
    }
}
