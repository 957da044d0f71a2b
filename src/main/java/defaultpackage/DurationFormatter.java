package defaultpackage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats lengths of time for the step screens, and keeps the times of the walk page's red bags
 * and the wheel's draw day as text: a moment as "yyyy-MM-dd HH:mm:ss", a day as "yyyy-MM-dd".
 */
public final class DurationFormatter {

    private static final String MOMENT = "yyyy-MM-dd HH:mm:ss";
    private static final String DAY = "yyyy-MM-dd";

    private DurationFormatter() {
    }

    /**
     * The seconds as hours, minutes and seconds: 3000 is "00:50:00", 90061 is "25:01:01".
     */
    public static String format(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * Now, as a stored moment.
     */
    public static String currentDateString() {
        return new SimpleDateFormat(MOMENT, Locale.US).format(new Date());
    }

    /**
     * Today, as a stored day.
     */
    public static String currentDate() {
        return new SimpleDateFormat(DAY, Locale.US).format(new Date());
    }

    /**
     * Whether a stored moment or day falls today.
     */
    public static boolean isSameDay(String time) {
        return time != null && time.startsWith(currentDate());
    }

    public static boolean isToday(String day) {
        return isSameDay(day);
    }

    /**
     * The milliseconds since a stored moment; one that can't be read is long past.
     */
    public static long elapsedMillisSince(String time) {
        try {
            return System.currentTimeMillis() - new SimpleDateFormat(MOMENT, Locale.US).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return Long.MAX_VALUE / 2;
        }
    }

    /**
     * Whether the given minutes have passed since a stored moment.
     */
    public static boolean isCooldownOver(String time, int minutes) {
        return elapsedMillisSince(time) >= minutes * 60 * 1000L;
    }
}
