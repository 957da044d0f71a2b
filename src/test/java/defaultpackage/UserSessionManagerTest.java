/*
 * Robolectric tests of the user session against the local backend server started before each test:
 * device and WeChat login, login by uuid, logout, coins, the session cookie and the
 * ten-thousand-coin milestone. Backend.restartProcess sits between writing and reading in several
 * tests, so their asserts check what the session reads back after a restart. The server's recorded
 * request bodies are checked where a test must show what the app sent.
 */
package defaultpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.dormelin.go2.bean.request.LogoutRequest;
import com.dormelin.go2.bean.request.WxLoginRequest;
import com.dormelin.go2.bean.response.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UserSessionManagerTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    /**
     * Scans each stored cookie's semicolon-separated parts for the SHAREJSESSIONID pair and
     * returns its value with spaces trimmed; for "a=1; SHAREJSESSIONID=xyz" it returns "xyz".
     * Returns null when no stored cookie has the pair.
     */
    private static String sessionCookie() {
        Set<String> cookies = AppStorage.getCookies();
        for (String cookie : cookies) {
            for (String part : cookie.split(";")) {
                if (part.trim().startsWith("SHAREJSESSIONID=")) {
                    return part.trim().substring("SHAREJSESSIONID=".length());
                }
            }
        }
        return null;
    }

    @Test
    public void deviceLoginGivesAGuestWhoseSessionIsKeptAndRenewedByUuid() throws Throwable {
        UserSessionManager session = UserSessionManager.getInstance();
        // Before any login the session counts as a guest.
        assertTrue(session.isGuest());

        UserInfo user = Backend.loginDevice();
        assertEquals(user.getUserUuid(), AppStorage.getUserInfo().getUserUuid());
        // Device login leaves the user a guest without a role; the role appears in the WeChat
        // login test below.
        assertTrue(session.isGuest());
        assertFalse(session.hasRole());
        String firstSession = session.getSessionId();
        // The session id kept by the session is the same one found in the stored cookie.
        assertEquals(sessionCookie(), firstSession);
        assertFalse(firstSession.isEmpty());

        assertTrue(session.loginByUuid());
        // Logging in again by the same uuid replaces the session id, and the new one is stored in
        // the cookie as well.
        assertNotEquals(firstSession, session.getSessionId());
        assertEquals(sessionCookie(), session.getSessionId());
        // The uuid sent in the first loginUser request body is the device user's.
        assertEquals(user.getUserUuid(), server.received("/user-service/user/loginUser").get(0).get("userUuid").getAsString());
    }

    @Test
    public void weChatLoginTurnsTheGuestIntoAUserWithARole() throws Throwable {
        UserInfo guest = Backend.loginDevice();
        WxLoginRequest request = new WxLoginRequest();
        request.setCode("auth-code-1");
        request.setDeviceCode(com.zentetec.sdk.UmengUtils.getDeviceId());
        UserInfo user = Backend.call(ApiClients.getApiService().loginWx(request)
                .transform(RetrofitClient.getInstance().handleResult()));
        UserSessionManager.getInstance().setUserInfo(user);
        // After the restart the session is read back, so the asserts below check what was kept
        // across it.
        Backend.restartProcess();

        // The WeChat login keeps the guest's uuid: the same user gains the role instead of being
        // replaced.
        assertEquals(guest.getUserUuid(), UserSessionManager.getInstance().getUserInfo().getUserUuid());
        assertFalse(UserSessionManager.getInstance().isGuest());
        assertTrue(UserSessionManager.getInstance().isRoleOne());
        assertTrue(UserSessionManager.getInstance().hasWeixinBound());
        assertTrue(UserSessionManager.getInstance().isAutoLoginEnabled());
    }

    @Test
    public void logoutDropsTheRoleAndAutoLoginButKeepsTheUser() throws Throwable {
        UserInfo user = Backend.loginDevice();
        LogoutRequest request = new LogoutRequest();
        request.setUserUuid(user.getUserUuid());
        Backend.call(ApiClients.getApiService().logout(request).transform(RetrofitClient.getInstance().handleResult()));
        // Both the server logout and the local one are made; the server is checked for the uuid
        // and the local session for the auto-login flag.
        UserSessionManager.getInstance().logout();

        assertEquals(user.getUserUuid(), server.received("/user-service/user/logout").get(0).get("userUuid").getAsString());
        assertFalse(UserSessionManager.getInstance().isAutoLoginEnabled());
        Backend.restartProcess();
        // The cleared auto-login flag and the user are both still there after the restart.
        assertFalse(UserSessionManager.getInstance().isAutoLoginEnabled());
        assertEquals(user.getUserUuid(), UserSessionManager.getInstance().getUserInfo().getUserUuid());
    }

    @Test
    public void theUserCoinsAndSessionSurviveARestart() throws Throwable {
        UserInfo user = Backend.loginDevice();
        UserSessionManager.getInstance().setCoins(4321);
        String sessionId = UserSessionManager.getInstance().getSessionId();

        Backend.restartProcess();

        UserSessionManager session = UserSessionManager.getInstance();
        assertEquals(user.getUserUuid(), session.getUserInfo().getUserUuid());
        // Coins and session id set before the restart are read back unchanged.
        assertEquals(4321, session.getCoins());
        assertEquals(sessionId, session.getSessionId());
    }

    @Test
    public void setCookieTakesTheSessionIdOutOfTheCookie() {
        UserSessionManager session = UserSessionManager.getInstance();
        // A cookie with a SHAREJSESSIONID part sets the session id to its value, xyz.
        session.setCookie("a=1;SHAREJSESSIONID=xyz");
        assertEquals("xyz", session.getSessionId());

        // Without that part the cookie is replaced but the previous session id stays.
        session.setCookie("a=2");
        assertEquals("xyz", session.getSessionId());
        assertEquals("a=2", session.getCookie());

        // A null cookie is ignored, leaving the stored cookie as it was.
        session.setCookie(null);
        assertEquals("a=2", session.getCookie());

        // An empty cookie clears both the session id and the stored cookie set.
        session.setCookie("");
        assertEquals("", session.getSessionId());
        assertTrue(AppStorage.getCookies().isEmpty());
    }

    @Test
    public void theTenThousandCoinMilestoneIsRecordedOnce() {
        UserSessionManager session = UserSessionManager.getInstance();
        session.setCoins(9999);
        // With true as the default this passes whether the flag is unset or true; 9999 coins must
        // not clear it.
        assertTrue(PrefsManager.getInstance().getBoolean("sp_sta_get_coin_1_w", true));

        session.setCoins(10000);
        // Reaching 10000 coins clears the flag and records a time.
        assertFalse(PrefsManager.getInstance().getBoolean("sp_sta_get_coin_1_w", true));
        long firstTime = PrefsManager.getInstance().getLong("sp_time_get_coin_1_w", 0L);
        assertTrue(firstTime > 0);

        // The recorded time is overwritten with 1 so the next assert can tell whether 20000 coins
        // records it again; it stays 1, while the coin count itself is still stored.
        PrefsManager.getInstance().putLong("sp_time_get_coin_1_w", 1L);
        session.setCoins(20000);
        assertEquals(1L, PrefsManager.getInstance().getLong("sp_time_get_coin_1_w", 0L));
        assertEquals(20000, AppStorage.getGoldCoinNum());
    }
}
