/*
 * Robolectric tests of the walk page on MainActivity against the local backend server and the step
 * service, whose sensor starts each test at 500 so later totals count from there. The tests drive
 * the page's step button and gauge, the step, lucky and floating red bags with their cooldowns and
 * daily limit, the day change, the new-user chain, the task list, page tracking and the bottom ad.
 * Started screens are read from the activity's shadow queue through lastStarted, which drains it,
 * so a test calls it once before a tap to throw away starts made while opening. Signing in goes
 * through CoinScreens.wechatUser before the page opens.
 */
package defaultpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dormelin.go.R;
import com.dormelin.go2.mvp.view.activity.MainActivity;
import com.dormelin.go2.mvp.view.activity.NewUserRedBagActivity;
import com.dormelin.go2.mvp.view.activity.WatchVideoActivity;
import com.dormelin.go2.mvp.view.dialog.RedBagDialog;
import com.dormelin.go2.mvp.view.fragment.WalkPageFragment;
import com.dormelin.go2.stepcounter.TodayStepService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The walk page on the home's walk tab, against the backend stand-in and the step service.
 */
@RunWith(RobolectricTestRunner.class)
public class WalkPageTest {

    private BackendServer server;
    private ServiceController<TodayStepService> service;
    private ActivityController<MainActivity> home;
    private WalkPageFragment page;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        service = StepScreens.startService();
        StepScreens.walk(service, 500);
    }

    @After
    public void tearDown() {
        // Only the last home opened is taken down here; a test that opens a second one destroys
        // the first itself.
        if (home != null) {
            home.pause().stop().destroy();
        }
    }

    private void open() {
        // setup runs the activity through create, start and resume; the second of looper time lets
        // work the page posts while starting run before the test looks at it.
        home = Robolectric.buildActivity(MainActivity.class).setup();
        page = home.get().walkPageFragment;
        StepScreens.idle(Duration.ofSeconds(1));
    }

    /**
     * The last screen the app started since it was last asked, or null.
     */
    private Intent lastStarted() {
        // Each getNextStartedActivity call removes that intent from the queue, so the loop empties
        // it and keeps only the newest; null when nothing was started since the last drain.
        Intent last = null;
        for (Intent next = shadowOf(home.get()).getNextStartedActivity(); next != null;
             next = shadowOf(home.get()).getNextStartedActivity()) {
            last = next;
        }
        return last;
    }

    private static int state(WalkPageFragment page) {
        // The button's state is kept as a tag on breatheText under the key R.string.az; in these
        // tests it is 0 before sign-in, 1 once the next tier is reached and 2 while short of it or
        // after the last tier.
        return (int) page.breatheText.getTag(R.string.az);
    }

    /** Today's steps from the step service on the gauge, and the step button's states. */
    @Test
    public void stepsShowOnTheGaugeAndTheButtonFollowsLoginAndTheStepTarget() throws Throwable {
        open();
        // Before the device login has finished, the button asks for sign-in and is in state 0.
        assertEquals("请登录", page.breatheText.getText().toString());
        assertEquals(0, state(page));

        // Waits for the device login to give the session a uuid before the WeChat sign-in.
        Backend.await(() -> UserSessionManager.getInstance().getUserInfo().getUserUuid() != null);
        CoinScreens.wechatUser(server, "code-walk-1", 0);
        StepScreens.walk(service, 2500);
        // Seven seconds of looper time let the service's new count reach the page.
        StepScreens.idle(Duration.ofSeconds(7));
        page.swipeRefresh.setRefreshing(true);
        page.refreshStepButton();
        // 2500 minus the 500 baseline gives 2000 steps, 1000 short of the first tier at 3000,
        // which is the number shown in the text.
        assertEquals(2000, page.dashboardArc.getStepCount());
        assertEquals("再走1000步可领取红包", page.breatheText.getText().toString());
        assertEquals(2, state(page));

        StepScreens.walk(service, 3600);
        StepScreens.idle(Duration.ofSeconds(7));
        page.refreshStepButton();
        // 3600 minus 500 is 3100, past the 3000 tier, so the button turns to state 1.
        assertEquals(3100, page.dashboardArc.getStepCount());
        assertEquals(1, state(page));
    }
    private void openSignedIn(String code) throws Throwable {
        CoinScreens.wechatUser(server, code, 0);
        open();
    }

    private void tap(int id) throws ReflectiveOperationException {
        // Called again before every tap, not only once per test.
        Host.enableClicks();
        page.getView().findViewById(id).performClick();
        StepScreens.idle(Duration.ofMillis(100));
    }

    private static void assertRedBag(Intent intent, int type) {
        // Every red bag opens the RedBagDialog screen; its type extra tells the bags apart, and a
        // missing extra reads as 0.
        assertEquals(RedBagDialog.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getIntExtra("type", 0));
    }

    /** The step red bag opens for a signed-in user; each claim is stored and moves the milestone. */
    @Test
    public void theStepRedBagsClaimIsStoredAndMovesTheMilestone() throws Throwable {
        openSignedIn("code-walk-2");
        // 4000 minus 500 is 3500 steps, past the first tier of 3000.
        StepScreens.walk(service, 4000);
        StepScreens.idle(Duration.ofSeconds(7));
        // Drains the starts made while opening, such as the new-user red bag, so the next call
        // sees only the tap's start.
        lastStarted();
        tap(R.id.s3);
        Intent intent = lastStarted();
        claimStepBag(intent);
        assertTrue(DurationFormatter.isSameDay(AppStorage.getWalkRedBagTime()));
        assertEquals(1, AppStorage.getWalkRedBagCount());
        // The claim records the tier, 3000, not the 3500 walked; the next tier is at 6000, which
        // leaves 2500 to go.
        assertEquals(3000, AppStorage.getRewardedSteps());
        assertEquals("再走2500步可领取红包", page.breatheText.getText().toString());
        assertEquals(2, state(page));

        StepScreens.walk(service, 6600);
        StepScreens.idle(Duration.ofSeconds(7));
        page.refreshStepButton();
        // 6600 minus 500 is 6100, past the 6000 tier.
        assertEquals(1, state(page));

        // Past the last tier (10000), its claim leaves the button keeping the walk.
        StepScreens.walk(service, 11000);
        StepScreens.idle(Duration.ofSeconds(7));
        // Moves the last claim four minutes back, past the config's three-minute cooldown, so the
        // tap opens the bag again.
        AppStorage.setWalkRedBagTime(minutesAgo(4));
        lastStarted();
        tap(R.id.s3);
        claimStepBag(lastStarted());
        // 11000 minus 500 is 10500 steps; the claim records the last tier, 10000, and the text
        // then says all of today's step bags are done, in state 2.
        assertEquals(10000, AppStorage.getRewardedSteps());
        assertEquals("今日步数红包已全部达成", page.breatheText.getText().toString());
        assertEquals(2, state(page));
    }

    private static void claimStepBag(Intent intent) throws Throwable {
        assertRedBag(intent, 1);
        // The bag screen is built from the intent the page started, as the system would; its
        // button leads to the ad, whose reward is accepted through the RedBagTest helpers.
        ActivityController<RedBagDialog> bag = Robolectric.buildActivity(RedBagDialog.class, intent).setup();
        bag.get().findViewById(R.id.lr).performClick();
        RedBagTest.accept(RedBagTest.watchAds(bag));
        bag.pause().stop().destroy();
    }

    /** The step red bag's rules: the config's cooldown (3 minutes) after a claim, and its daily limit (20). */
    @Test
    public void theStepRedBagWaitsOutItsCooldownAndStopsAtTheDailyLimit() throws Throwable {
        // Today's date marks the stored counts as today's, so the 19 claims are kept instead of
        // being cleared as on a new day.
        AppStorage.setRedBagDate(DurationFormatter.currentDateString());
        AppStorage.setWalkRedBagCount(19);
        // Four minutes ago is past the three-minute cooldown and 19 is one under the limit of 20,
        // so the first tap opens the bag.
        AppStorage.setWalkRedBagTime(minutesAgo(4));
        openSignedIn("code-walk-3");
        lastStarted();
        tap(R.id.s3);
        assertRedBag(lastStarted(), 1);

        // Posting the claim's event as the bag screen would counts the claim: 20 claims, the last
        // one just now.
        EventBus.getDefault().post(new RedBagEvent(false, 1));
        StepScreens.idle(Duration.ZERO);
        tap(R.id.s3);
        // Within the cooldown the tap starts nothing and shows the cooldown toast.
        assertNull(lastStarted());
        assertEquals("您刚兑换了金币，请再积累步数后来领取。", ShadowToast.getTextOfLatestToast());

        // With the cooldown moved out of the way again, the limit of 20 is what refuses this tap.
        AppStorage.setWalkRedBagTime(minutesAgo(4));
        tap(R.id.s3);
        assertNull(lastStarted());
        assertEquals("今日运动红包领取已达到上限", ShadowToast.getTextOfLatestToast());
    }

    private static String minutesAgo(int minutes) {
        // Formats in the pattern the stored claim time uses; 60000L makes the product a long, and
        // Locale.US fixes the formatting whatever the default locale is.
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US)
                .format(new java.util.Date(System.currentTimeMillis() - minutes * 60000L));
    }

    /** A lucky bag opens, then counts down its cooldown and refuses until it is over. */
    @Test
    public void aLuckyBagCountsDownItsCooldown() throws Throwable {
        openSignedIn("code-walk-4");
        lastStarted();
        tap(R.id.tu);
        assertRedBag(lastStarted(), 2);

        EventBus.getDefault().post(new RedBagEvent(false, 2));
        StepScreens.idle(Duration.ofSeconds(1));
        // After the claim the bag's text shows a countdown of five or six minutes in mm:ss, the
        // range allowing for the second already idled.
        assertTrue(page.tvRedbagText1.getText().toString().matches("0[56]:[0-5][0-9]"));
        tap(R.id.tu);
        assertNull(lastStarted());
        assertEquals("红包冷却中，请稍后再来", ShadowToast.getTextOfLatestToast());
        // Tapping the view tw still opens a bag, of type 3, while the type-2 bag cools down.
        tap(R.id.tw);
        assertRedBag(lastStarted(), 3);
    }

    /** The floating bag opens its red bag, then hides for the config's 5 minutes. */
    @Test
    public void theFloatingBagHidesAfterItsClaim() throws Throwable {
        openSignedIn("code-walk-5");
        lastStarted();
        assertEquals(View.VISIBLE, page.srbView.getVisibility());
        Host.enableClicks();
        page.srbView.performClick();
        assertRedBag(lastStarted(), 5);

        // The claim's event hides the floating bag at once.
        EventBus.getDefault().post(new RedBagEvent(false, 5));
        StepScreens.idle(Duration.ZERO);
        assertEquals(View.GONE, page.srbView.getVisibility());
        // After the config's five minutes of looper time it shows again.
        StepScreens.idle(Duration.ofMinutes(5));
        assertEquals(View.VISIBLE, page.srbView.getVisibility());
    }

    /** A new day clears the rewarded steps and the red bags' counts; the button starts again from the first tier. */
    @Test
    public void aNewDayStartsTheStepBagsAndTheRedBagCountsAgain() throws Throwable {
        // Counts from an earlier day are stored before opening: 3000 rewarded steps, five step
        // claims and four claims of bag type 2.
        AppStorage.setRewardedSteps(3000);
        AppStorage.setWalkRedBagCount(5);
        AppStorage.setRedBagCount(2, 4);
        // The stored red-bag and page dates lie in the past, so opening the page treats today as a
        // new day and clears the counts.
        AppStorage.setRedBagDate("2001-01-01 08:00:00");
        AppStorage.setWalkPageTime("2001年01月01日 ");
        openSignedIn("code-walk-9");
        assertEquals(0, AppStorage.getRewardedSteps());
        assertEquals(0, AppStorage.getWalkRedBagCount());
        assertEquals(0, AppStorage.getRedBagCount(2));

        StepScreens.walk(service, 4000);
        StepScreens.idle(Duration.ofSeconds(7));
        // Rewarded steps are set back to 3000 by hand so the button again waits for the 6000 tier:
        // 3500 walked, 2500 to go.
        AppStorage.setRewardedSteps(3000);
        page.refreshStepButton();
        assertEquals("再走2500步可领取红包", page.breatheText.getText().toString());
        // The date-change broadcast clears the rewarded steps again while the page is open, and
        // the text goes back to 3000 to go.
        home.get().sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        StepScreens.idle(Duration.ofSeconds(3));
        assertEquals(0, AppStorage.getRewardedSteps());
        assertEquals("再走3000步可领取红包", page.breatheText.getText().toString());
    }

    /** The new user's red bag on the first show, then the sign-in bag once it is done. */
    @Test
    public void theFirstShowStartsTheNewUserChain() throws Throwable {
        CoinScreens.wechatUser(server, "code-walk-6", 0);
        open();
        // The first open for a signed-in user starts the new-user red bag.
        assertEquals(NewUserRedBagActivity.class.getName(), lastStarted().getComponent().getClassName());
        home.pause().stop().destroy();

        // Once the new-user bag is marked done, the next open starts the sign-in bag instead; its
        // class is matched by name.
        AppStorage.markNewUserRedBag();
        open();
        assertEquals("com.dormelin.go2.mvp.view.activity.SingInRedBagActivity",
                lastStarted().getComponent().getClassName());
    }

    /**
     * Subscriber that records the type of each task request event, in the order they arrive.
     */
    public static class TaskRequests {
        final List<Integer> types = new ArrayList<>();

        @EventHandler
        public void onTaskRequest(TaskRequestEvent event) {
            types.add(event.getType());
        }
    }

    /** The task list in the config's order, each row routing to its game. */
    @Test
    public void theTaskListRoutesEachRowToItsGame() throws Throwable {
        openSignedIn("code-walk-7");
        lastStarted();
        RecyclerView tasks = page.recyclerTask;
        // Five rows, in the order the config gives.
        assertEquals(5, tasks.getAdapter().getItemCount());
        TaskRequests requests = new TaskRequests();
        EventBus.getDefault().register(requests);
        // Rows 2 and 4 post task requests of types 1 and 4; the subscriber is removed before row
        // 1, which starts the video screen instead.
        StepScreens.row(tasks, 2).performClick();
        StepScreens.row(tasks, 4).performClick();
        EventBus.getDefault().unregister(requests);
        assertEquals(java.util.Arrays.asList(1, 4), requests.types);
        StepScreens.row(tasks, 1).performClick();
        assertEquals(WatchVideoActivity.class.getName(), lastStarted().getComponent().getClassName());

        FunctionConfigParser.FunctionConfig first = new FunctionConfigParser.FunctionConfig();
        first.position = "1";
        first.function = "luck_turntable";
        // A sort strategy whose position "1" names the turntable function moves that game to
        // adapter position 0, whose title changes to match.
        EventBus.getDefault().post(new SortStrategyEvent(java.util.Collections.singletonList(first)));
        StepScreens.idle(Duration.ZERO);
        assertEquals("幸运大转盘", StepScreens.text(StepScreens.row(tasks, 0), R.id.a5m));
    }

    private long walkPageViews() {
        // Counts the collector requests whose first ad entry carries the params page and
        // page_walk, the event recorded when the walk page is viewed.
        return server.received("/collector/page/event").stream().filter(body -> "[\"page\",\"page_walk\"]".equals(
                body.getAsJsonArray("adPros").get(0).getAsJsonObject().get("params").toString())).count();
    }

    /** The page's view, recorded through PageTracker, reaches the statistics collector. */
    @Test
    public void thePagesViewReachesTheCollector() throws Throwable {
        // The count before opening is the baseline, so events from other pages or earlier opens
        // cannot end the wait.
        long views = walkPageViews();
        open();
        // Waits until the collector has received exactly one more such event.
        Backend.await(() -> walkPageViews() == views + 1);
    }

    /** The page's bottom feed ad lands in its container. */
    @Test
    public void theBottomAdLandsInItsContainer() throws Throwable {
        openSignedIn("code-walk-8");
        ViewGroup container = page.getView().findViewById(R.id.ry);
        // The ad is filled in later, so the test waits until the container has a child view.
        Backend.await(() -> container.getChildCount() > 0);
    }
}
