/*
 * Checks step counting at three levels: TodayStepService, started and fed readings through
 * StepScreens; the boot broadcast that starts it; and StepCounter built directly and fed synthetic
 * step-counter events. StepPrefs holds the date, the stored count and the reset flag, which carry
 * the count from one service or counter instance to the next, and a stored past date makes the
 * next start count a new day. DiaryDataManager.instance is cleared before each test, so every test
 * reads the diary through a fresh manager.
 */
package defaultpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dormelin.go2.stepcounter.TodayStepService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StepCountingTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        DiaryDataManager.instance = null;
    }

    /** The sensor's readings become today's steps, kept across a restart, zero on a new day. */
    @Test
    public void todaysStepsGrowSurviveARestartAndStartFromZeroOnANewDay() throws Exception {
        // The first reading, 1000, only sets the base, so the count is 0; 1050 then gives 50.
        ServiceController<TodayStepService> service = StepScreens.startService();
        StepScreens.walk(service, 1000);
        assertEquals(0, StepScreens.todaySteps(service));
        StepScreens.walk(service, 1050);
        assertEquals(50, StepScreens.todaySteps(service));
        // The foreground notification's tap intent and its first action's intent carry distinct
        // actions.
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("com.dormelin.stepmoney.notification",
                shadowOf(notification.contentIntent).getSavedIntent().getAction());
        assertEquals("com.dormelin.stepmoney.notification.close",
                shadowOf(notification.actions[0].actionIntent).getSavedIntent().getAction());

        service.destroy();
        // The stopped service's counter no longer hears the clock.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(Intent.ACTION_TIME_TICK)).isEmpty());
        service = StepScreens.startService();
        // The count survives the restart: 50 stored, and the reading 1060 gives 60 against the
        // first base of 1000.
        assertEquals(50, StepScreens.todaySteps(service));
        StepScreens.walk(service, 1060);
        assertEquals(60, StepScreens.todaySteps(service));
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("60 步", shadowOf(notifications).getAllNotifications().get(0)
                .extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        service.destroy();
        // A stored past date makes the next start a new day: 0, then 1100 as the base and 1130
        // giving 30.
        StepPrefs.saveDate(context, "2000-01-01");
        service = StepScreens.startService();
        assertEquals(0, StepScreens.todaySteps(service));
        StepScreens.walk(service, 1100);
        StepScreens.walk(service, 1130);
        assertEquals(30, StepScreens.todaySteps(service));
    }

    /** The boot broadcast starts the step service as after a restart of the device. */
    @Test
    public void bootStartsTheStepServiceMarkedAsBoot() {
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        StepScreens.idle(java.time.Duration.ofMillis(10));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TodayStepService.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("intent_name_boot", false));
    }

    /**
     * Records every count callback in order and tallies the resets.
     */
    private static class Counts implements StepCountListener {
        final List<Integer> counts = new ArrayList<>();
        int resets;

        @Override
        public void onStepCountChanged(int stepCount) {
            counts.add(stepCount);
        }

        @Override
        public void onStepCountReset() {
            resets++;
        }
    }

    /**
     * A step-counter event whose single value is the total the sensor reports.
     */
    private static android.hardware.SensorEvent reading(int total) {
        android.hardware.Sensor sensor = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_STEP_COUNTER);
        return org.robolectric.shadows.SensorEventBuilder.newBuilder(sensor, new float[]{total}).build();
    }

    @Test
    public void afterADeviceRestartTheCountGoesOnFromTheStoredOne() {
        StepCounter counter = new StepCounter(context, new Counts(), false, false);
        // 5000 is the base and 8000 gives 3000.
        counter.onSensorChanged(reading(5000));
        counter.onSensorChanged(reading(8000));
        assertEquals(3000, counter.stepCount);

        Counts counts = new Counts();
        counter = new StepCounter(context, counts, false, false);
        // A reading below the last one, 1200 after 8000, means the sensor restarted; the count
        // goes on from the stored 3000, so 1250 gives 3000 + 50 = 3050.
        counter.onSensorChanged(reading(1200));
        counter.onSensorChanged(reading(1250));
        assertEquals(3050, counter.stepCount);
        assertEquals(Integer.valueOf(3050), counts.counts.get(counts.counts.size() - 1));
    }

    @Test
    public void aNewDayStartsFromZeroAndLeavesTheLastDaysCountInItsDiaryRecord() throws Exception {
        long yesterday = DateUtils2.parse("2000-01-01", "yyyy-MM-dd").getTime();
        StepCountBean day = new StepCountBean();
        day.setDate(yesterday);
        DiaryDataManager.getInstance(context).insert(day);
        StepPrefs.saveDate(context, "2000-01-01");
        StepPrefs.saveStepCount(context, 4321);
        StepPrefs.saveNeedsReset(context, false);

        Counts counts = new Counts();
        StepCounter counter = new StepCounter(context, counts, false, false);
        // Seeing the past stored date, the constructor itself resets once, zeroes the count and
        // writes the stored 4321 into the earlier day's diary record.
        assertEquals(1, counts.resets);
        assertEquals(0, counter.stepCount);
        assertEquals(4321, DiaryDataManager.getInstance(context).queryByDate(yesterday).getSteps());
        // After the reset, 9000 is the new base and 9040 gives 40.
        counter.onSensorChanged(reading(9000));
        counter.onSensorChanged(reading(9040));
        assertEquals(40, counter.stepCount);
    }
}
