/*
 * Calls the app's presenters, reporters and risk and config singletons directly, with no screens,
 * against a backend server started for each test, then checks the server's records, the state the
 * app stored and the EventBus events caught. The listener collects RefreshEvent and
 * ConfigChangeEvent in arrival order between setUp and tearDown.
 */
package defaultpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.dormelin.go2.bean.request.BoundPhoneRequest;
import com.dormelin.go2.bean.request.RedBagCoinRequest;
import com.dormelin.go2.bean.request.SendMessageRequest;
import com.dormelin.go2.bean.response.ConfigResponse;
import com.dormelin.go2.bean.response.RedBagCoinResponse;
import com.dormelin.go2.bean.response.UserInfo;
import com.evvemex.base.http.Exception.ApiException;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ServerCallsTest {

    private BackendServer server;
    private final List<Object> posted = new ArrayList<>();
    private final Object listener = new Object() {
        @Subscribe
        public void on(RefreshEvent event) {
            posted.add(event);
        }

        @Subscribe
        public void on(ConfigChangeEvent event) {
            posted.add(event);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        EventBus.getDefault().register(listener);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(listener);
    }

    /**
     * Records what the bind presenter asks of its view: whether the countdown started, whether the
     * screen finished, and each message shown, in order.
     */
    static class PhoneScreen implements BindPhoneView {
        final List<String> shown = new ArrayList<>();
        boolean countingDown, finished;

        @Override
        public void startCountDown() {
            countingDown = true;
        }

        @Override
        public void finish() {
            finished = true;
        }

        @Override
        public void showToast(String message) {
            shown.add(message);
        }
    }

    @Test
    public void aPhoneIsBoundWithTheCodeTheServerSent() throws Throwable {
        UserInfo user = Backend.loginDevice();
        Context context = RuntimeEnvironment.getApplication();
        PhoneBindPresenter presenter = new PhoneBindPresenter(context);
        PhoneScreen screen = new PhoneScreen();
        presenter.attachView(screen);

        SendMessageRequest send = new SendMessageRequest();
        send.setUserUuid(user.getUserUuid());
        send.setPhone("13800138000");
        presenter.sendVerificationCode(send);
        Backend.await(() -> screen.countingDown);
        assertEquals("发送验证码成功", screen.shown.get(0));
        // Reads back the code the server made for this user and phone, so the test knows the right
        // code.
        String code = server.sentCode(user.getUserUuid(), "13800138000");

        BoundPhoneRequest wrong = new BoundPhoneRequest();
        wrong.setUserUuid(user.getUserUuid());
        // Adding one modulo 1000000 always gives a different code that stays within six digits;
        // for example 999999 becomes 0.
        wrong.setCode((Integer.parseInt(code) + 1) % 1000000);
        presenter.bindPhone(wrong);
        Backend.await(() -> screen.shown.size() == 2);
        assertEquals("验证码错误", screen.shown.get(1));
        assertFalse(screen.finished);

        BoundPhoneRequest right = new BoundPhoneRequest();
        right.setUserUuid(user.getUserUuid());
        right.setCode(Integer.parseInt(code));
        presenter.bindPhone(right);
        Backend.await(() -> screen.finished);
        assertEquals("13800138000", server.user(user.getUserUuid()).phone);
    }

    @Test
    public void behaviourReportsReachTheServer() throws Throwable {
        Backend.loginDevice();
        // Counted first so reports sent earlier, such as during login, are left out of the check.
        int before = server.received("/web-service/userBehavior/report").size();
        Context context = RuntimeEnvironment.getApplication();
        new UserBehaviorReporter(context).report("watch_video");
        new AnsweringKingReporter(context).reportBehavior();
        new UserBehaviorReporter(context).report("");

        // Waits for exactly two new reports, from watch_video and the answering-king reporter; the
        // report with an empty name is not among the expected ones.
        Backend.await(() -> server.received("/web-service/userBehavior/report").size() == before + 2);
        List<JsonObject> reports = server.received("/web-service/userBehavior/report").subList(before, before + 2);
        List<String> ubs = new ArrayList<>();
        for (JsonObject report : reports) {
            ubs.add(report.get("ub").getAsString());
            // Each report must carry a sign field.
            assertNotNull(report.get("sign"));
        }
        assertTrue(ubs.contains("watch_video"));
        assertTrue(ubs.contains("fun_answering_king"));
    }

    @Test
    public void aFailedCallReachesTheCallersErrorPathAsAnApiException() throws Throwable {
        try {
            Backend.call(repositoryWithoutServer());
            fail("no failure");
        } catch (ApiException e) {
            // The failure of a call that cannot connect reaches the caller as an ApiException with
            // code 1002.
            assertEquals("1002", e.getCode());
        }
    }

    private static ApiCall<RedBagCoinResponse> repositoryWithoutServer() {
        // Port 1 on the loopback address is used so the connection fails; the shared OkHttp client
        // is reused, while the base URL is this one.
        ApiClientBuilder offline = new ApiClientBuilder.Builder()
                .client(ApiClients.getInstance().getOkHttpClient())
                .baseUrl("http://127.0.0.1:1/")
                .addConverterFactory(JsonConverterFactory.create())
                .build();
        return offline.create(RedBagService.class).requestRedBagCoin(new RedBagCoinRequest())
                .transform(RetrofitClient.getInstance().handleResult());
    }

    @Test
    public void theUserLevelFromTheServerSetsTheRiskLevel() throws Throwable {
        UserInfo user = Backend.loginDevice();
        UserRiskChecker.getInstance().checkUserLevel();
        Backend.await(() -> server.received("user-service/risk/jurl/V2").size() == 1);
        // The pause and main-looper idle let the reply's work posted to the main thread run before
        // the level is read.
        Thread.sleep(200);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(DeviceRiskChecker.LEVEL_NONE, DeviceRiskChecker.getInstance().getRiskLevel());

        server.setRiskCode(user.getUserUuid(), "0010");
        UserRiskChecker.getInstance().checkUserLevel();
        Backend.await(() -> !posted.isEmpty());
        // Risk code 0010 from the server posts a RefreshEvent with code 0 and sets the level to 0.
        assertEquals(0, ((RefreshEvent) posted.get(0)).code);
        assertEquals(0, DeviceRiskChecker.getInstance().getRiskLevel());

        // handleRiskCode can be called directly; 0101 sets level 1, and 7710 afterwards leaves it
        // at 1.
        UserRiskChecker.getInstance().handleRiskCode("0101");
        assertEquals(1, DeviceRiskChecker.getInstance().getRiskLevel());
        UserRiskChecker.getInstance().handleRiskCode("7710");
        assertEquals(1, DeviceRiskChecker.getInstance().getRiskLevel());
    }

    @Test
    public void theConfigQueryStoresTheConfigs() throws Throwable {
        Backend.loginDevice();
        ConfigManager2.getInstance().refresh();
        Backend.await(() -> !posted.isEmpty());

        assertTrue(posted.get(0) instanceof ConfigChangeEvent);
        // The configs are read after Backend.restartProcess(), so the check is on the copy
        // AppStorage stored: four step targets, the first 3000.
        Backend.restartProcess();
        ConfigResponse config = AppStorage.getConfigResponse();
        assertEquals(4, config.getTargetStepCfg().getCfgList().size());
        assertEquals(3000, config.getTargetStepCfg().getCfgList().get(0).getStepNum());
    }
}
