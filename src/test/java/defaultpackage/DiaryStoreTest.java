/*
 * Checks the diary store's per-day step records under Robolectric. It covers three things: one row
 * is kept per day, where insert leaves an existing day alone and saveRecord replaces it; pages run
 * from the newest day back; and the week chart builds its averages and bars from the stored days.
 * Each test starts from a rebuilt store singleton. The week test waits until the chart has handed
 * its data to the attached view before reading it.
 */
package defaultpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.github.mikephil.charting.data.BarEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import cn.hutool.core.date.DateUtil;

@RunWith(RobolectricTestRunner.class)
public class DiaryStoreTest {

    /**
     * Milliseconds in a day. The first operand is long, so the whole product is computed as a
     * long.
     */
    private static final long DAY = 24L * 3600 * 1000;
    private final Context context = RuntimeEnvironment.getApplication();
    private DiaryDataManager diary;

    @Before
    public void setUp() {
        // Clearing the singleton field makes getInstance build a new store for this test instead
        // of returning the one an earlier test filled.
        DiaryDataManager.instance = null;
        diary = DiaryDataManager.getInstance(context);
    }

    /**
     * Builds one day's record whose value field is the weekday number CalendarUtils2 gives for the
     * date.
     */
    private StepCountBean day(long date, int steps, float weight) {
        StepCountBean day = new StepCountBean();
        day.setDate(date);
        day.setValue(CalendarUtils2.getDayOfWeek(new java.util.Date(date)).getValue());
        day.setSteps(steps);
        day.setWeight(weight);
        return day;
    }

    @Test
    public void aDayHasOneRowThatAnInsertKeepsAndASaveReplaces() {
        long date = DateUtil.beginOfDay(new java.util.Date()).getTime();
        // A second insert for the same day leaves the first row's 100 steps in place.
        diary.insert(day(date, 100, 0));
        diary.insert(day(date, 200, 0));
        assertEquals(100, diary.queryByDate(date).getSteps());

        // saveRecord overwrites the day: there is still one row, now with 300 steps and weight
        // 61.5, and the first page holds the very object queryByDate returns.
        diary.saveRecord(day(date, 300, 61.5f));
        assertEquals(1, diary.getAllRecords().size());
        StepCountBean stored = diary.queryByDate(date);
        assertEquals(300, stored.getSteps());
        assertEquals(61.5f, stored.getWeight(), 0);
        assertSame(stored, diary.loadRecords(1).get(0));
    }

    @Test
    public void pagesGoFromTheNewestDayBack() {
        long today = DateUtil.beginOfDay(new java.util.Date()).getTime();
        // Twelve days, today and the eleven before it, each with steps equal to how many days back
        // it is.
        for (int i = 0; i < 12; i++) {
            diary.insert(day(today - i * DAY, i, 0));
        }
        List<StepCountBean> first = diary.loadRecords(1);
        // Page 1 is full and starts with today. Page 2 holds the 2 records left of 12, which gives
        // a PAGE_SIZE of 10, and its last entry is the oldest day, eleven days back.
        assertEquals(DiaryDataManager.PAGE_SIZE, first.size());
        assertEquals(today, first.get(0).getDate());
        assertEquals(2, diary.getRecords(2).size());
        assertEquals(today - 11 * DAY, diary.getRecords(2).get(1).getDate());
    }

    @Test
    public void theWeeksAveragesCountEveryDaysStepsAndOnlyActiveDaysCalories() throws Exception {
        long monday = DateUtil.beginOfWeek(new java.util.Date()).getTime();
        // Monday with 5000 steps, Wednesday with 3000, Friday with a weight and no steps, and the
        // Sunday before this week, which falls outside the chart's week.
        diary.saveRecord(day(monday, 5000, 60f));
        diary.saveRecord(day(monday + 2 * DAY, 3000, 0));
        diary.saveRecord(day(monday + 4 * DAY, 0, 61f));
        diary.saveRecord(day(monday - DAY, 9000, 70f));

        AtomicReference<ChartData> shown = new AtomicReference<>();
        WeekBarChartView week = new WeekBarChartView(context);
        week.attachView((ChartItem) shown::set);
        week.loadWeekData();
        Backend.await(() -> shown.get() != null);

        ChartData data = shown.get();
        // Steps average over all three of this week's days, Friday's zero included: 8000 / 3 =
        // 2666 in integer division, and Sunday's 9000 is left out. Calories average only over the
        // days with steps.
        assertEquals(8000 / 3, data.getAverageSteps());
        assertEquals(80.0f, data.getAverageCalories(), 0);
        assertEquals(7, data.getStepData().size());
        // Entries are placed by their x value, the weekday index from 0 for Monday, so the check
        // does not depend on list order.
        float[] steps = new float[7];
        float[] weights = new float[7];
        for (int i = 0; i < 7; i++) {
            BarEntry step = data.getStepData().get(i);
            steps[(int) step.getX()] = step.getY();
            BarEntry weight = data.getWeightData().get(i);
            weights[(int) weight.getX()] = weight.getY();
        }
        assertEquals("[5000.0, 0.0, 3000.0, 0.0, 0.0, 0.0, 0.0]", java.util.Arrays.toString(steps));
        assertEquals("[60.0, 0.0, 0.0, 0.0, 61.0, 0.0, 0.0]", java.util.Arrays.toString(weights));
    }
}
