package defaultpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.components.Nasa;
import com.dormelin.go.R;
import com.dormelin.go2.bean.PlayGuideStrategyBeanManager;
import com.dormelin.go2.bean.response.UserInfo;
import com.dormelin.go2.mvp.view.activity.MainActivity;
import com.dormelin.go2.mvp.view.dialog.RedBagDialog;
import com.dormelin.go2.mvp.view.fragment.RedBagResultFragment;
import com.dormelin.go2.mvp.view.fragment.TurntableFragment;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;

/**
 * The lucky wheel, opened from the walk page's task list on the home.
 */
@RunWith(RobolectricTestRunner.class)
public class LuckyWheelTest {

    private BackendServer server;
    private UserInfo user;
    private ActivityController<MainActivity> home;
    private TurntableFragment wheel;

    @Before
    public void setUp() throws Throwable {
        server = Backend.start();
        user = CoinScreens.wechatUser(server, "code-wheel-" + System.nanoTime(), 0);
    }

    @After
    public void tearDown() {
        RedBagTest.closeOpened();
        if (home != null) {
            home.pause().stop().destroy();
        }
    }

    /**
     * The home, as the launcher leads to it, on its walk page with its task list in, past the
     * screens that page starts on its first show.
     */
    static ActivityController<MainActivity> openHome() throws InterruptedException {
        StepScreens.startService();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.get().onWindowFocusChanged(true);
        Backend.await(() -> home.get().walkPageFragment.recyclerTask != null
                && home.get().walkPageFragment.recyclerTask.getAdapter().getItemCount() == 5);
        StepScreens.idle(Duration.ofSeconds(1));
        last(home.get());
        return home;
    }

    /**
     * The home, with the game of this row of the walk page's task list opened (the rows in the
     * config's order: rain, video, idiom, quiz, wheel).
     */
    static ActivityController<MainActivity> openFromTaskList(int row) throws Exception {
        ActivityController<MainActivity> home = openHome();
        Host.enableClicks();
        StepScreens.row(home.get().walkPageFragment.recyclerTask, row).performClick();
        StepScreens.idle(Duration.ofSeconds(2));
        return home;
    }

    private void open() throws Exception {
        home = openFromTaskList(4);
        wheel = home.get().turntableFragment;
        assertEquals(4, home.get().viewPager.getCurrentItem());
    }

    /**
     * Spins the wheel as the user does: a gift's result open over the wheel is collected first,
     * after which the wheel goes on by itself (half a second on a timer, then half a second on the
     * looper) unless it offers another game, whose offer is closed; where the wheel has not gone on,
     * the spin button spins it.
     */
    static int spin(TurntableFragment wheel) throws ReflectiveOperationException, InterruptedException {
        int type = wheel.rewardQueue.get(0);
        int left = wheel.remainingCount;
        if (wheel.giftDialog != null && wheel.giftDialog.isShowing()) {
            Host.enableClicks();
            wheel.giftDialog.getDialog().findViewById(R.id.coin_result_collect).performClick();
            for (int wait = 0; wait < 200 && wheel.remainingCount == left; wait++) {
                Thread.sleep(10);
                StepScreens.idle(Duration.ofMillis(10));
            }
            if (PlayGuideStrategyBeanManager.getInstance().dialogShowing) {
                Host.enableClicks();
                ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.c8).performClick();
            }
        }
        if (wheel.remainingCount == left) {
            Host.enableClicks();
            wheel.rlStart.performClick();
        }
        StepScreens.idle(Duration.ofSeconds(4));
        return type;
    }

    static void autoPlayOff(TurntableFragment wheel) throws ReflectiveOperationException {
        Host.enableClicks();
        wheel.llAutoView.performClick();
        assertFalse(AppStorage.isAutoPlay());
    }

    /**
     * The last activity this screen started since it was last asked, or null.
     */
    static Intent last(Activity screen) {
        Intent last = null;
        for (Intent next = shadowOf(screen).getNextStartedActivity(); next != null;
             next = shadowOf(screen).getNextStartedActivity()) {
            last = next;
        }
        return last;
    }

    /**
     * Watches the gift's ad to its end, as the phone plays it.
     */
    static void watchGiftAd(Activity home) throws InterruptedException {
        Backend.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent ad = shadowOf(home).getNextStartedActivity();
        assertEquals(Nasa.class.getName(), ad.getComponent().getClassName());
        ActivityController<Nasa> nasa = Robolectric.buildActivity(Nasa.class, ad).setup();
        StepScreens.idle(Duration.ofSeconds(6));
        nasa.pause().stop().destroy();
    }

    /**
     * A spin takes the next reward of the day's queue: the wheel's red bag for coins (type 1
     * or 2), the gift's rewarded ad and then the red bag for a gift (type 3); the milestone bags
     * open at their spins; the bottom ad shows.
     */
    @Test
    public void spinsGiveTheirRewardsAndTheMilestoneBagsOpen() throws Throwable {
        open();
        Backend.await(() -> wheel.adContainerView.getChildCount() > 0);
        assertEquals("剩余100次", wheel.tvCount.getText().toString());
        autoPlayOff(wheel);
        last(home.get());
        for (int spin = 1; spin <= 5; spin++) {
            int type = spin(wheel);
            assertEquals("剩余" + (100 - spin) + "次", wheel.tvCount.getText().toString());
            if (type == 3) {
                watchGiftAd(home.get());
            }
            Intent started = last(home.get());
            assertFalse(wheel.adPending);
            assertEquals(RedBagDialog.class.getName(), started.getComponent().getClassName());
            assertEquals(6, started.getIntExtra("type", 0));
        }
        assertEquals(95, ((List<?>) new Gson().fromJson(AppStorage.getRewardQueue(), List.class)).size());

        View firstChest = wheel.mTurntableProgressView.chestViews.get(0);
        assertTrue(firstChest.hasOnClickListeners());
        assertFalse(wheel.mTurntableProgressView.chestViews.get(1).hasOnClickListeners());
        firstChest.performClick();
        Intent bag = last(home.get());
        assertEquals(RedBagDialog.class.getName(), bag.getComponent().getClassName());
        assertEquals(7, bag.getIntExtra("type", 0));
        EventBus.getDefault().post(new RedBagEvent(false, 7));
        StepScreens.idle(Duration.ZERO);
        assertTrue(AppStorage.isWithdrawn(0));
        assertFalse(firstChest.hasOnClickListeners());
    }

    /**
     * Three gift spins in a row with auto-play on (the stored default), each with its red bag
     * opened over the gift's ad as the reward hook starts it: each is the wheel's red bag, credited
     * once by the server and shown; the wheel spins not by itself while the gift's result is open,
     * and once it is collected it goes on.
     */
    @Test
    public void afterEachGiftTheWheelWaitsForItsResultThenGoesOn() throws Throwable {
        open();
        assertTrue(wheel.autoPlay);
        last(home.get());
        int paid = server.user(user.getUserUuid()).goldcoinNumber;
        for (int gift = 1; gift <= 3; gift++) {
            wheel.rewardQueue.set(0, 3);
            wheel.rewardQueue.set(1, 1);
            int credits = server.received("/web-service/walk/addV2").size();
            int left = wheel.remainingCount;
            spin(wheel);
            Backend.await(() -> shadowOf(home.get()).peekNextStartedActivity() != null);
            ActivityController<Nasa> ad = Robolectric.buildActivity(Nasa.class, shadowOf(home.get()).getNextStartedActivity()).setup();
            StepScreens.idle(Duration.ofSeconds(6));
            ActivityController<RedBagDialog> bag = RedBagTest.follow(RedBagDialog.class);
            bag.get().findViewById(R.id.ls).performClick();
            RedBagResultFragment result = RedBagTest.watchAds(bag);
            assertEquals("luck_turntable", CoinScreens.lastReceived(server, "/web-service/walk/addV2").get("ub").getAsString());
            int coins = server.user(user.getUserUuid()).goldcoinNumber;
            assertEquals(coins - paid + "金币", RedBagTest.coins(result));
            paid = coins;
            RedBagTest.accept(result);
            RedBagTest.closeOpened();
            ad.pause().stop().destroy();
            StepScreens.idle(Duration.ofSeconds(5));
            assertEquals(credits + 1, server.received("/web-service/walk/addV2").size());
            assertTrue(wheel.giftDialog.isShowing());
            assertEquals(left - 1, wheel.remainingCount);

            spin(wheel);
            assertFalse(wheel.giftDialog.isShowing());
            assertEquals(left - 2, wheel.remainingCount);
            RedBagTest.closeOpened();
            last(home.get());
        }
    }

    /**
     * The wheel's rules: the day's queue holds 40% coins of each kind and 20% gifts, comes back as it was
     * left on the same day, and starts again (its milestone bags closed) on the next.
     */
    @Test
    public void theRewardQueueLastsTheDayAndStartsAgainTheNext() throws Throwable {
        open();
        List<Integer> queue = wheel.rewardQueue;
        assertEquals(40, Collections.frequency(queue, 1));
        assertEquals(40, Collections.frequency(queue, 2));
        assertEquals(20, Collections.frequency(queue, 3));
        spin(wheel);
        AppStorage.setWithdrawn(true, 1);
        home.pause().stop().destroy();

        open();
        assertEquals(99, wheel.remainingCount);
        assertEquals("剩余99次", wheel.tvCount.getText().toString());
        assertTrue(AppStorage.isWithdrawn(1));
        home.pause().stop().destroy();

        AppStorage.saveDrawDate("2001-01-01");
        open();
        assertEquals(100, wheel.remainingCount);
        assertFalse(AppStorage.isWithdrawn(1));
    }

    /**
     * The back button keeps the home and offers the play popup with the spins left to
     * the stage's chest and its coins; the popup pauses the spin, and confirming it lets the spin
     * go on.
     */
    @Test
    public void theBackButtonsPlayPopupShowsTheStagePausesTheSpinUntilConfirmed() throws Throwable {
        open();
        autoPlayOff(wheel);
        spin(wheel);
        Host.enableClicks();
        wheel.rlStart.performClick();
        Host.enableClicks();
        wheel.ivBack.performClick();
        StepScreens.idle(Duration.ofSeconds(4));
        assertFalse(home.get().isFinishing());
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(popup.isShowing());
        assertEquals(" 4 ", ((TextView) popup.findViewById(R.id.go)).getText().toString());
        assertEquals("+100", ((TextView) popup.findViewById(R.id.es)).getText().toString());
        assertTrue(wheel.spinPaused);
        assertEquals("剩余99次", wheel.tvCount.getText().toString());

        popup.findViewById(R.id.d6).performClick();
        StepScreens.idle(Duration.ofSeconds(4));
        assertEquals("剩余98次", wheel.tvCount.getText().toString());
    }
}
