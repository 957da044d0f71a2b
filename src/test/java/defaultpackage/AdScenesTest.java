package defaultpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.components.Nasa;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The ad scenes of the screens, run against the network stand-ins with the configs that the
 * backend stand-in serves.
 */
@RunWith(RobolectricTestRunner.class)
public class AdScenesTest {

    private BackendServer server;

    /**
     * A screen with a container for inline and feed ads that records what its ads tell it.
     */
    public static class Screen extends AppCompatActivity implements AdCallback2, AdContainerProvider3,
            ExitAdListener, ExitAdDisplayListener {
        FrameLayout container;
        final List<String> heard = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            container = new FrameLayout(this);
            setContentView(container);
        }

        @Override
        public ViewGroup getAdContainerView() {
            return container;
        }

        @Override
        public void onAdClose() {
            heard.add("closed");
        }

        @Override
        public void onAdImpression(boolean shown, boolean rewarded, int step) {
            heard.add("impression " + step);
        }

        @Override
        public void onAdShow(boolean shown, boolean expanded) {
            heard.add("feed shown");
        }

        @Override
        public void onAdLoad(String adId) {
            heard.add("loaded");
        }

        @Override
        public void onAdShown(String adId) {
            heard.add("shown " + adId);
        }

        @Override
        public void onAdDismiss() {
            heard.add("dismissed");
        }

        @Override
        public void onSplashAdFinished() {
            heard.add("finished");
        }
    }

    static class Done extends DelayedTask {
        boolean ran;

        Done() {
            super(1);
        }

        @Override
        public void run() {
            ran = true;
        }
    }

    @Before
    public void setUp() throws Throwable {
        server = Backend.start();
        Backend.loginDevice();
        ConfigManager2.getInstance().refresh();
        Backend.await(() -> AppStorage.getConfigResponse().getConfigs() != null);
        AdSdkInitializer.init(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the full-screen host that the screen started and shows it until its ad closes.
     */
    private ActivityController<Nasa> openNasa(Screen screen) throws InterruptedException {
        Backend.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Nasa.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Nasa.class, intent).setup();
    }

    private static void closeWhenFinished(ActivityController<Nasa> nasa) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(nasa.get().isFinishing());
        nasa.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSplashAdLoadsShowsDismissesAndLetsTheScreenMoveOn() throws Throwable {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        ExitAd splash = new ExitAd(screen, 192, 2L, "splash", "splash", "", "");
        splash.setListener(screen);
        Done moveOn = new Done();

        assertTrue(splash.show(screen, moveOn));
        ActivityController<Nasa> nasa = openNasa(screen);
        Backend.await(() -> screen.heard.contains("shown gm_splash_01"));
        closeWhenFinished(nasa);

        assertTrue(moveOn.ran);
        assertEquals(java.util.Arrays.asList("loaded", "shown gm_splash_01", "dismissed", "finished"), screen.heard);
    }

    @Test
    public void theExitAdShowsFullScreenForItsCountdownThenLetsTheAppExit() throws Throwable {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        ExitAd exitAd = new ExitAd(screen, 34359738368L, "exit_splash", "app_exit");
        Done exit = new Done();

        assertTrue(exitAd.showAd(screen, exit));
        ActivityController<Nasa> nasa = openNasa(screen);
        assertEquals(android.view.View.VISIBLE, nasa.get().countdownText.getVisibility());
        Backend.await(() -> AdPreferences.getInstance().getInt("exit_splashapp_exit_show_ad_count") == 1);
        closeWhenFinished(nasa);

        assertTrue(exit.ran);
    }

    @Test
    public void theBottomFeedAdFillsItsContainer() throws Throwable {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        BottomAdView bottomAd = new BottomAdView(screen, 120, 65536L, "walkbottomad", null, null, "pageBottom", "walkTab");
        bottomAd.attachView(screen);

        bottomAd.load(screen, 328, 320);
        Backend.await(() -> screen.heard.contains("feed shown"));

        assertEquals(1, screen.container.getChildCount());
        bottomAd.destroy();
        assertEquals(0, screen.container.getChildCount());
    }

    @Test
    public void theRewardAdShowsFullScreenRecordsItsUnitReportsItsIdAndHandsTheRewardBack() throws Throwable {
        AdCounter.setAdId("1001");
        PlayRecordManager.getInstance().clearUnits();
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        AdLoadController rewardAd = AdManagerFactory.getInstance().createAdLoadController(8L, "withdrawalRed", "withdrawalRed");
        rewardAd.attachView(screen);
        Done reward = new Done();

        assertTrue(rewardAd.loadAndShow(screen, 2, false, true, reward));
        ActivityController<Nasa> nasa = openNasa(screen);
        Backend.await(() -> screen.heard.contains("impression 2"));
        Backend.await(() -> server.received("/collector/ad/reportAdId").size() == 1);
        closeWhenFinished(nasa);

        assertTrue(reward.ran);
        assertEquals("csj", PlayRecordManager.getInstance().getUnits().get(0).id);
        assertEquals("csj_express_video_01", server.received("/collector/ad/reportAdId").get(0).get("adId").getAsString());
    }
}
