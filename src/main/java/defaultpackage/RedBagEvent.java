package defaultpackage;

/**
 * Posted when a red bag popup closes: its type (the RedBagDialog type, 1 to 7) and whether the
 * user closed it without taking the reward. A cancelled bag is one the walk page and the wheel
 * have nothing to record for: no cooldown starts and no reward is marked taken.
 */
public class RedBagEvent {

    private final boolean canceled;
    private final long type;

    public RedBagEvent(boolean canceled, long type) {
        this.canceled = canceled;
        this.type = type;
    }

    /**
     * The type as an int: the walk page and the wheel switch on it and store it per bag.
     */
    public int getType() {
        return (int) type;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * True when there is nothing left to record for the bag: the user cancelled it.
     */
    public boolean isHandled() {
        return canceled;
    }
}
