/*
 * Robolectric tests of the pedometer home's step screens: the daily list, the mood picker, the
 * workout timer, the step notification and the step-target wheel. Each test begins with the step
 * service running on a shadow step-counter sensor whose first report is 500, so later sensor
 * totals count from that baseline (a total of 2500 means 2000 steps today). The screens are driven
 * through the StepScreens helpers. The main looper is advanced by hand after each tap or sensor
 * event, so that posted work and timers run before the assertions read the views or the stored
 * records.
 */
package defaultpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.dormelin.go.R;
import com.dormelin.go2.mvp.view.activity.StepperMainActivity;
import com.dormelin.go2.mvp.view.dialog.ChangeFeelingDialog;
import com.dormelin.go2.mvp.view.fragment.SetStepTargetFragment;
import com.dormelin.go2.mvp.view.fragment.SportTimeFragment;
import com.dormelin.go2.mvp.view.fragment.StepCountFragment;
import com.dormelin.go2.stepcounter.TodayStepService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StepScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private ServiceController<TodayStepService> service;

    @Before
    public void setUp() throws Exception {
        Host.enableClicks();
        // Clears the diary store's shared instance, so the store and records left by an earlier
        // test in the same JVM are not reused by the next one.
        DiaryDataManager.instance = null;
        service = StepScreens.startService();
        // This first sensor report, 500, is the baseline that today's count is measured from;
        // every later walk total in these tests is read relative to it.
        StepScreens.walk(service, 500);
    }

    /**
     * The key under which today's diary record is stored and looked up, built from today's date in
     * the yyyyMMdd pattern.
     */
    private static long today() throws Exception {
        return DateUtils2.getToday("yyyyMMdd").getTime();
    }

    /** The days with their steps; today's grows as the service counts. */
    @Test
    public void dailyStatisticsListTheDaysAndFollowTodaysSteps() throws Exception {
        StepCountFragment screen = StepScreens.openTab(StepperMainActivity.class, R.id.ui).stepCountFragment;
        // The adapter holds eight items as soon as the tab opens, before any steps are walked.
        assertEquals(1 + 7, screen.mRvHealthDiary.getAdapter().getItemCount());

        StepScreens.walk(service, 2500);
        // Six seconds of main-looper time let the service's new count reach both the screen and
        // the diary record before they are read.
        StepScreens.idle(Duration.ofSeconds(6));
        assertEquals("1.30", StepScreens.text(screen.getView(), R.id.a6w));
        assertEquals("40.00", StepScreens.text(screen.getView(), R.id.a6u));
        // 2500 reported minus the 500 baseline gives the 2000 steps stored in today's record and
        // shown in row 1.
        assertEquals(2000, DiaryDataManager.getInstance(context).queryByDate(today()).getSteps());
        assertEquals("2000", StepScreens.text(StepScreens.row(screen.mRvHealthDiary, 1), R.id.a59));
    }

    /** A face picked for a day is stored in its record and shown in its row. */
    @Test
    public void aMoodPickedForADayIsStoredAndShown() throws Exception {
        StepperMainActivity home = StepScreens.openTab(StepperMainActivity.class, R.id.ui);
        StepCountFragment screen = home.stepCountFragment;
        ChangeFeelingDialog dialog = (ChangeFeelingDialog) StepScreens.tapInRow(home, screen.mRvHealthDiary, 1, R.id.hv, "changeFeeling");
        // Picking the happy face only marks it as selected (its mark becomes visible); nothing is
        // stored until the confirm button is pressed.
        dialog.mFlFeelHappy.performClick();
        assertEquals(View.VISIBLE, dialog.mSelect2.getVisibility());
        dialog.mDetermine.performClick();
        StepScreens.idle(Duration.ofMillis(100));

        // The happy face is stored as mood 2 in today's record.
        assertEquals(2, DiaryDataManager.getInstance(context).queryByDate(today()).getMood());
        assertEquals("心情", StepScreens.text(StepScreens.row(screen.mRvHealthDiary, 1), R.id.a2v));
    }

    /** The workout timer counts time and the steps walked since it started, less the paused ones. */
    @Test
    public void theWorkoutTimerCountsTimeAndStepsLeavingOutPauses() throws Exception {
        StepperMainActivity home = StepScreens.openTab(StepperMainActivity.class, R.id.ui);
        StepCountFragment steps = home.stepCountFragment;
        // The sensor total at the moment the timer starts, 1500, is the workout's own baseline, so
        // the 1000 steps already counted today are not part of the workout.
        StepScreens.walk(service, 1500);
        steps.mImgStartExercising.performClick();
        StepScreens.idle(Duration.ofMillis(100));
        SportTimeFragment timer = RedBagTest.find(home, SportTimeFragment.class);
        StepScreens.idle(Duration.ofSeconds(3));
        assertEquals("00:00:03", StepScreens.text(timer.getView(), R.id.a5o));

        StepScreens.walk(service, 1700);
        StepScreens.idle(Duration.ofSeconds(1));
        // 1700 minus the 1500 at start gives 200 workout steps.
        assertEquals("200", StepScreens.text(timer.getView(), R.id.a59));
        timer.ivPause.performClick();
        // These 100 steps (1700 to 1800) and the two seconds that follow fall inside the pause, so
        // the clock stays at 3 + 1 = 4 seconds.
        StepScreens.walk(service, 1800);
        StepScreens.idle(Duration.ofSeconds(2));
        assertEquals("00:00:04", StepScreens.text(timer.getView(), R.id.a5o));
        assertEquals(View.VISIBLE, timer.ivFinish.getVisibility());
        timer.ivPause.performClick();
        StepScreens.walk(service, 1850);
        StepScreens.idle(Duration.ofSeconds(1));
        // Only the 50 steps after resuming (1800 to 1850) are added to the 200 from before the
        // pause, giving 250.
        assertEquals("250", StepScreens.text(timer.getView(), R.id.a59));
        assertEquals("0.16", StepScreens.text(timer.getView(), R.id.a2g));

        // Paused again so that the finish button, shown while paused, can be tapped.
        timer.ivPause.performClick();
        StepScreens.idle(Duration.ofMillis(100));
        timer.ivFinish.performClick();
        StepScreens.idle(Duration.ofMillis(100));
        // Finishing removes the timer fragment and shows the step-count fragment again.
        assertNull(RedBagTest.find(home, SportTimeFragment.class));
        assertFalse(steps.isHidden());
    }

    /** The step notification's close on the pedometer home takes it down, counting goes on, and it stays away at the next start. */
    @Test
    public void theClosedStepNotificationStaysAwayWhileCountingGoesOn() throws Exception {
        StepScreens.openTab(StepperMainActivity.class, R.id.ui);
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first action of the first posted notification is its close action; its pending
        // intent is sent just as a tap on it would send it.
        shadowOf(notifications).getAllNotifications().get(0).actions[0].actionIntent.send();
        StepScreens.idle(Duration.ofMillis(100));
        assertTrue(AppStorage.isNotyClosed());
        assertEquals(0, shadowOf(notifications).size());

        StepScreens.walk(service, 900);
        // 900 minus the 500 baseline: counting goes on while the notification is closed.
        assertEquals(400, StepScreens.todaySteps(service));
        assertEquals(0, shadowOf(notifications).size());

        service.destroy();
        // A fresh service start reads the stored closed flag, leaves the foreground state and
        // posts no notification.
        service = StepScreens.startService();
        assertTrue(shadowOf(service.get()).isForegroundStopped());
        assertEquals(0, shadowOf(notifications).size());
    }

    /**
     * Subscriber standing in for a screen that shows the step target; it counts each target-change
     * event delivered on the main thread.
     */
    public static class TargetScreen {
        int changes;

        @EventHandler(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
        public void onTargetChanged(com.dormelin.go2.bean.event.EventChangeStepTarget event) {
            changes++;
        }
    }

    /** The step target picked on the wheel is stored, the screens showing it hear, the picker closes. */
    @Test
    public void theStepTargetPickedIsStored() throws Exception {
        Backend.start();
        ConfigManager2.getInstance().refresh();
        // The wheel's choices come from the config's step-target settings, so the test waits until
        // the refreshed config holds them before building the picker.
        Backend.await(() -> AppStorage.getConfigResponse().getTargetStepCfg() != null);

        SetStepTargetFragment picker = new SetStepTargetFragment();
        android.os.Bundle arguments = new android.os.Bundle();
        arguments.putInt("targetStep", 6000);
        picker.setArguments(arguments);
        StepperMainActivity home = StepScreens.openTab(StepperMainActivity.class, R.id.ui);
        picker.show(home.getSupportFragmentManager(), "target");
        StepScreens.idle(Duration.ofMillis(100));

        TargetScreen walkPage = new TargetScreen();
        EventBus.getDefault().register(walkPage);
        View wheel = picker.pickerScrollView;
        // A touch down at y 100 and up at y 40 drags the wheel 60 pixels upwards, which moves the
        // choice from the 6000 passed in to the 8000 asserted below.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 40, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 40, 0));
        picker.confirmButton.performClick();
        StepScreens.idle(Duration.ofMillis(100));

        assertEquals(8000, PrefsManager.getInstance().getInt(AccountHelper.KEY_TARGET_STEP));
        assertNull(home.getSupportFragmentManager().findFragmentByTag("target"));
        // Exactly one change event reaches the subscriber registered before the confirm.
        assertEquals(1, walkPage.changes);
        EventBus.getDefault().unregister(walkPage);
    }
}
