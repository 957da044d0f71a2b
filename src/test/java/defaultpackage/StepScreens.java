package defaultpackage;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dormelin.go2.stepcounter.TodayStepService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

/**
 * For the tests of the step screens: the step service on a step-counter sensor, bound by the
 * screens as on a device, and the homes that hold the screens, opened on a tab.
 */
final class StepScreens {

    private StepScreens() {
    }

    /**
     * A home (StepperMainActivity, WalkMainActivity) on the tab of this bottom-bar button.
     */
    static <T extends FragmentActivity> T openTab(Class<T> home, int tab) {
        T screen = Robolectric.buildActivity(home).setup().get();
        idle(Duration.ofMillis(100));
        screen.findViewById(tab).performClick();
        idle(Duration.ofMillis(100));
        return screen;
    }

    static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * The step service, running and bound by whichever screen binds it, on a step-counter sensor.
     */
    static ServiceController<TodayStepService> startService() {
        ServiceController<TodayStepService> service = Robolectric.buildService(TodayStepService.class).create();
        SensorManager sensors = (SensorManager) service.get().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        service.startCommand(0, 1);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, TodayStepService.class), service.get().onBind(new Intent()));
        return service;
    }

    /**
     * The step-counter sensor reports this total since the device started.
     */
    static void walk(ServiceController<TodayStepService> service, int sensorTotal) {
        SensorManager sensors = (SensorManager) service.get().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(sensor, new float[]{sensorTotal}).build());
    }

    static int todaySteps(ServiceController<TodayStepService> service) throws Exception {
        return StepCounterService.Stub.asInterface(service.get().onBind(new Intent())).getTodaySteps();
    }

    /**
     * The row of the list at this adapter position, laid out.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Taps the icon in the row of the list and gives back the dialog that it opens.
     */
    static Fragment tapInRow(FragmentActivity home, RecyclerView list, int position, int iconId, String dialogTag) {
        row(list, position).findViewById(iconId).performClick();
        idle(Duration.ofMillis(100));
        return home.getSupportFragmentManager().findFragmentByTag(dialogTag);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
