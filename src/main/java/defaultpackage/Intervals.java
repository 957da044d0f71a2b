package defaultpackage;

/**
 * The waits before the event reporter's tasks try a failed run again, in ms.
 */
public final class Intervals {

    public static final long[] RETRY = {10000L, 60000L, 300000L};

    private Intervals() {
    }
}
