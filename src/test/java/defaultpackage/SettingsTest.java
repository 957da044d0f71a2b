/*
 * Drives the settings screen of the app under Robolectric against a local backend server. Each
 * test opens settings, either through the home's Mine page or through the walk page and withdrawal
 * screen with the saved config written back. It then taps an entry and checks the toasts, started
 * intents, stored values or server requests that follow. setUp starts the backend, keeps the
 * config value that tearDown writes back under "139", and registers a listener that collects
 * logout events for this test. Controllers registered through open are torn down in tearDown;
 * screens a test builds with setup() directly are not in that list.
 */
package defaultpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dormelin.go.R;
import com.dormelin.go2.bean.event.LogoutEvent;
import com.dormelin.go2.mvp.view.activity.AccountWithdrawalActivity;
import com.dormelin.go2.mvp.view.activity.MainActivity;
import com.dormelin.go2.mvp.view.activity.SecurityPrivacyActivity;
import com.dormelin.go2.mvp.view.activity.StepperMainActivity;
import com.dormelin.go2.mvp.view.activity.UserPrivacyActivity;
import com.dormelin.go2.mvp.view.fragment.AboutUsFragment;
import com.dormelin.go2.mvp.view.fragment.SettingFragment;
import com.google.gson.JsonElement;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Started in setUp; tests read the requests it received, and tearDown writes config "139" back
     * to it.
     */
    private BackendServer server;
    /**
     * The value CoinScreens.switchAdsOff returned in setUp; both tearDown and
     * openSettingsWithAdsOn write it back under config key "139".
     */
    private JsonElement served;
    /**
     * Controllers added by open, destroyed in tearDown in the order they were opened.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private final List<Object> posted = new ArrayList<>();
    /**
     * Registered with the default EventBus in setUp and unregistered in tearDown, so only events
     * posted while this test runs reach posted; the logout test expects a LogoutEvent as its first
     * entry.
     */
    private final Object listener = new Object() {
        @Subscribe
        public void on(LogoutEvent event) {
            posted.add(event);
        }
    };

    /**
     * The phone's calendar provider: it keeps the calendars, events and reminders it is given.
     */
    public static class CalendarProvider extends ContentProvider {
        /**
         * Static so the test can read what the app inserted through the content resolver; onCreate
         * empties it, so each provider set up for a test starts with no rows.
         */
        static final List<ContentValues> inserted = new ArrayList<>();

        @Override
        public boolean onCreate() {
            inserted.clear();
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            inserted.add(values);
            // The returned id is the list size after adding, so the first row gets id 1, the
            // second id 2 and so on; the reminder test relies on this to link the event to the
            // calendar and the reminder to the event.
            return ContentUris.withAppendedId(uri, inserted.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Queries get a null cursor, and delete and update change nothing; only insert keeps
            // data.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        Host.enableClicks();
        server = Backend.start();
        served = CoinScreens.switchAdsOff(server);
        EventBus.getDefault().register(listener);
    }

    @After
    public void tearDown() {
        server.setConfig("139", served);
        EventBus.getDefault().unregister(listener);
        // Only controllers registered through open are torn down here.
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(SettingFragment settings, int id) {
        return ((TextView) settings.getView().findViewById(id)).getText().toString();
    }

    private static void click(SettingFragment settings, int id) {
        // Idling after the tap runs the work the click posted, such as dialogs, toasts and
        // fragment transactions, before the caller asserts.
        settings.getView().findViewById(id).performClick();
        Host.idle();
    }

    /**
     * Settings, opened from the Mine page of the home.
     */
    private static SettingFragment openSettings() throws InterruptedException {
        StepperMainActivity home = CoinScreens.openMinePage();
        // Taps u8 on the Mine page and idles so the fragment transaction that adds settings
        // completes.
        home.mineFragment.getView().findViewById(R.id.u8).performClick();
        Host.idle();
        // Each call takes one started intent off the queue, so the loop empties it; a later
        // getNextStartedActivity then sees only intents started after settings opened, which the
        // document-links test needs.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the screens the home opened on its own
        }
        List<Fragment> pages = home.getSupportFragmentManager().getFragments();
        // Settings is taken to be the last fragment the manager lists, the one just added.
        return (SettingFragment) pages.get(pages.size() - 1);
    }

    /**
     * Registers the controller for tearDown and returns it after setup() has brought it to the
     * resumed state.
     */
    private <T extends Activity> ActivityController<T> open(ActivityController<T> screen) {
        opened.add(screen);
        return screen.setup();
    }

    /**
     * Settings while ads are on, when the home has no Mine page: the walk page's withdrawal entry,
     * then the withdrawal screen's personal page.
     */
    private SettingFragment openSettingsWithAdsOn() throws InterruptedException {
        // Writes the saved config back before the home is built, so the home reads it from its
        // first start.
        server.setConfig("139", served);
        StepScreens.startService();
        MainActivity home = open(Robolectric.buildActivity(MainActivity.class)).get();
        home.walkPageFragment.getView().findViewById(R.id.ua).performClick();
        // The withdrawal screen is built from the intent the walk page's tap started, so it
        // receives the same extras.
        Intent withdrawal = SplashTest.started(AccountWithdrawalActivity.class);
        FragmentActivity screen = open(Robolectric.buildActivity(AccountWithdrawalActivity.class, withdrawal)).get();
        // After m6 and an idle, the newest fragment is the page whose u8 is tapped next; a second
        // idle and lookup then give settings as the newest fragment.
        screen.findViewById(R.id.m6).performClick();
        Host.idle();
        List<Fragment> pages = screen.getSupportFragmentManager().getFragments();
        pages.get(pages.size() - 1).getView().findViewById(R.id.u8).performClick();
        Host.idle();
        pages = screen.getSupportFragmentManager().getFragments();
        return (SettingFragment) pages.get(pages.size() - 1);
    }

    @Test
    public void settingsShowTheVersionAndClearTheCache() throws Exception {
        // A 2048-byte file in the cache directory gives a known size: 2048 / 1024 = 2.0, shown as
        // "2.0KB".
        File cached = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "pictures");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        SettingFragment settings = openSettings();
        assertEquals("v1.15.2", text(settings, R.id.a6t));
        assertEquals("2.0KB", text(settings, R.id.a6i));
        // t9 is disabled here, where no WeChat login runs, and enabled in the logout test after
        // one.
        assertFalse(settings.getView().findViewById(R.id.t9).isEnabled());

        click(settings, R.id.s4);
        // The confirmation dialog is found by its tag; its positive button deletes the cache,
        // after which the file is gone and the size reads "0B".
        settings.getFragmentManager().findFragmentByTag("cacheDialogFragment").getView()
                .findViewById(R.id.tv_positive).performClick();
        Host.idle();
        assertFalse(cached.exists());
        assertEquals("0B", text(settings, R.id.a6i));
        assertEquals("清除完毕", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCheckInReminderGoesIntoTheCalendarAtEight() throws Exception {
        // Both calendar permissions are granted before the tap, so the app writes to the provider
        // registered on the next line under the calendar authority.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
        SettingFragment settings = openSettings();
        click(settings, R.id.cj);

        // Today at 08:00:00.000 in the default time zone, the start time the inserted event must
        // carry.
        Calendar eight = Calendar.getInstance();
        eight.set(Calendar.HOUR_OF_DAY, 8);
        eight.set(Calendar.MINUTE, 0);
        eight.set(Calendar.SECOND, 0);
        eight.set(Calendar.MILLISECOND, 0);
        // Rows arrive as calendar, event, reminder, so index 1 is the event; with ids 1 and 2 from
        // insert, the event points at calendar 1 and the reminder at event 2.
        ContentValues event = CalendarProvider.inserted.get(1);
        assertEquals(eight.getTimeInMillis(), (long) event.getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(1L, (long) event.getAsLong(CalendarContract.Events.CALENDAR_ID));
        assertEquals(2L, (long) CalendarProvider.inserted.get(2).getAsLong(CalendarContract.Reminders.EVENT_ID));
        // The stored reminder date is today in yyyy-MM-dd form, and the cj entry is hidden
        // afterwards.
        assertEquals(DateUtils2.getTodayString("yyyy-MM-dd"), AppStorage.getSignRemindTime());
        assertEquals(View.GONE, settings.getView().findViewById(R.id.cj).getVisibility());
        assertEquals("签到提醒已开启！", ShadowToast.getTextOfLatestToast());
    }

    private static void answerStorage(Activity home, int answer) {
        // Takes the last permission request the activity recorded and checks that it asks for
        // external storage first.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // The app's callback is called directly with the answer repeated in a two-entry result
        // array, then the looper is idled so the app's response runs.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{answer, answer});
        Host.idle();
    }

    @Test
    public void theUpdateCheckAsksForStorageAndSaysWhyWhenRefused() throws Exception {
        SettingFragment settings = openSettings();
        click(settings, R.id.uv);
        answerStorage(settings.getActivity(), PackageManager.PERMISSION_DENIED);
        assertEquals("不添加读写权限，不能进行更新", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void grantingStorageStartsTheManualUpgradeCheck() throws Exception {
        // the upgrade SDK's own check, which reaches no server here, notes whether each is manual
        List<Boolean> checks = new ArrayList<>();
        // The static instance is kept so the finally block can restore it for later tests.
        com.tencent.bugly.beta.upgrade.c upgrades = com.tencent.bugly.beta.upgrade.c.a;
        // The subclass only records its first argument, so the assertion can count calls and see
        // each call's flag.
        com.tencent.bugly.beta.upgrade.c.a = new com.tencent.bugly.beta.upgrade.c() {
            @Override
            public void a(boolean manual, boolean silent, int type) {
                checks.add(manual);
            }
        };
        try {
            SettingFragment settings = openSettings();
            click(settings, R.id.uv);
            answerStorage(settings.getActivity(), PackageManager.PERMISSION_GRANTED);
            // Exactly one call, with the flag true.
            assertEquals(Collections.singletonList(true), checks);
        } finally {
            com.tencent.bugly.beta.upgrade.c.a = upgrades;
        }
    }

    @Test
    public void aboutShowsTheVersionAndABanner() throws Throwable {
        // The device login and config refresh come first, and the test waits until configs exist,
        // so the ad SDK and the settings screen opened after it see a loaded config.
        Backend.loginDevice();
        ConfigManager2.getInstance().refresh();
        Backend.await(() -> AppStorage.getConfigResponse().getConfigs() != null);
        AdSdkInitializer.init(org.robolectric.RuntimeEnvironment.getApplication());
        SettingFragment settings = openSettingsWithAdsOn();
        click(settings, R.id.rx);
        List<Fragment> pages = settings.getFragmentManager().getFragments();
        View about = pages.get(pages.size() - 1).getView();
        // After the rx tap, the newest fragment is the about page.
        assertTrue(pages.get(pages.size() - 1) instanceof AboutUsFragment);
        assertEquals("1.15.2", ((TextView) about.findViewById(R.id.d)).getText().toString());
        ViewGroup banner = about.findViewById(R.id.fh);
        // The banner fills in asynchronously; the test waits until its container holds at least
        // one child view.
        Backend.await(() -> banner.getChildCount() > 0);
    }

    @Test
    public void theDocumentLinksOpenTheirPagesAndTheFeedbackMail() throws Exception {
        SettingFragment settings = openSettings();
        Activity home = settings.getActivity();
        click(settings, R.id.uz);
        // Each check reads the next started intent; openSettings emptied the queue, so these are
        // only intents started by these taps.
        assertEquals(UserPrivacyActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(settings, R.id.u6);
        assertEquals(SecurityPrivacyActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(settings, R.id.fa);
        // The started intent carries the mail intent in its EXTRA_INTENT extra; the mail intent is
        // a SENDTO action with a mailto URI.
        Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        // These two screens are built directly with setup(), not through open.
        Activity agreement = Robolectric.buildActivity(UserPrivacyActivity.class).setup().get();
        assertEquals("用户协议", text(agreement, R.id.a5y));
        assertEquals("file:///android_asset/user_agreement.htm", shadowOf((WebView) agreement.findViewById(R.id.a8_)).getLastLoadedUrl());
        Activity privacy = Robolectric.buildActivity(SecurityPrivacyActivity.class).setup().get();
        assertEquals("隐私政策", text(privacy, R.id.a5y));
        assertEquals("file:///android_asset/privacy.html", shadowOf((WebView) privacy.findViewById(R.id.a8_)).getLastLoadedUrl());
        for (String page : new String[]{"user_agreement.htm", "privacy.html"}) {
            // The \A delimiter makes next() return the whole asset as one token; each page must
            // contain the title its screen showed, chosen by whether the file name starts with
            // "user".
            try (Scanner in = new Scanner(agreement.getAssets().open(page), "UTF-8")) {
                assertTrue(in.useDelimiter("\\A").next().contains(page.startsWith("user") ? "用户协议" : "隐私政策"));
            }
        }
    }

    @Test
    public void logoutTellsTheServerClosesSettingsAndTheNextLaunchLogsInAGuest() throws Throwable {
        // A WeChat login runs first, so the logout is for a user whose uuid is kept for the
        // server-side check.
        LoginTest.openLogin();
        LoginTest.weChatAnswers("code-a8");
        Backend.await(UserSessionManager.getInstance()::hasRole);
        String uuid = AppStorage.getUserInfo().getUserUuid();
        SettingFragment settings = openSettingsWithAdsOn();
        assertEquals(View.VISIBLE, settings.getView().findViewById(R.id.t9).getVisibility());
        assertTrue(settings.getView().findViewById(R.id.t9).isEnabled());
        click(settings, R.id.t9);
        // Logout requests are counted before confirming, so the wait below passes only on a new
        // request, and get(logouts) is the first request this confirmation sent.
        int logouts = server.received("/user-service/user/logout").size();
        settings.getFragmentManager().findFragmentByTag("outLoginDialogFragment").getView()
                .findViewById(R.id.tv_positive).performClick();

        // The stored uuid is cleared, the session is a guest and the event has been posted before
        // the server request is awaited.
        assertNull(AppStorage.getUserInfo().getUserUuid());
        assertTrue(UserSessionManager.getInstance().isGuest());
        assertTrue(posted.get(0) instanceof LogoutEvent);
        Backend.await(() -> server.received("/user-service/user/logout").size() > logouts);
        assertEquals(uuid, server.received("/user-service/user/logout").get(logouts).get("userUuid").getAsString());
        // Confirming also removes settings from its fragment manager.
        assertFalse(settings.isAdded());

        // After a simulated restart, a new home logs in a guest whose uuid differs from the one
        // that logged out.
        Backend.restartProcess();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        Backend.await(() -> UserSessionManager.getInstance().getUserInfo().getUserUuid() != null);
        assertNotEquals(uuid, AppStorage.getUserInfo().getUserUuid());
        assertTrue(UserSessionManager.getInstance().isGuest());
        // This home is not in opened, so it is destroyed here.
        home.pause().stop().destroy();
    }

    @Test
    public void theMinePagesNotificationPromptOpensTheSystemSettings() throws Exception {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // With notifications off for the app, opening the Mine page brings up the notification
        // prompt.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        StepperMainActivity home = CoinScreens.openMinePage();
        FragmentManager pages = home.mineFragment.getFragmentManager();
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the screens the home opened on its own
        }
        // Tapping a3i on the prompt starts the system notification settings for this package.
        pages.findFragmentByTag("NotificationPermissionDialogFragment").getView().findViewById(R.id.a3i).performClick();
        // The intent is taken before idling; after the idle the prompt is gone and its shown flag
        // is stored.
        Intent settings = shadowOf(home).getNextStartedActivity();
        Host.idle();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
        assertTrue(AppStorage.isShowNotificationDialog());
        assertNull(pages.findFragmentByTag("NotificationPermissionDialogFragment"));
    }

    @Test
    public void theUpgradeSdksAnswerShowsOnTheHome() {
        StepScreens.startService();
        MainActivity home = open(Robolectric.buildActivity(MainActivity.class)).get();
        // the upgrade SDK, which reaches no server here, answers a manual check through the app's listener
        Beta.upgradeListener.onUpgrade(0, null, true, false);
        Host.idle();
        // A null upgrade info on a manual check gives this toast.
        assertEquals("版本已经更新到最新", ShadowToast.getTextOfLatestToast());
        // A non-null info makes the home create its update dialog.
        Beta.upgradeListener.onUpgrade(0, new UpgradeInfo(null), true, false);
        Host.idle();
        // the dialog finds no upgrade info in the SDK and closes itself
        assertNotNull(home.appUpdateDialog);
        assertNull(home.getSupportFragmentManager().findFragmentByTag("appUpdateDialog"));
    }
}
