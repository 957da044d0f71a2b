/*
 * Plays the shake red envelope game through its real screens under Robolectric. Helpers seed the
 * round state in storage, open the home on the shake tab and feed accelerometer events. They also
 * play each full-screen ad to its end and open each bag screen until its result fragment or cash
 * dialog shows. setUp starts the backend, creates a user with a unique code and 500 coins, and
 * adds an accelerometer to the sensor service so shake events reach the game's listener. Tests
 * check the amounts shown, the counts and records RedEnvelopeManager2 keeps, and the coin credits
 * the backend received. Each controller built by open or openGame is kept in opened and destroyed
 * in tearDown.
 */
package defaultpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.components.Nasa;
import com.dormelin.go.R;
import com.dormelin.go2.bean.response.UserInfo;
import com.dormelin.go2.mvp.view.activity.AccountWithdrawalActivity;
import com.dormelin.go2.mvp.view.activity.MainActivity;
import com.dormelin.go2.mvp.view.activity.RewardDetailsActivity;
import com.dormelin.go2.mvp.view.activity.RulesActivity;
import com.dormelin.go2.mvp.view.activity.ShakeRedBagActivity;
import com.dormelin.go2.mvp.view.fragment.RedBagResultFragment;
import com.dormelin.go2.mvp.view.fragment.ShakeRedEnvelopeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSensor;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The shake red envelope game on its tab of the home, with its ads played by the network stand-ins
 * and its gold bags paid by the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ShakeGameTest {

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms; the long literal keeps this product and daysAgo * DAY
     * in long arithmetic.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Added to the sensor manager in setUp; shake sends its events from this same sensor.
     */
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private BackendServer server;
    private UserInfo user;
    private MainActivity home;

    @Before
    public void setUp() throws Throwable {
        Host.enableClicks();
        server = Backend.start();
        // The nanoTime suffix gives each run its own user, whose uuid the ten-bag test uses to
        // read the balance; 500 is the balance that test adds to.
        user = CoinScreens.wechatUser(server, "code-shake-" + System.nanoTime(), 500);
        shadowOf(sensors()).addSensor(accelerometer);
        // Refreshed after the user is set up so the manager starts from the stored state;
        // roundStarted refreshes again after changing it.
        RedEnvelopeManager2.getInstance().refreshState();
    }

    @After
    public void tearDown() {
        // Removing from the front destroys screens in the order they were opened and leaves the
        // list empty.
        while (!opened.isEmpty()) {
            opened.remove(0).pause().stop().destroy();
        }
    }

    private static SensorManager sensors() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by the given time and runs the tasks that fall due,
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * A round that began days ago, with the day's bags opened and this cash.
     */
    private static void roundStarted(int daysAgo, int bagsToday, String cash) {
        // Marks the big envelope as received, so the game opens without the FirstRedEnvelope
        // dialog, as the shake test checks.
        RedEnvelopeManager2.getInstance().markFirstEnvelopeReceived();
        AppStorage.setTheFirstBigRedEnvelope(false);
        // Backdates the round start: with daysAgo 2 the start is 2 × 86,400,000 ms before now,
        // which puts the round on its third day.
        AppStorage.setFirstRedEnvelopeTime(System.currentTimeMillis() - daysAgo * DAY);
        AppStorage.setWithdrawalAmount(cash);
        // The day's bag count goes into the counter for that day of the round: daysAgo 0 the
        // first, 1 the second, any other value the third.
        if (daysAgo == 0) {
            AppStorage.setOneDayTotalRedEnvelopes(bagsToday);
        } else if (daysAgo == 1) {
            AppStorage.setTwoDayTotalRedEnvelopes(bagsToday);
        } else {
            AppStorage.setThreeDayTotalRedEnvelopes(bagsToday);
        }
        // Refreshed so the manager reads the values just stored.
        RedEnvelopeManager2.getInstance().refreshState();
    }

    private <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller;
    }

    /**
     * The home, as the launcher leads to it, on the shake tab of its bottom bar.
     */
    private ShakeRedEnvelopeFragment openGame() throws Exception {
        ActivityController<MainActivity> launched = LuckyWheelTest.openHome();
        // Registered for tearDown, since LuckyWheelTest.openHome builds it outside open.
        opened.add(launched);
        home = launched.get();
        Host.enableClicks();
        home.findViewById(R.id.uk).performClick();
        Host.idle();
        // The uk tap must leave the view pager on page index 2, where the shake fragment is.
        assertEquals(2, home.viewPager.getCurrentItem());
        return home.shakeRedEnvelopeFragment;
    }

    private static View view(Fragment page, int id) {
        return page.getView().findViewById(id);
    }

    private static String text(Fragment page, int id) {
        return ((TextView) view(page, id)).getText().toString();
    }

    private static Fragment dialog(FragmentActivity screen, String tag) {
        return screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void click(Fragment page, int id) {
        view(page, id).performClick();
        Host.idle();
    }

    /**
     * The screens take a second tap on the clock, as the user makes it a second later.
     */
    private static void aSecondLater() throws InterruptedException {
        Thread.sleep(1000);
    }

    private void shake(float acceleration) {
        // A single event with y set to the given acceleration and x and z at zero; idling
        // afterwards runs whatever the game posts in response.
        shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{0, acceleration, 0}).build());
        Host.idle();
    }

    /**
     * Plays the full-screen ad the app started to its end, as the phone does.
     */
    private static void watchAd() throws InterruptedException {
        // Waits for a started activity, checks that it targets Nasa, and builds Nasa from that
        // intent.
        Backend.await(() -> app().peekNextStartedActivity() != null);
        Intent ad = app().getNextStartedActivity();
        assertEquals(Nasa.class.getName(), ad.getComponent().getClassName());
        ActivityController<Nasa> nasa = Robolectric.buildActivity(Nasa.class, ad).setup();
        // Idles 100 ms of looper time per step until Nasa finishes itself, for at most 10,000 ms,
        // that is 100 steps; the screen is destroyed either way.
        for (int waited = 0; !nasa.get().isFinishing() && waited < 10000; waited += 100) {
            idle(100);
        }
        nasa.pause().stop().destroy();
        Host.idle();
    }

    /**
     * The screen the app started last, past the full-screen ads shown on the way.
     */
    private static Intent started(Class<?> screen) throws InterruptedException {
        // RedBagTest.nextScreen supplies the intent; the class name check fails the test if
        // another screen was started.
        Intent intent = RedBagTest.nextScreen();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The bag the envelope opened: its screen, with the bag's open button tapped and its ads
     * played until the result is in.
     */
    private ActivityController<ShakeRedBagActivity> openBag(Intent intent) throws InterruptedException {
        ActivityController<ShakeRedBagActivity> bag = open(ShakeRedBagActivity.class, intent);
        // l7 is the bag's open button.
        bag.get().findViewById(R.id.l7).performClick();
        Host.idle();
        // Each pass waits until either an ad is started or a result is shown; an ad is played over
        // the bag and the loop repeats, while a null intent means the result came in and ends the
        // loop.
        while (!resultIn(bag.get())) {
            Backend.await(() -> app().peekNextStartedActivity() != null || resultIn(bag.get()));
            Intent ad = app().getNextStartedActivity();
            if (ad == null) {
                break;
            }
            playOver(bag, ad);
        }
        return bag;
    }

    /**
     * Plays a full-screen ad over the bag to its end; the bag pauses under it, as on the phone.
     */
    private static void playOver(ActivityController<ShakeRedBagActivity> bag, Intent ad) {
        // The bag is paused while the ad is up and resumed after 6,000 ms of looper time, so its
        // lifecycle matches a screen hidden by another.
        bag.pause();
        ActivityController<Nasa> nasa = Robolectric.buildActivity(Nasa.class, ad).setup();
        idle(6000);
        nasa.pause().stop().destroy();
        bag.resume();
        Host.idle();
    }

    private static boolean resultIn(ShakeRedBagActivity bag) {
        for (Fragment page : bag.getSupportFragmentManager().getFragments()) {
            // A result counts as shown when a RedBagResultFragment or a fragment tagged CashResult
            // is attached; in these tests gold bags use the first and cash bags the second.
            if (page instanceof RedBagResultFragment || "CashResult".equals(page.getTag())) {
                return true;
            }
        }
        return false;
    }

    private static RedBagResultFragment result(ActivityController<ShakeRedBagActivity> bag) {
        return RedBagTest.find(bag.get(), RedBagResultFragment.class);
    }

    /**
     * The bag the envelope opened, with its open button tapped and its first video played; its 5 s
     * fallback shows the result, whose own ad is loading, before the last video, which then plays
     * over the result.
     */
    private ActivityController<ShakeRedBagActivity> openBagPastItsFallback(Intent intent) {
        ActivityController<ShakeRedBagActivity> bag = open(ShakeRedBagActivity.class, intent);
        bag.get().findViewById(R.id.l7).performClick();
        Host.idle();
        // Only the first video is played here; the second started intent is held back.
        playOver(bag, app().getNextStartedActivity());
        Intent lastVideo = app().getNextStartedActivity();
        assertNotNull(lastVideo);

        // (answers of the backend stand-in reach the main looper as tasks of their own meanwhile)
        for (int task = 0; task < 200 && !(resultIn(bag.get()) && AdCacheManager.getInstance().isLoading("128_step4")); task++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(resultIn(bag.get()));
        assertTrue("the result loads an ad of its own", AdCacheManager.getInstance().isLoading("128_step4"));
        // The held-back video then plays over the result.
        playOver(bag, lastVideo);
        return bag;
    }

    @Test
    public void theFirstVisitGivesTheBigEnvelopeThenTheGuideThenAGoldBagPaidInCoins() throws Throwable {
        openGame();
        // Without roundStarted, no big envelope is marked as received, so the game shows its
        // dialog.
        Fragment first = dialog(home, "FirstRedEnvelope");
        assertNotNull(first);
        // the cash shows when the envelope's animation, which Lottie reads on its own thread, ends
        Backend.await(() -> view(first, R.id.nz).getVisibility() == View.VISIBLE);
        // The big envelope is 80.00, both on screen and as the manager's cash, and its record is
        // the first.
        assertEquals("80.00", text(first, R.id.a39));
        assertEquals(new BigDecimal("80.00"), RedEnvelopeManager2.getInstance().getCashAmount());
        assertEquals("bigRedEnvelope", RedEnvelopeManager2.getInstance().getRewardRecords().get(0).getRedEnvelopeName());

        // 3,000 ms of looper time closes the big envelope dialog and brings up the guide.
        idle(3000);
        assertNull(dialog(home, "FirstRedEnvelope"));
        Fragment guide = dialog(home, "Guidance");
        click(guide, R.id.a3a);
        Intent intent = started(ShakeRedBagActivity.class);
        assertEquals("gold", intent.getStringExtra("type"));
        // Read with true as the default, so false shows that the app put false in the extra.
        assertFalse(intent.getBooleanExtra("red_packet_click", true));
        assertEquals(1, RedEnvelopeManager2.getInstance().getCount());

        ActivityController<ShakeRedBagActivity> bag = openBag(intent);
        RedBagResultFragment result = result(bag);
        // The coins fill in once the backend answers: 80 coins, with the last addV2 request's ub
        // field set to shake_red.
        Backend.await(() -> result.tvCoin.length() > 0);
        assertEquals("80金币", result.tvCoin.getText().toString());
        assertEquals("shake_red", CoinScreens.lastReceived(server, "/web-service/walk/addV2").get("ub").getAsString());
        // A gold bag leaves reward type 0 and shows no CashResult dialog.
        assertEquals(0, RedEnvelopeManager2.getInstance().getRewardType());
        assertNull(dialog(bag.get(), "CashResult"));
    }

    @Test
    public void aShakeOfThePhonePlaysTheShakeAdThenOpensTheNextBag() throws Throwable {
        // First day of the round, one bag opened, 81.00 cash.
        roundStarted(0, 1, "81.00");
        ShakeRedEnvelopeFragment game = openGame();
        assertNull(dialog(home, "FirstRedEnvelope"));
        assertEquals("81.00元", text(game, R.id.a08));
        assertEquals("2", text(game, R.id.a1u));

        // A shake at 1.2 g starts nothing; two shakes at 3 g start the ad, after which exactly one
        // gold bag screen starts and the count goes from 1 to 2.
        shake(SensorManager.GRAVITY_EARTH * 1.2f);
        assertNull(app().peekNextStartedActivity());
        shake(SensorManager.GRAVITY_EARTH * 3);
        shake(SensorManager.GRAVITY_EARTH * 3);
        watchAd();
        assertEquals("gold", started(ShakeRedBagActivity.class).getStringExtra("type"));
        assertNull(app().peekNextStartedActivity());
        assertEquals(2, RedEnvelopeManager2.getInstance().getCount());
    }

    /**
     * The day's bags, shaken for one after another in one session; every other gold bag's
     * result is shown by its 5 s fallback. Each gold bag's result, after results that showed
     * their own ads, shows its coins and is credited once.
     */
    @Test
    public void goldBagsPlayedAfterEarlierBagsInTheSameSessionStillPayTheirCoins() throws Throwable {
        roundStarted(0, 0, "81.00");
        openGame();
        // Counts gold bags; cash bags are closed through their CashResult dialog's a3p and
        // skipped.
        int gold = 0;
        for (int bag = 1; bag <= RedEnvelopeManager2.DAILY_LIMIT; bag++) {
            shake(SensorManager.GRAVITY_EARTH * 3);
            watchAd();
            Intent intent = started(ShakeRedBagActivity.class);
            if ("redEnvelope".equals(intent.getStringExtra("type"))) {
                click(dialog(openBag(intent).get(), "CashResult"), R.id.a3p);
                continue;
            }
            gold++;
            // Every second gold bag (gold 2, 4, …) goes through openBagPastItsFallback, the others
            // through openBag.
            ActivityController<ShakeRedBagActivity> played = gold % 2 == 0 ? openBagPastItsFallback(intent) : openBag(intent);
            RedBagResultFragment result = result(played);
            Backend.await(() -> result.tvCoin.length() > 0);
            assertEquals("80金币", result.tvCoin.getText().toString());
            // The number of addV2 requests equals the gold bags so far, so each gold bag is
            // credited exactly once.
            assertEquals(gold, server.received("/web-service/walk/addV2").size());
            RedBagTest.accept(result);
            assertTrue(played.get().isFinishing());
        }
        // Ten of the day's bags are gold; at 80 coins each the balance goes from 500 to 500 + 10 ×
        // 80 = 1,300.
        assertEquals(10, gold);
        assertEquals(500 + 10 * 80, server.user(user.getUserUuid()).goldcoinNumber);
    }

    @Test
    public void theThirdBagIsCashAndFillsTheProgressForAProgressEnvelope() throws Throwable {
        // Second day of the round, two bags opened, 80.00 cash; the progress bar starts at 60.
        roundStarted(1, 2, "80.00");
        ShakeRedEnvelopeFragment game = openGame();
        assertEquals("(2天后过期)", text(game, R.id.a18));
        assertEquals("1", text(game, R.id.a1u));
        assertEquals(60, ((ProgressBar) view(game, R.id.gw)).getProgress());

        // i3 starts the ad, and the bag that follows is a cash bag.
        click(game, R.id.i3);
        watchAd();
        Intent intent = started(ShakeRedBagActivity.class);
        assertEquals("redEnvelope", intent.getStringExtra("type"));

        ActivityController<ShakeRedBagActivity> bag = openBag(intent);
        Fragment cash = dialog(bag.get(), "CashResult");
        // The cash bag pays 2.00, taking the cash from 80.00 to 82.00; a3p closes the dialog and
        // the bag screen finishes.
        assertEquals("2.00", text(cash, R.id.a3v));
        assertEquals(new BigDecimal("82.00"), RedEnvelopeManager2.getInstance().getCashAmount());
        click(cash, R.id.a3p);
        assertTrue(bag.get().isFinishing());

        // The progress bar now reads 100 and a0_ shows; tapping he opens the progress dialog,
        // which pays 3.60 and brings the cash to 82.00 + 3.60 = 85.60.
        assertEquals(View.VISIBLE, view(game, R.id.a0_).getVisibility());
        assertEquals(100, ((ProgressBar) view(game, R.id.gw)).getProgress());
        aSecondLater();
        click(game, R.id.he);
        Fragment progress = dialog(home, "CashProgressBar");
        assertEquals("3.60", text(progress, R.id.a3v));
        click(progress, R.id.a3p);
        assertEquals("85.60元", text(game, R.id.a08));
        assertEquals("3", text(game, R.id.a1u));
        // The open count resets to 0, and the two payouts leave two records.
        assertEquals(0, RedEnvelopeManager2.getInstance().getOpenCount());
        assertEquals(2, RedEnvelopeManager2.getInstance().getRewardRecords().size());
    }

    @Test
    public void theCashWithdrawalFallsShortAndTheDetailsRulesAndGoldExchangeOpen() throws Throwable {
        // Third day with four bags opened, 80.00 stored and a 2.00 payout saved, so the withdrawal
        // dialog shows 82.00.
        roundStarted(2, 4, "80.00");
        RedEnvelopeManager2.getInstance().saveCash("redEnvelope", "2.00");
        ShakeRedEnvelopeFragment game = openGame();
        assertEquals("(1天后过期)", text(game, R.id.a18));

        click(game, R.id.s5);
        Fragment withdrawal = dialog(home, "CashWithdrawal");
        assertEquals("82.00", text(withdrawal, R.id.a08));
        String clears = text(withdrawal, R.id.a5p);
        // The clearing time must be an hour from 00 to 23 and two-digit minutes, followed by the
        // fixed suffix.
        assertTrue(clears, clears.matches("(0\\d|1\\d|2[0-3]):\\d\\d后清零"));

        click(withdrawal, R.id.a4c);
        ActivityController<RewardDetailsActivity> details = open(RewardDetailsActivity.class,
                started(RewardDetailsActivity.class));
        RecyclerView records = details.get().findViewById(R.id.u3);
        // Measured and laid out at 480 × 800 so the adapter binds a child that can be read at
        // index 0.
        records.measure(0, 0);
        records.layout(0, 0, 480, 800);
        assertEquals(1, records.getAdapter().getItemCount());
        assertEquals("摇一摇红包", ((TextView) records.getChildAt(0).findViewById(R.id.shake_record_name)).getText().toString());
        assertEquals("+2.00元", ((TextView) records.getChildAt(0).findViewById(R.id.shake_record_amount)).getText().toString());

        // The second tap on the withdrawal dialog comes a real second later; it closes that dialog
        // and opens the insufficient-cash one, whose a3a closes it.
        aSecondLater();
        click(withdrawal, R.id.a79);
        assertNull(dialog(home, "CashWithdrawal"));
        click(dialog(home, "InsufficientCash"), R.id.a3a);
        assertNull(dialog(home, "InsufficientCash"));

        click(game, R.id.z7);
        ActivityController<RulesActivity> rules = open(RulesActivity.class, started(RulesActivity.class));
        assertEquals("file:///android_asset/text_activity_rules.html",
                shadowOf((WebView) rules.get().findViewById(R.id.a8_)).getLastLoadedUrl());

        // The exchange entry starts the withdrawal screen with entrance set to ShakeRedPacket.
        click(game, R.id.sr);
        Intent exchange = started(AccountWithdrawalActivity.class);
        assertEquals("ShakeRedPacket", exchange.getStringExtra("entrance"));
    }

    @Test
    public void theDaysLimitShowsTheCeilingDialogUntilMidnightAndOpensNoBag() throws Throwable {
        // The day's full limit is already opened, so i3 opens the ceiling dialog and starts no
        // screen.
        roundStarted(0, RedEnvelopeManager2.DAILY_LIMIT, "90.00");
        ShakeRedEnvelopeFragment game = openGame();
        click(game, R.id.i3);
        Fragment ceiling = dialog(home, "RedEnvelopeCeiling");
        // Milliseconds until the end of today; dividing by 3,600,000 gives whole hours, so 5 h 30
        // min left gives "05:", the first three characters of the countdown.
        long left = CalendarUtils2.endOfDay(CalendarUtils2.dateOf(System.currentTimeMillis())).getTime()
                - System.currentTimeMillis();
        assertEquals(String.format("%02d:", left / 3600000), text(ceiling, R.id.a0z).substring(0, 3));
        assertNull(app().peekNextStartedActivity());

        // A shake starts nothing either; a6d and id both close the dialog, and the count stays at
        // the limit.
        shake(SensorManager.GRAVITY_EARTH * 3);
        assertNull(app().peekNextStartedActivity());
        click(ceiling, R.id.a6d);
        assertNull(dialog(home, "RedEnvelopeCeiling"));
        Thread.sleep(1000); // the button takes one tap a second
        click(game, R.id.i3);
        click(dialog(home, "RedEnvelopeCeiling"), R.id.id);
        assertNull(dialog(home, "RedEnvelopeCeiling"));
        assertEquals(RedEnvelopeManager2.DAILY_LIMIT, RedEnvelopeManager2.getInstance().getCount());
    }

    @Test
    public void aRoundEndsAfterItsThirdDayItsCashClearsAndANewRoundOpensWithTheBigEnvelope() throws Throwable {
        // Three days after the start, with five bags and 95.00 cash, the round is over: the screen
        // shows 0, an ad plays, then the ActivityEnds dialog appears.
        roundStarted(3, 5, "95.00");
        RedEnvelopeManager2.getInstance().putRecord("redEnvelope", "1.00");
        ShakeRedEnvelopeFragment game = openGame();
        assertEquals("0元", text(game, R.id.a08));
        watchAd();
        Fragment ended = dialog(home, "ActivityEnds");
        click(ended, R.id.a3c);

        // a3c starts a new round with the big envelope dialog; after 1,000 ms of looper time there
        // is one record, 80.00 cash, day 0, count 0, and the end flag is cleared.
        assertNotNull(dialog(home, "FirstRedEnvelope"));
        idle(1000);
        RedEnvelopeManager2 state = RedEnvelopeManager2.getInstance();
        assertEquals(1, state.getRewardRecords().size());
        assertEquals(new BigDecimal("80.00"), state.getCashAmount());
        assertEquals(0, state.getElapsedDays(System.currentTimeMillis()));
        assertEquals(0, state.getCount());
        assertFalse(AppStorage.isActivityEnd());
    }

    @Test
    public void theCashGrowsByPartsOfWhatIsLeftAndNeverReachesTheWithdrawalInARound() {
        RedEnvelopeManager2 state = RedEnvelopeManager2.getInstance();
        state.markFirstEnvelopeReceived();
        // One pass per bag, DAILY_LIMIT × ROUND_DAYS in all; bag indexes 2, 5, 8 … (bag % 3 == 2)
        // take the progress amount and the rest the plain envelope amount, and each payout is
        // saved before the next is asked for.
        for (int bag = 0; bag < RedEnvelopeManager2.DAILY_LIMIT * RedEnvelopeManager2.ROUND_DAYS; bag++) {
            BigDecimal amount = bag % 3 == 2 ? state.getProgressCash() : state.getRedEnvelopeCash();
            assertTrue(amount.compareTo(new BigDecimal("0.01")) >= 0);
            state.saveCash("redEnvelope", amount.toString());
        }
        // After all of them, the total is still below 100.
        assertTrue(state.getCashAmount().toString(), state.getCashAmount().compareTo(new BigDecimal("100")) < 0);
    }
}
