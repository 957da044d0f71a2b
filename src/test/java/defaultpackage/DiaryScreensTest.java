/*
 * Checks the diary, week-chart and record screens against records stored through DiaryDataManager
 * for today, keyed by today's date. setUp resets the manager's singleton, starts the step service
 * and walks 500 steps. The tests then overwrite today's steps or weight before opening a tab of
 * the walk or pedometer home. Bars are located by weekday index through todaysBar, so the
 * assertions hold on any day of the week.
 */
package defaultpackage;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import com.dormelin.go.R;
import com.dormelin.go2.mvp.view.activity.StepperMainActivity;
import com.dormelin.go2.mvp.view.activity.WalkMainActivity;
import com.dormelin.go2.mvp.view.dialog.AddWeightDialog;
import com.dormelin.go2.mvp.view.fragment.SportsDiaryFragment;
import com.dormelin.go2.mvp.view.fragment.SportsRecordFragment;
import com.dormelin.go2.mvp.view.fragment.WalkAroundFragment;
import com.dormelin.go2.mvp.view.fragment.WeightRecordFragment;
import com.github.mikephil.charting.data.BarEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DiaryScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private long today;

    @Before
    public void setUp() throws Exception {
        Host.enableClicks();
        // Nulling the singleton makes getInstance build a new manager for this test.
        DiaryDataManager.instance = null;
        StepScreens.walk(StepScreens.startService(), 500);
        // Today's date at whole-day precision, the key that every record lookup here uses.
        today = DateUtils2.getToday("yyyyMMdd").getTime();
    }

    /**
     * Replaces today's steps, including the 500 walked in setUp.
     */
    private void storeToday(int steps) {
        StepCountBean day = DiaryDataManager.getInstance(context).getRecordByDate(today);
        day.setSteps(steps);
        DiaryDataManager.getInstance(context).saveRecord(day);
    }

    /** Today's weekday as the charts place it: Monday 0 to Sunday 6. */
    private static float todaysBar() {
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7: Monday 2 gives 0 and Saturday 7 gives 5,
        // while Sunday moves to the end as 6.
        int weekday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return weekday == Calendar.SUNDAY ? 6 : weekday - 2;
    }

    private static float barAt(java.util.List<BarEntry> bars, float x) {
        // Exact float comparison works because bar positions are whole weekday numbers; a missing
        // bar fails the test instead of reading as 0.
        for (BarEntry bar : bars) {
            if (bar.getX() == x) {
                return bar.getY();
            }
        }
        throw new AssertionError("no bar at " + x);
    }

    /** The diary lists the week's days, today first, each with its stored steps. */
    @Test
    public void theDiaryListsTheDaysWithTheirSteps() throws Exception {
        storeToday(3000);
        SportsDiaryFragment diary = StepScreens.openTab(WalkMainActivity.class, R.id.uj).sportsDiaryFragment;

        // One row sits above the seven days, so today is row 1.
        assertEquals(1 + 7, diary.mRvHealthDiary.getAdapter().getItemCount());
        View first = StepScreens.row(diary.mRvHealthDiary, 1);
        assertEquals("今天", StepScreens.text(first, R.id.a73));
        assertEquals("3000", StepScreens.text(first, R.id.a59));
        // 1.95 is 3000 steps at 0.65 per step; the next day, with no steps stored, shows no
        // figure.
        assertEquals("1.95", StepScreens.text(first, R.id.a6w));
        assertEquals("", StepScreens.text(StepScreens.row(diary.mRvHealthDiary, 2), R.id.a59));
        // Today's row, recycled for a day with no steps, keeps none of today's figures.
        diary.mRvHealthDiary.getAdapter().bindViewHolder(
                diary.mRvHealthDiary.findViewHolderForAdapterPosition(1), 2);
        assertEquals("", StepScreens.text(first, R.id.a6w));
    }

    /** A weight is stored for its day and shown; an empty or malformed one is refused. */
    @Test
    public void aWeightIsStoredForItsDayAndAWrongOneRefused() {
        WalkMainActivity home = StepScreens.openTab(WalkMainActivity.class, R.id.uj);
        SportsDiaryFragment diary = home.sportsDiaryFragment;
        // Tapping R.id.vv in today's row opens the weight dialog, which is returned so the test
        // can drive it.
        AddWeightDialog dialog = (AddWeightDialog) StepScreens.tapInRow(home, diary.mRvHealthDiary, 1, R.id.vv, "addWeight");

        dialog.mTvDetermine.performClick();
        assertEquals("请输入体重", ShadowToast.getTextOfLatestToast());
        // Zero, two decimals and 1000 are each refused with the input cleared, and no weight is
        // stored.
        for (String wrong : new String[]{"0", "72.55", "1000"}) {
            dialog.mInputWeight.setText(wrong);
            dialog.mTvDetermine.performClick();
            assertEquals("数值有误,请重新输入", ShadowToast.getTextOfLatestToast());
            assertEquals("", dialog.mInputWeight.getText().toString());
        }
        assertEquals(0f, DiaryDataManager.getInstance(context).queryByDate(today).getWeight(), 0);

        dialog.mInputWeight.setText("62.5");
        dialog.mTvDetermine.performClick();
        // 100 ms lets the list rebind today's row with the stored weight.
        StepScreens.idle(Duration.ofMillis(100));
        assertEquals(62.5f, DiaryDataManager.getInstance(context).queryByDate(today).getWeight(), 0);
        View first = StepScreens.row(diary.mRvHealthDiary, 1);
        assertEquals("62.5", StepScreens.text(first, R.id.a74));
        assertEquals("体重", StepScreens.text(first, R.id.a75));
    }

    /** The week's charts of weight, steps and calories, with the averages; a weight entered joins them. */
    @Test
    public void theWeekChartsShowTheDaysAndTheWeightEntered() throws Exception {
        storeToday(6000);
        WalkAroundFragment screen = StepScreens.openTab(WalkMainActivity.class, R.id.ui).walkAroundFragment;
        // The subtitle fills in once the week's data has loaded.
        Backend.await(() -> screen.mStepCharts.subtitleView.getText().length() > 0);

        assertEquals("本周平均步数：6000（步）", screen.mStepCharts.subtitleView.getText().toString());
        // 6000 steps give 120.0 kcal, i.e. 0.02 per step.
        assertEquals("本周平均大卡：120.0", screen.mCaloriesCharts.subtitleView.getText().toString());
        java.util.List<BarEntry> steps = screen.mStepCharts.barChart.getData().getDataSets().get(0).getEntries();
        assertEquals(7, steps.size());
        // Today's bar holds the stored 6000, whatever the weekday.
        assertEquals(6000f, barAt(steps, todaysBar()), 0);

        screen.mEtWeight.setText("65.25");
        screen.onSureWeightClicked();
        Backend.await(() -> barAt(screen.mWeightCharts.barChart.getData().getDataSets().get(0).getEntries(), todaysBar()) > 0);
        // 65.25 is stored and drawn as 65.3, kept to one decimal, whereas the dialog refused 72.55
        // outright.
        assertEquals(65.3f, DiaryDataManager.getInstance(context).queryByDate(today).getWeight(), 0.001);
        assertEquals(65.3f, barAt(screen.mWeightCharts.barChart.getData().getDataSets().get(0).getEntries(), todaysBar()), 0.001);
    }

    /** The sports and weight records sum up the week and draw a bar a day. */
    @Test
    public void theRecordsSumUpTheWeek() throws Exception {
        storeToday(6000);
        // Today's record is read back and saved with a weight, so the weight tab has a 60 kg day.
        StepCountBean day = DiaryDataManager.getInstance(context).queryByDate(today);
        day.setWeight(60f);
        DiaryDataManager.getInstance(context).saveRecord(day);

        StepperMainActivity home = StepScreens.openTab(StepperMainActivity.class, R.id.uj);
        SportsRecordFragment records = home.sportsRecordFragment;
        assertEquals("6000步", records.mTvStep.getText().toString());
        // 3.9 km is 6000 steps at the same 0.65 per step; the average below divides whole steps by
        // the days so far, giving 6000 / 3 = 2000 on a Wednesday.
        assertEquals("3.9公里", records.mTvKilometer.getText().toString());
        // the step count tab keeps a record for each day of the week so far
        assertEquals("本周平均步数：" + 6000 / (int) (todaysBar() + 1) + "（步）", records.mTvAveStep.getText().toString());
        assertEquals(6000f, barAt(records.mStepChart.getData().getDataSets().get(0).getEntries(), todaysBar()), 0);

        // R.id.ul switches to the weight tab, and 100 ms lets it bind.
        home.findViewById(R.id.ul).performClick();
        StepScreens.idle(Duration.ofMillis(100));
        WeightRecordFragment weights = home.weightRecordFragment;
        assertEquals("本周平均体重：60.0 kg", weights.mTvAveWeight.getText().toString());
        assertEquals(60f, barAt(weights.mChartView.getData().getDataSets().get(0).getEntries(), todaysBar()), 0);
    }
}
