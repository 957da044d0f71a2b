package defaultpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dormelin.go2.bean.event.EventPauseTurntable;
import com.dormelin.go2.mvp.view.dialog.RedBagDialog;
import com.dormelin.go2.mvp.view.fragment.TurntableFragment;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;

/**
 * The lucky wheel hosted alone, as the home's pager shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class LuckyWheelTest {

    private BackendServer server;
    private ActivityController<Host> host;
    private TurntableFragment wheel;

    @Before
    public void setUp() throws Throwable {
        server = Backend.start();
        CoinScreens.wechatUser(server, "code-wheel-" + System.nanoTime(), 0);
    }

    private void open() {
        host = Robolectric.buildActivity(Host.class).setup();
        wheel = TurntableFragment.newInstance();
        host.get().replaceFragment(null, wheel);
        StepScreens.idle(Duration.ofMillis(100));
        wheel.setUserVisibleHint(true);
        StepScreens.idle(Duration.ofSeconds(2));
    }

    @After
    public void tearDown() {
        if (host != null) {
            host.pause().stop().destroy();
        }
    }

    private int spin() throws ReflectiveOperationException {
        int type = wheel.rewardQueue.get(0);
        Host.enableClicks();
        wheel.rlStart.performClick();
        StepScreens.idle(Duration.ofSeconds(4));
        return type;
    }

    /**
     * D10: a spin takes the next reward of the day's queue: a red bag for coins (type 1 or 2) or
     * the gift's rewarded ad (type 3); the milestone bags open at their spins. G4: the bottom ad.
     */
    @Test
    public void spinsGiveTheirRewardsAndTheMilestoneBagsOpen() throws Throwable {
        open();
        Backend.await(() -> wheel.adContainerView.getChildCount() > 0);
        assertEquals("剩余100次", wheel.tvCount.getText().toString());
        Host.enableClicks();
        wheel.llAutoView.performClick();
        assertFalse(AppStorage.isAutoPlay());
        host.get().lastStarted();
        for (int spin = 1; spin <= 5; spin++) {
            int type = spin();
            assertEquals("剩余" + (100 - spin) + "次", wheel.tvCount.getText().toString());
            if (type == 3) {
                CoinScreens.watchAd(host.get());
                assertFalse(wheel.adPending);
            } else {
                Intent started = host.get().lastStarted();
                assertEquals(RedBagDialog.class.getName(), started.getComponent().getClassName());
                assertEquals(6, started.getIntExtra("type", 0));
            }
        }
        assertEquals(95, ((List<?>) new Gson().fromJson(AppStorage.getRewardQueue(), List.class)).size());

        View firstChest = wheel.mTurntableProgressView.chestViews.get(0);
        assertTrue(firstChest.hasOnClickListeners());
        assertFalse(wheel.mTurntableProgressView.chestViews.get(1).hasOnClickListeners());
        firstChest.performClick();
        Intent bag = host.get().lastStarted();
        assertEquals(RedBagDialog.class.getName(), bag.getComponent().getClassName());
        assertEquals(7, bag.getIntExtra("type", 0));
        EventBus.getDefault().post(new RedBagEvent(false, 7));
        StepScreens.idle(Duration.ZERO);
        assertTrue(AppStorage.isWithdrawn(0));
        assertFalse(firstChest.hasOnClickListeners());
    }

    /**
     * D10 rules: the day's queue holds 40% coins of each kind and 20% gifts, comes back as it was
     * left on the same day, and starts again (its milestone bags closed) on the next.
     */
    @Test
    public void theRewardQueueLastsTheDayAndStartsAgainTheNext() throws Throwable {
        open();
        List<Integer> queue = wheel.rewardQueue;
        assertEquals(40, Collections.frequency(queue, 1));
        assertEquals(40, Collections.frequency(queue, 2));
        assertEquals(20, Collections.frequency(queue, 3));
        spin();
        AppStorage.setWithdrawn(true, 1);
        host.pause().stop().destroy();

        open();
        assertEquals(99, wheel.remainingCount);
        assertEquals("剩余99次", wheel.tvCount.getText().toString());
        assertTrue(AppStorage.isWithdrawn(1));
        host.pause().stop().destroy();

        AppStorage.saveDrawDate("2001-01-01");
        open();
        assertEquals(100, wheel.remainingCount);
        assertFalse(AppStorage.isWithdrawn(1));
    }

    /**
     * D13: a play popup over the wheel pauses its spin, and confirming it lets the spin go on;
     * the wheel going tells the walk page (EmptyStub).
     */
    @Test
    public void aPlayPopupPausesTheSpinUntilConfirmed() throws Throwable {
        open();
        Host.enableClicks();
        wheel.rlStart.performClick();
        EventBus.getDefault().post(new EventPauseTurntable());
        StepScreens.idle(Duration.ZERO);
        StepScreens.idle(Duration.ofSeconds(4));
        assertTrue(wheel.spinPaused);
        assertEquals("剩余100次", wheel.tvCount.getText().toString());

        EventBus.getDefault().post(new PopupConfirmEvent());
        StepScreens.idle(Duration.ofSeconds(4));
        assertEquals("剩余99次", wheel.tvCount.getText().toString());
    }
}
