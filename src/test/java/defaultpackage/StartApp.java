package defaultpackage;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dormelin.go.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * README's start command (mvn test -Dtest=StartApp; the test run leaves it out): the app under
 * Robolectric as its host. It starts the backend stand-in, launches the manifest's launcher
 * activity and lets the main looper run, following each activity that starts. Each time a
 * screen's visible text changes it prints that text and saves a PNG of the screen, its dialogs
 * over it, under target/screens/. Where the app waits for the user it answers as the user and the
 * system would: it ticks the consent's box and agrees, and grants the permissions asked for.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /** How long the app runs after the last activity started. */
    private static final Duration SETTLE = Duration.ofSeconds(15);
    /** How long a screen shows before it is printed and the user answers it. */
    private static final Duration SHOW_AFTER = Duration.ofMillis(500);

    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private final File screens = new File("target/screens");
    private List<View> shownWindows;
    private long shownSince;
    private boolean shown;
    private String shownToast;
    private int shots;
    private ShadowActivity.PermissionsRequest answered;
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int serviceStarts;

    @Test
    public void start() throws Exception {
        BackendServer.start();
        // the screens' animations run with the app's clock, not ahead of it
        ShadowChoreographer.setPaused(true);
        screens.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        provideServices(app);
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        long now = 0;
        long quiet = 0;
        while (quiet < SETTLE.toMillis()) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            now += 100;
            quiet += 100;
            showScreen(now, false);
            if (shown) {
                answerUser(top());
            }
            Intent service;
            while ((service = shadowOf(app).getNextStartedService()) != null) {
                ServiceController<? extends Service> controller = services.get(service.getComponent().getClassName());
                if (controller != null) {
                    controller.withIntent(service).startCommand(0, ++serviceStarts);
                }
            }
            // Robolectric hands the started activities back newest first
            List<Intent> starts = new ArrayList<>();
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                starts.add(0, next);
            }
            for (Intent next : starts) {
                launch(next);
                quiet = 0;
            }
            closeFinished();
        }
        showScreen(now, true);
    }

    /**
     * The device has a step counter, and the system runs the app's services (the live wallpaper's
     * aside) when the app starts or binds them: here each is created at once and bound on request.
     */
    @SuppressWarnings("unchecked")
    private void provideServices(Application app) throws Exception {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES);
        for (ServiceInfo service : info.services) {
            if (Manifest.permission.BIND_WALLPAPER.equals(service.permission)) {
                continue;
            }
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(service.name);
            ServiceController<? extends Service> controller = Robolectric.buildService(type).create();
            services.put(service.name, controller);
            IBinder binder = controller.get().onBind(new Intent(app, type));
            if (binder != null) {
                shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type), binder);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) throws Exception {
        ActivityInfo info = intent.resolveActivityInfo(RuntimeEnvironment.getApplication().getPackageManager(), 0);
        if (info == null) {
            // the system's permission screen is answered as the splash screen's request
            if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                System.out.println("== started outside the app: " + intent);
            }
            return;
        }
        if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            for (int i = 0; i < started.size(); i++) {
                ActivityController<? extends Activity> controller = started.get(i);
                if (controller.get().getClass().getName().equals(info.name) && !controller.get().isFinishing()) {
                    System.out.println("== " + info.name + " again: the activities over it close, it gets the new intent " + intent.getExtras());
                    for (ActivityController<? extends Activity> above : started.subList(i + 1, started.size())) {
                        above.get().finish();
                    }
                    closeFinished();
                    controller.newIntent(intent);
                    return;
                }
            }
        }
        // as on the phone, the screen under the new one stops only once the new one has started
        ActivityController<? extends Activity> under = started.isEmpty() ? null : started.get(started.size() - 1).pause();
        System.out.println("== " + info.name + " " + (intent.getExtras() == null ? "" : intent.getExtras()));
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
        started.add(Robolectric.buildActivity(type, intent).setup());
        if (under != null) {
            under.stop();
        }
    }

    private Activity top() {
        return started.isEmpty() ? null : started.get(started.size() - 1).get();
    }

    private void closeFinished() {
        for (int i = started.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = started.get(i);
            if (controller.get().isFinishing()) {
                started.remove(i);
                boolean wasTop = i == started.size();
                if (wasTop) {
                    controller.pause();
                    if (i > 0) {
                        started.get(i - 1).restart().resume();
                    }
                    controller.stop();
                }
                controller.destroy();
            }
        }
    }

    /**
     * The consent: tick the box, agree. A permission request: the system grants it.
     */
    private void answerUser(Activity top) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View agree = dialog.isShowing() && activityOf(dialog.getContext()) == top ? dialog.findViewById(R.id.e9) : null;
            if (agree != null && agree.isShown()) {
                ((CheckBox) dialog.findViewById(R.id.cd)).setChecked(true);
                System.out.println("-- the user ticks the box and agrees");
                agree.performClick();
            }
        }
        ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
        if (request != null && request != answered) {
            answered = request;
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            System.out.println("-- the system grants " + String.join(", ", request.requestedPermissions));
            top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
    }

    /**
     * Prints and saves the screen (the top activity and its dialogs) once it has shown for a
     * moment, and toasts as they come.
     */
    private void showScreen(long now, boolean last) throws Exception {
        Activity top = top();
        if (top == null) {
            return;
        }
        List<View> windows = new ArrayList<>();
        windows.add(top.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && activityOf(dialog.getContext()) == top) {
                windows.add(dialog.getWindow().getDecorView());
            }
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(shownToast)) {
            shownToast = toast;
            System.out.println("-- toast: " + toast);
        }
        if (!windows.equals(shownWindows)) {
            shownWindows = windows;
            shownSince = now;
            shown = false;
        }
        if (shown || (now - shownSince < SHOW_AFTER.toMillis() && !last)) {
            return;
        }
        shown = true;
        StringBuilder text = new StringBuilder();
        for (View window : windows) {
            collectText(window, text);
        }
        String name = String.format("%02d-%s.png", ++shots, top.getClass().getSimpleName());
        System.out.println("-- screen " + name + "\n" + text);
        save(windows, new File(screens, name));
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * The text of the views on the screen: shown, and inside the window (a pager's other pages
     * are not).
     */
    private static void collectText(View view, StringBuilder text) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("   ").append(((TextView) view).getText().toString().replace('\n', ' ')).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /**
     * The screen and, centred over it on a dimmed layer, its dialogs.
     */
    private static void save(List<View> windows, File file) throws Exception {
        View screen = windows.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        for (View dialog : windows.subList(1, windows.size())) {
            canvas.drawColor(Color.argb(96, 0, 0, 0));
            int save = canvas.save();
            canvas.translate((screen.getWidth() - dialog.getWidth()) / 2f, (screen.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
            canvas.restoreToCount(save);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
