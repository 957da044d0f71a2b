/*
 * Tests of device activation and the day-two report sent when SplashActivity starts, plus
 * UploadReporter uploads and PlayRecordManager counts, all against the server from Backend.start.
 * OaidManager.instance, and in one test PlayRecordManager.instance, are set to null so the next
 * getInstance builds a new object, as a fresh process would. Activation results arrive as
 * StrategyEvents, gathered in events by a listener registered only for each test. The launch
 * helper prepares consent, storage permission and install time, then starts the splash screen and
 * returns the manager it uses.
 */
package defaultpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageInfo;

import com.dormelin.go2.MyApplication;
import com.dormelin.go2.mvp.view.activity.SplashActivity;

import com.google.gson.JsonObject;
import com.zentetec.common.service.bean.ActiveUploadBean;
import com.zentetec.common.service.bean.BehaviorUploadBean;
import com.zentetec.common.service.bean.DailyResponseBean;
import com.zentetec.common.service.bean.RequestUploadBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/**
 * The device activation and second-day report (OaidManager) as the app's start sends them, the
 * ad-statistics uploads (UploadReporter) and the play records (PlayRecordManager) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OaidAndUploadTest {

    /**
     * The day-two report path. Tests count its requests before and after a launch.
     */
    private static final String STAY = "/collector/collector/activation/user/2/1";

    private BackendServer server;
    private ActivityController<SplashActivity> splash;
    private final List<StrategyEvent> events = new ArrayList<>();
    private final Object listener = new Object() {
        @Subscribe
        public void on(StrategyEvent event) {
            events.add(event);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // The singleton is cleared here and again in tearDown, so each test starts with a manager
        // built from its own launch.
        OaidManager.instance = null;
        EventBus.getDefault().register(listener);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(listener);
        OaidManager.instance = null;
        if (splash != null) {
            splash.pause().stop().destroy();
        }
    }

    /**
     * Records how one upload ended. done is set on both success and error, so awaiting done
     * returns either way, and the test then checks error.
     */
    private static final class Answer implements PageTracker.UploadCallback {
        Object result;
        String error;
        boolean done;

        @Override
        public void onSuccess(Object result) {
            this.result = result;
            done = true;
        }

        @Override
        public void onError(String message) {
            error = message;
            done = true;
        }
    }

    /**
     * Launches the app from the launcher, the consent given, this many days after its install.
     */
    private OaidManager launch(int daysAfterInstall) {
        AppStorage.markPrivacyAgreed();
        // The storage permission is granted so the splash start can go on without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PackageInfo info = shadowOf(AppContext.getContext().getPackageManager())
                .getInternalMutablePackageInfo(AppContext.getContext().getPackageName());
        // Moves the install time back by whole days. For example, 1 sets it 86,400,000 ms earlier,
        // and the tests expect a day-two report only then, not on day 0.
        info.firstInstallTime = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysAfterInstall);
        splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Returns the manager that the splash start uses.
        return OaidManager.getInstance(AppContext.getContext());
    }

    @Test
    public void theFirstLaunchActivatesTheDeviceOnceAndStoresItsAttribution() throws Exception {
        OaidManager manager = launch(0);
        // The first event and the stored activation flag together mark a finished activation.
        Backend.await(() -> !events.isEmpty() && manager.prefs.isActivated());

        assertTrue(events.get(0).success);
        assertTrue(manager.hasStoredFlag());
        List<JsonObject> sent = server.received("/collector/collector/activation/user/1/1");
        assertEquals(1, sent.size());
        // The OAID sent in the single activation request must be non-empty and equal to the one
        // stored locally.
        String oaid = sent.get(0).get("oaid").getAsString();
        assertFalse(oaid.isEmpty());
        assertEquals(oaid, OaidStore.getOaid());
        assertEquals("1001", OaidStore.getAdId());

        // A new process with the same install does not activate again.
        OaidManager.instance = null;
        events.clear();
        // A new manager on an already activated install posts one successful event straight away,
        // without a second activation request.
        OaidManager.getInstance(AppContext.getContext()).startOaidFlow(false, true);
        assertEquals(1, events.size());
        assertTrue(events.get(0).success);
        assertEquals(1, server.received("/collector/collector/activation/user/1/1").size());
    }

    /**
     * The device was activated at an earlier launch; gives the day-two reports the backend has had.
     */
    private int activatedEarlier() {
        // Storing the activation flag makes the launch skip activation, so only the day-two logic
        // is exercised.
        new OaidPrefs().markActivated();
        return server.received(STAY).size();
    }

    @Test
    public void aLaunchTheDayAfterInstallSendsTheSecondDayReportOnce() throws Exception {
        int stays = activatedEarlier();
        OaidManager manager = launch(1);
        Backend.await(manager.prefs::isSecondDayStaySent);
        assertEquals(stays + 1, server.received(STAY).size());
    }

    @Test
    public void theInstallDaySendsNoSecondDayReport() throws Exception {
        int stays = activatedEarlier();
        OaidManager manager = launch(0);
        // Once the SDK is initialized and the OAID is cached, the flow is far enough along that a
        // report would have begun. Neither a running report nor a sent flag may follow on day 0.
        Backend.await(() -> MyApplication.getInstance().isSdkInitialized() && manager.cachedOaid != null);
        assertFalse(manager.stayRunning || manager.prefs.isSecondDayStaySent());
        assertEquals(stays, server.received(STAY).size());
    }

    @Test
    public void uploadsReachTheCollector() throws Exception {
        AppStorage.markPrivacyAgreed();
        Answer requests = new Answer();
        UploadReporter.getInstance().uploadRequests(Collections.singletonList(new RequestUploadBean()), requests);
        Backend.await(() -> requests.done);
        assertNull(requests.error);
        // The first request to the ad collector holds one adPros entry for the single bean
        // uploaded.
        assertEquals(1, server.received("/collector/ad/request").get(0).getAsJsonArray("adPros").size());

        Answer alive = new Answer();
        UploadReporter.getInstance().syncDayAlive(new ActiveUploadBean(), alive);
        Backend.await(() -> alive.done);
        // The day-alive answer's install date must be positive and saved to the ad preferences
        // under SP_DAY_ALIVE_INSTALL_TIME.
        long installDate = ((DailyResponseBean) alive.result).getInstallDate();
        assertTrue(installDate > 0);
        assertEquals(installDate, AdPreferences.get().getLong("SP_DAY_ALIVE_INSTALL_TIME", 0L));

        assertFalse(AppConfig.isBehaviorDisabled());
        UploadReporter.getInstance().uploadUserKeyState(new BehaviorUploadBean(), new Answer());
        // The behaviour upload's callback is not checked. Its only visible effect is that
        // behaviour uploads become disabled, so the test waits on that flag, then checks that
        // event_type 25 was sent.
        Backend.await(AppConfig::isBehaviorDisabled);
        assertEquals(25, server.received("/collector/user/behavior").get(0).get("event_type").getAsInt());

        // Without an ad id from the activation no ad id is reported.
        assertNull(UploadReporter.getInstance().reportAdId("unit-1"));
    }

    @Test
    public void playRecordsCountPerDay() {
        PlayRecordManager.instance = null;
        PlayRecordManager records = PlayRecordManager.getInstance();
        // Resetting the instance before reading proves that the count of two survives into a new
        // instance.
        assertEquals(0, records.getPlayCount(8L));
        records.recordPlay(8L);
        records.recordPlay(8L);
        PlayRecordManager.instance = null;
        assertEquals(2, PlayRecordManager.getInstance().getPlayCount(8L));
        records.addUnit("unit-1", 12.5, 1);
        // An empty unit id is not added, so only unit-1 remains.
        records.addUnit("", 1, 1);
        assertEquals(1, records.getUnits().size());
        assertEquals("unit-1", records.getUnits().get(0).id);
    }
}
