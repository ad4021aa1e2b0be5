package policy;

import access.AccessDecision;

/** An access check's answer as the API hands it out: allowed or not, and the reason (a message key when denied). */
public record Verdict(boolean allowed, String reason) {

    /**
     * Keeps only the allowed bit and the reason; the decision's flag and regions are dropped.
     */
    public static Verdict of(AccessDecision decision) {
        return new Verdict(decision.allowed(), decision.reason());
    }
}
