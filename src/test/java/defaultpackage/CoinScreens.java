package defaultpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.components.Nasa;
import com.dormelin.go.R;
import com.dormelin.go2.bean.response.UserInfo;
import com.dormelin.go2.mvp.view.activity.SplashActivity;
import com.dormelin.go2.mvp.view.activity.StepperMainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import backend.BackendServer;

/**
 * For the tests of the coin and withdrawal screens: a WeChat user holding coins, the configs the
 * ads need, the pedometer home on its Mine tab, and watching the ad a screen opens.
 */
final class CoinScreens {

    private CoinScreens() {
    }

    /**
     * Logs a WeChat user in and gives the user these coins on the server and on the device, with
     * the configs of the ads loaded.
     */
    static UserInfo wechatUser(BackendServer server, String code, int coins) throws Throwable {
        UserInfo user = ProfileTest.loginWx(code);
        server.user(user.getUserUuid()).goldcoinNumber = coins;
        UserSessionManager.getInstance().setCoins(coins);
        ConfigManager2.getInstance().refresh();
        Backend.await(() -> AppStorage.getConfigResponse().getConfigs() != null);
        AdSdkInitializer.init(RuntimeEnvironment.getApplication());
        idle(Duration.ZERO);
        return user;
    }

    /**
     * Serves config 139 switching ads off, as the pedometer home needs; gives back the config it
     * replaces.
     */
    static JsonElement switchAdsOff(BackendServer server) {
        return server.setConfig("139", JsonParser.parseString("{\"ad_switch\":1,\"status\":1}"));
    }

    /**
     * The pedometer home, started as the splash screen starts it on a first launch while config
     * 139 switches ads off, its step service running, on its Mine tab.
     */
    static StepperMainActivity openMinePage() throws InterruptedException {
        OaidManager.instance = null;
        StepScreens.startService();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashTest.agree(splash.get());
        SplashTest.answerPermissions(splash.get(), PackageManager.PERMISSION_GRANTED);
        Intent intent = SplashTest.home(splash.get());
        assertEquals(StepperMainActivity.class.getName(), intent.getComponent().getClassName());
        splash.pause().stop().destroy();
        StepperMainActivity home = Robolectric.buildActivity(StepperMainActivity.class, intent).setup().get();
        idle(Duration.ofMillis(200));
        home.findViewById(R.id.um).performClick();
        idle(Duration.ofMillis(200));
        return home;
    }

    /**
     * Watches to its end the full-screen ad the screen opened, and the next ones the screen opens
     * after it (a stepped reward ad shows its steps one after another).
     */
    static void watchAd(Activity screen) throws InterruptedException {
        Backend.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        do {
            Intent intent = shadowOf(screen).getNextStartedActivity();
            assertEquals(Nasa.class.getName(), intent.getComponent().getClassName());
            ActivityController<Nasa> nasa = Robolectric.buildActivity(Nasa.class, intent).setup();
            idle(Duration.ofSeconds(6));
            assertTrue(nasa.get().isFinishing());
            nasa.pause().stop().destroy();
            long end = System.currentTimeMillis() + 2000;
            while (shadowOf(screen).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
                Thread.sleep(10);
                idle(Duration.ofMillis(10));
            }
        } while (shadowOf(screen).peekNextStartedActivity() != null);
    }

    /**
     * The body the app last posted to this path.
     */
    static JsonObject lastReceived(BackendServer server, String path) {
        List<JsonObject> bodies = server.received(path);
        return bodies.get(bodies.size() - 1);
    }

    static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
