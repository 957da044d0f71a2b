package defaultpackage;

/**
 * Posted when the user's risk level changes: code is the new level (0 high, 1 medium).
 */
public class RefreshEvent {

    public final int code;

    public RefreshEvent(int code) {
        this.code = code;
    }
}
