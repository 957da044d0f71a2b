package defaultpackage;

import java.util.TimeZone;

/**
 * Day arithmetic on millisecond timestamps, by the calendar day in the default time zone.
 */
public final class DateUtils3 {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private DateUtils3() {
    }

    /**
     * True when the time falls on today's calendar day.
     */
    public static boolean isToday(long millis) {
        return isSameDay(millis, System.currentTimeMillis());
    }

    public static boolean isSameDay(long millis1, long millis2) {
        return getDayNumber(millis1) == getDayNumber(millis2);
    }

    /**
     * The number of the calendar day the time falls on, counted from 1970-01-01 in the default
     * time zone; consecutive days have consecutive numbers.
     */
    public static long getDayNumber(long millis) {
        long localMillis = millis + TimeZone.getDefault().getOffset(millis);
        long day = localMillis / DAY_MILLIS;
        return localMillis % DAY_MILLIS < 0 ? day - 1 : day;
    }
}
