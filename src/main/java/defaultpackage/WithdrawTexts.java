/*
 * Builds display strings with one entry per surname, each a masked name with a 0.3 yuan
 * withdrawal, either plain or stamped with today's month and day and an hour.
 */
package defaultpackage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class WithdrawTexts {
    public static String[] surnames = {"陈", "赵", "温", "单", "吕", "钱", "孙", "李", "王", "张", "苏", "谢", "周",
            "吴", "秦", "蒋", "徐", "韩", "杨", "朱", "兰", "邓"};

    /**
     * Keeps array order, giving 22 strings.
     */
    public static List<String> buildFixedTexts() {
        List<String> result = new ArrayList<>();
        for (String surname : surnames) {
            result.add(String.format("%s** 提现0.3元", surname));
        }
        return result;
    }


    public static List<String> buildTimedTexts() {
        // Date text and hour are read once before the loop, so every entry shares the same day;
        // only the hour varies per entry.
        String timeString = DateChecker.formatNow("MM月dd日");
        int hoursOfDay = DateChecker.getCurrentField(Calendar.HOUR_OF_DAY);
        List<String> result = new ArrayList<>();
        for (String surname : surnames) {
            // The hour is the current hour minus a random 0–9, never below 0, e.g. 15 gives 6 to 15.
            result.add(String.format("%s** %s%d时提现0.3元",
                    surname,
                    timeString,
                    hoursOfDay - new Random().nextInt(Math.min(10, hoursOfDay + 1))));
        }
        return result;
    }
}
