/*
 * Appends each part in order to the caller's builder and returns its whole text, including
 * anything it already held.
 */
package defaultpackage;

/**
 * Joins strings through the given builder.
 */
public final class StringConcat {

    private StringConcat() {
    }

    public static String concat(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
