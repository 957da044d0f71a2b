package defaultpackage;

import java.util.Date;

import cn.hutool.core.date.DateField;
import cn.hutool.core.date.DateTime;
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
}
