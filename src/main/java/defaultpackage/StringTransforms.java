package defaultpackage;

/**
 * The string built-in's transform. The copied built-in names no change to make, so the text
 * comes back as it is.
 */
public final class StringTransforms {

    private StringTransforms() {
    }

    public static String transform(String source) {
        return source;
    }
}
