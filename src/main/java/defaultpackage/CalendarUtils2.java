package defaultpackage;

import java.util.Date;

import cn.hutool.core.date.DateField;
import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUnit;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.date.Week;

/**
 * Calendar arithmetic on dates, handed on to hutool's DateUtil.
 */
public final class CalendarUtils2 {

    private CalendarUtils2() {
    }

    /**
     * The day of the week; its getValue() is Calendar's, 1 for Sunday to 7 for Saturday.
     */
    public static Week getDayOfWeek(Date date) {
        return DateUtil.dayOfWeekEnum(date);
    }

    /**
     * The date moved by amount of the field, e.g. addField(date, DAY_OF_MONTH, -1) is a day before.
     */
    public static DateTime addField(Date date, DateField field, int amount) {
        return DateUtil.offset(date, field, amount);
    }

    public static DateTime dateOf(long millis) {
        return DateUtil.date(millis);
    }

    public static DateTime toDate(long millis) {
        return dateOf(millis);
    }

    /**
     * The last millisecond of the date's day.
     */
    public static DateTime endOfDay(Date date) {
        return DateUtil.endOfDay(date);
    }

    public static DateTime getDayEnd(Date date) {
        return endOfDay(date);
    }

    public static DateTime offsetDay(Date date, int days) {
        return DateUtil.offsetDay(date, days);
    }

    /**
     * A date in one of the usual formats, such as "yyyy-MM-dd HH:mm:ss".
     */
    public static DateTime parse(String text) {
        return DateUtil.parse(text);
    }

    /**
     * The whole units from one date to the other, whichever comes first.
     */
    public static long between(Date begin, Date end, DateUnit unit) {
        return DateUtil.between(begin, end, unit);
    }
}
