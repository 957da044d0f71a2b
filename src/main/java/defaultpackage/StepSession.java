package defaultpackage;

import android.content.Context;

/**
 * Hands the stored day's step count on to that day's diary record, before StepCounter loads or
 * clears it: so the diary keeps a day's last count when the day changes.
 */
public final class StepSession {

    private StepSession() {
    }

    public static void sync(Context context) {
        String date = StepPrefs.getDate(context);
        if (date == null) {
            return;
        }
        try {
            DiaryDataManager diary = DiaryDataManager.getInstance(context);
            StepCountBean record = diary.queryByDate(DateUtils2.parse(date, "yyyy-MM-dd").getTime());
            if (record != null) {
                record.setSteps((int) StepPrefs.getStepCount(context));
                diary.update(record);
            }
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
    }
}
