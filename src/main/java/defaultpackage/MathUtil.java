package defaultpackage;

import java.util.Locale;

/**
 * Number formatting for reports.
 */
public final class MathUtil {

    private MathUtil() {
    }

    /**
     * The number with two decimals, e.g. 2.5 gives "2.50".
     */
    public static String formatDouble(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }
}
