package defaultpackage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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

    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private final File screens = new File("target/screens");
    private String shownText = "";
    private String shownToast;
    private int shots;
    private ShadowActivity.PermissionsRequest answered;

    @Test
    public void start() throws Exception {
        BackendServer.start();
        screens.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        long quiet = 0;
        while (quiet < SETTLE.toMillis()) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            quiet += 100;
            showScreen();
            Activity top = top();
            if (top != null) {
                answerUser(top);
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                launch(next);
                quiet = 0;
            }
            closeFinished();
        }
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) throws Exception {
        ActivityInfo info = intent.resolveActivityInfo(RuntimeEnvironment.getApplication().getPackageManager(), 0);
        if (info == null) {
            System.out.println("== started outside the app: " + intent);
            return;
        }
        if (info.launchMode != ActivityInfo.LAUNCH_MULTIPLE) {
            for (ActivityController<? extends Activity> controller : started) {
                if (controller.get().getClass().getName().equals(info.name) && !controller.get().isFinishing()) {
                    System.out.println("== " + info.name + " (its launch mode hands it the new intent)");
                    controller.newIntent(intent);
                    return;
                }
            }
        }
        if (!started.isEmpty()) {
            started.get(started.size() - 1).pause().stop();
        }
        System.out.println("== " + info.name);
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
        started.add(Robolectric.buildActivity(type, intent).setup());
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
                (wasTop ? controller.pause().stop() : controller).destroy();
                if (wasTop && i > 0) {
                    started.get(i - 1).restart().resume();
                }
            }
        }
    }

    /**
     * The consent: tick the box, agree. A permission request: the system grants it.
     */
    private void answerUser(Activity top) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View agree = dialog.isShowing() ? dialog.findViewById(R.id.e9) : null;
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

    private void showScreen() throws Exception {
        Activity top = top();
        if (top == null) {
            return;
        }
        List<View> windows = new ArrayList<>();
        windows.add(top.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                windows.add(dialog.getWindow().getDecorView());
            }
        }
        StringBuilder text = new StringBuilder();
        for (View window : windows) {
            collectText(window, text);
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(shownToast)) {
            shownToast = toast;
            System.out.println("-- toast: " + toast);
        }
        if (text.toString().equals(shownText)) {
            return;
        }
        shownText = text.toString();
        String name = String.format("%02d-%s.png", ++shots, top.getClass().getSimpleName());
        System.out.println("-- screen " + name + "\n" + shownText);
        save(windows, new File(screens, name));
    }

    private static void collectText(View view, StringBuilder text) {
        if (!view.isShown()) {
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
