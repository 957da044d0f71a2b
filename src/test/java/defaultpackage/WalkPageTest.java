package defaultpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dormelin.go.R;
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
 * The walk page hosted alone, against the backend stand-in and the step service.
 */
@RunWith(RobolectricTestRunner.class)
public class WalkPageTest {

    private BackendServer server;
    private ServiceController<TodayStepService> service;
    private ActivityController<Host> host;
    private WalkPageFragment page;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        service = StepScreens.startService();
        StepScreens.walk(service, 500);
    }

    @After
    public void tearDown() {
        if (host != null) {
            host.pause().stop().destroy();
        }
    }

    private void open() {
        host = Robolectric.buildActivity(Host.class).setup();
        page = WalkPageFragment.newInstance(0);
        host.get().replaceFragment(null, page);
        StepScreens.idle(Duration.ofSeconds(1));
    }

    private static int state(WalkPageFragment page) {
        return (int) page.breatheText.getTag(R.string.az);
    }

    /** B2: today's steps from the step service on the gauge, and the step button's states. */
    @Test
    public void stepsShowOnTheGaugeAndTheButtonFollowsLoginAndTheStepTarget() throws Throwable {
        open();
        assertEquals("请登录", page.breatheText.getText().toString());
        assertEquals(0, state(page));

        CoinScreens.wechatUser(server, "code-walk-1", 0);
        StepScreens.walk(service, 2500);
        StepScreens.idle(Duration.ofSeconds(7));
        page.swipeRefresh.setRefreshing(true);
        page.refreshStepButton();
        assertEquals(2000, page.dashboardArc.getStepCount());
        assertEquals("领取红包奖励", page.breatheText.getText().toString());
        assertEquals(2, state(page));

        StepScreens.walk(service, 3600);
        StepScreens.idle(Duration.ofSeconds(7));
        page.refreshStepButton();
        assertEquals(3100, page.dashboardArc.getStepCount());
        assertEquals(1, state(page));
    }
    private void openSignedIn(String code) throws Throwable {
        CoinScreens.wechatUser(server, code, 0);
        open();
    }

    private void tap(int id) throws ReflectiveOperationException {
        Host.enableClicks();
        page.getView().findViewById(id).performClick();
        StepScreens.idle(Duration.ofMillis(100));
    }

    private static void assertRedBag(Intent intent, int type) {
        assertEquals(RedBagDialog.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getIntExtra("type", 0));
    }

    /** B3: the step red bag opens for a signed-in user; its claim is stored. */
    @Test
    public void theStepRedBagOpensAndItsClaimIsStored() throws Throwable {
        openSignedIn("code-walk-2");
        host.get().lastStarted();
        tap(R.id.s3);
        assertRedBag(host.get().lastStarted(), 1);

        EventBus.getDefault().post(new RedBagEvent(false, 1));
        StepScreens.idle(Duration.ZERO);
        assertTrue(DurationFormatter.isSameDay(AppStorage.getWalkRedBagTime()));
        assertEquals(1, AppStorage.getWalkRedBagCount());
    }

    /** B3 rules: the config's cooldown (3 minutes) after a claim, and its daily limit (20). */
    @Test
    public void theStepRedBagWaitsOutItsCooldownAndStopsAtTheDailyLimit() throws Throwable {
        AppStorage.setRedBagDate(DurationFormatter.currentDateString());
        AppStorage.setWalkRedBagCount(20);
        AppStorage.setWalkRedBagTime(minutesAgo(4));
        openSignedIn("code-walk-3");
        host.get().lastStarted();
        tap(R.id.s3);
        assertRedBag(host.get().lastStarted(), 1);

        EventBus.getDefault().post(new RedBagEvent(false, 1));
        StepScreens.idle(Duration.ZERO);
        tap(R.id.s3);
        assertNull(host.get().lastStarted());
        assertEquals("您刚兑换了金币，请再积累步数后来领取。", ShadowToast.getTextOfLatestToast());

        AppStorage.setWalkRedBagTime(minutesAgo(4));
        tap(R.id.s3);
        assertNull(host.get().lastStarted());
        assertEquals("今日运动红包领取已达到上限", ShadowToast.getTextOfLatestToast());
    }

    private static String minutesAgo(int minutes) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US)
                .format(new java.util.Date(System.currentTimeMillis() - minutes * 60000L));
    }

    /** D2: a lucky bag opens, then counts down its cooldown and refuses until it is over. */
    @Test
    public void aLuckyBagCountsDownItsCooldown() throws Throwable {
        openSignedIn("code-walk-4");
        host.get().lastStarted();
        tap(R.id.tu);
        assertRedBag(host.get().lastStarted(), 2);

        EventBus.getDefault().post(new RedBagEvent(false, 2));
        StepScreens.idle(Duration.ofSeconds(1));
        assertTrue(page.tvRedbagText1.getText().toString().matches("0[56]:[0-5][0-9]"));
        tap(R.id.tu);
        assertNull(host.get().lastStarted());
        assertEquals("红包冷却中，请稍后再来", ShadowToast.getTextOfLatestToast());
        tap(R.id.tw);
        assertRedBag(host.get().lastStarted(), 3);
    }

    /** D3: the floating bag opens its red bag, then hides for the config's 5 minutes. */
    @Test
    public void theFloatingBagHidesAfterItsClaim() throws Throwable {
        openSignedIn("code-walk-5");
        host.get().lastStarted();
        assertEquals(View.VISIBLE, page.srbView.getVisibility());
        Host.enableClicks();
        page.srbView.performClick();
        assertRedBag(host.get().lastStarted(), 5);

        EventBus.getDefault().post(new RedBagEvent(false, 5));
        StepScreens.idle(Duration.ZERO);
        assertEquals(View.GONE, page.srbView.getVisibility());
        StepScreens.idle(Duration.ofMinutes(5));
        assertEquals(View.VISIBLE, page.srbView.getVisibility());
    }

    /** B5: a new day clears the stored step baseline, offset, flags and rewarded steps. */
    @Test
    public void aNewDayClearsTheStoredStepState() {
        AppStorage.setBaseStepCount(120);
        AppStorage.setStepOffset(30);
        AppStorage.setNewDay(true);
        AppStorage.setRewardedSteps(3000);
        AppStorage.setWalkPageTime("2001年01月01日 ");
        open();
        assertEquals(0, AppStorage.getBaseStepCount());
        assertEquals(0, AppStorage.getStepOffset());
        assertFalse(AppStorage.isNewDay());
        assertEquals(0, AppStorage.getRewardedSteps());
        assertFalse("2001年01月01日 ".equals(AppStorage.getWalkPageTime()));

        AppStorage.setBaseStepCount(70);
        EventBus.getDefault().post(new DateChangedEvent());
        StepScreens.idle(Duration.ZERO);
        assertEquals(0, AppStorage.getBaseStepCount());
        assertEquals(0, page.currentSteps);
    }

    /** D4: the new user's red bag on the first show, then the sign-in bag once it is done. */
    @Test
    public void theFirstShowStartsTheNewUserChain() throws Throwable {
        CoinScreens.wechatUser(server, "code-walk-6", 0);
        open();
        assertEquals(NewUserRedBagActivity.class.getName(), host.get().lastStarted().getComponent().getClassName());
        host.pause().stop().destroy();

        AppStorage.markNewUserRedBag();
        open();
        assertEquals("com.dormelin.go2.mvp.view.activity.SingInRedBagActivity",
                host.get().lastStarted().getComponent().getClassName());
    }

    public static class TaskRequests {
        final List<Integer> types = new ArrayList<>();

        @EventHandler
        public void onTaskRequest(TaskRequestEvent event) {
            types.add(event.getType());
        }
    }

    /** D14: the task list in the config's order, each row routing to its game. */
    @Test
    public void theTaskListRoutesEachRowToItsGame() throws Throwable {
        openSignedIn("code-walk-7");
        host.get().lastStarted();
        RecyclerView tasks = page.recyclerTask;
        assertEquals(5, tasks.getAdapter().getItemCount());
        TaskRequests requests = new TaskRequests();
        EventBus.getDefault().register(requests);
        StepScreens.row(tasks, 2).performClick();
        StepScreens.row(tasks, 4).performClick();
        EventBus.getDefault().unregister(requests);
        assertEquals(java.util.Arrays.asList(1, 4), requests.types);
        StepScreens.row(tasks, 1).performClick();
        assertEquals(WatchVideoActivity.class.getName(), host.get().lastStarted().getComponent().getClassName());

        FunctionConfigParser.FunctionConfig first = new FunctionConfigParser.FunctionConfig();
        first.position = "1";
        first.function = "luck_turntable";
        EventBus.getDefault().post(new SortStrategyEvent(java.util.Collections.singletonList(first)));
        StepScreens.idle(Duration.ZERO);
        assertEquals("幸运大转盘", StepScreens.text(StepScreens.row(tasks, 0), R.id.a5m));
    }

    /** G4: the page's bottom feed ad lands in its container. */
    @Test
    public void theBottomAdLandsInItsContainer() throws Throwable {
        openSignedIn("code-walk-8");
        ViewGroup container = page.getView().findViewById(R.id.ry);
        Backend.await(() -> container.getChildCount() > 0);
    }
}
