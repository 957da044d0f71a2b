package defaultpackage;

/**
 * Posted when the page that opened a red bag popup comes into view or leaves it: the popup
 * closes unless it is asked to keep showing.
 */
public class RedBagFinishEvent {

    private final boolean keepShowing;

    public RedBagFinishEvent(boolean keepShowing) {
        this.keepShowing = keepShowing;
    }

    public boolean isKeepShowing() {
        return keepShowing;
    }
}
