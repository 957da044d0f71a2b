package defaultpackage;

/**
 * The app's hidden strings pass through here. They are not decoded in this build: the call gives
 * back what it is given.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String text) {
        return text;
    }
}
