/*
 * Runs the app's red bag screens under Robolectric against a backend server started for each test,
 * checking what the server received, the coins shown and stored, the coin records and the EventBus
 * events the listener caught. Each test signs a user in, opens the home and then moves screen by
 * screen: follow takes the next started intent and opens it, watchAds plays each ad activity the
 * bag starts until the result page shows, and accept and gone close what is done. The static lists
 * opened and played are shared by these static helpers. setUp clears played and registers the
 * listener, and tearDown unregisters it and destroys every screen still held in opened.
 */
package defaultpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.CalendarContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.components.Nasa;
import com.dormelin.go.R;
import com.dormelin.go2.bean.enumlation.CoinRecordFromWhere;
import com.dormelin.go2.bean.response.UserInfo;
import com.dormelin.go2.mvp.view.activity.AccountWithdrawalActivity;
import com.dormelin.go2.mvp.view.activity.AnswerQuestionRedBagActivity;
import com.dormelin.go2.mvp.view.activity.BaseRedBagActivity;
import com.dormelin.go2.mvp.view.activity.HighRiskyUserToastActivity;
import com.dormelin.go2.mvp.view.activity.LoginActivity;
import com.dormelin.go2.mvp.view.activity.MainActivity;
import com.dormelin.go2.mvp.view.activity.NewUserRedBagActivity;
import com.dormelin.go2.mvp.view.activity.SingInRedBagActivity;
import com.dormelin.go2.mvp.view.activity.SurpriseRedBagActivity;
import com.dormelin.go2.mvp.view.activity.WithdrawCashActivity;
import com.dormelin.go2.mvp.view.dialog.RedBagDialog;
import com.dormelin.go2.mvp.view.fragment.RedBagResultFragment;
import com.dormelin.go2.mvp.view.fragment.SignInResultFragment;
import com.dormelin.go2.mvp.view.fragment.SignRemideFragment;
import com.dormelin.go2.mvp.view.fragment.TurntableFragment;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/**
 * The red bags as the app opens them, with their reward ads played by the network stand-ins,
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RedBagTest {

    /**
     * Set by setUp from Backend.start(); tests read the request bodies it received and the user's
     * state on it, such as the coin balance the app must agree with.
     */
    private BackendServer server;
    /**
     * Static so the static helpers can add to it; closeOpened empties it in opening order, and
     * gone takes a finished screen out before destroying it so tearDown does not destroy it a
     * second time.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Static because watchAds fills it; unlike the per-instance fields it outlives a test, which
     * is why setUp clears it.
     */
    private static final List<String> played = new ArrayList<>();
    /**
     * Events in arrival order since registration; tests read posted.get(0) as the first event of
     * the test, so any event caught before the step under check shifts the indices.
     */
    private final List<Object> posted = new ArrayList<>();
    private final Object listener = new Object() {
        @Subscribe
        public void on(CoinsUpdateEvent event) {
            posted.add(event);
        }

        @Subscribe
        public void on(RedBagEvent event) {
            posted.add(event);
        }
    };

    @Before
    public void setUp() throws Throwable {
        Host.enableClicks();
        server = Backend.start();
        played.clear();
        EventBus.getDefault().register(listener);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(listener);
        // Paired with the call in the withdraw-cash test that runs after it edits the ad_close
        // config, so that edit does not carry into the next test.
        AdCloseConfig.release();
        closeOpened();
    }

    /**
     * Closes the screens the test opened, as the phone would once it ends.
     */
    static void closeOpened() {
        // Removing from the front destroys screens in the order they opened; each goes through
        // pause, stop and destroy because setup() left it resumed.
        while (!opened.isEmpty()) {
            opened.remove(0).pause().stop().destroy();
        }
    }

    /**
     * Opens a screen; what a test leaves open goes when it ends, as the phone would close it.
     */
    private static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        // setup() drives create, start and resume, so the returned screen is already showing;
        // adding it to opened is what lets tearDown close it if the test does not.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller;
    }

    /**
     * The home as the launcher opens it, on its walk page, the screens that page starts on its
     * first show (the new user's chain) not yet followed; it goes when the test ends.
     */
    static ActivityController<MainActivity> home() throws InterruptedException {
        StepScreens.startService();
        ActivityController<MainActivity> home = open(MainActivity.class, null);
        // The screen gets window focus here as the phone would give it once shown.
        home.get().onWindowFocusChanged(true);
        // The walk page's view must exist before tap can look buttons up in it; the one second of
        // idling after lets its first-show work run.
        Backend.await(() -> home.get().walkPageFragment.getView() != null);
        StepScreens.idle(Duration.ofSeconds(1));
        return home;
    }

    /**
     * Taps this button of the home's walk page, past the screens the home started before.
     */
    static void tap(ActivityController<MainActivity> home, int button) throws ReflectiveOperationException {
        // findViewById runs on the walk page's view, so the button must belong to that page and
        // home() must already have waited for the view.
        tap(home, home.get().walkPageFragment.getView().findViewById(button));
    }

    private static void tap(ActivityController<MainActivity> home, View button) throws ReflectiveOperationException {
        // Clears past the screens started so far (its result is dropped here), so the next intent
        // nextScreen or follow sees is the one this click starts.
        LuckyWheelTest.last(home.get());
        Host.enableClicks();
        button.performClick();
        Host.idle();
    }

    /**
     * A user who logged in through WeChat (no guest), with the remote configs in and the ad SDKs
     * set up.
     */
    private UserInfo signedInWithAds() throws Throwable {
        // nanoTime makes each login code differ from earlier calls in the same run.
        UserInfo user = ProfileTest.loginWx("code-red-" + System.nanoTime());
        ConfigManager2.getInstance().refresh();
        // The ad SDKs are set up only once the configs are stored, and the idle after lets that
        // setup's posted work run.
        Backend.await(() -> AppStorage.getConfigResponse().getConfigs() != null);
        AdSdkInitializer.init(RuntimeEnvironment.getApplication());
        Host.idle();
        return user;
    }

    /**
     * The day's ads are used up: no ad loads or shows.
     */
    private static void adsUsedUp() {
        AdCounter.setCount(60);
        AdCounter.save();
    }

    private JsonObject last(String path) {
        // Throws if the server never received this path, since on an empty list the index is -1.
        List<JsonObject> bodies = server.received(path);
        return bodies.get(bodies.size() - 1);
    }

    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /**
     * The next screen the app starts past the full-screen ads shown on the way; some start after
     * an animation that Lottie reads on a thread of its own.
     */
    static Intent nextScreen() throws InterruptedException {
        // The condition drops every ad activity at the head of the started list and is true only
        // once another screen is next, so any number of ads between steps is skipped.
        Backend.await(() -> {
            while (app().peekNextStartedActivity() != null
                    && Nasa.class.getName().equals(app().peekNextStartedActivity().getComponent().getClassName())) {
                app().getNextStartedActivity();
            }
            return app().peekNextStartedActivity() != null;
        });
        // This call consumes the intent, so a second nextScreen waits for a later start instead of
        // returning the same one.
        return app().getNextStartedActivity();
    }

    /**
     * Opens the screen the app started last, skipping the full-screen ads shown over the way.
     */
    static <T extends Activity> ActivityController<T> follow(Class<T> screen) throws InterruptedException {
        Intent intent = nextScreen();
        // Fails with the class the app really started when it opened a different screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /**
     * Returns the first fragment of the given class among the support manager's top-level
     * fragments, or null; nested child fragments are not searched, and the cast fails for a screen
     * that is not a FragmentActivity.
     */
    static <T extends Fragment> T find(Activity screen, Class<T> page) {
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return page.cast(fragment);
            }
        }
        return null;
    }

    /**
     * Plays the full-screen ads a red bag shows, as the phone does (the bag pauses under each),
     * until its result is in and paid; played keeps what each was.
     */
    static RedBagResultFragment watchAds(ActivityController<? extends BaseRedBagActivity> bag) throws InterruptedException {
        // Each round waits for either the result page or a newly started activity; a null intent
        // after that wait means the result page came up, which ends the loop.
        while (find(bag.get(), RedBagResultFragment.class) == null) {
            Backend.await(() -> find(bag.get(), RedBagResultFragment.class) != null || app().peekNextStartedActivity() != null);
            Intent ad = app().getNextStartedActivity();
            if (ad == null) {
                break;
            }
            assertEquals(Nasa.class.getName(), ad.getComponent().getClassName());
            played.add(ad.getStringExtra(AdIntent.EXTRA_CACHE_KEY));
            // The bag is paused for as long as the ad activity lives and resumed after it is
            // destroyed, and six seconds of the main looper are run while the ad shows.
            bag.pause();
            ActivityController<Nasa> nasa = Robolectric.buildActivity(Nasa.class, ad).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            nasa.pause().stop().destroy();
            bag.resume();
            Host.idle();
        }
        RedBagResultFragment result = find(bag.get(), RedBagResultFragment.class);
        // The page can show before its coins arrive, so this waits for the text the paid call
        // fills in before the caller reads it.
        Backend.await(() -> coins(result).length() > 0);
        return result;
    }

    static String coins(RedBagResultFragment result) {
        return result.tvCoin.getText().toString();
    }

    static void accept(RedBagResultFragment result) throws ReflectiveOperationException {
        Host.enableClicks();
        // Clicks the view a29 of the result page, and the idle after lets the bag's close run so
        // isFinishing can be checked.
        result.getView().findViewById(R.id.a29).performClick();
        Host.idle();
    }

    /**
     * The screen has finished: it goes, as the phone lets it.
     */
    private static void gone(ActivityController<?> screen) {
        // Asserted first so a screen that did not finish fails the test instead of being destroyed
        // quietly.
        assertTrue(((Activity) screen.get()).isFinishing());
        opened.remove(screen);
        screen.pause().stop().destroy();
    }

    /**
     * Opens the bag with this button while no ad can show, a play of an ad already counted, and
     * gives back its result once paid.
     */
    private static RedBagResultFragment openUnplayed(ActivityController<? extends BaseRedBagActivity> bag, int button)
            throws Exception {
        PlayRecordManager.getInstance().addUnit("csj", 20, 0);
        Host.enableClicks();
        // watchAds then finds no ad to play and returns once the result page and its coins are in.
        bag.get().findViewById(button).performClick();
        return watchAds(bag);
    }

    /**
     * The lucky wheel, opened from the walk page's task list, spun once for coins: it starts its
     * red bag.
     */
    private static void spinForCoins(ActivityController<MainActivity> home) throws Exception {
        RecyclerView tasks = home.get().walkPageFragment.recyclerTask;
        // The wheel's row is looked up by position, so this waits for all five task rows and then
        // taps the fifth (index 4).
        Backend.await(() -> tasks.getAdapter() != null && tasks.getAdapter().getItemCount() == 5);
        tap(home, StepScreens.row(tasks, 4));
        StepScreens.idle(Duration.ofSeconds(2));
        // The tap must have switched the pager to item 4, the wheel's tab, before the wheel
        // fragment is used.
        assertEquals(4, home.get().viewPager.getCurrentItem());
        TurntableFragment wheel = home.get().turntableFragment;
        LuckyWheelTest.autoPlayOff(wheel);
        LuckyWheelTest.last(home.get());
        // Sets the wheel's next reward queue entry, index 0, to 1 before the spin.
        wheel.rewardQueue.set(0, 1);
        LuckyWheelTest.spin(wheel);
    }

    private static CoinRecord lastRecord() {
        // Reads the newest record; throws if none has been written.
        List<CoinRecord> records = CoinRecordReporter.getInstance(RuntimeEnvironment.getApplication()).getRecords();
        return records.get(records.size() - 1);
    }

    @Test
    public void aLuckyBagPlaysItsAdsAndCreditsTheCoinsTheServerGives() throws Throwable {
        UserInfo user = signedInWithAds();
        tap(home(), R.id.tu);
        ActivityController<RedBagDialog> bag = follow(RedBagDialog.class);
        // The view tr is expected visible when the dialog opens from the tu button.
        assertEquals(View.VISIBLE, bag.get().findViewById(R.id.tr).getVisibility());

        bag.get().findViewById(R.id.lr).performClick();
        RedBagResultFragment result = watchAds(bag);

        // Passing the list as the message shows every ad key that played if either expected key is
        // missing.
        assertTrue(played.toString(), played.containsAll(Arrays.asList("32_step2", "32_step3")));
        assertEquals("luck_red", last("/web-service/walk/addV2").get("ub").getAsString());
        assertEquals("60金币", coins(result));
        // The app's balance must equal the user's gold coins on the server, not just the 60 the
        // result page shows.
        int balance = server.user(user.getUserUuid()).goldcoinNumber;
        assertEquals(balance, UserSessionManager.getInstance().getCoins());
        // The coin event comes first and the close event last, so the close is read from the end
        // of posted.
        assertEquals(60, ((CoinsUpdateEvent) posted.get(0)).coins);
        assertEquals(CoinRecordFromWhere.FROM_RED_LUCKY.name, lastRecord().getReason());
        assertEquals(60, lastRecord().getCoinChange());

        accept(result);
        assertTrue(bag.get().isFinishing());
        RedBagEvent closed = (RedBagEvent) posted.get(posted.size() - 1);
        // Accepting a paid bag closes it with type 2 and not cancelled.
        assertEquals(2, closed.getType());
        assertFalse(closed.isCanceled());
    }

    @Test
    public void withoutAnAdSeenNoCoinsAreAskedAndTheResultShowsAfterFiveSeconds() throws Throwable {
        signedInWithAds();
        // With the day's ads used up and no play units, no ad can show before the result.
        adsUsedUp();
        PlayRecordManager.getInstance().clearUnits();
        ActivityController<MainActivity> home = home();
        tap(home, home.get().walkPageFragment.srbView);
        ActivityController<RedBagDialog> bag = follow(RedBagDialog.class);
        // Counted before the click so any call the open makes would raise the count.
        int asked = server.received("/web-service/walk/addV2").size();

        bag.get().findViewById(R.id.lr).performClick();
        // Runs the pending fragment transaction now, so the result page is found straight after
        // the click without waiting.
        bag.get().getSupportFragmentManager().executePendingTransactions();
        RedBagResultFragment result = find(bag.get(), RedBagResultFragment.class);
        assertTrue(result.acceptable);
        // The page is acceptable when it appears and stops being so after five seconds of the main
        // looper, with no coins shown and no addV2 call made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(result.acceptable);
        assertEquals("", coins(result));
        assertEquals(asked, server.received("/web-service/walk/addV2").size());

        accept(result);
        assertTrue(bag.get().isFinishing());
        // Here the first event is the close, type 5, since no coin event comes before it.
        assertEquals(5, ((RedBagEvent) posted.get(0)).getType());
    }

    @Test
    public void aBagClosedUnopenedIsCancelledAndTheWheelLeavingClosesItsBag() throws Throwable {
        signedInWithAds();
        ActivityController<MainActivity> home = home();
        tap(home, R.id.tw);
        ActivityController<RedBagDialog> lucky = follow(RedBagDialog.class);
        // The view lk is checked only after four seconds of the main looper, then clicked to close
        // the bag unopened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, lucky.get().findViewById(R.id.lk).getVisibility());
        lucky.get().findViewById(R.id.lk).performClick();
        Host.idle();
        assertTrue(lucky.get().isFinishing());
        RedBagEvent closed = (RedBagEvent) posted.get(0);
        assertTrue(closed.isCanceled());
        assertTrue(closed.isHandled());

        spinForCoins(home);
        ActivityController<RedBagDialog> wheel = follow(RedBagDialog.class);
        // The bag the wheel starts has redBagType 6 and shows the view ts.
        assertEquals(6, wheel.get().redBagType);
        assertEquals(View.VISIBLE, wheel.get().findViewById(R.id.ts).getVisibility());
        // A RedBagFinishEvent carrying true leaves the wheel's bag open; only one carrying false
        // makes it finish.
        EventBus.getDefault().post(new RedBagFinishEvent(true));
        Host.idle();
        assertFalse(wheel.get().isFinishing());
        EventBus.getDefault().post(new RedBagFinishEvent(false));
        Host.idle();
        assertTrue(wheel.get().isFinishing());
    }

    @Test
    public void aGuestWhoOpensARedBagIsSentToLogIn() throws Throwable {
        // loginDevice signs in the device user with no WeChat login, so the app treats this user
        // as a guest.
        Backend.loginDevice();
        // the configs in, as the splash screen waits for them
        ConfigManager2.getInstance().refresh();
        Backend.await(() -> AppStorage.getConfigResponse().getConfigs() != null);
        ActivityController<MainActivity> home = home();
        // the new user's bag, which the walk page offers on its first show
        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
        tap(home, R.id.tu);
        // The tap's own start is read through LuckyWheelTest.last, which returns the last started
        // intent.
        assertEquals(LoginActivity.class.getName(), LuckyWheelTest.last(home.get()).getComponent().getClassName());
    }

    @Test
    public void theNewUserChainPaysTheNewUserAndSignInBagsThenOffersTheWithdrawalAndTheSurpriseBag() throws Throwable {
        UserInfo user = signedInWithAds();
        home();
        // The chain must run in this order: new user bag, sign-in bag, withdraw cash, the
        // withdrawal screen, then the surprise bag, and each screen is closed with gone before the
        // next is followed.
        ActivityController<NewUserRedBagActivity> newUser = follow(NewUserRedBagActivity.class);
        assertTrue(AppStorage.isNewUserRedBag());
        newUser.get().findViewById(R.id.l7).performClick();
        RedBagResultFragment result = watchAds(newUser);
        // Both chain bags pay through newUserReward, told apart by type: 1 for the new user's bag,
        // 2 for the sign-in bag.
        assertEquals(1, last("/web-service/walk/newUserReward").get("type").getAsInt());
        assertEquals("3000金币", coins(result));
        assertEquals(CoinRecordFromWhere.fROM_NEW_USER.name, lastRecord().getReason());
        accept(result);
        gone(newUser);

        ActivityController<SingInRedBagActivity> signIn = follow(SingInRedBagActivity.class);
        assertTrue(AppStorage.isSignInRedBagShown());
        assertEquals("最高100元", ((TextView) signIn.get().findViewById(R.id.dt)).getText().toString());
        signIn.get().findViewById(R.id.l7).performClick();
        result = watchAds(signIn);
        assertEquals(2, last("/web-service/walk/newUserReward").get("type").getAsInt());
        assertEquals("100金币", coins(result));
        assertEquals(server.user(user.getUserUuid()).goldcoinNumber, UserSessionManager.getInstance().getCoins());
        accept(result);
        gone(signIn);

        ActivityController<WithdrawCashActivity> withdraw = follow(WithdrawCashActivity.class);
        assertTrue(AppStorage.isWithdrawCash());
        withdraw.get().findViewById(R.id.l7).performClick();
        Host.idle();
        gone(withdraw);
        // Taken straight off the started list instead of through nextScreen, since it is read as
        // started without waiting.
        Intent withdrawal = app().getNextStartedActivity();
        assertEquals(AccountWithdrawalActivity.class.getName(), withdrawal.getComponent().getClassName());
        assertEquals("Newbonuspopup", withdrawal.getStringExtra("entrance"));

        // back from the withdrawal at once (its first news line, due a second after it opens, is
        // left alone), the walk page offers the surprise bag, whose play runs the looper on
        ActivityController<AccountWithdrawalActivity> cash = open(AccountWithdrawalActivity.class, withdrawal);
        Host.enableClicks();
        cash.get().findViewById(R.id.j4).performClick();
        gone(cash);
        ActivityController<SurpriseRedBagActivity> surprise = follow(SurpriseRedBagActivity.class);
        assertTrue(AppStorage.isSurpriseRedBagTimeUp());
        surprise.get().findViewById(R.id.l7).performClick();
        result = watchAds(surprise);
        assertEquals("surprise_red", last("/web-service/walk/addV2").get("ub").getAsString());
        assertEquals("200金币", coins(result));
    }

    @Test
    public void theSignInBagOffersTheWithdrawCashBagOnlyOnceAndOnlyWhenTheConfigAllows() throws Throwable {
        signedInWithAds();
        // With the withdraw-cash mark already set, closing the sign-in bag finishes it and starts
        // nothing.
        AppStorage.markWithdrawCash();
        SingInRedBagActivity signIn = open(SingInRedBagActivity.class, null).get();
        signIn.onRedBagClosed(0);
        assertTrue(signIn.isFinishing());
        assertNull(app().getNextStartedActivity());

        // Clearing the stored flag alone is not enough here: new_cash is set to 0 in the stored
        // ad_close config and AdCloseConfig is released, and still nothing starts.
        PrefsManager.getInstance().putBoolean("IS_WITHDRAW_CASH", false);
        AppStorage.getConfigResponse().getConfigs().get("ad_close").getAsJsonObject().addProperty("new_cash", 0);
        AdCloseConfig.release();
        signIn = open(SingInRedBagActivity.class, null).get();
        signIn.onRedBagClosed(0);
        assertNull(app().getNextStartedActivity());
    }

    @Test
    public void theRewardTypeChoosesTheCallAndTheBehaviourNameItPays() throws Throwable {
        signedInWithAds();
        adsUsedUp();
        // Holds the behaviour name of each paid call, in the order the two bags are opened, so
        // both are compared in one assertion.
        String[] asked = new String[2];
        ActivityController<MainActivity> home = home();
        // (the new user's and sign-in bags, types 2 and 4, are the new user chain's test)
        // the walk page's floating bag (type 64)
        tap(home, home.get().walkPageFragment.srbView);
        accept(openUnplayed(follow(RedBagDialog.class), R.id.lr));
        asked[0] = last("/web-service/walk/addV2").get("ub").getAsString();
        // the bag the home offers on the day's first back (type 16384)
        LuckyWheelTest.last(home.get());
        // onKeyDown returning true means the home consumed the back press, and it starts the
        // answer-question bag instead of leaving.
        assertTrue(home.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        ActivityController<AnswerQuestionRedBagActivity> exit = follow(AnswerQuestionRedBagActivity.class);
        GamesTest.frames();
        openUnplayed(exit, R.id.me);
        asked[1] = last("/web-service/walk/addV2").get("ub").getAsString();
        // The floating bag pays as suspend_red and the exit bag as exit_app_retain_1.
        assertEquals("[suspend_red, exit_app_retain_1]", Arrays.toString(asked));
        assertEquals(CoinRecordFromWhere.FROM_RED_EXIT_APP.name, lastRecord().getReason());
    }

    @Test
    public void theSignInShowsTheSevenDaysAndAMissedDayIsSignedAfterItsAd() throws Throwable {
        UserInfo user = signedInWithAds();
        // Starts the user's sign cycle on the server at 2 before the page loads.
        server.startSignCycle(user.getUserUuid(), 2);
        PlayRecordManager.getInstance().addUnit("csj", 20, 0);
        SignInResultFragment signIn = new SignInResultFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("EXTRA_ENTRANCE_ID", 4);
        arguments.putString("EXTRA_AD_SCENE", "SignRewardResultPopup");
        arguments.putString("EXTRA_STATISTIC_ENTRANCE", "SignRewardResultPopup");
        signIn.setArguments(arguments);
        // no app screen opens this page: it covers the home's tabs, past what the walk page offers
        ActivityController<MainActivity> home = home();
        LuckyWheelTest.last(home.get());
        home.get().replaceFragment(null, signIn);
        Host.idle();

        // Waits for all seven days to load and for day 2's status to become 1; that load also
        // signs today, sent with days 0.
        Backend.await(() -> signIn.signInAdapter.getItemCount() == 7 && signIn.signInAdapter.getItem(2).getStatus() == 1);
        assertEquals(0, last("/web-service/walk/sign").get("days").getAsInt());
        assertEquals("100", signIn.tvCoin.getText().toString());
        assertEquals("签到奖励", signIn.mRewardName.getText().toString());
        assertEquals(server.user(user.getUserUuid()).goldcoinNumber, UserSessionManager.getInstance().getCoins());
        assertEquals(CoinRecordFromWhere.FROM_SIGN.name, lastRecord().getReason());
        // Day 0 has status 2 and day 3 status 3, and the time left text starts with 4天.
        assertEquals(2, signIn.signInAdapter.getItem(0).getStatus());
        assertEquals(3, signIn.signInAdapter.getItem(3).getStatus());
        assertTrue(signIn.mSigInTimeLeft.getText().toString().startsWith("4天"));

        Host.idle();
        RecyclerView days = signIn.mRecyclerView;
        // Measuring and laying the list out 1000 by 1000 makes it create view holders, without
        // which findViewHolderForAdapterPosition returns null.
        days.measure(0, 0);
        days.layout(0, 0, 1000, 1000);
        days.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking day 0 may start ads; each is run for six seconds of the main looper and
        // destroyed, until day 0's status reaches 1 and the sign is sent with days 1.
        while (signIn.signInAdapter.getItem(0).getStatus() != 1) {
            Backend.await(() -> signIn.signInAdapter.getItem(0).getStatus() == 1 || app().peekNextStartedActivity() != null);
            Intent ad = app().getNextStartedActivity();
            if (ad != null) {
                ActivityController<Nasa> nasa = Robolectric.buildActivity(Nasa.class, ad).setup();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
                nasa.pause().stop().destroy();
                Host.idle();
            }
        }
        assertEquals(1, last("/web-service/walk/sign").get("days").getAsInt());
        assertEquals(0, RedBagConfig.getInstance().getWheelValue());
    }

    @Test
    public void theHighRiskBlockStoresItsFlagSwallowsBackAndClosesEveryScreen() throws Throwable {
        // the home of a user the server rated high-risk starts the block
        DeviceRiskChecker.getInstance().updateRiskLevel(0, "shm", true);
        MainActivity page = open(MainActivity.class, null).get();
        HighRiskyUserToastActivity block = follow(HighRiskyUserToastActivity.class).get();
        assertTrue(MMKV.defaultMMKV().decodeBool("high_user_level_state", false));

        // The back press is consumed and the block stays open.
        assertTrue(block.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(block.isFinishing());

        // Clicking c2 finishes the block and the home under it.
        block.findViewById(R.id.c2).performClick();
        Host.idle();
        assertTrue(block.isFinishing());
        assertTrue(page.isFinishing());
    }

    @Test
    public void theSignInReminderGoesIntoTheCalendarOnceBothPermissionsAreGiven() throws Throwable {
        // Both calendar permissions are granted up front, and the calendar provider is registered
        // under the calendar authority so inserts are recorded.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        Robolectric.setupContentProvider(SettingsTest.CalendarProvider.class, CalendarContract.AUTHORITY);
        // no app screen offers this reminder: it shows over the home
        MainActivity host = home().get();
        SignRemideFragment reminder = new SignRemideFragment();
        reminder.show(host.getSupportFragmentManager(), "reminder");
        Host.idle();

        reminder.getView().findViewById(R.id.a87).performClick();
        Host.idle();
        // The event is the second insert, index 1, recorded by the provider.
        ContentValues event = SettingsTest.CalendarProvider.inserted.get(1);
        assertEquals("【计步进宝软件】签到啦，一大波金币在等你拿~", event.getAsString(CalendarContract.Events.TITLE));
        assertEquals(DateUtils2.getTodayString("yyyy-MM-dd"), AppStorage.getSignRemindTime());
        assertEquals("签到提醒已开启！", ShadowToast.getTextOfLatestToast());
        // After the click the dialog is no longer found by its tag, so it dismissed itself.
        assertNull(host.getSupportFragmentManager().findFragmentByTag("reminder"));
    }
}
