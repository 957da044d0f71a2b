package defaultpackage;

/**
 * Posted when the user has answered the user agreement and privacy policy: agreed or not.
 */
public class UserAgreeEvent {

    private final boolean agreed;

    public UserAgreeEvent(boolean agreed) {
        this.agreed = agreed;
    }

    public boolean isAgreed() {
        return agreed;
    }
}
