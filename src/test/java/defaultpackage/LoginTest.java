/*
 * Robolectric tests of the login flow against the test backend started by Backend.start.
 * LoginPresenter.checkLogin logs a device in silently, and LoginActivity receives a WeChat code
 * through WXEntryActivity. After a WeChat login, the screen either closes or first starts the
 * live-wallpaper chooser, depending on how many times the offer has been shown. Login requests are
 * measured as changes in the server's per-path counts taken around each action. LoginEvents are
 * gathered in posted by a listener that is registered for each test and removed afterwards.
 */
package defaultpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;

import com.dormelin.go.R;
import com.dormelin.go.wxapi.WXEntryActivity;
import com.dormelin.go2.bean.event.LoginEvent;
import com.dormelin.go2.bean.response.UserInfo;
import com.google.gson.Gson;
import com.dormelin.go2.mvp.view.activity.LoginActivity;
import com.dormelin.go2.wallpaper.LiveWallpaperService;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * A fresh server is taken in setUp. Tests compare counts before and after an action, so
     * requests made earlier do not disturb the result.
     */
    private BackendServer server;
    /**
     * This list is filled only while the listener is registered with EventHub, between setUp and
     * tearDown.
     */
    private final List<Object> posted = new ArrayList<>();
    private final Object listener = new Object() {
        @EventHandler
        public void on(LoginEvent event) {
            posted.add(event);
        }
    };

    /**
     * The home screen as the presenter reports to it.
     */
    static class Home implements LoginView {
        /**
         * Grows by one for each user the presenter reports. Tests wait on its size to know that a
         * login has finished.
         */
        final List<UserInfo> loaded = new ArrayList<>();

        @Override
        public void onUserInfoUpdated(UserInfo userInfo) {
            loaded.add(userInfo);
        }
    }

    @Before
    public void setUp() throws Exception {
        Host.enableClicks();
        server = Backend.start();
        // Registration is paired with tearDown's unregister, so one test's listener never receives
        // events from the next test.
        EventHub.getDefault().register(listener);
    }

    @After
    public void tearDown() {
        EventHub.getDefault().unregister(listener);
    }

    /**
     * WeChat calls the app back with an accepted authorisation carrying this code.
     */
    static void weChatAnswers(String code) {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        // The response carries only the code. The asserts then require the entry activity to
        // finish once it has handled the response.
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
    }

    /**
     * Opens the login screen once the remote configs (the wallpaper offer's among them) are in.
     */
    static LoginActivity openLogin() throws InterruptedException {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Waits until config 139 parses as an AdSwitchConfig. Otherwise the wallpaper decision
        // made after login could run without its config.
        Backend.await(() -> ConfigManager2.getInstance().getConfig(139, AdSwitchConfig.class) != null);
        return screen;
    }

    private int count(String path) {
        // Counts every request body the server recorded for this path.
        return server.received(path).size();
    }

    @Test
    public void silentLoginLogsANewDeviceInThenTheStoredGuestByUuid() throws Exception {
        Home home = new Home();
        LoginPresenter presenter = new LoginPresenter(RuntimeEnvironment.getApplication());
        presenter.attachView(home);
        int deviceLogins = count("/user-service/user/loginDevice");
        presenter.checkLogin();
        Backend.await(() -> home.loaded.size() == 1);

        UserInfo user = home.loaded.get(0);
        // Exactly one device login is added by the first checkLogin, and the stored user and coin
        // count match the server's record.
        assertEquals(deviceLogins + 1, count("/user-service/user/loginDevice"));
        assertEquals(user.getUserUuid(), AppStorage.getUserInfo().getUserUuid());
        assertEquals(server.user(user.getUserUuid()).goldcoinNumber, AppStorage.getGoldCoinNum());
        assertFalse(AppStorage.getCookies().isEmpty());

        // A restarted process with a new presenter must log the stored guest in by uuid. The first
        // new loginUser request, at index uuidLogins, carries that uuid, and no further device
        // login is sent.
        Backend.restartProcess();
        presenter = new LoginPresenter(RuntimeEnvironment.getApplication());
        presenter.attachView(home);
        int uuidLogins = count("/user-service/user/loginUser");
        presenter.checkLogin();
        Backend.await(() -> home.loaded.size() == 2);
        assertEquals(uuidLogins + 1, count("/user-service/user/loginUser"));
        assertEquals(user.getUserUuid(), server.received("/user-service/user/loginUser").get(uuidLogins).get("userUuid").getAsString());
        assertEquals(deviceLogins + 1, count("/user-service/user/loginDevice"));
    }

    @Test
    public void checkLoginLeavesALoggedInUserAndALoggedOutDeviceAlone() throws Exception {
        // Gson's lenient parsing accepts the unquoted keys. roleId 1 marks the user as logged in
        // for this test.
        UserInfo weChatUser = new Gson().fromJson("{userUuid:'u-wechat',roleId:1}", UserInfo.class);
        UserSessionManager.getInstance().setUserInfo(weChatUser);
        LoginPresenter presenter = new LoginPresenter(RuntimeEnvironment.getApplication());
        Home home = new Home();
        presenter.attachView(home);
        int logins = count("/user-service/user/loginDevice") + count("/user-service/user/loginUser");
        // A user is already set, so this checkLogin must send neither login request.
        presenter.checkLogin();

        UserSessionManager.getInstance().setUserInfo((UserInfo) null);
        // With the user cleared and logged out, a second checkLogin must also send nothing and
        // report no user.
        UserSessionManager.getInstance().logout();
        presenter.checkLogin();
        // An absent request gives nothing to wait on. Sleeping and idling lets any stray request
        // reach the server before the counts are compared.
        Thread.sleep(300);
        Host.idle();
        assertEquals(logins, count("/user-service/user/loginDevice") + count("/user-service/user/loginUser"));
        assertTrue(home.loaded.isEmpty());
    }

    @Test
    public void weChatLoginStoresTheUserAndClosesTheScreen() throws Exception {
        // A count of 3 makes the wallpaper offer ineligible (see the last test). The screen must
        // therefore close without starting the chooser, as checked at the end.
        AppStorage.setWallpaperTimes(3);
        LoginActivity screen = openLogin();
        screen.findViewById(R.id.v1).performClick();
        assertEquals("用户没有安装微信", ShadowToast.getTextOfLatestToast());

        // Taking the count first lets get(before) pick out the request made by this login.
        int before = count("/user-service/wx/loginWx");
        weChatAnswers("code-a7");
        Backend.await(screen::isFinishing);

        assertEquals("code-a7", server.received("/user-service/wx/loginWx").get(before).get("code").getAsString());
        UserInfo stored = AppStorage.getUserInfo();
        assertEquals(server.user(stored.getUserUuid()).weixinOpenid, stored.getWeixinOpenid());
        assertFalse(stored.getWeixinOpenid().isEmpty());
        assertTrue(UserSessionManager.getInstance().hasRole());
        assertTrue(posted.get(0) instanceof LoginEvent);
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
    }

    @Test
    public void theWallpaperOfferFollowsTheLoginWhenItsConfigAllowsIt() throws Exception {
        LoginActivity screen = openLogin();
        weChatAnswers("code-a13");
        // The stored offer count reaching 1 signals that the wallpaper offer was made after the
        // login.
        Backend.await(() -> AppStorage.getWallpaperTimes() == 1);

        ShadowActivity.IntentForResult chooser = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", chooser.intent.getAction());
        assertEquals(new ComponentName(screen, LiveWallpaperService.class),
                chooser.intent.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
        assertFalse(screen.isFinishing());

        // Cancelling the chooser must close the screen and store wallpaper_set as false. Because
        // the default passed is true, a false result proves the value was written.
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertTrue(screen.isFinishing());
        assertFalse(PrefsManager.getInstance().getBoolean("wallpaper_set", true));
    }

    @Test
    public void theWallpaperIsOfferedAtMostThreeTimes() throws Exception {
        LoginActivity screen = openLogin();
        AppStorage.setWallpaperTimes(2);
        // An offer count of 2 is still eligible and 3 is not, so the offer is shown at most three
        // times.
        assertTrue(screen.isWallpaperEligible());
        AppStorage.setWallpaperTimes(3);
        assertFalse(screen.isWallpaperEligible());

        // A successful login at the limit starts no activity and finishes the screen.
        screen.onLoginSuccess(true);
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        assertTrue(screen.isFinishing());
    }
}
