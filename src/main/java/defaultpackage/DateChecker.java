package defaultpackage;

import java.util.Calendar;
import java.util.Date;

/**
 * Checks of a date against today, and fields of the current time.
 */
public final class DateChecker {

    private DateChecker() {
    }

    public static String formatNow(String pattern) {
        return DateUtils2.formatCurrentTime(pattern);
    }

    /**
     * The Calendar field of the current time, e.g. Calendar.HOUR_OF_DAY.
     */
    public static int getCurrentField(int field) {
        return Calendar.getInstance().get(field);
    }

    public static boolean isToday(Date date) {
        return DateUtils2.isToday(date);
    }

    /**
     * True for a date on a day after today, which has no record yet.
     */
    public static boolean shouldHide(Date date) {
        return DateUtils3.getDayNumber(date.getTime()) > DateUtils3.getDayNumber(System.currentTimeMillis());
    }
}
