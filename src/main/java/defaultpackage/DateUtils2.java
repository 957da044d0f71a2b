package defaultpackage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats and parses dates with SimpleDateFormat patterns, and compares them by calendar day.
 */
public final class DateUtils2 {

    private DateUtils2() {
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    /**
     * The current time in the pattern, e.g. "2020-05-18" for "yyyy-MM-dd".
     */
    public static String formatCurrentTime(String pattern) {
        return format(new Date(), pattern);
    }

    public static String format(String pattern) {
        return formatCurrentTime(pattern);
    }

    public static String getTodayString(String pattern) {
        return formatCurrentTime(pattern);
    }

    public static Date parse(String text, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
    }

    public static Date parseDate(String text, String pattern) throws ParseException {
        return parse(text, pattern);
    }

    /**
     * The current time cut to what the pattern keeps: for "yyyyMMdd", today's midnight.
     */
    public static Date getToday(String pattern) throws ParseException {
        return parse(formatCurrentTime(pattern), pattern);
    }

    public static String getCurrentDate(String pattern) {
        return formatCurrentTime(pattern);
    }

    /**
     * False for null.
     */
    public static boolean isToday(Date date) {
        return date != null && DateUtils3.isToday(date.getTime());
    }

    /**
     * Calendar days from start to end: 0 on the same day, 1 from one day to the next, negative
     * when end comes first.
     */
    public static int daysBetween(Date start, Date end) {
        return (int) (DateUtils3.getDayNumber(end.getTime()) - DateUtils3.getDayNumber(start.getTime()));
    }
}
