package defaultpackage;

/**
 * Posted when the user's risk level changes: code is the new level (0 high, 1 medium). It is a
 * change of the user's level, so UserLevelChangeEvent's handlers hear it too.
 */
public class RefreshEvent extends UserLevelChangeEvent {

    public final int code;

    public RefreshEvent(int code) {
        this.code = code;
    }
}
