package defaultpackage;

/**
 * Hidden strings of the ad wrappers; like StringDecoder, the call gives back what it is given.
 */
public final class StringCodec {

    private StringCodec() {
    }

    public static String decode(String text) {
        return StringDecoder.decode(text);
    }
}
