/*
 * Drives SplashActivity under Robolectric against the backend that setUp starts, following a cold
 * start from the consent fragment through the storage permission request to the home intent the
 * splash starts. The helpers wait on the shadows' records: consent and agree find and answer the
 * consent fragment, answerPermissions replies to the last permission request, and home and started
 * read the queue of started intents. Each test starts from the same shared state, with
 * OaidManager.instance cleared, storage permission denied and the choreographer paused, and
 * tearDown ends whatever splash the test launched. The last test drives MainActivity's lifecycle
 * by hand to check when the hot-start splash appears.
 */
package defaultpackage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.components.Nasa;
import com.dormelin.go2.mvp.view.activity.MainActivity;
import com.dormelin.go2.mvp.view.activity.SecurityPrivacyActivity;
import com.dormelin.go2.mvp.view.activity.SplashActivity;
import com.dormelin.go2.mvp.view.activity.SplashSwitchAdActivity;
import com.dormelin.go2.mvp.view.activity.StepperMainActivity;
import com.dormelin.go2.mvp.view.activity.UserPrivacyActivity;
import com.dormelin.go2.mvp.view.fragment.UserAgreementPrivacyFragment;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;

/**
 * The cold start from the launcher: the consent, the start-up permissions, the activation, the
 * splash ad, and the way to the home (MainActivity, or StepperMainActivity when config 139
 * switches ads off).
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Backend path whose received-request count measures activations; a cold start is expected to
     * add exactly one.
     */
    private static final String ACTIVATION = "/collector/collector/activation/user/1/1";

    private BackendServer server;
    /**
     * Kept so tearDown can end the launched splash; it stays null when a test launches none.
     */
    private ActivityController<SplashActivity> controller;

    @Before
    public void setUp() throws Exception {
        Host.enableClicks();
        server = Backend.start();
        // a new process: the activation and the blocked mode's switch start over
        OaidManager.instance = null;
        AdProvider.setEnabled(false);
        // With the permission missing, the splash has to ask for it, which answerPermissions waits
        // for; the stored-consent test grants it first instead.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the splash's progress animation runs with the clock, not ahead of it
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        // Restored so a paused choreographer does not carry over into the next test class.
        ShadowChoreographer.setPaused(false);
        // the next test's process starts its activation over
        OaidManager.instance = null;
        if (controller != null) {
            // The full pause, stop and destroy sequence, so the activity does not stay resumed
            // after the test.
            controller.pause().stop().destroy();
        }
    }

    private SplashActivity launch() {
        // setup() runs create, start and resume, so the splash is live when it returns.
        controller = Robolectric.buildActivity(SplashActivity.class).setup();
        return controller.get();
    }

    private static UserAgreementPrivacyFragment consent(SplashActivity splash) throws InterruptedException {
        // The fragment can attach after launch returns, so this waits for the tag before the
        // lookup.
        Backend.await(() -> splash.getSupportFragmentManager().findFragmentByTag("showUserAgreementPrivacyFragment") != null);
        return (UserAgreementPrivacyFragment) splash.getSupportFragmentManager().findFragmentByTag("showUserAgreementPrivacyFragment");
    }

    static void agree(SplashActivity splash) throws InterruptedException {
        UserAgreementPrivacyFragment consent = consent(splash);
        // The box must be ticked before the click; with it unticked the click only shows a toast
        // and records no consent.
        consent.mCbCheck.setChecked(true);
        consent.tvAgreement.performClick();
    }

    /**
     * The system answers the start-up permission request.
     */
    static ShadowActivity.PermissionsRequest answerPermissions(SplashActivity splash, int answer) throws InterruptedException {
        Backend.await(() -> shadowOf(splash).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Every permission in the request gets the same answer, and the result is handed back to
        // the splash directly because the shadow only records the request.
        int[] answers = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(answers, answer);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, answers);
        return request;
    }

    /**
     * The home the splash screen starts (past the system's permission screen).
     */
    static Intent home(SplashActivity splash) throws InterruptedException {
        // A one-element array so the lambda can store the intent it finds.
        Intent[] home = new Intent[1];
        Backend.await(() -> {
            Intent next;
            // Drains started intents until one names a component; component-less ones, such as the
            // permission screen's action-only intent, are skipped and lost.
            while (home[0] == null && (next = shadowOf(splash).getNextStartedActivity()) != null) {
                if (next.getComponent() != null) {
                    home[0] = next;
                }
            }
            return home[0] != null;
        });
        return home[0];
    }

    @Test
    public void theFirstLaunchAsksForConsentThenShowsTheSplashAdAndGoesHome() throws Exception {
        // Taken before launch so the check is relative to whatever the server already holds.
        int activations = server.received(ACTIVATION).size();
        SplashActivity splash = launch();
        agree(splash);
        assertTrue(AppStorage.isPrivacyAgreed());
        answerPermissions(splash, PackageManager.PERMISSION_GRANTED);

        Intent home = home(splash);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The -1 default would show a missing extra; the cold-start home expects 0.
        assertEquals(0, home.getIntExtra("Key_s_s_style", -1));
        assertTrue(splash.isFinishing());
        assertTrue(splash.adShown);
        // One more than before, because setUp cleared OaidManager.instance and so the activation
        // ran again.
        assertEquals(activations + 1, server.received(ACTIVATION).size());
    }

    @Test
    public void disagreeingClosesTheSplashScreen() throws Exception {
        SplashActivity splash = launch();
        consent(splash).tvDisAgreement.performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theConsentsLinksOpenTheDocumentsAndItsUntickedBoxAgreesToNothing() throws Exception {
        SplashActivity splash = launch();
        UserAgreementPrivacyFragment consent = consent(splash);
        consent.tvUserAgreement.performClick();
        assertNotNull(started(UserPrivacyActivity.class));
        Host.enableClicks();
        consent.tvPrivacy.performClick();
        assertNotNull(started(SecurityPrivacyActivity.class));
        Host.enableClicks();
        consent.tvAgreement.performClick();
        // The box was never ticked, so agreeing yields this toast, stores no consent and leaves
        // the fragment in place.
        assertEquals("请先勾选同意《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        assertFalse(AppStorage.isPrivacyAgreed());
        assertTrue(consent.isAdded());
    }

    @Test
    public void theStorageRequestGoesOnToTheHomeWhateverTheAnswer() throws Exception {
        SplashActivity splash = launch();
        agree(splash);
        ShadowActivity.PermissionsRequest request = answerPermissions(splash, PackageManager.PERMISSION_DENIED);
        // Denial still leads to MainActivity; the request carries code 1000 and only the storage
        // permission.
        assertEquals(1000, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertEquals(MainActivity.class.getName(), home(splash).getComponent().getClassName());
    }

    @Test
    public void aStoredConsentGoesStraightOnAndBackEndsTheSplashAd() throws Exception {
        // With consent stored and permission granted, neither the fragment nor a request appears,
        // so the test can wait on adShown at once.
        AppStorage.markPrivacyAgreed();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = launch();
        Backend.await(() -> splash.adShown);
        assertNull(splash.getSupportFragmentManager().findFragmentByTag("showUserAgreementPrivacyFragment"));
        // Back during the ad ends it and still goes to MainActivity.
        splash.onBackPressed();
        assertEquals(MainActivity.class.getName(), home(splash).getComponent().getClassName());
    }

    @Test
    public void config139SwitchingAdsOffLeadsToThePedometerHome() throws Exception {
        // Holds the config 139 the server served before, so the finally block can put it back for
        // later tests.
        JsonElement served = CoinScreens.switchAdsOff(server);
        try {
            SplashActivity splash = launch();
            agree(splash);
            answerPermissions(splash, PackageManager.PERMISSION_GRANTED);
            assertEquals(StepperMainActivity.class.getName(), home(splash).getComponent().getClassName());
            assertTrue(AdProvider.isBlockedByStrategy());
        } finally {
            server.setConfig("139", served);
        }
    }

    /**
     * The next screen the app started of this kind, past the others; null when none.
     */
    static Intent started(Class<?> screen) {
        Intent next;
        // Non-matching intents are drained and discarded, so a later call cannot see them.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void comingBackFromTheBackgroundShowsTheSwitchSplashAdButTheColdStartAndAReturnToItDoNot() throws Exception {
        // This test builds its own activities, so tearDown must find no splash to end.
        controller = null;
        AdSdkInitializer.init(RuntimeEnvironment.getApplication());
        ConfigManager2.getInstance().refresh();
        // Holds until the config manager serves a strategy for (0, 0L), before the home is built.
        Backend.await(() -> ConfigManager.getInstance().getStrategy(0, 0L) != null);
        StepScreens.startService();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // The cold start of the home itself shows no switch splash.
        assertNull(started(SplashSwitchAdActivity.class));

        home.pause().stop();
        home.restart().resume();
        Intent hotStart = started(SplashSwitchAdActivity.class);
        assertNotNull(hotStart);
        ActivityController<SplashSwitchAdActivity> switchAd = Robolectric.buildActivity(SplashSwitchAdActivity.class, hotStart).setup();
        Intent[] ad = new Intent[1];
        // Checking ad[0] first stops later polls from calling started again, which would drain the
        // queue.
        Backend.await(() -> ad[0] != null || (ad[0] = started(Nasa.class)) != null);
        // A slow ad: it shows 3 s after the splash, whose own 5 s timer closes it under the ad.
        CoinScreens.idle(Duration.ofSeconds(3));
        ActivityController<Nasa> nasa = Robolectric.buildActivity(Nasa.class, ad[0]).setup();
        switchAd.pause().stop();

        // The home key over the hot-start splash's ad, and back: no second hot-start splash,
        // whether the splash is still open beneath it or has closed.
        nasa.pause().stop();
        home.pause().stop();
        nasa.restart().resume();
        assertNull(started(SplashSwitchAdActivity.class));
        // 3 s plus 2.5 s puts the clock 5.5 s past the switch splash's start, beyond its 5 s
        // timer, so it is finishing under the ad.
        CoinScreens.idle(Duration.ofMillis(2500));
        assertTrue(switchAd.get().isFinishing());
        switchAd.destroy();
        nasa.pause().stop();
        nasa.restart().resume();
        assertNull(started(SplashSwitchAdActivity.class));

        // Once the ad has closed, a return shows the hot-start splash again.
        home.restart().resume();
        nasa.pause().stop().destroy();
        home.pause().stop();
        home.restart().resume();
        // With the ad destroyed, going to the background and back starts the switch splash again.
        assertNotNull(started(SplashSwitchAdActivity.class));
        home.pause().stop().destroy();
    }
}
