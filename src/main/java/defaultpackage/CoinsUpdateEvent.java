package defaultpackage;

/**
 * Posted when the user's coins changed: the red-bag or reward type that changed them and the coins
 * it names. The screens that show the balance read it again from UserSessionManager.
 */
public class CoinsUpdateEvent {

    public final long type;
    public final int coins;

    public CoinsUpdateEvent(long type, int coins) {
        this.type = type;
        this.coins = coins;
    }
}
