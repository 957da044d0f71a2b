/*
 * Drives MainActivity under Robolectric against the BackendServer that setUp gets from
 * Backend.start, and checks what the home does after launch, on its events and broadcasts, and on
 * the back key. Before every test, setUp turns ads off, pauses the Choreographer and registers an
 * anonymous listener with the default EventBus. The listener's handlers append each event they get
 * to posted, so tests read events by their order there. Most tests open the home through openHome,
 * which keeps the controller so tearDown can pause, stop and destroy it. nextStarted and back wrap
 * the waits that started activities and key presses need.
 */
package defaultpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;

import com.components.NetworkChangeReceiver;
import com.dormelin.go.R;
import com.dormelin.go2.mvp.view.activity.AnswerQuestionRedBagActivity;
import com.dormelin.go2.mvp.view.activity.ExitAppAdActivity;
import com.dormelin.go2.mvp.view.activity.HighRiskyUserToastActivity;
import com.dormelin.go2.mvp.view.activity.LoginActivity;
import com.dormelin.go2.mvp.view.activity.MainActivity;
import com.dormelin.go2.mvp.view.dialog.RetailUserDialog;
import com.dormelin.go2.mvp.view.fragment.OtherDeviceLoginDialogFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The home, MainActivity: its silent login and config sync, what it does on its events (signed in
 * on another phone, a high-risk user), the back key's retention screens, the tab-switch ad,
 * its receivers, and the step notification's tap and close.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Set by setUp. Tests read the bodies it received on a path and swap the configs it serves,
     * putting the old value back in a finally block.
     */
    private BackendServer server;
    /**
     * Null until openHome runs, and JUnit makes a new instance for each test. So tearDown skips it
     * in the step-notification test, which never opens the home. The high-risk test destroys one
     * home itself and then reassigns this field with a second one.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Filled in arrival order by the listener's handlers. Each test has its own list, so index 0
     * is the first event seen since this test's setUp.
     */
    private final List<Object> posted = new ArrayList<>();
    /**
     * Each of the three handlers takes one event type and appends it to posted. A test therefore
     * learns both which events arrived and in what order.
     */
    private final Object listener = new Object() {
        @EventHandler
        public void on(DateChangedEvent event) {
            posted.add(event);
        }

        @EventHandler
        public void on(UnusedMarker event) {
            posted.add(event);
        }

        @EventHandler
        public void on(NotificationCloseEvent event) {
            posted.add(event);
        }
    };

    @Before
    public void setUp() throws Exception {
        // Run first so the first click of this test is not dropped by a debounce switch left off
        // by an earlier one.
        Host.enableClicks();
        server = Backend.start();
        // Only inBlockedModeBackTwiceWithinTwoSecondsCloses turns ads on. The next setUp turns
        // them off again.
        AdProvider.setEnabled(false);
        // With the Choreographer paused, frame callbacks wait until the looper clock moves, which
        // the idle calls with a Duration do. tearDown unpauses it.
        ShadowChoreographer.setPaused(true);
        StepScreens.startService();
        // Registered before any home opens, so events fired during the home's launch already land
        // in posted.
        EventBus.getDefault().register(listener);
    }

    @After
    public void tearDown() {
        ShadowChoreographer.setPaused(false);
        EventBus.getDefault().unregister(listener);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private MainActivity openHome() {
        // setup() takes the activity through create, start, resume and visible. The explicit focus
        // change then reaches the home's onWindowFocusChanged, and the short idle lets work it
        // posted run before the test looks.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().onWindowFocusChanged(true);
        CoinScreens.idle(Duration.ofMillis(100));
        return controller.get();
    }

    private static Intent nextStarted(MainActivity home) throws InterruptedException {
        // Started activities can come from background callbacks, so this first waits until one is
        // queued. peek leaves it in place and get removes it, so each call consumes exactly one
        // started intent.
        Backend.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity();
    }

    private static void back(MainActivity home) {
        // onKeyDown must report the key as handled. The idle lets the screen, dialog or toast it
        // opens appear.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        CoinScreens.idle(Duration.ofMillis(100));
    }

    @Test
    public void theHomeLogsTheDeviceInSilentlyThenSyncsTheUsersConfig() throws Exception {
        MainActivity home = openHome();
        // The silent login is done once the session holds a user uuid. The config request must
        // then carry that same uuid, which shows the sync ran with the logged-in user.
        Backend.await(() -> UserSessionManager.getInstance().getUserInfo().getUserUuid() != null);
        String uuid = UserSessionManager.getInstance().getUserInfo().getUserUuid();
        Backend.await(() -> server.received("/web-service/config/queryByVCode7").stream()
                .anyMatch(body -> body.has("userUuid") && uuid.equals(body.get("userUuid").getAsString())));
        assertNotNull(ConfigManager2.getInstance().getConfig(139, AdSwitchConfig.class));
        assertTrue(home.walkPageFragment.isAdded());
    }

    /**
     * Phone B, another device, logs this WeChat account in.
     */
    private static void loginOnPhoneB(String code) throws java.io.IOException {
        // Posts the same WeChat code with a different deviceCode straight to the server, through a
        // plain OkHttp client outside the app's session. The server thus sees a second device for
        // this account. The response is closed unread, since only the server's side effect
        // matters.
        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.get("application/json"),
                "{\"code\":\"" + code + "\",\"deviceCode\":\"phone-b\"}");
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(ApiClients.baseUrl + "user-service/wx/loginWx").post(body).build()).execute().close();
    }

    @Test
    public void signedInOnAnotherPhoneTheHomeOffersToLogInAgainOrClose() throws Exception {
        // The app logs in first and waits until the session has a role. Only then does phone B log
        // in with the same code, so the home opened next finds the account taken elsewhere.
        LoginTest.openLogin();
        LoginTest.weChatAnswers("code-elsewhere");
        Backend.await(UserSessionManager.getInstance()::hasRole);
        CoinScreens.idle(Duration.ofMillis(100));
        loginOnPhoneB("code-elsewhere");

        MainActivity home = openHome();
        Backend.await(() -> home.getSupportFragmentManager().findFragmentByTag("otherDeviceLoginDialogFragment") != null);
        CoinScreens.idle(Duration.ofMillis(500));
        OtherDeviceLoginDialogFragment dialog = home.otherDeviceLoginDialog;
        // Exactly one dialog of that class may be in the fragment manager, so showing it twice
        // fails here.
        assertEquals(1, home.getSupportFragmentManager().getFragments().stream().filter(dialog.getClass()::isInstance).count());
        // The first button must start LoginActivity. Clicks are re-enabled before the second
        // button because the debounce would otherwise drop that click, and the second button must
        // finish the home.
        dialog.getView().findViewById(R.id.a3i).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        Host.enableClicks();
        dialog.getView().findViewById(R.id.a01).performClick();
        CoinScreens.idle(Duration.ofMillis(100));
        assertTrue(home.isFinishing());
    }

    @Test
    public void aHighRiskUserIsSentToTheBlockScreenAndTheHomeClosesAfterwards() throws Exception {
        // After this risk update, the opened home starts HighRiskyUserToastActivity, and
        // walkPageFragment is never built, so it stays null.
        DeviceRiskChecker.getInstance().updateRiskLevel(0, "shm", true);
        MainActivity home = openHome();
        assertEquals(HighRiskyUserToastActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        assertNull(home.walkPageFragment);

        // The block screen is run and the first home destroyed before the risk state changes
        // again. A home opened after that must finish itself at once.
        Robolectric.buildActivity(HighRiskyUserToastActivity.class).setup();
        controller.pause().stop().destroy();
        DeviceRiskChecker.getInstance().updateRiskLevel(1, "shm", false);
        assertTrue(openHome().isFinishing());
    }

    @Test
    public void backOnATabOpensTheDaysRetentionScreensInTurn() throws Throwable {
        // With a new user at 0 coins, each back press shows the next retention screen. Press 1
        // starts the red bag activity with type 1, presses 2 to 4 show RetailUserDialog with types
        // 2, 3 and 4, and press 5 starts ExitAppAdActivity.
        CoinScreens.wechatUser(server, "code-back", 0);
        MainActivity home = openHome();
        back(home);
        Intent redBag = nextStarted(home);
        assertEquals(AnswerQuestionRedBagActivity.class.getName(), redBag.getComponent().getClassName());
        assertEquals(1, redBag.getIntExtra("type", 0));
        for (int type = 2; type <= 4; type++) {
            back(home);
            RetailUserDialog dialog = (RetailUserDialog) home.getSupportFragmentManager().findFragmentByTag("RetailUserDialog");
            assertEquals(type, RetailUserDialog.getType(dialog));
            // Dismissed so that, on the next press, the tag lookup finds only that press's dialog.
            dialog.dismissAllowingStateLoss();
            CoinScreens.idle(Duration.ofMillis(100));
        }
        back(home);
        assertEquals(ExitAppAdActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void inBlockedModeBackTwiceWithinTwoSecondsCloses() throws Exception {
        // setConfig returns the value it replaced, and the finally block serves that value again
        // for later tests.
        JsonElement served = server.setConfig("139", JsonParser.parseString("{\"ad_switch\":1}"));
        try {
            AdProvider.setEnabled(true);
            MainActivity home = openHome();
            // Waits until config 139 is cached, so both back presses run with it in effect.
            Backend.await(() -> ConfigManager2.getInstance().getConfig(139, AdSwitchConfig.class) != null);
            back(home);
            // The first press only shows the press-again toast and leaves the home open. The
            // second comes about 100 ms later, well inside two seconds, and must finish it.
            assertEquals("再按一次退出计步进宝软件", ShadowToast.getTextOfLatestToast());
            assertFalse(home.isFinishing());
            back(home);
            assertTrue(home.isFinishing());
        } finally {
            server.setConfig("139", served);
        }
    }

    @Test
    public void switchingToAGameTabShowsTheInterstitialAtMostOnceInFiveSeconds() throws Exception {
        MainActivity home = openHome();
        // After the strategy loads, a second of idle lets the walk page start the screens it shows
        // on first view. The empty loop drains them, so the final null check sees only starts
        // caused by the tab clicks.
        Backend.await(() -> ConfigManager.getInstance().getStrategy(0, 0x80000000L) != null);
        CoinScreens.idle(Duration.ofSeconds(1));
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the walk page's own screens on its first show
        }
        // The first switch to this tab shows the interstitial, which watchAd plays through,
        // landing on page 4. Back to the first tab and again to this one within about a second
        // must still switch pages, but must start no second ad.
        home.findViewById(R.id.um).performClick();
        CoinScreens.watchAd(home);
        assertEquals(4, home.viewPager.getCurrentItem());
        Host.enableClicks();
        home.findViewById(R.id.ui).performClick();
        Host.enableClicks();
        home.findViewById(R.id.um).performClick();
        CoinScreens.idle(Duration.ofSeconds(1));
        assertEquals(4, home.viewPager.getCurrentItem());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void theHomesReceiversFollowTheNetworkTheDateAndTheHomeKey() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity home = openHome();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the connectivity broadcast must clear the receiver's static
        // connected flag and toast the no-network message. Restoring the saved NetworkInfo sets
        // the flag back.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        CoinScreens.idle(Duration.ofMillis(100));
        assertFalse(NetworkChangeReceiver.connected);
        assertEquals("当前无网络连接，请检查网络设置", ShadowToast.getTextOfLatestToast());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        CoinScreens.idle(Duration.ofMillis(100));
        assertTrue(NetworkChangeReceiver.connected);

        // The date broadcast must surface as a DateChangedEvent, the first entry in posted.
        app.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        Backend.await(() -> !posted.isEmpty());
        assertTrue(posted.get(0) instanceof DateChangedEvent);

        // While the home is resumed, a close-system-dialogs broadcast with reason homekey posts
        // UnusedMarker second. After pause the same broadcast posts nothing, so posted stays at
        // two. The home is resumed again before tearDown pauses it.
        Intent homeKey = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey");
        app.sendBroadcast(homeKey);
        CoinScreens.idle(Duration.ofMillis(100));
        assertTrue(posted.get(1) instanceof UnusedMarker);
        controller.pause();
        app.sendBroadcast(homeKey);
        CoinScreens.idle(Duration.ofMillis(100));
        assertEquals(2, posted.size());
        controller.resume();
    }

    @Test
    public void config178TurnsOnTheConfigDrivenReceivers() throws Exception {
        // registered is reset first, so a flag left true by an earlier test cannot satisfy the
        // wait. The finally block unregisters the receivers and serves the old config again.
        JsonElement served = server.setConfig("178", JsonParser.parseString("[{\"status\":1}]"));
        try {
            ConfigSyncManager.getInstance().registered = false;
            openHome();
            Backend.await(() -> ConfigSyncManager.getInstance().registered);
        } finally {
            ConfigSyncManager.getInstance().unregisterReceivers();
            server.setConfig("178", served);
        }
    }

    @Test
    public void theStepNotificationOpensTheWalkPageAndItsCloseStopsIt() {
        Application app = RuntimeEnvironment.getApplication();
        // Sent to this package only, with no home open. The app must start MainActivity with
        // extra_from 1 and switch the home sport notification setting on.
        app.sendBroadcast(new Intent("com.dormelin.stepmoney.notification").setPackage(app.getPackageName()));
        CoinScreens.idle(Duration.ofMillis(100));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1, home.getIntExtra("extra_from", 0));
        assertTrue(AppStorage.isHomeSportNotifiEnabled());

        // The close broadcast must mark the notification closed and post NotificationCloseEvent,
        // which the test expects as the first event of this test.
        app.sendBroadcast(new Intent("com.dormelin.stepmoney.notification.close").setPackage(app.getPackageName()));
        CoinScreens.idle(Duration.ofMillis(100));
        assertTrue(AppStorage.isNotyClosed());
        assertTrue(posted.get(0) instanceof NotificationCloseEvent);
    }
}
