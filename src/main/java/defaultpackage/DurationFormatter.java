package defaultpackage;

import java.util.Locale;

/**
 * Formats lengths of time for the step screens.
 */
public final class DurationFormatter {

    private DurationFormatter() {
    }

    /**
     * The seconds as hours, minutes and seconds: 3000 is "00:50:00", 90061 is "25:01:01".
     */
    public static String format(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
