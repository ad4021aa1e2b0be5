package message;

/** Which of a region's two messages an API call is about: the one shown on entering, or on leaving. */
public enum MessageType {
    ENTRY,
    EXIT
}
