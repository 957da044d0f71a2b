/*
 * Runs each ad scene end to end. setUp starts the backend, logs the device in, waits for the
 * configs and initialises the ad SDKs. Each test then opens a Screen or a Page and starts an ad.
 * It checks the callbacks recorded in heard, the layout of the ad frame or of the full-screen Nasa
 * host, the reward callback, and what the backend received. Full-screen ads are followed through
 * openNasa, which builds the host the screen started, and closeWhenFinished, which lets that host
 * run until it finishes by itself.
 */
package defaultpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.components.Nasa;
import com.dormelin.go.R;
import com.evvemex.base.framework.BaseMvpFragment;
import com.ui.LinePathAnimLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/**
 * The ad scenes of the screens, run against the network stand-ins with the configs that the
 * backend stand-in serves.
 */
@RunWith(RobolectricTestRunner.class)
public class AdScenesTest {

    /**
     * Kept from setUp so the reward test can read the requests the backend received.
     */
    private BackendServer server;

    /**
     * A screen with a container for inline and feed ads that records what its ads tell it, under
     * the names a withdrawal screen gives the hooks.
     */
    public static class Screen extends AppCompatActivity implements AdCallback2, ExitAdListener,
            ExitAdDisplayListener {
        FrameLayout container;
        /**
         * Callbacks in arrival order; tests compare it with the whole expected sequence.
         */
        final List<String> heard = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            container = new FrameLayout(this);
            // A generated id lets a fragment be added into the container by id, as the Page test
            // does.
            container.setId(View.generateViewId());
            setContentView(container);
        }

        @Override
        public ViewGroup getAdContainerView() {
            return container;
        }

        @Override
        public int getLayoutId2() {
            return R.layout.at;
        }

        @Override
        public int[] getViewMargins() {
            // The tests check the first entry as the ad's left margin, dp2px(10).
            return new int[]{10, 2, 10, 2, 4};
        }

        @Override
        public void onAdClose() {
            heard.add("closed");
        }

        @Override
        public void onAdLoaded() {
            heard.add("ready");
        }

        @Override
        public void onAdReward(boolean shown, boolean rewarded, int step) {
            heard.add("reward " + step);
        }

        @Override
        public void showAdContainer(boolean withBackground, boolean closable) {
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

    /**
     * A page of the home with a bottom feed ad, under the names the walk page gives the hooks: it
     * loads its ad when first shown.
     */
    public static class Page extends BaseMvpFragment implements AdContainerProvider3 {
        /**
         * Lifecycle hooks and ad callbacks go into one list, so the test also checks how they
         * interleave.
         */
        final List<String> heard = new ArrayList<>();
        BottomAdView bottomAd;

        @Override
        public int getLayoutId() {
            return R.layout.as;
        }

        @Override
        public void createPresenters(List<Presenter> presenters) {
            presenters.add(bottomAd = new BottomAdView(getActivity(), 120, 65536L, "walkbottomad", null, null,
                    "pageBottom", "walkTab"));
        }

        @Override
        public void initView(View view) {
        }

        @Override
        public void initData() {
        }

        @Override
        public void initListener(View view) {
        }

        @Override
        public ViewGroup getAdContainerView() {
            // The fragment's root view holds the ad, so the test counts the root's children.
            return (ViewGroup) getView();
        }

        @Override
        public void onFirstVisible() {
            heard.add("first shown");
            // Loading only on the first show is what keeps the root at one ad child after the page
            // is shown again.
            bottomAd.load(getActivity(), 300, 200);
        }

        @Override
        public void onFragmentVisible() {
            heard.add("shown again");
        }

        @Override
        public void onVisibilityChange(boolean currentVisible, boolean isVisibleToUser) {
            heard.add(currentVisible ? "in view" : "out of view");
        }

        @Override
        public void showAdContainer(boolean withBackground, boolean closable) {
            heard.add("ad shown");
        }
    }

    static class Done extends DelayedTask {
        boolean ran;

        /**
         * Passes 1 to DelayedTask; the subclass only records that run was called.
         */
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
        // Configs are refreshed from the backend and awaited, because the ad scenes read them from
        // AppStorage.
        ConfigManager2.getInstance().refresh();
        Backend.await(() -> AppStorage.getConfigResponse().getConfigs() != null);
        AdSdkInitializer.init(RuntimeEnvironment.getApplication());
        // Runs main-thread work queued by the SDK init before any test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the full-screen host that the screen started and shows it until its ad closes.
     */
    private ActivityController<Nasa> openNasa(Screen screen) throws InterruptedException {
        Backend.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent, so each call hands over exactly one started
        // host.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Nasa.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Nasa.class, intent).setup();
    }

    private static void closeWhenFinished(ActivityController<Nasa> nasa) {
        // Advances the main looper's clock by six seconds; the host must have finished itself
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(nasa.get().isFinishing());
        nasa.pause().stop().destroy();
        // Runs work posted while the host was destroyed, before the test's own assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSplashAdLoadsShowsDismissesAndLetsTheScreenMoveOn() throws Throwable {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        ExitAd splash = new ExitAd(screen, 192, 2L, "splash", "splash", "", "");
        splash.setListener(screen);
        Done moveOn = new Done();

        // show must accept the request; moveOn is the task expected to run once the splash is
        // over.
        assertTrue(splash.show(screen, moveOn));
        ActivityController<Nasa> nasa = openNasa(screen);
        Backend.await(() -> screen.heard.contains("shown gm_splash_01"));
        closeWhenFinished(nasa);

        assertTrue(moveOn.ran);
        // The order is loaded, shown with unit gm_splash_01, dismissed when the host closed, and
        // then finished.
        assertEquals(Arrays.asList("loaded", "shown gm_splash_01", "dismissed", "finished"), screen.heard);
    }

    private static ViewGroup.MarginLayoutParams adIn(ViewGroup frame) {
        return (ViewGroup.MarginLayoutParams) frame.getChildAt(0).getLayoutParams();
    }

    @Test
    public void theBottomFeedAdIsLaidOutInTheScreensFrameMarginsAndSize() throws Throwable {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        BottomAdView bottomAd = new BottomAdView(screen, 120, 65536L, "walkbottomad", null, null, "pageBottom", "walkTab");
        bottomAd.attachView(screen);

        // 328 by 300 dp: the frame takes the width and the ad inside it takes the height, plus the
        // left margin 10 from getViewMargins.
        bottomAd.load(screen, 328, 300);
        Backend.await(() -> screen.heard.contains("feed shown"));

        ViewGroup frame = (ViewGroup) screen.container.getChildAt(0);
        assertTrue(frame instanceof LinePathAnimLayout);
        assertEquals(ScreenUtil.dp2px(328), frame.getLayoutParams().width);
        assertEquals(ScreenUtil.dp2px(300), adIn(frame).height);
        assertEquals(ScreenUtil.dp2px(10), adIn(frame).leftMargin);
        // destroy must also remove the frame from the container.
        bottomAd.destroy();
        assertEquals(0, screen.container.getChildCount());
    }

    @Test
    public void aPageLoadsItsAdWhenFirstShownAndHearsEachShowAfter() throws Throwable {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        Page page = new Page();
        // commitNow attaches the page at once; it reports in view and first shown, then loads its
        // ad.
        screen.getSupportFragmentManager().beginTransaction().add(screen.container.getId(), page).commitNow();
        Backend.await(() -> page.heard.contains("ad shown"));

        // Hiding and showing again gives out of view, in view and shown again, with no second
        // first shown and no second load.
        page.setUserVisibleHint(false);
        page.setUserVisibleHint(true);

        assertEquals(Arrays.asList("in view", "first shown", "ad shown", "out of view", "in view", "shown again"),
                page.heard);
        // One child: the ad added on the first show and not added again.
        assertEquals(1, ((ViewGroup) page.getView()).getChildCount());
    }

    @Test
    public void theInlineStepShowsInTheScreensFrameAndItsImpressionIsTheReward() throws Throwable {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        AdLoadController rewardAd = AdManagerFactory.getInstance().createAdLoadController(8L, "withdrawalRed", "withdrawalRed");
        rewardAd.attachView(screen);

        // With the fourth argument false, the step shows inline in the container instead of in the
        // Nasa host, and its impression already triggers onAdReward with step 1.
        assertTrue(rewardAd.loadAndShow(screen, 1, false, false, new Done()));
        Backend.await(() -> screen.heard.contains("reward 1"));
        // ready comes before reward 1, and no close is heard.
        assertEquals(Arrays.asList("ready", "reward 1"), screen.heard);

        ViewGroup frame = (ViewGroup) screen.container.getChildAt(0);
        assertTrue(frame instanceof LinePathAnimLayout);
        assertEquals(ScreenUtil.dp2px(10), adIn(frame).leftMargin);
        // The expected height takes the content width in px (screen width less 80 and 16),
        // converts it to dp, multiplies by 0.5625, truncates and converts back, so each rounding
        // step is repeated.
        int contentWidth = ScreenUtil.getScreenWidth() - 80 - 16;
        assertEquals(ScreenUtil.dp2px((int) (ScreenUtil.px2dp(contentWidth) * 0.5625)), adIn(frame).height);
    }

    @Test
    public void theLimitedTimeVideoShowsFullScreenInItsScenesDisplayModeAndPaysOnceSeen() throws Throwable {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        LimitCoinVideoAd video = new LimitCoinVideoAd(screen, null, 16777216L, AdConfig.class, null,
                "limitCoinVideoad", null);
        List<String> paid = new ArrayList<>();
        // Each payout is recorded as code:amount:hasPlay, so a second payout would show as a
        // second entry.
        video.setListener((code, amount, hasPlay) -> paid.add(code + ":" + amount + ":" + hasPlay));

        // 7 comes back as the code and 50 as the amount.
        video.show(7, 50, 50, 50);
        ActivityController<Nasa> nasa = openNasa(screen);
        // The host's window must carry FLAG_FULLSCREEN, with the video inside a LinePathAnimLayout
        // frame in its ad container.
        assertTrue((nasa.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(nasa.get().adContainer.getChildAt(0) instanceof LinePathAnimLayout);
        closeWhenFinished(nasa);

        // Exactly one payout, with hasPlay true once the video has been seen through.
        assertEquals(Arrays.asList("7:50:true"), paid);
    }

    @Test
    public void theRewardAdShowsFullScreenRecordsItsUnitReportsItsIdAndHandsTheRewardBack() throws Throwable {
        // The ad id and the play-record units are reset, so the reported id and the first recorded
        // unit come from this show only.
        AdCounter.setAdId("1001");
        PlayRecordManager.getInstance().clearUnits();
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        AdLoadController rewardAd = AdManagerFactory.getInstance().createAdLoadController(8L, "withdrawalRed", "withdrawalRed");
        rewardAd.attachView(screen);
        Done reward = new Done();

        // The fourth argument true sends the ad to the Nasa host; the reward step here is 2.
        assertTrue(rewardAd.loadAndShow(screen, 2, false, true, reward));
        ActivityController<Nasa> nasa = openNasa(screen);
        Backend.await(() -> screen.heard.contains("reward 2"));
        // One reportAdId request, checked before the host closes.
        Backend.await(() -> server.received("/collector/ad/reportAdId").size() == 1);
        closeWhenFinished(nasa);

        assertTrue(reward.ran);
        assertEquals("csj", PlayRecordManager.getInstance().getUnits().get(0).id);
        // The backend received the ad id of the csj unit that was shown.
        assertEquals("csj_express_video_01", server.received("/collector/ad/reportAdId").get(0).get("adId").getAsString());
    }
}
